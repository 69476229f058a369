/*
 * Maps fourteen grabbed reactions to clip paths, four grabbed clips followed by ten screams, for
 * loading by index and random playback.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldGrabbedSounds {

    /**
     * Constant numbers do not match file numbers: CIVILIAN_GRABBED_05 through _14 point at
     * scream_01 through scream_10, an offset of four.
     */
    CIVILIAN_GRABBED_01("data/sounds/civilians/grabbed_01.wav"),
    CIVILIAN_GRABBED_02("data/sounds/civilians/grabbed_02.wav"),
    CIVILIAN_GRABBED_03("data/sounds/civilians/grabbed_03.wav"),
    CIVILIAN_GRABBED_04("data/sounds/civilians/grabbed_04.wav"),
    CIVILIAN_GRABBED_05("data/sounds/civilians/scream_01.wav"),
    CIVILIAN_GRABBED_06("data/sounds/civilians/scream_02.wav"),
    CIVILIAN_GRABBED_07("data/sounds/civilians/scream_03.wav"),
    CIVILIAN_GRABBED_08("data/sounds/civilians/scream_04.wav"),
    CIVILIAN_GRABBED_09("data/sounds/civilians/scream_05.wav"),
    CIVILIAN_GRABBED_10("data/sounds/civilians/scream_06.wav"),
    CIVILIAN_GRABBED_11("data/sounds/civilians/scream_07.wav"),
    CIVILIAN_GRABBED_12("data/sounds/civilians/scream_08.wav"),
    CIVILIAN_GRABBED_13("data/sounds/civilians/scream_09.wav"),
    CIVILIAN_GRABBED_14("data/sounds/civilians/scream_10.wav");



    /**
     * The list order follows the declarations, so indexes 0 to 3 are grabbed clips and 4 to 13 are
     * screams.
     */
    private static final List<HoldGrabbedSounds> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldGrabbedSounds randomSound()  {
	// nextInt(14) gives 0 to 13, so a scream comes up ten times in fourteen.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    /**
     * Valid indexes run 0 to 13; others throw IndexOutOfBoundsException.
     */
    public static HoldGrabbedSounds getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldGrabbedSounds(String text){
    	mSoundText = text;
    }

}
