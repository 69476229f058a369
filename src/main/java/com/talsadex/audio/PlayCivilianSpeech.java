package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayCivilianSpeech {

	private float volume;

	Sound randSound;

	private long mLastSound;
	private long TimeSoundStarted;

	/**
	 * Milliseconds; at most one civilian clip starts every 10 s.
	 */
	private static final long TIME_BETWEEN_SOUNDS = 10000;
	private static final long MAX_TIME_PLAYING = 7000;

	/**
	 * Static, so shared across instances, while TimeSoundStarted is per instance.
	 */
	private static int soundsPlaying = 0;

	public PlayCivilianSpeech(){
		mLastSound = 0;
		volume = .5f;

	}

	// load sound into asset manager
	public void loadSounds(){

		for(int i = 0;  i < HoldCivilianSpeech.getSize(); i++){
			AssetHold.getManager().load(HoldCivilianSpeech.getSoundIndex(i).getSoundStyle(), Sound.class);
		}

	}

	public void playSounds(){

		// The timer is tested first and advances mLastSound even when another speech then blocks,
		// so a blocked attempt still restarts the 10 s wait.
		if(waitForSoundTimeExceeded() && (AssetHold.getSoundsPlaying() == 0)){

			// Load one of the clips

			randSound = AssetHold.getManager().get(HoldCivilianSpeech.randomSound().getSoundStyle(), Sound.class);

			randSound.play(volume);

			// Raises the AssetHold flag that the other speech players wait on.
			AssetHold.setSoundsPlaying();
		}

	}

	// Returns true if enough time has elapsed to play a sound
	private boolean waitForSoundTimeExceeded(){
		boolean shouldPlay;
		long currentTime;

		currentTime = System.currentTimeMillis();
		if (currentTime - mLastSound > TIME_BETWEEN_SOUNDS) {
			mLastSound = currentTime;
			shouldPlay = true;
		} else {
			shouldPlay = false;
		}
		return shouldPlay;
	}

	public int getSoundsPlaying(){
		// This flag expires after TIME_BETWEEN_SOUNDS: set at t=5000, a read after t=15000 returns
		// 0.
		if(System.currentTimeMillis() - TimeSoundStarted > TIME_BETWEEN_SOUNDS){
			soundsPlaying = 0;
		}
		return soundsPlaying;
	}

	public void setSoundsPlaying(){
		if(soundsPlaying != 1){
			soundsPlaying = 1;
			TimeSoundStarted = System.currentTimeMillis();
		}
	}


	public void stop(){
		// Stops the clip this player last played, if it played one; the flag may be another's.
		if(AssetHold.getSoundsPlaying() == 1 && randSound != null) {
			randSound.stop();
		}
	}



	public void soundOn(){
		volume = .5f;
	}

	public void soundOff(){
		volume = 0;
	}


}
