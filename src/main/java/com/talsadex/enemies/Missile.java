/*
 * A homing missile critter that steers toward the UFO on each update, turning at most a fixed step
 * per update and moving at a constant speed along its heading. Steering and the self-destruct
 * timer run only while it is active. After about 2000 ms it explodes and records a miss in an
 * achievement counter that every missile shares. reset restarts the timer and picks which side of
 * the UFO to approach from.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.math.MathUtils;
import com.talsadex.achievements.ACMissileMisses;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

public class Missile extends GroundCritter {

    final private static float MISSILE_DAMAGE = 7f;
    final private static float MISSILE_WIDTH  = 100;
    final private static float MISSILE_HEIGHT  = 25;
    final private static float LIVE_TIME_MS = 2000;
    final private static float MISSILE_SPEED = 20;
    final private static float CORRECTION_ROTATION_INCREMENT = 4f * MathUtils.degreesToRadians;



    /**
     * Static, so all missiles feed one miss counter.
     */
    final private static ACMissileMisses mMissileMisses = new ACMissileMisses();
    final private float mVelocity;
    final private MainUfo mUfo;


    /**
     * Kept between updates: mYAmount is only refreshed while the missile is below the UFO, so
     * above it the last vertical distance (initially 0) is reused.
     */
    private float mYAmount = 0f;
    private float mXAmount = 0f;
    private long mTimeAlive;
    /**
     * Stays false until reset runs, so a fresh missile aims 300 units to the right of the UFO.
     */
    private boolean mTargetSideLeft = false;



    protected Missile(final float x, final float y, final MainUfo ufo, final PhysicsSimulation physics) {
        super(x, y, MISSILE_WIDTH, MISSILE_HEIGHT, 0, 0, physics);
        setAnimationWithDefaultSize("missile");
        this.mType = CritterType.MISSILE;
        mVelocity = MISSILE_SPEED;
        this.mUfo = ufo;
        this.mTimeAlive = System.currentTimeMillis();

        getSprite().setOrigin(MISSILE_WIDTH/2, MISSILE_HEIGHT/2);

        // Heading comes only from setRotation and the velocity set in correctVelocity, so the body
        // must not spin from collisions.
        getBody().setFixedRotation(true);


        setActiveOn();
    }


    @Override
    public void updateLogic() {
        if (mActive) {
            super.updateLogic();
            correctVelocity(); // get the missile pointed at the target in a way that the missile can follow
            if (countdownToExplosion()) {
                super.explode();
            }
        }
    }


    @Override
    public void reset() {
        super.reset();
        this.mTimeAlive = System.currentTimeMillis();

        mTargetSideLeft = MathUtils.randomBoolean();
    }




    public float getDamage() {
        return MISSILE_DAMAGE;
    }



    private void correctVelocity() {

        boolean checkOffset = false;
        // if missile is below the ufo, add a little x difference to encourage missile to veer left or right
        if (this.mY < mUfo.getY())
            checkOffset = true;

        int xoffset = (mTargetSideLeft ? -300 : 300);

        float xOffsetApplied = (checkOffset ? xoffset : 0);

        if (checkOffset) {
            this.mYAmount =  mUfo.getY() - mY;
        }
        this.mXAmount =  mUfo.getX() - mX + xOffsetApplied;


        // angle towards the target in radians
        float destinationRotation = MathUtils.atan2(mYAmount, mXAmount);
        // correct rotation value for ease of use
        destinationRotation = (destinationRotation < 0 ? destinationRotation + MathUtils.PI2 : destinationRotation);


        // find appropiate rotation value unless it is the destination rotation
        float newRotation = mRotation;
        // Steps 4° (about 0.0698 rad) toward the target by plain numeric comparison, never across
        // the 0/2π seam. From 0 toward 0.5 the heading becomes 0.0698, and the next line leaves it
        // because 0.0698 is not above 0.5.
        newRotation = (newRotation < destinationRotation ? newRotation + CORRECTION_ROTATION_INCREMENT : newRotation);
        newRotation = (newRotation > destinationRotation ? newRotation - CORRECTION_ROTATION_INCREMENT : newRotation);

        setRotation(newRotation);

        // Speed is always 20 along the heading, e.g. a heading of π/2 gives a velocity of about
        // (0, 20).
        this.getBody().setLinearVelocity(mVelocity * MathUtils.cos(newRotation), mVelocity * MathUtils.sin(newRotation));

    }


    // self-destruction mechanism, incase the missile lost its target
    private boolean countdownToExplosion() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - this.mTimeAlive;

        // Strictly greater, so the missile lives just over 2000 ms from construction or its last
        // reset.
        if (elapsedTime > LIVE_TIME_MS) {
            mMissileMisses.setMissileMisses();

            return true;
        }
        return false;
    }

    @Override
    public void crush() {
        // Being crushed runs the base crush and also blows the missile up.
        super.crush();
        super.explode();
    }






}
