/*
 * A heavy truck that takes two crushes to destroy. The first crush only swaps to a damaged
 * animation, and the second runs the normal crush and explosion. Sprites and animations are built
 * once in the constructor and reused on every activation. A static count, shared by all trucks,
 * records how many are active. Deactivation hides both sprites.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;

public class CarEighteenWheels extends Car {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float CAR_SPEED = 2.4f;
    private static final int GRABBED_SCORE = 0;
    /**
     * The number of crushes needed to destroy the truck; reset restores it.
     */
    private static final int MAX_HITS = 2;
    private static final int SMASHED_SCORE = 40;
    private static float CAR_WHEELER_WIDTH = 273.0f;
    private static float CAR_WHEELER_HEIGHT = 90.0f;

    //--------------------------
    // VARIABLES
    //--------------------------
    private int hits = MAX_HITS;
    private static int mNumActive = 0;
    private Sprite mWheeler;
    private Animation mWheelerAnimation;
    private Sprite mDamagedWheeler;
    private Animation mDamagedWheelerAnimation;

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected CarEighteenWheels(float x, PhysicsSimulation physics) {
        super(x, CAR_WHEELER_WIDTH, CAR_WHEELER_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
        mType = CritterType.PUNCHABLE_ONLY;
        mWheeler = AssetHold.getAtlas().createSprite("wheeler");
        mWheelerAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("wheeler"), Animation.LOOP);
        mDamagedWheeler = AssetHold.getAtlas().createSprite("wheelerdamaged"); 
        mDamagedWheelerAnimation =
                new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("wheelerdamaged"), Animation.LOOP);
        
        // Activation happens during construction, so the truck counts as active and shows its
        // undamaged animation as soon as it is built.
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
        setHorizontalVelocity(isFlipped() ? -CAR_SPEED : CAR_SPEED);
        setAnimationAs(mWheeler, mWheelerAnimation);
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

        // Setting both sprites to a zero colour with zero alpha makes them invisible, whichever
        // one was showing.
        mWheeler.setColor(0.0f, 0.0f, 0.0f, 0.0f);
        mDamagedWheeler.setColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void reset() {
        super.reset();
        hits = MAX_HITS;
    }

    @Override
    public void crush() {
        // For example, hits starts at 2, so the first crush drops it to 1 and only swaps the art.
        // The second crush drops it to 0 and destroys the truck. The default case is reached only
        // when hits falls to -1 or below, because reset has not run since the truck was destroyed.
        hits--;
        switch (hits) {
            case 0:
                // Car.crush calls explode() virtually, which lands in this class's explode. The
                // direct super.explode() on the next line then runs Car's explosion and scorch
                // mark regardless of mSuperExplosion.
                super.crush();
                super.explode();
                break;
            case 1:
                setAnimationAs(mDamagedWheeler, mDamagedWheelerAnimation);
                break;
            default:
                super.crush();
                super.explode();
                break;
        }
    }

    @Override
    public void explode() {
        // A plain explode request is ignored unless mSuperExplosion is set. Destruction therefore
        // normally goes through crush.
        if (mSuperExplosion) {
            super.explode();
        }
    }
}
