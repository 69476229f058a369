/*
 * An animation clock whose state time advances in fixed steps of CoreSystem.ANIMATION_TIME, paced
 * by the real milliseconds between calls to iterateAnimation. reset rewinds it to zero, and
 * disable freezes it.
 */
package com.talsadex.sprites;

import com.talsadex.core.CoreSystem;

public class StateTime {
	private final float mAnimationTime = CoreSystem.ANIMATION_TIME;
	private float mStateTime = 0f;
	private long oldTime = 0;
	private boolean mEnable = true;
	
	public StateTime() {
	}
	
	public void iterateAnimation() {
		if(mEnable) {
			long time = System.currentTimeMillis();
			long deltaTime = time - oldTime;
			float deltaTimeFloat = ((float)deltaTime)/1000f;
			// The clock moves only once a full step of real time has passed since the last
			// advance. For example, with a 0.1 s step and 0.15 s elapsed, state time rises by
			// exactly 0.1 and oldTime restarts from now.
			float initTime = mStateTime + deltaTimeFloat;
			float nextTime = mStateTime + mAnimationTime;
			if(initTime >= nextTime) {
				mStateTime = nextTime;
				oldTime = time;
			}
		}
	}
	
	public float getStateTime() {
		return mStateTime;
	}
	
	public void reset() {
		mStateTime = 0f;
	}

	public void enable() {
		mEnable = true;
	}
	
	public void disable() {
		mEnable = false;
	}
	
	public boolean isEnabled() {
		return mEnable;
	}

}
