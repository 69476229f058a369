package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.talsadex.core.AssetHold;

public class PlayGameOver {
    // Constants for the music asset ID, the location of a music file in the android assets
    // folder.
    private static final String GAMEOVER_SCREEN = "data/sounds/screens/gameover.ogg";

    Music gameOver;
    private boolean playSound = true;

    private float volume = 1.0f;

    public void loadSounds() {
        // Load our music - we know the type.
        AssetHold.getManager().load(GAMEOVER_SCREEN, Music.class);
    }

    /**
     * Starts the looping track once until reset(). The volume is read only here, so a later
     * soundOn or soundOff leaves a track already playing unchanged.
     */
    public void play() {
        if(playSound){
            gameOver = AssetHold.getManager().get(
                    GAMEOVER_SCREEN, Music.class);
            // Set the volume (between 0 and 1)
            gameOver.setVolume(volume);
            // play sound
            gameOver.play();
            gameOver.setLooping(true);
            // Marks a sound as playing in AssetHold, the flag the speech players check before
            // starting their own.
            AssetHold.setSoundsPlaying();
            playSound = false;
        }
    }

    public void soundOn(){
        // Sound on restores half volume, while the field starts at full volume.
        volume = 0.5f;
    }

    public void soundOff(){
        volume = 0.0f;
    }

    public void stop(){
        gameOver = AssetHold.getManager().get(
                GAMEOVER_SCREEN, Music.class);
        gameOver.stop();
    }

    public void reset(){
        playSound = true;
    }
}
