/*
 * Builds a layered bridge backdrop from atlas sprites: a back bridge with front mountains, a front
 * bridge, three mid mountains with random regions and one back mountain. Each initialise method
 * creates its layer's sprites and places them through its matching set method. The set methods add
 * x to each sprite's current x, so repeated calls with per-frame offsets scroll a layer.
 * initialiseFirstLayer must run before initialiseFrontBridge, because the front bridge reads the
 * back bridge's x, and reset needs the second and third layers initialised.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

/**
 * Creates and Animates the Bridge image for the 1st level
 */
public class TayBridge {

    private static final String BRIDGE = "bridgeback";
    private static final String BRIDGE_FRONT = "bridgefront";
    private static final String MOUNTAIN = "fmountain";
    private static final String MID_MOUNTAIN = "mmountain";
    private static final String BACK_MOUNTAIN = "bmountains";

    private Sprite mBridgeLeft = null;
    private Sprite mBridgeRight = null;
    private Sprite mBridgeFrontLeft = null;
    private Sprite mBridgeFrontRight = null;
    private Sprite mFrontMountainLeft = null;
    private Sprite mFrontMountainRight = null;
    private Sprite mBackMountainLeft = null;
    private Array<Sprite> mMidMountainArray = new Array<>();

    private final ObjectMap<String, Array<TextureAtlas.AtlasRegion>> mRegions = new ObjectMap<>();
    private final Random mRandomGenerator = new Random();

    private static final int NUMBER_OF_MOUNTAINS = 3;

    /**
     * Java runs field initialisers in textual order, so width must stay above the positions
     * derived from it or they would read 0.
     */
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    public static float getBridgeX(){
        return BackgroundPositions.getBridge() + SpriteDraw.getWorldWidth()*1.5f;
    }

    float mBridgeXPosition = BackgroundPositions.getBridge() + width*1.9f;
    float mBridgeYPosition = 0;

    /**
     * Example with bridge 0 and width 800: the bridge sits at 1520, the mid mountains start at
     * 1520 - 2880 = -1360 and the back mountain at 1520 - 3760 = -2240.
     */
    float mMidPosition = mBridgeXPosition - width*3.6f;

    float middleYPosition = SpriteDraw.getWorldHeight()/3.5f;

    float mBackPosition = mBridgeXPosition - width*4.7f;

    float mScale = 0.7111109f;

    public TayBridge() {
        mRegions.put(MID_MOUNTAIN, AssetHold.getAtlas().findRegions(MID_MOUNTAIN));
    }

    /**
     * Creates front bridge layer.
     */
    public void initialiseFrontBridge(){
        mBridgeFrontLeft = AssetHold.getAtlas().createSprite(BRIDGE_FRONT, 1);
        mBridgeFrontRight = AssetHold.getAtlas().createSprite(BRIDGE_FRONT, 2);
        // A zero origin makes setScale shrink each sprite toward its bottom-left corner, so the
        // set x is its drawn left edge.
        mBridgeFrontLeft.setOrigin(0, 0);
        mBridgeFrontRight.setOrigin(0, 0);
        mBridgeFrontLeft.setScale(mScale);
        mBridgeFrontRight.setScale(mScale);
        setFrontBridgePosition(mBridgeXPosition);
    }

    /**
     * Sets front bridge layer position, aligned with the back bridge.
     * @param x - offset added to the back bridge's x-axis
     */
    public void setFrontBridgePosition(float x) {
        float leftBridgeSpeed = x + mBridgeLeft.getX();
        // The right piece starts at the left piece's x plus its scaled width, so the two halves
        // meet without a gap.
        float rightBridgeSpeed = mBridgeLeft.getX() + x + mBridgeLeft.getWidth()*mScale;
        mBridgeFrontLeft.setPosition(leftBridgeSpeed, 0);
        mBridgeFrontRight.setPosition(rightBridgeSpeed, 0);
    }

