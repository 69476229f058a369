/*
 * This check keeps no count of its own; it reports the flag set by setFiveAbductionsDone() until
 * reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Check as it says.
 */
public class ACFiveAbductions extends AchievementCheck {

    private boolean mFiveAbductions = false;

    public ACFiveAbductions()
    {
        super(AchievementType.FIVE_BEINGS_ABDUCTED);
    }

    /**
     * Repeated calls leave the flag true.
     */
    public void setFiveAbductionsDone()
    {
        mFiveAbductions = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mFiveAbductions;
    }

    @Override
    public void reset()
    {
        mFiveAbductions = false;
    }

}
