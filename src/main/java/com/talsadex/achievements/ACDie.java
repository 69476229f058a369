/*
 * A flag set by setDied(); the check stays satisfied until reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Achievement when the game is over!
 */
public class ACDie extends AchievementCheck {

    private boolean mDied = false;

    public ACDie()
    {
        super(AchievementType.DIE);
    }

    /**
     * Further calls leave the flag true.
     */
    public void setDied()
    {
        mDied = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mDied;
    }

    @Override
    public void reset()
    {
        mDied = false;
    }
}
