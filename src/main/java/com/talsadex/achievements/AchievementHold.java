/*
 * Keeps one shared registry of achievement checks and drives them each frame. updateLogic moves
 * the popup and asks every registered check whether it has unlocked. unlockAchievement shows the
 * popup and adds the type's bonus points to the score. initialize must run before the update,
 * unlock, reset and draw methods, because it creates the popup and the box they use. reset locks
 * every check again and reopens the tutorial ones, and drawAchievements lays all checks out as a
 * grid.
 */
package com.talsadex.achievements;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.ScoreCounter;
import com.talsadex.core.SpriteDraw;

public class AchievementHold
{
	private AchievementPopup mAchievementPopup;
	private Achievement mAchievementBox;

	/**
	 * Checks are kept in registration order, which is also the order of the drawn grid; add
	 * accepts duplicates, and removeValue with true removes the first entry that is the identical
	 * object.
	 */
	private final Array<AchievementCheck> mACArray = new Array<AchievementCheck>();

	/**
	 * Built when the class loads, so getInstance never returns null, but the popup and box stay
	 * null until initialize runs.
	 */
	private static final AchievementHold INSTANCE = new AchievementHold();

	public static AchievementHold getInstance()
	{
		return INSTANCE;
	}

    protected AchievementHold()
    {
    }

	public void initialize()
	{
		mAchievementPopup = new AchievementPopup();
		mAchievementBox = new Achievement();
		// The score achievements are made with the ScoreCounter; this registers them now.
		ScoreCounter.getInstance();
	}
	
	public void addAC(AchievementCheck ac)
	{
		mACArray.add(ac);
	}
	
	public void removeAC(AchievementCheck ac)
	{
		mACArray.removeValue(ac, true);
	}
	
	public AchievementPopup getAchievement()
	{
		return mAchievementPopup;
	}

	public void unlockAchievement(AchievementType name)
	{
		mAchievementPopup.showAchievement(name);
		// Points are added on every call, so the caller decides whether a type may pay out more
		// than once.
		ScoreCounter.getInstance().addToScore(name.getBonusPoints());
	}

	public void updateGraphics()
	{
		mAchievementPopup.updateGraphics();
	}

	public void updateLogic()
	{
		mAchievementPopup.updateLogic();

		final int arraySize = mACArray.size;

		for (int i = 0; i < arraySize; i++)
		{
			mACArray.get(i).checkAchievementUnlocked();
		}
	}

	public void reset()
	{
		mAchievementPopup.reset();

		final int arraySize = mACArray.size;

		for (int i = 0; i < arraySize; i++)
		{
			AchievementCheck ac = mACArray.get(i);
			// Order matters here: the check is reset, then locked, and only after that are the
			// tutorial types made available again, so they begin each run open.
			ac.reset();
			ac.lock();
			this.makeAvailableIfTuorial(ac);
		}
	}
	
	public void makeAllAchievmentsAvailable()
	{
		final int arraySize = mACArray.size;
		
		for (int i = 0; i < arraySize; i++)
		{
			mACArray.get(i).setAvailable();
		}
	}
	
	public void hideAchievements()
	{
		mAchievementBox.hide();
	}
	
	public void showAchievements()
	{
		mAchievementBox.show();
	}
	
	public void drawAchievements(SpriteBatch spriteBatch, float yScrollDiff)
	{
		final int arraySize = mACArray.size;
		final float icon_spacing = 13;
		float xDrawPos = 15;
		// The first row starts 230 units below the top of the world, lowered by one box height,
		// and yScrollDiff moves the whole grid with the scroll.
		float yDrawPos = SpriteDraw.getWorldHeight() - 230 - mAchievementBox.getHeight() + yScrollDiff;
		final float achievement_height_spacing = 19;
		
		int achievementsDrawn = 0;
		
		for(int i = 0; i < arraySize; i++)
		{
			mAchievementBox.drawAchievement(xDrawPos, yDrawPos, spriteBatch, mACArray.get(i));
			
			xDrawPos +=  mAchievementBox.getWidth() + icon_spacing;
			
			achievementsDrawn++;
			
			// Three boxes fill a row; after the third, x returns to 15 and y drops by a box height
			// plus 19, so with a box 50 high the next row sits 69 lower.
			if(achievementsDrawn > 2)
			{
				achievementsDrawn = 0;
				xDrawPos = 15;
				yDrawPos -= mAchievementBox.getHeight() + achievement_height_spacing; 	
			}
		}
	}
	
	private void makeAvailableIfTuorial(AchievementCheck ac)
	{
		//automatically make tutorial achievements available
		final AchievementType type = ac.getType();
		
		switch(type)
		{
			case FIVE_BEINGS_ABDUCTED:
			case REVEAL_YOU_HAVE_HEALTH:
			case UNLOCK_FIST:
			case SMASH_CAR:
				// These four types are the ones reset leaves available; every other type stays
				// locked until makeAllAchievmentsAvailable runs.
				ac.setAvailable();
			default :
				break;
		}
	}
}
