/*
 * Plays a button click Sound through AssetHold's manager, gated by a busy flag of its own that
 * clears itself once 700 ms pass after it was set.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class Multimedia {

	private Sound mButtonClick;
	private long TimeSoundStarted;
	/**
	 * The flag is static and shared by all instances, while TimeSoundStarted belongs to each
	 * instance.
	 */
	private static int soundsPlaying = 0;

	private static final long MAX_TIME_PLAYING = 700;

	private float volume = 1;

	private final String BUTTON_CLICK = "data/sounds/multimedia/click.ogg";

	public Multimedia(){}

	public void load(){

		AssetHold.getManager().load(BUTTON_CLICK, Sound.class);
	}

	public void play(){

		if(getSoundsPlaying() == 0){
			mButtonClick = AssetHold.getManager().get(BUTTON_CLICK, Sound.class);
			mButtonClick.play(volume);}
	}

	public int getSoundsPlaying(){
		// Reading the flag can clear it. For example, if it was set at t=1000, a read at t=1701
		// returns 0, while a read at t=1700 still returns 1.
		if(System.currentTimeMillis() - TimeSoundStarted > MAX_TIME_PLAYING){
			soundsPlaying = 0;
		}
		return soundsPlaying;
	}

	public void setSoundsPlaying(){
		// Setting it again while it is raised keeps the first start time, so the timeout counts
		// from the first set.
		if(soundsPlaying != 1){
			soundsPlaying = 1;
			TimeSoundStarted = System.currentTimeMillis();
		}
	}

	public void resetSoundsPlaying(){
		soundsPlaying = 0;
	}


	public void soundsOn(){
		volume = 1;
	}

	public void soundsOff(){
		volume = 0;
	}

}
