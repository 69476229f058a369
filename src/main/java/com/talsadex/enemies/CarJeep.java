/*
 * An army car that a reset turns, at random, into a gun jeep or a missile jeep and sends toward a
 * random goal X. While a gun jeep is active it adds a fixed amount to a shared BulletCounter, and
 * it takes that amount away on deactivation. A missile jeep that has reached its firing spot
 * launches the shared Missile by chance on updates where that missile is idle. A static count,
 * shared by all jeeps, tracks how many are active. The constructor activates each jeep at once.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

import java.util.Random;

public class CarJeep extends CarArmy {
    //--------------------------
    // CONSTANTS
    //--------------------------
    private static final float CARARMY_WIDTH = 208.0f;
    private static final float CARARMY_HEIGHT = 135.0f;
    private static final float MINIMUM_X_POSITION = 104.0f;
    /**
     * This is a chance per updateLogic call, so a waiting missile jeep fires about once every 33
     * updates (1 / 0.03) on average.
     */
    private static final float MISSILE_SPAWN_CHANCE = 0.03f;
    private static final float TURRET_ROTATION = 1.5707964f;
    private static final float GUN_DAMAGE_PER_ITERATION = 0.025f;
    private static final int GRABBED_SCORE = 0;
    private static final int SMASHED_SCORE = 80;

    //--------------------------
    // VARIABLES
    //--------------------------
    // The X position that the car will stop before firing 
    private static final float MAXIMUM_X_POSITION = SpriteDraw.getWorldWidth() / 2.0f - 104.0f;
    private static int mNumActive = 0;

    // Jeep Type
    private enum JeepType {
        GUN, MISSILE
    }
    private JeepType mJeepType = JeepType.GUN;

    private final Missile mMissile;
    private final BulletCounter mBulletDamage;
    // Random number generator.
    private final Random mRandomGenerator;
    private Sprite mJeepRocket;
    private Animation mJeepRocketAnimation;
    private Sprite mJeepGun;
    private Animation mJeepGunAnimation;

    //--------------------------
    // CONSTRUCTION
    //--------------------------
    protected CarJeep(float X, MainUfo ufo, Missile missile, BulletCounter bulletDamage, PhysicsSimulation physics) {
        super(X, CARARMY_WIDTH, CARARMY_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, ufo, physics);
        mMissile = missile;
        mBulletDamage = bulletDamage;
        mRandomGenerator = new Random();
        // This replaces the PUNCHABLE_ONLY type that the CarArmy constructor set.
        mType = CritterType.CAR;
        
        // Sprites and Animations
        mJeepRocket = AssetHold.getAtlas().createSprite("jeepmissile");
        mJeepRocketAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("jeepmissile"), Animation.LOOP);
        mJeepGun = AssetHold.getAtlas().createSprite("jeep");
        mJeepGunAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("jeep"), Animation.LOOP);
        
        // The field initializer makes a new jeep a GUN type, so construction adds 0.025 to the
        // shared damage when a counter was supplied.
        setActiveOn();
    }

    public static int getNumActive() {
        return mNumActive;
    }

    //--------------------------
    // PUBLIC METHODS
    //--------------------------
    @Override
    public void updateLogic() {
        super.updateLogic();

        // Logic to determine if a missile should be fired.
        if (mJeepType == JeepType.MISSILE &&
                !mMissile.isActive() && getReadyToFire()) {
            fireMissileOnChance();
        }
    }

    @Override
    public void setActiveOn() {
        if (!isActive()) {
            mNumActive++;
        }
        super.setActiveOn();
        
        // The jeep type at activation decides whether this jeep adds bullet damage or shows the
        // rocket art.
        if (mJeepType == JeepType.GUN) {
            if (mBulletDamage != null) {
                mBulletDamage.addDamage(GUN_DAMAGE_PER_ITERATION);
            }
            setAnimationAs(mJeepGun, mJeepGunAnimation);
        } else {
            setAnimationAs(mJeepRocket, mJeepRocketAnimation);
        }
    }

    @Override
    public void setActiveOff() {
        if (isActive()) {
            mNumActive--;
            if (mNumActive < 0) {
                mNumActive = 0;
            }
        }
        super.setActiveOff();
        
        if (mJeepType == JeepType.GUN) {
            // BulletCounter clamps at zero, so this subtraction cannot push the summed damage
            // negative.
            mBulletDamage.subtractDamage(GUN_DAMAGE_PER_ITERATION);
        }

        // Both sprites are made fully transparent, whichever one was showing.
        mJeepGun.setColor(0.0f, 0.0f, 0.0f, 0.0f);
        mJeepRocket.setColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void reset() {
        super.reset();
        if (mMissile != null) {
            // Deactivating the shared missile on reset clears any missile left in flight, so the
            // missile check in updateLogic can pass again.
            mMissile.setActiveOff();
        }

        if (mRandomGenerator != null) {
            // Each reset is a fair coin flip between the missile and gun types.
            boolean usesMissiles = mRandomGenerator.nextBoolean();
            if (usesMissiles) {
                mJeepType = JeepType.MISSILE;
            } else {
                mJeepType = JeepType.GUN;
            }
        }
        // The goal is drawn uniformly between 104 and half the world width minus 104, and CarArmy
        // treats it as relative to the left screen edge.
        randomizeXPosition(MINIMUM_X_POSITION, MAXIMUM_X_POSITION);
    }

    //--------------------------
    // PRIVATE METHODS
    //--------------------------
    private void fireMissileOnChance() {
        if (mRandomGenerator.nextFloat() < MISSILE_SPAWN_CHANCE) {
            mMissile.setRotation(TURRET_ROTATION);
            // The missile starts at the jeep's x, offset 50 units in y, with the fixed turret
            // rotation set just before.
            mMissile.setPosistion(mX, mY + 50.0f);
            mMissile.setActiveOn();
        }
    }
}
