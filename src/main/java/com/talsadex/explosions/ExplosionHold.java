package com.talsadex.explosions;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.talsadex.enemies.GroundCritter;

/**
 * The explosion hold class provides a single access point to all explosions used by the game
 * engine.
 * This class is used to create the individual explosions, and hold onto their lifespan.
 */
public class ExplosionHold {
    // Constants and Objects
    private static final int NUMBER_OF_EXPLOSIONS = 4;
    /**
     * This is a fixed pool of NUMBER_OF_EXPLOSIONS, all sharing one callback and so one critter
     * array.
     */
    private final Array<Explosion> mExplosionList = new Array<Explosion>();
    private final World mWorld;
    private final ExplosionCallback mCallback;

    public ExplosionHold(final World theWorld, final Array<GroundCritter> theCritterArray) {
        mWorld = theWorld;
        mCallback = new ExplosionCallback(theCritterArray);
        createExplosions();
    }

    /**
     * Reset the animation time of all explosions.
     */
    public void reset() {
        // This only clears animation time. Active flags and the shared active count are left
        // unchanged.
        for (int i = 0; i < NUMBER_OF_EXPLOSIONS; i++) {
            mExplosionList.get(i).reset();
        }
    }

    /**
     * Single access point for explosions.
     * Run through all explosions till you find an inactive explosion.
     * @return The next inactive explosion, or null if all are active.
     */
    public Explosion getNextInactiveExplosion() {
        // Returns null when all four explosions are active, so callers must handle null.
        Explosion temp = null;
        for (int i = 0; i < NUMBER_OF_EXPLOSIONS; i++) {
            temp = mExplosionList.get(i);
            if (!temp.isActive()) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Call all the explosions update functions.
     * Run both its physics logic and drawing logic.
     */
    public void update() {
        for (int i = 0; i < NUMBER_OF_EXPLOSIONS; i++) {
            // Logic runs first, so an explosion that finishes this frame is not drawn. Time only
            // advances in updateGraphics, so logic sees the previous frame's time.
            mExplosionList.get(i).updateLogic();
            mExplosionList.get(i).updateGraphics();
        }
    }

    /**
     * Generate a predefined number of explosions.
     */
    private void createExplosions() {
        for (int i = 0; i < NUMBER_OF_EXPLOSIONS; i++) {
            final Explosion explosion = new Explosion(mWorld, mCallback);
            mExplosionList.add(explosion);
        }
    }
}
