/*
 * Base class for car critters: it tags each car with the CAR type, and its crush leads into
 * explode, which adds a scorch mark after the inherited explosion.
 */
package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public abstract class Car extends GroundCritter {
    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected Car(float x, float width, float height, int grabbedScore, int crushedScore, PhysicsSimulation physics) {
        super(x, width, height, grabbedScore, crushedScore, physics);
        mType = CritterType.CAR;
    }

    //--------------------------
    // PUBLIC METHODS
    //--------------------------
    @Override
    public void explode() {
        super.explode();
        leaveScorchMark();
    }

    @Override
    public void crush() {
        super.crush();
        // This is a virtual call, so a subclass that overrides explode decides what a crush
        // finally does.
        explode();
    }
}
