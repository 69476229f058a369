/*
 * Shows a brief bonus notice when an achievement unlocks. showAchievement sets the bonus text and
 * full opacity. updateLogic pins the notice at a fixed offset from the left screen edge so it
 * follows the view, and updateGraphics fades the sprite and the text together until they
 * disappear. drawText writes the bonus figure at the position set by the last updateLogic call.
 */
package com.talsadex.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class AchievementPopup
{
	private final Sprite mSprite;
	private final BitmapFont mSeasideFont; 
	/**
	 * Empty until the first unlock, so drawText writes nothing before then.
	 */
	private String mBonusText = "";
	
	private boolean mVisible = false;
	/**
	 * One opacity shared by the sprite and the font; at 0 the notice cannot be seen, and
	 * showAchievement sets it back to 1.
	 */
	private float mAlpha = 0f;
	private float mX;
	private float mY;
	
	/**
	 * Screen-relative anchor; updateLogic rebuilds the world position in mX and mY from it on
	 * every call.
	 */
	private final float mXScreen;
	private final float mYScreen;
	
	private static final String ACHIEVEMENT_REGION = "achievementpopup";
	private static final float ACHIEVEMENT_Y_OFFSET = 70f;
	private static final float ACHIEVEMENT_X_OFFSET = GhastlyGreyMatterApplication.getScreenMiddle() + 400;
	private static final float BONUS_X_OFFSET = 110f;
	private static final float BONUS_Y_OFFSET = 5f;
	
	private static final float FADE_RATE = 0.006f;
	
	protected AchievementPopup()
	{
		mSprite = AssetHold.getAtlas().createSprite(ACHIEVEMENT_REGION);
		mSprite.setColor(1f, 1f, 1f, mAlpha);

		final BitmapFont.BitmapFontData fontData = new BitmapFont.BitmapFontData(Gdx.files.internal("data/seasside.fnt"), false);
		mSeasideFont = new BitmapFont(fontData, AssetHold.getAtlas().findRegion("seasidefont"), false);
		mSeasideFont.setColor(1f, 1f, 1f, mAlpha);
		mSeasideFont.setScale(1f);
		
		mXScreen = ACHIEVEMENT_X_OFFSET;
		// Vertically the notice sits 70 units above the middle of the world height.
		mYScreen = (SpriteDraw.getWorldHeight()/2) + ACHIEVEMENT_Y_OFFSET;
	}
	
	public void drawText(SpriteBatch spriteBatch)
	{
		final float xBonusPos = mX + BONUS_X_OFFSET;
		// The text goes 110 right of the notice's left edge and 5 above its vertical middle.
		final float yBonusPos = mY + (mSprite.getHeight()/2) + BONUS_Y_OFFSET;
		
		mSeasideFont.draw(spriteBatch, mBonusText, xBonusPos, yBonusPos);
	}
	
	public void reset()
	{
		// Only the flag is cleared; alpha keeps whatever value it had.
		mVisible = false;
	}
	
	public boolean getVisible()
	{
		return mVisible;
	}
	
	public void updateGraphics()
	{
		this.fade();
		mSprite.setPosition(mX, mY);
	}
	
	public void showAchievement(AchievementType name)
	{
		mBonusText = name.getBonusText();
		
		mVisible = true;
		mAlpha = 1f;
	}
	
	public void updateLogic()
	{
		mX = mXScreen + GhastlyGreyMatterApplication.getScreenEdgeLeft();
		mY = mYScreen;
	}
	
	private void fade()
	{
		// The colour is applied before the step down, so each frame shows the alpha left by the
		// previous call; starting from 1 it takes 167 calls to go below 0 (1 - 0.006 × 167 ≈
		// -0.002).
		mSprite.setColor(1f, 1f, 1f, mAlpha);
		mSeasideFont.setColor(1f, 1f, 1f, mAlpha);
		mAlpha -= FADE_RATE;
			
		// Clamping keeps alpha at 0 once the fade ends and marks the notice hidden.
		if(mAlpha < 0f)
		{
			mAlpha = 0f;
			mVisible = false;
		}
	}
}
