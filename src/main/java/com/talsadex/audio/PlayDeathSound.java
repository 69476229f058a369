/*
 * Queues one death sound with the shared asset manager and plays it at most once until reset()
 * re-arms it. load() has to run, and the manager has to finish loading, before play() fetches the
 * sound. soundOn and soundOff only set the volume passed to the next play.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayDeathSound {
    private final String DEATH_SOUND = "data/sounds/ghastly/death.ogg";

    private float volume = 1.0f;
    private boolean playOnce = true;

    private Sound deathSound;

    public PlayDeathSound(){

    }

    public void load() {
        AssetHold.getManager().load(DEATH_SOUND, Sound.class);
    }

    public void play() {
        if(playOnce){
            deathSound = AssetHold.getManager().get(DEATH_SOUND, Sound.class);
            deathSound.play(volume);
            // Cleared after the first play, so repeated calls in the same death stay silent until
            // reset().
            playOnce = false;
        }

    }

    public void soundOn(){
        volume = 1.0f;
    }

    public void soundOff(){
        volume = 0.0f;
    }

    public void reset(){
        playOnce = true;
    }
}
