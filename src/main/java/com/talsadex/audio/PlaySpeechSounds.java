/*
 * Groups five speech players so callers load, play, stop and toggle them through one object. Each
 * player is created with this object and keeps its own timers and volume, so state lasts as long
 * as this instance. loadSounds() has to run, and the asset manager has to finish loading, before
 * any play call fetches a clip. Several of the wrapped players share the AssetHold busy counter,
 * so one playing can silence another.
 */
package com.talsadex.audio;

public class PlaySpeechSounds {

    PlayGhastlyIdleSounds mIdleSounds = new PlayGhastlyIdleSounds();
    PlayGrabbedSounds mPlayGrabbedSounds = new PlayGrabbedSounds();
    PlayHillbillySpeech mPlayHillbillySpeech = new PlayHillbillySpeech();
    PlayGhastlyGettingHit mPlayGhastlyGettingHit = new PlayGhastlyGettingHit();
    PlayCivilianSpeech mPlayCivilianSpeech = new PlayCivilianSpeech();

    public PlaySpeechSounds() {

    }

    /**
     * Queues every player's clips. Nothing here waits for the manager to finish loading them.
     */
    public void loadSounds() {
        mIdleSounds.loadIdleSounds();
        mPlayGrabbedSounds.loadSounds();
        mPlayHillbillySpeech.loadSounds();
        mPlayGhastlyGettingHit.loadSounds();
        mPlayCivilianSpeech.loadSounds();
    }

    public void playIdleGhastlySounds() {
        mIdleSounds.playIdleSounds();
    }

    public void playHillbillySounds() {
        mPlayHillbillySpeech.playSounds();
    }

    public void playCivilianSpeech() {
        mPlayCivilianSpeech.playSounds();
    }

    public void stopIdleSounds() {
        mIdleSounds.stop();

    }

    public void stopCivilianSounds(){
        mPlayCivilianSpeech.stop();
    }

    public void stopHillbillySounds() {
        mPlayHillbillySpeech.stop();
    }

    public void playAbductSounds() {
        mPlayGrabbedSounds.playSounds();
    }

    /**
     * Each player restores its own fixed level rather than a shared one, for example 0.1 for
     * grabbed sounds and 2.0 for idle sounds.
     */
    public void soundOn(){
        mPlayGrabbedSounds.soundOn();
        mIdleSounds.soundOn();
        mPlayHillbillySpeech.soundOn();
        mPlayGhastlyGettingHit.soundOn();
        mPlayCivilianSpeech.soundOn();

    }

    public void soundOff() {
        mPlayGrabbedSounds.soundOff();
        mIdleSounds.soundOff();
        mPlayHillbillySpeech.soundOff();
        mPlayGhastlyGettingHit.soundOff();
        mPlayCivilianSpeech.soundOff();
    }

    /**
     * Resets only the idle player. Other players keep their timers and state.
     */
    public void reset(){
        mIdleSounds.reset();
    }
}
