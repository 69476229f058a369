package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.CritterHold;
import com.talsadex.enemies.CritterSpawner;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.sprites.StateTime;

/**
 * The tutorial for abducting the cows.  Displays the rings when a cow is standing
 * and playing an appropriate animation so the user knows they can be abducted
 */
public class TutorialAbduct {

    /**
     * The name of the abduction tutorial image
     */
    private static final String TUTORIAL_ABDUCT = "tutorial_abducting_rings";

    /**
     * Atlas region name used for both the gained-health sprite and its animation frames.
     */
    private static final String GOT_HEALTH = "tutorialtexthealth";

    /**
     * The number of tutorials
     */
    private final int NUMBER_OF_TUTORIALS = 10;

    /**
     * The speed of the movie in seconds
     */
    private static final float ANIMATION_TIME = 1.f / 12.f;

    private StateTime mStateTime = new StateTime();
    private StateTime mHealthTime = new StateTime();
    private float mScale;

    /**
     * allowAbductions lets new rings be attached to critters, showAbductRings keeps
     * the rings hidden during the first seconds of the tutorial.
     */
    private boolean allowAbductions = true;
    private boolean showAbductRings = true;
    /**
     * True until the first playGainedHealth call after construction or resetTutorial. That call
     * restarts mHealthTime.
     */
    private boolean mReset = true;
    private Animation mAnimation;
    private Animation mHealthAnimation;
    private Sprite mGotHealth;

    /**
     * The abduction rings
     */
    private Array<Ring> mAbductArray = new Array<Ring>();

    /**
     * A small ring class to be added to the main Tutorial Abduct array
     */
    class Ring {

        private GroundCritter mAttachedCritter = null;
        private final Sprite mSprite;

        Ring(Sprite _sprite) {
            mSprite = _sprite;
        }

        public Sprite getSprite() {
            return mSprite;
        }

        public GroundCritter getAttachedCritter() {
            return mAttachedCritter;
        }

        public void setAttachedCritter(final GroundCritter _critter) {
            mAttachedCritter = _critter;
        }
    }

    public TutorialAbduct() {
        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Ring abductRings =
                    new Ring(AssetHold.getAtlas().createSprite(TUTORIAL_ABDUCT));

            // Alpha 0 keeps every ring hidden until updateLogic finds it attached to an active
            // critter.
            abductRings.getSprite().setColor(0, 0, 0, 0.f);
            mAbductArray.add(abductRings);
        }