    /**
     * initialise first on screen layer: Bridge and mountains
     */
    public void initialiseFirstLayer() {
        mFrontMountainLeft = AssetHold.getAtlas().createSprite(MOUNTAIN, 1);
        mFrontMountainRight = AssetHold.getAtlas().createSprite(MOUNTAIN, 2);
        mBridgeLeft = AssetHold.getAtlas().createSprite(BRIDGE, 1);
        mBridgeRight = AssetHold.getAtlas().createSprite(BRIDGE, 2);
        mFrontMountainLeft.setOrigin(0, 0);
        mFrontMountainRight.setOrigin(0, 0);
        mBridgeLeft.setOrigin(0, 0);
        mBridgeRight.setOrigin(0, 0);
        mBridgeLeft.setScale(mScale);
        mBridgeRight.setScale(mScale);
        setFirstLayerPosition(mBridgeXPosition);
    }

    /**
     * Initialise the Back layer: Sets position of the back layer backing
     */
    public void initialiseThirdLayer(){
        mBackMountainLeft = AssetHold.getAtlas().createSprite(BACK_MOUNTAIN);
        setThirdLayerPosition(mBackPosition);
    }

    /**
     * Sets Position of the first layer of bridge backing
     *
     * @param x - offset added to the current x-axis
     */
    public void setFirstLayerPosition(float x) {
        float leftBridgeSpeed = x + mBridgeLeft.getX();
        float rightBridgeSpeed = mBridgeLeft.getX() + x + mBridgeLeft.getWidth()*mScale;
        float leftMountainSpeed = x + mFrontMountainLeft.getX();
        // Front mountains are never scaled, so the right one is offset by the unscaled width,
        // unlike the bridge.
        float rightMountainSpeed = mFrontMountainLeft.getX() + x + mFrontMountainLeft.getWidth();
        mBridgeLeft.setPosition(leftBridgeSpeed, mBridgeYPosition);
        mBridgeRight.setPosition(rightBridgeSpeed, mBridgeYPosition);
        mFrontMountainLeft.setPosition(leftMountainSpeed, BackgroundPositions.getFirstRowBuildingPositions());
        mFrontMountainRight.setPosition(rightMountainSpeed, BackgroundPositions.getFirstRowBuildingPositions());
    }

    public void initialiseSecondLayer() {

        float xPos = mMidPosition;
        float yPos = middleYPosition;

        for (int i = 0; i < NUMBER_OF_MOUNTAINS; i++) {
            // All three sprites come from one region; randomizeSecondLayer then swaps in a random
            // mid mountain region.
            Sprite midMountain = AssetHold.getAtlas().createSprite(MID_MOUNTAIN);
            randomizeSecondLayer(midMountain, MID_MOUNTAIN);
            midMountain.setPosition(xPos, yPos);
            mMidMountainArray.add(midMountain);
            // Width is read after randomising, so each mountain starts exactly at the right edge
            // of the previous one.
            xPos += midMountain.getWidth();
        }

    }

    public void setSecondLayerPosition(float x) {
        for (int i = 0; i<mMidMountainArray.size; i++) {
            Sprite midMountain = mMidMountainArray.get(i);
            // x is added to each sprite's current x, while y is reset to the fixed middle height.
            float xPos = x + midMountain.getX();
            midMountain.setPosition(xPos, middleYPosition);
        }
    }

    private void randomizeSecondLayer(Sprite mountain, String regionName) {
        Array<TextureAtlas.AtlasRegion> region = mRegions.get(regionName);
        // Only MID_MOUNTAIN has an entry in mRegions; an empty region list makes nextInt throw.
        int randIndex = mRandomGenerator.nextInt(region.size);
        mountain.setRegion(region.get(randIndex));
        // setRegion does not resize the sprite, so the size is set to the new region's pixel size.
        mountain.setSize(mountain.getRegionWidth(), mountain.getRegionHeight());
    }

    /**
     * Puts the mid and back mountains back where the layers were initialised; the bridge and the
     * front mountains do not move.
     */
    public void reset() {
        float xPos = mMidPosition;
        for (Sprite midMountain : mMidMountainArray) {
            midMountain.setX(xPos);
            // Widths keep whatever regions were last chosen, so the mountains rejoin end to end
            // from mMidPosition.
            xPos += midMountain.getWidth();
        }
        mBackMountainLeft.setX(mBackPosition);
    }

    public void setThirdLayerPosition(float x) {
        float backMountainSpeed = x + mBackMountainLeft.getX();
        // The y is nine tenths of the horizon height; with a horizon of 200 the mountain sits at
        // 180.
        mBackMountainLeft.setPosition(backMountainSpeed, BackgroundPositions.getHorizon()-BackgroundPositions.getHorizon()/10);
    }
}
