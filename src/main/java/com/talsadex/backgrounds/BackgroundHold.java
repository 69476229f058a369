/*
 * Builds every background layer, initialises them, and drives them from one per-frame update that
 * passes each layer the screen's left edge and its own scroll speed. Callers construct it, run
 * initialiseParallax and initialiseFrontBridge, call startMoving, then call updateGraphics every
 * frame. stopMoving freezes the layers by making the speed zero, and reset returns every layer and
 * the moon arc to their start. The scroll speed and screen edge come from the application's static
 * state, and each layer's speed is a fixed fraction of that speed.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.math.MathUtils;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.SpriteDraw;
import com.talsadex.gui.BurningEmbers;

public class BackgroundHold
{
    /**
     * While true, updateGraphics feeds zero speed to every layer and skips the sky animation;
     * startMoving clears it.
     */
    private boolean stopBackgrounds = true;
    /**
     * Cleared by startMoving, so stopMoving stops the sky alpha only when setStopAlpha has set
     * this again since the last startMoving.
     */
    private boolean stopAlpha = true;
    float   horizontalSpeed     = 0;

    float   width               = SpriteDraw.getWorldWidth();
    float   height              = SpriteDraw.getWorldHeight();
    float   max                 = (3 * MathUtils.PI)/4;
    float   min                 = MathUtils.PI/4;
    /**
     * Moon arc angle in radians; it starts at three quarters of pi, drops by angleSpeed on each
     * update, and reset puts it back to max.
     */
    float   angle               = max;
    float   radius              = width/2;
    /**
     * Running sum of the scroll speed, added to the moon's x so the moon travels with the
     * scrolling view.
     */
    float   xOffset             = 0;
    float   angleSpeed          = MathUtils.PI/100000;
    float   cloudSpeed          = (float) (Math.random() * width);

    private SkyBackground       mSkyBackground;
    private SkyAssets           mMoon;
    private SkyAssets           mCloud;
    private CityTerrain         mCityTerrain;
    private HoldDistantHills mHoldDistantHills;
    private HoldThirdLayer      mHoldThirdLayer;
    private HoldBuildings       mHoldBuildings;
    private TayBridge           mBridge;
    private GetReady            mGetReady;
    private Road                mRoad;
    private BurningEmbers       mBurningEmbers;


    public BackgroundHold()
    {
        mSkyBackground = new SkyBackground();
        mMoon = new SkyAssets();
        mCloud = new SkyAssets();
        mCityTerrain = new CityTerrain();
        mHoldDistantHills = new HoldDistantHills();
        mHoldThirdLayer = new HoldThirdLayer();
        mHoldBuildings = new HoldBuildings();
        mBridge = new TayBridge();
        mGetReady = new GetReady();
        mRoad = new Road();
        mBurningEmbers = new BurningEmbers();
    }


    /**
     * Initialises the front bridge and the get-ready display.
     */
    public void initialiseFrontBridge()
    {
        mBridge.initialiseFrontBridge();
        mGetReady.initialise();
    }


    /**
     * Initialises all backgrounds.
     */
    public void initialiseParallax()
    {
        mSkyBackground.initialiseBackground();
        mMoon.initialiseMoon();
        mCloud.initialiseClouds();
        mCityTerrain.initialiseCityTerrain();
        mHoldDistantHills.initialise();
        mBridge.initialiseThirdLayer();
        mHoldThirdLayer.initialise();
        mBridge.initialiseSecondLayer();
        mHoldBuildings.initialise();
        mRoad.initialiseRoad();
        mBridge.initialiseFirstLayer();
        mBurningEmbers.initialise();
    }


    /**
     * Begin scrolling backgrounds.
     */
    public void startMoving()
    {
        GhastlyGreyMatterApplication.startHorizontalSpeed();
        stopBackgrounds = false;
        stopAlpha = false;
        mSkyBackground.startAlpha();
    }


    /**
     * Stop scrolling backgrounds.
     */
    public void stopMoving()
    {
        GhastlyGreyMatterApplication.stopHorizontalSpeed();

        stopBackgrounds = true;
        if (stopAlpha) mSkyBackground.stopAlpha();
    }

    public void setStopAlpha()
    {
        stopAlpha = true;
    }


    public void updateGraphics()
    {
        horizontalSpeed = 0;
        if (!stopBackgrounds) horizontalSpeed = GhastlyGreyMatterApplication.getHorizontalSpeed();
        float screenEdgeLeft = GhastlyGreyMatterApplication.getScreenEdgeLeft();

        // Each layer scrolls at a fraction of the world speed: with a speed of 8, clouds get 7,
        // distant hills 6, the third layer about 5.33, the second layer 4, and the front
        // buildings, terrain and front bridge 0.
        cloudSpeed = horizontalSpeed - horizontalSpeed / 8;
        float buildingSpeed = 0;
        float backgroundSpeed = horizontalSpeed - horizontalSpeed / 4;
        float thirdLayerSpeed = horizontalSpeed - horizontalSpeed / 3;
        float secondLayerSpeed = horizontalSpeed / 2;

        // The moon follows a circle of radius half the world width centred at mid-world plus
        // xOffset; at the starting angle cos is about -0.707, so x is about 0.146 world widths
        // plus xOffset and y is about 0.354 world widths.
        xOffset = xOffset + horizontalSpeed;
        float x = width / 2 + xOffset + radius * MathUtils.cos(angle);
        float y = radius * MathUtils.sin(angle);
        angle = angle - angleSpeed;

        mSkyBackground.setPosition(screenEdgeLeft, 0);
        if (!stopBackgrounds) mSkyBackground.animateSky();
        // Past the bridge silence start the sky runs its city transition every frame, even while
        // the backgrounds are stopped.
        if (screenEdgeLeft > BackgroundPositions.getBridgeSilenceStart())
            mSkyBackground.animateCityTransition();
        mMoon.setMoonPosition(x, y);
        mCloud.setScreenPosition(screenEdgeLeft);
        mCloud.setCloudSpeed(cloudSpeed);
        mCloud.animateCloud();
        mBurningEmbers.update();
        mHoldDistantHills.setScreenPosition(screenEdgeLeft);
        mHoldDistantHills.setSpeed(backgroundSpeed);
        mHoldDistantHills.animateBuildings();
        mHoldThirdLayer.setScreenPosition(screenEdgeLeft);
        mHoldThirdLayer.setSpeed(thirdLayerSpeed);
        mHoldThirdLayer.animateBuildings();
        mHoldBuildings.setScreenPosition(screenEdgeLeft);
        mHoldBuildings.setFrontLayerSpeed(buildingSpeed);
        mHoldBuildings.setSecondLayerSpeed(secondLayerSpeed);
        mHoldBuildings.animateBuildings();
        mCityTerrain.setScreenPosition(screenEdgeLeft);
        mCityTerrain.setTerrainSpeed(buildingSpeed);
        mCityTerrain.animateTerrain();
        mBridge.setFrontBridgePosition(buildingSpeed);
        mBridge.setFirstLayerPosition(buildingSpeed);
        mBridge.setSecondLayerPosition(secondLayerSpeed);
        mBridge.setThirdLayerPosition(thirdLayerSpeed);
        mRoad.setScreenPosition(screenEdgeLeft);
        mRoad.animateRoad();
        mGetReady.updateGraphics();
    }


    /**
     * Resets the background.
     */
    public void reset()
    {
        mSkyBackground.reset();
        mMoon.resetMoon();
        mCloud.resetCloud();
        mRoad.reset();
        mHoldDistantHills.reset();
        mHoldThirdLayer.reset();
        mHoldBuildings.reset();
        mCityTerrain.reset();
        mGetReady.reset();
        mBridge.reset();
        mBurningEmbers.reset();
        // Clearing the offset and restoring the angle restarts the moon at the beginning of its
        // arc.
        xOffset = 0;
        angle = max;
    }
}
