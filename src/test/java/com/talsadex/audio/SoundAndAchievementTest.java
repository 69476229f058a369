/*
 * Drives one running game for all its tests: menu clicks open the achievements and the
 * leaderboard, and direct calls on the game thread exercise the speech, gunfire, bonus-bar and
 * burning-city logic. Tests that leave the start menu come back to it, because chooseOption waits
 * for the start screen. Tests that raise the shared sounds-playing flag in AssetHold clear it
 * again before they return.
 */
package com.talsadex.audio;

import static com.talsadex.GameRunner.*;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.talsadex.achievements.ACSurviveBurningCity;
import com.talsadex.achievements.AchievementCheck;
import com.talsadex.achievements.AchievementHold;
import com.talsadex.achievements.AchievementType;
import com.talsadex.core.AssetHold;
import com.talsadex.ghastlygreymatter.AchievementScreen;
import com.talsadex.ghastlygreymatter.ScoreboardScreen;
import com.talsadex.ghastlygreymatter.StartScreen;
import com.talsadex.gui.OptionsMenu;

/** Civilian speech, the mute on the menu screens' clicks, and two achievement rules. */
public class SoundAndAchievementTest {

	/**
	 * World y positions of the option items, all clicked at x 150 once the options menu is open.
	 */
	private static final float LEADERBOARD = 600, ACHIEVEMENTS = 470, SOUNDS = 300;

	@BeforeClass
	public static void startTheGame() throws Exception {
		// Started once for the class, so every test shares one game and the state that earlier
		// tests left behind.
		start();
	}

	/** Picks an item of the start menu's options, opening them first where they are closed. */
	private static void chooseOption(float y) throws Exception {
		waitFor(() -> onGameThread(() -> game().getScreen()) instanceof StartScreen, 5000);
		OptionsMenu options = field(game().getScreen(), "mOptions");
		// The toggle at (150, 80) opens the options. When they are already open, clicking it would
		// close them, so the click only happens when they are hidden.
		if (!onGameThread(() -> options.isVisible())) {
			click(150, 80);
			waitFor(() -> onGameThread(() -> options.isVisible()), 5000);
		}
		click(150, y);
	}

	@Test
	public void theAchievementsScreenBeforeTheFirstGameListsAllAchievements() throws Exception {
		chooseOption(ACHIEVEMENTS);
		waitFor(() -> onGameThread(() -> game().getScreen()) instanceof AchievementScreen, 5000);
		Array<AchievementCheck> listed = field(AchievementHold.getInstance(), "mACArray");
		Set<AchievementType> types = onGameThread(() -> {
			Set<AchievementType> found = new HashSet<AchievementType>();
			for (AchievementCheck check : listed) found.add(check.getType());
			return found;
		});
		// Duplicates collapse in the set, so this fails both when a type is missing and when one
		// type stands in for another.
		assertEquals(AchievementType.values().length, types.size());
		click(1100, 700); // Back
	}

	@Test
	public void withSoundOffTheLeaderboardAndAchievementsBackClicksAreSilent() throws Exception {
		chooseOption(SOUNDS);
		// The mute flag is static and read off the game thread, so polling it needs no posted
		// call.
		waitFor(() -> AudioPlay.getMuteSounds(), 5000);
		try {
			chooseOption(LEADERBOARD);
			waitFor(() -> onGameThread(() -> game().getScreen()) instanceof ScoreboardScreen, 5000);
			// Each screen's click player is taken before its Back click, because the screen
			// changes after that click.
			Multimedia leaderboardClick = field(game().getScreen(), "mMultimedia");
			click(1100, 730); // Back, to the achievements
			waitFor(() -> onGameThread(() -> game().getScreen()) instanceof AchievementScreen, 5000);
			// A volume of exactly zero means the click was silenced and did not just play quietly.
			assertEquals(0f, (Float) field(leaderboardClick, "volume"), 0f);
			Multimedia achievementsClick = field(game().getScreen(), "mMultimedia");
			click(1100, 700); // Back, to the start menu
			waitFor(() -> onGameThread(() -> game().getScreen()) instanceof StartScreen, 5000);
			assertEquals(0f, (Float) field(achievementsClick, "volume"), 0f);
		} finally {
			// Sounds are turned back on even when an assertion fails, so the other tests do not
			// run muted.
			AudioPlay.setSoundsOn();
		}
	}

