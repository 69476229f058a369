/*
 * Maps three cow sound file paths to enum constants and hands them out at random or by position
 * from one unmodifiable list, built once in declaration order.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldAbductCowSounds {

    ABDUCT_COW_1("data/sounds/cows/cow_01.wav"),
    ABDUCT_COW_2("data/sounds/cows/cow_02.wav"),
    ABDUCT_COW_3("data/sounds/cows/cow_03.wav");

    private static final List<HoldAbductCowSounds> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldAbductCowSounds randomSound()  {
	// nextInt(SIZE) returns 0 to SIZE-1, so each of the three constants is equally likely.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    public static HoldAbductCowSounds getSoundIndex(int index){
    	// An index outside 0 to getSize()-1 makes List.get throw IndexOutOfBoundsException.
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldAbductCowSounds(String text){
    	mSoundText = text;
    	}

}
