package com.talsadex.explosions;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.utils.Array;
import com.talsadex.enemies.GroundCritter;

/**
 * Provides the initial collision detection point for an explosion collision.
 * Only the explosion bounding box interacts with this class.
 */
public class ExplosionCallback implements QueryCallback {
    private final Array<GroundCritter> mCritterArray;

    protected ExplosionCallback(final Array<GroundCritter> theCritterArray) {
        mCritterArray = theCritterArray;
    }

    @Override
    public boolean reportFixture(Fixture fixture) {
        final Body bodyHit = fixture.getBody();
        for (int i = 0; i < mCritterArray.size; i++) {
            GroundCritter critter = mCritterArray.get(i);
            if (bodyHit == critter.getBody()) {
                critter.explode();
                break;
            }
        }
        // Returning true keeps the query going so every overlapping body is checked.
        return true;
    }
}
