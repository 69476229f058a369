/*
 * Plays the bonus bar clip once per reset. After the first play, playSound turns false, so later
 * calls do nothing until reset sets it true again.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayBonusBarAnimationSound {

	private Sound bonusbarSound;
	private boolean playSound;

	private float volume;

	private final String BONUSBAR_SOUND = "data/sounds/explosions/bonusbar3.ogg";


	public PlayBonusBarAnimationSound(){
		playSound = true;
		volume = 1;
	}

	public void loadSound(){

		AssetHold.getManager().load(BONUSBAR_SOUND, Sound.class);

	}

	public void playSound(){


		if(playSound){

			bonusbarSound = AssetHold.getManager().get(BONUSBAR_SOUND, Sound.class);
			// The volume is read when play is called, so soundOff afterwards leaves an already
			// started clip unchanged.
			bonusbarSound.play(volume);

			// Clearing the flag here is what limits the clip to one play per reset.
			playSound = false;

		}

	}

	public void soundOn(){
		volume = 1;
	}

	public void soundOff(){
		volume = 0;
	}

	public void reset(){
		playSound = true;
	}
}
