package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;

public class DustCloud extends GroundCritter
{
	/** dimensions of dust cloud */
	private static final float DUSTCLOUD_HEIGHT								= 100f;
	private static final float DUSTCLOUD_WIDTH									= 100f;
	
	/** A map for storing the Sprites of each dust style. */
	private final ObjectMap<DustStyles, Sprite> mSpriteList 				= new ObjectMap<DustStyles, Sprite>();
	/** Stores the animations of each dust style */
	private final ObjectMap<DustStyles, Animation> mAnimationList 			= new ObjectMap<DustStyles, Animation>();
	
	protected DustCloud(float x, PhysicsSimulation physics)
	{
		// The dust gives 0 score for both grab and crush.
		super(x, DUSTCLOUD_WIDTH, DUSTCLOUD_HEIGHT, 0, 0, physics);
		
		// play mode 0 plays the animation once
		setAnimationWithDefaultSize("dust", Animation.NORMAL);
		// Moved 30 units down from the position set by the base constructor.
		setPosistion(getX(), getY() - 30);
		
		populateAllDustImages();
		setActiveOn();
	}
	
	@Override
	public void setActiveOn()
	{
		super.setActiveOn();
		// The physics body is switched off on every activation, so dust never collides. It is
		// scaled up twice and its animation restarts from the first frame.
		getBody().setActive(false);
		getSprite().setScale(2.0f);
		resetAnimation();
	}
	
	@Override
	public void updateLogic()
	{
		// With play mode 0 the animation plays once, and the cloud turns itself off when it ends.
		if(animationFinished()) setActiveOff();
		super.updateLogic();
	}
	
	/**
	 * Dust ignores crushing and explosions.
	 */
	@Override public void crush() {}
	@Override public void explode() {}
	
	@Override
	public void reset()
	{
		super.reset();
		// A random style is picked on each reset, which needs the maps filled in the constructor.
		selectStyle(DustStyles.randomStyle());
	}
	
	/**
	 * Allows you to select which dust sprite to use
	 * @param style : the style of the region
	 */
	private void selectStyle(DustStyles style)
	{
		setAnimationAs(mSpriteList.get(style), mAnimationList.get(style));
	}
	
	
	/**
	 * Populates the HashMap with all dust sprites
	 * All animations are ready to be run
	 */
	private void populateAllDustImages()
	{
		for(int i=0;i<DustStyles.getSize();i++)
		{
			final DustStyles style = DustStyles.getStyleAt(i);
			final Sprite sprite = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
			final Animation animation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(style.getAtlasStyle()), Animation.NORMAL);
			
			mSpriteList.put(style, sprite);
			mAnimationList.put(style, animation);
			// Each style sprite is white with alpha 0, so it is invisible until its animation is
			// applied.
			mSpriteList.get(DustStyles.getStyleAt(i)).setColor(1.0f, 1.0f, 1.0f, 0.0f);
		}
	}
}
