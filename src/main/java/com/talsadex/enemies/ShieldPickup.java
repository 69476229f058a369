/*
 * A pickup critter tagged PICKUP. reset clears any leftover velocity, and explode is overridden to
 * do nothing for it.
 */
package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public class ShieldPickup extends GroundCritter {

    final private static float SHIELDPICKUP_WIDTH  = 100;
    final private static float SHIELDPICKUP_HEIGHT  = 100;


    protected ShieldPickup(final float x, final float y, final PhysicsSimulation physics) {
        super(x, y, SHIELDPICKUP_WIDTH, SHIELDPICKUP_HEIGHT, 0, 0, physics);

        setAnimationWithDefaultSize("shield");

        this.mType = CritterType.PICKUP;
        setActiveOn();


    }


    @Override
    public void reset() {
        super.reset();
        // Zeroed after the base reset so a reused pickup starts at rest.
        this.getBody().setLinearVelocity(0f,0f);

    }

    @Override
    public void setActiveOn() {
        super.setActiveOn();
    }

    @Override
    public void explode() {

    }


}
