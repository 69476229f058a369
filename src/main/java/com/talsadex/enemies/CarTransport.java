/*
 * An army transport enemy that adds a fixed amount to a shared bullet damage counter on
 * activation. That amount is taken back exactly once per life, either when the transport is
 * grabbed or when it is deactivated ungrabbed. Grabbing works once per life: it switches to the
 * empty-transport artwork, scores and returns the damage. Activation places it at a random x in
 * the left half of the world, and a static counter shared by all transports tracks how many are
 * live.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.ScoreCounter;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

public class CarTransport extends CarArmy
{
   private static final float TRANSPORT_HEIGHT = 140.0f;
   private static final float TRANSPORT_WIDTH = 260.0f;            
   
   private static final float MINIMUM_X_POSITION = (TRANSPORT_WIDTH / 2.0f);
   /**
    * The x bounds run from half the transport width (130) to the world midline minus 130.
    */
   private static final float MAXIMUM_X_POSITION = (SpriteDraw.getWorldWidth() / 2.0f) - (TRANSPORT_WIDTH / 2.0f);

   private static final int GRABBED_SCORE = 30;
   private static final int CRUSHED_SCORE = 60;
   private static final float DAMAGE = 0.018f;
   
   private static int mNumActive = 0;
   private boolean mGrabbed = false;
   private final BulletCounter mBulletDamage;
   
   // Graphics
   private final Sprite mTransport;
   private final Animation mTransportAnimation;
   private final Sprite mEmptyTransport;
   private final Animation mEmptyTransportAnimation;
   
   protected CarTransport(final float X,
                          final MainUfo ufo,
                          final BulletCounter bulletDamage,
                          final PhysicsSimulation physics)
   {
      super(X,
            TRANSPORT_WIDTH,
            TRANSPORT_HEIGHT,
            GRABBED_SCORE,
            CRUSHED_SCORE,
            ufo,
            physics);
      mType = GroundCritter.CritterType.CROWD; // Bad hack
      mBulletDamage = bulletDamage;
      mTransport = AssetHold.getAtlas().createSprite("transport");
      mTransportAnimation = new Animation(CoreSystem.ANIMATION_TIME,
                                     AssetHold.getAtlas().findRegions("transport"),
                                     Animation.LOOP);
      mEmptyTransport = AssetHold.getAtlas().createSprite("transportempty");
      mEmptyTransportAnimation = new Animation(CoreSystem.ANIMATION_TIME,
                                     AssetHold.getAtlas().findRegions("transportempty"),
                                     Animation.LOOP);
      
      // The empty artwork stays hidden until grab switches to it.
      mEmptyTransport.setColor(0.0f, 0.0f, 0.0f, 0.0f);
      setActiveOn(); 
   }
   
   public static int getNumActive()
   {
      return mNumActive;
   }
   
   @Override
   public void crush()
   {
      super.crush();
      super.explode();
      // A crushed transport that was never grabbed also earns GRABBED_SCORE (30), on top of
      // whatever super.crush awards.
      if(!mGrabbed)
      {
         ScoreCounter.getInstance().addToScore(GRABBED_SCORE);
      }
   }
   
   @Override
   public void grab()
   {
      // Guards against scoring and subtracting DAMAGE twice in one life.
      if(!mGrabbed)
      {
         mGrabbed = true;
         setAnimationAs(mEmptyTransport, mEmptyTransportAnimation);
         ScoreCounter.getInstance().addToScore(GRABBED_SCORE);
         // Removes this transport's contribution now, which is why setActiveOff skips the
         // subtraction for grabbed transports.
         mBulletDamage.subtractDamage(DAMAGE);
      }
   }
   
   @Override
   public void setActiveOn()
   {
      if(!isActive())
         mNumActive++;
      
      super.setActiveOn();
      setAnimationAs(mTransport, mTransportAnimation);
      // Each call adds DAMAGE (0.018), whether or not the transport was already active.
      mBulletDamage.addDamage(DAMAGE);
      randomizeXPosition(MINIMUM_X_POSITION, MAXIMUM_X_POSITION);
   }
   
   @Override
   public void setActiveOff()
   {
      // Captured before super.setActiveOff changes the active state.
      final boolean wasActive = isActive();
      if(wasActive)
      {
         mNumActive--;
         if(mNumActive < 0)
         {
            mNumActive = 0;
         }
      }
      
      super.setActiveOff();
      
      // This subtraction applies only to an ungrabbed transport, since a grabbed one already
      // returned its DAMAGE in grab.
      if(wasActive && !mGrabbed)
      {
         mBulletDamage.subtractDamage(DAMAGE);
      }
   }
   
   @Override
   public void reset()
   {
      super.reset();
      // Clearing the flag re-enables grab and the refund on deactivation for the next life.
      mGrabbed = false;
   }
   
   @Override
   public void explode()
   {
      // Explosions other than the one from crush happen only when mSuperExplosion is set.
      if(mSuperExplosion)
         super.explode();
   }
}
