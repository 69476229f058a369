/*
 * Seven civilian car looks, each tied to the atlas region name used to build its sprite and
 * animation, with helpers to pick one at random or to walk them by index.
 */
package com.talsadex.enemies;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum CivillianCarStyles
{
   STYLE_FAMILY_BLUE ("carfamily"),
   STYLE_FAMILY_BROWN ("carfamilytwo"),
   STYLE_SPORT_GREEN ("carsport"),
   STYLE_SPORT_ORANGE ("carsporttwo"),
   STYLE_FANCY_RED ("carfancy"), 
   STYLE_FANCY_GREEN ("carfancytwo"), 
   STYLE_POLICE ("policecar");
   /**
    * A read-only list built from values(), so indexes follow declaration order.
    */
   private static final List<CivillianCarStyles> VALUES =
         Collections.unmodifiableList(Arrays.asList(values()));
   private static final int SIZE = VALUES.size();
   private static final Random RANDOM = new Random();

   public static CivillianCarStyles randomCarStyle()
   {
     // Uniform over all seven styles, STYLE_POLICE included.
     return VALUES.get(RANDOM.nextInt(SIZE));
   }
   
   public static int getSize()
   {
      return SIZE;
   }
   
   public static CivillianCarStyles getStyleAt(final int i)
   {
      // Valid for 0 to SIZE - 1; List.get throws IndexOutOfBoundsException outside that range.
      return VALUES.get(i);
   }
   
   public String getAtlasStyle()
   {
      return mAtlasText;
   }
   
   private final String mAtlasText;
   
   CivillianCarStyles(final String text) 
   { 
      mAtlasText = text;
   }
}
