/*
 * Keeps five pooled score pop-up sprites for each of five point values and animates them as a
 * group. setSprite moves one value's pool to a point and flags it for display. setVisibility
 * starts a shared grow animation, and each setAlpha call enlarges every flagged pool until the
 * scale reaches 1, when hideScore blanks that pool. Scale, alpha and the visible flag are shared
 * by all five pools, so one animation cycle drives whichever values were flagged. reset clears
 * every flag and restores the starting scale and alpha.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;

public class HealthPointSprites
{
	/**
	 * Atlas region names, also used by setSprite as the keys callers pass to choose a pool.
	 */
	private static final String CIVILIAN_POINTS = "abductthirty";
	private static final String HILLBILLY_POINTS = "abducttwenty";
	private static final String COW_POINTS = "abductten";
	private static final String POLICE_POINTS = "abductforty";
	private static final String ARMY_POINTS = "abductfifty";
	
	private Array<Sprite> mCowPointsArray = new Array<Sprite>();
	private Array<Sprite> mHillbillyPointsArray = new Array<Sprite>();
	private Array<Sprite> mCivilianPointsArray = new Array<Sprite>();
	private Array<Sprite> mPolicePointsArray = new Array<Sprite>();
	private Array<Sprite> mArmyPointsArray = new Array<Sprite>();
	
	/**
	 * Size of each pool; every loop indexes 0 to 4 and relies on the constructor having filled
	 * each array to this length.
	 */
	private final int NUMBER_OF_POPUPS = 5;
	
	private boolean mDisplayCows =	false;
	private boolean mDisplayHillbilly =	false;
	private boolean mDisplayCivilians =	false;
	private boolean mDisplayPolice =	false;
	private boolean mDisplayArmy =	false;

	/**
	 * Shared by all pools; setVisibility sets it to 1, hideScore sets it to 0, and setAlpha itself
	 * leaves it unchanged.
	 */
	private float mAlpha =		1.0f;
	/**
	 * Starting scale; setAlpha adds 0.02 per call, so from 0.1 it takes roughly 45 calls to reach
	 * 1.0 and end the pop-up.
	 */
	private float mScale =		0.1f;
	private boolean mVisiblePoints =	false;
	
	public HealthPointSprites()
	{
		for (int i = 0; i < NUMBER_OF_POPUPS; i++)
		{
			Sprite cowPointsSprite      = AssetHold.getAtlas().createSprite(COW_POINTS);
			Sprite hillbillyPointsSprite       = AssetHold.getAtlas().createSprite(HILLBILLY_POINTS);
			Sprite civilianPointsSprite      = AssetHold.getAtlas().createSprite(CIVILIAN_POINTS);
			Sprite policePointsSprite      = AssetHold.getAtlas().createSprite(POLICE_POINTS);
			Sprite armyPointsSprite      = AssetHold.getAtlas().createSprite(ARMY_POINTS);
			mCowPointsArray.add(cowPointsSprite);
			mHillbillyPointsArray.add(hillbillyPointsSprite);
			mCivilianPointsArray.add(civilianPointsSprite);
			mPolicePointsArray.add(policePointsSprite);
			mArmyPointsArray.add(armyPointsSprite);
			
			// An all-zero colour makes each new sprite fully transparent until setAlpha paints it
			// white with mAlpha.
			cowPointsSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			hillbillyPointsSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			civilianPointsSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			policePointsSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			armyPointsSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		}
	}
	
	/**
	 * Moves all five sprites of the matching pool to (x, y) and flags that pool; a target that
	 * matches none of the five names changes nothing. It does not start the animation, so
	 * setVisibility is still needed.
	 */
	public void setSprite(String target, float x, float y)
	{
		if (COW_POINTS.equals(target))
		{
			for (int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				final Sprite sprite = mCowPointsArray.get(i);
				sprite.setPosition(x, y);
				mDisplayCows = true;
			}
		}
		else if (HILLBILLY_POINTS.equals(target))
		{
			for (int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				final Sprite sprite = mHillbillyPointsArray.get(i);
				sprite.setPosition(x, y);
				mDisplayHillbilly = true;
			}
		}
		else if (CIVILIAN_POINTS.equals(target))
		{
			for (int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				final Sprite sprite = mCivilianPointsArray.get(i);
				sprite.setPosition(x, y);
				mDisplayCivilians = true;
			}
		}
		else if (POLICE_POINTS.equals(target))
		{
			for (int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				final Sprite sprite = mPolicePointsArray.get(i);
				sprite.setPosition(x, y);
				mDisplayPolice = true;
			}
		}
		else if (ARMY_POINTS.equals(target))
		{
			for (int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				final Sprite sprite = mArmyPointsArray.get(i);
				sprite.setPosition(x, y);
				mDisplayArmy = true;
			}
		}
	}
	
	public boolean getVisibility()
	{
		return mVisiblePoints;
	}

	/**
	 * Restarts the grow animation at scale 0.1 and full alpha; flagged pools appear on the next
	 * setAlpha call.
	 */
	public void setVisibility()
	{
		mVisiblePoints = true;
		mAlpha = 1.0f;
		mScale = 0.1f;
	}
	
	/**
	 * Does nothing unless setVisibility has run since the last hideScore or reset. Scale rises
	 * once per call, before the loop, so every sprite in every flagged pool gets the same scale.
	 */
	public void setAlpha()
	{
		if (mVisiblePoints)
		{
			mScale += 0.02f;
			for(int i = 0; i < NUMBER_OF_POPUPS; i++)
			{
				if (mDisplayCows)
				{
					final Sprite sprite = mCowPointsArray.get(i);
					sprite.setColor(1.0f, 1.0f, 1.0f, mAlpha);
					sprite.setScale(mScale);

					// Once the shared scale reaches 1.0 the whole pool is blanked and unflagged,
					// so the remaining loop indices skip this type.
					if (mScale >= 1.0f)
					{
						hideScore(mCowPointsArray);
						mDisplayCows = false;
					}
				}
				
				if (mDisplayHillbilly)
				{
					final Sprite sprite = mHillbillyPointsArray.get(i);
					sprite.setColor(1.0f, 1.0f, 1.0f, mAlpha);
					sprite.setScale(mScale);

					if (mScale >= 1.0f)
					{
						hideScore(mHillbillyPointsArray);
						mDisplayHillbilly = false;
					}
				}
				
				if (mDisplayCivilians)
				{
					final Sprite sprite = mCivilianPointsArray.get(i);
					sprite.setScale(mScale);
					sprite.setColor(1.0f, 1.0f, 1.0f, mAlpha);
					
					if (mScale >= 1.0f)
					{
						hideScore(mCivilianPointsArray);
						mDisplayCivilians = false;
					}
				}
				
				if (mDisplayPolice)
				{
					final Sprite sprite = mPolicePointsArray.get(i);
					sprite.setScale(mScale);
					sprite.setColor(1.0f, 1.0f, 1.0f, mAlpha);

					if (mScale >= 1.0f)
					{
						hideScore(mPolicePointsArray);
						mDisplayPolice = false;
					}
				}
				
				if (mDisplayArmy)
				{
					final Sprite sprite = mArmyPointsArray.get(i);
					sprite.setScale(mScale);
					sprite.setColor(1.0f, 1.0f, 1.0f, mAlpha);
					
					if (mScale >= 1.0f)
					{
						hideScore(mArmyPointsArray);
						mDisplayArmy = false;
					}
				}
			}
		}
	}
	
	public void reset()
	{
		mDisplayCows =		false;
		mDisplayHillbilly =	false;
		mDisplayCivilians =	false;
		mDisplayPolice =	false;
		mDisplayArmy =		false;
		mAlpha = 1.0f;
		mScale = 0.1f;
		mVisiblePoints = false;
	}
	
	/**
	 * Makes all five sprites of the given pool transparent and clears the shared visible flag and
	 * alpha, which stops setAlpha until setVisibility is called again.
	 */
	private void hideScore(Array<Sprite> arrayName)
	{
		for(int i = 0; i < NUMBER_OF_POPUPS; i++)
		{
			final Sprite sprite = arrayName.get(i);
			mVisiblePoints = false;
			mAlpha = 0.0f;
			sprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		}
	}
}
