package com.talsadex.ufo;

import static com.talsadex.GameRunner.*;
import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.application.ScoreCounter;
import com.talsadex.enemies.CritterHold;
import com.talsadex.enemies.CritterSpawner;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.enemies.Missile;
import com.talsadex.enemies.SmashedCar;
import com.talsadex.gui.TutorialHold;
import com.talsadex.userinput.TouchGesture;

/** The UFO's body is hit by missiles and takes hold of the claw; a held car is dropped or thrown. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainUfoTest {

	private static MainUfo ufo;
	private static Array<GroundCritter> critters;

	@BeforeClass
	public static void startAGame() throws Exception {
		start();
		startGame();
		ufo = field(application(), "mUfo");
		critters = ((CritterSpawner) field(application(), "mCritterSpawner")).getList();
	}

	private static float left() throws Exception {
		return onGameThread(() -> GhastlyGreyMatterApplication.getScreenEdgeLeft());
	}

	@Test
	public void aMissileThatReachesTheUfoDamagesIt() throws Exception {
		float health = onGameThread(() -> ufo.getHealth());
		// Fired from the UFO's left, level with its upper half: inside its box, away from its centre.
		onGameThread(() -> {
			for (GroundCritter critter : critters) {
				if (critter instanceof Missile && !critter.isActive()) {
					critter.setPosistion(ufo.getX() - 300, ufo.getY() + 40);
					critter.setActiveOn();
					return null;
				}
			}
			throw new AssertionError("no missile in the pool");
		});
		waitFor(() -> onGameThread(() -> ufo.getHealth()) < health, 1500);
		assertEquals(health - 7, onGameThread(() -> ufo.getHealth()), 0.01f);
	}

	@Test
	public void aPressOnTheUfoBodyTakesHoldOfTheClaw() throws Exception {
		// Above the claw's reach, on the upper half of the UFO.
		press(onGameThread(() -> ufo.getX()) - left(), onGameThread(() -> ufo.getY()) + 40);
		try {
			waitFor(() -> onGameThread(() -> ufo.getClaw().isPressed()), 2000);
		} finally {
			new Robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
		waitFor(() -> !onGameThread(() -> ufo.getClaw().isPressed()), 2000);
	}

	/** Puts a car in the claw as the contact listener does, and waits until it is abducted. */
	private static void holdACar() throws Exception {
		onGameThread(() -> {
			for (GroundCritter critter : critters) {
				if (critter.getType() == GroundCritter.CritterType.CAR) {
					critter.grab();
					ufo.getClaw().grabCars();
					ufo.getClaw().setLastGrabbed(critter);
					return null;
				}
			}
			throw new AssertionError("no car in the pool");
		});
		waitFor(() -> onGameThread(() -> ufo.getClaw().hasAbductedCars()), 3000);
	}

	/** Waits for the wreck that a dropped car leaves the claw as, and returns its velocity. */
	private static Vector2 droppedCarVelocity() throws Exception {
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			Vector2 velocity = onGameThread(() -> {
				for (GroundCritter critter : critters) {
					if (critter instanceof SmashedCar && critter.isActive()) {
						critter.setActiveOff();
						return new Vector2(critter.getBody().getLinearVelocity());
					}
				}
				return null;
			});
			if (velocity != null) return velocity;
		}
		throw new AssertionError("no car was dropped");
	}

	@Test
	public void aCarReleasedWithNoSwipeFallsAndOneSwipedIsThrownTheSwipesWay() throws Exception {
		holdACar();
		float clawX = onGameThread(() -> ufo.getClaw().getX()) - left();
		float clawY = onGameThread(() -> ufo.getClaw().getY());
		// A quick tap, released as soon as the game has seen the press, before the six touch
		// samples that a swipe's velocity needs.
		press(clawX, clawY);
		while (!onGameThread(() -> ufo.getClaw().isPressed())) {
			Thread.yield();
		}
		Robot robot = new Robot();
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Vector2 dropped = droppedCarVelocity();
		assertEquals("a dropped car is not thrown", 0, dropped.x, 0.01f);

		// A swipe to the lower left: the car leaves the claw, 120 ms into the press, while the
		// finger moves. The swipe's velocity pairs touch samples that a slow frame can make equal,
		// so a swipe may be tried three times.
		Vector2 thrown = null;
		for (int attempt = 0; attempt < 3 && (thrown == null || thrown.x >= 0); attempt++) {
			holdACar();
			press(clawX, clawY);
			Thread swipe = new Thread(() -> {
				for (int step = 1; step <= 40; step++) {
					robot.mouseMove(screenX(clawX - 8 * step), screenY(clawY - 6 * step));
					robot.delay(10);
				}
				robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			});
			swipe.start();
			thrown = droppedCarVelocity();
			swipe.join();
		}
		assertTrue("thrown left: " + thrown, thrown.x < -1f);
		assertTrue("thrown down: " + thrown, thrown.y < 0f);
		assertEquals("at the throw speed", 7f * 0.025f * 100, thrown.len(), 10f);
	}

	/** Switches a shooter on twice and an idle one off: its gun damage counts once, while it is on. */
	private static void addsItsGunDamageOnce(CritterHold hold, Callable<GroundCritter> nextInactive) throws Exception {
		float none = hold.getBulletDamage();
		GroundCritter shooter = nextInactive.call();
		shooter.setActiveOn();
		float shooting = hold.getBulletDamage();
		assertTrue(shooting > none);
		shooter.setActiveOn();
		assertEquals("switched on twice", shooting, hold.getBulletDamage(), 1e-6f);
		nextInactive.call().setActiveOff();
		assertEquals("an idle one switched off", shooting, hold.getBulletDamage(), 1e-6f);
		shooter.setActiveOff();
		assertEquals(none, hold.getBulletDamage(), 1e-6f);
	}

	@Test
	public void policeAndSoldiersAddTheirGunDamageOnceWhileActive() throws Exception {
		CritterHold hold = ((CritterSpawner) field(application(), "mCritterSpawner")).getCritterHold();
		onGameThread(() -> {
			addsItsGunDamageOnce(hold, hold::getNextInactivePolice);
			addsItsGunDamageOnce(hold, hold::getNextInactiveArmy);
			return null;
		});
	}

	@Test
	public void aCrushedCarScoresItsPointsOnce() throws Exception {
		CritterHold hold = ((CritterSpawner) field(application(), "mCritterSpawner")).getCritterHold();
		onGameThread(() -> {
			GroundCritter car = hold.getNextInactiveTownCar();
			car.setActiveOn();
			int before = ScoreCounter.getInstance().getScore();
			// The spawner switches a crushed car off, and again once it has exploded.
			car.crush();
			car.setActiveOff();
			car.setActiveOff();
			assertEquals(before + car.getCrushedScore(), ScoreCounter.getInstance().getScore());
			return null;
		});
	}

	@Test
	public void tapAfterTheTutorialsChangesTheClawOnce() throws Exception {
		GhastlyGreyMatterApplication app = application();
		waitFor(() -> onGameThread(() -> ufo.getClaw().getClawState()) == MainClaw.ClawState.CLAW_OPEN, 3000);
		onGameThread(() -> {
			((TutorialHold) field(app, "mTutorialHold")).finishTutorials();
			TouchGesture gesture = field(app, "mTouchGesture");
			// Tapping was allowed at the tutorial's state-change step, before it moved on.
			gesture.setAllowTap();
			gesture.tap(600, 400, 1, 0);
			assertEquals(MainClaw.ClawState.CLAW_WRECKING_BALL, ufo.getClaw().getClawState());
			gesture.tap(600, 400, 1, 0);
			assertEquals(MainClaw.ClawState.CLAW_OPEN, ufo.getClaw().getClawState());
			return null;
		});
	}
}
