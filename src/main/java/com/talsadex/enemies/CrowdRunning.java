package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

/**
 *	Class for a running crowd, either civilians or hillbillies
 */
public class CrowdRunning extends CarArmy
{
	/** score for a grabbed running crowd */
	private static final int  GRABBED_SCORE                         		= 12;
	/** score for a crushed running crowd */
	private static final int  CRUSHED_SCORE									= 30;
	
	/** dimensions of the running crowd */
	private static final float CROWD_HEIGHT								= 57f;
	/**
	 * CROWD_WIDTH and CROWD_HEIGHT are passed to CarArmy as width and height, along with
	 * FASTEST_RUN_SPEED_LEFT as the speed.
	 */
	private static final float CROWD_WIDTH									= 88f;
	/** minimum and maximum horizontal speed crowd can run.  negative horizontal is running towards player*/
	private static final float FASTEST_RUN_SPEED_LEFT						= 5f;
	private static final float FASTEST_RUN_SPEED_RIGHT						= -1f;
	/** constraints on spawn position */
	private static final float MINIMUM_X_POSITION							= 176f;
	private static final float MAXIMUM_X_POSITION							= SpriteDraw.getWorldWidth()/2 - 52.8f;
	
	/** name of sprites and animations */
	private static final String CIVILIAN_REGION								= "civiliansrunning";
	private static final String HILLBILLY_REGION							= "hillbilliesrunning";
	
	/** static for getting how many are active */
	private static int mNumActive = 0;
	
	public static int getNumActive()
	{
		return mNumActive;
	}
	
	/** images and animations */
	private final Sprite mCivilians;
	private final Animation mCiviliansAnimation;
	
	private final Sprite mHillbillies;
	private final Animation mHillbillyAnimation;
	
	protected CrowdRunning(float x, MainUfo ufo, PhysicsSimulation physics)
	{
		super(x, CROWD_WIDTH, CROWD_HEIGHT, FASTEST_RUN_SPEED_LEFT, GRABBED_SCORE, CRUSHED_SCORE, ufo, physics);
		
		mCivilians 			= AssetHold.getAtlas().createSprite(CIVILIAN_REGION);
		mCiviliansAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(CIVILIAN_REGION));
		// play mode 2 loops the animation
		mCiviliansAnimation.setPlayMode(Animation.LOOP);
		setAnimationAs(mCivilians, mCiviliansAnimation);

		mHillbillies 		= AssetHold.getAtlas().createSprite(HILLBILLY_REGION);
		mHillbillyAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(HILLBILLY_REGION));
		mHillbillyAnimation.setPlayMode(Animation.LOOP);
		// The hillbilly sprite starts transparent. Civilians are the default look until
		// setAsHillbilly() is called.
		mHillbillies.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		
		// The CarArmy type is replaced with CROWD, so crushing leaves an imprint and dust like
		// other crowds.
		mType = CritterType.CROWD;
		setActiveOn();
	}
	
	@Override
	public void crush()
	{
		// Only sets the flag. CarArmy's crush and explode are not called.
		mCrushed = true;
	}
	
	@Override
	public void explode()
	{
		mExplode = true;
	}
	
	@Override
	public void updateLogic()
	{
		if(!isFlipped()) //run at a fixed pace while the UFO isn't moving horizontally
		{
			// When the horizontal speed is zero, the crowd runs at a fixed 1 (the negated -1), not
			// at a variable speed.
			if(GhastlyGreyMatterApplication.getHorizontalSpeed() == 0)
			{
				this.setVariableVelocity(false);
				this.setHorizontalVelocity(-FASTEST_RUN_SPEED_RIGHT);
			}
			else
				this.setVariableVelocity(true);
		}
		super.updateLogic();
	}
	
	public void setAsHillbilly() { setAnimationAs(mHillbillies, mHillbillyAnimation); }
	public void setAsCivilian()  { setAnimationAs(mCivilians, mCiviliansAnimation);  }
	
	@Override
	public void setFlipped(boolean toggle)
	{
		super.setFlipped(toggle);
		// A flipped crowd never uses variable velocity, and unflipping turns it back on.
		this.setVariableVelocity(!toggle);
	}
	
	@Override
	public void setActiveOn()
	{
		if(!isActive()) mNumActive++;
		super.setActiveOn();
		// A flipped crowd is given -1. Then x is always re-randomized between 176 and half the
		// world width minus 52.8.
		if(isFlipped()) setHorizontalVelocity(-1.0f);
		randomizeXPosition(MINIMUM_X_POSITION, MAXIMUM_X_POSITION);
	}
	
	@Override
	public void setActiveOff()
	{
		if(isActive())
		{
			mNumActive--;
			if(mNumActive < 0) mNumActive = 0;
		}
		super.setActiveOff();
	}
}
