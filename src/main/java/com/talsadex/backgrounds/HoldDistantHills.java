/*
 * Forwards initialise, screen position, speed, animation and reset to the two distant backgrounds
 * together, so both always receive the same screen edge and the same speed value.
 */
package com.talsadex.backgrounds;

public class HoldDistantHills {

    DistantFarm mDistantFarm = new DistantFarm();
    DistantOutskirts mDistantOutskirts = new DistantOutskirts();

    public void initialise() {
        mDistantFarm.initialiseDistantFarm();
        mDistantOutskirts.initialiseBackground();
    }

    public void setScreenPosition(float x) {
        mDistantFarm.setScreenPosition(x);
        mDistantOutskirts.setScreenPosition(x);
    }

    public void setSpeed(float speed) {
        mDistantFarm.setFarmSpeed(speed);
        mDistantOutskirts.setOutskirtsFarmSpeed(speed);
    }

    public void animateBuildings() {
        mDistantFarm.animateBackgrounds();
        mDistantOutskirts.animateBackgrounds();
    }

    public void reset() {
        mDistantFarm.reset();
        mDistantOutskirts.reset();
    }
}
