/*
 * A wreck left on the ground that can be switched into a spinning rocket. Its first fixture is a
 * sensor filtered to touch only critters and the ground, so it reports contacts without pushing
 * against them. Two sprite and animation pairs are built once. setRocket swaps to the missile pair
 * and turns on spinning in each update, while setActiveOff restores the wreckage pair and clears
 * the rocket flag. Exploding also leaves a scorch mark.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsCollisionLayers;
import com.talsadex.physics.PhysicsSimulation;

public class SmashedCar extends GroundCritter {

    final private static float SMASHED_CAR_WIDTH  = 100;
    final private static float SMASHED_CAR_HEIGHT  = 100;
    /**
     * 0.05 * 100 = 5 degrees, about 0.0873 rad, added on each update while in rocket mode.
     */
    final private static float ROCKET_ROTATION = 0.05f * 100 * MathUtils.degreesToRadians;


    private final Sprite mWreckage;
    private final Animation mWreckageAnimation;
    private final Sprite mRocket;
    private final Animation mRocketAnimation;

    private boolean mIsRocket = false;
    private float mAngle = 0;

    protected SmashedCar(final float x, final float y, final PhysicsSimulation physics) {
        super(x, y, SMASHED_CAR_WIDTH, SMASHED_CAR_HEIGHT, 0, 0, physics);

        this.mType = CritterType.SMASHED;



        Filter filter = new Filter();
        // Contacts happen only with critters and the ground.
        filter.categoryBits = PhysicsCollisionLayers.LAYER_SMASHEDCAR;
        filter.maskBits = PhysicsCollisionLayers.LAYER_CRITTER | PhysicsCollisionLayers.LAYER_GROUND;

        // Only the first fixture gets this filter and the sensor flag.
        this.getBody().getFixtureList().get(0).setFilterData(filter);

        this.getBody().getFixtureList().get(0).setSensor(true);


        mRocket = AssetHold.getAtlas().createSprite("missile");
        // Alpha 0, so the rocket sprite is fully transparent as created.
        mRocket.setColor(0,0,0,0f);
        mRocketAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("missile"), Animation.LOOP);


        mWreckage = AssetHold.getAtlas().createSprite("wreckage");
        mWreckageAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("wreckage"), Animation.LOOP);


        setAnimationAs(mWreckage, mWreckageAnimation);

        setActiveOn();
    }




    @Override
    public void updateLogic() {
        if (mIsRocket) {
            // The angle grows without wrapping; reset puts it back to 0.
            mAngle += ROCKET_ROTATION;
            setRotation(mAngle);
        }

        super.updateLogic();
    }

    @Override
    public void reset() {
        super.reset();
        this.getBody().setLinearVelocity(0f,0f);

        mAngle = 0;
    }

    @Override
    public void setActiveOn() {
        super.setActiveOn();
    }

    @Override
    public void setActiveOff() {
        // Restoring the wreckage pair before deactivating means the next activation starts as
        // wreckage, not as a rocket.
        setAnimationAs(mWreckage, mWreckageAnimation);
        super.setActiveOff();
        mIsRocket = false;
    }

    @Override
    public void crush() {

    }

    @Override
    public void explode() {
        super.explode();
        leaveScorchMark();

    }



    public void setRocket(boolean isRocket) {
        mIsRocket = isRocket;

        if (isRocket) {
            setAnimationAs(mRocket, mRocketAnimation);
        }
    }




}
