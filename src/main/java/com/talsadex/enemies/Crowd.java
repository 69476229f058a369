package com.talsadex.enemies;

import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.physics.PhysicsSimulation;

/**
 *	Abstract class.  Mixins for a CorwdCivilian or a CrowdArmy
 */
public abstract class Crowd extends GroundCritter
{
	/**
	 * Every crowd is given the CROWD type, which CritterSpawner uses to place an imprint and dust
	 * when one is crushed.
	 */
	protected Crowd(float x, float width, float height, int grabbedScore, int crushedScore, PhysicsSimulation physics)
	{
		super(x, width, height, grabbedScore, crushedScore, physics);
		
		mType = CritterType.CROWD;
	}
	
	@Override
	public void updateLogic()
	{
		// An inactive crowd does not update.
		if(isActive()) super.updateLogic();
	}
	
	
	/**
	 * Any crowd left of the mid point of the screen is flipped
	 * @return whether the crowd is left of the screen middle
	 */
	protected boolean checkFlipped()
	{
		// Comparison is against the screen middle, not the UFO.
		return (getX() < GhastlyGreyMatterApplication.getScreenMiddle());
	}
}
