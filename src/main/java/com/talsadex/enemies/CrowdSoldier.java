package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public class CrowdSoldier extends Crowd
{
	/** A reference to the global gun damage counter */
	private final BulletCounter mBulletDamage;
	
	/** dimensions of crowd army solider */
	private static final float CROWDSOLIDER_HEIGHT							= 109f;
	private static final float CROWDSOLIDER_WIDTH							= 187f;
	
	/** the score that is associated with grabbing crowd army solider */
	private static final int GRABBED_SCORE									= 20;
	/** the score that is associated with smashing crowd army solider */
	private static final int SMASHED_SCORE									= 30;
	
	/** how much of the player's gun damage each solider gives*/
	private static final float GUN_DAMAGE_PER_ITERATION						= 0.018f;
	
	/**
	 * The count of active soldiers is shared by all instances.
	 */
	private static int mNumActive = 0;
	
	public static int getNumActive()
	{
		return mNumActive;
	}
	
	protected CrowdSoldier(float x, BulletCounter bulletDamage, PhysicsSimulation physics)
	{
		super(x, CROWDSOLIDER_WIDTH, CROWDSOLIDER_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
		setAnimationAs("army");
		mBulletDamage = bulletDamage;
		setActiveOn();
	}
	
	@Override
	public void updateLogic()
	{
		super.updateLogic();
		// The flip is set once the soldier is left of the screen middle and is never cleared here.
		if(checkFlipped()) setFlipped(true);
	}
	
	@Override
	public void setActiveOn()
	{
		final boolean wasActive = isActive();
		if(!wasActive) mNumActive++;
		super.setActiveOn();
		// Each activation adds 0.018 to the shared damage counter, so five soldiers add 0.09.
		// Nothing is added without a counter.
		if(mBulletDamage != null && !wasActive) mBulletDamage.addDamage(GUN_DAMAGE_PER_ITERATION);
	}
	
	@Override
	public void setActiveOff()
	{
		final boolean wasActive = isActive();
		if(wasActive)
		{
			mNumActive--;
			if(mNumActive < 0) mNumActive = 0;
		}
		super.setActiveOff();
		// The damage is subtracted after the base class turns the soldier off.
		if(wasActive) mBulletDamage.subtractDamage(GUN_DAMAGE_PER_ITERATION);
	}
}
