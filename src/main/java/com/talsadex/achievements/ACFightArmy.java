/*
 * Sets a flag when checkFoughtArmy() receives a tank, jeep or soldier critter; the flag holds
 * until reset().
 */
package com.talsadex.achievements;

import com.talsadex.enemies.CarJeep;
import com.talsadex.enemies.CarTank;
import com.talsadex.enemies.CrowdSoldier;
import com.talsadex.enemies.GroundCritter;

/**
 * Player fighting First army person
 */
public class ACFightArmy extends AchievementCheck {

    private boolean mFightArmy = false;

    public ACFightArmy()
    {
        super(AchievementType.KILLED_FIRST_ARMY_MAN);
    }

    public void checkFoughtArmy(GroundCritter gc)
    {
        Class clazz = gc.getClass();
        // This is an exact class comparison, so a subclass of CarTank, CarJeep or CrowdSoldier
        // does not match, and no other critter sets the flag.
        if (clazz == CarTank.class || clazz == CarJeep.class || clazz == CrowdSoldier.class)
        {
            mFightArmy = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mFightArmy;
    }

    @Override
    public void reset()
    {
        mFightArmy = false;
    }
}