        // All ten rings share these frames and this clock, so they always show the same frame,
        // changing every 1/12 of a StateTime unit.
        mAnimation = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_ABDUCT));
        mAnimation.setPlayMode(Animation.LOOP);

        mGotHealth = AssetHold.getAtlas().createSprite(GOT_HEALTH);
        mGotHealth.setColor(0, 0, 0, 0.f);
        mHealthAnimation = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(GOT_HEALTH));
        mHealthAnimation.setPlayMode(Animation.LOOP);

        mScale = 1.f;
    }

    public void updateGraphics() {
        mStateTime.iterateAnimation();
        mHealthTime.iterateAnimation();
    }

    /**
     * Lets the user know they've gained health
     */
    public void playGainedHealth() {
        final float xPosition = GhastlyGreyMatterApplication.getScreenMiddle() -
                mGotHealth.getWidth() / 2.f;

        final float yPosition = SpriteDraw.getWorldHeight() / 3.f;

        // Restarting the health clock here makes the one-unit full-size window start at the first
        // call, not at construction.
        if (mReset) {
            mHealthTime.reset();
            mReset = false;
        }

        if (mHealthTime.getStateTime() < 1.f) {
            mGotHealth.setScale(mScale);
            mGotHealth.setColor(1, 1, 1, 1);
            mGotHealth.setPosition(xPosition, yPosition);
        } else {
            mGotHealth.setPosition(xPosition, yPosition);

            // After that window the scale shrinks by 0.02 per call, so it goes from 1 to 0 in 50
            // calls. Only resetTutorial restores mScale to 1, so later calls stay at 0.
            mScale -= 0.02f;
            if (mScale < 0) {
                mScale = 0.f;
            }
            mGotHealth.setScale(mScale);
        }

        animateHealth();
    }

    private void animateHealth() {
        mGotHealth.setRegion(mHealthAnimation.getKeyFrame(mHealthTime.getStateTime()));
    }

    /**
     * Set the sprite to the current frame of the ring animation
     *
     * @param cowSprite the ring sprite to animate
     */
    public void animateAbductTutorial(final Sprite cowSprite) {
        cowSprite.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
    }

    /**
     * Attach the sprite animation to the critter if its not already attached and isActive()
     *
     * @param critterHold The CritterHold class
     */
    public void updateLogic(final CritterHold critterHold, final CritterSpawner critterSpawner) {
        // New rings are attached only while allowed. Rings already attached keep following their
        // critters below.
        if (allowAbductions) {
            displayRings(critterHold);
        }

        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Ring abduct = mAbductArray.get(i);
            animateAbductTutorial(abduct.getSprite());

            if (abduct.getAttachedCritter() != null) {
                if (abduct.getAttachedCritter().isActive()) {
                    final float xPosition = abduct.getAttachedCritter().getX();
                    final float yPosition = abduct.getAttachedCritter().getY();

                    abduct.getSprite().setColor(1, 1, 1, 1.f);
                    // Centres the ring on the critter's x and lowers it by a tenth of its height.
                    // A 64x40 ring on a critter at (200, 100) sits at (168, 96).
                    abduct.getSprite().setPosition(xPosition - abduct.getSprite().getWidth() / 2.f, yPosition - abduct.getSprite().getHeight() / 10.f);
                } else {
                    // Freeing the ring returns it to the pool that getInactiveAnimation draws
                    // from.
                    abduct.setAttachedCritter(null);
                    abduct.getSprite().setColor(0, 0, 0, 0.f);
                }
            }
            // Runs after the positioning above so it overrides the colour set there. All rings
            // stay hidden for the first 3 units of mStateTime after a reset.
            if (showAbductRings && mStateTime.getStateTime() < 3.f) {
                abduct.getSprite().setColor(0, 0, 0, 0.f);
            }
        }
    }


    /**
     * Show a free ring at each active critter that has no ring yet
     */
    public void showRings(final CritterHold _critterHold) {

        // The ring is only placed and coloured, never attached, so it stays free for
        // getInactiveAnimation.
        for (int i = 0; i < _critterHold.getCritterList().size; ++i) {
            final GroundCritter critter = _critterHold.getCritterList().get(i);

            if (critter.isActive()) {
                final float xPosition = critter.getX();
                final float yPosition = critter.getY();

                Ring ring = getInactiveAnimation(critter);

                if (ring != null) {
                    ring.getSprite().setPosition(xPosition, yPosition);
                    ring.getSprite().setColor(1, 1, 1, 1.f);
                }
            }
        }
    }

    /**
     * Attach a free ring to each active critter that has no ring yet
     *
     * @param _critterHold The CritterHold class
     */
    public void displayRings(final CritterHold _critterHold) {

        // At most ten critters hold rings at once. Further active critters get none until a ring
        // is freed.
        for (int i = 0; i < _critterHold.getCritterList().size; ++i) {
            final GroundCritter critter = _critterHold.getCritterList().get(i);

            if (critter.isActive()) {
                Ring abduct = getInactiveAnimation(critter);

                if (abduct != null && abduct.getAttachedCritter() == null) {
                    abduct.setAttachedCritter(critter);
                }
            }
        }
    }

    /**
     * Return an inactive ring for the passed through critter
     *
     * @param critter the critter that needs a ring
     * @return an inactive ring, or null if the critter already has one or none are free
     */
    private Ring getInactiveAnimation(final GroundCritter critter) {

        //The critter already has a ring
        for (int i = 0; i < mAbductArray.size; ++i) {
            // Compared by reference, so a critter never gets a second ring. A null critter matches
            // any free ring here and so gets null.
            final Ring ring = mAbductArray.get(i);
            if (ring.getAttachedCritter() == critter) {
                return null;
            }
        }

        //Return an inactive one
        for (int i = 0; i < mAbductArray.size; ++i) {
            // The first free ring in array order is always the one returned.
            final Ring ring = mAbductArray.get(i);
            if (ring.getAttachedCritter() == null) {
                return ring;
            }
        }

        //Return nothing
        return null;
    }

    /**
     * Remove the tutorial by not allowing abduction rings to turn up
     */
    public void removeAbductTutorial() {
        allowAbductions = false;
        showAbductRings = false;

        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Ring abduct = mAbductArray.get(i);
            abduct.getSprite().setColor(0, 0, 0, 0.f);
        }
    }

    /**
     * Hides every ring but keeps each ring's attached critter. updateLogic shows a ring again once
     * the 3-unit delay has passed and its critter is still active.
     */
    public void resetTutorial() {
        mStateTime.reset();
        mHealthTime.reset();
        showAbductRings = true;
        allowAbductions = true;
        mScale = 1.f;
        mReset = true;
        mGotHealth.setColor(0, 0, 0, 0.f);

        for (int i = 0; i < NUMBER_OF_TUTORIALS; ++i) {
            final Ring abduct = mAbductArray.get(i);
            abduct.getSprite().setColor(0, 0, 0, 0.f);
        }
    }
}
