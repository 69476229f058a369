package com.talsadex.application;

import static com.talsadex.GameRunner.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.ghastlygreymatter.AchievementScreen;
import com.talsadex.ghastlygreymatter.ScoreboardScreen;
import com.talsadex.ghastlygreymatter.StartScreen;
import com.talsadex.sprites.StateTime;
import com.talsadex.ufo.MainUfo;

/** Play again: the second game starts as the first one did. */
public class SecondGameTest {

	/** What a game starts with: damage, death slide, get-ready sign, bridge layout, health bar. */
	private static List<Object> startOfGame() throws Exception {
		GhastlyGreyMatterApplication app = application();
		// A few ticks in, well within the half second that a health-gain flash lasts.
		Thread.sleep(100);
		return onGameThread(() -> {
			List<Object> state = new ArrayList<Object>();
			Object bullets = field(field(field(app, "mCritterSpawner"), "mCritterHold"), "mBulletDamage");
			state.add(String.format("damage x%.1f", (Float) field(bullets, "mDamageModifier")));
			state.add("death slide " + field(field(app, "mUfo"), "mDeathSlideVelocity"));
			Object backgrounds = field(app, "mBackgroundHold");
			Object getReady = field(backgrounds, "mGetReady");
			state.add("get ready timer on " + ((StateTime) field(getReady, "mStateTime")).isEnabled());
			Object bridge = field(backgrounds, "mBridge");
			Array<Sprite> midMountains = field(bridge, "mMidMountainArray");
			for (Sprite mountain : midMountains) {
				state.add("mid mountain x " + mountain.getX());
			}
			state.add("back mountain x " + ((Sprite) field(bridge, "mBackMountainLeft")).getX());
			state.add("health gain shown " + ((StateTime) field(field(app, "mHealthBar"), "mStateTimeHealthGain")).isEnabled());
			return state;
		});
	}

	@Test
	public void theSecondGameStartsAsTheFirstDid() throws Exception {
		// Saved scores that no game here beats, so no name is asked for.
		Files.write(new File("hscorelist.txt").toPath(),
				String.join("-", Collections.nCopies(10, "Best-999999")).getBytes());
		start();
		Game game = game();
		startGame();
		List<Object> first = startOfGame();

		// Play to the bridge, where "get ready" shows, then die.
		grabToStartLevel();
		playPastTheTutorials();
		Object getReady = field(field(application(), "mBackgroundHold"), "mGetReady");
		waitFor(() -> onGameThread(() -> ((StateTime) field(getReady, "mStateTime")).isEnabled()), 90000);
		MainUfo ufo = field(application(), "mUfo");
		onGameThread(() -> {
			ufo.applyDamage(ufo.getHealth());
			return null;
		});
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof ScoreboardScreen, 30000);

		// Scoreboard, Back, achievements, Back, start menu, tap.
		click(1100, 730);
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof AchievementScreen, 5000);
		click(1100, 700);
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof StartScreen, 5000);
		startGame();
		assertEquals(first, startOfGame());
	}
}
