/*
 * Keeps the timestamps of the three most recent tank kills. The check is satisfied when there have
 * been at least three kills and the newest of those three is within three minutes of the oldest.
 */
package com.talsadex.achievements;

import com.talsadex.enemies.CarTank;
import com.talsadex.enemies.GroundCritter;

/**
 * Kill three tanks within 3 minutes!
 */
public class ACKillThreeTanks extends AchievementCheck {

    /**
     * 180000 ms.
     */
    private static final long THREE_MINUTES = 1000l * 60l * 3l;

    /**
     * Index 0 holds the newest kill time and index 2 holds the oldest of the last three.
     */
    private final long[] mTankKillTimes = new long[3];
    private int mTankCounter = 0;


    public ACKillThreeTanks()
    {
        super(AchievementType.KILL_THREE_TANKS);
    }

    public void checkTankKilled(GroundCritter gc)
    {
        // This is an exact class match, so subclasses of CarTank are not counted.
        final Class clazz = gc.getClass();
        if ( clazz == CarTank.class )
        {
            addTankDeath( System.currentTimeMillis() );
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return checkTanksKilled();
    }

    @Override
    public void reset()
    {
        mTankKillTimes[0] = 0l;
        mTankKillTimes[1] = 0l;
        mTankKillTimes[2] = 0l;
        mTankCounter = 0;

    }

    private boolean checkTanksKilled()
    {
        boolean result = false;
        // mTankCounter > 2 keeps the zero-filled slots from passing before three kills. For
        // example, kills at 0, 60000 and 150000 ms give [150000, 60000, 0], and 150000 - 0 <=
        // 180000 passes.
        if ( mTankCounter > 2 && mTankKillTimes[0] - mTankKillTimes[2] <= THREE_MINUTES )
        {
            result = true;
        }
        return result;
    }

    /**
     * Shifts every entry one slot toward the end, dropping the oldest, so that timeAt lands at
     * index 0.
     */
    private void addTankDeath( long timeAt )
    {
        mTankCounter++;
        final int size = mTankKillTimes.length;
        long passedValue = timeAt;
        for ( int i = 0; i < size; i++ )
        {
            final long tempVal = mTankKillTimes[i];
            mTankKillTimes[i] = passedValue;
            passedValue = tempVal;
        }
    }

}
