package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;

/**
 * The live count is a static field, so it is shared by all civilians and counts only instances
 * that are active.
 */
public class CrowdCivilian extends Crowd
{
	/** A map for storing the Sprites of each type of civillian. */
	private final ObjectMap<CivillianStyles, Sprite> mSpriteList 			= new ObjectMap<CivillianStyles, Sprite>();
	/** Stores the animations of each type of civillian */
	private final ObjectMap<CivillianStyles, Animation> mAnimationList 		= new ObjectMap<CivillianStyles, Animation>();
	
	/** dimensions of crowd civillian */
	private static final float CROWDCIVILLIAN_HEIGHT					= 49f;
	private static final float CROWDCIVILLIAN_WIDTH						= 100f;
	
	/** the score that is associated with grabbing crowd civilian */
	private static final int GRABBED_SCORE								= 15;
	/** the score that is associated with smashing crowd civilian */
	private static final int SMASHED_SCORE								= 30;
	
	/** counter */
	private static int mNumActive = 0;
	
	public static int getNumActive()
	{
		return mNumActive;
	}
	
	protected CrowdCivilian(float x, PhysicsSimulation physics)
	{
		super(x, CROWDCIVILLIAN_WIDTH, CROWDCIVILLIAN_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
		// The maps must be filled before reset() picks a random style from them.
		populateAllCivillianImages();
		setActiveOn();
	}
	
	@Override
	public void setActiveOn()
	{
		// The isActive guard stops a repeated setActiveOn from counting the same civilian twice.
		if(!isActive()) mNumActive++;
		super.setActiveOn();
	}
	
	@Override
	public void setActiveOff()
	{
		if(isActive())
		{
			mNumActive--;
			// Clamped so the shared count never goes below zero.
			if(mNumActive < 0) mNumActive = 0;
		}
		super.setActiveOff();
	}
	
	@Override
	public void reset()
	{
		super.reset();
		final CivillianStyles style = CivillianStyles.randomStyle();
		// On each reset a new random style is chosen, so a reused civilian can look different.
		setAnimationAs(mSpriteList.get(style), mAnimationList.get(style));
	}
	
	/**
	 * Populates the HashMap with all civillians of separate style
	 * All animations are ready to be run
	 */
	private void populateAllCivillianImages()
	{
		for(int i=0;i<CivillianStyles.getSize();i++)
		{
			final CivillianStyles style = CivillianStyles.getStyleAt(i);
			final Sprite sprite = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
			// play mode 2 loops the animation
			final Animation animation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(style.getAtlasStyle()), Animation.LOOP);
			
			// Every style sprite starts fully transparent (alpha 0).
			sprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			
			mSpriteList.put(style, sprite);
			mAnimationList.put(style, animation);
		}
	}
}
