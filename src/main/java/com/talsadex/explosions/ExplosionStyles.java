package com.talsadex.explosions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Each constant names an atlas region. Declaration order sets the index used by getStyleAt.
 */
public enum ExplosionStyles {
    EXPLOSION_ONE("explosionone"), EXPLOSION_TWO("explosiontwo"), EXPLOSION_THREE("explosionthree"), EXPLOSION_FOUR("explosionfour"), EXPLOSION_FIVE("explosionfive");
    public static ExplosionStyles randomStyle() {
        // Every style is equally likely; one Random is shared by all calls.
        return VALUES.get(RANDOM.nextInt(SIZE));
    }

    // Reference
    public String getAtlasStyle() {
        return mAtlasText;
    }

    // Setup private variables
    private final String mAtlasText;
    ExplosionStyles(final String theAtlasText) {
        mAtlasText = theAtlasText;
    }

    // Miscellaneous
    private static final List<ExplosionStyles> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    /**
     * @return The size of the enumerated list.
     */
    public static int getSize() {
        return SIZE;
    }

    /**
     * @param theIndex The index of the style in the enumeration.
     * @return The exact enumeration of style at the defined index.
     */
    public static ExplosionStyles getStyleAt(final int theIndex) {
        // The index must be 0 to getSize() - 1; otherwise the list throws
        // IndexOutOfBoundsException.
        return VALUES.get(theIndex);
    }
}
