package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

public class CrowdPolice extends Crowd
{
	/** A reference to the global gun damage counter */
	private final BulletCounter mBulletDamage;
	
	/** dimensions of crowd police */
	private static final float CROWDPOLICE_HEIGHT							= 88f;
	private static final float CROWDPOLICE_WIDTH							= 183f;
	
	/** the score that is associated with grabbing crowd police */
	private static final int GRABBED_SCORE									= 17;
	/** the score that is associated with smashing crowd police */
	private static final int SMASHED_SCORE									= 30;
	
	/** how much of the player's gun damage each cop gives*/
	private static final float GUN_DAMAGE_PER_ITERATION						= 0.015f;
	
	/**
	 * The count of active police is shared by all instances.
	 */
	private static int mNumActive = 0;
	
	public static int getNumActive()
	{
		return mNumActive;
	}
	
	protected CrowdPolice(float x, BulletCounter bulletDamage, PhysicsSimulation physics)
	{
		super(x, CROWDPOLICE_WIDTH, CROWDPOLICE_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
		setAnimationWithDefaultSize("police");
		mBulletDamage = bulletDamage;
		setActiveOn();
	}
	
	@Override
	public void updateLogic()
	{
		super.updateLogic();
		// Only sets the flip. This method never clears it, even when the police move right of the
		// middle.
		if(checkFlipped()) setFlipped(true);
	}
	
	@Override
	public void setActiveOn()
	{
		final boolean wasActive = isActive();
		if(!wasActive) mNumActive++;
		super.setActiveOn();
		// Each activation adds 0.015 to the shared damage counter, so three police add 0.045.
		// Nothing is added when no counter was given.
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
		if(wasActive) mBulletDamage.subtractDamage(GUN_DAMAGE_PER_ITERATION);
	}
}
