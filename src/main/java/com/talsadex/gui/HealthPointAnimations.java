package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.CritterHold;
import com.talsadex.sprites.StateTime;
import com.talsadex.ufo.MainClaw;
import com.talsadex.ufo.MainUfo;

/**
 * Shows a green cross popup above the first critter while the claw grabs crowds.
 */
public class HealthPointAnimations {

	private float ANIMATION_TIME = 1.0f / 24.0f;
	
	private final int NUMBER_OF_POPUPS = 10;

	private static final String HEALTH_ANIMATION = "abducting_animation";
	
	private boolean getClawX = true;

	float xPosition = 0;
	float yPosition = 0;
	float healthBarX = 0;
	float healthBarY = 0;

	private StateTime mStateTime = new StateTime();
	
	private Sprite greenCrossSprite;
	private Animation pointsAnimation;

	public HealthPointAnimations() {
		greenCrossSprite = AssetHold.getAtlas().createSprite(HEALTH_ANIMATION);
		greenCrossSprite.setColor(0, 0, 0, 0);
		greenCrossSprite.setScale(1.5f);

		pointsAnimation = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(HEALTH_ANIMATION));
	}

	public void updateGraphics() {
		animateHealthPoints(greenCrossSprite);
		
	}

	public void animateHealthPoints(Sprite popup) {
		popup.setRegion(pointsAnimation.getKeyFrame(mStateTime.getStateTime()));
		mStateTime.iterateAnimation();
	}

	public void updateLogic(CritterHold critterHold, MainUfo mainUfo) {
		
		// Only the first critter is checked.
		int i = 0;
		if (i < NUMBER_OF_POPUPS) {
		
		if (mainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS)
		{
			// The claw x is captured once per grab and held until the claw reports CLAW_OPEN, so
			// the popup does not follow the claw sideways. The popup animation starts there too.
			if (getClawX) {
			xPosition = mainUfo.getClaw().getX();
			getClawX = false;
			mStateTime.reset();
			}
			// The first entry in the critter list must exist. The popup
			// sits a quarter of the world height above it.
			yPosition = critterHold.getCritterList().get(i).getY() + (SpriteDraw.getWorldHeight() / 4);
			float yPos = yPosition;
			yPosition = yPos + 1.0f;
			greenCrossSprite.setPosition(xPosition - (greenCrossSprite.getWidth() / 2), yPos);
			greenCrossSprite.setColor(1, 1, 1, 1);
		}
		if (mainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_OPEN) {
			getClawX = true;
			greenCrossSprite.setColor(0, 0, 0, 0);
		}
		}

	}

	public void reset() {
		getClawX = true;
		mStateTime.reset();
		greenCrossSprite.setColor(0, 0, 0, 0);
		xPosition = 0;
		yPosition = 0;
		
	}
}
