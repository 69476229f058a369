/*
 * Sets a flag when checkSmashedCar() receives a crushed car; the flag stays set until reset().
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * Smashed a car
 */
public class ACSmashCar extends AchievementCheck {

    private boolean mSmashedCar = false;


    public ACSmashCar()
    {
        super(AchievementType.SMASH_CAR);
    }

    public void checkSmashedCar(GroundCritter gc)
    {
        final GroundCritter.CritterType critterType = gc.getType();
        // Both a CAR type and isCrushed() are needed, so an uncrushed car or a crushed crowd
        // critter leaves the flag unchanged.
        if ( critterType == GroundCritter.CritterType.CAR && gc.isCrushed() )
        {
            mSmashedCar = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mSmashedCar;
    }

    @Override
    public void reset()
    {
        mSmashedCar = false;
    }
}
