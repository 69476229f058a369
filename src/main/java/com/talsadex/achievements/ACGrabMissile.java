/*
 * Sets a flag when checkMissileCaught() receives a missile critter; the flag holds until reset().
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * Player grabbing the missile
 */
public class ACGrabMissile extends AchievementCheck {

    private boolean mMissileCaught = false;

    public ACGrabMissile()
    {
        super(AchievementType.CATCH_MISSILE);
    }

    public void checkMissileCaught(GroundCritter gc)
    {
        final GroundCritter.CritterType critterType = gc.getType();
        // Only the type is tested, not isGrabbed(), so passing any missile here sets the flag.
        if ( critterType == GroundCritter.CritterType.MISSILE )
        {
            mMissileCaught = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mMissileCaught;
    }

    @Override
    public void reset()
    {
        mMissileCaught = false;
    }
}
