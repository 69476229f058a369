/*
 * Groups the four foreground building strips and passes each call on to all of them, so callers
 * drive the whole row as one unit. Screen position and animation go to every strip. Speed is split
 * into two layers that take separate values, which lets the skyscrapers scroll at a different rate
 * from the rest. `initialise` creates the sprites the later calls work on, so it runs first.
 */
package com.talsadex.backgrounds;

public class HoldBuildings {
    CitySkyscrapers mCitySkyscraper = new CitySkyscrapers();
    CityFrontBuildings mCityFrontBuildings = new CityFrontBuildings();
    OutskirtsBuilding mOutskirtsBuilding = new OutskirtsBuilding();
    FarmBuilding mFarmBuilding = new FarmBuilding();

    public void initialise() {
        mCitySkyscraper.initialiseSkyscraper();
        mCityFrontBuildings.initialiseBuilding();
        mOutskirtsBuilding.initialiseBuilding();
        mFarmBuilding.initialiseFarm();
    }

    public void setScreenPosition(float x) {
        mCitySkyscraper.setScreenPosition(x);
        mCityFrontBuildings.setScreenPosition(x);
        mOutskirtsBuilding.setScreenPosition(x);
        mFarmBuilding.setScreenPosition(x);
    }

    /**
     * Skyscrapers are left out here because they take their value through `setSecondLayerSpeed`.
     */
    public void setFrontLayerSpeed(float speed) {
        mCityFrontBuildings.setBuildingSpeed(speed);
        mOutskirtsBuilding.setBuildingSpeed(speed);
        mFarmBuilding.setFarmBuildingSpeed(speed);
    }

    public void setSecondLayerSpeed(float speed) { mCitySkyscraper.setBuildingSpeed(speed); }

    public void animateBuildings() {
        mCitySkyscraper.animateSkyscraper();
        mOutskirtsBuilding.animateBuilding();
        mCityFrontBuildings.updateGraphics();
        mFarmBuilding.animateFarmBuilding();
    }
    public void reset() {
        mCitySkyscraper.reset();
        mCityFrontBuildings.reset();
        mFarmBuilding.reset();
        mOutskirtsBuilding.reset();
    }
}
