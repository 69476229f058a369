/*
 * A rolling ground critter made fully bouncy, with restitution 1 on every fixture, and launched
 * leftward at 6 units while spinning at -6.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.talsadex.physics.PhysicsSimulation;

public class Tumbleweed extends GroundCritter {

    final private static float TUMBLEWEED_WIDTH  = 100;
    final private static float TUMBLEWEED_HEIGHT  = 100;
    final private static float TUMBLEWEED_VELOCITY = -6f;


    protected Tumbleweed(final float x, final PhysicsSimulation physics) {
        super(x, TUMBLEWEED_WIDTH, TUMBLEWEED_HEIGHT, 0, 0, physics);

       setBouncy(TUMBLEWEED_VELOCITY);

        setAnimationAs("ggm");
        // Rotates about a point a quarter of the height up, not about the centre.
        this.getSprite().setOrigin(TUMBLEWEED_WIDTH / 2, TUMBLEWEED_HEIGHT / 4);

        setActiveOn();
    }

    /**
     * Covers the fixtures present at call time. Both velocities use the same value, so -6 moves
     * the body left and spins it clockwise.
     */
    private void setBouncy(final float speed) {
        for (Fixture fixture : this.getBody().getFixtureList()) {
            fixture.setRestitution(1f);
        }
        this.getBody().setAngularVelocity(speed);
        this.getBody().setLinearVelocity(speed, 0);
    }
}
