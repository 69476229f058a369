/*
 * An army tank enemy. Once its base class reports it ready to fire, it first swings its turret to
 * a limit, then sweeps it back and forth between two limits. While sweeping it has a small chance
 * on each logic update to launch a missile from a list shared with the caller. On activation, a
 * tank left of the screen's left edge is placed in the right half of the world and any other tank
 * in the left half. It takes two crushes to destroy: the first only swaps to the damaged
 * animation.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

import java.util.Random;

public class CarTank extends CarArmy
{
   private static final float CARTANK_HEIGHT = 90.0f; 
   private static final float CARTANK_WIDTH = 274.5f;            
   
   /**
    * Placement bounds sit half a tank width (137.25) in from the world edges and from the world's
    * midline. The LEFT pair bounds the left half and the RIGHT pair the right half.
    */
   private static final float MINIMUM_X_POSITION_LEFT = (CARTANK_WIDTH / 2.0f);
   private static final float MAXIMUM_X_POSITION_RIGHT = SpriteDraw.getWorldWidth()
                                                         - (CARTANK_WIDTH / 2.0f);
   
   private static final float MINIMUM_X_POSITION_RIGHT = (SpriteDraw.getWorldWidth() / 2.0f)
                                                         + (CARTANK_WIDTH / 2.0f);
   private static final float MAXIMUM_X_POSITION_LEFT = (SpriteDraw.getWorldWidth() / 2.0f)
                                                        - (CARTANK_WIDTH / 2.0f);
   
   /**
    * Chance per logic update, once the turret is sweeping, that one missile launches. At 0.004
    * that averages one launch every 250 updates.
    */
   private static final float MISSILE_SPAWN_CHANCE = 0.004f;
   
   private static final int GRABBED_SCORE = 0;
   private static final int SMASHED_SCORE = 100;
   
   // Turret angles in radians
   private static final float TURRET_MAX_ROTATION = 2.3561945f;
   /**
    * These limits replace the two above when the tank is flipped at reset, so sweeps then run
    * between 0 and 0.7853981.
    */
   private static final float TURRET_MAX_ROTATION_FLIPPED = 0.7853981f;
   
   private static final float TURRET_MIN_ROTATION = 1.5707964f;
   private static final float TURRET_MIN_ROTATION_FLIPPED = 0.0f;
   
   /**
    * Step per update, one degree in radians. Its sign flips at each sweep limit.
    */
   private static final float TURRET_ROTATION_AMOUNT = 0.017453292f;
   /**
    * The start angle lies above TURRET_MAX_ROTATION. For an unflipped tank, the first extendTurret
    * call gives 3.2397673 - 0.0174533 = 3.222314, which already exceeds the max and is clamped to
    * it.
    */
   private static final float TURRET_START_ROTATION = 3.2397673f;
   
   /**
    * Live-tank count shared by every CarTank. It changes only on inactive-to-active and
    * active-to-inactive transitions and is kept from going below zero.
    */
   private static int mNumActive = 0;
   private final Random mRandom = new Random();
   
   // Missile
   private final Array<Missile> mMissileList;
   
   // Turret
   private float mTurretMax = TURRET_MAX_ROTATION; 
   private float mTurretMin = TURRET_MIN_ROTATION; 
   private float mTurretRotationIncrement = TURRET_ROTATION_AMOUNT;
   private float mCurrentTurretRotation = TURRET_START_ROTATION;
   /**
    * False while the turret moves to its first limit, set true on reaching it, and cleared by
    * reset. No missile fires before it is true.
    */
   private boolean mTurretExtended = false;
   private final Sprite mTurretSprite;
   
   // Graphics
   private Sprite mTank;
   private Animation mTankAnimation;
   private Sprite mDamagedTank;
   private Animation mDamagedTankAnimation; 
   
   private int hits = MAX_HITS;
   private static final int MAX_HITS = 2;
   
   protected CarTank(final float X,
                     final MainUfo ufo,
                     final Array<Missile> missileList,
                     final PhysicsSimulation physics)
   {
      super(X,
            CARTANK_WIDTH,
            CARTANK_HEIGHT,
            GRABBED_SCORE,
            SMASHED_SCORE,
            ufo,
            physics);
      
      mMissileList = missileList;
      mTurretSprite = AssetHold.getAtlas().createSprite("tankturret");
      // The pivot is on the sprite's left edge at mid-height, so setRotation turns the turret
      // about its base.
      mTurretSprite.setOrigin(0.0f, mTurretSprite.getHeight() / 2.0f);
      mTank = AssetHold.getAtlas().createSprite("tank");
      mTankAnimation = new Animation(CoreSystem.ANIMATION_TIME,
                                     AssetHold.getAtlas().findRegions("tank"),
                                     Animation.LOOP);
      mDamagedTank = AssetHold.getAtlas().createSprite("tankdamaged");
      mDamagedTankAnimation = new Animation(CoreSystem.ANIMATION_TIME,
                                     AssetHold.getAtlas().findRegions("tankdamaged"),
                                     Animation.LOOP);
      
      // Counts this tank as live and places it as soon as it is built.
      setActiveOn(); 
   }
   
   public static int getNumActive()
   {
      return mNumActive;
   }
   
   // ------------------------------------------------------------------------
   // Operations 
   // ------------------------------------------------------------------------
   @Override
   public void updateLogic()
   {
      if(isActive())
      {
         super.updateLogic();
         
         // Until CarArmy's getReadyToFire is true, the turret neither moves nor fires.
         if(getReadyToFire())
         {
            // Restores full opacity, since setActiveOff clears the turret's alpha and reset makes
            // it transparent.
            mTurretSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            if(!mTurretExtended)
            {
               extendTurret();
            }
            else
            {
               sweepTurret();
               fireMissileOnChance();
            }
         }
      }
   }
   
   @Override
   public void updateGraphics()
   {
      if(isActive())
      {
         super.updateGraphics();
         // The turret follows the hull each frame at fixed offsets from the hull sprite.
         mTurretSprite.setPosition(getSprite().getX() + 47.0f + 95.0f,
                                   getSprite().getY() + 30.0f);
         if(getReadyToFire())
         {
            // The angle is stored in radians but Sprite.setRotation takes degrees, hence the
            // conversion.
            mTurretSprite.setRotation(mCurrentTurretRotation * MathUtils.radiansToDegrees);
         }
      }
   }
   
   @Override
   public void setActiveOn()
   {
      // Counts only a real transition, so repeat calls on an active tank leave the count
      // unchanged.
      if(!isActive())
         mNumActive++;
      
      super.setActiveOn();
      // The side is chosen from the current x. A tank left of the screen's left edge gets a random
      // x in the right half; any other tank gets one in the left half.
      if(mX < GhastlyGreyMatterApplication.getScreenEdgeLeft())
      {
         Gdx.app.log("Tank", "On Left");
         randomizeXPosition(MINIMUM_X_POSITION_RIGHT, MAXIMUM_X_POSITION_RIGHT);
      }
      else
      {
         Gdx.app.log("Tank", "On Right");
         randomizeXPosition(MINIMUM_X_POSITION_LEFT, MAXIMUM_X_POSITION_LEFT);
      }
      setAnimationAs(mTank, mTankAnimation);
   }
   
   @Override
   public void setActiveOff()
   {
      if(isActive())
      {
         mNumActive--;
         if(mNumActive < 0)
         {
            mNumActive = 0;
         }
      }
      
      super.setActiveOff();
      
      if(mNumActive < 0)
      {
         mNumActive = 0;
      }
      
      if(mTurretSprite != null)
      {
         // Only alpha is cleared, so the turret keeps its tint until updateLogic makes it opaque
         // again.
         Color color = mTurretSprite.getColor();
         color.a = 0.0f;
         mTurretSprite.setColor(color);
      }
      mTank.setColor(0.0f, 0.0f, 0.0f, 0.0f);
      mDamagedTank.setColor(0.0f, 0.0f, 0.0f, 0.0f);
   }
   
   @Override
   public void reset()
   {
      super.reset();
      hits = MAX_HITS;
      mTurretExtended = false;
      mTurretRotationIncrement = TURRET_ROTATION_AMOUNT;
      mCurrentTurretRotation = TURRET_START_ROTATION;
      mTurretMax = TURRET_MAX_ROTATION; 
      mTurretMin = TURRET_MIN_ROTATION; 
      // The flag is read at this point, so flipping a tank after reset leaves it with the
      // unflipped limits and step.
      if(isFlipped())
      {
         reverseTurret();
      }
      
      // clean up missiles
      if(mMissileList != null)
      {
         // Every missile in the list is stopped and reset, whether or not this tank launched it.
         for(int i = 0; i < mMissileList.size; ++i)
         {
            mMissileList.get(i).setActiveOff();
            mMissileList.get(i).reset();
         }
      }
      
      if(mTurretSprite != null)
      {
         mTurretSprite.setRotation(mCurrentTurretRotation * MathUtils.radiansToDegrees);
      }
      
      // make transparent
      mTurretSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
   }
   
   @Override
   public void crush()
   {
      hits -= 1;
      // Starting from MAX_HITS = 2, the first crush leaves 1 and only swaps to the damaged
      // animation. The second leaves 0 and crushes and explodes. Any later crush goes to default
      // and does the same.
      switch(hits)
      {
         case 0:
         {
            super.crush();
            // super.explode is called directly, bypassing this class's explode gate, so a
            // destroying crush always explodes.
            super.explode();
            break;
         }
         case MAX_HITS - 1:
         {
            setAnimationAs(mDamagedTank, mDamagedTankAnimation);
            break;
         }
         default:
         {
            super.crush();
            super.explode();
            break;
         } 
      }
   }
   
   @Override
   public void explode()
   {
      // Other callers of explode get an explosion only when mSuperExplosion is set.
      if(mSuperExplosion)
         super.explode();
   }
   
   // ------------------------------------------------------------------------
   // Private methods 
   // ------------------------------------------------------------------------
   private void extendTurret()
   {
      // Extension moves opposite to the sweep's first step and ends when the angle leaves either
      // limit and is clamped. When flipped, the step is -0.0174533, so the angle rises from
      // 0.0981746 and reaches 0.7853981 after 40 updates.
      mCurrentTurretRotation -= mTurretRotationIncrement;
      
      if(mCurrentTurretRotation < mTurretMin)
      {
         mCurrentTurretRotation = mTurretMin;
         mTurretExtended = true;
      }
      else if(mCurrentTurretRotation > mTurretMax)
      {
         mCurrentTurretRotation = mTurretMax;
         mTurretExtended = true;
      }
   }
   
   private void sweepTurret()
   {
      // Reaching either limit clamps the angle and negates the step, so the turret oscillates
      // between mTurretMin and mTurretMax.
      mCurrentTurretRotation += mTurretRotationIncrement;
      
      if(mCurrentTurretRotation > mTurretMax)
      {
         mCurrentTurretRotation = mTurretMax;
         mTurretRotationIncrement = -mTurretRotationIncrement;
      }
      else if(mCurrentTurretRotation < mTurretMin)
      {
         mCurrentTurretRotation = mTurretMin;
         mTurretRotationIncrement = -mTurretRotationIncrement;
      }
   }
   
   private void fireMissileOnChance()
   {
      // Launches at most one missile per call. The first inactive missile is aimed along the
      // current turret angle in radians, placed at an offset from the turret sprite and activated.
      // If all missiles are active, nothing fires.
      if(mRandom.nextFloat() < MISSILE_SPAWN_CHANCE)
      {
         for(int i = 0; i < mMissileList.size; ++i)
         {
            Missile missile = mMissileList.get(i);
            if(!missile.isActive())
            {
               missile.setRotation(mCurrentTurretRotation);
               missile.setPosistion(mTurretSprite.getX() + 23.0f, mTurretSprite.getY() + 1.0f);
               missile.setActiveOn();
               return;
            }
         }
      }
   }
   
   private void reverseTurret()
   {
      mTurretRotationIncrement = -TURRET_ROTATION_AMOUNT;
      // Starts just above the flipped minimum, so extendTurret, with the negated step, climbs
      // toward TURRET_MAX_ROTATION_FLIPPED.
      mCurrentTurretRotation = 0.09817457f;
      mTurretMax = TURRET_MAX_ROTATION_FLIPPED; 
      mTurretMin = TURRET_MIN_ROTATION_FLIPPED; 
   }
}
