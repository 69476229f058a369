/*
 * Both methods have empty bodies, so calling them loads and plays nothing.
 */
package com.talsadex.audio;

public class PlayCantPickUp {
	public void loadSounds() {
	}

	public void playSounds(){
	}

}
