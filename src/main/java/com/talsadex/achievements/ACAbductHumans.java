/*
 * Counts abductions of grabbed crowd critters and reports the achievement once that count goes
 * past the threshold; reset() sets the count back to zero.
 */
package com.talsadex.achievements;

import com.talsadex.enemies.GroundCritter;

/**
 * Checks if more than 50 humans have been abducted
 */
public class ACAbductHumans extends AchievementCheck {

    /**
     * Strictly exceeded, so 51 qualifying abductions are needed.
     */
    private static final int HUMAN_THRESHOLD = 50;

    private int mHumansAbducted = 0;

    public ACAbductHumans()
    {
        super(AchievementType.FIFTY_HUMANS_ABDUCTED);
    }

    /**
     * Each call with a grabbed CROWD critter adds one, so the same critter passed twice is counted
     * twice.
     */
    public void checkHumanAbducted(GroundCritter gc)
    {
        final GroundCritter.CritterType critterType = gc.getType();
        if ( critterType == GroundCritter.CritterType.CROWD && gc.isGrabbed() )
        {
            mHumansAbducted++;
        }
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mHumansAbducted > HUMAN_THRESHOLD;
    }

    @Override
    public void reset()
    {
        mHumansAbducted = 0;
    }
}
