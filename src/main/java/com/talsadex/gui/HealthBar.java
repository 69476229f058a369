/*
 * Shows a health bar whose frame tracks the fraction of health lost, a heart that becomes a
 * damaged heart once the bar frame enters a critical range, and a one-shot effect when health
 * rises. updateLogic takes the current health, picks the bar frame, chooses the visible heart and
 * starts the gain effect. updateGraphics places the sprites from the left screen edge and advances
 * the two clocks. Health is remembered between calls in mPreviousHealth, which reset returns to
 * the maximum.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;

/********************************************************************************
 * PUBLIC CLASS
 * This class controls the Health Bar GUI.
 ********************************************************************************/
public class HealthBar {
    /********************************************************************************
     * PRIVATE CONSTANTS
     ********************************************************************************/
    private static final int CRITICAL_DAMAGE_FRAME = 6;
    private static final String REGION_HEART_DAMAGE_ICON_NAME = "healthheartneardeath";
    private static final String REGION_HEART_ICON_NAME = "healthheart";
    private static final String REGION_BAR_NAME = "healthbar";
    private static final String REGION_HEALTH_GAIN = "healthgain";
    /********************************************************************************
     * PRIVATE MEMBERS
     ********************************************************************************/
    private float mBarX = -15.0f;
    private float mBarY = -20.0f;
    private float mButtonX = 18.0f;
    private float mButtonY = 38.0f;
    /********************************************************************************
     * LOGIC MEMBERS
     ********************************************************************************/
    private final StateTime mStateTime = new StateTime();
    /**
     * Separate clock so the gain effect can restart without disturbing the looping hearts driven
     * by mStateTime.
     */
    private final StateTime mStateTimeHealthGain = new StateTime();

    /********************************************************************************
     * GRAPHICS MEMBERS
     ********************************************************************************/
    // Bar
    private final float mMaxHealth;
    /**
     * Last clamped health passed to updateLogic; comparing against it is how a gain is detected.
     */
    private float mPreviousHealth;
    private final Sprite mHealthBarSprite;
    /**
     * Bar frames in atlas order: index 0 is shown at full health and the last index at zero
     * health.
     */
    private final Array<TextureAtlas.AtlasRegion> mRegions;
    // Icons
    private final Sprite mHealthIconSprite;
    private final Animation mHealthIconAnimation;
    private final Sprite mHealthDamagedIconSprite;
    private final Animation mHealthDamagedIconAnimation;
    private final Sprite mHealthGainSprite;
    private final Animation mHealthGainAnimation;


    /********************************************************************************
     * PUBLIC METHOD
     *
     * @param maxHealth the unit's max health.
     ********************************************************************************/
    public HealthBar(float maxHealth) {
        mMaxHealth = maxHealth;
        mPreviousHealth = mMaxHealth;
        mStateTime.reset();

        // Health Bar Sprites
        mHealthBarSprite = AssetHold.getAtlas().createSprite(REGION_BAR_NAME);
        mRegions = AssetHold.getAtlas().findRegions(REGION_BAR_NAME);

        // Health Icon Sprites
        mHealthIconSprite = AssetHold.getAtlas().createSprite(REGION_HEART_ICON_NAME);
        mHealthIconAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(REGION_HEART_ICON_NAME));
        mHealthIconAnimation.setPlayMode(Animation.LOOP);

