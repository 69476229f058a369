/*
 * Satisfied once more than four minutes of wall-clock time have passed since the last reset(),
 * which records the start time.
 */
package com.talsadex.achievements;

/**
 * Have the player played for more than 4 minutes?
 */
public class ACPlayFourMinutes extends AchievementCheck {

    /**
     * 240000 ms; exactly 240000 ms elapsed is not enough.
     */
    public static final long FOUR_MINUTES_MILLISECONDS = 1000 * 60 * 4;

    private long startTime;
    private long currentTime;

    public ACPlayFourMinutes()
    {
        super(AchievementType.PLAY_FOUR_MINUTES);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        // The time is read on each check, so the result can turn true without any other call.
        currentTime = System.currentTimeMillis();
        return currentTime - startTime > FOUR_MINUTES_MILLISECONDS;
    }

    @Override
    public void reset()
    {
        startTime = System.currentTimeMillis();
    }
}
