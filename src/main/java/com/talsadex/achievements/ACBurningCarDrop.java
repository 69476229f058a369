/*
 * A flag set by setCarPeopleHit(); isAcheivementSatisfied() returns it, so the check stays
 * satisfied from that call until reset().
 */
package com.talsadex.achievements;

/**
 * Achievement check for the burning car drop.
 */
public class ACBurningCarDrop extends AchievementCheck {

    private boolean mDroppedBurningCar = false;

    public ACBurningCarDrop()
    {
        super(AchievementType.DROP_BURNING_CAR_PEOPLE);
    }

    /**
     * The flag only ever goes from false to true here, so repeated calls have no further effect.
     */
    public void setCarPeopleHit()
    {
        mDroppedBurningCar = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mDroppedBurningCar;
    }

    @Override
    public void reset()
    {
        mDroppedBurningCar = false;
    }
}
