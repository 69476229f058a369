/*
 * Sets a flag when checkSmashedHuman() receives a crushed crowd critter; the flag holds until
 * reset().
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * You have crushed some humans!
 */
public class ACSmashHuman extends AchievementCheck {

    private boolean mSmashedHuman = false;


    public ACSmashHuman()
    {
        super(AchievementType.CRUSH_HUMAN);
    }

    public void checkSmashedHuman(GroundCritter gc)
    {
        final GroundCritter.CritterType critterType = gc.getType();
        // Both tests must pass, so a crowd critter that is not yet crushed, or a crushed car,
        // leaves the flag unchanged.
        if ( critterType == GroundCritter.CritterType.CROWD && gc.isCrushed() )
        {
            mSmashedHuman = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mSmashedHuman;
    }

    @Override
    public void reset()
    {
        mSmashedHuman = false;
    }
}
