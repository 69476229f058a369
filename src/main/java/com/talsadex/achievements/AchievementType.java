/*
 * Defines every achievement with its display title, its description and the bonus points it
 * grants. Each constant also caches its points as text for the popup. A fixed list of the
 * constants in declaration order lets other code walk all achievements by index through getSize
 * and getTypeAt.
 */
package com.talsadex.achievements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//Arguments = name of achievement, description of what achievement is awarded for, bonus amount of points
public enum AchievementType
{	
	KILL_THREE_TANKS("Creature with the Atom Brain", "Destroyed three tanks in one minute.", 50),
	DOWNTOWN_AREA("Beginning of the End", "Got to the city centre to wreak havoc.", 20),
	FIRST_CAR_ABDUCTED("The Giant Claw", "Abducted a car.", 10),
	THOSUAND_POINTS("Varan the Unbelievable", "Accumulated 1000 points.", 10),
	FIVE_THOUSAND_POINTS("Space Master X7", "Accumalated 5000 points.", 10),
	TEN_THOUSAND_POINTS("It Conquered the World!", "Accumulated 10000 points.", 20),
	THIRTY_THOUSAND_POINTS("The Day the World Ended", "Accumulated 30000 points.", 30),
	/**
	 * FIVE_BEINGS_ABDUCTED, REVEAL_YOU_HAVE_HEALTH, UNLOCK_FIST and SMASH_CAR are treated as
	 * tutorial achievements, and AchievementHold makes them available whenever it resets.
	 */
	FIVE_BEINGS_ABDUCTED("The Unearthly", "Gained health and points after abducting 5 Earth beings!", 10),
	FIFTY_HUMANS_ABDUCTED("Invasion of the Body Snatcher", "Abducted 50 humans.", 20),
	TAKE_NINE_HUNDERED_DAMAGE("The Monster That Challenged The World", "Took 900 damage in total.", 10),
	BURNING_CITY_WITH_HEALTH("The Brain That Would Not Die", "Entered the burning city with 80 percent health or more.", 40),
	SURVIVE_BURNING_CITY("The Land Unknown", "Traversed through the inferno city for 2 minutes.", 10),
	HEAR_ALL_GGM_VOICES("The Beast with a Million Voices", "Heard all the Ghastly Grey Matter has to say.", 20),
	HEAR_RARE_VOICE("Teenagers from Outer Space", "Heard the rare voice option.", 10),
	PUNCH_MISSILE("The Lost Missile", "Punched a missile.", 10),
	DROP_BURNING_CAR_PEOPLE("Half Human", "Dropped a vehicle on civilians.", 20),
	REVEAL_YOU_HAVE_HEALTH("Not of This Earth", "Healed yourself by abducting Earth beings.", 10),
	UNLOCK_FIST("Whack a Mole People", "Unlocked the smashing claw.", 10),
	SMASH_CAR("Journey to the Centre of the Earth", "Earned bonus points by smashing a vehicle.", 20),
	CRUSH_HUMAN("The Blob", "Use the fist to crush a human into the dirt.", 10),
	KILLED_FIRST_ARMY_MAN("Uncle Sam", "Successfully fought back against the army.", 20),
	MISSILE_MISSES("Missile to the Moon", "Missile misses trajectory target.", 10),
	USE_BONUS_BAR("Night the World Exploded", "Used your bonus power!", 10),
	DIE("The Brain Eaters", "Killed by the pesky humans!", 10),
	PLAY_FOUR_MINUTES("The World Without End", "Played the game for 4 minutes non stop.", 40),
	ARMY_UNLOCKED("Attack of the Puppet People", "Defended against the military.", 10),
	CATCH_MISSILE("Attack of the Grab Monsters", "Catch a missile in flight.", 20);
	
	private final String mTitle;
	private final String mText;
	private final int mBonusPoints;
	private final String mBonusString;
	
	/**
	 * Unmodifiable and in declaration order, so getTypeAt(i) returns the constant whose ordinal is
	 * i; reordering the constants changes which index maps to which type.
	 */
	private static final List<AchievementType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
	/**
	 * Holds 27, the number of constants; getTypeAt accepts 0 to SIZE - 1 and throws
	 * IndexOutOfBoundsException for any other index.
	 */
	private static final int SIZE = VALUES.size();
	
	AchievementType(String title, String text, int bonusPoints)
	{
		mTitle = title;
		mText = text;
		mBonusPoints = bonusPoints;
		// The string is built once, so 50 becomes "50" here and the popup never converts it again.
		mBonusString = Integer.toString(bonusPoints);
	}
	
	public static AchievementType getTypeAt(int i)
	{
		return VALUES.get(i);
	}
	
	public static int getSize()
	{
		return SIZE;
	}
	
	public String getTitle()
	{
		return mTitle;
	}
	
	public String getText()
	{
		return mText;
	}
	
	public int getBonusPoints()
	{
		// AchievementHold.unlockAchievement adds this amount to the score each time this type
		// unlocks.
		return mBonusPoints;
	}
	
	public String getBonusText()
	{
		// Returns the cached text of the bonus points, which the popup shows as its bonus figure.
		return mBonusString;
	}
}
