/*
 * Loads the explosion and squash clips and plays them through two paths. Explosions go through a
 * static busy flag that expires 800 ms after it is set, so at most one starts per window. Human
 * smashes ignore the flag and play every time with a random pitch. The flag is static and shared
 * by all instances, but each instance keeps its own start time.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.talsadex.core.AssetHold;

public class PlayImpactSounds {

    private Sound explosion;
    private Sound squashed;

    private static final long MAX_TIME_PLAYING = 800;

    private float volume = 0.5f;

    /**
     * Defaults to 0, so the first getSoundsPlaying() sees a huge elapsed time and clears the flag.
     */
    private long TimeSoundStarted;

    private static int soundsPlaying = 0;

    public PlayImpactSounds(){


    }

    public void loadSounds(){
        for(int i = 0; i < HoldExplosionSounds.getSize(); i++){
            AssetHold.getManager().load(
                    HoldExplosionSounds.getSoundIndex(i).getSoundStyle(),
                    Sound.class);
        }
        for(int i = 0; i < HoldSquashedSounds.getSize(); i++){
            AssetHold.getManager().load(
                    HoldSquashedSounds.getSoundIndex(i).getSoundStyle(),
                    Sound.class);
        }
    }

    public void playExplosion(){
        // Example: an explosion at t=1000 blocks a call at t=1500 (500 <= 800), but a call at
        // t=1801 clears the flag and plays.
        if(getSoundsPlaying() == 0){
            explosion = AssetHold.getManager().get(
                    HoldExplosionSounds.randomSound().getSoundStyle(),
                    Sound.class);

            explosion.play(volume);
            setSoundsPlaying();
        }

    }

    public void playHumanSmash(){
        squashed = AssetHold.getManager().get(
                HoldSquashedSounds.randomSound().getSoundStyle(),
                Sound.class);

        long id = squashed.play(volume);
        // Spreading the pitch between 0.8 and 1.2 keeps repeated smashes from sounding identical.
        float pitch = MathUtils.random(0.8f, 1.2f);

        squashed.setPitch(id, pitch);
    }

    public int getSoundsPlaying(){
        if(System.currentTimeMillis() - TimeSoundStarted > MAX_TIME_PLAYING){
            soundsPlaying = 0;
        }
        return soundsPlaying;
    }

    public void setSoundsPlaying(){
        // The start time is recorded only when the flag was clear, so repeated calls do not extend
        // the 800 ms window.
        if(PlayImpactSounds.soundsPlaying != 1){
            PlayImpactSounds.soundsPlaying = 1;
            TimeSoundStarted = System.currentTimeMillis();
        }
    }

    public void resetSoundsPlaying(){
        PlayImpactSounds.soundsPlaying = 0;
    }

    /**
     * Clearing the flag after stopping lets the next playExplosion fire at once rather than
     * waiting out the window.
     */
    public void stopExplosions(){
        if(getSoundsPlaying() == 1){
            explosion.stop();
            resetSoundsPlaying();
        }
    }

    public void soundOn(){
        volume = 0.5f;
    }

    public void soundOff(){
        volume = 0.0f;
    }
}
