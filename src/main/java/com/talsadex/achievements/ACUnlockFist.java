/*
 * A flag set by setFistUnlocked(); isAcheivementSatisfied() returns it until reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Unlocked the fist!
 */
public class ACUnlockFist extends AchievementCheck {

    private boolean mFistUnlocked = false;

    public ACUnlockFist()
    {
        super(AchievementType.UNLOCK_FIST);
    }

    /**
     * Repeated calls leave the flag true.
     */
    public void setFistUnlocked()
    {
        mFistUnlocked = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mFistUnlocked;
    }

    @Override
    public void reset()
    {
        mFistUnlocked = false;
    }
}
