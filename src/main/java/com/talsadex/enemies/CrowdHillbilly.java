package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

/**
 * A crowd of hillbillies on the ground
 *
 */
public class CrowdHillbilly extends Crowd
{
	/** dimensions of crowd hillbilly */
	private static final float CROWDHILLBILLY_HEIGHT						= 100f;
	private static final float CROWDHILLBILLY_WIDTH							= 100f;
	
	/** the score that is associated with grabbing crowd hillbilly */
	private static final int GRABBED_SCORE									= 10;
	/** the score that is associated with smashing crowd hillbilly */
	private static final int SMASHED_SCORE									= 30;
	
	/**
	 * The count is separate from the other crowd classes and shared by all hillbilly instances.
	 */
	private static int mNumActive = 0;
	
	public static int getNumActive()
	{
		return mNumActive;
	}
	
	protected CrowdHillbilly(float x, PhysicsSimulation physics)
	{
		super(x, CROWDHILLBILLY_WIDTH, CROWDHILLBILLY_HEIGHT, GRABBED_SCORE, SMASHED_SCORE, physics);
		setAnimationWithDefaultSize("hillbillies");
		// Building a hillbilly makes it active, so it is counted at once.
		setActiveOn();
	}
	
	@Override
	public void setActiveOn()
	{
		if(!isActive()) mNumActive++;
		super.setActiveOn();
	}
	
	@Override
	public void setActiveOff()
	{
		// The guard keeps repeated setActiveOff calls from lowering the count twice.
		if(isActive())
		{
			mNumActive--;
			if(mNumActive < 0) mNumActive = 0;
		}
		super.setActiveOff();
	}
}
