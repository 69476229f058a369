package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.CritterHold;
import com.talsadex.enemies.CritterSpawner;
import com.talsadex.sprites.StateTime;

/**
 * Runs the tutorial sequence and owns the child tutorials. Steps in tutorialNumber are 1 for the
 * swipe, 2 after the swipe is removed, 3 once the screen middle passes the hillbilly start area, 4
 * after the state change, 5 after the smash and 6 when finished. tutorialNumber is static, so
 * every instance shares it, and TutorialBonusBar and TutorialSmash read it through
 * getTutorialNumber.
 */
public class TutorialHold {

    /**
     * The name of the tutorial swipe arrow
     */
    private static final String TUTORIAL_SWIPE = "tutorial_swipe_arrow";

    /**
     * Tutorial time between frames for animations
     */
    private static final float TUTORIAL_TIME = 1.f / 24.f;

    /**
     * The variables for the tutoral swipe
     */
    private static int tutorialNumber = 1;
    private float width = SpriteDraw.getWorldWidth();
    private float height = SpriteDraw.getWorldHeight();
    /**
     * updateLogic sets this and updateGraphics uses it, so the arrow is drawn at x 0 until the
     * first logic update.
     */
    private float xPosition = 0.f;
    private float yPosition = height / 3.f;
    private Sprite swipeTutorial = null;

    /**
     * Animations for the swipe arrow
     */
    Animation mAnimation;
    private StateTime mStateTime = new StateTime();

    /**
     * All of the various children tutorials
     */
    private TutorialAbduct mTutorialAbduct = null;
    private TutorialStateChange mTutorialStateChange = null;
    private TutorialSmash mTutorialSmash = null;
    private TutorialBonusBar mTutorialBonusBar = null;
    private AbductForHealth mAbductForHealth = null;


    /**
     * The abductions that hold the number of cows abducted
     */
    private int abductions = 0;

    /**
     * Lets addAbductions count only once until resetAbductCounter is called.
     */
    private boolean allowAbductCounter = true;

    /**
     * Set the tutorials only once for when the user begins the main game
     */
    private boolean setTutorialsOnce = true;

    /**
     * A boolean to determine that smash has occurred and stop it when necessary
     */
    private boolean playSmash = false;

    /**
     * Allow the user to smash only after the state change
     */
    private boolean allowSmashTutorial = false;

