package com.talsadex.userinput;

import com.badlogic.gdx.InputAdapter;
import com.talsadex.core.CoreSystem;

/**
 * Input processor set while the loading screen shows. The screens poll Gdx.input themselves and
 * the game replaces it with its gesture detector, so it handles no events.
 */
public class GameInputProcessor extends InputAdapter {

	public GameInputProcessor(CoreSystem system) {
	}
}
