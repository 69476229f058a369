/*
 * Routes Box2D begin-contact events to game reactions: the claw grabbing or crushing critters,
 * missiles exploding on the ground or the UFO, and smashed cars striking other things.
 * beginContact tries three handlers in order (claw, missile, smashed car) and stops at the first
 * that returns true. Each handler identifies participants by comparing the contact's two fixture
 * bodies with the bodies of the shared critter list, the UFO, the claw and the ground. A nested
 * HealthCounter lowers the multiplier applied to crowd-grab health each time reduceHealthPickup
 * runs, and reset restores it.
 */
package com.talsadex.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Array;
import com.talsadex.achievements.ACBurningCarDrop;
import com.talsadex.achievements.ACGrabMissile;
import com.talsadex.achievements.ACPunchMissile;
import com.talsadex.enemies.CarAmbulance;
import com.talsadex.enemies.CarTank;
import com.talsadex.enemies.CarTransport;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.enemies.Helicopter;
import com.talsadex.enemies.Missile;
import com.talsadex.enemies.SmashedCar;
import com.talsadex.ufo.MainClaw;
import com.talsadex.ufo.MainUfo;

public class PhysicsContactListener implements ContactListener
{
    /**
     * Achievement trackers, notified from the claw and smashed-car handlers.
     */
    private final ACPunchMissile    mACPunchMissile = new ACPunchMissile();
    private final ACBurningCarDrop  mACBurningCarDrop = new ACBurningCarDrop();
    private final ACGrabMissile     mACGrabMissile = new ACGrabMissile();
    private final HealthCounter     mHealthCounter = new HealthCounter();
    /**
     * The list is held by reference, so critters the caller adds or removes later are seen by the
     * lookups.
     */
    private final Array<GroundCritter> mCritterList;

    private final MainUfo mUfo;
    private final MainClaw mClaw;
    private final Body mGround;

    public PhysicsContactListener(Array<GroundCritter> critterList, MainUfo ufo, Body ground)
    {
        mCritterList = critterList;
        mUfo = ufo;
        // The claw is captured once here; every claw check compares against this object's physics
        // body.
        mClaw = ufo.getClaw();
        mGround = ground;
    }

