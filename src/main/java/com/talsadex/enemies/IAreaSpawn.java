/*
 * Contract for area critter spawners: per-update logic, spawn attempts, reset.
 */
package com.talsadex.enemies;

public interface IAreaSpawn {

    public void updateLogic(float ufoHorizontal);
    public void attemptGenerateNewCritter();
    public void reset();




}
