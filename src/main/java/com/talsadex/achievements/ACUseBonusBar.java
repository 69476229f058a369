/*
 * A flag set by setBonusTriggered(); isAcheivementSatisfied() returns it until reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Player used the Bonus bar
 */
public class ACUseBonusBar extends AchievementCheck {

    private boolean mUsedBonusBar = false;

    public ACUseBonusBar()
    {
        super(AchievementType.USE_BONUS_BAR);
    }

    /**
     * Repeated calls leave the flag true.
     */
    public void setBonusTriggered()
    {
        mUsedBonusBar = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mUsedBonusBar;
    }

    @Override
    public void reset()
    {
        mUsedBonusBar = false;
    }
}
