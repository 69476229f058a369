/*
 * Keeps the score panel sprite at a fixed size, 20 units in from the right screen edge and 20
 * below the world top. updateLogic recomputes x from the current right edge and updateGraphics
 * applies it.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class ScoreView
{
	private static final float SCORE_WIDTH = 239.2f;
	private static final float SCORE_HEIGHT = 161.2f;

	private static final float X_POS_FROM_RIGHT_SCREEN_EDGE = 20f;
	/**
	 * y is fixed at class load; only x follows the screen edge.
	 */
	private static final float Y_POS = SpriteDraw.getWorldHeight() - SCORE_HEIGHT - 20f;

	private static final String REGION_SCORE = "score";

	private float mX = SpriteDraw.getWorldWidth() - X_POS_FROM_RIGHT_SCREEN_EDGE - SCORE_WIDTH;
	private float mY = Y_POS;

	private final Sprite mScoreSprite;

	//
	// Constructor.
	//

	public ScoreView()
	{
		mScoreSprite = AssetHold.getAtlas().createSprite(REGION_SCORE);
		mScoreSprite.setSize(SCORE_WIDTH, SCORE_HEIGHT);
	}

	public void updateGraphics()
	{
		mScoreSprite.setPosition(mX, mY);
	}

	public void updateLogic()
	{
		mX = GhastlyGreyMatterApplication.getScreenEdgeRight() - X_POS_FROM_RIGHT_SCREEN_EDGE - SCORE_WIDTH;
	}
}