    public TutorialHold() {
        mTutorialBonusBar = new TutorialBonusBar();
        mTutorialSmash = new TutorialSmash();
        mTutorialStateChange = new TutorialStateChange();
        mTutorialAbduct = new TutorialAbduct();
        mAbductForHealth = new AbductForHealth();

        swipeTutorial = AssetHold.getAtlas().createSprite(TUTORIAL_SWIPE);

        mAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_SWIPE));
        mAnimation.setPlayMode(Animation.LOOP);
    }

    public void animateSwipeTutorial() {
        swipeTutorial.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    /**
     * Update tutorial graphics
     */
    public void updateGraphics() {
        animateSwipeTutorial();
        swipeTutorial.setPosition(xPosition, yPosition);

        // At step 1 the arrow stays hidden for the first 3 units of its clock. At later steps its
        // colour is left as removeSwipeTutorial set it.
        if (tutorialNumber == 1) {
            if (mStateTime.getStateTime() < 3.f) {
                swipeTutorial.setColor(0, 0, 0, 0.f);
            } else {
                swipeTutorial.setColor(1, 1, 1, 1);
            }
        }
        mAbductForHealth.updateLogic();

        mTutorialBonusBar.updateGraphics();
        mTutorialSmash.updateGraphics();
        mTutorialAbduct.updateGraphics();
        mTutorialStateChange.updateGraphics();
    }

    /**
     * Update tutorial logic
     */
    public void updateLogic(final CritterHold critterHold, final BonusBar bonusBar, final CritterSpawner cSpawner) {
        xPosition = GhastlyGreyMatterApplication.getScreenMiddle() - swipeTutorial.getWidth() / 2.3f;

        if (GhastlyGreyMatterApplication.getScreenMiddle() > BackgroundPositions.getHilbillyStartArea()) {
            setTutorials();
        }

        // The bonus bar runs first and may call finishTutorials, so the children updated after it
        // already see step 6 in the same update.
        mTutorialBonusBar.updateLogic(bonusBar, this);
        mTutorialSmash.updateLogic(critterHold);
        mTutorialAbduct.updateLogic(critterHold, cSpawner);
        mTutorialStateChange.updateLogic();
    }

    public void displayAbductForHealth() {
        mAbductForHealth.setPopUp();
    }

    public void removeAbductForHealth() {
        mAbductForHealth.removePopUp();
    }

    /**
     * @return The TutorialSmash class
     */
    public TutorialSmash getTutorialSmash() {
        return mTutorialSmash;
    }

    /**
     * @return The TutorialAbduct class
     */
    public TutorialAbduct getTutorialAbduct() {
        return mTutorialAbduct;
    }

    /**
     * @return The TutorialStateChange class
     */
    public TutorialStateChange getTutorialStateChange() {
        return mTutorialStateChange;
    }

    /**
     * Allow the next abduction to be counted
     */
    public void resetAbductCounter() {
        allowAbductCounter = true;
    }

    /**
     * Add the number of cows abducted
     */
    public void addAbductions() {

        if (allowAbductCounter) {
            ++abductions;
            allowAbductCounter = false;
        }
    }

    /**
     * @return the number of critters that were successfully abducted
     */
    public int getNumAbductions() {
        return abductions;
    }

    public void setTutorials() {

        // Runs at most once between resets. It moves to step 3 from whatever step is current,
        // including 1 or 2.
        if (setTutorialsOnce) {
            tutorialNumber = 3;
            setTutorialsOnce = false;
        }
    }

    /**
     * Remove the swipe tutorial
     */
    public void removeSwipeTutorial() {
        swipeTutorial.setColor(0, 0, 0, 0.f);
        if (tutorialNumber == 1) {
            tutorialNumber = 2;
        }
    }

    /**
     * @return the current tutorial step
     */
    public static int getTutorialNumber() {
        return tutorialNumber;
    }

    /**
     * Remove the Abduction tutorial
     */
    public void removeAbductTutorial() {
        mTutorialAbduct.removeAbductTutorial();
    }

    /**
     * Remove the State Change tutorial
     */
    public void removeStateChangeTutorial() {
        // Only advances from step 3, so early or repeated calls do nothing.
        if (tutorialNumber == 3) {
            allowSmashTutorial = true;
            tutorialNumber = 4;

            mTutorialStateChange.removeTutorial();
            mTutorialStateChange.setRunOnce();
        }
    }

    /**
     * Start playing the smash
     */
    public void playSmash() {

        playSmash = true;
    }

    /**
     * Stop playing the smash
     */
    public void stopSmash() {

        playSmash = false;
    }

    /**
     * @return whether the smash is playing
     */
    public boolean getPlaySmash() {
        return playSmash;
    }

    /**
     * @return whether the smash tutorial is allowed
     */
    public boolean getAllowSmash() {
        return allowSmashTutorial;
    }

    /**
     * Remove the smash tutorial
     */
    public void removeSmashTutorial() {

        // Only advances from step 4 to step 5.
        if (tutorialNumber == 4) {
            mTutorialSmash.removeTutorial();
            tutorialNumber = 5;
        }
    }

    /**
     * Remove the bonus bar tutorial
     */
    public void removeBonusBarTutorial() {
        // Leaves the step unchanged. Only finishTutorials sets step 6.
        if (tutorialNumber == 5) {
            mTutorialBonusBar.removeTutorial();
        }
    }

    public void finishTutorials() {
        // Sets step 6 from any step.
        tutorialNumber = 6;
    }

    public void resetTutorials() {
        xPosition = 0.f;
        mStateTime.reset();

        allowSmashTutorial = false;
        allowAbductCounter = true;
        setTutorialsOnce = true;
        playSmash = false;
        // Resets the shared static step for every instance.
        tutorialNumber = 1;
        abductions = 0;

        // Made visible again, but updateGraphics hides it for the first 3 units because mStateTime
        // was reset above.
        swipeTutorial.setColor(1, 1, 1, 1);

        mTutorialAbduct.resetTutorial();
        mTutorialStateChange.resetTutorial();
        mTutorialSmash.resetTutorial();
        mTutorialBonusBar.resetTutorial();
        mAbductForHealth.reset();
    }
}
