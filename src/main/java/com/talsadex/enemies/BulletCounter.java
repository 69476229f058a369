package com.talsadex.enemies;

/**
 * Sums bullet damage from shooters and scales it by a modifier that grows on every logic tick.
 */
public class BulletCounter {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float ITERATION_DAMAGE_MODIFIER = 0.000033f;
    private static final float START_DAMAGE_MODIFIER = 1.0f;
    private static final float END_DAMAGE_MODIFIER = 4.0f;

    //--------------------------
    // VARIABLES
    //--------------------------
    // Starts at 0.0 to enforce that things are added to the counter.
    private float mBulletDamage = 0.0f;
    // Damage modifier increases over time.
    private float mDamageModifier = START_DAMAGE_MODIFIER;

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected BulletCounter() {

    }

    //--------------------------
    // PUBLIC METHODS
    //--------------------------

    /**
     * Returns the active damage
     * @return The damage that should be used against ufo.
     */
    public float getDamage() {
        // Stays zero until something calls addDamage. For example, a sum of 0.05 with a modifier
        // of 2.0 gives 0.1.
        return mBulletDamage * mDamageModifier;
    }

    public void updateLogic() {
        // Rises 0.000033 per call, so going from 1.0 to the 4.0 cap takes about 90,900 calls.
        mDamageModifier += ITERATION_DAMAGE_MODIFIER;
        if (mDamageModifier > END_DAMAGE_MODIFIER) {
            mDamageModifier = END_DAMAGE_MODIFIER;
        }
    }

    public void addDamage(float damage) {
        mBulletDamage += damage;
    }

    public void subtractDamage(float damage) {
        mBulletDamage -= damage;

        // Do not allow damage to count below 0.
        if (mBulletDamage < 0.0f) {
            mBulletDamage = 0.0f;
        }
    }

    /**
     * Clears the summed damage and returns the modifier to its start.
     */
    public void reset() {
        mBulletDamage = 0.0f;
        mDamageModifier = START_DAMAGE_MODIFIER;
    }

}
