package com.talsadex.enemies;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.achievements.ACAbductHumans;
import com.talsadex.achievements.ACFightArmy;
import com.talsadex.achievements.ACFirstCar;
import com.talsadex.achievements.ACKillThreeTanks;
import com.talsadex.achievements.ACSmashCar;
import com.talsadex.achievements.ACSmashHuman;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.SpriteDraw;
import com.talsadex.explosions.Explosion;
import com.talsadex.explosions.ExplosionHold;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

/**
 * Manages spawning of critters.  Handles all critter logic external to individual critters
 *
 */
public class CritterSpawner
{
	/** The area used to determine what critters to spawn (rural, city, etc)*/
	public enum Area { Hillbilly, City }
	
	/** Maintains the Achievements */
	private final ACFirstCar mACFirstCar				= new ACFirstCar();
	private final ACAbductHumans mACAbductHumans		= new ACAbductHumans();
	private final ACFightArmy mACFightArmy				= new ACFightArmy();
	private final ACSmashCar mACSmashedCar				= new ACSmashCar();
	private final ACSmashHuman mACSmashedHuman			= new ACSmashHuman();
	private final ACKillThreeTanks mACThreeTanks		= new ACKillThreeTanks();
	
	/** The rate at which a shield can spawn after a critter dies */
	private static final int SHIELD_SPAWN_CHANCE = 70;
	
	/** distance from centre of screen left and right to determine if critter is visible or invisible */
	private static final float MINIMUM_SCREEN_BOUNDS= SpriteDraw.getWorldWidth()/2 + 210;
	
	/** The horizontal position of the UFO, used for checking if critters are out of bounds */
	private float mUfoXPosition;
	
	/** The critter factory.  Creates the prototype critters */
	private final CritterHold mCritterHold;
	
	/** The array of enemies toggled on and off as they spawn on/off screen */
	private final Array<GroundCritter> mCritterList;
	
	/** Whether or not new critters are spawned automatically */
	private boolean mSpawn = true;
	
	/** The current area that critters will spawn in */
	private Area mArea;
	
	/** The specific subclasses for spawning critters within each area*/
	private final CitySpawn mCitySpawn;
	private final HillbillySpawn mHillbillySpawn;
	
	private static final long END_SMART_BOMB						= 3000;		// smart bomb timer
	private static final long NEXT_SMART_BOMB						= 200;		// how much time between each smart bomb explosion
	
	private        boolean mDoSmartBomb								= false;	// time to do smart bomb
	private        long mStartSmartBomb								= 0;		// time smart bomb started
	private        long mDeltaSmartBomb 							= 0;		// used for determining if a certain amount of time has passed
	/** Holds the explosions of exploded critters and of the smart bomb */
	private final ExplosionHold mExplosionHold;
	
	/**
	 * Constructor
	 * @param physicsSim : needed to add a box2D body to game
	 * @param ufo : passed on to the critter hold
	 */
	public CritterSpawner(PhysicsSimulation physicsSim, MainUfo ufo)
	{
		mCritterHold = new CritterHold(ufo, physicsSim);
		mCritterList = mCritterHold.getCritterList();
		// The explosion hold gets the same critter array as mCritterList, not a copy of another
		// list.
		mExplosionHold = new ExplosionHold(physicsSim.getWorld(), mCritterHold.getCritterList());
		mCitySpawn = new CitySpawn(mCritterHold);
		mHillbillySpawn = new HillbillySpawn(mCritterHold);
	}

	/**
	 * Updates only the graphics part of the critters
	 * This MUST be called within a spritebatch begin and end cycle
	 */
	public void updateGraphics()
	{
		for(int i = 0; i < mCritterList.size; i++)
		{
			GroundCritter critter = mCritterList.get(i);
			critter.updateGraphics();
			
		}
	}
	
	/**
	 * Get the Critters Hold class
	 * @return the critter hold
	 */
	public CritterHold getCritterHold()
	{
		return mCritterHold;
	}
	
	/** Turn off all critters currently on */
	public void reset()
	{
		mArea = Area.Hillbilly;
		mUfoXPosition = 0;
		
		mDoSmartBomb = false;
		mSpawn = true;
		
		// The holds are reset before the loop below turns off every critter still active.
		mCritterHold.reset();
		mExplosionHold.reset();
		
		for(int i = 0; i < mCritterList.size; i++)
		{
			if(mCritterList.get(i).isActive())
				mCritterList.get(i).setActiveOff();
		}
		mCitySpawn.reset();
		mHillbillySpawn.reset();		
	}
	
