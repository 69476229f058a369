/*
 * Drives spawning for the city stage. It holds one SpawnChance per kind of critter, and
 * createFromSpawnChance maps a given chance to a creator that places a pooled critter at a spawn
 * edge and activates it. Six civilian chances are always in mSpawnArray. The four army chances are
 * added once the score goes above ARMY_SCORE, which also unlocks an achievement, and reset removes
 * them again. Each creator takes the next inactive critter from the shared CritterHold and does
 * nothing when none is free.
 */
package com.talsadex.enemies;

import com.talsadex.achievements.ACArmyUnlocked;
import com.talsadex.application.ScoreCounter;

public class CitySpawn extends Spawn
{
   private static final long TIME_BETWEEN_SPAWNS = 500;
   private static final long TIME_BETWEEN_SPAWN_CHANGES = 1000;
   
   /**
    * The score must strictly exceed 1400 to unlock the army: 1400 does not, 1401 does.
    */
   private static final int ARMY_SCORE = 1400;
   
   /**
    * Static, so every CitySpawn shares this one overall chance. It is handed to the base class and
    * reset and updated with the others.
    */
   private static final SpawnChance mSpawnChance = 
      new SpawnChance(0.2f, 0.9f, 0.002f);
         
   private SpawnChance mTownCarChance               = 
      new SpawnChance(0.3f, 0.2f, -0.002f);
   private SpawnChance mHelicopterChance            =
      new SpawnChance(0.1f, 0.3f, 0.002f);
   private SpawnChance mAmbulanceChance             =
      new SpawnChance(0.1f, 0.0f, -0.002f);
   private SpawnChance mCivillianChance             =
      new SpawnChance(1.0f, 0.1f, -0.001f);
   private SpawnChance mPoliceChance                =
      new SpawnChance(0.6f, 0.1f, -0.002f);
   private SpawnChance mCrowdRunningChance          =
      new SpawnChance(0.5f, 0.1f, -0.002f);
   
   /**
    * The four army chances below stay out of mSpawnArray until the army unlocks.
    */
   private SpawnChance mJeepChance                  =
      new SpawnChance(0.2f, 0.3f, 0.002f);
   private SpawnChance mTankChance                  =
      new SpawnChance(0.1f, 0.2f, 0.001f);
   private SpawnChance mSoldierChance               =
      new SpawnChance(0.2f, 0.4f, 0.002f);
   private SpawnChance mTransportChance             =
      new SpawnChance(0.0f, 0.4f, 0.002f);
   
   private ACArmyUnlocked mACArmyUnlocked = new ACArmyUnlocked();
   /**
    * mSpawnArmy latches once the score threshold is passed, and mAddedArmy makes the army chances
    * get added only once. Reset clears both.
    */
   private boolean mSpawnArmy = false;
   private boolean mAddedArmy = false;
   
   protected CitySpawn(final CritterHold critterHold)
   {
      super(critterHold, mSpawnChance, TIME_BETWEEN_SPAWN_CHANGES, TIME_BETWEEN_SPAWNS);
      
      mSpawnArray.add(mTownCarChance);
      mSpawnArray.add(mHelicopterChance);
      mSpawnArray.add(mAmbulanceChance);
      mSpawnArray.add(mCivillianChance);
      mSpawnArray.add(mPoliceChance);
      mSpawnArray.add(mCrowdRunningChance);
      // At construction the army chances are not yet in the array, so reset's removals find
      // nothing.
      reset();
   }
   
   public void reset()
   {
      // Removal is by identity, so only these exact objects are taken out and the civilian chances
      // stay.
      mSpawnArray.removeValue(mSoldierChance, true);
      mSpawnArray.removeValue(mJeepChance, true);
      mSpawnArray.removeValue(mTankChance, true);
      mSpawnArray.removeValue(mTransportChance, true);
      
      mSpawnArmy = false;
      mAddedArmy = false;
      mSpawnChance.reset();
      mJeepChance.reset();
      mTankChance.reset();
      mTownCarChance.reset();
      mHelicopterChance.reset(); 
      mAmbulanceChance.reset();
      mCivillianChance.reset();
      mSoldierChance.reset(); 
      mPoliceChance.reset(); 
      mTransportChance.reset(); 
      mCrowdRunningChance.reset();
   } 
   
   protected void createFromSpawnChance(final SpawnChance spawn)
   {
      // Matching is by reference against the fields, so a chance that is none of them creates
      // nothing.
      if(spawn == mJeepChance)
      {
         createArmyJeep();
      }
      else if(spawn == mTankChance)
      {
         createArmyTank();
      }
      else if(spawn == mTownCarChance)
      {
         createTownCar();
      }
      else if(spawn == mHelicopterChance)
      {
         createHelicopter();
      }
      else if(spawn == mAmbulanceChance)
      {
         createAmbulance();
      }
      else if(spawn == mCivillianChance)
      {
         createCityCrowd();
      }
      else if(spawn == mSoldierChance)
      {
         createArmyCrowd();
      }
      else if(spawn == mPoliceChance)
      {
         createPoliceCrowd();
      }
      else if(spawn == mTransportChance)
      {
         createTransport();
      }
      else if(spawn == mCrowdRunningChance)
      {
         createCrowdRunning();
      }
   }
   
   public void updateLogic(final float ufoXPos)
   {
      // Checked on every update, but addArmyToSpawn acts only the first time after a reset.
      if(ScoreCounter.getInstance().getScore() > ARMY_SCORE)
         mSpawnArmy = true;
      
      // The army chances are in mSpawnArray before super.updateLogic runs in this same call.
      if(mSpawnArmy)
         addArmyToSpawn();
      
      super.updateLogic(ufoXPos);
   }
   
