/*
 * Lists three civilian looks, each tied to the atlas region name it draws from. An unmodifiable
 * snapshot of values() backs both random selection and lookup by index.
 */
package com.talsadex.enemies;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Representation of all of our civilian styles, we keep them here and provide
 * a few helper functions.
 */
public enum CivillianStyles {
 
    STYLE_ONE ("civilians"),
    STYLE_TWO ("civilianstwo"), 
    STYLE_THREE ("civiliansthree");
 
    /**
     * values() builds a new array on each call, so wrapping it once here spares that copy on every
     * lookup; the list keeps declaration order, so index 0 is STYLE_ONE.
     */
    private final static List<CivillianStyles> VALUES =
                        Collections.unmodifiableList(Arrays.asList(values()));
    
    private final static int SIZE = VALUES.size();
    private final static Random RANDOM = new Random();

    /**
     * nextInt(SIZE) yields 0, 1 or 2, so each of the three styles is equally likely.
     */
    public static CivillianStyles randomStyle()  {
        return VALUES.get(RANDOM.nextInt(SIZE));
    }
    
    public String getAtlasStyle() {
        return mAtlasText;
    }
    
    private final String mAtlasText;
    
    CivillianStyles(final String text) {
        mAtlasText = text;
    }
    
    public static int getSize() {
        return SIZE;
    }
    
    /**
     * List.get throws IndexOutOfBoundsException for any index outside 0 to getSize() - 1.
     */
    public static CivillianStyles getStyleAt(final int index) {
        return VALUES.get(index);
    }
}
