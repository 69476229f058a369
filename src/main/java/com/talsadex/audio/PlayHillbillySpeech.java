/*
 * Plays random hillbilly speech clips at most once per five-second window, and only when the
 * shared AssetHold counter shows nothing playing. A played clip marks that counter busy. stop and
 * pause both act on the last clip this player fetched.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayHillbillySpeech {

    private static final long TIME_BETWEEN_SOUNDS = 5000;
    private long mLastSound = 0;

    Sound randSound;

    private float volume = 0.5f;

    public PlayHillbillySpeech(){


    }

    public void loadSounds(){
        for(int i = 0; i < HoldHillbillySpeech.getSize(); i++){
            AssetHold.getManager().load(
                    HoldHillbillySpeech.getSoundIndex(i).getSoundStyle(),
                    Sound.class);
        }
    }

    public void playSounds(){
        // The time check runs first and restarts the window even when the counter then blocks
        // playback. Example: a call at 6000 with the counter busy stores 6000, so the next chance
        // comes after 11000.
        if (waitForSoundTimeExceeded()) {
            if(AssetHold.getSoundsPlaying() == 0){
                randSound = AssetHold.getManager().get(
                        HoldHillbillySpeech.randomSound().getSoundStyle(),
                        Sound.class);

                randSound.play(volume);
                AssetHold.setSoundsPlaying();
            }
        }
    }

    private boolean waitForSoundTimeExceeded() {
        long currentTime = System.currentTimeMillis();
        boolean timeExceeded = false;
        if (currentTime - mLastSound > TIME_BETWEEN_SOUNDS) {
            // Written only on success, so calls inside the window leave the start time unchanged.
            mLastSound = currentTime;
            timeExceeded = true;
        }
        return timeExceeded;
    }

    /**
     * Stops only when AssetHold reports a sound playing. That flag may have been set by another
     * player, so nothing is stopped before this player has played a clip.
     */
    public void stop(){
        if(AssetHold.getSoundsPlaying() == 1 && randSound != null){
            randSound.stop();
        }
    }

    public void soundOn(){
        volume = 0.5f;
    }

    public void soundOff(){
        volume = 0.0f;
    }

    /**
     * Stops the clip outright, the same as stop(), so there is nothing to continue later.
     */
    public void pause() {
        if(AssetHold.getSoundsPlaying() == 1 && randSound != null){
            randSound.stop();
        }
    }

    /**
     * Does nothing, so a clip halted by pause() is not restarted.
     */
    public void resume() {
        return;
    }
}
