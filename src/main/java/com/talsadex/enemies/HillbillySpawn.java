/*
 * Spawner for the hillbilly area, built on Spawn. It updates a spawn chance shared by all
 * instances plus four per-type chances. Only the cow chance is enabled at the start; the
 * hillbilly, hillbilly-car and running-crowd chances join mSpawnArray once the UFO passes set
 * positions. On each update it places one cow mid-screen the first time. While the player is not
 * moving it also parks a car or a running crowd just off the left edge and turns off scoring, and
 * turns scoring back on once speed is nonzero. createFromSpawnChance matches the chosen chance by
 * reference to a create method.
 */
package com.talsadex.enemies;

import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.application.ScoreCounter;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.SpriteDraw;

public class HillbillySpawn extends Spawn
{
    /* Time between attempts to spawn.*/
    private static final long TIME_BETWEEN_SPAWNS = 1000;

    /* Time between changing the odds. */
    private static final long TIME_BETWEEN_SPAWN_CHANGES = 1000;

    /**
     * Static, so every instance shares this chance, and any instance's reset resets it.
     */
    private static final SpawnChance mSpawnChance = new SpawnChance(0f, 0.5f, 0.015625f);

    /**
     * Kept as fields because createFromSpawnChance finds the matching chance by reference.
     */
    private final SpawnChance mHillbillyChance = new SpawnChance(0.8f, 1f, 0.04f);

    private final SpawnChance mCowChance = new SpawnChance(0.5f, 0.1f, -0.04f);

    private final SpawnChance mHillbillyCarChance = new SpawnChance(0f, 0.6f, 0.07f);

    private final SpawnChance mCrowdRunningChance = new SpawnChance(0f, 0.3f, 0.02f);

    private boolean mFirstRun = true;
    /**
     * Worked out again on every update from the UFO position and the speed.
     */
    private boolean mPlaceTruckOnce = true;
    private boolean mPlaceRunningCrowdOnce = true;
    private boolean mSpawnCarsOnce = true;
    private boolean mSpawnHillbillysOnce = true;
    /**
     * Set once the UFO passes the world width, and cleared only by reset.
     */
    private boolean mSpawnRunners = false;
    private boolean mSpawnRunnersOnce = false;
    private Cow mFirstCow = null;

    /**
     * reset removes the other chances but never the cow chance, so the cow chance is added here
     * once, after reset.
     */
    protected HillbillySpawn(CritterHold critterHold)
    {
        super(critterHold, mSpawnChance, TIME_BETWEEN_SPAWNS, TIME_BETWEEN_SPAWN_CHANGES);

        reset();

        mSpawnArray.add(mCowChance);
    }

    @Override
    public void reset()
    {
        mSpawnChance.reset();
        mHillbillyChance.reset();
        mCowChance.reset();
        mHillbillyCarChance.reset();
        mCrowdRunningChance.reset();

        // Removal is by identity and does nothing when the chance is absent, so this also works on
        // the first reset.
        mSpawnArray.removeValue(mHillbillyCarChance, true);
        mSpawnArray.removeValue(mHillbillyChance, true);
        mSpawnArray.removeValue(mCrowdRunningChance, true);

        mFirstRun = true;
        mSpawnCarsOnce = true;
        mSpawnHillbillysOnce = true;
        mPlaceTruckOnce = true;
        mSpawnRunners = false;
        mSpawnRunnersOnce = false;
        mFirstCow = null;
    }

    /**
     * The once-flag stops the chance from being added to mSpawnArray a second time.
     */
    private void addHillbillyCar()
    {
        if (mSpawnCarsOnce)
        {
            mSpawnArray.add(mHillbillyCarChance);
            mSpawnCarsOnce = false;
        }
    }

    private void addHillbilly()
    {
        if(mSpawnHillbillysOnce)
        {
            mSpawnArray.add(mHillbillyChance);
            mSpawnHillbillysOnce = false;
        }
    }

    /**
     * The first call also spawns a hillbilly car at once, besides enabling running crowds.
     */
    private void addRunners()
    {
        if(!mSpawnRunnersOnce)
        {
            mSpawnArray.add(mCrowdRunningChance);
            mSpawnRunnersOnce = true;
            createHillbillyCar();
        }
    }

