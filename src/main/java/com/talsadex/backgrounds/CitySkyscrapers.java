/*
 * Maintains a row of sixteen randomly chosen sprites from the citybush regions, starting one world
 * width past the city's start at height/3.3. Each frame the caller stores the screen's left edge,
 * shifts the row with setBuildingSpeed, and calls animateSkyscraper. That method chains any sprite
 * that has scrolled fully off the left onto the right end of the row. A latched flag, set once a
 * recycled sprite lies past the burning-city start plus its own width, stops further recycling of
 * sprites short of that point until reset.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class CitySkyscrapers
{
    private static final String CITY_BUILDING = "citybush";
    private static final int NUMBER_OF_SKYSCRAPERS = 15;
    private static final String BURNING_BUILDING = "citybush";

    Animation mBuildingAnimation;
    private Array<Sprite> mBuildingArray = new Array<>();

    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mSkyscraperPosition = height/3.3f;
    private float mOldScreenLeftEdge = 0;
    private float startX = BackgroundPositions.getStartOfCity() + width;

    private boolean fireBuildings = false;

    private final ObjectMap<String, Array<TextureAtlas.AtlasRegion>> mCityBuildings = new ObjectMap<>();


    public CitySkyscrapers()
    {
        // Both keys hold the same name, so the map ends up with one entry and every randomisation
        // draws from the citybush regions.
        mCityBuildings.put(CITY_BUILDING, AssetHold.getAtlas().findRegions(CITY_BUILDING));
        mCityBuildings.put(BURNING_BUILDING, AssetHold.getAtlas().findRegions(BURNING_BUILDING));
    }


    /**
     * Initialises the background.
     */
    public void initialiseSkyscraper()
    {
        float xPos = startX;
        float yPos = mSkyscraperPosition;

        // The bound is inclusive, giving NUMBER_OF_SKYSCRAPERS + 1 sprites, sixteen in all.
        for (int i = 0; i <= NUMBER_OF_SKYSCRAPERS; ++i)
        {
            Sprite skyscraper = AssetHold.getAtlas().createSprite(CITY_BUILDING);
            randomizeSkyscraper(skyscraper, CITY_BUILDING);

            skyscraper.setPosition(xPos, yPos);
            mBuildingArray.add(skyscraper);

            xPos = skyscraper.getX() + skyscraper.getWidth();
        }
    }


    /**
     * Randomize the building index, and then update the sprite's texture.
     * @param skyscraper the sprite to be modified.
     * @param regionName the region name in the atlas to get the regions.
     */
    private void randomizeSkyscraper(Sprite skyscraper, String regionName)
    {
        Array<TextureAtlas.AtlasRegion> region = mCityBuildings.get(regionName);
        int randIndex = mRandomGenerator.nextInt(region.size);

        skyscraper.setRegion(region.get(randIndex));
        // Sizing each sprite to its region lets sprites of different widths be chained edge to
        // edge.
        skyscraper.setSize(skyscraper.getRegionWidth(), skyscraper.getRegionHeight());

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

            currentBuilding.setPosition(trueWorldSpeed, mSkyscraperPosition);
        }
    }


    /**
     * Recycle buildings that have scrolled off the left of the screen.
     */
    public void animateSkyscraper()
    {
        // The last sprite starts as previous so a recycled first sprite goes after the last,
        // keeping the row circular.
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
        if (currentBuilding.getX() < mOldScreenLeftEdge - currentBuilding.getWidth())
        {
            // The threshold adds the sprite's own width: a sprite 64 wide at the burning-city
            // start plus 30 still takes the normal branch, since 30 is below 64.
            if (currentBuilding.getX() < BackgroundPositions.getStartOfBurningCity() + currentBuilding.getWidth())
            {
                if (!fireBuildings)
                {
                    float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
                    currentBuilding.setX(xPosition);
                    randomizeSkyscraper(currentBuilding, CITY_BUILDING);
                }
            }
            else
            {
                // Both branches pick the same region, so the flag changes only which off-screen
                // sprites get moved, not how they look.
                fireBuildings = true;
                float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
                currentBuilding.setX(xPosition);
                randomizeSkyscraper(currentBuilding, CITY_BUILDING);
            }
        }
    }


    /**
     * Reset buildings to a valid starting position.
     */
    public void reset()
    {
        // Clearing the latch lets every sprite recycle normally again after the row is repacked
        // from startX with fresh regions.
        fireBuildings = false;

        float xPos = startX;
        float yPos = mSkyscraperPosition;


        for (int i = 0; i < mBuildingArray.size; ++i)
        {
            Sprite currentBuilding = mBuildingArray.get(i);

            currentBuilding.setPosition(xPos, yPos);
            randomizeSkyscraper(currentBuilding, CITY_BUILDING);
            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
    }
}
