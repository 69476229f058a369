/*
 * A car that takes on a random truck style each time it is activated. The constructor builds one
 * sprite and one looping animation for every style and keys them by style in two maps. Activation
 * then only looks up and shows the chosen pair. A static count, shared by all instances, tracks
 * how many are active. Each new instance is activated during construction.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;

public class CarHillbilly extends Car {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float CARHILLBILLY_WIDTH = 118.0f;
    private static final float CARHILLBILLY_HEIGHT = 69.0f;
    /**
     * The same speed is used in both directions; only the sign changes with the flip state.
     */
    private static final float HILLBILLY_CAR_SPEED = 3.2000003f;
    private static final int GRABBED_SCORE = 0;
    private static final int SMASHED_SCORE = 30;

    //--------------------------
    // VARIABLES
    //--------------------------
    private static int mNumActive = 0;

    // <TruckStyle, Sprite> and <TruckStyle, Animation>
    private final ObjectMap<HillbillyTruckStyles, Sprite> mSpriteList = new ObjectMap<>();
    private final ObjectMap<HillbillyTruckStyles, Animation> mAnimationList = new ObjectMap<>();

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected CarHillbilly(float X, PhysicsSimulation physics) {
        super(X, CARHILLBILLY_WIDTH, CARHILLBILLY_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
        // The maps must be filled before setActiveOn, because activation looks up the chosen style
        // in them and would otherwise find nothing.
        populateAllCarImages();
        setActiveOn();
    }

    public static int getNumActive() {
        return mNumActive;
    }

    //--------------------------
    // PUBLIC METHODS
    //--------------------------

    @Override
    public void setActiveOn() {
        if (!isActive()) {
            mNumActive++;
        }
        super.setActiveOn();
        // A new random style is picked on every activation, so a reused truck can look different
        // each time it comes back.
        selectStyle(HillbillyTruckStyles.randomCarStyle());
        setHorizontalVelocity(isFlipped() ? -HILLBILLY_CAR_SPEED : HILLBILLY_CAR_SPEED);
    }

    @Override
    public void setActiveOff() {
        if (isActive()) {
            mNumActive--;
            if (mNumActive < 0) {
                mNumActive = 0;
            }
        }
        super.setActiveOff();
    }

    //--------------------------
    // PRIVATE METHODS
    //--------------------------
    private void selectStyle(HillbillyTruckStyles style) {
        // Both lookups use the same key, so the sprite and its animation always belong to the same
        // style.
        setAnimationAs(mSpriteList.get(style), mAnimationList.get(style));
    }

    private void populateAllCarImages() {
        // The loop walks the styles by index from 0 up to getSize(), so every style gets an entry.
        for (int i = 0; i < HillbillyTruckStyles.getSize(); i++) {
            HillbillyTruckStyles style = HillbillyTruckStyles.getStyleAt(i);

            Sprite sprite = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
            Animation animation =
                    new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(style.getAtlasStyle()), Animation.LOOP);

            mSpriteList.put(style, sprite);
            mAnimationList.put(style, animation);
            // Each sprite starts fully transparent and stays hidden until its style is selected.
            sprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
}
