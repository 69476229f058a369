package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class ThirdLayerSkyScrapers {

    Animation mBuildingAnimation;

    private Array<Sprite> mBuildingArray = new Array<>();
    private final Array<TextureAtlas.AtlasRegion> mRegion;
    private final Random mRandomGenerator = new Random();

    private static final int NUMBER_OF_SKYSCRAPERS = 15;
    private static final String BUILDING_NAME = "skyscraper";

    private static final float X_VARIATION = 3.0f;


    private final float mSkyscraperPosition;
    private float mOldScreenLeftEdge = 0;

    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    public ThirdLayerSkyScrapers() {
        mSkyscraperPosition = BackgroundPositions.getThirdRowBuildingPositions();
        mRegion = AssetHold.getAtlas().findRegions(BUILDING_NAME);
    }

    /**
     * Initialises the skyscrapers.
     * Creates and sets the x-axis of the array of buildings to move
     */
    public void initialiseSkyscraper() {

        float xPos = BackgroundPositions.getStartOfCityBuildings();//this starting position of the first skyscraper
        float yPos = mSkyscraperPosition;

        // This runs NUMBER_OF_SKYSCRAPERS + 1 times and creates 16 buildings.
        for (int i = 0; i <= NUMBER_OF_SKYSCRAPERS; i++) {
            Sprite skyscraper = AssetHold.getAtlas().createSprite(BUILDING_NAME);
            randomizeSkyscraper(skyscraper);
            skyscraper.setPosition(xPos, yPos);
            mBuildingArray.add(skyscraper);
            // Each building overlaps the one before by a random 0 to just under 3 units, so no
            // gaps show between them.
            xPos = skyscraper.getX() + skyscraper.getWidth() - mRandomGenerator.nextFloat() * X_VARIATION;
        }
    }


    private void randomizeSkyscraper(Sprite sprite) {
        int randIndex = mRandomGenerator.nextInt(mRegion.size);
        sprite.setRegion(mRegion.get(randIndex));
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
    }

    /**
     * This is used by the Menu System inorder to move the background along without it jumping
     * Needs to be called before you move the background
     * @param x - screen position on the x-axis
     */
    public void setScreenPosition(float x){
        // This is the left edge used to decide when a building has scrolled off. It stays 0 until
        // this is called, so it must follow the camera.
        mOldScreenLeftEdge = x;
    }

    /**
     * Sets the position of the skyscraper's x-axis scaled by the worldSpeed.
     *
     * @param worldSpeed - the 'speed' of the world. Use the forward speed to scale the movement.
     */
    public void setBuildingSpeed(float worldSpeed) {
        for (int i = 0; i < mBuildingArray.size; i++) {
            Sprite currentBuilding = mBuildingArray.get(i);
            // worldSpeed is a shift added to every building's x on each call. y is pinned back to
            // the row height.
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            currentBuilding.setPosition(trueWorldSpeed, mSkyscraperPosition);
        }
    }

    /**
     * Animates the scrolling background.
     * Positions are reset at the right of the appropriate other background element
     */
    public void animateSkyscraper() {
        // Starting from the last building makes the list a ring. The first building recycles to
        // after the last, and each later one lines up after a neighbour that may have just moved
        // in this pass.
        Sprite previousFarm = mBuildingArray.get(mBuildingArray.size - 1);
        for (int i = 0; i < mBuildingArray.size; i++) {
            Sprite currentFarm = mBuildingArray.get(i);
            resetIfOutOfBounds(currentFarm, previousFarm);
            previousFarm = currentFarm;
        }
    }

    /**
     * this checks if the current building on the x-axis is out of bounds.
     * If it is then it will be moved to the right of the previous building.
     * @param currentBuilding - the current building,
     * @param previousBuilding - the building that you are moving the current building to line up with
     */
    private void resetIfOutOfBounds(Sprite currentBuilding, Sprite previousBuilding) {
        // A building is recycled only once it is fully off the left, so an edge of 50 and width 20
        // recycles it below x 30.
        if (currentBuilding.getX() < mOldScreenLeftEdge-currentBuilding.getWidth()) {
            float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
            currentBuilding.setX(xPosition);
            // The new region keeps the left edge set above but may change the width.
            randomizeSkyscraper(currentBuilding);
        }
    }
}
