/*
 * A ground decal that does not collide: it sits 30 units below its computed position, its physics
 * body is switched off on activation, and crushing or exploding it does nothing.
 */
package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public class Imprint extends GroundCritter {

    final private static float IMPRINT_WIDTH  = 100;
    final private static float IMPRINT_HEIGHT  = 100;


    protected Imprint(final float x, final PhysicsSimulation physics) {
        super(x, IMPRINT_WIDTH, IMPRINT_HEIGHT, 0, 0, physics);

        this.setAnimationWithDefaultSize("imprint");
        this.setPosistion(this.getX(), this.getY() - 30f);
        this.setActiveOn();
    }



    @Override
    public void setActiveOn() {
        super.setActiveOn();
        // Disabling the body keeps the imprint out of the physics simulation while its sprite
        // stays.
        this.getBody().setActive(false);
        this.getSprite().setScale(1.1f);
    }

    @Override
    public void crush() {

    }

    @Override
    public void explode() {

    }


}
