/*
 * A flag set by setMissileMisses(); isAcheivementSatisfied() returns it until reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Did the player miss the missile?
 */
public class ACMissileMisses extends AchievementCheck {

    private boolean mMissileMisses = false;

    public ACMissileMisses()
    {
        super(AchievementType.MISSILE_MISSES);
    }

    /**
     * Repeated calls leave the flag true.
     */
    public void setMissileMisses()
    {
        mMissileMisses = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mMissileMisses;
    }

    @Override
    public void reset()
    {
        mMissileMisses = false;
    }
}
