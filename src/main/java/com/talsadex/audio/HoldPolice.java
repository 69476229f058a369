/*
 * Maps five police constants to clip paths, four speech clips and one gunfire clip, for indexed
 * loading and random playback.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldPolice {

    POLICE_SPEECH1("data/sounds/armedforces/police_01.ogg"),
    POLICE_SPEECH2("data/sounds/armedforces/police_02.ogg"),
    POLICE_SPEECH3("data/sounds/armedforces/police_03.ogg"),
    POLICE_SPEECH4("data/sounds/armedforces/police_04.ogg"),
    /**
     * This entry points into the gunfire folder, not armedforces, so a random pick plays
     * machine-gun fire one time in five.
     */
    POLICE_SPEECH5("data/sounds/gunfire/machinegun.wav");



    private static final List<HoldPolice> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldPolice randomSound()  {
	// nextInt(5) yields 0 to 4.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    public static HoldPolice getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldPolice(String text){
    	mSoundText = text;
    	}

}
