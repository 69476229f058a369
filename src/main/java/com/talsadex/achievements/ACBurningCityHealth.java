/*
 * Reads the UFO's health once, on the first checkPassedAchievement() call where its x reaches the
 * start of the burning city, and remembers whether the health was above the threshold.
 */
package com.talsadex.achievements;

import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.ufo.MainUfo;

/**
 * When in the burning city, check if health > 80%
 */
public class ACBurningCityHealth extends AchievementCheck {

    /**
     * Compared with a strict greater-than, so health of 80.0 at the crossing fails and 80.5
     * passes.
     */
    private static final float HEALTH_THRESHOLD = 80f;

    private boolean mReachedBurningCity = false;

    private boolean mHasHighHealth = false;

    public ACBurningCityHealth()
    {
        super(AchievementType.BURNING_CITY_WITH_HEALTH);
    }

    public void checkPassedAchievement(MainUfo ufo)
    {
        // mReachedBurningCity makes this a one-shot test, so health changes after the crossing
        // never alter the result until reset().
        if ( !mReachedBurningCity && ufo.getX() >= BackgroundPositions.getStartOfBurningCity() )
        {
            if ( ufo.getHealth() > HEALTH_THRESHOLD )
            {
                mHasHighHealth = true;
            }
            mReachedBurningCity = true;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mHasHighHealth;
    }

    @Override
    public void reset()
    {
        mReachedBurningCity = false;
        mHasHighHealth = false;
    }
}
