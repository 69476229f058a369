package com.talsadex.enemies;

import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

import java.util.Random;

/**
 * Army vehicle that starts at its own speed and blends toward the world speed. Once it reaches its
 * random goal, it moves at world speed and is ready to fire.
 */
public abstract class CarArmy extends Car {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float DEFAULT_ARMY_CAR_SPEED = 10.0f;

    // The realtive point where turrets will fire
    private float mGoalX;
    // The relative point where the car spawned.
    private float mStartX;
    // Random Generator
    private final Random mRandomGen = new Random();
    // True if the car has made it to it's goal spot
    private boolean mReadyToFire = false;
    // if true, the car wont accept new directions from the application.
    private boolean mVariableVelocity = true;

    protected final MainUfo mUfo;
    private final float mInitialSpeed;
    private float mSpeed;

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected CarArmy(float X, float width, float height, float initialSpeed, int grabbedScore, int crushedScore,
                      MainUfo ufo, PhysicsSimulation physics) {
        super(X, width, height, grabbedScore, crushedScore, physics);
        // Only this constructor sets a starting velocity. The other leaves velocity to the
        // superclass.
        setHorizontalVelocity(DEFAULT_ARMY_CAR_SPEED);
        mUfo = ufo;
        mInitialSpeed = initialSpeed;
        mSpeed = mInitialSpeed;
        // Subclasses may replace this type after construction.
        mType = CritterType.PUNCHABLE_ONLY;
    }

    protected CarArmy(float X, float width, float height,
                      int grabbedScore, int crushedScore,
                      MainUfo ufo, PhysicsSimulation physics) {
        super(X, width, height, grabbedScore, crushedScore, physics);
        mUfo = ufo;
        mInitialSpeed = DEFAULT_ARMY_CAR_SPEED;
        mSpeed = mInitialSpeed;
        mType = CritterType.PUNCHABLE_ONLY;
        mVariableVelocity = true;
    }

    //--------------------------
    // PUBLIC METHODS
    //--------------------------
    @Override
    public void setFlipped(boolean flipped) {
        super.setFlipped(flipped);
        if (flipped) {
            // mInitialSpeed is the magnitude, and the flip sets its sign.
            mSpeed = -mInitialSpeed;
        } else {
            mSpeed = mInitialSpeed;
        }
    }

    @Override
    public void updateLogic() {
        if (isActive()) {
            super.updateLogic();
            
            // Logic to ensure that the turrets will fire at the right time.
            if (mVariableVelocity) {
                // mGoalX is relative to the left screen edge. It is recomputed each tick because
                // that edge moves.
                final float goalWorldX = mGoalX + GhastlyGreyMatterApplication.getScreenEdgeLeft();
                if (!mReadyToFire) {
                    // Blending stops once the car is ready to fire.
                    levelSpeed(goalWorldX);
                }
                // Car is posistioned right
                float epsilon = (goalWorldX - mStartX) * 0.1f;
                if ((mX >= (goalWorldX - epsilon) && mSpeed > 0.0f) ||
                        (mX <= (goalWorldX - epsilon) && mSpeed < 0.0f)) {
                    mReadyToFire = true;
                    // From here on the car is set to world speed on every tick.
                    setHorizontalVelocity(GhastlyGreyMatterApplication.getHorizontalSpeed());
                }
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Captured after super.reset, so blending is measured from the position the reset leaves.
        mStartX = mX;
        mReadyToFire = false;
    }

    @Override
    public void explode() {
        super.explode();
        leaveScorchMark();
    }

    @Override
    public void setActiveOff() {
        super.setActiveOff();
        // Restores the unsigned speed and variable velocity, ready for the next use.
        mSpeed = mInitialSpeed;
        mVariableVelocity = true;
    }

    @Override
    public void crush() {
        super.crush();
        explode();
    }

    //--------------------------
    // PROTECTED METHODS
    //--------------------------

    /**
     * Randomizes the X position such that it is within the set parameters.
     *
     * @param minGoalX The relative minimum X position that this vehicle can travel to.
     * @param maxGoalX The relative maximum X position that this vicle can travel to.
     */
    protected void randomizeXPosition(float minGoalX, float maxGoalX) {
        // The goal is uniform in [minGoalX, maxGoalX), because nextFloat returns [0, 1).
        float rand_point = mRandomGen.nextFloat() * (maxGoalX - minGoalX);
        mGoalX = rand_point + minGoalX;
    }

    protected boolean getReadyToFire() {
        return mReadyToFire;
    }

    /**
     * Sets the velocity on the car such that it reaches world velocity at
     * the goalWorldX.
     *
     * @param goalWorldX The X position that the car must be at when it
     *                   reaches world velocity.
     */
    protected void levelSpeed(float goalWorldX) {
        // percent is the share of the start-to-goal distance covered. With start 100, goal 600 and
        // x 350 it is 0.5. With world speed 4 and mSpeed 10, the new velocity is -6*0.5+10 = 7.
        final float percent = (mX - mStartX) / (goalWorldX - mStartX);
        final float velocityDifference = GhastlyGreyMatterApplication.getHorizontalSpeed() - mSpeed;
        final float newVelocity = (velocityDifference * percent) + mSpeed;
        setHorizontalVelocity(newVelocity);
    }

    /**
     * Determines if the speed will be changeable.  true means that this car wont accept
     * new velocities from the application.
     *
     * @param toggle Whether or not the speed is variable or the same as the application speed.
     */
    protected void setVariableVelocity(boolean toggle) {
        mVariableVelocity = toggle;
    }

}
