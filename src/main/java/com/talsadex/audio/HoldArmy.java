/*
 * Lists seven armed-forces sound file paths as enum constants, with helpers to pick one at random
 * or by position, so callers can load every path by index and play a random one.
 */
package com.talsadex.audio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum HoldArmy {
    ARMY1("data/sounds/armedforces/army_01.ogg"),
    ARMY2("data/sounds/armedforces/army_02.ogg"),
    ARMY3("data/sounds/armedforces/army_03.ogg"),
    ARMY4("data/sounds/armedforces/army_04.ogg"),
    ARMY5("data/sounds/armedforces/army_05.ogg"),
    ARMY6("data/sounds/armedforces/army_06.ogg"),
    ARMY7("data/sounds/gunfire/submachinegun.wav");

    private static final List<HoldArmy> VALUES =
            Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();
    private final String mSoundText;

    public static HoldArmy randomSound(){
        // nextInt(SIZE) gives 0 to 6, each equally likely; getSoundIndex throws for any position
        // outside that range.
        return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public static int getSize(){
        return VALUES.size();
    }

    public static HoldArmy getSoundIndex(int n){
        return VALUES.get(n);
    }

    public String getSoundStyle() {
        return mSoundText;
    }

    private HoldArmy(String msoundText) {
        this.mSoundText = msoundText;
    }
}
