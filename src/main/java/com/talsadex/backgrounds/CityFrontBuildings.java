/*
 * Maintains three front-row city building sprites that start at the city-buildings position and
 * are recycled to the right end of the row as they scroll off the left of the screen. Recycled
 * buildings take a random normal region until a recycled building lies at or past the burning-city
 * start. From then on a latched flag stops normal recycling, burning regions are used, and the
 * burning-city achievement is told. The caller sets the screen edge with setScreenPosition, shifts
 * the row with setBuildingSpeed and then calls updateGraphics; reset clears the latch and restores
 * normal buildings.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.achievements.ACSurviveBurningCity;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class CityFrontBuildings
{
    private static final String CITY_BUILDING = "frontbuilding";
    private static final int NUMBER_OF_BUILDINGS = 3;
    private static final String BURNING_BUILDING = "burningbuilding";

    Animation mBuildingAnimation;
    private Array<Sprite> mBuildingArray = new Array<>();
    private float emberX = GhastlyGreyMatterApplication.getScreenMiddle();
    private float emberY = SpriteDraw.getWorldHeight()/2;
    private float burningCity = BackgroundPositions.getStartOfBurningCity();

    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mFirstBuildingPosition = BackgroundPositions.getFirstRowBuildingPositions();
    private float mOldScreenLeftEdge = 0;

    private boolean fireBuildings = false;
    ACSurviveBurningCity mACSurviveBurningCity= new ACSurviveBurningCity();

    private final ObjectMap<String, Array<TextureAtlas.AtlasRegion>> mCityBuildings = new ObjectMap<>();


    public CityFrontBuildings()
    {
        // Both region lists are cached by name so randomizeBuilding can switch between normal and
        // burning buildings.
        mCityBuildings.put(CITY_BUILDING, AssetHold.getAtlas().findRegions(CITY_BUILDING));
        mCityBuildings.put(BURNING_BUILDING, AssetHold.getAtlas().findRegions(BURNING_BUILDING));
    }


    /**
     * Initialises the background.
     */
    public void initialiseBuilding()
    {
        float xPos = BackgroundPositions.getStartOfCityBuildings();
        float yPos = mFirstBuildingPosition;

        for (int i = 0; i < NUMBER_OF_BUILDINGS; ++i)
        {
            Sprite building = AssetHold.getAtlas().createSprite(CITY_BUILDING);
            randomizeBuilding(building, CITY_BUILDING);

            building.setPosition(xPos, yPos);
            mBuildingArray.add(building);
            xPos = building.getX() + building.getWidth();
        }
    }


    /**
     * Randomize the building index, and then update the sprite's texture.
     * @param building the sprite to be modified.
     * @param regionName the region name in the atlas to get the regions.
     */
    private void randomizeBuilding(Sprite building, String regionName)
    {
        Array<TextureAtlas.AtlasRegion> region = mCityBuildings.get(regionName);
        int randIndex = mRandomGenerator.nextInt(region.size);

        building.setRegion(region.get(randIndex));
        // Sizing the sprite to its region's pixel size lets buildings of different widths sit edge
        // to edge when chained.
        building.setSize(building.getRegionWidth(), building.getRegionHeight());

    }


    public void setScreenPosition(float x)
    {
        mOldScreenLeftEdge = x;
    }


    public void setBuildingSpeed(float worldSpeed)
    {

        for (int i = 0; i < mBuildingArray.size; ++i)
        {
            Sprite currentBuilding = mBuildingArray.get(i);
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();

            currentBuilding.setPosition(trueWorldSpeed, mFirstBuildingPosition);
        }
    }


    /**
     * Recycle buildings that have scrolled off the left of the screen.
     */
    public void updateGraphics()
    {
        // Starting with the last sprite as the previous one makes the row circular: a recycled
        // first sprite is placed after the last.
        Sprite previousBuilding = mBuildingArray.get(mBuildingArray.size - 1);

        for (int i = 0; i < mBuildingArray.size; ++i)
        {
            Sprite currentBuilding = mBuildingArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }


    /**
     * Resets the current building to the right side of the screen.
     * @param currentBuilding the building to be reset.
     * @param previousBuilding the building before it in the array.
     */
    private void resetIfOutOfBounds(Sprite currentBuilding, Sprite previousBuilding)
    {
        // Example: sprites at 0, 100 and 200, each 100 wide, with the screen edge at 150; the
        // first sprite's right edge is left of 150, so it moves to 200 + 100 = 300, while the
        // second, at 100, stays.
        if (currentBuilding.getX() < mOldScreenLeftEdge - currentBuilding.getWidth())
        {
            if (currentBuilding.getX() < BackgroundPositions.getStartOfBurningCity())
            {
                // Once fireBuildings is set, off-screen buildings short of the burning city are
                // left where they are.
                if (!fireBuildings)
                {
                    float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
                    currentBuilding.setX(xPosition);
                    randomizeBuilding(currentBuilding, CITY_BUILDING);
                }
            }
            else
            {
                // The flag stays set until reset, and the achievement is notified on each burning
                // recycle.
                fireBuildings = true;
                mACSurviveBurningCity.setInBurningCity();
                float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
                currentBuilding.setX(xPosition);
                randomizeBuilding(currentBuilding, BURNING_BUILDING);
            }
        }
    }


    /**
     * Reset buildings to a valid starting position.
     */
    public void reset()
    {
        // Clearing the latch first means buildings recycled after a reset use normal regions
        // again.
        fireBuildings = false;

        float xPos = BackgroundPositions.getStartOfCityBuildings();


        for (int i = 0; i < mBuildingArray.size; ++i)
        {
            Sprite currentBuilding = mBuildingArray.get(i);

            currentBuilding.setPosition(xPos, mFirstBuildingPosition);
            randomizeBuilding(currentBuilding, CITY_BUILDING);
            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
    }
}
