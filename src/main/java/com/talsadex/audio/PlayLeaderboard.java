package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.talsadex.core.AssetHold;

public class PlayLeaderboard {
    // Constants for the music asset ID, the location of a music file in the android assets
    // folder.
    private static final String LEADERBOARD_SCREEN = "data/sounds/screens/leaderboard.ogg";

    Music leaderboardScreen;

    public void loadLeaderboard() {
        // Load our music - we know the type.
        AssetHold.getManager().load(LEADERBOARD_SCREEN, Music.class);
    }

    /**
     * There is no play-once guard: each call fetches the track, sets half volume, calls play and
     * turns on looping.
     */
    public void playLeaderboard() {
            leaderboardScreen = AssetHold.getManager().get(
                    LEADERBOARD_SCREEN, Music.class);
            // Set the volume (between 0 and 1)
            leaderboardScreen.setVolume(0.5f);
            // play sound
            leaderboardScreen.play();
            leaderboardScreen.setLooping(true);
    }

    public void stopLeaderboard() {
        leaderboardScreen = AssetHold.getManager().get(
                LEADERBOARD_SCREEN, Music.class);
        leaderboardScreen.stop();
    }

    /**
     * Acts on the track directly, so playLeaderboard or stopLeaderboard must have run first to set
     * leaderboardScreen.
     */
    public void soundOn(){
        leaderboardScreen.setVolume(0.5f);
    }

    public void soundOff(){
        leaderboardScreen.setVolume(0.0f);
    }
}
