package com.talsadex.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.talsadex.audio.AudioPlay;
import com.talsadex.sprites.GameTextureAtlas;

/**
 Class holds, loads and runs assets for game. (textures, audio, asset manager and atlas object).
 */

public class AssetHold {

	/** Asset Manager */
	private static AssetManager manager = null;

	/** Atlas object. */
	private static GameTextureAtlas atlas = null;

	/** Audio object. */
	AudioPlay mAudioPlay;

	/**
	 * If 0 no sounds are playing, if 1 play sound.
	 */
	private static int soundsPlaying = 0;

	/**
	 * Time sound started.
	 */
	private static long TimeSoundStarted;

	/**
	 * Max time to keep a sound playing.
	 */
	private static final long MAX_TIME_PLAYING = 1000;

	/**
	 * AssetManager loads up pictures and textures, and can dispose.
	 */
	public AssetHold() {

		manager = new AssetManager();
		manager.load("data/rawtextures/logo.png", Texture.class);
		// The loader has to be registered before the atlas is queued, because AssetManager.load
		// rejects a type it has no loader for.
		manager.setLoader(GameTextureAtlas.class, new GameTextureAtlasLoader(new InternalFileHandleResolver()));
		manager.load("data/ghastlytexture.atlas", GameTextureAtlas.class);
	}

	/**
	 * Initialise audio.
	 * 
	 * @param audio
	 *            The object.
	 */
	public void initialiseAudio(AudioPlay audio) {
		mAudioPlay = audio;
	}

	/**
	 * Get the atlas of textures for graphics.
	 *
	 * @return The atlas of textures for graphics.
	 */
	public static GameTextureAtlas getAtlas() {
		if (atlas == null) {
			// Fails unless the manager has finished loading the atlas. The first result is kept,
			// so a later AssetHold with a new manager still returns this atlas.
			atlas = manager.get("data/ghastlytexture.atlas", GameTextureAtlas.class);
		}
		return atlas;
	}

	/**
	 * Load the audio assets.
	 */

	public void loadAssets() {
		mAudioPlay.loadAudio();
	}

	/**
	 * Accessible asset manager, when we need to access graphics from anywhere.
	 *
	 * @return the AssetManager
	 */

	public static AssetManager getManager() {
		return manager;
	}

	/**
	 * Get sound that is currently playing in the game.
	 * 
	 * @return 0 means no sound playing, 1 means one is.
	 */
	public static int getSoundsPlaying() {
		long CurrentTime = System.currentTimeMillis();
		// The flag expires by itself 1000 ms after it was set; for example, set at 5000 and read
		// at 6001, it returns 0.
		if (CurrentTime - TimeSoundStarted > MAX_TIME_PLAYING) {
			soundsPlaying = 0;
		}
		return soundsPlaying;
	}

	/**
	 * Set that a sound is playing.
	 */
	public static void setSoundsPlaying() {
		// The start time is taken only on the change from 0 to 1, so repeated calls do not extend
		// the window.
		if (soundsPlaying != 1) {
			soundsPlaying = 1;
			TimeSoundStarted = System.currentTimeMillis();
		}
	}

	/**
	 * Reset sound so we can hopefully play it again.
	 */
	public static void resetSoundsPlaying() {
		soundsPlaying = 0;
	}
	

}