	/**
	 * Updates all critters
	 */
	public void updateLogic(float ufoXPosition)
	{
		// The smart bomb runs before the UFO position is updated, so its first explosions use the
		// edges left from the previous frame.
		if(mDoSmartBomb)
			spawnSmartBomb();
		mUfoXPosition = ufoXPosition;
		
		// mArea is null until reset() or setArea() runs, and a switch on a null enum throws, so
		// one of them must come first.
		switch(mArea)
		{
			case Hillbilly:
				mHillbillySpawn.updateLogic(ufoXPosition);
				break;
			case City:
				mCitySpawn.updateLogic(ufoXPosition);
				break;
			default:
				break;
		}
		// All critters are updated and culled before a new one is tried, so a critter is never
		// spawned and removed in the same frame.
		mCritterHold.updateLogic();
		updateCritters();
		if(mSpawn)
			attemptGenerateNewCritter();
		
		mExplosionHold.update();
	}

	/**
	 * Sets the current area that critters will spawn in (rural, city, etc)
	 */
	public void setArea(Area area)
	{
		mArea = area;
	}
	
	public Area getArea()
	{
		return mArea;
	}
	
	/**
	 * Gets the array of critters
	 */
	public Array<GroundCritter> getList()
	{
		return mCritterList;
	}
	
	/**
	 * returns the current gun damage from all army critters combined
	 */
	public float getTotalGunDamage()
	{
		return mCritterHold.getBulletDamage();
	}
	
	/** Allow automatic critter spawning */
	public void enableSpawn()	{ mSpawn = true;  }
	/** prevent automatic critter spawning */
	public void disableSpawn()	{ mSpawn = false; }

	/** Activates the smart bomb explosions (will go for a few seconds) */
	public void createSmartBomb()
	{ 
		mDoSmartBomb = true;
		// Calling this again while a bomb is running restarts the full duration.
		mStartSmartBomb = System.currentTimeMillis();
		mDeltaSmartBomb = mStartSmartBomb;
	}
	
	/**
	 * Creates a dropped car
	 * @param x
	 * @param y
	 * @param flinged : flag for determining if car is setup to be flung
	 * @param xFlingVelocity : horizontal speed of car being flung
	 * @param yFlingVelocity : vertical speed of car being flung
	 * @param isRocket : whether the dropped car is a rocket
	 */
	public void createDroppedCar(float x, float y, boolean flinged, float xFlingVelocity, float yFlingVelocity, boolean isRocket)
	{
		// Returns null when no smashed car is free, and then the drop is skipped.
		final SmashedCar sCar = mCritterHold.getNextInactiveSmashedCar();
		if(sCar != null)
		{
			sCar.setPosistion(x, y);
			sCar.setRocket(isRocket);
			sCar.setActiveOn();
			
			if(flinged)
			{
				// Only the direction of the fling is kept. The speed is always fixed at 7 world
				// units, so a fling of (3, 4) or (30, 40) gives (4.2, 5.6).
				float angle = MathUtils.atan2(yFlingVelocity, xFlingVelocity);
				// Maps atan2's range of -PI..PI onto 0..2PI. Cos and sin give the same values
				// either way.
				if(angle < 0) angle += MathUtils.PI2;
				float xVelocity = MathUtils.cos(angle) * 7.0f;
				float yVelocity = MathUtils.sin(angle) * 7.0f;
				
				final float xPhysicsVelocity = PhysicsSimulation.convertSpeedWorldPhysics(xVelocity);
				final float yPhysicsVelocity = PhysicsSimulation.convertSpeedWorldPhysics(yVelocity);
				
				sCar.getBody().setLinearVelocity(xPhysicsVelocity, yPhysicsVelocity);
			}
		}
	}
	
	/**
	 * Lets the spawner of the current area attempt to generate a new critter
	 */
	private void attemptGenerateNewCritter()
	{
		switch(mArea)
		{
			case Hillbilly:	mHillbillySpawn.attemptGenerateNewCritter();	break;
			case City:		mCitySpawn.attemptGenerateNewCritter();			break;
		}
	}
	
	
	/**
	 * Spawns the smart bomb explosion (not the power up that spawns it)
	 * If a certain amount of time has passed since last explosion
	 * Then an inactive explosion is activated and its paramaters are set
	 * 
	 */
	private void spawnSmartBomb()
	{
		long currentSpawnBomb = System.currentTimeMillis();
		// An explosion fires once more than 200 ms have passed, so a 3000 ms bomb gives about 15
		// explosions.
		if(currentSpawnBomb - mDeltaSmartBomb > NEXT_SMART_BOMB)
		{
			final Explosion explosion = mExplosionHold.getNextInactiveExplosion();
			final float x = MathUtils.random(GhastlyGreyMatterApplication.getScreenEdgeLeft(),
											 GhastlyGreyMatterApplication.getScreenEdgeRight());
			if(explosion != null)
			{
				explosion.setPosition(x, GhastlyGreyMatterApplication.getGroundHeight());
				explosion.setActiveOn();
				explosion.colourize(0.4f, 0.995f, 0.823f, 1.0f);
			}
			
			// The timer moves on even when no explosion was free, so a full pool skips this turn
			// instead of retrying next frame.
			mDeltaSmartBomb = currentSpawnBomb;
			
			// The end is only checked when an explosion is due, so the bomb can run up to one
			// interval past 3000 ms.
			if(currentSpawnBomb - mStartSmartBomb > END_SMART_BOMB)
			{
				mDoSmartBomb = false;
			}
		}
	}
	
