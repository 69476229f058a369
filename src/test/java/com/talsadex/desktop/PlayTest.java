package com.talsadex.desktop;

import static com.talsadex.GameRunner.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.ghastlygreymatter.GameScreen;
import com.talsadex.ghastlygreymatter.StartScreen;
import com.talsadex.ufo.MainUfo;

/** The game loads, shows the start menu, a tap starts a game, and a grab starts the level. */
public class PlayTest {

	@Test
	public void startMenuTapStartsAGameThatScrollsOnceTheClawGrabsACrowd() throws Exception {
		start();
		Game game = game();
		assertTrue(onGameThread(() -> game.getScreen()) instanceof StartScreen);
		// A window closed while the assets load hides a start screen whose menu is not made yet.
		onGameThread(() -> {
			new StartScreen(system()).hide();
			return null;
		});

		startGame();
		assertTrue(onGameThread(() -> game.getScreen()) instanceof GameScreen);
		MainUfo ufo = field(application(), "mUfo");
		float bobbing = onGameThread(() -> ufo.getY());
		float left = onGameThread(() -> GhastlyGreyMatterApplication.getScreenEdgeLeft());
		Thread.sleep(1000);
		assertNotEquals("the UFO bobs", bobbing, onGameThread(() -> ufo.getY()), 0.01f);
		assertEquals("the level waits for the first grab", left,
				onGameThread(() -> GhastlyGreyMatterApplication.getScreenEdgeLeft()), 0.01f);

		// Drag the claw down onto the cows that wait below the UFO.
		grabToStartLevel();
	}
}
