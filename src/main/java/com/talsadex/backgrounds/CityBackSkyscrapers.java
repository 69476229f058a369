/*
 * Keeps a row of randomly chosen city silhouette sprites at the third-row height, starting at the
 * city's start position. Each frame the caller shifts every sprite with setBuildingSpeed, stores
 * the screen's left edge with setScreenPosition, and calls animateSkyscraper. That method moves
 * any sprite that has scrolled fully off the left to beyond the right edge of the screen and gives
 * it a new random region. setScreenPosition must run before animateSkyscraper so the off-screen
 * test uses the current edge.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class CityBackSkyscrapers
{
    private static final String CITY_BUILDING = "citysilhouette";
    private static final int NUMBER_OF_SKYSCRAPERS = 5;
    private static final float X_VARIATION = 3;
    private static final float WIDTH = SpriteDraw.getWorldWidth()/5;
    private static final float HEIGHT = SpriteDraw.getWorldHeight()/3;

    Animation mBuildingAnimation;
    private Array<Sprite> mBuildingArray = new Array<>();

    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mSkyscraperPosition = BackgroundPositions.getThirdRowBuildingPositions();
    private float mOldScreenLeftEdge = 0;
    Array<TextureAtlas.AtlasRegion> mCityRegion;

    public CityBackSkyscrapers()
    {
        // All regions with this name are cached once, so each randomisation picks among them
        // without another atlas lookup.
        mCityRegion = AssetHold.getAtlas().findRegions(CITY_BUILDING);
    }


    /**
     * Initialises the background.
     */
    public void initialiseSkyscraper()
    {
        float xPos = BackgroundPositions.getStartOfCity();
        float yPos = mSkyscraperPosition;

        // The bound is inclusive, so six sprites are created; each next x is the previous right
        // edge minus a random 0 to 3 units, so neighbours may overlap slightly.
        for (int i = 0; i <= NUMBER_OF_SKYSCRAPERS; ++i)
        {
            Sprite skyscraper = AssetHold.getAtlas().createSprite(CITY_BUILDING);
            randomizeSkyscraper(skyscraper);

            skyscraper.setPosition(xPos, yPos);
            mBuildingArray.add(skyscraper);

            xPos = skyscraper.getX() + skyscraper.getWidth() - mRandomGenerator.nextFloat()*X_VARIATION;
        }
    }


    /**
     * Randomize the building index, and then update the sprite's texture.
     * @param skyscraper the sprite to be modified.
     */
    private void randomizeSkyscraper(Sprite skyscraper)
    {
        int randIndex = mRandomGenerator.nextInt(mCityRegion.size);
        // Only the region changes; libGDX's Sprite.setRegion does not resize, so the sprite keeps
        // the size it was created with.
        skyscraper.setRegion(mCityRegion.get(randIndex));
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
            // Adds the speed to the current x, so a positive speed moves the sprite right; y is
            // set back to the row height each time.
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();

            currentBuilding.setPosition(trueWorldSpeed, mSkyscraperPosition);
        }
    }


    /**
     * Recycle buildings that have scrolled off the left of the screen.
     */
    public void animateSkyscraper()
    {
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
        // A sprite is recycled only when its right edge is left of the stored screen edge and it
        // still lies past the city's start; for example, with edge 1000, world width 480 and a
        // previous sprite 96 wide, it moves to 1576.
        if (currentBuilding.getX() < mOldScreenLeftEdge - currentBuilding.getWidth()
                && currentBuilding.getX() > BackgroundPositions.getStartOfCity())
        {
            float xPosition = mOldScreenLeftEdge + width + previousBuilding.getWidth();
            currentBuilding.setX(xPosition);
            randomizeSkyscraper(currentBuilding);
        }
    }


    /**
     * Reset buildings to a valid starting position.
     */
    public void reset()
    {
        // Packs the sprites edge to edge from the city's start without the random overlap and
        // keeps their current regions.
        float xPos = BackgroundPositions.getStartOfCity();
        float yPos = mSkyscraperPosition;


        for (int i = 0; i < mBuildingArray.size; ++i)
        {
            Sprite currentBuilding = mBuildingArray.get(i);

            currentBuilding.setPosition(xPos, yPos);
            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
    }
}
