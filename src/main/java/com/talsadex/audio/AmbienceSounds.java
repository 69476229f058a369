/*
 * Queues the background track, air-raid siren, ambulance and helicopter clips with the shared
 * asset manager, then fetches each one by path whenever it is played, paused or stopped, so
 * loadAmbienceSounds and the manager's loading must finish before those calls. Ambulance and
 * helicopter share one "sound playing" flag so only one of them starts at a time, and the flag
 * clears itself 2 seconds after it was set. soundOn and soundOff choose the volume used by later
 * plays, and stopSounds keeps background music off until reset.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class AmbienceSounds {

    private final String BACKGROUND = "data/sounds/background/kostovogg.ogg";
    private final String AIRRAID_SIREN = "data/sounds/sirens/airraid.ogg";
    private final String AMBULANCE_SIREN = "data/sounds/sirens/ambulance.ogg";
    private final String HELICOPTER = "data/sounds/sirens/helicopter.ogg";

    private Music backgroundMusic;
    private Sound airRaid;
    private Sound ambulance;
    private Sound mHelicopter;

    /**
     * Gates both playBackgroundMusic and resumeSounds; stopSounds clears it and reset sets it
     * again.
     */
    private boolean playMusic = true;
    private boolean playSiren = false;

    /**
     * Either 0.5 or 0, set by soundOn and soundOff; background music picks it up only when it is
     * played or resumed.
     */
    private float volume = .5f;

    /**
     * Static, so the flag is shared by every instance, while TimeSoundStarted belongs to each
     * instance.
     */
    private static int soundsPlaying = 0;
    private static final long MAX_TIME_PLAYING = 2000;
    private long TimeSoundStarted;

    //Constructor
    public AmbienceSounds(){

    }

    public void loadAmbienceSounds(){

        AssetHold.getManager().load(BACKGROUND, Music.class);
        AssetHold.getManager().load(AIRRAID_SIREN, Sound.class);
        AssetHold.getManager().load(AMBULANCE_SIREN, Sound.class);
        AssetHold.getManager().load(HELICOPTER, Sound.class);
    }

    public void playBackgroundMusic(){

        if (playMusic) {
            backgroundMusic = AssetHold.getManager().get(BACKGROUND, Music.class);
            backgroundMusic.play();
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(volume);
        }
    }

    public void pauseSounds(){
        backgroundMusic = AssetHold.getManager().get(BACKGROUND, Music.class);
        backgroundMusic.pause();
    }

    public void resumeSounds(){
        if (playMusic) {
            backgroundMusic = AssetHold.getManager().get(BACKGROUND, Music.class);
            backgroundMusic.play();
            backgroundMusic.setVolume(volume);
        }
    }

    public void playAmbulance(){
        if(getSoundsPlaying() == 0){
            ambulance = AssetHold.getManager().get(AMBULANCE_SIREN, Sound.class);
            ambulance.play(volume);
            setSoundsPlaying();
        }
    }

    public void stopAmbulance(){
        // Once more than 2 seconds have passed the flag reads 0, so this stop is skipped and the
        // clip runs to its own end.
        if(getSoundsPlaying() == 1){
            ambulance = AssetHold.getManager().get(AMBULANCE_SIREN, Sound.class);
            ambulance.stop();
        }
    }

    public void playHelicopter(){
        if(getSoundsPlaying() == 0){
            mHelicopter = AssetHold.getManager().get(HELICOPTER, Sound.class);
            mHelicopter.play(volume);
            setSoundsPlaying();
        }
    }

    public void stopHelicopter(){
        if(getSoundsPlaying() == 1){
            mHelicopter = AssetHold.getManager().get(HELICOPTER, Sound.class);
            mHelicopter.stop();
        }
    }

    public void setPlaySiren(){
        playSiren = true;
    }

    public void stopSounds(){
        backgroundMusic = AssetHold.getManager().get(BACKGROUND, Music.class);
        backgroundMusic.stop();
        playMusic = false;
    }

    public void soundOn(){
        volume = .5f;
        // The siren plays once per setPlaySiren, on the next soundOn or soundOff; soundOff plays
        // it at volume 0 so the request is still used up.
        if (playSiren) {
            airRaid = AssetHold.getManager().get(AIRRAID_SIREN, Sound.class);
            airRaid.play();
            playSiren = false;
        }
    }

    public void soundOff(){
        volume = 0f;
        if (playSiren) {
            airRaid = AssetHold.getManager().get(AIRRAID_SIREN, Sound.class);
            airRaid.play(0f);
            playSiren = false;
        }
    }

    public int getSoundsPlaying(){
        // Failsafe in case something goes wrong - more than 2 seconds is too long
        if(System.currentTimeMillis() - TimeSoundStarted > MAX_TIME_PLAYING) {
            // For example, a sound started at 10000 ms and checked at 12001 ms gives 2001 > 2000,
            // so the flag is cleared.
            soundsPlaying = 0;
        }

        return soundsPlaying;
    }

    public void setSoundsPlaying(){
        // Skipping an already set flag keeps the first start time, so repeated calls do not
        // stretch the 2-second window.
        if(soundsPlaying != 1) {
            soundsPlaying = 1;
            TimeSoundStarted = System.currentTimeMillis();
        }
    }

    public void resetSoundsPlaying(){
        soundsPlaying = 0;
    }

    public void reset()
    {
        playMusic = true;
        playSiren = false;
        resetSoundsPlaying();
    }
}
