/*
 * Streams a single intro clip as Music through AssetHold's manager. Playback is gated by the
 * static playIntro flag and by AssetHold's shared sounds-playing flag. loadSounds must queue the
 * clip, and the manager must finish loading, before any other method runs, because each one
 * fetches the clip with get.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Music;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;

public class IntroSounds {

	AssetHold mAssetHold;
	GhastlyGreyMatterApplication mGhastlyGreyMatterApplication;
	Music introSpeech;

	/**
	 * A value of 1 allows the intro and 0 blocks it. The field is static, so setPlayIntro and
	 * resetPlayIntro affect every instance.
	 */
	public static int playIntro = 1;


	private final String INTRO = "data/sounds/ghastly/ghastly_beholdintro.wav";

	public IntroSounds(){}




	public void loadSounds(){
		AssetHold.getManager().load(INTRO, Music.class);
	}

	public void playIntroduction(){


		if (playIntro == 1) {
			// The clip starts only when no other clip holds the shared flag. It then raises the
			// flag so other players wait.
			if (AssetHold.getSoundsPlaying() == 0) {
				introSpeech = AssetHold.getManager().get(INTRO, Music.class);
				introSpeech.play();
				AssetHold.setSoundsPlaying();
				introSpeech.setLooping(false);
			}
		}
	}

	public static void setPlayIntro(){
		playIntro = 0;
	}

	public static void resetPlayIntro(){
		playIntro = 1;
	}

	public void applyAudioListener(){
		Music sound = AssetHold.getManager().get(INTRO, Music.class);
		// Attaches a CheckSoundPlaying listener that the Music calls when the clip finishes.
		sound.setOnCompletionListener(new CheckSoundPlaying());
	}

	public void pauseSounds(){
		introSpeech = AssetHold.getManager().get(INTRO, Music.class);
		introSpeech.pause();
	}

	public void resumeSounds(){
		// On resume the clip plays again only while the intro is allowed. Otherwise it is stopped,
		// not left paused, so a later play starts from the beginning.
		if (playIntro == 1){
			introSpeech = AssetHold.getManager().get(INTRO, Music.class);
			introSpeech.play();
		}
		else{
			introSpeech = AssetHold.getManager().get(INTRO, Music.class);
			introSpeech.stop();
		}
	}

	public void soundOn(){
		introSpeech = AssetHold.getManager().get(INTRO, Music.class);
		// Volume is applied to the Music object itself, so it also changes a clip that is already
		// playing.
		introSpeech.setVolume(1);
	}

	public void soundOff(){
		introSpeech = AssetHold.getManager().get(INTRO, Music.class);
		introSpeech.setVolume(0);
	}

}
