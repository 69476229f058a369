package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.CarEighteenWheels;
import com.talsadex.enemies.CritterHold;
import com.talsadex.sprites.StateTime;

/**
 * The sprite that will blink above a car and inform the user that they can smash
 * the trucks.
 */
public class TutorialSmash {

    /**
     * The png name of the smash tutorial
     */
    private static final String TUTORIAL_SMASH = "tutorial_smash";

    /**
     * Atlas region name used for both the gained-points sprite and its frames.
     */
    private static final String GOT_POINTS = "tutorialtextpoints";

    /**
     * The number of tutorials
     */
    private final int NUMBER_OF_TUTORIALS = 15;

    /**
     * The speed of the movie in seconds
     */
    private static final float TUTORIAL_TIME = 1.f / 24.f;

    private float height = SpriteDraw.getWorldHeight();
    private float xPosition = 0.f;
    private float yPosition = height / 2.f;

    private StateTime mStateTime = new StateTime();

    /**
     * numSmashed counts the smashed cars.  smashOnce lets a single smash be
     * counted before it is reset again.
     */
    private int numSmashed;
    private boolean smashOnce = true;
    private Animation mAnimation;
    private Animation mPointsAnimation;

    /**
     * The point variables for scaling up and down above the player
     */
    private boolean mReset = true;
    /**
     * Shrinks to 0 after the first unit of playGotPoints, and only resetTutorial restores it.
     */
    private float mScale = 1.f;
    private Sprite mGotPoints = null;
    private StateTime mPointsTime = new StateTime();

    /**
     * The array of tutorial sprites
     */
    private Array<Sprite> mSmashArray = new Array<Sprite>();

    public TutorialSmash() {
        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Sprite smashTutorial = AssetHold.getAtlas().createSprite(TUTORIAL_SMASH);

            // setSize doubles the size itself, so getWidth and getHeight return the doubled values
            // that updateLogic uses for centring.
            smashTutorial.setSize(smashTutorial.getWidth() * 2, smashTutorial.getHeight() * 2);
            mSmashArray.add(smashTutorial);
            // Stays hidden until updateLogic finds a truck during step 4.
            smashTutorial.setColor(0, 0, 0, 0.f);
        }
        mAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_SMASH));
        mAnimation.setPlayMode(Animation.LOOP);

        mGotPoints = AssetHold.getAtlas().createSprite(GOT_POINTS);
        mGotPoints.setColor(0, 0, 0, 0.f);
        mPointsAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(GOT_POINTS));
        mPointsAnimation.setPlayMode(Animation.LOOP);
    }

    /**
     * Animate the got points temporarily when smashed
     */
    public void playGotPoints() {

        final float xPosition = GhastlyGreyMatterApplication.getScreenMiddle() - mGotPoints.getWidth() / 2.f;

        final float yPosition = SpriteDraw.getWorldHeight() / 3.f;

        // The first call after construction or resetTutorial restarts the points clock, so the
        // one-unit full-size window starts then.
        if (mReset) {
            mPointsTime.reset();
            mReset = false;
        }

        if (mPointsTime.getStateTime() < 1.f) {
            mGotPoints.setScale(mScale);
            mGotPoints.setColor(1, 1, 1, 1);
            mGotPoints.setPosition(xPosition, yPosition);
        } else {
            // Shrinks by 0.02 per call, going from 1 to 0 in 50 calls.
            mScale -= 0.02f;
            if (mScale < 0) {
                mScale = 0.f;
            }
            mGotPoints.setPosition(xPosition, yPosition);
            mGotPoints.setScale(mScale);
        }
        animateGainedPoints();
    }

    private void animateGainedPoints() {
        mGotPoints.setRegion(mPointsAnimation.getKeyFrame(mPointsTime.getStateTime()));
    }

    public void animateTutorial(final Sprite smash) {
        smash.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
    }

    public void updateGraphics() {
        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Sprite smash = mSmashArray.get(i);
            animateTutorial(smash);
        }

        // Frames are chosen above before the clock advances, so all sprites share the frame for
        // the current time.
        mStateTime.iterateAnimation();
        mPointsTime.iterateAnimation();
    }

    /**
     * Searches through the car list to find which is active and then displays the tutorial
     * for smashing over it
     *
     * @param _critterHold A class that contains all the critters
     */
    public void updateLogic(final CritterHold _critterHold) {
        // When no truck is active, no sprite is touched and each keeps its last colour.
        if (CarEighteenWheels.getNumActive() > 0) {
            for (int i = 0; i < _critterHold.getCarEighteenWheelerList().size; ++i) {
                // Sprite i always follows truck i of the list by index. A truck at x 0 or less has
                // its sprite hidden.
                if (_critterHold.getCarEighteenWheelerList().get(i).getX() > 0
                        && _critterHold.getCarEighteenWheelerList().get(i).isActive()) {
                    xPosition = _critterHold.getCarEighteenWheelerList().get(i).getX();
                    yPosition = _critterHold.getCarEighteenWheelerList().get(i).getY();

                    final Sprite smash = mSmashArray.get(i);
                    // Centres the sprite on the truck and lowers it by a tenth of its height. A
                    // 64x64 sprite on a truck at (300, 120) sits at (268, 113.6).
                    smash.setPosition(xPosition - smash.getWidth() / 2.f, yPosition - smash.getHeight() / 10.f);

                    if (TutorialHold.getTutorialNumber() != 4) {
                        smash.setColor(0, 0, 0, 0.f);
                    } else {
                        smash.setColor(1, 1, 1, 1);
                    }
                } else {
                    final Sprite smash = mSmashArray.get(i);
                    smash.setColor(0, 0, 0, 0.f);
                }
            }
        }
    }


    /**
     * @return number of cars smashed
     */
    public int getNumSmashed() {
        return numSmashed;
    }

    /**
     * Add a car to the number that have been smashed
     */
    public void addSmash() {
        if (smashOnce) {
            ++numSmashed;
            smashOnce = false;
        }
    }

    /**
     * Count a smash and block further counting until reset
     */
    public void setNextSmash() {
        // Always counts one smash, unlike addSmash. It leaves smashOnce false, so addSmash counts
        // nothing until resetSmash.
        smashOnce = true;
        ++numSmashed;
        smashOnce = false;
    }

    public void resetSmash() {
        // Re-arms addSmash so it counts the next smash.
        smashOnce = true;
    }

    public void removeTutorial() {
        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Sprite smash = mSmashArray.get(i);
            smash.setColor(0, 0, 0, 0.f);
        }
    }

    public void resetTutorial() {
        numSmashed = 0;
        smashOnce = true;
        mScale = 1.f;
        mReset = true;
        mGotPoints.setColor(0, 0, 0, 0.f);

        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Sprite smash = mSmashArray.get(i);
            smash.setColor(0, 0, 0, 0.f);
        }

        mStateTime.reset();
        mPointsTime.reset();
    }
}
