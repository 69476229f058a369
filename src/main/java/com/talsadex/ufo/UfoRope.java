/*
 * Draws the claw's rope as one atlas sprite, stretched and rotated between two points, with its
 * texture V range grown along with its height so the texture is not squashed. setStartEndPosition
 * is called each update with new endpoints; setAlpha and reset only change its tint.
 */
package com.talsadex.ufo;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.talsadex.core.AssetHold;

public class UfoRope {

	private static final String ROPE_REGION = "longarm";
	
	private final Sprite mSprite = AssetHold.getAtlas().createSprite(ROPE_REGION);
	private final float mMaxLength;
	private final float mMaxVLength;
	private final float mStartV;
	
	protected UfoRope(){
		mSprite.setOrigin(mSprite.getWidth() / 2, mSprite.getHeight());
		
		mMaxLength = mSprite.getHeight();
		
		mMaxVLength = mSprite.getV2() - mSprite.getV();
		
		mStartV = mSprite.getV();
	}
	
	public void setStartEndPosition(final float startX, final float startY, final float endX, final float endY) {
		final float rads = MathUtils.atan2(endY - startY, endX - startX);
		// The vertical gap divided by the sine of the angle gives the straight-line length; 50
		// units are then added.
		final float length = ((endY - startY) / MathUtils.sin(rads)) + 50; // extra length added to the rope
		
		mSprite.setSize(mSprite.getWidth(), length);
		
		final float lengthPercent = length / mMaxLength;

		// V2 grows with length over full height, e.g. a rope half the region's height shows half
		// its texture.
		mSprite.setV2(mStartV + (mMaxVLength * lengthPercent));
		
		final float rotation = rads + (MathUtils.PI / 2);
		mSprite.setRotation(rotation * MathUtils.radiansToDegrees);
		mSprite.setPosition(startX, startY - mSprite.getHeight());
		
		mSprite.setOrigin(mSprite.getWidth() / 2, mSprite.getHeight());
	}
	
	public void setAlpha(final float alpha){
		mSprite.setColor(1.0f, 1.0f, 1.0f, alpha);
	}
	
	public void reset(){
		mSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
