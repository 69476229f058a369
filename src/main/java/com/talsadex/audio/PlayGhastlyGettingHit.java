/*
 * Loads every hit clip listed by HoldGhastlyGettingHit and plays one picked by randomSound(), but
 * only while the shared AssetHold counter reports nothing playing. After playing it marks that
 * counter busy, so other players that check it stay silent meanwhile.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayGhastlyGettingHit {
    Sound randSound;
    private float volume = 1.0f;

    public PlayGhastlyGettingHit(){

    }

    public void loadSounds(){
        for(int i = 0; i < HoldGhastlyGettingHit.getSize(); i++){
            AssetHold.getManager().load(
                    HoldGhastlyGettingHit.getSoundIndex(i).getSoundStyle(),
                    Sound.class);
        }
    }

    public void playSounds(){
        // A hit arriving while the counter is non-zero is dropped, not queued for later.
        if(AssetHold.getSoundsPlaying() == 0){
            randSound = AssetHold.getManager().get(
                    HoldGhastlyGettingHit.randomSound().getSoundStyle(),
                    Sound.class);

            randSound.play(volume);
            AssetHold.setSoundsPlaying();
        }
    }

    public void soundOn(){
        volume = 1.0f;
    }

    public void soundOff(){
        volume = 0.0f;
    }
}
