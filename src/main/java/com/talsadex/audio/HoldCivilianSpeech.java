/*
 * Maps each civilian speech constant to a clip path, read through getSoundStyle. Callers load
 * every clip by looping getSoundIndex from 0 to getSize()-1, then fetch one at play time with
 * randomSound.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldCivilianSpeech {

    CIVILIAN_ONE("data/sounds/civilians/city_01.wav"),
    CIVILIAN_TWO("data/sounds/civilians/civilian_02.wav"),
    CIVILIAN_THREE("data/sounds/civilians/civilian_3.wav"),
    CIVILIAN_FOUR("data/sounds/civilians/civilians_01.wav"),
    CIVILIAN_FIVE("data/sounds/civilians/civilians_02.wav"),
    CIVILIAN_SIX("data/sounds/civilians/civilians_03.wav");



    /**
     * VALUES keeps declaration order, so index 0 is CIVILIAN_ONE and index 5 is CIVILIAN_SIX.
     */
    private static final List<HoldCivilianSpeech> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldCivilianSpeech randomSound()  {
	// With SIZE at 6, nextInt gives 0 to 5, each equally likely.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    /**
     * An index outside 0 to getSize()-1 throws IndexOutOfBoundsException from the list.
     */
    public static HoldCivilianSpeech getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldCivilianSpeech(String text){
    	mSoundText = text;
    }

}
