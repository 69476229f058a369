/*
 * Plays the end-of-game effects: once the application reports game over, a final score sprite
 * animates near the screen middle, then confetti below it, while up to five explosion sprites pop
 * up at random world positions. updateGraphics computes the positions that updateLogic applies and
 * advances the explosions, and updateLogic spawns explosions and drives the score and confetti.
 * The score and the confetti share one StateTime clock, so the confetti starts when that clock is
 * restarted. Positions come from updateGraphics, so an updateLogic call before the first
 * updateGraphics places the score at x 0. Sprites are hidden by zero alpha, and reset hides the
 * score and confetti again for a new game.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.explosions.ExplosionStyles;
import com.talsadex.sprites.StateTime;

public class FinalScoreAnimation {

    // Member Constants
    private float ANIMATION_TIME = 1.0f / 24.0f;
    /**
     * Region name used both for the score sprite's first frame and for all frames of its
     * animation.
     */
    private final String FINALSCORE_ANIMATION = "finalscore";
    private final String CONFETTI_ANIMATION = "finalscoreconfetti";
    /**
     * Fixed pool size: populateExplosions fills this many slots and both explosion loops index 0
     * to this value minus one, so at most five explosions show at once.
     */
    private static final int NUMBER_EXPLOSIONS = 5;
    /**
     * Raising this makes explosions rarer; zero would attempt a spawn on every game-over update.
     */
    private static final int SPAWN_CHANCE = 5;

    // X,Y Position
    private float xPosition;
    /**
     * Bottom edge of the score sprite, fixed at a third of the world height in the constructor and
     * also the base for the confetti height.
     */
    private float yPosition;
    private float xPos;
    /**
     * Confetti bottom edge, set by updateGraphics below yPosition; for a score sprite 60 units
     * tall it is yPosition minus 40.
     */
    private float yPos;
    /**
     * Shared by the score and confetti sprites; explosions use their own scale of 3.
     */
    private float mScale;

    // Dependencies
    private GhastlyGreyMatterApplication mGhastlyGreyMatterApplication;

    // Boolean Values
    private boolean canPlayConfetti;
    /**
     * Starts true so the score animates first, and is cleared when the confetti takes over the
     * clock.
     */
    private boolean canPlayFinalScore;

    // Integer Values
    private int playsNum;

    // Sprite + Animations
    private Sprite finalScore = null;
    private Sprite confetti = null;
    private Animation finalScoreAnimation = null;
    private Animation confettiAnimation = null;
    /**
     * One clock for both the score and the confetti; updateLogic resets and reuses it when
     * switching from one to the other.
     */
    private StateTime mStateTime = new StateTime();

    // Explosions
    private Array<Sprite> mExplosions;
    private Array<Animation> mExplosionAnimation;
    private Array<StateTime> mExplosionStates;

    // Constructor
    public FinalScoreAnimation() {
        xPosition = 0.0f;
        yPosition = SpriteDraw.getWorldHeight() / 3; // Top 3rd of screen
        xPos = 0;
        yPos = 0;
        mScale = 2.5f;

        canPlayConfetti = false;
        canPlayFinalScore = true;

        playsNum = 0;

        mExplosions = new Array<Sprite>();
        mExplosionAnimation = new Array<Animation>();
        mExplosionStates = new Array<StateTime>();

        populateExplosions();

        confetti = AssetHold.getAtlas().createSprite(CONFETTI_ANIMATION);
        confetti.setColor(0, 0, 0, 0);
        confetti.setScale(mScale);

        finalScore = AssetHold.getAtlas().createSprite(FINALSCORE_ANIMATION);
        finalScore.setColor(0, 0, 0, 0);
        finalScore.setScale(mScale);

        // Confetti frames last twice as long as score frames, so it plays at half the score's
        // frame rate.
        confettiAnimation = new Animation(ANIMATION_TIME * 2, AssetHold.getAtlas().findRegions(CONFETTI_ANIMATION));
        finalScoreAnimation = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(FINALSCORE_ANIMATION));

        // Disable Animation
        mStateTime.disable();
    }

    public void updateGraphics() {
        // Set Position of FinalScore
        xPosition = GhastlyGreyMatterApplication.getScreenMiddle() - finalScore.getWidth() / 2;
        // Set Position of Confetti
        xPos = GhastlyGreyMatterApplication.getScreenMiddle();
        yPos = yPosition - (finalScore.getHeight() / 1.5f); // Offset from FinalScore

        animateExplosions();
    }

    public void updateLogic(GhastlyGreyMatterApplication ghastlyGreyMatterApplication) {
        mGhastlyGreyMatterApplication = ghastlyGreyMatterApplication;

        // Nothing below runs until game over, so explosions, score and confetti stay hidden during
        // play.
        if (mGhastlyGreyMatterApplication.isGameOver()) {
            spawnExplosion();
            // Starts the score: the clock is still disabled and the score not finished, so the
            // sprite is shown at the position from updateGraphics and the clock enabled.
            if (!finalScoreAnimation.isAnimationFinished(mStateTime.getStateTime()) && !(mStateTime.isEnabled())) {
                finalScore.setColor(1, 1, 1, 1);
                finalScore.setPosition(xPosition, yPosition);
                mStateTime.enable();
            }
            if (finalScoreAnimation.isAnimationFinished(mStateTime.getStateTime())) {
                // Only while the clock was running the score: shows the confetti, swaps the play
                // flags and restarts the clock.
                if (mStateTime.isEnabled()) {
                    // Confetti Animation
                    playsNum += 1;
                    canPlayConfetti = true;
                    canPlayFinalScore = false;

                    confetti.setColor(1, 1, 1, 1);
                    confetti.setPosition(xPos - (finalScore.getHeight() / 2), yPos);
                    mStateTime.reset();
                    mStateTime.disable();
                }
                // Runs in the same call right after the branch above disabled the clock, so the
                // restarted clock is enabled again at once.
                if (!(mStateTime.isEnabled())) {
                    playsNum = 2;
                    mStateTime.enable();
                }
            }

            // reset after animation is finished.
            if (confettiAnimation.isAnimationFinished(mStateTime.getStateTime()) && playsNum > 1) {
                // playsNum stays 0 until the first switch to confetti, so before then this check
                // is skipped while the clock measures the score.
                confetti.setColor(0, 0, 0, 0);
                canPlayConfetti = false;
            }


            // At most one animate call advances the clock per update, since no path leaves both
            // flags set.
            if (canPlayConfetti) {
                animateConfetti();
            }

            if (canPlayFinalScore) {
                animateFinalScore();
            }

        }
    }

    // Animate the Sprite
    public void animateFinalScore() {
        finalScore.setRegion(finalScoreAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    public void animateConfetti() {
        confetti.setRegion(confettiAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    // On Restart
    public void reset() {
        // Leaves the clock stopped so the next game over enters the start branch in updateLogic.
        mStateTime.disable();
        mStateTime.reset();

        finalScore.setColor(0, 0, 0, 0);
        confetti.setColor(0, 0, 0, 0);

        canPlayConfetti = false;
        canPlayFinalScore = true;
    }

    /**
     * Starts at most one explosion per call: the first slot with zero alpha counts as free, gets a
     * random position and a restarted clock, and the loop stops. If all slots are visible, nothing
     * spawns.
     */
    private void spawnExplosion() {
        // About 1 spawn every SPAWN_CHANCE + 1 updates
        if (MathUtils.random(SPAWN_CHANCE) == 0) {
            // Iterate through explosions
            for (int i = 0; i < NUMBER_EXPLOSIONS; i++) {
                // Get Sprite
                Sprite explosion = mExplosions.get(i);
                // If Sprite unused
                if (explosion.getColor().a == 0) {
                    // Get X position
                    float xMin = GhastlyGreyMatterApplication.getScreenEdgeLeft();
                    float xMax = xMin + SpriteDraw.getWorldWidth();
                    float xPos = MathUtils.random(xMin, xMax);

                    // Get Y position
                    float yMin = 0;
                    float yMax = yMin + SpriteDraw.getWorldHeight();
                    float yPos = MathUtils.random(yMin, yMax);

                    // Set position, make visible
                    explosion.setPosition(xPos, yPos);
                    // Full alpha marks the slot as busy until animateExplosions hides it.
                    explosion.setColor(1, 1, 1, 1);

                    // Reset State Time
                    StateTime time = mExplosionStates.get(i);
                    time.reset();
                    time.enable();

                    // Leave Loop
                    break;
                }
            }
        }
    }

    /**
     * Steps every slot each call; once a slot's animation runs past its last frame it gets zero
     * alpha and a disabled clock, freeing it for spawnExplosion.
     */
    private void animateExplosions() {
        for (int i = 0; i < NUMBER_EXPLOSIONS; i++) {
            Sprite explosion = mExplosions.get(i);
            StateTime stateTime = mExplosionStates.get(i);
            Animation animation = mExplosionAnimation.get(i);

            // Set Version of Animation
            explosion.setRegion(animation.getKeyFrame(stateTime.getStateTime()));
            stateTime.iterateAnimation();

            // If explosion is complete
            if (animation.isAnimationFinished(stateTime.getStateTime())) {
                // Hide explosion & disable animation
                explosion.setColor(0, 0, 0, 0);
                stateTime.disable();
            }
        }
    }

    // Populate Array of Sprites that explode
    private void populateExplosions() {
        // Each slot gets its own random style, fixed for the object's life; sprite and animation
        // use the same region name so they match.
        for (int i = 0; i < NUMBER_EXPLOSIONS; i++) {
            // Generate random explosion style
            ExplosionStyles style = ExplosionStyles.randomStyle();

            // Create Sprite + Make Invisible
            Sprite sprite = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
            sprite.setColor(0, 0, 0, 0);
            sprite.setScale(3.0f);

            // Add Sprite to Container
            mExplosions.add(sprite);

            // Create Animation
            mExplosionAnimation.add(
                    new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(style.getAtlasStyle()),
                            Animation.NORMAL));

            // Create StateTime + Disable
            StateTime stateTime = new StateTime();
            stateTime.disable();

            // Add StateTime to Container
            mExplosionStates.add(stateTime);
        }
    }

}
