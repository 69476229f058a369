/*
 * Maps each explosion constant to an .ogg clip path, read through getSoundStyle. Loaders walk
 * every index with getSoundIndex up to getSize(), and players then pick one path with randomSound.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldExplosionSounds {

    EXPLOSION_1("data/sounds/explosions/explosion.ogg"),
    EXPLOSION_2("data/sounds/explosions/heavy_explosion.ogg"),
    EXPLOSION_3("data/sounds/explosions/large_explosion.ogg"),
    EXPLOSION_4("data/sounds/explosions/explosion2.ogg"),
    EXPLOSION_5("data/sounds/explosions/heavy_explosion2.ogg"),
    EXPLOSION_6("data/sounds/explosions/large_explosion2.ogg");



    /**
     * VALUES keeps declaration order, so getSoundIndex(0) is EXPLOSION_1.
     */
    private static final List<HoldExplosionSounds> VALUES =
	    Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static HoldExplosionSounds randomSound()  {
	// nextInt(6) yields 0 to 5, so each of the six clips has a one in six chance.
	return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
    	return VALUES.size();
    }

    /**
     * Indexes past getSize()-1 or below 0 throw IndexOutOfBoundsException.
     */
    public static HoldExplosionSounds getSoundIndex(int index){
    	return VALUES.get(index);
    }

    private final String mSoundText;

    public String getSoundStyle(){
    	return mSoundText;
    }

    HoldExplosionSounds(String text){
    	mSoundText = text;
    }

}
