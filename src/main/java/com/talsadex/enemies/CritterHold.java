/*
 * Builds a fixed pool of every ground critter kind at construction, keeping one typed array per
 * kind plus a master array that GroundCritter is given as its active list. Each critter is created
 * at x = -1000 and added to its typed array and to the master array; after that, every entry in
 * the master array that reports active is switched off. Callers then take reusable instances
 * through the getNextInactive methods, which scan a typed array and return the first inactive
 * entry, or null once that pool is used up. One shared bullet-damage counter is handed to the
 * armed critters and is advanced by updateLogic.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainUfo;

public class CritterHold {

    // Number of items to be created
    private static final int NUMBER_OF_ARMY = 4;
    /**
     * These counts are hard pool limits: once every instance of a kind is active, its getter
     * returns null until one is switched off.
     */
    private static final int NUMBER_OF_HILLBILLYS = 6;
    private static final int NUMBER_OF_POLICE = 4;
    private static final int NUMBER_OF_CITIZENS = 4;
    private static final int NUMBER_OF_RUNNING_CITIZENS = 4;
    private static final int NUMBER_OF_TOWN_CARS = 4;
    private static final int NUMBER_OF_HILLBILLY_CARS = 2;
    private static final int NUMBER_OF_COWS = 3;
    private static final int NUMBER_OF_TUMBLEWEED = 1;
    private static final int NUMBER_OF_TANKS = 2;
    private static final int NUMBER_OF_JEEPS = 2;
    private static final int NUMBER_OF_SMASHED_CARS = 3;
    private static final int NUMBER_OF_HELICOPTERS = 1;
    private static final int NUMBER_OF_AMBULANCES = 1;
    private static final int NUMBER_OF_WHEELERS = 1;
    /**
     * Imprints and dust clouds get eight slots each, the largest pools in the holder.
     */
    private static final int NUMBER_OF_IMPRINTS = 8;
    private static final int NUMBER_OF_DUST_CLOUDS = 8;
    private static final int NUMBER_OF_TRANSPORTS = 1;
    private static final int NUMBER_OF_CRATERS = 3;
    private static final int NUMBER_OF_SHIELD_PICKUPS = 1;
    
    /**
     * Every pooled critter is constructed at this x; SmashedCar and ShieldPickup also receive it
     * as their second coordinate.
     */
    private static final float START_POS_X = -1000f;
    
    // All of our critter type
    private final Array<CrowdCivilian> mCitizenList = new Array<CrowdCivilian>();
    private final Array<CrowdPolice> mPoliceList = new Array<CrowdPolice>();
    private final Array<CrowdSoldier> mArmyList = new Array<CrowdSoldier>();
    private final Array<CrowdHillbilly> mHillbillyList  = new Array<CrowdHillbilly>();
    private final Array<CarTown> mCarTownList = new Array<CarTown>();
    /**
     * No create loop of its own fills this list; createMissile adds to it from createTanks and
     * createJeeps (2 tanks x 4 + 2 jeeps x 1 = 10 missiles), and no getter hands missiles out.
     */
    private final Array<Missile> mMissileList = new Array<Missile>();
    private final Array<CarHillbilly> mHillbillyCarList = new Array<CarHillbilly>();
    private final Array<Cow> mCowList = new Array<Cow>();
    private final Array<Tumbleweed> mTumbleweedList = new Array<Tumbleweed>();
    private final Array<CarTank> mTankList = new Array<CarTank>();
    private final Array<CarJeep> mJeepList = new Array<CarJeep>();
    private final Array<SmashedCar> mSmashedCarList = new Array<SmashedCar>();
    private final Array<Helicopter> mHelicopterList = new Array<Helicopter>();
    private final Array<CarAmbulance> mAmbulanceList = new Array<CarAmbulance>();
    private final Array<CarTransport> mCarTransportList = new Array<CarTransport>();
    private final Array<Imprint> mImprintList = new Array<Imprint>();
    private final Array<Crater> mCraterList = new Array<Crater>();
    private final Array<DustCloud> mDustCloudList = new Array<DustCloud>();
    private final Array<CrowdRunning> mCrowdRunningList = new Array<CrowdRunning>();
    private final Array<ShieldPickup> mShieldPickupList = new Array<ShieldPickup>();
    private final Array<CarEighteenWheels> mWheelerList = new Array<CarEighteenWheels>();
    
    // A list of all of our critters to iterator over
    private final Array<GroundCritter> mCritterList = new Array<GroundCritter>();

    private final PhysicsSimulation mPhysics;
    private final MainUfo mUfo;
    /**
     * One BulletCounter is shared by soldiers, police, jeeps and transports, so all of their shots
     * feed the single value read through getBulletDamage.
     */
    private final BulletCounter mBulletDamage;

    /**
     * GroundCritter receives the master list before any critter exists, so critters that call
     * setActiveOn from their own constructors, such as Cow and Crater, find it already in place.
     */
    protected CritterHold(final MainUfo ufo, final PhysicsSimulation physicsSim) {

        mPhysics = physicsSim;
        mUfo = ufo;

        mBulletDamage = new BulletCounter();  
        
        // Hand our internal list to the active list handling of the critters
        GroundCritter.setActiveList(mCritterList);
        
        // Create our static items first, they add to the collective special lists 
        // then the full list of critters
        createImprints();
        // Imprints and craters are created first, so they take the lowest indices of the master
        // list and come before every moving critter in any pass over it.
        createCraters();

        // All of our entities, they add to create in the collective special lists 
        // then the full list of critters
        createHillbillies();
        createCows();
        createRunningCivilians();
        createCitizens();
        createPolice();
        createArmy();
        createTumbleweed();
        createHillbillyCars();
        // Each tank's four missiles enter the master list just ahead of the tank itself, because
        // createMissile adds them before the tank is built.
        createTanks();
        createTownCars();
        // Each jeep likewise gets one new missile, which is inserted into the master list ahead of
        // the jeep.
        createJeeps();
        createAmbulances();
        createTransports();
        createHelicopters();
        createSmashedCars();
        createWheelers();
        // After this call and createDustClouds, the master list holds 73 entries: 8 imprints, 3
        // craters, 6 hillbillies, 3 cows, 4 running citizens, 4 citizens, 4 police, 4 soldiers, 1
        // tumbleweed, 2 hillbilly cars, 2 tanks, 10 missiles, 4 town cars, 2 jeeps, 1 ambulance, 1
        // transport, 1 helicopter, 3 smashed cars, 1 wheeler, 1 shield pickup and 8 dust clouds.
        createShieldPickups();

        // Create these last
        createDustClouds();
        
        // Now that the master list has the all the items we need, turn them all off
        // initially and they will be requested as needed
        for (int i = 0; i < mCritterList.size; i++) {
            // The isActive check means setActiveOff runs only on critters that switched themselves
            // on, so each Cow's decrement happens once and matches its earlier increment.
            if (mCritterList.get(i).isActive()) {
                mCritterList.get(i).setActiveOff();
            }
        }
    }

    /**
     * Only the bullet counter is advanced here; the critters themselves are not updated by this
     * method.
     */
    public void updateLogic() {
        mBulletDamage.updateLogic();
    }
    
    /**
     * This is the live master list, the same array passed to GroundCritter.setActiveList, not a
     * copy.
     */
    public Array<GroundCritter> getCritterList() {
        // Adding to or removing from the returned array changes the pool that every other method
        // here and GroundCritter work with.
        return mCritterList;
    }
    
    /**
     * A linear scan in creation order returns the first inactive hillbilly, so lower indices are
     * reused first. With all six active it returns null, which the caller must handle. The method
     * does not activate what it returns, so two calls without an activation in between give back
     * the same instance.
     */
    public CrowdHillbilly getNextInactiveHillbilly() {
        for (int i = 0; i < mHillbillyList.size; i++) {
            final CrowdHillbilly item = mHillbillyList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Returns the typed array itself, so changes made by the caller show up in this holder.
     */
    public Array<CrowdHillbilly> getHillbilly() {
        return mHillbillyList;
    }
    
    /**
     * The same first-inactive scan runs over the four civilians and returns null when all four are
     * out.
     */
    public CrowdCivilian getNextInactiveCivillian() {
        for (int i = 0; i < mCitizenList.size; i++) {
            final CrowdCivilian item = mCitizenList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * There are eight dust clouds; the scan returns null only when all eight are active at once.
     */
    public DustCloud getNextInactiveDustCloud() {
        for (int i = 0; i < mDustCloudList.size; i++) {
            final DustCloud item = mDustCloudList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Four police, scanned in creation order; null once every one is active.
     */
    public CrowdPolice getNextInactivePolice() {
        for (int i = 0; i < mPoliceList.size; i++) {
            final CrowdPolice item = mPoliceList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Four soldiers, each of which shares the holder's bullet counter; null when all are active.
     */
    public CrowdSoldier getNextInactiveArmy() {
        for (int i = 0; i < mArmyList.size; i++) {
            final CrowdSoldier item = mArmyList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }

    public CarTown getNextInactiveTownCar() {
        for (int i = 0; i < mCarTownList.size; i++) {
            final CarTown item = mCarTownList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    public CarHillbilly getNextInactiveHillbillyCar() {
        for (int i = 0; i < mHillbillyCarList.size; i++) {
            final CarHillbilly item = mHillbillyCarList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Only one eighteen-wheeler is created, so this returns that single truck or null.
     */
    public CarEighteenWheels getNextInactiveWheeler() {
        for (int i = 0; i < mWheelerList.size; i++) {
            final CarEighteenWheels item = mWheelerList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Four running civilians, each built with the UFO reference; null when all are active.
     */
    public CrowdRunning getNextInactiveRunningCivlians() {
        for (int i = 0; i < mCrowdRunningList.size; i++) {
            final CrowdRunning item = mCrowdRunningList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    public Array<CrowdRunning> getCrowdRunning() {
        return mCrowdRunningList;
    }
    
    public Array<CarHillbilly> getCarHillbilly() {
        return mHillbillyCarList;
    }
    
    /**
     * Three smashed cars are pooled; the fourth request made while all three are active gets null.
     */
    public SmashedCar getNextInactiveSmashedCar() {
        for (int i = 0; i < mSmashedCarList.size; i++) {
            final SmashedCar item = mSmashedCarList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Two tanks; the missiles each tank carries are pooled in the missile and master lists but are
     * never returned by this getter.
     */
    public CarTank getNextInactiveTank() {
        for (int i = 0; i < mTankList.size; i++) {
            final CarTank item = mTankList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Two jeeps, each owning the one missile created for it in createJeeps.
     */
    public CarJeep getNextInactiveJeep() {
        for (int i = 0; i < mJeepList.size; i++) {
            final CarJeep item = mJeepList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    public CarTransport getNextInactiveTransport() {
        for (int i = 0; i < mCarTransportList.size; i++) {
            final CarTransport item = mCarTransportList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * A single helicopter is pooled, so at most one can be handed out at a time.
     */
    public Helicopter getNextInactiveHelicopter() {
        for (int i = 0; i < mHelicopterList.size; i++) {
            final Helicopter item = mHelicopterList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Three cows; Cow.getNumActive gives the matching active count without a scan.
     */
    public Cow getNextInactiveCow() {
        for (int i = 0; i < mCowList.size; i++) {
            final Cow item = mCowList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    public Array<Cow> getCow() {
        return mCowList;
    }
    
    /**
     * One tumbleweed exists, so this returns it or null.
     */
    public Tumbleweed getNextInactiveTumbleweed() {
        for (int i = 0; i < mTumbleweedList.size; i++) {
            final Tumbleweed item = mTumbleweedList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    public CarAmbulance getNextInactiveAmbulance() {
        for (int i = 0; i < mAmbulanceList.size; i++) {
            final CarAmbulance item = mAmbulanceList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Three craters are pooled for scorch marks; null once all three are placed.
     */
    public Crater getNextInactiveCrater() {
        for (int i = 0; i < mCraterList.size; i++) {
            final Crater item = mCraterList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }

    /**
     * Unlike the other getters, the name omits Inactive, but it too skips active pickups and
     * returns null while the single pickup is in use.
     */
    public ShieldPickup getNextShieldPickup() {
        for (int i = 0; i < mShieldPickupList.size; i++) {
            final ShieldPickup item = mShieldPickupList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Eight imprints, scanned in creation order, with null once all are active.
     */
    public Imprint getNextInactiveImprint() {
        for (int i = 0; i < mImprintList.size; i++) {
            final Imprint item = mImprintList.get(i);
            if (item.isActive() == false) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Reads the shared counter that soldiers, police, jeeps and transports were given at
     * construction.
     */
    public float getBulletDamage() {
        return mBulletDamage.getDamage();
    }
    
    /**
     * Only the bullet counter is reset; the critters' active states and positions are left as they
     * are.
     */
    public void reset() {
        mBulletDamage.reset();
    }
    
    /**
     * Returns the live typed array of wheelers, not a copy.
     */
    public Array<CarEighteenWheels> getCarEighteenWheelerList() {
        return mWheelerList;
    }
    
    // Creators
    
    private void createCraters() {
        // Every creator follows the same pattern: build at START_POS_X, add to the typed array,
        // then add to the master array. Skipping the second add would leave a critter out of
        // GroundCritter's list and out of the constructor's switch-off pass.
        for (int i = 0; i < NUMBER_OF_CRATERS; i++) {
            final Crater crater = new Crater(START_POS_X, mPhysics);
            mCraterList.add(crater);
            mCritterList.add(crater);
        }
    }
    
    /**
     * With two tanks, this loop creates eight missiles, all of them also registered in the missile
     * and master lists by createMissile.
     */
    private void createTanks() {
        for (int i = 0; i < NUMBER_OF_TANKS; i++) {
            final Array<Missile> missileList = new Array<Missile>();
            
            // Each tank owns a fresh array of four missiles, so no two tanks hold the same
            // missile.
            for (int j = 0; j < 4; j++) {
                final Missile missile = createMissile();
                missileList.add(missile);
            }

            final CarTank tank = new CarTank(START_POS_X, mUfo, missileList, mPhysics);
            mTankList.add(tank);
            mCritterList.add(tank);
        }
    }
    
    private void createTumbleweed() {
        for (int i = 0; i < NUMBER_OF_TUMBLEWEED; i++) {
            final Tumbleweed tumbleweed = new Tumbleweed(START_POS_X, mPhysics);
            mTumbleweedList.add(tumbleweed);
            mCritterList.add(tumbleweed);
        }
    }
    
    private void createCows() {
        for (int i = 0; i < NUMBER_OF_COWS; i++) {
            final Cow cow = new Cow(START_POS_X, mPhysics);
            mCowList.add(cow);
            mCritterList.add(cow);
        }
    }
    
    private void createWheelers() {
        for (int i = 0; i < NUMBER_OF_WHEELERS; i++) {
            final CarEighteenWheels car = new CarEighteenWheels(START_POS_X, mPhysics);
            mWheelerList.add(car);
            mCritterList.add(car);
        }
    }
    
    private void createHillbillyCars() {
        for (int i = 0; i < NUMBER_OF_HILLBILLY_CARS; i++) {
            final CarHillbilly carHillbilly = new CarHillbilly(START_POS_X, mPhysics);
            mHillbillyCarList.add(carHillbilly);
            mCritterList.add(carHillbilly);
        }
    }
    
    private void createHillbillies() {
        
        for (int i = 0; i < NUMBER_OF_HILLBILLYS; i++) {
            // Six hillbillies, the largest crowd pool, are created first among the moving
            // critters.
            final CrowdHillbilly hillbilly = new CrowdHillbilly(START_POS_X, mPhysics);
            mHillbillyList.add(hillbilly);
            mCritterList.add(hillbilly);
        }
    }
    
    private void createArmy() {

        for (int i = 0; i < NUMBER_OF_ARMY; i++) {
            // Soldiers take the shared bullet counter, unlike civilians and hillbillies.
            final CrowdSoldier army = new CrowdSoldier(START_POS_X, mBulletDamage, mPhysics);
            mArmyList.add(army);
            mCritterList.add(army);
        }
    }

    private void createPolice() {
        
        for (int i = 0; i < NUMBER_OF_POLICE; i++) {
            // Police also take the shared bullet counter, so their shots add to the same damage
            // value as the soldiers'.
            final CrowdPolice police = new CrowdPolice(START_POS_X, mBulletDamage, mPhysics);
            mPoliceList.add(police);
            mCritterList.add(police);
        }
    }
    
    private void createCitizens() {
        
        for (int i = 0; i < NUMBER_OF_CITIZENS; i++) {
            final CrowdCivilian civilian = new CrowdCivilian(START_POS_X, mPhysics);
            mCitizenList.add(civilian);
            mCritterList.add(civilian);
        }
    }
    
    private void createImprints() {

        for (int i = 0; i < NUMBER_OF_IMPRINTS; i++) {
            final Imprint imprint = new Imprint(START_POS_X, mPhysics);
            mImprintList.add(imprint);
            mCritterList.add(imprint);
        }
    }
    
    private void createTownCars() {
        
        for (int i = 0; i < NUMBER_OF_TOWN_CARS; i++) {
            final CarTown car = new CarTown(START_POS_X, mPhysics);
            mCarTownList.add(car);
            mCritterList.add(car);
        }
    }
    
    private void createJeeps() {
        
        for (int i = 0; i < NUMBER_OF_JEEPS; i++) {
            final Missile missile = createMissile();
            // Each jeep gets its own missile from createMissile, so jeeps and tanks never share
            // one, and the jeep also takes the UFO and the bullet counter.
            final CarJeep jeep = new CarJeep(START_POS_X, mUfo, missile, mBulletDamage, mPhysics);
            mJeepList.add(jeep);
            mCritterList.add(jeep);
        }
    }
    
    private void createSmashedCars() {
        
        for(int i = 0; i < NUMBER_OF_SMASHED_CARS; i++) {
            // SmashedCar takes START_POS_X for both of its first two parameters.
            final SmashedCar sCar = new SmashedCar(START_POS_X, START_POS_X, mPhysics);
            mSmashedCarList.add(sCar);
            mCritterList.add(sCar);
        }
    }
    
    private void createHelicopters() {
        
        for (int i = 0; i < NUMBER_OF_HELICOPTERS; i++) {
            final Helicopter helicopter = new Helicopter(START_POS_X, mPhysics);
            mHelicopterList.add(helicopter);
            mCritterList.add(helicopter);
        }
    }
    
    private void createAmbulances() {
        
        for (int i = 0; i < NUMBER_OF_AMBULANCES; i++) {
            final CarAmbulance ambulance = new CarAmbulance(START_POS_X, mPhysics);
            mAmbulanceList.add(ambulance);
            mCritterList.add(ambulance);
        }
    }
    
    private void createDustClouds() {
        
        for (int i = 0; i < NUMBER_OF_DUST_CLOUDS; i++) {
            // Dust clouds are created last, so they sit at the tail of the master list.
            final DustCloud dustCloud = new DustCloud(START_POS_X, mPhysics);
            mDustCloudList.add(dustCloud);
            mCritterList.add(dustCloud);
        }
    }
    
    private void createTransports() {
        
        for (int i = 0; i < NUMBER_OF_TRANSPORTS; i++) {
            // The transport takes both the UFO and the shared bullet counter.
            final CarTransport transport = new CarTransport(START_POS_X, mUfo, mBulletDamage, mPhysics);
            mCarTransportList.add(transport);
            mCritterList.add(transport);
        }
    }
    
    private Missile createMissile() {
        // A missile's second coordinate is the ground height reported by
        // GhastlyGreyMatterApplication rather than START_POS_X.
        final Missile missile = new Missile(START_POS_X, GhastlyGreyMatterApplication.getGroundHeight(), mUfo, mPhysics);
        mMissileList.add(missile);
        // The missile is added to the master list before the tank or jeep that owns it, so within
        // the master list a carrier's missiles come just before it.
        mCritterList.add(missile);
        
        return missile;
    }
    
    private void createRunningCivilians() {
        
        for (int i = 0; i < NUMBER_OF_RUNNING_CITIZENS; i++) {
            // Running civilians are the only crowd type given the UFO reference.
            final CrowdRunning crowdRunning = new CrowdRunning(START_POS_X, mUfo, mPhysics);
            mCrowdRunningList.add(crowdRunning);
            mCritterList.add(crowdRunning);
        }
    }

    private void createShieldPickups() {
        
        for (int i = 0; i < NUMBER_OF_SHIELD_PICKUPS; i++) {
            // Like SmashedCar, the shield pickup takes START_POS_X for both of its first two
            // parameters.
            final ShieldPickup shieldPickup = new ShieldPickup(START_POS_X, START_POS_X, mPhysics);
            mShieldPickupList.add(shieldPickup);
            mCritterList.add(shieldPickup);
        }
    }
}
