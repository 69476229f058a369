/*
 * Maps eight idle lines to clip paths, served by position for loading and at random for playback
 * through getSoundStyle.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldGhastlyIdleSounds {

    TAKE_THAT("data/sounds/ghastly/ghastly_takethat.wav"),
    NOT_YOU("data/sounds/ghastly/ghastly_notyou.wav"),
    I_SEE_YOU("data/sounds/ghastly/ghastly_iseeyou.wav"),
    CRUSH_JOKE("data/sounds/ghastly/ghastly_crushjoke.wav"),
    I_HATE_CARS("data/sounds/ghastly/ghastly_ihatecars.wav"),
    AWKWARD("data/sounds/ghastly/ghastly_terriblyawkward.wav"),
    RIGHTHOOK("data/sounds/ghastly/ghastly_righthook.wav"),
    LAUGH("data/sounds/ghastly/ghastly_laughing.wav");



    /**
     * Declaration order sets the index, so TAKE_THAT is 0 and LAUGH is 7.
     */
    private static final List<HoldGhastlyIdleSounds> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldGhastlyIdleSounds randomSound()  {
	// nextInt(8) returns 0 to 7, giving each line a one in eight chance, and the same line may
	// repeat on consecutive calls.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    public static HoldGhastlyIdleSounds getSoundIndex(int index){
    	// The index must lie in 0 to 7, or the list throws.
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldGhastlyIdleSounds(String text){
    	mSoundText = text;
    }

}
