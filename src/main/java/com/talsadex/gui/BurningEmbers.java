/*
 * Animates a pool of ember sprites that drift, spin and pulse in brightness over the world area.
 * initialise must run first: it creates one sprite and one EmberData per orb and adds them at
 * matching indices to two parallel arrays, which every later loop relies on. Each update moves and
 * fades every ember, then respawns any that have drifted more than a sprite width past the
 * horizontal screen edges, giving it fresh random motion. In gameplay mode update works only once
 * the screen middle is past the burning city start plus a world width; the menu variant always
 * updates and uses fixed edges.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class BurningEmbers
{
   /**
    * Atlas region name used by the default constructor and for creating each gameplay sprite.
    */
   private static final String BURNING_EMBERS = "ember";

   // This is also used by the menu system. Maybe make this a little more generic?
   private final boolean mMenuScreen;
   private final int mNumberOfOrbs;

   private static final int NUMBER_OF_EMBERS = 15;

   /**
    * Per-update alpha step range; at 0.01 to 0.02 a fade from 0 to 1 takes 50 to 100 updates.
    */
   private static final float MIN_ALPHA_RATE = 0.01f;
   private static final float MAX_ALPHA_RATE = 0.02f;
   /**
    * Range for travelSpeed, which is only an upper bound: each move draws its step between 0 and
    * travelSpeed.
    */
   private static final float EMBER_TRAVEL_SPEED_MIN = 1.0f;
   private static final float EMBER_TRAVEL_SPEED_MAX = 2.0f;
   private static final float EMBER_ROTATION_SPEED = 1.0f;

   /**
    * Must hold at least one region, since randomizeEmber's index draw and the menu's get(0) both
    * need one.
    */
   private final Array<TextureAtlas.AtlasRegion> mRegion;
   /**
    * Parallel to mEmberDataArray: the sprite at index i is driven by the data at index i.
    */
   private Array<Sprite> mEmbersArray = new Array<Sprite>();
   private Array<EmberData> mEmberDataArray = new Array<EmberData>();

   /**
    * World size and burning city start are read once, at construction.
    */
   private float mWidth = SpriteDraw.getWorldWidth();
   private float mHeight = SpriteDraw.getWorldHeight();
   private float mBurningCity = BackgroundPositions.getStartOfBurningCity();

   // Temporary values that get set and used within the local scope
   float mXPos = 0.0f;
   float mYPos = 0.0f;

   public BurningEmbers()
   {
      mRegion = AssetHold.getAtlas().findRegions(BURNING_EMBERS);
      mMenuScreen = false;
      mNumberOfOrbs = NUMBER_OF_EMBERS;
   }

   public BurningEmbers(String aRegionFilename, int aNumberOfOrbs)
   {
      mRegion = AssetHold.getAtlas().findRegions(aRegionFilename);
      mMenuScreen = true;
      mNumberOfOrbs = aNumberOfOrbs;
   }

   private void randomizeEmber(Sprite aEmber)
   {
      // MathUtils.random(int) is inclusive, so size - 1 yields a valid index; with 3 regions it
      // returns 0, 1 or 2.
      int randIndex = MathUtils.random(mRegion.size - 1);
      aEmber.setRegion(mRegion.get(randIndex));
      // Regions may differ in size, so the sprite is resized to the chosen region's pixel size.
      aEmber.setSize(aEmber.getRegionWidth(), aEmber.getRegionHeight());
      aEmber.setPosition(aEmber.getX(), aEmber.getY());
   }

   public void initialise()
   {
      // Each call appends a further full set to both arrays; nothing clears them first.
      for (int i = 0; i < mNumberOfOrbs; i++)
      {
         float xRandom = MathUtils.random(mWidth);
         float yRandom = MathUtils.random(mHeight);
         mXPos = xRandom;
         mYPos = yRandom;

         Sprite ember;
         if (mMenuScreen)
         {
            ember = new Sprite(mRegion.get(0));
         }
         else
         {
            ember = AssetHold.getAtlas().createSprite(BURNING_EMBERS);
         }

         EmberData emberData = new EmberData();
         // Data is added in the same pass as the sprite so the two arrays stay index-aligned.
         randomizeEmberData(emberData);
         mEmberDataArray.add(emberData);

         ember.setPosition(mXPos, mYPos);
         // Starts fully transparent; the first update's changeAlpha replaces this with white and
         // the rising alpha.
         ember.setColor(0.0f, 0.0f, 0.0f, 0.0f);
         mEmbersArray.add(ember);

         mXPos = ember.getX() + ember.getWidth() * 3.0f;
         mYPos = ember.getY() + ember.getHeight() * 4.0f;

         randomizeEmber(ember);
      }
   }

   public void update()
   {
      // Don't update if we can't see the embers
      float screenMiddle = GhastlyGreyMatterApplication.getScreenMiddle();

      // If the screen is too far back in the level then return
      if (screenMiddle > mBurningCity + SpriteDraw.getWorldWidth() || mMenuScreen)
      {
         // Movement and fading run before the bounds check, so an ember pushed off screen in this
         // update is respawned in the same update.
         updateLogic();

         for (int i = 0; i < mEmbersArray.size; i++)
         {
            Sprite currentEmbers = mEmbersArray.get(i);

            resetIfOutOfBounds(currentEmbers, mEmberDataArray.get(i));
         }
      }
   }

   private void resetIfOutOfBounds(Sprite aCurrentEmber, EmberData aEmberData)
   {
      // Menu embers use the fixed world span; gameplay embers follow the camera's edges.
      float screenEdgeLeft = 0.0f;
      if (!mMenuScreen)
      {
         screenEdgeLeft = GhastlyGreyMatterApplication.getScreenEdgeLeft();
      }
      float screenEdgeRight = SpriteDraw.getWorldWidth();
      if (!mMenuScreen)
      {
         screenEdgeRight = GhastlyGreyMatterApplication.getScreenEdgeRight();
      }

      float x = aCurrentEmber.getX();
      // One sprite width of margin on each side, so an ember respawns only when fully off screen;
      // with width 8 and left edge 100, x below 92 triggers it.
      if (x < screenEdgeLeft - aCurrentEmber.getWidth() || x > aCurrentEmber.getWidth() + screenEdgeRight)
      {
         // Respawns anywhere in the visible horizontal span and full world height, invisible
         // again, with new random motion and alpha 0.
         float xPos = MathUtils.random(screenEdgeLeft, screenEdgeRight);
         float yPos = MathUtils.random(SpriteDraw.getWorldHeight());
         aCurrentEmber.setPosition(xPos, yPos);
         aCurrentEmber.setColor(0.0f, 0.0f, 0.0f, 0.0f);
         randomizeEmberData(aEmberData);
      }
   }

   private void updateLogic()
   {
      for (int i = 0; i < mEmbersArray.size; i++)
      {
         Sprite ember = mEmbersArray.get(i);
         EmberData emberData = mEmberDataArray.get(i);
         moveEmber(ember, emberData);
         changeAlpha(ember, emberData);
      }
   }

   public void draw(SpriteBatch aBatch)
   {
      final int size = mEmbersArray.size;
      for (int i = 0; i < size; i++)
      {
         Sprite ember = mEmbersArray.get(i);
         ember.draw(aBatch);
      }
   }

   /**
    * EmberData is untouched, so the next update's changeAlpha restores the tint from the stored
    * alpha, and the bounds check respawns any ember parked at -1000 beyond the left edge margin.
    */
   public void reset()
   {
      for (int i = 0; i < mEmbersArray.size; i++)
      {
         Sprite ember = mEmbersArray.get(i);
         ember.setColor(0.0f, 0.0f, 0.0f, 0.0f);
         ember.setPosition(-1000.0f, 0.0f);
      }
   }

   /**
    * Alpha follows a triangle wave between 0 and 1; with rate 0.02 from 0.99 it reaches 1.01, is
    * clamped to 1 and the rate turns to -0.02.
    */
   private void changeAlpha(Sprite aEmber, EmberData aEmberData)
   {
      aEmberData.alpha += aEmberData.alphaRate;

      if (aEmberData.alpha > 1.0f)
      {
         aEmberData.alpha = 1.0f;
         aEmberData.alphaRate = -Math.abs(aEmberData.alphaRate);
      }

      else if (aEmberData.alpha < 0.0f)
      {
         aEmberData.alpha = 0.0f;
         aEmberData.alphaRate = Math.abs(aEmberData.alphaRate);
      }
      aEmber.setColor(1.0f, 1.0f, 1.0f, aEmberData.alpha);
   }

   private void moveEmber(Sprite aEmber, EmberData aEmberData)
   {
      // Each update turns the heading by worldRotationRate in a randomly chosen direction, so the
      // drift wanders instead of circling.
      boolean rotateAntiClockwise = MathUtils.randomBoolean();
      float rotationChange = rotateAntiClockwise ? aEmberData.worldRotationRate : -aEmberData.worldRotationRate;
      aEmberData.worldRotation += rotationChange;
      aEmber.rotate(aEmberData.localRotationRate);
      // Step length is redrawn every update between 0 and travelSpeed, so speed flickers.
      float emberSpeed = MathUtils.random(aEmberData.travelSpeed);
      // Degrees to radians
      float rotation_radians = aEmberData.worldRotation * MathUtils.degreesToRadians;
      // A heading of 90 degrees with step 1.5 gives cos about 0 and sin 1, moving the ember
      // straight up by 1.5.
      float xSpeed = MathUtils.cos(rotation_radians) * emberSpeed;
      float ySpeed = MathUtils.sin(rotation_radians) * emberSpeed;
      aEmber.translate(xSpeed, ySpeed);
   }

   private void randomizeEmberData(EmberData aEmberData)
   {
      // Heading 0 to 360 degrees; both rotation rates lie within plus or minus 0.5 degrees per
      // update.
      aEmberData.worldRotation = MathUtils.random(360.0f);
      aEmberData.alphaRate = MathUtils.random(MIN_ALPHA_RATE, MAX_ALPHA_RATE);
      aEmberData.alpha = 0.0f;
      aEmberData.localRotationRate = MathUtils.random(-0.5f, 0.5f);
      aEmberData.worldRotationRate = MathUtils.random(-0.5f, 0.5f);
      aEmberData.travelSpeed = MathUtils.random(EMBER_TRAVEL_SPEED_MIN, EMBER_TRAVEL_SPEED_MAX);
   }

   /**
    * Mutable per-ember motion and fade state, paired by index with a sprite.
    */
   class EmberData
   {
      public float travelSpeed;
      public float localRotationRate;
      public float worldRotationRate;
      public float alphaRate;
      public float worldRotation;
      public float alpha;
   }
}
