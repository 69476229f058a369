/*
 * A spawn weight that moves from startSpawn toward endSpawn by spawnChangeRate on each update,
 * clamped at endSpawn; Spawn fills in normalizedSpawn.
 */
package com.talsadex.enemies;

public class SpawnChance {
    public float normalizedSpawn;
    public float startSpawn;
    public float endSpawn;
    public float spawnChangeRate;
    public float currentSpawn;

    public SpawnChance(final float startSpawn, final float endSpawn, final float spawnChangeRate) {
        this.startSpawn = startSpawn;
        this.endSpawn = endSpawn;
        this.spawnChangeRate = spawnChangeRate;

        currentSpawn = startSpawn;
    }

    public void reset() {
        currentSpawn = startSpawn;
    }

    public void update() {
        currentSpawn += spawnChangeRate;
        // e.g. start 0.1, end 0.5 and rate 0.15 give 0.25, then 0.4, then 0.55 clamped to 0.5.
        if (spawnChangeRate > 0 && currentSpawn > endSpawn) {
            currentSpawn = endSpawn;
        }

        if (spawnChangeRate < 0 && currentSpawn < endSpawn) {
            currentSpawn = endSpawn;
        }
    }
}
