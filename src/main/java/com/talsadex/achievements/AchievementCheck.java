/*
 * Base class for all checks: each constructor registers its instance with the AchievementHold
 * singleton, and checkAchievementUnlocked() reports an unlock there once the check is available,
 * still locked and satisfied.
 */
package com.talsadex.achievements;

public abstract class AchievementCheck
{

    //  locked by default
    private boolean mLocked = true;
    private boolean mAvailable = false;
    private final AchievementType mName;

    public AchievementCheck( AchievementType name )
    {
        mName = name;
        AchievementHold.getInstance().addAC( this );
    }

    /**
     * Also clears availability, so setAvailable() must be called again before this check can
     * unlock.
     */
    public void lock()
    {
        mLocked = true;
        mAvailable = false;
    }

    public boolean isLocked()
    {
        return mLocked;
    }

    public AchievementType getType()
    {
        return mName;
    }

    public void checkAchievementUnlocked()
    {
        // Because of short-circuit evaluation, isAcheivementSatisfied() runs only for locked,
        // available checks. Clearing mLocked afterwards means the unlock is reported only once
        // until lock() is called.
        if ( mLocked && mAvailable && isAcheivementSatisfied() )
        {
            AchievementHold.getInstance().unlockAchievement( mName );
            mLocked = false;
        }
    }

    public void setAvailable()
    {
        mAvailable = true;
    }

    public abstract boolean isAcheivementSatisfied();

    public abstract void reset();

}
