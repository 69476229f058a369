/*
 * Two dust styles, each tied to an atlas region name; styles are picked at random with even odds
 * or by index, from a cached read-only list of the enum's values.
 */
package com.talsadex.enemies;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum DustStyles
{
    STYLE_ONE("dust"),
    STYLE_TWO("dusttwo");

    private static final List<DustStyles> VALUES =
            Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();
    private final String mAtlasText;

    public static DustStyles randomStyle()
    {
        // nextInt(SIZE) returns 0 to SIZE - 1, so with two styles each one comes up about half the
        // time.
        return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public String getAtlasStyle()
    {
        return mAtlasText;
    }

    DustStyles(String text)
    {
        mAtlasText = text;
    }

    public static int getSize()
    {
        return SIZE;
    }

    public static DustStyles getStyleAt(int index)
    {
        return VALUES.get(index);
    }
}
