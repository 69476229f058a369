/*
 * Checks how ScoreboardTextInput turns typed text into a player name. Three repeated swear words
 * become 18 characters, which are then cut to 15.
 */
package com.talsadex.ghastlygreymatter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreboardTextInputTest {

	/**
	 * Uses a fresh input each time, so one name never carries over into the next.
	 */
	private static String nameFor(String typed) {
		ScoreboardTextInput input = new ScoreboardTextInput();
		input.input(typed);
		return input.getNewPlayerName();
	}

	@Test
	public void swearWordsAreReplacedThenCutThenDashesBecomeSpaces() {
		assertEquals("jam free", nameFor("SHIT-free"));
		// cut to 15 characters after the replacement has made the name longer
		assertEquals("friendfriendfri", nameFor("fuckfuckfuck"));
		assertEquals("a b c", nameFor("A-B-C"));
	}
}
