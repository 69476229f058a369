/*
 * A flag set by setGGMHasHealed(); isAcheivementSatisfied() returns it until reset() clears it.
 */
package com.talsadex.achievements;

/**
 * Have you got health on board?
 */
public class ACHasHealth extends AchievementCheck {

    /**
     * Public, so code outside the class can read or write it directly without going through the
     * setter.
     */
    public boolean mHasHealed = false;

    public ACHasHealth()
    {
        super(AchievementType.REVEAL_YOU_HAVE_HEALTH);
    }

    public void setGGMHasHealed()
    {
        mHasHealed = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mHasHealed;
    }

    @Override
    public void reset()
    {
        mHasHealed = false;
    }
}
