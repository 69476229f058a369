/*
 * Maps six crush clips to paths, for loading by index and picking at random through getSoundStyle.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldSquashedSounds {

    SQUASHED_1("data/sounds/squashing/crush1.ogg"),
    SQUASHED_2("data/sounds/squashing/crush2.ogg"),
    SQUASHED_3("data/sounds/squashing/crush3.ogg"),
    SQUASHED_4("data/sounds/squashing/crush4.ogg"),
    SQUASHED_5("data/sounds/squashing/crush5.ogg"),
    SQUASHED_6("data/sounds/squashing/crush6.ogg");



    /**
     * Declaration order sets the index, so SQUASHED_1 is 0.
     */
    private static final List<HoldSquashedSounds> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldSquashedSounds randomSound()  {
	// nextInt(6) yields 0 to 5, giving each crush clip equal odds.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    public static HoldSquashedSounds getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldSquashedSounds(String text){
    	mSoundText = text;
    	}

}
