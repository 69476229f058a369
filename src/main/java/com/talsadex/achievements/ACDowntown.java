/*
 * A flag set by downtownReached(); isAcheivementSatisfied() returns it, so the check stays
 * satisfied until reset().
 */
package com.talsadex.achievements;

public class ACDowntown extends AchievementCheck {

    private boolean mDownTownAreaReached = false;

    public ACDowntown()
    {
        super(AchievementType.DOWNTOWN_AREA);
    }

    /**
     * Repeated calls have no further effect.
     */
    public void downtownReached()
    {
        mDownTownAreaReached = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mDownTownAreaReached;
    }

    @Override
    public void reset()
    {
        mDownTownAreaReached = false;
    }
}