    @Override
    public void updateLogic(float ufoXPosition)
    {
        // The base update runs first, then the area-specific placement.
        super.updateLogic(ufoXPosition);

        // On the first update one cow is spawned and moved to the middle of the screen.
        if(mFirstRun)
        {
            mFirstCow = createCow();
            mFirstCow.setPosistion(GhastlyGreyMatterApplication.getScreenMiddle(), mFirstCow.getY());
            mFirstRun = false;
        }
        else if(mFirstCow != null)
        {
            // Woken every update so Box2D does not put the first cow's body to sleep.
            mFirstCow.getBody().setAwake(true);
        }

        if(ufoXPosition >= SpriteDraw.getWorldWidth())
        {
            mSpawnRunners = true;
        }

        // At exactly start plus world width, both this block and the next one run.
        if(ufoXPosition <= (BackgroundPositions.getHilbillyStartArea() + SpriteDraw.getWorldWidth()))
        {
            if(GhastlyGreyMatterApplication.getHorizontalSpeed() == 0)
            {
                mPlaceTruckOnce = true;
            }
            else
            {
                mPlaceTruckOnce = false;
                ScoreCounter.getInstance().enableScoreAdd();
            }
        }

        if(ufoXPosition >= BackgroundPositions.getHilbillyStartArea() + SpriteDraw.getWorldWidth())
        {
           if(GhastlyGreyMatterApplication.getHorizontalSpeed() == 0)
            {
                mPlaceRunningCrowdOnce = true;
            }
            else
            {
                mPlaceRunningCrowdOnce = false;
                ScoreCounter.getInstance().enableScoreAdd();
            }
        }
        if(mSpawnRunners)
        {
            addRunners();
        }

        // A parked car is placed only while the flag holds and no hillbilly car is active.
        if(ufoXPosition >= BackgroundPositions.getHilbillyStartArea() && mPlaceTruckOnce &&
                CarHillbilly.getNumActive() < 1)
        {
            addHillbillyCar();
            addHillbilly();
            // Places a car until the player starts moving.
            if(GhastlyGreyMatterApplication.getHorizontalSpeed() == 0)
            {
                Car car = mCritterHold.getNextInactiveWheeler();

                if(car != null)
                {
                    // 100 units left of the screen's left edge, just out of view.
                    car.setPosistion(GhastlyGreyMatterApplication.getScreenEdgeLeft() - 100f, car.getY());
                    car.setActiveOn();
                    // Scoring stays off while parked vehicles are placed, and the speed checks
                    // above turn it back on once the player moves.
                    ScoreCounter.getInstance().disableScoreAdd();
                }
            }
        }

        if(ufoXPosition >= BackgroundPositions.getHilbillyStartArea() + SpriteDraw.getWorldWidth()
                && mPlaceRunningCrowdOnce)
        {
            addRunners();

            // Places runners until the player starts moving.
            if(GhastlyGreyMatterApplication.getHorizontalSpeed() == 0)
            {
                CrowdRunning crowdRunning = mCritterHold.getNextInactiveRunningCivlians();

                if(crowdRunning != null)
                {
                    crowdRunning.setPosistion(GhastlyGreyMatterApplication.getScreenEdgeLeft() - 100f,
                            crowdRunning.getY());
                    crowdRunning.setActiveOn();
                    ScoreCounter.getInstance().disableScoreAdd();
                }
            }
        }
    }

    /**
     * Advances all five chances, including the shared static one.
     */
    @Override
    protected void updateSpawnChances()
    {
        mSpawnChance.update();
        mHillbillyChance.update();
        mCowChance.update();
        mHillbillyCarChance.update();
        mCrowdRunningChance.update();
    }

    @Override
    protected void createFromSpawnChance(SpawnChance spawn)
    {
        // Matched by reference against the per-type chances.
        if(spawn == mHillbillyChance)
        {
            createHillbillyCrowd();
        }
        else if(spawn == mCowChance)
        {
            createCow();
        }
        else if(spawn == mHillbillyCarChance)
        {
            createHillbillyCar();
        }
        else if(spawn == mCrowdRunningChance)
        {
            createCrowdRunning();
        }
    }

    /**
     * Picks a side at random, faces right-side spawns the other way by flipping them, and returns
     * null when the pool has no free car.
     */
    private Car createHillbillyCar()
    {
        boolean spawnOnLeft = mRandomGenerator.nextBoolean();
        float spawnX;

        if(spawnOnLeft)
        {
            spawnX = mSpawnPositionLeft;
        }
        else
        {
            spawnX = mSpawnPositionRight;
        }

        Car hillbillyCar = mCritterHold.getNextInactiveHillbillyCar();

        if(hillbillyCar != null)
        {
            hillbillyCar.setPosistion(spawnX, hillbillyCar.getY());
            hillbillyCar.setFlipped(!spawnOnLeft);
            hillbillyCar.setActiveOn();
        }
        return hillbillyCar;
    }

    private void createHillbillyCrowd()
    {
        CrowdHillbilly hillbilly = mCritterHold.getNextInactiveHillbilly();

        if(hillbilly != null)
        {
            hillbilly.setPosistion(mSpawnPositionRight, hillbilly.getY());
            hillbilly.setActiveOn();
        }
    }

    private Cow createCow()
    {
        Cow cow = mCritterHold.getNextInactiveCow();

        if (cow != null)
        {
            cow.setPosistion(mSpawnPositionRight, cow.getY());
            cow.setActiveOn();
        }
        return cow;
    }

    private void createTumbleWeed()
    {
        Tumbleweed tumbleweed = mCritterHold.getNextInactiveTumbleweed();

        if(tumbleweed != null)
        {
            tumbleweed.setPosistion(mSpawnPositionRight,
                    GhastlyGreyMatterApplication.getGroundHeight() + (tumbleweed.getHeight() * 1.5f));
            tumbleweed.setActiveOn();
        }
    }

    /**
     * Only right-side spawns are flipped here; flipped stays false for left-side ones because
     * setActiveOff clears it when a critter goes back to the pool.
     */
    private CrowdRunning createCrowdRunning()
    {
        boolean spawnOnLeft = mRandomGenerator.nextBoolean();
        float spawnX;

        if(spawnOnLeft)
        {
            spawnX = mSpawnPositionLeft;
        }
        else
        {
            spawnX = mSpawnPositionRight;
        }

        CrowdRunning crowd = mCritterHold.getNextInactiveRunningCivlians();

        if(crowd != null)
        {
            // Set up as a hillbilly before positioning and activation.
            crowd.setAsHillbilly();
            crowd.setPosistion(spawnX, crowd.getY());

            if(!spawnOnLeft)
            {
                crowd.setFlipped(true);
            }
            crowd.setActiveOn();
        }
        return crowd;
    }
}
