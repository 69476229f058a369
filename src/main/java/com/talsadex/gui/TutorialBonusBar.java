/*
 * Shows a bonus-bar hint and an animated button during tutorial step 5, driven by how far the
 * screen's left edge has scrolled. updateLogic grows the hint once past the start area; near the
 * bridge end it stops the smash, adds 1500 bonus on every call, reveals the button and shrinks the
 * hint. Toggling the bar finishes the tutorials and removes this one. updateGraphics only places
 * the sprites.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;

/**
 * Shows the bonus bar once the user is in the correct place
 */
public class TutorialBonusBar {

    /**
     * The name of the bonus bar tutorial png
     */
    private static final String TUTORIAL_BACKUP_TEXT = "tutorialbackup";

    /**
     * The name of the bonus bar button
     */
    private static final String TUTORIAL_BUTTON = "tutorialbackupbutton";

    /**
     * Time between states
     */
    private static final float TUTORIAL_TIME = 1.f / 24.f;

    /**
     * The position world values
     */
    private float width = SpriteDraw.getWorldWidth();
    private float height = SpriteDraw.getWorldHeight();
    /**
     * Set once at construction from the world height.
     */
    private float yPosition = height / 2.5f;
    private StateTime mStateTime = new StateTime();

    /**
     * The tutorial and the actual bonus button
     */
    private Sprite mSmashEverything = null;
    private Sprite backUpButton = null;

    /**
     * Scale of the sprite
     */
    private float mScale = 0.f;

    private Animation mAnimation;

    public TutorialBonusBar() {
        mSmashEverything = AssetHold.getAtlas().createSprite(TUTORIAL_BACKUP_TEXT);
        backUpButton = AssetHold.getAtlas().createSprite(TUTORIAL_BUTTON);
        mAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_BUTTON));

        mSmashEverything.setScale(1.5f);
        backUpButton.setScale(1.5f);
        // Ping-pong plays the button frames forward, then back.
        mAnimation.setPlayMode(Animation.LOOP_PINGPONG);
    }

    /**
     * Animate the button
     */
    public void animateTutorial() {
        backUpButton.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
        // State time only advances here, so the button animates only while the bridge-end branch
        // runs.
        mStateTime.iterateAnimation();
    }

    public void updateGraphics() {
        final float xPos = GhastlyGreyMatterApplication.getScreenMiddle() - mSmashEverything.getWidth() / 2.f;
        final float xPosition = GhastlyGreyMatterApplication.getScreenMiddle() + backUpButton.getWidth() / 2.3f;

        mSmashEverything.setPosition(xPos, yPosition);
        backUpButton.setPosition(xPosition, yPosition);
    }

    public void updateLogic(final BonusBar _bb, final TutorialHold _th) {

        if (TutorialHold.getTutorialNumber() != 5) {
            mSmashEverything.setColor(0, 0, 0, 0.f);
            backUpButton.setColor(0, 0, 0, 0.f);
        } else {
            // Threshold is half a world width past the start area.
            if (GhastlyGreyMatterApplication.getScreenEdgeLeft() > BackgroundPositions.getHilbillyStartArea() + width / 2.f) {
                mScale += 0.02f;
                if (mScale > 2.f) {
                    mScale = 2.f;
                }
                mSmashEverything.setScale(mScale);
                mSmashEverything.setColor(1, 1, 1, 1.f);
            }

            // When both thresholds hold in one call, the scale nets -0.02 (+0.02 then -0.04), so
            // from 2 it reaches 0 after 100 calls.
            if (GhastlyGreyMatterApplication.getScreenEdgeLeft() > BackgroundPositions.getBridgeSilenceEnd() - width * 2.5f) {
                _th.stopSmash();
                _bb.addBonus(1500);
                backUpButton.setColor(1, 1, 1, 1);
                animateTutorial();
                mScale -= 0.04f;
                if (mScale < 0.f) {
                    mScale = 0.f;
                }
                mSmashEverything.setScale(mScale);
            }
        }

        // Checked whatever the tutorial step is.
        if (_bb.isBonusToggled()) {
            _th.finishTutorials();
            removeTutorial();
        }
    }

    /**
     * Removes the tutorial
     */
    public void removeTutorial() {

        // Shrinks by 0.02 per call only, so it must be called repeatedly to fully hide the hint.
        mScale -= 0.02f;
        if (mScale < 0.f) {
            mScale = 0.f;
        }
        mSmashEverything.setScale(mScale);


        backUpButton.setColor(0, 0, 0, 0.f);
    }

    public void resetTutorial() {
        mStateTime.reset();
        // Colours are not reset here; updateLogic hides both sprites whenever the step is not 5.
        mScale = 0.f;
    }

}
