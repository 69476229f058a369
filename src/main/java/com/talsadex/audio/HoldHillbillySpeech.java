/*
 * Maps eight hillbilly lines to clip paths in the civilians folder, mixing .wav and .ogg files,
 * for indexed loading and random playback.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldHillbillySpeech {

    HILLBILLY_ONE("data/sounds/civilians/mecows.wav"),
    HILLBILLY_TWO("data/sounds/civilians/hillbilly_01.wav"),
    HILLBILLY_THREE("data/sounds/civilians/hillbilly_02.wav"),
    HILLBILLY_FOUR("data/sounds/civilians/hillbilly_03.wav"),
    HILLBILLY_FIVE("data/sounds/civilians/theghastlywhat.wav"),
    HILLBILLY_SIX("data/sounds/civilians/theghastlywho.wav"),
    HILLBILLY_SEVEN("data/sounds/civilians/preacher1.ogg"),
    HILLBILLY_EIGHT("data/sounds/civilians/preacher2.ogg");



    /**
     * VALUES preserves declaration order, so HILLBILLY_ONE is index 0 and HILLBILLY_EIGHT is index
     * 7.
     */
    private static final List<HoldHillbillySpeech> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldHillbillySpeech randomSound()  {
	// nextInt(8) returns 0 to 7 with equal chance.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    public static HoldHillbillySpeech getSoundIndex(int index){
    	// An index outside 0 to 7 throws from the list.
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldHillbillySpeech(String text){
    	mSoundText = text;
    	}

}
