/*
 * Opens the game in an OpenGL ES 2.0 desktop window that is one pixel per world unit.
 */
package com.talsadex.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.talsadex.core.SpriteDraw;
import com.talsadex.ghastlygreymatter.GhastlyGreyApplication;

/** Starts the game in a desktop window. */
public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.useGL20 = true;
		// The world size is a float, so the cast drops any fraction to give a whole-pixel window.
		config.width = (int) SpriteDraw.getWorldWidth();
		config.height = (int) SpriteDraw.getWorldHeight();
		new LwjglApplication(new GhastlyGreyApplication(), config);
	}
}