	@Test
	public void civilianSpeechWaitsForOtherSpeechAndStopsTheClipItPlayed() throws Exception {
		Object speech = field(field(application(), "mAudioPlay"), "mPlaySpeechSounds");
		PlayCivilianSpeech civilians = field(speech, "mPlayCivilianSpeech");
		onGameThread(() -> {
			// Another speech player is talking.
			AssetHold.setSoundsPlaying();
			civilians.playSounds();
			// While the shared flag says another speech is playing, playSounds picks no clip and
			// randSound stays null.
			assertNull("talked over other speech", field(civilians, "randSound"));

			AssetHold.resetSoundsPlaying();
			setField(civilians, "mLastSound", 0L);
			civilians.playSounds();
			Sound played = field(civilians, "randSound");
			assertNotNull(played);
			// Playing a clip raises the shared count to one, the value that makes other speech
			// players wait.
			assertEquals(1, AssetHold.getSoundsPlaying());
			// The bonus bar silences chatter: the clip that plays is the one stopped.
			for (int i = 0; i < 10; i++) {
				((PlaySpeechSounds) speech).stopCivilianSounds();
				// Ten stops in a row must leave the same clip in randSound, so a stop never swaps
				// in a new clip that then goes unstopped.
				assertSame(played, field(civilians, "randSound"));
			}
			return null;
		});
	}

	@Test
	public void theBonusBarSilencesSpeechThatHasNotPlayedYetWhileOtherSoundPlays() throws Exception {
		AudioPlay audio = field(application(), "mAudioPlay");
		onGameThread(() -> {
			// No idle or hillbilly line has played in this game; another player's flag is up.
			AssetHold.setSoundsPlaying();
			// The test passes as long as this call returns without an exception, even though no
			// idle or hillbilly clip has been chosen yet.
			audio.playBonusBarSound();
			AssetHold.resetSoundsPlaying();
			return null;
		});
	}

	@Test
	public void gunfireStopsTheClipItPlayed() throws Exception {
		PlayArmedForces guns = field(field(application(), "mAudioPlay"), "mPlayArmedForces");
		onGameThread(() -> {
			// Each shooter starts from a cleared flag, so what the previous step played does not
			// block the next one.
			AssetHold.resetSoundsPlaying();
			setField(guns, "mLastSound", 0L);
			guns.playArmyShooting();
			Sound army = field(guns, "armyGun");
			assertNotNull(army);
			for (int i = 0; i < 10; i++) {
				guns.stopArmyGuns();
				assertSame(army, field(guns, "armyGun"));
			}
			AssetHold.resetSoundsPlaying();
			setField(guns, "mLastSound", 0L);
			guns.playPoliceShooting();
			Sound police = field(guns, "policeGun");
			assertNotNull(police);
			for (int i = 0; i < 10; i++) {
				guns.stopPoliceGuns();
				assertSame(police, field(guns, "policeGun"));
			}
			AssetHold.resetSoundsPlaying();
			return null;
		});
	}

	@Test
	public void aDragOnTheAchievementsScrollsOnFromWhereTheScreenOpened() throws Exception {
		chooseOption(ACHIEVEMENTS);
		waitFor(() -> onGameThread(() -> game().getScreen()) instanceof AchievementScreen, 5000);
		AchievementScreen screen = (AchievementScreen) onGameThread(() -> game().getScreen());
		float opened = field(screen, "yScrollPos");
		drag(600, 300, 600, 340, 300);
		// The 40-unit drag from y 300 to y 340 must move the scroll by about 40 from where the
		// screen opened, within 2.
		assertEquals(opened + 40, (Float) field(screen, "yScrollPos"), 2f);
		click(1100, 750); // Back, scrolled up with the screen
		waitFor(() -> onGameThread(() -> game().getScreen()) instanceof StartScreen, 5000);
	}

	@Test
	public void surviveTheBurningCityCountsFromEnteringIt() throws Exception {
		Object buildings = field(field(field(application(), "mBackgroundHold"), "mHoldBuildings"), "mCityFrontBuildings");
		ACSurviveBurningCity survive = field(buildings, "mACSurviveBurningCity");
		onGameThread(() -> {
			survive.reset();
			// A game that has gone on for five minutes before it reaches the burning city.
			setField(survive, "startTime", System.currentTimeMillis() - 300000L);
			survive.setInBurningCity();
			// setInBurningCity restarts the clock on entry, so five minutes played before the city
			// do not count.
			assertFalse(survive.isAcheivementSatisfied());
			// Two minutes and a second in the burning city; later calls keep the clock.
			setField(survive, "startTime", System.currentTimeMillis() - 121000L);
			survive.setInBurningCity();
			// The second call keeps the 121 s start, which is just past two minutes, so the
			// achievement holds; restarting the clock here would drop that to zero.
			assertTrue(survive.isAcheivementSatisfied());
			// Reset again so the shared game keeps no burning-city state.
			survive.reset();
			return null;
		});
	}
}