        // Heart Damage Icon Sprites.
        mHealthDamagedIconSprite = AssetHold.getAtlas().createSprite(REGION_HEART_DAMAGE_ICON_NAME);
        mHealthDamagedIconSprite.setColor(0, 0, 0, 0);
        mHealthDamagedIconAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(REGION_HEART_DAMAGE_ICON_NAME));
        mHealthDamagedIconAnimation.setPlayMode(Animation.LOOP_PINGPONG);

        // Health Gain Icon Sprites.
        mHealthGainSprite = AssetHold.getAtlas().createSprite(REGION_HEALTH_GAIN);
        mHealthGainSprite.setColor(0, 0, 0, 0);
        mHealthGainAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(REGION_HEALTH_GAIN));
        // The gain effect stays hidden with its clock off until updateLogic sees health rise.
        mStateTimeHealthGain.disable();

        // Adjust X,Y to the top of the screen
        mBarX += GhastlyGreyMatterApplication.getScreenMiddle() - mHealthBarSprite.getWidth();
        // The offsets become the bar's position at the top of the world: bar height 50 in a 480
        // high world gives mBarY -20 + 430 = 410.
        mBarY += SpriteDraw.getWorldHeight() - mHealthBarSprite.getHeight();

        mButtonX += mBarX - (mHealthIconSprite.getWidth() / 2);
        // The heart sits relative to the bar; with an icon 40 high and mBarY 410, mButtonY is 38 +
        // 410 - 40 = 408.
        mButtonY += mBarY - mHealthIconSprite.getHeight();
    }

    /********************************************************************************
     * PUBLIC METHOD
     * Starts the next game at full previous health, as the constructor does.
     ********************************************************************************/
    public void reset() {
        // Otherwise a new game starting at full health after a low-health loss would read as a
        // gain and play the gain effect.
        mPreviousHealth = mMaxHealth;
    }

    /********************************************************************************
     * PUBLIC METHOD
     ********************************************************************************/
    public void updateGraphics() {
        // Put in the correct world position.
        mHealthIconSprite.setPosition(GhastlyGreyMatterApplication.getScreenEdgeLeft() + mButtonX, mButtonY);
        // The damaged heart and gain sprites sit at fixed offsets from the heart, and the left
        // screen edge is added on each call so all four sprites move with it.
        mHealthDamagedIconSprite.setPosition(GhastlyGreyMatterApplication.getScreenEdgeLeft() + mButtonX - 28.0f, mButtonY - 20.0f);
        mHealthGainSprite.setPosition(GhastlyGreyMatterApplication.getScreenEdgeLeft() + mButtonX - 39.5f, mButtonY - 32.0f);
        mHealthBarSprite.setPosition(GhastlyGreyMatterApplication.getScreenEdgeLeft() + mBarX, mBarY);

        mHealthIconSprite.setRegion(mHealthIconAnimation.getKeyFrame(mStateTime.getStateTime()));
        // Both hearts share mStateTime, so swapping between them keeps the same point in the loop.
        mHealthDamagedIconSprite.setRegion(mHealthDamagedIconAnimation.getKeyFrame(mStateTime.getStateTime()));
        mHealthGainSprite.setRegion(mHealthGainAnimation.getKeyFrame(mStateTimeHealthGain.getStateTime()));
        mStateTime.iterateAnimation();
        mStateTimeHealthGain.iterateAnimation();
    }

    /********************************************************************************
     * PUBLIC METHOD
     *
     * @param health the unit's current health.
     ********************************************************************************/
    public void updateLogic(float health) {
        // No negative health.
        if (health < 0.0f) {
            // Clamping takes the first branch, so falling below zero is never treated as a gain.
            health = 0.0f;
        } else if ((health - mPreviousHealth) > 0) { // If gain
            // A gain while the effect is already playing does not restart it.
            if (!mStateTimeHealthGain.isEnabled()) {
                mStateTimeHealthGain.reset();
                mStateTimeHealthGain.enable();
                mHealthGainSprite.setColor(1, 1, 1, 1);
            }
        }

        // The gain animation does not loop, so it reports finished after its last frame; the
        // sprite is then hidden and the clock disabled, allowing the next gain.
        if (mHealthGainAnimation.isAnimationFinished(mStateTimeHealthGain.getStateTime()) && mStateTimeHealthGain.isEnabled()) {
            mHealthGainSprite.setColor(0, 0, 0, 0);
            mStateTimeHealthGain.disable();
        }

        // Calculate frame of health bar from health.
        float percentage = 0.0f;
        // A max health of 0 leaves percentage at 0 and shows the full bar. Health above mMaxHealth
        // gives a negative frame, which mRegions.get cannot index.
        if (mMaxHealth != 0.0f) {
            // Example: max 100, health 25 and 11 regions give 0.75 * 10 = 7.5, which
            // MathUtils.round turns into frame 8.
            percentage = (1.0f - (health / mMaxHealth)) * (mRegions.size - 1);
        }

        // Round percentage to nearest number.
        int frame = MathUtils.round(percentage);

        // Set region to the correct bar sprite.
        mHealthBarSprite.setRegion(mRegions.get(frame));

        // If health is low, display critical damaged icon.
        if (frame > (mRegions.size - CRITICAL_DAMAGE_FRAME)) {
            // Critical once frame exceeds size minus 6; with 11 regions that is frames 6 to 10, so
            // health 25 shows the damaged heart.
            showDamagedHeart();
        } else {
            showHealthyHeart();
        }

        // Stores the clamped value, so a later rise from 0 counts as a gain.
        mPreviousHealth = health;
    }

    private void showDamagedHeart() {
        swapSprites(mHealthIconSprite, mHealthDamagedIconSprite);
    }

    private void showHealthyHeart() {
        swapSprites(mHealthDamagedIconSprite, mHealthIconSprite);
    }

    /**
     * Called on every updateLogic, so exactly one heart is visible after each call.
     */
    private void swapSprites(Sprite currentSprite, Sprite replaceSprite) {
        currentSprite.setColor(0, 0, 0, 0);
        replaceSprite.setColor(1, 1, 1, 1);
    }
}
