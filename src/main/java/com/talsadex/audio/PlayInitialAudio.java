/*
 * Wraps the ambience and intro players for the opening of a run. load and applyAudioListeners are
 * passed on to them. playAudio is meant to be called repeatedly: its first call starts the
 * background music and the intro, and it asks for the siren once, when the screen middle first
 * passes the start of the burning city. Two flags keep each step to a single call, and reset()
 * re-arms both.
 */
package com.talsadex.audio;

import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;

public class PlayInitialAudio {
    private boolean playSound = true;
    private boolean playStart = true;
    private AmbienceSounds mAmbienceSounds;
    private IntroSounds mIntroSounds;

    public PlayInitialAudio() {
        mAmbienceSounds = new AmbienceSounds();
        mIntroSounds = new IntroSounds();
    }

    public void loadAudio(){
        mAmbienceSounds.loadAmbienceSounds();
        mIntroSounds.loadSounds();
    }

    public void applyAudioListeners(){
        mIntroSounds.applyAudioListener();
    }

    public void playAudio(){
        if(playStart){
            mAmbienceSounds.playBackgroundMusic();
            mIntroSounds.playIntroduction();
            playStart = false;
        }
        if(playSound){
            // Example: if the burning city starts at 2000, the siren is requested on the first
            // call with a screen middle of 2001 or more. The flag then stops further requests.
            if(GhastlyGreyMatterApplication.getScreenMiddle() > BackgroundPositions.getStartOfBurningCity()){
                mAmbienceSounds.setPlaySiren();
                playSound = false;
            }
        }
    }

    public void playHelicopter() {
        mAmbienceSounds.playHelicopter();
    }

    public void stopHelicopter() {
        mAmbienceSounds.stopHelicopter();
    }

    public void playAmbulance() {
        mAmbienceSounds.playAmbulance();
    }

    public void stopAmbulance() {
        mAmbienceSounds.stopAmbulance();
    }

    public void pauseSounds(){
        mIntroSounds.pauseSounds();
        mAmbienceSounds.pauseSounds();
    }

    public void resumeSounds(){
        mIntroSounds.resumeSounds();
        mAmbienceSounds.resumeSounds();
    }

    /**
     * Only the ambience player is stopped; the intro is left alone.
     */
    public void stopMusic(){
        mAmbienceSounds.stopSounds();
    }

    public void soundOn(){
        mAmbienceSounds.soundOn();
        mIntroSounds.soundOn();
    }

    public void soundOff(){
        mAmbienceSounds.soundOff();
        mIntroSounds.soundOff();
    }

    /**
     * The intro player is not reset here, only the flags and the ambience player.
     */
    public void reset(){
        playStart = true;
        playSound = true;
        mAmbienceSounds.reset();
    }
}
