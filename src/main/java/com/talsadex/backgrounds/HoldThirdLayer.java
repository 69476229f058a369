/*
 * Drives the tree line and the rear skyscrapers as one layer. Each call is forwarded to both, so
 * they share one screen edge and one speed value.
 */
package com.talsadex.backgrounds;

public class HoldThirdLayer {

    TreeLine mTreeLine = new TreeLine();
    CityBackSkyscrapers mCityBackSkyscrapers = new CityBackSkyscrapers();

    public void initialise() {
        mTreeLine.initialiseTrees();
        mCityBackSkyscrapers.initialiseSkyscraper();
    }

    public void setScreenPosition(float x) {
        mTreeLine.setScreenPosition(x);
        mCityBackSkyscrapers.setScreenPosition(x);
    }

    public void setSpeed(float speed) {
        mTreeLine.setTreeSpeed(speed);
        mCityBackSkyscrapers.setBuildingSpeed(speed);
    }

    public void animateBuildings() {
        mTreeLine.animateTrees();
        mCityBackSkyscrapers.animateSkyscraper();
    }

    public void reset() {
        mTreeLine.reset();
        mCityBackSkyscrapers.reset();
    }
}
