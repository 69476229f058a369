/*
 * Reads the ScoreCounter singleton's score at each check and keeps no state of its own.
 */
package com.talsadex.achievements;

import com.talsadex.application.ScoreCounter;

/**
 * See if the player has got 1000 points.
 */
public class ACThousandPoints extends AchievementCheck {

    public static final float POINTS_THRESHOLD = 1000f;

    public ACThousandPoints()
    {
        super(AchievementType.THOSUAND_POINTS);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        // The comparison is inclusive, so exactly 1000 points satisfies it.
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
