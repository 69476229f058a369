/*
 * A one-way flag: setArmyUnlocked() marks the army as unlocked, and the check stays satisfied
 * until reset() clears it.
 */
package com.talsadex.achievements;

public class ACArmyUnlocked extends AchievementCheck {

    private boolean mArmyUnlocked = false;

    public ACArmyUnlocked()
    {
        super(AchievementType.ARMY_UNLOCKED);
    }

    /**
     * Repeated calls change nothing.
     */
    public void setArmyUnlocked()
    {
        mArmyUnlocked = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mArmyUnlocked;
    }

    @Override
    public void reset()
    {
        mArmyUnlocked = false;
    }
}
