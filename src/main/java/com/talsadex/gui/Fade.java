/*
 * Black overlay the size of the world that fades from opaque to clear, dropping 0.02 per
 * updateGraphics so about 50 calls; reset makes it opaque again and updateLogic moves it.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class Fade
{
   private static final float FADE_RATE = 0.02f;

   private float mAlpha = 1.0f;
   private final Sprite mOverlay = AssetHold.getAtlas().createSprite("fade");

   public Fade()
   {
      mOverlay.setOrigin(0.0f, 0.0f);
      mOverlay.setSize(SpriteDraw.getWorldWidth(), SpriteDraw.getWorldHeight());
   }

   public void reset()
   {
      mAlpha = 1.0f;
   }

   public void updateLogic(final float aX, final float aY)
   {
      mOverlay.setPosition(aX, aY);
   }

   public void updateGraphics()
   {
      if (mAlpha > 0.0f)
      {
         mAlpha -= FADE_RATE;
         if (mAlpha < 0.0f)
         {
            mAlpha = 0.0f;
         }

         // Colour changes only here, so after reset the overlay shows 0.98, not 1.
         mOverlay.setColor(0.0f, 0.0f, 0.0f, mAlpha);
      }
   }
}
