/*
 * Maps the three reactions of being hit to clip paths, picked at random or walked by index for
 * loading.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldGhastlyGettingHit {

    SHIELD("data/sounds/ghastly/ghastly_forceshield.wav"),
    STOP("data/sounds/ghastly/ghastly_stopthat.wav"),
    DIDNT_HURT("data/sounds/ghastly/ghastly_thatdidnthurt.wav");



    private static final List<HoldGhastlyGettingHit> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    /**
     * SIZE is fixed at 3 when the enum initializes, so randomSound picks index 0, 1 or 2.
     */
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldGhastlyGettingHit randomSound()  {
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    /**
     * Only indexes 0 to 2 are valid; others throw IndexOutOfBoundsException.
     */
    public static HoldGhastlyGettingHit getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldGhastlyGettingHit(String text){
    	mSoundText = text;
    }

}
