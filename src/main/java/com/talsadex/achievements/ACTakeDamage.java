/*
 * Sums the damage reported through addDamage() and is satisfied once the running total goes
 * strictly above 900; reset() sets the total back to zero.
 */
package com.talsadex.achievements;

public class ACTakeDamage extends AchievementCheck
{

    private static final float DAMAGE_THRESHOLD = 900.0f;

    private float mDamage = 0;

    public ACTakeDamage()
    {
        super( AchievementType.TAKE_NINE_HUNDERED_DAMAGE );
    }

    /**
     * The value is not clamped, so a negative value lowers the total.
     */
    public void addDamage( float damage )
    {
        mDamage += damage;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mDamage > DAMAGE_THRESHOLD;
    }

    @Override
    public void reset()
    {
        mDamage = 0.0f;
    }
}
