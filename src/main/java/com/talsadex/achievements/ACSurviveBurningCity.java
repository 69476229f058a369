package com.talsadex.achievements;

/**
 * For two minutes, make sure to survive in the burning city area
 */
public class ACSurviveBurningCity extends AchievementCheck {

    public static final long TWO_MINUTES_MILLISECONDS = 1000 * 60 * 2;

    private long startTime;
    private long currentTime;

    private boolean mStartTiming;


    public ACSurviveBurningCity()
    {
        super(AchievementType.SURVIVE_BURNING_CITY);
    }

    /**
     * The first call after reset() starts the clock; later calls leave it running.
     */
    public void setInBurningCity()
    {
        if ( !mStartTiming )
        {
            startTime = System.currentTimeMillis();
        }
        mStartTiming = true;
    }


    @Override
    public boolean isAcheivementSatisfied()
    {
        // Stays false until setInBurningCity(). After that it is true once more than 120000 ms
        // (1000 * 60 * 2) has passed since the first setInBurningCity().
        boolean result = false;

        if ( mStartTiming )
        {
            currentTime = System.currentTimeMillis();
            if ( currentTime - startTime > TWO_MINUTES_MILLISECONDS )
            {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void reset()
    {
        mStartTiming = false;
        startTime = System.currentTimeMillis();
    }
}
