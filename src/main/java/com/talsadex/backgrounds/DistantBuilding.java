/*
 * Scrolls a row of five "hills" sprites, each sized to a random atlas region, starting one world
 * width left of BackgroundPositions.getStartOfCity(). Each frame the caller shifts them with
 * setBuildingSpeed and sets the camera's left edge with setScreenPosition before calling
 * animateBackgrounds. animateBackgrounds moves any sprite that is fully off the left of the screen
 * to the right of the sprite before it, with the first sprite following the last.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class DistantBuilding {

    private static final int NUMBER_OF_DISTANT_BUILDINGS = 4;
    private static final String BUILDING_NAME = "hills";
    Animation mBuildingAnimation;
    private Array<Sprite> mCityBuildingArray = new Array<Sprite>();
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mDistantPosition = BackgroundPositions.getDistantPosition();
    private float mOldScreenLeftEdge = 0;

    /**
     * Fetched when the object is built, so the atlas must be loaded first; nextInt throws if the
     * list holds no matching regions.
     */
    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(BUILDING_NAME);

    public void initialiseDistantBuildings() {

        // With a world 800 wide and the city starting at 2000, the first sprite sits at 1200 and
        // each later one abuts the one before.
        float xPos = BackgroundPositions.getStartOfCity() - width;
        float yPos = mDistantPosition;

        for (int i = 0; i <= NUMBER_OF_DISTANT_BUILDINGS; i++) {

            Sprite cityBuildings = AssetHold.getAtlas().createSprite(BUILDING_NAME);
            randomizeBuilding(cityBuildings);
            cityBuildings.setPosition(xPos, yPos);

            mCityBuildingArray.add(cityBuildings);

            xPos = cityBuildings.getX() + cityBuildings.getWidth();
        }
    }

    private void randomizeBuilding(Sprite sprite) {

        int randIndex = mRandomGenerator.nextInt(mRegion.size);

        sprite.setRegion(mRegion.get(randIndex));
        // The sprite is resized after every region change, so a recycled sprite can change width,
        // and the next placement in the same pass uses the new width.
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    public void setBuildingSpeed(float worldSpeed) {


        for (int i = 0; i < mCityBuildingArray.size; i++) {
            Sprite currentBuilding = mCityBuildingArray.get(i);
            // worldSpeed is an offset added to x on every call, not a rate; y is forced back to
            // mDistantPosition.
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            currentBuilding.setPosition(trueWorldSpeed, mDistantPosition);
        }
    }

    public void animateBackgrounds() {

        // Starting from the last sprite makes it the predecessor of the first, so a recycled first
        // sprite goes after the row's end.
        Sprite previousBuilding = mCityBuildingArray.get(mCityBuildingArray.size - 1);

        for (int i = 0; i < mCityBuildingArray.size; i++) {
            Sprite currentBuilding = mCityBuildingArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentBuilding, Sprite previousBuilding) {

        if (currentBuilding.getX() < mOldScreenLeftEdge - currentBuilding.getWidth()) {

            // Placed directly after the previous sprite, so the row has no gaps or overlaps.
            float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
            currentBuilding.setX(xPosition);

            randomizeBuilding(currentBuilding);
        }
    }

    public void reset() {

        // Starts half a world width before the city, not the full width used by
        // initialiseDistantBuildings.
        float xPos = BackgroundPositions.getStartOfCity() - width / 2;
        float yPos = mDistantPosition;

        Sprite sprite = mCityBuildingArray.get(mCityBuildingArray.size -1);

        for (int i = 0; i < mCityBuildingArray.size; i++) {

            Sprite currentBuilding = mCityBuildingArray.get(i);
            currentBuilding.setPosition(xPos, yPos);

            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
    }
}
