/*
 * Builds a crowd-type ground critter drawn with a looping atlas animation. It also keeps a
 * class-wide count of active cows, which changes only when an activation call actually flips the
 * state, before the parent's own handling runs.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.physics.PhysicsSimulation;

/**
 * A Cow. Not much else to say.... other than it goes 'moo'
 */
public class Cow extends GroundCritter {
    
    private static final int GRABBED_SCORE = 5;
    private static final int SMASHED_SCORE = 30;
    
    private static final float COW_WIDTH = 120f;
    private static final float COW_HEIGHT = 56f;
    
    /**
     * Shared by every Cow instance and read through getNumActive, so it counts cows across the
     * whole game rather than per object.
     */
    private static int mNumActive = 0;
    
    public static int getNumActive() {
        return mNumActive;
    }

    private final Animation mAnimation;
    private final Sprite mSprite;
    
    protected Cow(final float posx, final PhysicsSimulation physicsSim) {
        super(posx, COW_WIDTH, COW_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physicsSim);
        
        mType = CritterType.CROWD;
    
        mSprite = AssetHold.getAtlas().createSprite("cows");
        // Each frame shows for about 0.104 s, so the cows regions cycle at roughly 9.6 frames per
        // second.
        mAnimation = new Animation(0.10416667f, AssetHold.getAtlas().findRegions("cows"), Animation.LOOP);
        
        setAnimationAs(mSprite, mAnimation);
        
        // Activating here increments the shared count; CritterHold later switches every active
        // critter off, which brings it back down.
        setActiveOn();
    } 
    
    @Override
    public void setActiveOn() {
        // Checking before delegating keeps a repeated setActiveOn on an already active cow from
        // counting it twice.
        if (isActive() == false) {
            mNumActive++;
        }
        super.setActiveOn();
    }
    
    @Override
    public void setActiveOff() {
        if (isActive() == true) {
            --mNumActive;
            // The count is held at zero so that it never goes negative.
            if (mNumActive < 0) {
                mNumActive = 0;
            }
        }
        super.setActiveOff();
    }
}