    @Override
    public void beginContact(Contact contact) {
        // if a check handled the contact, stop; otherwise try the next check
        boolean result = applyClawCritterContact(contact);

        // Claw contacts are checked first, so a claw-critter contact that gets handled never
        // reaches the missile or smashed-car checks.
        if(!result)
        {
            result = applyMissileAllContact(contact);
            if(!result)
            {
                result = applySmashedCarAllContact(contact);
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    public void reset() {
        mHealthCounter.reset();
    }

    public void reduceHealthPickup() {
        mHealthCounter.update();
    }


    private boolean isClawInContact(Contact contact)
    {
        // A contact is matched by body identity on either side, since Box2D does not order
        // fixtures A and B.
        if(contact.getFixtureA().getBody() == mClaw.getPhysicsBody() ||
                contact.getFixtureB().getBody() == mClaw.getPhysicsBody() ){
            return true;
        }

        return false;
    }

    private boolean isUfoInContact(Contact contact) {
        if(contact.getFixtureA().getBody() == mUfo.getPhysicsBody() ||
                contact.getFixtureB().getBody() == mUfo.getPhysicsBody()) {
            return true;
        }

        return false;
    }

    private boolean isGroundInContact(Contact contact)
    {
        if(contact.getFixtureA().getBody() == mGround ||
                contact.getFixtureB().getBody() == mGround ){
            return true;
        }
        return false;
    }

    private GroundCritter getCritterInContact(Contact contact)
    {
        GroundCritter temp = null;


        // A linear search returns the first listed critter whose body matches either fixture; if
        // both fixtures are critters, list order decides which one is returned.
        for(int i=0; i<mCritterList.size; i++)
        {
            temp = mCritterList.get(i);
            if(contact.getFixtureA().getBody() == temp.getBody() ||
                    contact.getFixtureB().getBody() ==  temp.getBody())
            {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns null for any body not in the critter list, such as the ground, UFO or claw; the
     * smashed-car handler relies on this.
     */
    private GroundCritter getCritterFromFixture(Fixture fixture)
    {
        GroundCritter temp = null;
        // @TODO switch to an iterator
        for(int i=0; i<mCritterList.size; i++)
        {
            temp = mCritterList.get(i);
            if(fixture.getBody() == temp.getBody())
            {
                return temp;
            }
        }
        return null;
    }


    private boolean applyClawCritterContact(Contact contact)
    {
        if(isClawInContact(contact))
        {
            GroundCritter returnedCritter = getCritterInContact(contact);
            if(returnedCritter != null)
            {
                // A claw that already holds something ignores the contact and returns false,
                // letting the later handlers try.
                if(!mClaw.hasGrabbed())
                {
                    // open claw grabs crowds, cars, missiles and pickups
                    if (mClaw.getClawState() == MainClaw.ClawState.CLAW_OPEN)
                    {
                        if (returnedCritter.getType() == GroundCritter.CritterType.CROWD)
                        {
                            returnedCritter.grab();
                            mClaw.grabCrowds();
                            mClaw.setLastGrabbed(returnedCritter);
                            // Health gained is grabbed health times the current multiplier:
                            // grabbed health 10 at the starting 2.0 gives 20, and at the floor of
                            // 0.25 gives 2.5.
                            mUfo.addHealth(returnedCritter.getGrabbedHealth() * mHealthCounter.getMultiplier());
                            return true;
                        } else if (returnedCritter.getType() == GroundCritter.CritterType.CAR
                            || returnedCritter.getType() == GroundCritter.CritterType.MISSILE)
                        {
                            returnedCritter.grab();
                            mClaw.grabCars();
                            mClaw.setLastGrabbed(returnedCritter);
                            // Lets the grab-missile achievement inspect the caught critter; it is
                            // called for cars as well as missiles.
                            mACGrabMissile.checkMissileCaught(returnedCritter);
                            // ambulances reward health
                            if(returnedCritter instanceof CarAmbulance)
                            {
                                mUfo.addHealth(CarAmbulance.getHealthReward());
                            }
                            return true;
                        } else if (returnedCritter.getType() == GroundCritter.CritterType.PICKUP)
                        {
                            returnedCritter.grab();
                            mUfo.activateShield();
                            // Pickups use the crowd grab on the claw, but they grant a shield
                            // instead of health.
                            mClaw.grabCrowds();
                            mClaw.setLastGrabbed(returnedCritter);
                            return true;
                        }
                    } else if (mClaw.getClawState() == MainClaw.ClawState.CLAW_WRECKING_BALL)
                    {
                        // prevent double crushing
                        if(!mClaw.hasCrushed())
                        {
                            // ambulances reward health
                            if(returnedCritter instanceof CarAmbulance)
                            {
                                mUfo.addHealth(CarAmbulance.getHealthReward());
                            }
                            else if(returnedCritter.getType() == GroundCritter.CritterType.PICKUP)
                            {
                                mUfo.activateShield();
                            }
                            // Crush and achievement steps run for every critter type; only
                            // ambulances and pickups add a bonus before them.
                            returnedCritter.crush();
                            mClaw.crushCritter();
                            mClaw.setLastCrushed(returnedCritter);
                            mACPunchMissile.checkPunchedMissile(returnedCritter);
                            return true;
                        }
                    }
                }
            }

        }

        return false;
    }

    private boolean applySmashedCarAllContact(Contact contact)
    {
        // Either side resolves to null when its body is not a critter, for example the ground.
        GroundCritter critter1 = getCritterFromFixture(contact.getFixtureA());
        GroundCritter critter2 = getCritterFromFixture(contact.getFixtureB());

        SmashedCar smashedCar = null;
        GroundCritter critterToBreak = null;

        // Each branch picks the SmashedCar side by exact class equality, so subclasses do not
        // qualify; critterToBreak becomes the other side and is null when that side is not a
        // critter.
        if(critter1 == null && critter2 != null)
        {
            if(critter2.getClass() == SmashedCar.class)
            {
                smashedCar = (SmashedCar)critter2;
                critterToBreak = critter1;
            }
        }
            else if(critter1 != null && critter2 == null)
        {

            if(critter1.getClass() == SmashedCar.class)
            {
                smashedCar = (SmashedCar)critter1;
                critterToBreak = critter2;
            }
        }
        else   if(critter1 == null && critter2 == null)
        {
            /// do nothing
        }
        else
            {
            // When both sides are critters and both are SmashedCar, critter1 is treated as the
            // smashed car.
            if(critter1.getClass() == SmashedCar.class)
            {
                smashedCar = (SmashedCar)critter1;
                critterToBreak = critter2;
            }
            else if(critter2.getClass() == SmashedCar.class)
            {
                smashedCar = (SmashedCar)critter2;
                critterToBreak = critter1;
            }
        }
        if(smashedCar != null)
        {
            //something else hit it
            if (smashedCar != critterToBreak)
            {
                // smashed car against crowd
                if (critterToBreak != null && critterToBreak.getType() == GroundCritter.CritterType.CROWD)
                {
                    // Hitting a crowd only records the achievement; the car does not explode here.
                    mACBurningCarDrop.setCarPeopleHit();
                    return true;
                }
                // smashed car on the ground
                else if (isGroundInContact(contact))
                {
                    smashedCar.explode();
                    return true;
                }
                // smashed car against a tank
                else if (critterToBreak != null && critterToBreak.getClass() == CarTank.class)
                {
                    smashedCar.explode();
                    critterToBreak.crush();
                    return true;
                }
                // smashed car against a transport
                else if (critterToBreak instanceof CarTransport)
                {
                    smashedCar.explode();
                    critterToBreak.crush();
                    return true;
                }
                // smashed car against a helicopter
                else if (critterToBreak instanceof Helicopter)
                {
                    smashedCar.explode();
                    critterToBreak.crush();
                    return true;
                }
            }

        }
        return false;
    }

    private boolean applyMissileAllContact(Contact contact)
    {
        // A missile touching the ground explodes without harming anything.
        if(isGroundInContact(contact))
        {
            GroundCritter returnedCritter = getCritterInContact(contact);
            if(returnedCritter != null)
            {
                if(returnedCritter.getType() == GroundCritter.CritterType.MISSILE)
                {
                    Missile temp = (Missile)returnedCritter;
                    temp.explode();
                    return true;
                }
            }
        }

        if(isUfoInContact(contact))
        {
            GroundCritter returnedCritter = getCritterInContact(contact);
            if(returnedCritter != null)
            {
                if(returnedCritter.getType() == GroundCritter.CritterType.MISSILE)
                {
                    Missile temp = (Missile)returnedCritter;
                    temp.explode();
                    // Damage comes from the missile itself after it explodes on the UFO.
                    mUfo.applyDamage(temp.getDamage());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A health multiplier that decays by a fixed step per update and is clamped at a floor.
     */
    class HealthCounter
    {
        private final float startMultiplier = 2.0f;
        private final float endMultiplier = 0.25f;
        /**
         * Going from 2.0 to 0.25 is 1.75 / 0.000073 ≈ 23,973 update calls before the floor is
         * reached.
         */
        private final float deltaIteration = 0.000073f;

        private float multiplier = startMultiplier;

        HealthCounter()
        {

        }
        public void update()
        {
            multiplier -= deltaIteration;
            if(multiplier < endMultiplier)
            {
                multiplier = endMultiplier;
            }
        }

        public float getMultiplier()
        {
           return multiplier;
        }
        public void reset()
        {
            multiplier = startMultiplier;
        }
    }



}
