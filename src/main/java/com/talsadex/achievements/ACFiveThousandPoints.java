/*
 * Reads the live score from the ScoreCounter singleton on every check, so the class holds no state
 * of its own.
 */
package com.talsadex.achievements;

import com.talsadex.application.ScoreCounter;

/**
 * See if the player has got 5000 points.
 */
public class ACFiveThousandPoints extends AchievementCheck {

    public static final float POINTS_THRESHOLD = 5000f;

    public ACFiveThousandPoints()
    {
        super(AchievementType.FIVE_THOUSAND_POINTS);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        // The comparison is inclusive, so a score of exactly 5000 satisfies it.
        return ScoreCounter.getInstance().getScore() >= POINTS_THRESHOLD;
    }

    /**
     * Empty because there is no local state; the result depends only on the current score.
     */
    @Override
    public void reset()
    {

    }
}