   protected void updateSpawnChances()
   {
      // Army chances are updated even before they are in mSpawnArray, so their values keep
      // changing before unlock.
      mSpawnChance.update();
      mJeepChance.update();
      mTankChance.update();
      mTownCarChance.update();
      mHelicopterChance.update(); 
      mAmbulanceChance.update();
      mCivillianChance.update();
      mSoldierChance.update(); 
      mPoliceChance.update(); 
      mTransportChance.update(); 
      mCrowdRunningChance.update();
   }
   
   private void addArmyToSpawn()
   {
      if(!mAddedArmy)
      {
         // The achievement fires in the same step that adds the army chances.
         mACArmyUnlocked.setArmyUnlocked();
         mSpawnArray.add(mSoldierChance);
         mSpawnArray.add(mJeepChance);
         mSpawnArray.add(mTankChance);
         mSpawnArray.add(mTransportChance);
         mAddedArmy = true;
      }
   }
   
   private void createArmyJeep()
   {
      final CarJeep jeep = mCritterHold.getNextInactiveJeep() ;
      if(jeep != null)
      {
         // Jeeps, like transports, always enter at the left spawn position and keep their current
         // y.
         jeep.setPosistion(mSpawnPositionLeft, jeep.getY());
         jeep.setActiveOn();
      }
   }
   
   private void createTransport()
   {
      final CarTransport transport = mCritterHold.getNextInactiveTransport() ;
      if(transport != null)
      {
         transport.setPosistion(mSpawnPositionLeft, transport.getY());
         transport.setActiveOn();
      }
   }
   
   private void createArmyTank()
   {
      // Tanks enter on either side with equal odds. One spawning on the right is flipped and
      // positioned before setActiveOn, which reads the new x to choose its half.
      final boolean spawnOnLeft = mRandomGenerator.nextBoolean();
      final float position = (spawnOnLeft) ? mSpawnPositionLeft : mSpawnPositionRight;
      final CarTank tank = mCritterHold.getNextInactiveTank();
      if(tank != null)
      {
         tank.setPosistion(position, tank.getY());
         if(!spawnOnLeft)
            tank.setFlipped(true);
         tank.setActiveOn();
      }
   }
   
   private void createTownCar()
   {
      final boolean spawnOnLeft = mRandomGenerator.nextBoolean();
      final float position = (spawnOnLeft) ? mSpawnPositionLeft : mSpawnPositionRight;
      final Car car = mCritterHold.getNextInactiveTownCar();
      if(car != null)
      {
         car.setPosistion(position, car.getY());
         // Town cars use the opposite convention: they are flipped when spawning on the left, and
         // CarTown gives flipped cars positive speed.
         if(spawnOnLeft)
            car.setFlipped(true);
         car.setActiveOn();
      }
   }
   
   private void createCityCrowd()
   {
      // Civilians, soldiers and police always enter at the right spawn position.
      final CrowdCivilian civillian = mCritterHold.getNextInactiveCivillian();
      if(civillian != null)
      {
         civillian.setPosistion(mSpawnPositionRight, civillian.getY());
         civillian.setActiveOn();
      }
   }
   
   private void createArmyCrowd()
   {
      final CrowdSoldier army = mCritterHold.getNextInactiveArmy();
      if(army != null)
      {
         army.setPosistion(mSpawnPositionRight, army.getY());
         army.setActiveOn();
      }
   }
   
   private void createPoliceCrowd()
   {
      final CrowdPolice police = mCritterHold.getNextInactivePolice();
      if(police != null)
      {
         police.setPosistion(mSpawnPositionRight, police.getY());
         police.setActiveOn();
      }
   }
   
   private void createHelicopter()
   {
      final boolean spawnOnLeft = mRandomGenerator.nextBoolean();
      final float position = (spawnOnLeft) ? mSpawnPositionLeft : mSpawnPositionRight;
      final Helicopter helicopter = mCritterHold.getNextInactiveHelicopter();
      if(helicopter != null)
      {
         // Only x is set for helicopters, so their y stays as the helicopter has it.
         helicopter.setXPosition(position);
         if(!spawnOnLeft)
            helicopter.setFlipped(true);
         helicopter.setActiveOn();
      }
   }
   
   private void createAmbulance()
   {
      final boolean spawnOnLeft = mRandomGenerator.nextBoolean();
      final float position = (spawnOnLeft) ? mSpawnPositionLeft : mSpawnPositionRight;
      final CarAmbulance ambulance = mCritterHold.getNextInactiveAmbulance();
      if(ambulance != null)
      {
         ambulance.setPosistion(position, ambulance.getY());
         if(!spawnOnLeft)
            ambulance.setFlipped(true);
         ambulance.setActiveOn();
      }
   }
   
   private void createCrowdRunning()
   {
      final boolean spawnOnLeft = mRandomGenerator.nextBoolean();
      final float position = (spawnOnLeft) ? mSpawnPositionLeft : mSpawnPositionRight;
      final CrowdRunning crowd = mCritterHold.getNextInactiveRunningCivlians();
      if(crowd != null)
      {
         // The running crowd is switched to its civilian form before being placed and activated.
         crowd.setAsCivilian();
         crowd.setPosistion(position, crowd.getY());
         if(!spawnOnLeft)
            crowd.setFlipped(true);
         crowd.setActiveOn();
      }
   }
}
