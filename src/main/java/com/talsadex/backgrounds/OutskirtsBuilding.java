/*
 * Keeps a row of building sprites, each with a random region from one atlas name, laid end to end
 * at a single height, and recycles them as the view scrolls. Each frame the caller shifts every x
 * with `setBuildingSpeed`. `animateBuilding` then moves any sprite that has left the stored screen
 * edge to just past its predecessor. `initialiseBuilding` must run first, because
 * `animateBuilding` reads the last element and fails on an empty array.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class OutskirtsBuilding {

    private static final int NUMBER_OF_HILLBILLY_BUILDINGS = 3;
    private static final String BUILDING_NAME = "hillbillybuildings";
    Animation mBuildingAnimation;
    private SnapshotArray<Sprite> mOutskirtBuildingArray = new SnapshotArray<>();
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();
    private final Random mRandomGenerator = new Random();
    private final float mBuildingPosition = BackgroundPositions.getFirstRowBuildingPositions();
    private float mOldScreenLeftEdge = 0;
    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(BUILDING_NAME);

    public void initialiseBuilding() {

        // The row starts three world widths past the outskirts start. For example, a start of 1000
        // and a width of 800 give x = 3400.
        float xPos = BackgroundPositions.getStartOfOutskirts() + width * NUMBER_OF_HILLBILLY_BUILDINGS;
        float yPos = mBuildingPosition;

        // Creates one more sprite than the constant, so four in total.
        for (int i = 0; i < NUMBER_OF_HILLBILLY_BUILDINGS + 1; i++) {
            Sprite outskirtsBuilding = AssetHold.getAtlas().createSprite(BUILDING_NAME);
            randomizeBuilding(outskirtsBuilding);
            outskirtsBuilding.setPosition(xPos, yPos);
            mOutskirtBuildingArray.add(outskirtsBuilding);

            // Each next x is this sprite's right edge, so the buildings touch with no gap even
            // though their widths differ by region.
            xPos = outskirtsBuilding.getX() + outskirtsBuilding.getWidth();
        }
    }

    private void randomizeBuilding(Sprite sprite) {
        int randIndex = mRandomGenerator.nextInt(mRegion.size);
        sprite.setRegion(mRegion.get(randIndex));
        // The size is reset to the region's pixel size because the randomly chosen regions need
        // not match.
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
    }


    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    public void setBuildingSpeed(float worldSpeed) {
        mOutskirtBuildingArray.begin();

        for (int i = 0; i < mOutskirtBuildingArray.size; i++) {
            Sprite currentBuilding = mOutskirtBuildingArray.get(i);
            // The value is the new x: the old x plus the per-frame offset, so a negative offset
            // moves the building left.
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            currentBuilding.setPosition(trueWorldSpeed, mBuildingPosition);
        }

        mOutskirtBuildingArray.end();
    }

    public void animateBuilding() {

        mOutskirtBuildingArray.begin();

        // Starting with the last sprite as the predecessor lets the first sprite wrap to just
        // behind the last one, which keeps the row's ring order.
        Sprite previousBuilding = mOutskirtBuildingArray.get(mOutskirtBuildingArray.size - 1);

        for (int i = 0; i < mOutskirtBuildingArray.size; i++) {
            Sprite currentBuilding = mOutskirtBuildingArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
        mOutskirtBuildingArray.end();
    }

    private void resetIfOutOfBounds(Sprite currentBuilding, Sprite previousBuilding) {
        // A building is recycled only when it is fully left of the screen edge and it is still
        // left of the bridge minus 1.5 world widths plus its width. Past that limit buildings stay
        // where they are, so the row ends before the bridge. For example, with an edge at 500 and
        // a width of 200, it needs x < 300.
        if ((currentBuilding.getX() < mOldScreenLeftEdge - currentBuilding.getWidth()) && (currentBuilding.getX() < BackgroundPositions.getBridge() - width * 1.5 + currentBuilding.getWidth())) {
            float xPosition = previousBuilding.getX() + previousBuilding.getWidth();
            currentBuilding.setX(xPosition);

            randomizeBuilding(currentBuilding);
        }
    }

    public void reset() {
        mOutskirtBuildingArray.begin();
        // Reset starts one fifth of a world width earlier than `initialiseBuilding` and keeps each
        // sprite's current region and width.
        float xPos = (BackgroundPositions.getStartOfOutskirts() + width * NUMBER_OF_HILLBILLY_BUILDINGS) - (width / 5);
        for (int i = 0; i < mOutskirtBuildingArray.size; i++) {
            Sprite currentBuilding = mOutskirtBuildingArray.get(i);
            currentBuilding.setPosition(xPos, mBuildingPosition);
            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
        mOutskirtBuildingArray.end();
    }
}
