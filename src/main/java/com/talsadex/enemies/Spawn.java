/*
 * Base class for timed, weighted random critter spawners. updateLogic keeps the left and right
 * spawn edges just off screen relative to the UFO and, on a fixed interval, lets the subclass
 * adjust its chances. attemptGenerateNewCritter rolls against an overall spawn chance and enforces
 * a minimum gap between spawns. It then normalizes the per-type weights in mSpawnArray and picks
 * one by cumulative range for the subclass to create.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.utils.SnapshotArray;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public abstract class Spawn implements IAreaSpawn {

    /**
     * Half the world width plus 200 from the centre, mirrored for the left edge.
     */
    final protected static float START_SPAWN_POSITION_RIGHT = SpriteDraw.getWorldWidth() / 2 + 200;
    final protected static float START_SPAWN_POSITION_LEFT =  -START_SPAWN_POSITION_RIGHT;

    final protected long mTimeBetweenSpawns;
    final protected long mTimeBetweenSpawnChanges;

    /**
     * Starting at 0 makes the first elapsed time huge, so the first check of each timer passes at
     * once.
     */
    protected long mLastTimeSpawnChanged = 0;
    protected long mLastTimeSpawned = 0;

    protected final SnapshotArray<SpawnChance> mSpawnArray = new SnapshotArray<>();

    protected float mSpawnPositionLeft;
    protected float mSpawnPositionRight;

    protected final CritterHold mCritterHold;
    protected final Random mRandomGenerator;
    /**
     * Overall spawn probability per attempt; the entries in mSpawnArray only decide which type
     * spawns.
     */
    protected final SpawnChance mSpawnChance;


    Spawn(final CritterHold critterHold, final SpawnChance spawnChance,  final long timeBetweenSpawnChances, final long timeBetweenSpawns) {

        this.mCritterHold = critterHold;
        this.mRandomGenerator = new Random();
        this.mSpawnChance = spawnChance;


        this.mTimeBetweenSpawnChanges = timeBetweenSpawnChances;
        this.mTimeBetweenSpawns = timeBetweenSpawns;
    }


    public void updateLogic(float ufoHorizontal) {

        // e.g. a UFO at 1000 puts the right edge at worldWidth/2 + 1200.
        mSpawnPositionRight = START_SPAWN_POSITION_RIGHT + ufoHorizontal;
        mSpawnPositionLeft = START_SPAWN_POSITION_LEFT + ufoHorizontal;

        if (waitForSpawnChangeExceeded()) {
            updateSpawnChances();
        }



    }

    protected boolean waitForSpawnChangeExceeded() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - mLastTimeSpawnChanged;

        if (elapsedTime > mTimeBetweenSpawnChanges) {
            // Restamping here measures the next interval from this firing, not from a fixed
            // schedule.
            mLastTimeSpawnChanged = currentTime;
            return true;
        }

        return false;
    }

    protected boolean waitForSpawnTimeExceeded() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - mLastTimeSpawned;


        if (elapsedTime >  mTimeBetweenSpawns) {
            mLastTimeSpawned= currentTime;
            return true;
        }
        return false;
    }

    // randomly decide whether to spawn, then pick which critter to spawn
    public void attemptGenerateNewCritter() {
        float spawnValue = mRandomGenerator.nextFloat();


        // && short-circuits, so the spawn timer is checked and restarted only when the random roll
        // passes.
        if (spawnValue < mSpawnChance.currentSpawn  && waitForSpawnTimeExceeded()) {
            // normilize the spawn chances, which are subject to change
            normalizeSpawnPercentages();


            // pick what critter to spawn
            float spawnType = mRandomGenerator.nextFloat();

            SpawnChance spawn = spawnSelect(spawnType);
            createFromSpawnChance(spawn);
        }
    }

    protected void normalizeSpawnPercentages() {
        float totalSize = 0;
        for (int i = 0; i < mSpawnArray.size; i++) {
            totalSize += mSpawnArray.get(i).currentSpawn;
        }

        for (int i = 0; i < mSpawnArray.size; i++) {
            // e.g. weights 0.2 and 0.6 give a total of 0.8 and normalized values 0.25 and 0.75; if
            // every weight is 0, every result is NaN.
            mSpawnArray.get(i).normalizedSpawn = mSpawnArray.get(i).currentSpawn / totalSize;
        }
    }


    protected SpawnChance spawnSelect(final float spawnType) {

        float startSpawnChance = 0;
        float endSpawnChance = 0;

        for (int i = 0; i < mSpawnArray.size; i++) {
            endSpawnChance = startSpawnChance + mSpawnArray.get(i).normalizedSpawn;

            // Ranges are half-open [start, end): with 0.25 and 0.75, a spawnType of 0.3 misses [0,
            // 0.25) and matches [0.25, 1.0).
            if (spawnType >= startSpawnChance && spawnType < endSpawnChance) {
                return mSpawnArray.get(i);
            }
            // to next element
            startSpawnChance = endSpawnChance;
        }
        // Reached when no range contains spawnType, such as with NaN weights or an empty array.
        return null;
    }


    abstract protected void createFromSpawnChance(SpawnChance spawn);
    abstract public void reset();
    abstract protected void updateSpawnChances();
}
