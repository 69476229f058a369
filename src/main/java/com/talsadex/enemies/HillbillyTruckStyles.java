/*
 * Two truck styles, each tied to an atlas region name; a style is picked at random with even odds
 * or by index, from a cached read-only list of the enum's values.
 */
package com.talsadex.enemies;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HillbillyTruckStyles
{
    STYLE_PINK("truck"),
    STYLE_GREEN("trucktwo");

    private static final List<HillbillyTruckStyles> VALUES =
            Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();
    private final String mAtlasText;

    public static HillbillyTruckStyles randomCarStyle()
    {
        // nextInt(SIZE) returns 0 to SIZE - 1, so each of the two styles has about an even chance.
        return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize()
    {
        return SIZE;
    }

    public static HillbillyTruckStyles getStyleAt(int index)
    {
        return VALUES.get(index);
    }

    public String getAtlasStyle()
    {
        return mAtlasText;
    }

    HillbillyTruckStyles(String text)
    {
        mAtlasText = text;
    }
}
