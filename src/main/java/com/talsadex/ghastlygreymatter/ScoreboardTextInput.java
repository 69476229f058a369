/*
 * Receives the player's name from the platform text dialog and cleans it for the score table. The
 * dialog calls input or canceled, which only set flags. ScoreboardScreen polls these each frame
 * through hasText and isCancelled, and resetText clears both before a new prompt. getNewPlayerName
 * lowercases the raw text and applies every word substitution in list order. It then cuts the
 * result to 15 characters and turns '-' into spaces.
 */
package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;

public class ScoreboardTextInput implements Input.TextInputListener {

	/**
	 * Holds the last raw text; getNewPlayerName rewrites it in place, so repeated calls reprocess
	 * an already cleaned string.
	 */
	private String mReplaceString = "";
	/**
	 * Order matters: each substitution runs on the output of those before it.
	 */
	private Array<SwearHold> mSwears = new Array<SwearHold>();
	private boolean mGotText = false;
	private boolean mCancelled = false;

	ScoreboardTextInput() {
		populateSwears();
	}

	public boolean hasText() {
		return mGotText;
	}

	public void resetText() {
		mGotText = false;
		mCancelled= false;
	}
	
	public String getNewPlayerName() {
		mReplaceString = removeSwearWords(mReplaceString);	
		// Truncation comes after substitution because replacements can make the name longer.
		if(mReplaceString.length() > 15) {
			mReplaceString = mReplaceString.substring(0, 15);
		}	
		// '-' separates entries in the score file
		mReplaceString = mReplaceString.replace('-', ' ');
		return mReplaceString;
	}
	
	@Override
	public void input(String text) {
		mReplaceString = text;
		mGotText = true;
	}
	
	public boolean isCancelled() {
		return mCancelled;
	}
	
	@Override
	public void canceled() {
		// Leaves mGotText untouched; resetText clears both flags.
		mCancelled = true;
	}
	
	/**
	 * Fills the pattern-to-replacement pairs. Earlier entries are applied first, so a longer word
	 * is replaced before a shorter pattern it contains.
	 */
	private void populateSwears() {

		mSwears.add(new SwearHold("fuck", "friend"));
		mSwears.add(new SwearHold("fuc", "frind"));
		mSwears.add(new SwearHold("boob", "balloon"));
		mSwears.add(new SwearHold("fanny", "irn bru"));
		mSwears.add(new SwearHold("fuuc", "pork"));
		mSwears.add(new SwearHold("fuuk", "hug"));
		mSwears.add(new SwearHold("fuk", "frend"));
		mSwears.add(new SwearHold("shit", "jam"));
		mSwears.add(new SwearHold("cunt", "flower"));
		mSwears.add(new SwearHold("arse", "potato"));
		mSwears.add(new SwearHold("balls", "football"));
		mSwears.add(new SwearHold("ballbag", "beanbag"));
		mSwears.add(new SwearHold("cock", "rooster"));
		mSwears.add(new SwearHold("tit", "robin"));
		mSwears.add(new SwearHold("poo", "Tobias"));
		mSwears.add(new SwearHold("ass", "sloth"));
		mSwears.add(new SwearHold("dick", "richard"));
		mSwears.add(new SwearHold("cock", "rooster"));
		mSwears.add(new SwearHold("nigger", "NO!"));
		mSwears.add(new SwearHold("nigga", "NO!"));
		mSwears.add(new SwearHold("bitch", "Dug"));
		mSwears.add(new SwearHold("bastard", "Jon Snow"));
		mSwears.add(new SwearHold("blowjob", "mouthwash"));
		mSwears.add(new SwearHold("slut", "mum"));
		mSwears.add(new SwearHold("piss", "Quentin"));
		mSwears.add(new SwearHold("whore", "sister"));
		mSwears.add(new SwearHold("fag", "cigarette"));
		mSwears.add(new SwearHold("penis", "reduction"));
		mSwears.add(new SwearHold("pussy", "riot"));
		mSwears.add(new SwearHold("muff", "safety dance"));
		mSwears.add(new SwearHold("gay", "happy"));
		mSwears.add(new SwearHold("gook", "NO!"));
		mSwears.add(new SwearHold("jizz", "icing"));
		mSwears.add(new SwearHold("wank", "hairy"));
		mSwears.add(new SwearHold("paki", "NO"));
		mSwears.add(new SwearHold("chink", "NO"));
		mSwears.add(new SwearHold("prick", "goblin"));
		mSwears.add(new SwearHold("kunt", "sneaky"));
		mSwears.add(new SwearHold("clit", "mysterious"));
		mSwears.add(new SwearHold("coon", "Ormsby"));
		mSwears.add(new SwearHold("faggit", "spelling"));
		mSwears.add(new SwearHold("retard", "mop"));
		mSwears.add(new SwearHold("minge", "fringe"));
		mSwears.add(new SwearHold("cum", "come"));
		mSwears.add(new SwearHold("twat", "mars bar"));
		mSwears.add(new SwearHold("bender", "fender"));
		mSwears.add(new SwearHold("knob", "handle"));
		mSwears.add(new SwearHold("nob", "bob"));
		mSwears.add(new SwearHold("spunk", "pondwater"));
		mSwears.add(new SwearHold("gooch", "classic"));
		mSwears.add(new SwearHold("jobbie", "jobcentre"));
		mSwears.add(new SwearHold("jobby", "jobcentre+"));
		mSwears.add(new SwearHold("winnets", "Delphine"));
		mSwears.add(new SwearHold("rimjob", "shower"));
		mSwears.add(new SwearHold("dangleberries", "sandwich"));
		mSwears.add(new SwearHold("butt", "ankle"));
		mSwears.add(new SwearHold("hole", "fries"));
		mSwears.add(new SwearHold("lorraine kelly", "sloth queen"));
		mSwears.add(new SwearHold("boaby", "Marlow"));
		mSwears.add(new SwearHold("fud", "Elmer"));
		mSwears.add(new SwearHold("willy", "William"));
		mSwears.add(new SwearHold("walaper", "wallpaper"));
		
	}

	private String removeSwearWords(String string) {
		// Lowercasing makes matching case-insensitive, and the stored name also ends up lowercase.
		String sanitized = string.toLowerCase();

		for (int i = 0; i < mSwears.size; i++) {
			// replaceAll treats each key as a regular expression. It matches anywhere, even inside
			// ordinary words: "Butter" becomes "butter", then "ankleer".
			sanitized = sanitized.replaceAll(mSwears.get(i).swear,
					mSwears.get(i).replace);
		}

		return sanitized;
	}
	
	/**
	 * One pattern and its replacement, applied by removeSwearWords.
	 */
	class SwearHold {

		public String swear;
		public String replace;

		public SwearHold(String swear, String replace) {
			this.swear = swear;
			this.replace = replace;
		}

	}



}