	/**
	 * Updates all critters and determines if they are still on screen
	 * Also determines if they are still alive or if any explosion has happened
	 * If so, the critter is killed or toggled off so they can be reused
	 * 
	 */
	private void updateCritters()
	{
		for(int i = 0; i < mCritterList.size; i++)
		{
			final GroundCritter critter = mCritterList.get(i);
			
			if(critter.isActive())
			{
				critter.updateLogic();
				
				if(mDoSmartBomb) //smart bomb power up counter per frame
				{
					// Every active critter is flagged on each frame while the bomb lasts.
					critter.setSuperExplosion();
				}
				
				// A critter that is off screen, grabbed or crushed goes through the achievement
				// checks while it is still active, and only then is turned off.
				if(isCritterOutOfBounds(critter) || critter.isGrabbed() || critter.isCrushed())
				{
					mACFirstCar.checkCarAbducted(critter);
					mACAbductHumans.checkHumanAbducted(critter);
					mACFightArmy.checkFoughtArmy(critter);
					mACSmashedCar.checkSmashedCar(critter);
					mACSmashedHuman.checkSmashedHuman(critter);
					
					critter.setActiveOff();
					
					// pickups don't create shields, and shields only appear past the hillbilly start area
					if((critter.getType() != GroundCritter.CritterType.PICKUP) && GhastlyGreyMatterApplication.getScreenMiddle() > BackgroundPositions.getHilbillyStartArea())
					{
						// MathUtils.random(70) returns 0..70 inclusive, so a shield drops about 1
						// time in 71.
						if(MathUtils.random(SHIELD_SPAWN_CHANCE) == 0)
						{
							final ShieldPickup shield = mCritterHold.getNextShieldPickup();
							if(shield != null)
							{
								shield.setPosistion(critter.getX(), critter.getY());
								shield.setActiveOn();
							}
						}
					}
					
					//if a human got crushed, create a little dust and imprint on the ground
					if(critter.isCrushed() && (critter.getType() == GroundCritter.CritterType.CROWD))
					{
						final Imprint imprint = mCritterHold.getNextInactiveImprint();
						if(imprint != null)
						{
							// Only x comes from the critter. The imprint keeps its own y, so it
							// stays on the ground.
							imprint.setPosistion(critter.getX(), imprint.getY());
							imprint.setActiveOn();
						}
						
						final DustCloud dustCloud = mCritterHold.getNextInactiveDustCloud();
						if(dustCloud != null)
						{
							dustCloud.setPosistion(critter.getX(), dustCloud.getY());
							dustCloud.setActiveOn();
						}
					}
				}
				
				// This is checked even if the critter was turned off above in the same pass.
				if(critter.getExploded())
				{
					// CarTransport is matched by class, whatever its type is.
					if(critter.getType() == GroundCritter.CritterType.CAR || 
							critter.getType() == GroundCritter.CritterType.MISSILE ||
							critter.getType() == GroundCritter.CritterType.PUNCHABLE_ONLY || 
							critter.getType() == GroundCritter.CritterType.SMASHED ||
							critter.getClass() == CarTransport.class)
					{
						mACThreeTanks.checkTankKilled(critter);
						
						// create an explosion where the critter was
						final Explosion explosion = mExplosionHold.getNextInactiveExplosion();
						if(explosion != null)
						{
							explosion.setPosition(critter.getX(),critter.getY());
							explosion.setActiveOn();
						}
					}
					
					//draw crater if needed
					if(critter.isScorched())
					{
						final Crater crater = mCritterHold.getNextInactiveCrater();
						if(crater != null) {crater.setPosistion(critter.getX(), crater.getY()); crater.setActiveOn();}
					}
					
					// once a critter has exploded it isn't needed anymore.
					critter.setActiveOff();
				}
			}// end if is active
		}// end for loop
	}//end function
	
	/**
	* returns true if the critter is outside the bounds of the screen
	* There is no use updating the logic of a critter if it isn't visible
	* @param critter : the critter to check
	* @return whether or not the critter is outside the camera boundaries
	*/
	private boolean isCritterOutOfBounds(GroundCritter critter)
	{
		// A critter is culled when it is more than half the world width plus 210 away from the
		// UFO, left or right. A world width of 800 gives ±610.
		return (critter.getX() < (mUfoXPosition - MINIMUM_SCREEN_BOUNDS) || critter.getX() > (mUfoXPosition + MINIMUM_SCREEN_BOUNDS));
	}
}
