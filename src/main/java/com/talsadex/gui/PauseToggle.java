/*
 * Draws a round pause button a fixed distance from the right screen edge and flips its toggled
 * state on each touch press that lands near it, swapping the up and down atlas regions to match.
 * updateLogic recomputes x from the current right edge, and updateGraphics then moves the sprite
 * there.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.userinput.TouchInput;

public class PauseToggle
{
	private static final String PAUSE_BUTTON_UP_NAME = "pause_btn";
	private static final String PAUSE_BUTTON_DOWN_NAME = "pause_btn_down";

	private static final float PAUSE_DIAMATER = 51f;
	private static final float PAUSE_RADIUS = PAUSE_DIAMATER / 2f;
	private static final float FINGER_RADIUS = 10f;

	private static final float X_POS_FROM_RIGHT_SCREEN_EDGE = 165.1f;
	/**
	 * Fixed once at class load from the world height; only x follows the screen edge.
	 */
	private static final float Y_POS = SpriteDraw.getWorldHeight() - PAUSE_DIAMATER - 175.5f;

	private float mX = SpriteDraw.getWorldWidth() - X_POS_FROM_RIGHT_SCREEN_EDGE;
	private float mY = Y_POS;

	private boolean mToggled = false;

	private final Sprite mPauseSprite;

	//
	// Constructor.
	//

	public PauseToggle()
	{
		mPauseSprite = AssetHold.getAtlas().createSprite(PAUSE_BUTTON_UP_NAME);
		mPauseSprite.setSize(PAUSE_DIAMATER, PAUSE_DIAMATER);
	}


	//
	// Public methods.
	//

	public boolean isToggled()
	{
		return mToggled;
	}

	public void updateTouch(TouchInput touchInput)
	{
		// If touched...
		if (touchInput.isTouchPressed())
		{
			// Gets the position relative to the centre of the pause button.
			final float x = touchInput.getFirstX() - PAUSE_RADIUS - mX;
			// With a 25.5 radius and a 10 finger margin, the limit is 35.5 squared, or 1260.25. An
			// offset of (20, 20) from the centre gives 800 and toggles the button.
			final float y = touchInput.getFirstY() - PAUSE_RADIUS - mY;

			// If the touch was within the tap bounds...
			if ((x * x) + (y * y) < ((PAUSE_RADIUS + FINGER_RADIUS) * (PAUSE_RADIUS + FINGER_RADIUS)))
			{
				// Toggle the state of the pause button.
				mToggled = !mToggled;

				if (mToggled)
				{
					mPauseSprite.setRegion(AssetHold.getAtlas().findRegion(PAUSE_BUTTON_DOWN_NAME));
				}
				else
				{
					mPauseSprite.setRegion(AssetHold.getAtlas().findRegion(PAUSE_BUTTON_UP_NAME));
				}
			}
		}
	}

	public void updateGraphics()
	{
		mPauseSprite.setPosition(mX, mY);
	}

	public void updateLogic()
	{
        mX = GhastlyGreyMatterApplication.getScreenEdgeRight() - X_POS_FROM_RIGHT_SCREEN_EDGE;
	}
}
