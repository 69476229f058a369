/*
 * Loads all army and police clips, then plays random gunfire. Each shot must pass three checks in
 * order: mPlaySounds is set, AssetHold's shared flag is clear, and a cooldown has elapsed. Police
 * and army shots share mLastSound, so either kind delays the other. stopAllSounds blocks further
 * shots until reset re-enables them.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class PlayArmedForces {

	Sound armyGun;
	Sound policeGun;
	private float volume;

	// Time that last sound started playing
	private long mLastSound;
	/**
	 * When false, both shooting methods do nothing.
	 */
	private boolean mPlaySounds;


	/**
	 * Army shots wait more than 7000 ms after the last shot, police shots more than 4000 ms.
	 */
	private static final long TIME_BETWEEN_ARMY_SOUNDS = 7000;
	private static final long TIME_BETWEEN_SOUNDS = 4000;

	public PlayArmedForces(){
		mLastSound = 0;
		mPlaySounds = true;
		volume = .5f;

	}

	// load sound into asset manager
	public void loadSounds(){

		for (int i = 0; i < HoldArmy.getSize(); i++) {
			AssetHold.getManager().load(HoldArmy.getSoundIndex(i).getSoundStyle(), Sound.class);
		}
		for (int i = 0; i < HoldPolice.getSize(); i++) {
			AssetHold.getManager().load(HoldPolice.getSoundIndex(i).getSoundStyle(), Sound.class);
		}

	}

	public void playPoliceShooting() {
		if (mPlaySounds) {
			if (AssetHold.getSoundsPlaying() == 0) {
				// The cooldown is checked last, so mLastSound advances only when the earlier
				// checks passed. For example, after a police shot at t=0, police can fire after
				// t=4000 but army only after t=7000.
				if(waitForSoundTimeExceeded()){
					policeGun = AssetHold.getManager().get(HoldPolice.randomSound().getSoundStyle(), Sound.class);
					policeGun.play(volume);

					AssetHold.setSoundsPlaying();
				}
			}
		}
	}

	public void playArmyShooting() {

		if(mPlaySounds){

			if (AssetHold.getSoundsPlaying() == 0) {
				if (waitForArmySoundTimeExceeded()) {

					armyGun = AssetHold.getManager().get(HoldArmy.randomSound().getSoundStyle(), Sound.class);
					armyGun.play(volume);

					AssetHold.setSoundsPlaying();

				}
			}
		}
	}

	public void stopArmyGuns(){
		// Stops the clip this player last played, if it played one; the flag may be another's.
		if(AssetHold.getSoundsPlaying() == 1 && armyGun != null){
			armyGun.stop();
		}
	}

	public void stopPoliceGuns(){

		if(AssetHold.getSoundsPlaying() == 1 && policeGun != null){
			policeGun.stop();
		}
	}


	// Returns true if enough time has elapsed to play a sound
	private boolean waitForSoundTimeExceeded(){
		boolean shouldPlay;
		long currentTime;

		currentTime = System.currentTimeMillis();
		// The test is strictly greater, so exactly 4000 ms returns false. Because mLastSound
		// starts at 0, the first call passes.
		if (currentTime - mLastSound > TIME_BETWEEN_SOUNDS) {
			mLastSound = currentTime;
			shouldPlay = true;
		} else {
			shouldPlay = false;
		}
		return shouldPlay;
	}

	// Returns true if enough time has elapsed to play a sound
	private boolean waitForArmySoundTimeExceeded(){
		boolean shouldPlay;
		long currentTime;

		currentTime = System.currentTimeMillis();
		// This shares mLastSound with the police cooldown but uses the longer 7000 ms gap.
		if (currentTime - mLastSound > TIME_BETWEEN_ARMY_SOUNDS) {
			mLastSound = currentTime;
			shouldPlay = true;
		} else {
			shouldPlay = false;
		}
		return shouldPlay;
	}

	public void stopAllSounds(){
		// Only blocks new shots; a clip already playing keeps playing.
		mPlaySounds = false;
	}

	public void soundOn(){
		volume = .5f;
	}

	public void soundOff(){
		volume = 0;
	}

	public void reset(){
		mPlaySounds = true;
	}

}
