/*
 * Sets a flag when checkPunchedMissile() receives a missile critter; the check stays satisfied
 * until reset().
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * Has GGM punched the missile?
 */
public class ACPunchMissile extends AchievementCheck {

    private boolean mPunchMissile = false;

    public ACPunchMissile()
    {
        super(AchievementType.PUNCH_MISSILE);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mPunchMissile;
    }

    @Override
    public void reset()
    {
        mPunchMissile = false;
    }

    public void checkPunchedMissile(GroundCritter returnedCritter)
    {
        // Only the critter type is tested, so any missile passed here sets the flag regardless of
        // its other state.
        if ( returnedCritter.getType() == GroundCritter.CritterType.MISSILE )
        {
            mPunchMissile = true;
        }
    }
}
