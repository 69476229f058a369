/*
 * Listens for a music track finishing, then clears AssetHold's shared sounds-playing flag and sets
 * the intro flag.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.talsadex.core.AssetHold;

public class CheckSoundPlaying implements Music.OnCompletionListener{

    Music mMusic;

    @Override
    public void onCompletion(Music music) {
        AssetHold.resetSoundsPlaying();
        IntroSounds.setPlayIntro();
    }
}
