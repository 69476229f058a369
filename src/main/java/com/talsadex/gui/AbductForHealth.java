/*
 * Shows a low-health pop-up that grows in once and shrinks away once per reset cycle: setPopUp
 * arms it, updateLogic grows it while it is armed and not yet shown, removePopUp shrinks it, and
 * reset allows the sequence to run again.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class AbductForHealth {
	private final String LOW_HEALTH = "abductforhealth";
	private Sprite mAbductForHealth;
	private float mScale = 0.0f;
	private boolean mRunOnce = false;
	private boolean mDisplayOnce = true;

	public AbductForHealth(){
		mAbductForHealth = AssetHold.getAtlas().createSprite ( LOW_HEALTH );
		mAbductForHealth.setColor ( 0 );
	}

	public void setPopUp () {
		mRunOnce = true;
	}

	public void updateLogic () {
		float xPosition = GhastlyGreyMatterApplication.getScreenMiddle () -
			mAbductForHealth.getWidth () / 2;
		float yPosition = SpriteDraw.getWorldHeight() / 3;
		// Both flags must hold, so after one full shrink the pop-up stays hidden until reset.
		if ( mRunOnce && mDisplayOnce ) {

			// At 0.04 per call it reaches full size after 25 calls, and the clamp holds it at 1.
			mScale += 0.04f;
			if ( mScale > 1 ) {
				mScale = 1;
			}

			mAbductForHealth.setColor ( 1, 1, 1, 1 );
			mAbductForHealth.setPosition ( xPosition, yPosition );
			mAbductForHealth.setScale ( mScale );
		}
	}

	public void removePopUp () {

		float xPosition = GhastlyGreyMatterApplication.getScreenMiddle () -
			mAbductForHealth.getWidth () / 2;
		float yPosition = SpriteDraw.getWorldHeight() / 3;
		
		if ( mRunOnce ) {

			// Shrinking twice as fast, it passes below 0 on the 13th call from full size, which
			// disarms it.
			mScale -= 0.08f;
			if ( mScale < 0 ) {
				mScale = 0;
				mRunOnce = false;
				mDisplayOnce = false;
			}
			mAbductForHealth.setPosition ( xPosition, yPosition );
			mAbductForHealth.setScale ( mScale );
		}
	}

	public void reset () {
		mRunOnce = false;
		mDisplayOnce = true;
		mScale = 0;
	}
}
