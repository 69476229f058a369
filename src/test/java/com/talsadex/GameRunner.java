package com.talsadex;

import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.Display;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.CoreSystem;
import com.talsadex.desktop.DesktopLauncher;
import com.talsadex.ghastlygreymatter.GameScreen;
import com.talsadex.gui.TutorialHold;
import com.talsadex.ufo.MainUfo;

/** Test helper: starts the game as the desktop launcher does, and reaches into it. */
public final class GameRunner {

	private GameRunner() {
	}

	/** Starts the game and waits until the start menu has finished loading. */
	public static void start() throws Exception {
		DesktopLauncher.main(new String[0]);
		waitFor(() -> Gdx.app != null && ((LwjglApplication) Gdx.app).getApplicationListener() != null, 20000);
		waitFor(() -> onGameThread(() -> system().isInitialised()), 60000);
	}

	/** Runs the call on the game's thread and returns its result. */
	public static <T> T onGameThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		Gdx.graphics.requestRendering();
		return task.get(30, TimeUnit.SECONDS);
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits until the condition holds, failing after the timeout. */
	public static void waitFor(Condition condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.holds()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Reads a field, private or not, of an object. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		return (T) declared(owner, name).get(owner);
	}

	public static void setField(Object owner, String name, Object value) throws Exception {
		declared(owner, name).set(owner, value);
	}

	private static Field declared(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				Field f = type.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) throw e;
			}
		}
	}

	public static Game game() throws Exception {
		return field(((LwjglApplication) Gdx.app).getApplicationListener(), "mGame");
	}

	public static CoreSystem system() throws Exception {
		return field(game(), "mSystem");
	}

	public static GhastlyGreyMatterApplication application() throws Exception {
		return field(system(), "mApplication");
	}

	/** Moves the mouse to a point of the 1232x800 world and presses, as a player's finger would. */
	public static void press(float worldX, float worldY) throws Exception {
		Robot robot = new Robot();
		robot.mouseMove(screenX(worldX), screenY(worldY));
		robot.delay(150);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
	}

	/** Clicks the window at a point of the world. */
	public static void click(float worldX, float worldY) throws Exception {
		press(worldX, worldY);
		Robot robot = new Robot();
		robot.delay(100);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(150);
	}

	/**
	 * Presses at one point of the world (seen by the camera at the start of the level), moves to
	 * another, holds there for holdMs and releases.
	 */
	public static void drag(float fromX, float fromY, float toX, float toY, int holdMs) throws Exception {
		press(fromX, fromY);
		Robot robot = new Robot();
		robot.delay(150);
		for (int step = 1; step <= 20; step++) {
			robot.mouseMove(screenX(fromX + (toX - fromX) * step / 20), screenY(fromY + (toY - fromY) * step / 20));
			robot.delay(30);
		}
		robot.delay(holdMs);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(150);
	}

	public static int screenX(float worldX) {
		return Display.getX() + Math.round(worldX);
	}

	public static int screenY(float worldY) {
		return Display.getY() + Math.round(800 - worldY);
	}

	/** Drags the claw down onto the crowd that waits below the UFO, and waits for the level to scroll. */
	public static void grabToStartLevel() throws Exception {
		MainUfo ufo = field(application(), "mUfo");
		float left = onGameThread(() -> GhastlyGreyMatterApplication.getScreenEdgeLeft());
		float clawX = onGameThread(() -> ufo.getClaw().getX() - left);
		float clawY = onGameThread(() -> ufo.getClaw().getY());
		drag(clawX, clawY - 6, clawX, 80, 1500);
		waitFor(() -> onGameThread(() -> GhastlyGreyMatterApplication.getScreenEdgeLeft()) > left + 100, 8000);
	}

	/**
	 * Lets the level run to the hillbilly start, where the camera stops for the tutorials and the
	 * UFO says its first idle line, then ends the tutorials as the bonus-bar tutorial does, so the
	 * level runs on.
	 */
	public static void playPastTheTutorials() throws Exception {
		GhastlyGreyMatterApplication app = application();
		Object idle = field(field(field(app, "mAudioPlay"), "mPlaySpeechSounds"), "mIdleSounds");
		waitFor(() -> onGameThread(() -> field(idle, "randSound") != null), 90000);
		onGameThread(() -> {
			((TutorialHold) field(app, "mTutorialHold")).finishTutorials();
			return null;
		});
	}

	/** Taps the start menu and waits until the game shows. */
	public static void startGame() throws Exception {
		click(800, 400);
		waitFor(() -> onGameThread(() -> game().getScreen()) instanceof GameScreen, 20000);
	}
}
