/*
 * A civilian town car enemy that drives at a fixed speed and takes a random look from the civilian
 * car styles on each reset. Every style's sprite and animation are built once at construction and
 * kept in maps keyed by style, so changing style only swaps which pair the base class animates. A
 * static counter shared by every town car tracks how many are live, changing only on real
 * activation and deactivation and never going below zero.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;

public class CarTown extends Car 
{
   private static float CARTOWN_WIDTH = 109.0f; 
   private static float CARTOWN_HEIGHT = 52.0f; 
   private static final float CAR_SPEED = 4.8f;
   
   private static final int GRABBED_SCORE = 0;
   private static final int SMASHED_SCORE = 40;
   
   private static int mNumActive = 0;
   
   private final ObjectMap<CivillianCarStyles, Sprite> mSpriteList;
   private final ObjectMap<CivillianCarStyles, Animation> mAnimationList;
   
   protected CarTown(final float X, final PhysicsSimulation physics)
   {
      super(X,
            CARTOWN_WIDTH,
            CARTOWN_HEIGHT,
            GRABBED_SCORE,
            SMASHED_SCORE,
            physics);
      
      // The maps must exist before populateAllCarImages fills them.
      mSpriteList = new ObjectMap<CivillianCarStyles, Sprite>();
      mAnimationList = new ObjectMap<CivillianCarStyles, Animation>();
      
      populateAllCarImages();
      setActiveOn();
   }
   
   public static int getNumActive()
   {
      return mNumActive;
   }
   
   // ------------------------------------------------------------------------
   // Override methods 
   // ------------------------------------------------------------------------
   @Override
   public void setActiveOn()
   {
      // Counts only a real inactive-to-active transition, so repeat calls leave the count
      // unchanged.
      if(!isActive())
         mNumActive++;
      
      super.setActiveOn();
      // Flipped cars move at +4.8 and others at -4.8. CitySpawn flips a town car that spawns on
      // the left, so those cars head in +x.
      setHorizontalVelocity(isFlipped() ? CAR_SPEED : -CAR_SPEED);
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
   }
   
   @Override
   public void reset()
   {
      super.reset();
      // The style is drawn at random from all seven, STYLE_POLICE included, every time the car is
      // reset.
      selectStyle(CivillianCarStyles.randomCarStyle());
   }
   
   // ------------------------------------------------------------------------
   // Private methods 
   // ------------------------------------------------------------------------
   private void selectStyle(final CivillianCarStyles style)
   {
      // Both lookups use the same key, so the sprite and its animation always match.
      setAnimationAs(mSpriteList.get(style), mAnimationList.get(style));
   }
   
   private void populateAllCarImages()
   {
      for(int i = 0; i < CivillianCarStyles.getSize(); ++i)
      {
         final CivillianCarStyles style = CivillianCarStyles.getStyleAt(i);
         final Sprite sprite = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
         final Animation animation = new Animation(CoreSystem.ANIMATION_TIME,
                                                   AssetHold.getAtlas().findRegions(style.getAtlasStyle()),
                                                   Animation.LOOP);
         mSpriteList.put(style, sprite);
         mAnimationList.put (style, animation);
         // Every newly built style sprite starts fully transparent.
         mSpriteList.get(CivillianCarStyles.getStyleAt(i)).setColor(1.0f,1.0f,1.0f,0.0f);
      }
   }
}
