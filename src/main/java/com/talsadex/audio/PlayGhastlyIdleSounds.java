/*
 * Loads every idle clip from HoldGhastlyIdleSounds and plays a random one at most once per
 * fifteen-second window. It records each chosen clip with the achievement tracker. Unlike the
 * speech players, it never checks or sets the shared AssetHold counter, so idle clips can overlap
 * other sounds.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.achievements.ACHearGhastlySounds;
import com.talsadex.core.AssetHold;

public class PlayGhastlyIdleSounds {

    private static final long TIME_BETWEEN_SOUNDS = 15000;

    /**
     * Starts at 0, so the first call sees a gap far above 15000 ms and plays at once.
     */
    private long mLastSound = 0;

    Sound randSound;

    private float volume = 2.0f;

    private final ACHearGhastlySounds mACHearGhastlySounds;
    public PlayGhastlyIdleSounds(){
        mACHearGhastlySounds = new ACHearGhastlySounds();
    }

    public void loadIdleSounds(){
        for(int i = 0; i < HoldGhastlyIdleSounds.getSize(); i++){
            AssetHold.getManager().load(
                    HoldGhastlyIdleSounds.getSoundIndex(i).getSoundStyle(),
                    Sound.class);
        }
    }

    public void playIdleSounds(){
        if (waitForSoundTimeExceeded()) {

            HoldGhastlyIdleSounds soundType = HoldGhastlyIdleSounds.randomSound();
            // The clip is marked heard before it plays, even when soundOff has set the volume to
            // 0.
            mACHearGhastlySounds.setSoundAsHeard(soundType);
            randSound = AssetHold.getManager().get(
                    soundType.getSoundStyle(),
                    Sound.class);

            randSound.play(volume);
        }
    }

    private boolean waitForSoundTimeExceeded() {
        long currentTime = System.currentTimeMillis();
        boolean timeExceeded = false;
        // The window restarts only when a sound is chosen. Example: last sound at 10000, a call at
        // 25000 gives a gap of 15000, which is not greater, so nothing plays. A call at 25001
        // plays and stores 25001.
        if (currentTime - mLastSound > TIME_BETWEEN_SOUNDS) {
            mLastSound = currentTime;
            timeExceeded = true;
        }
        return timeExceeded;
    }

    /**
     * randSound is set only in playIdleSounds, so nothing is stopped before one idle sound has
     * played.
     */
    public void stop(){
        if(randSound != null){
            randSound.stop();
        }
    }

    public void soundOn(){
        volume = 2.0f;
    }

    public void soundOff(){
        volume = 0.0f;
    }

    public void reset(){

    }

}
