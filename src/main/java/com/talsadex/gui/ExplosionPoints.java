/*
 * Shows pooled score popups and a shared smash animation over critters that have exploded or been
 * crushed. The constructor builds ten hidden sprites for each of five point pools plus ten
 * animation sprites, and a sprite counts as free while its alpha is exactly 0. updateLogic, when
 * the camera is moving or the left screen edge is past the hillbilly stop area, claims a free
 * points sprite and animation sprite for each active exploded critter while any explosion is
 * active, fades all points sprites, then claims sprites for active crushed critters.
 * updateGraphics sets every animation sprite's frame from one shared clock and hides them once
 * that clock passes the end.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.Car;
import com.talsadex.enemies.CarJeep;
import com.talsadex.enemies.CarTank;
import com.talsadex.enemies.Cow;
import com.talsadex.enemies.CritterHold;
import com.talsadex.enemies.Crowd;
import com.talsadex.enemies.CrowdRunning;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.enemies.Helicopter;
import com.talsadex.explosions.Explosion;
import com.talsadex.sprites.StateTime;

public class ExplosionPoints
{
   private Array<Sprite> mCrowdPointsArray = new Array<Sprite>();
   private Array<Sprite> mCarPointsArray = new Array<Sprite>();
   private Array<Sprite> mHelicopterPointsArray = new Array<Sprite>();
   private Array<Sprite> mJeepPointsArray = new Array<Sprite>();
   private Array<Sprite> mTankPointsArray = new Array<Sprite>();
   private Array<Sprite> mAnimationArray = new Array<Sprite>();
   /**
    * Frame duration of 1/24 second for the smash animation.
    */
   private final float ANIMATION_TIME = 0.041666668f;
   /**
    * Pool size per kind, so at most ten popups of one kind show at once; further requests get null
    * and are skipped.
    */
   private final int NUMBER_OF_EXPLOSIONS = 10;
   private final String SMASH_ANIMATION = "smashanimation";

   private final String CIVILIAN_POINTS = "smashthirty";
   private final String CIVILIANCAR_POINTS = "smashforty";
   private final String HELICOPTER_POINTS = "smashfifty";
   private final String JEEP_POINTS = "smasheighty";
   private final String TANK_POINTS = "smashonehundred";

   /**
    * One clock shared by all animation sprites, so resetting it restarts every visible animation
    * together.
    */
   private StateTime mStateTime = new StateTime();
   /**
    * Past this x, points still show while the camera is stopped: hillbilly start area plus half a
    * world width.
    */
   private float mHillbillyStopArea = BackgroundPositions.getHilbillyStartArea() + (SpriteDraw.getWorldWidth() / 2);
   private Animation mAnimation;

   public ExplosionPoints()
   {
      for (int i = 0; i < NUMBER_OF_EXPLOSIONS; i++)
      {
         Sprite crowdPoints = AssetHold.getAtlas().createSprite(CIVILIAN_POINTS);
         // Starts hidden; getInactivePoints treats alpha 0 as free.
         crowdPoints.setColor(0.0f);
         mCrowdPointsArray.add(crowdPoints);

         Sprite carPoints = AssetHold.getAtlas().createSprite(CIVILIANCAR_POINTS);
         carPoints.setColor(0.0f);
         mCarPointsArray.add(carPoints);

         Sprite helicopterPoints = AssetHold.getAtlas().createSprite(HELICOPTER_POINTS);
         helicopterPoints.setColor(0.0f);
         mHelicopterPointsArray.add(helicopterPoints);

         Sprite jeepPoints = AssetHold.getAtlas().createSprite(JEEP_POINTS);
         jeepPoints.setColor(0.0f);
         mJeepPointsArray.add(jeepPoints);

         Sprite tankPoints = AssetHold.getAtlas().createSprite(TANK_POINTS);
         tankPoints.setColor(0.0f);
         mTankPointsArray.add(tankPoints);

         Sprite animationSprite = AssetHold.getAtlas().createSprite(SMASH_ANIMATION);
         animationSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
         mAnimationArray.add(animationSprite);
      }
      // Frames are all atlas regions stored under the smash animation name.
      mAnimation = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(SMASH_ANIMATION));
   }

   public void updateGraphics()
   {
      // Every sprite gets the same key frame; once the shared clock passes the last frame each is
      // hidden, which makes it free again.
      for (int i = 0; i < mAnimationArray.size; i++)
      {
         Sprite animation = mAnimationArray.get(i);
         animate(animation);
         if (mAnimation.isAnimationFinished(mStateTime.getStateTime()))
         {
            animation.setColor(0.0f, 0.0f, 0.0f, 0.0f);
         }
      }

      mStateTime.iterateAnimation();

   }

   public void updateLogic(CritterHold aCritterHold, GhastlyGreyMatterApplication aGhastlyGreyMatterApplication)
   {
      // Points are only shown while the camera moves or once past the hillbilly stop area
      if (!aGhastlyGreyMatterApplication.isCameraStopped() || GhastlyGreyMatterApplication.getScreenEdgeLeft() > mHillbillyStopArea)
      {
         // Exploded critters are only checked while Explosion reports active explosions.
         if (Explosion.getNumActive() > 0)
         {
            for (int i = 0; i < aCritterHold.getCritterList().size; i++)
            {
               GroundCritter critter = aCritterHold.getCritterList().get(i);

               // Nothing records that a critter was already scored, so each call in which it stays
               // exploded and active claims another free sprite if one is left.
               if (critter.getExploded() && critter.isActive())
               {
                  float x = critter.getX();
                  // Popups sit a quarter of the world height above the critter's y.
                  float y = critter.getY() + SpriteDraw.getWorldHeight() / 4;
                  {
                     Sprite crowdPoints = getInactivePoints(critter);
                     if (crowdPoints != null)
                     {
                        crowdPoints.setPosition(x, y);
                        crowdPoints.setColor(1, 1, 1, 1.0f);
                     }

                     Sprite animation = getInactiveAnimation(critter);
                     if (animation != null)
                     {
                        animation.setPosition(x, y);
                        animation.setColor(1, 1, 1, 1.0f);
                        mStateTime.reset();
                     }
                  }
               }
            }
         }
         // Fading runs after the exploded claims, so their first alpha becomes 1 - 0.012, while
         // crushed claims below keep full alpha until the next call.
         updateAlphas();
         displaySmashScores(aCritterHold);
      }
   }

   /**
    * Only restarts the animation clock; visible popups keep their alpha.
    */
   public void reset()
   {
      mStateTime.reset();
   }

   private void animate(Sprite animationSprite)
   {
      animationSprite.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
   }

   /**
    * Same claim as for exploded critters, but keyed on being crushed and not gated on active
    * explosions.
    */
   private void displaySmashScores(CritterHold aCritterHold)
   {
      for (int i = 0; i < aCritterHold.getCritterList().size; i++)
      {
         GroundCritter critter = aCritterHold.getCritterList().get(i);

         if (critter.isCrushed() && critter.isActive())
         {
            float x = critter.getX();
            float y = critter.getY() + SpriteDraw.getWorldHeight() / 4;
            {
               Sprite crowdPoints = getInactivePoints(critter);
               if (crowdPoints != null)
               {
                  crowdPoints.setPosition(x, y);
                  crowdPoints.setColor(1, 1, 1, 1.0f);
               }

               Sprite animation = getInactiveAnimation(critter);
               if (animation != null)
               {
                  animation.setPosition(x, y);
                  animation.setColor(1, 1, 1, 1.0f);
                  mStateTime.reset();
               }
            }
         }
      }
   }

   private void updateAlphas()
   {
      updateAlphas(mCrowdPointsArray);
      updateAlphas(mCarPointsArray);
      updateAlphas(mHelicopterPointsArray);
      updateAlphas(mJeepPointsArray);
      updateAlphas(mTankPointsArray);
   }

   private void updateAlphas(Array<Sprite> aPointsArray)
   {
      for (int i = 0; i < aPointsArray.size; i++)
      {
         Sprite points = aPointsArray.get(i);
         // Alpha drops 0.012 per call, so a popup fades from 1 in about 84 calls; scale is twice
         // the alpha, so it starts at double size and is normal size at alpha 0.5.
         float newAlpha = points.getColor().a - 0.012f;
         float newScale = (newAlpha * 2);

         // Clamping keeps a spent sprite at exactly 0 so the free checks, which compare with 0,
         // match it.
         if (newAlpha < 0.0f)
         {
            newAlpha = 0.0f;
         }

         points.setColor(1.0f, 1.0f, 1.0f, newAlpha);
         points.setScale(newScale);
      }
   }

   /**
    * Every listed critter kind maps to the one animation pool; any other type gets null.
    */
   private Sprite getInactiveAnimation(GroundCritter aCritter)
   {
      Array<Sprite> animationArray = null;

      // Pick the sprite array for this kind of critter
      if (aCritter instanceof Crowd)
      {
         animationArray = mAnimationArray;

      }
      else if (aCritter instanceof CrowdRunning)
      {
         animationArray = mAnimationArray;

      }
      else if (aCritter instanceof Cow)
      {
         animationArray = mAnimationArray;

      }
      else if (aCritter instanceof Helicopter)
      {
         animationArray = mAnimationArray;
      }
      else if (aCritter instanceof CarJeep)
      {
         animationArray = mAnimationArray;

      }
      else if (aCritter instanceof CarTank)
      {
         animationArray = mAnimationArray;

      }
      else if (aCritter instanceof Car)
      {
         animationArray = mAnimationArray;
      }

      if (animationArray != null)
      {
         for (int i = 0; i < animationArray.size; i++)
         {
            Sprite animation = animationArray.get(i);

            // Exact zero alpha marks a free sprite, set at construction or when updateGraphics
            // sees the animation finish.
            if (animation.getColor().a == 0)
            {
               return animation;
            }
         }
      }

      return null;
   }

   /**
    * Crowd, running crowd and cow share the civilian pool; jeep and tank are tested before plain
    * Car so they take their own pools even if they also match Car.
    */
   private Sprite getInactivePoints(GroundCritter aCritter)
   {
      Array<Sprite> pointsArray = null;

      if (aCritter instanceof Crowd)
      {
         pointsArray = mCrowdPointsArray;

      }
      else if (aCritter instanceof CrowdRunning)
      {
         pointsArray = mCrowdPointsArray;

      }
      else if (aCritter instanceof Cow)
      {
         pointsArray = mCrowdPointsArray;

      }
      else if (aCritter instanceof CarJeep)
      {
         pointsArray = mJeepPointsArray;

      }
      else if (aCritter instanceof CarTank)
      {
         pointsArray = mTankPointsArray;

      }
      else if (aCritter instanceof Car)
      {
         pointsArray = mCarPointsArray;

      }
      else if (aCritter instanceof Helicopter)
      {
         pointsArray = mHelicopterPointsArray;
      }

      if (pointsArray != null)
      {
         for (int i = 0; i < pointsArray.size; i++)
         {
            Sprite points = pointsArray.get(i);

            if (points.getColor().a == 0)
            {
               return points;
            }
         }
      }

      // Null when the critter type is unlisted or its pool has no free sprite; callers then skip
      // it.
      return null;
   }
}
