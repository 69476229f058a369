/*
 * Loads every HoldAbductCowSounds clip, then plays a random one at a varied pitch, but only while
 * AssetHold's shared flag is clear.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.talsadex.core.AssetHold;

public class PlayAbductCows {

	float volume;

	Sound abductCow;

	public PlayAbductCows(){
		
		volume = 1;

	}

	// load sound into asset manager
	public void loadSounds(){

		for(int i = 0;  i < HoldAbductCowSounds.getSize(); i++){
			AssetHold.getManager().load(HoldAbductCowSounds.getSoundIndex(i).getSoundStyle(), Sound.class);
		}

	}

	public void playSounds(){

		if(AssetHold.getSoundsPlaying() == 0){

			abductCow = AssetHold.getManager().get(HoldAbductCowSounds.randomSound().getSoundStyle(), Sound.class);
			long id = abductCow.play(volume);
			// The pitch, between 0.8 and 1.2, is applied only to the instance id that play
			// returned, so other playbacks of the same Sound keep their pitch.
			float pitch = MathUtils.random(0.8f,1.2f);
			abductCow.setPitch(id, pitch);

			// Raises the shared flag so other players skip until AssetHold clears it.
			AssetHold.setSoundsPlaying();
		}
	}

	public void soundOn(){
		volume = 1;
	}

	public void soundOff(){
		volume = 0;
	}

	

}
