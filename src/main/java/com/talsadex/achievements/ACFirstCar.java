/*
 * Sets a flag the first time checkCarAbducted() sees a grabbed car; later calls cannot clear it,
 * and only reset() does.
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * Player abducted the first car
 */
public class ACFirstCar extends AchievementCheck {

    private boolean mCarAbducted = false;

    public ACFirstCar()
    {
        super(AchievementType.FIRST_CAR_ABDUCTED);
    }


    public void checkCarAbducted(GroundCritter gc)
    {
        final GroundCritter.CritterType critterType = gc.getType();
        // Both conditions must hold, so a car that is not grabbed, or a grabbed critter that is
        // not a car, leaves the flag unchanged.
        if ( critterType == GroundCritter.CritterType.CAR && gc.isGrabbed() )
        {
            mCarAbducted = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mCarAbducted;
    }

    @Override
    public void reset()
    {
        mCarAbducted = false;
    }
}
