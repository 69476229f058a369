package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.talsadex.core.AssetHold;

public class PlayMenuScreen {
    // Constants for the music asset ID, the location of a music file in the android assets
    // folder.
    private static final String MENU_SCREEN = "data/sounds/screens/menuscreen.ogg";

    Music menuScreen;
    private boolean playSound = true;

    public void loadMenuScreenTrack() {
        // Load our music - we know the type.
        AssetHold.getManager().load(MENU_SCREEN, Music.class);
    }

    /**
     * Starts the looping track at half volume once until reset(). stopMenuScreen does not clear
     * the flag, so playing again after a stop needs reset() first.
     */
    public void playMenuScreen() {
        if(playSound){
            menuScreen = AssetHold.getManager().get(
                    MENU_SCREEN, Music.class);
            // Set the volume (between 0 and 1)
            menuScreen.setVolume(0.5f);
            // play sound
            menuScreen.play();
            menuScreen.setLooping(true);
            playSound = false;
        }

    }

    public void stopMenuScreen() {
        menuScreen = AssetHold.getManager().get(
                MENU_SCREEN, Music.class);
        menuScreen.stop();
    }

    /**
     * Changes the live track's volume; menuScreen is set only by playMenuScreen or stopMenuScreen.
     */
    public void soundOn(){
        menuScreen.setVolume(0.5f);
    }

    public void soundOff(){
        menuScreen.setVolume(0.0f);
    }

    public void reset(){
        playSound = true;
    }
}
