package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class BoomMic {

	/**
	 * Angles are in degrees.
	 */
	private static final float X_OFFSET = 275;
	// Angles in degrees.
	private static final float MAX_ANGLE = 45;
	private static final float MIN_ANGLE = -56;
	
	// Consider down as negative. Up as Positive.
	private static final float ANGULAR_SPEED_DOWN = -0.6f;
	private static final float ANGULAR_SPEED_UP = 0.3f;
	
	private long mStartTime;
	/**
	 * 240000 ms, which is four minutes of wall-clock time.
	 */
	private static final long THIRTY_SECONDS_MS = 240000;
	
	private float mAngularVelocity = ANGULAR_SPEED_DOWN;
	private float mAngle = 0;
	private boolean mAnimating = false;
	
	private final Sprite mSprite;
	
	public BoomMic () {
		mSprite = AssetHold.getAtlas().createSprite("boommic");
		mSprite.setScale(1.25f);

		// Set the center of rotation in the center of the handle.
		mSprite.setOrigin(4, 29);
		
		// Intially off the screen.
		mSprite.setY( SpriteDraw.getWorldHeight() + 29 );
	}
	
	/**
	 * Restarts the wait with the mic raised at MAX_ANGLE, ready to swing down.
	 */
	public void reset () {
		mAnimating = false;
		mAngularVelocity = ANGULAR_SPEED_DOWN;
		mAngle = MAX_ANGLE;
		mStartTime = System.currentTimeMillis();
		mSprite.setRotation(mAngle);
	}
	
	public void updateGraphics () {
		// The x position follows the screen's left edge every frame.
		mSprite.setX ( X_OFFSET + GhastlyGreyMatterApplication.getScreenEdgeLeft() );
	}
	
	public void updateLogic () {
		// Once the waiting time has passed since the last reset,
		// set animating to true.
		if ( ! mAnimating ) {
			if ( System.currentTimeMillis() - mStartTime > THIRTY_SECONDS_MS ) {
				mAnimating = true;
			}
		} else {
			animate ();
		}
	}
	
	private void animate () {
		
		// Steps per call, not per second. Going down from 45 to past -56 takes about 169 calls,
		// and going back up takes about 337 calls before reset.
		mAngle += mAngularVelocity;
		if ( mAngle < MIN_ANGLE ) {
			mAngularVelocity = ANGULAR_SPEED_UP;
		} else if ( mAngle > MAX_ANGLE ) {
			// Reset the timer and wait again.
			reset ();
		}
		mSprite.setRotation(mAngle);
	}
}
