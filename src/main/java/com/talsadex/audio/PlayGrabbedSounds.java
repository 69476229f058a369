/*
 * Loads every clip from HoldGrabbedSounds and plays a random one at the quiet level 0.1, only when
 * the shared AssetHold counter shows nothing playing. It then marks that counter busy for other
 * players that check it.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayGrabbedSounds {
    Sound abduct;
    float volume = 0.1f;

    public PlayGrabbedSounds(){

    }

    public void loadSounds(){
        for(int i = 0; i < HoldGrabbedSounds.getSize(); i++){
        AssetHold.getManager().load(
                HoldGrabbedSounds.getSoundIndex(i).getSoundStyle(),
                Sound.class);
        }
    }

    public void playSounds(){
        if(AssetHold.getSoundsPlaying() == 0){
            abduct = AssetHold.getManager().get(
                    HoldGrabbedSounds.randomSound().getSoundStyle(),
                    Sound.class);

            abduct.play(volume);
            AssetHold.setSoundsPlaying();
        }
    }

    public void soundOn(){
        // Restores the same 0.1 level the field starts with.
        volume = 0.1f;
    }

    public void soundOff(){
        volume = 0.0f;
    }
}
