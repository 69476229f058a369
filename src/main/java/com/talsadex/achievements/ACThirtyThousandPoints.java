/*
 * Reads the ScoreCounter singleton's score at each check and keeps no state of its own.
 */
package com.talsadex.achievements;

import com.talsadex.application.ScoreCounter;

/**
 * See if the player has got 30000 points.
 */
public class ACThirtyThousandPoints extends AchievementCheck {

    public static final float POINTS_THRESHOLD = 30000f;

    public ACThirtyThousandPoints()
    {
        super(AchievementType.THIRTY_THOUSAND_POINTS);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        // The comparison is inclusive, so exactly 30000 points satisfies it.
        return ScoreCounter.getInstance().getScore() >= POINTS_THRESHOLD;
    }

    /**
     * Empty because the result depends only on the current score.
     */
    @Override
    public void reset()
    {

    }
}
