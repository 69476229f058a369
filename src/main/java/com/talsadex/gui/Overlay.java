/*
 * Keeps a semi-transparent animated "scratch" sprite, scaled five times from its bottom-left
 * corner. updateLogic moves it, each updateGraphics call advances it one frame, and setVisible or
 * setInvisible show or hide it by swapping its colour.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.sprites.StateTime;

public class Overlay
{
	private final static float ALPHA = 0.4f;

	private final Sprite mOverlay = AssetHold.getAtlas().createSprite("scratch");
	private final Animation mOverlayAnimation;
	private final StateTime mStateTime;

	public Overlay()
	{
		mOverlay.setOrigin(0f, 0f);
		mOverlay.setScale(5f);
		mOverlay.setColor(1f, 1f, 1f, ALPHA);

		mOverlayAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("scratch"), Animation.LOOP);
		mStateTime = new StateTime();
	}

	//
	// Public methods.
	//

	public Sprite getSprite()
	{
		return mOverlay;
	}

	public void updateLogic(float x, float y)
	{
		// The sprite is placed 10 units below the given y.
		mOverlay.setPosition(x, y-10);
	}

	public void updateGraphics()
		{
			mOverlay.setRegion(mOverlayAnimation.getKeyFrame(mStateTime.getStateTime()));
			mStateTime.iterateAnimation();
		}

	public void setInvisible()
	{
		mOverlay.setColor(0f, 0f, 0f, 0f);
	}

	/**
	 * Restores the 0.4 alpha that setInvisible set to zero.
	 */
	public void setVisible()
	{
		mOverlay.setColor(1f, 1f, 1f, ALPHA);
	}
}
