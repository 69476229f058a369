/*
 * Flying enemy with a rotating dynamic body welded to a kinematic body. Velocity set on the
 * kinematic body moves the pair: the horizontal speed is copied over from the critter body, and a
 * vertical bob speed reverses whenever the height leaves the 285 to 315 band. It keeps a static
 * active count of its own alongside the base count. Crushing it also makes it explode.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.talsadex.physics.PhysicsSimulation;

public class Helicopter extends GroundCritter {

    private final Body mFlyBody;
    /**
     * Separate from GroundCritter's count; both go up and down together through the overrides
     * below.
     */
    public static int mNumActive = 0;
    private float mBobbingVelocity;
    private static final int SMASHED_SCORE = 50;
    private static final int GRABBED_SCORE = 0;
    private static final float HELICOPTER_HEIGHT = 100f;
    private static final float HELICOPTER_WIDTH = 100f;
    private static final float MAX_BOB_HEIGHT = 315f;
    private static final float MIN_BOB_HEIGHT = 285f;
    private static final float HELICOPTER_SPEED = 5f;
    private static final float BOB_SPEED = 1.5f;
    private static final float HELICOPTER_Y_POSITION = 300f;

    public static int getNumActive()
    {
        return mNumActive;
    }

    /**
     * The base constructor has already built the body at y = 300. The new helicopter ends up
     * active, moving and bobbing.
     */
    protected Helicopter(float x, PhysicsSimulation physics)
    {
        super(x, HELICOPTER_Y_POSITION, HELICOPTER_WIDTH, HELICOPTER_HEIGHT, GRABBED_SCORE,
                SMASHED_SCORE, physics);
        mType = CritterType.CAR;
        mBobbingVelocity = PhysicsSimulation.convertSpeedWorldPhysics(BOB_SPEED);
        setAnimationWithDefaultSize("helicopter");
        getBody().setFixedRotation(false);

        // The kinematic body must exist before setPosistion and setActiveOn run, because both
        // overrides use mFlyBody.
        mFlyBody = getAttachedFlyingBody();
        // This is still zero here, because the base constructor cleared the body's velocity.
        float xVelocity = getBody().getLinearVelocity().x;
        mFlyBody.setLinearVelocity(xVelocity, mBobbingVelocity);
        setPosistion(x, HELICOPTER_Y_POSITION);
        setActiveOn();
    }

    @Override
    public void setActiveOn()
    {
        // Checked before super.setActiveOn sets mActive; checking after it would never count the
        // switch.
        if(!isActive())
        {
            ++mNumActive;
        }
        super.setActiveOn();
        // Flipped helicopters fly at -5 world units, unflipped at +5.
        setHorizontalVelocity(isFlipped() ? -HELICOPTER_SPEED : HELICOPTER_SPEED);

        // The kinematic body carries the welded pair, so it takes the converted x velocity along
        // with the current bob velocity.
        float xVelocity = getBody().getLinearVelocity().x;
        mFlyBody.setLinearVelocity(xVelocity, mBobbingVelocity);
        mFlyBody.setActive(true);
    }

    @Override
    public void setActiveOff()
    {
        // Read before super.setActiveOff clears mActive, for the same reason as in setActiveOn.
        if(isActive())
        {
            --mNumActive;

            if(mNumActive < 0)
            {
                mNumActive = 0;
            }
        }
        // The base call adds the crush score, and the kinematic body is stopped and deactivated
        // afterwards.
        super.setActiveOff();
        mFlyBody.setActive(false);
        mFlyBody.setLinearVelocity(0f, 0f);
    }

    @Override
    public void dispose()
    {
        // The kinematic body is released with the critter body, whose weld goes with it.
        super.dispose();
        getWorld().destroyBody(mFlyBody);
    }

    @Override
    public void updateLogic()
    {
        super.updateLogic();
        doBobbing();
    }

    public void setXPosition(float x)
    {
        setPosistion(x, HELICOPTER_Y_POSITION);
    }

    @Override
    public void setPosistion(float x, float y)
    {
        float yConverted = y * PhysicsSimulation.WORLD_TO_PHYSICS;
        // The kinematic body is placed at the same converted point with its angle reset to zero.
        mFlyBody.setTransform(x * PhysicsSimulation.WORLD_TO_PHYSICS, yConverted, 0);
        super.setPosistion(x, y);
    }

    private void doBobbing()
    {
        // At 315 or above it heads down, and at 285 or below it heads up; between them the current
        // direction is kept. Starting at 300 moving up, it turns at 315 and again at 285.
        if(this.mY >= MAX_BOB_HEIGHT)
        {
            mBobbingVelocity = -PhysicsSimulation.convertSpeedWorldPhysics(BOB_SPEED);
            float xVelocity = mFlyBody.getLinearVelocity().x;
            mFlyBody.setLinearVelocity(xVelocity, mBobbingVelocity);
        }
        else if (this.mY <= MIN_BOB_HEIGHT)
        {
            mBobbingVelocity = PhysicsSimulation.convertSpeedWorldPhysics(BOB_SPEED);
            float xVelocity = mFlyBody.getLinearVelocity().x;
            mFlyBody.setLinearVelocity(xVelocity, mBobbingVelocity);
        }
    }

    /**
     * The kinematic body uses a default BodyDef and is welded with a default joint definition;
     * setPosistion later moves it to the critter's point.
     */
    private Body getAttachedFlyingBody()
    {
        BodyDef flyBodyDef = new BodyDef();
        flyBodyDef.type = BodyDef.BodyType.KinematicBody;
        Body flyBody = this.getWorld().createBody(flyBodyDef);

        WeldJointDef weldJoint = new WeldJointDef();
        weldJoint.bodyA = this.getBody();
        weldJoint.bodyB = flyBody;
        this.getWorld().createJoint(weldJoint);
        return flyBody;
    }

    /**
     * The crushed and exploded flags are both set, and the score is still added only once on
     * deactivation.
     */
    @Override
    public void crush()
    {
        super.crush();
        explode();
    }
}
