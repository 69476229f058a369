/*
 * Runs a full game against a hscorelist.txt in the working directory. The first leaderboard visit
 * writes ten defaults, then the test writes its own list and dies with 550 points. Swing helpers
 * find the name prompt, cancel it once and answer it the second time. The saved file and the
 * scoreboard's text must both show the filtered name in sixth place.
 */
package com.talsadex.ghastlygreymatter;

import static com.talsadex.GameRunner.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.ScoreCounter;
import com.talsadex.ufo.MainUfo;

/** The high-score job: a game over above a saved score asks for the name and saves it in place. */
public class ScoreboardTest {

	/**
	 * A relative path, so this is the list the running game reads and writes in the working
	 * directory.
	 */
	private static final File FILE = new File("hscorelist.txt");

	private static String read() throws Exception {
		return new String(Files.readAllBytes(FILE.toPath()));
	}

	private static JDialog namePrompt() throws Exception {
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				// Dialogs that are not showing are skipped, so a prompt that has been answered is
				// never picked up again.
				if (window instanceof JDialog && window.isShowing() && "Winner's name!".equals(((JDialog) window).getTitle())) {
					found[0] = (JDialog) window;
				}
			}
			return found[0] != null;
		}, 30000);
		return found[0];
	}

	/**
	 * Depth-first search that returns the first component of the given type, or null when there is
	 * none.
	 */
	private static <T> T find(java.awt.Container container, Class<T> type) {
		for (java.awt.Component child : container.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof java.awt.Container) {
				T inner = find((java.awt.Container) child, type);
				if (inner != null) return inner;
			}
		}
		return null;
	}

	private static void answer(JDialog dialog, String name) throws Exception {
		// Swing components are changed on the event thread. Setting the pane's value closes the
		// option dialog, with CANCEL used when no name is given.
		SwingUtilities.invokeAndWait(() -> {
			JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class);
			if (name != null) find(pane, JTextField.class).setText(name);
			pane.setValue(name != null ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION);
		});
		waitFor(() -> !dialog.isShowing(), 5000);
	}

	@Test
	public void aFinalScoreAboveASavedOneAsksForTheNameAndSavesItInItsPlace() throws Exception {
		// With no file at all, the leaderboard visit must make the defaults.
		FILE.delete();
		start();
		Game game = game();

		// Leaderboard from the start menu's options: the missing file is made with ten defaults.
		click(150, 80);
		click(150, 600);
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof ScoreboardScreen, 5000);
		// The list is stored as name-score pairs joined by dashes, ten entries in all.
		assertEquals(String.join("-", java.util.Collections.nCopies(10, "Puny Earthling-0")), read());

		Files.write(FILE.toPath(), "A-900-B-800-C-700-D-600-E-500-F-400-G-300-H-200-I-100-J-50".getBytes());
		click(1100, 730); // Back, to the achievements
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof AchievementScreen, 5000);
		click(1100, 700); // Back, to the start menu
		waitFor(() -> onGameThread(() -> game.getScreen()) instanceof StartScreen, 5000);
		click(800, 400); // closes the options, still open
		startGame();
		grabToStartLevel();
		playPastTheTutorials();

		MainUfo ufo = field(application(), "mUfo");
		onGameThread(() -> {
			// Adding the difference sets the score to exactly 550, whatever was earned on the way.
			ScoreCounter.getInstance().addToScore(550 - ScoreCounter.getInstance().getScore());
			ufo.applyDamage(ufo.getHealth());
			return null;
		});
		JDialog prompt = namePrompt();
		assertTrue(onGameThread(() -> game.getScreen()) instanceof ScoreboardScreen);

		// The prompt takes the focus from the game window: the backend tells its listeners.
		Array<LifecycleListener> listeners = field(Gdx.app, "lifecycleListeners");
		onGameThread(() -> {
			// Pausing while the prompt is open must not lose the score or the prompt.
			for (LifecycleListener listener : listeners) listener.pause();
			return null;
		});

		answer(prompt, null);
		// Cancelling brings the prompt back instead of saving an entry.
		prompt = namePrompt();
		answer(prompt, "Fuck-it");
		// 550 goes in between D-600 and E-500, J-50 drops off the end, and the typed name comes
		// out filtered as ScoreboardTextInput makes it.
		String saved = "A-900-B-800-C-700-D-600-friend it-550-E-500-F-400-G-300-H-200-I-100";
		waitFor(() -> FILE.exists() && read().equals(saved), 5000);
		ScoreboardScreen scoreboard = (ScoreboardScreen) onGameThread(() -> game.getScreen());
		// The screen keeps the same pairs as a string array, so joining it with dashes must match
		// the file.
		String[] shown = field(scoreboard, "scoreText");
		assertEquals(saved, String.join("-", shown));
	}
}
