/*
 * A car critter that drives at a fixed speed in the direction it faces and keeps a count, shared
 * by all ambulances, of how many are active. It also exposes a constant health reward for other
 * code to read. The constructor activates each new ambulance at once.
 */
package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public class CarAmbulance extends Car {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float CAR_SPEED = 4.8f;
    private static final float HEALTH_REWARD = 45.0f;
    private static final int GRABBED_SCORE = 0;
    private static final int SMASHED_SCORE = 50;
    private static float CARAMBULANCE_WIDTH = 109.0f;
    private static float CARAMBULANCE_HEIGHT = 52.0f;

    //--------------------------
    // VARIABLES
    //--------------------------
    private static int mNumActive = 0;

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected CarAmbulance(float x, PhysicsSimulation physics) {
        super(x, CARAMBULANCE_WIDTH, CARAMBULANCE_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
        setAnimationWithDefaultSize("ambulance");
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
        // The isActive check stops the shared count from rising twice if setActiveOn runs on an
        // ambulance that is already active.
        if (!isActive()) {
            mNumActive++;
        }
        super.setActiveOn();
        // Velocity follows the flip state, so a flipped ambulance moves at -4.8 and any other at
        // +4.8.
        setHorizontalVelocity(isFlipped() ? -CAR_SPEED : CAR_SPEED);
    }

    @Override
    public void setActiveOff() {
        if (isActive()) {
            mNumActive--;
            // This keeps the shared count from ever being reported as negative.
            if (mNumActive < 0) {
                mNumActive = 0;
            }
        }
        super.setActiveOff();
    }

    @Override
    public void reset() {
        super.reset();
    }

    public static float getHealthReward() {
        return HEALTH_REWARD;
    }
}
