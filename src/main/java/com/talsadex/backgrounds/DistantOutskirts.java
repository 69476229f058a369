/*
 * Scrolls five background sprites taken from the "hillybillybackground" regions. The row starts a
 * third of a world width past BackgroundPositions.getStartOfOutskirts() and sits slightly under
 * the horizon. The caller shifts the sprites with setOutskirtsFarmSpeed and reports the camera's
 * left edge with setScreenPosition before calling animateBackgrounds. animateBackgrounds sends
 * each off-screen sprite to the right of its predecessor with a new region, until the sprites
 * reach BackgroundPositions.getBridge().
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class DistantOutskirts {


    private static final int NUMBER_OF_OUTSKIRT_FARMS = 4;
    private static final String BUILDING_NAME = "hillybillybackground";
    /**
     * Static and read when the class loads, so SpriteDraw's world size must be known before this
     * class is first used.
     */
    static float width = SpriteDraw.getWorldWidth();

    private Array<Sprite> mOutskirtsArray = new Array<>();
    float height = SpriteDraw.getWorldHeight();

    /**
     * With a world 900 wide and the outskirts starting at 3000, the row begins at 3300.
     */
    private float mHillX = BackgroundPositions.getStartOfOutskirts() + width / 3;
    private final Random mRandomGenerator = new Random();
    /**
     * Two percent below the horizon: a horizon of 300 gives y = 294.
     */
    private final float mDistantPosition = BackgroundPositions.getHorizon() - BackgroundPositions.getHorizon()/ 50;

    private float mOldScreenLeftEdge = 0;

    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(BUILDING_NAME);

    public void initialiseBackground() {

        float xPos = mHillX;
        float yPos = mDistantPosition;

        for (int i = 0; i <= NUMBER_OF_OUTSKIRT_FARMS; i ++) {

            Sprite farm = AssetHold.getAtlas().createSprite(BUILDING_NAME);
            randomizeFarm(farm);

            farm.setPosition(xPos, yPos);

            mOutskirtsArray.add(farm);

            // Each step overlaps the last sprite by 1/500 of its width, so no seam shows between
            // neighbours.
            xPos = farm.getX() + (farm.getWidth() - farm.getWidth() / 500);
        }
    }

    public void randomizeFarm(Sprite sprite) {

        int randIndex = mRandomGenerator.nextInt(mRegion.size);

        sprite.setRegion(mRegion.get(randIndex));
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    public void setOutskirtsFarmSpeed(float worldSpeed) {


        for (int i = 0; i < mOutskirtsArray.size; i++) {
            Sprite currentBuilding = mOutskirtsArray.get(i);
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            currentBuilding.setPosition(trueWorldSpeed, mDistantPosition);
        }
    }

    public void animateBackgrounds() {

        Sprite previousBuilding = mOutskirtsArray.get(mOutskirtsArray.size - 1);

        for (int i = 0; i < mOutskirtsArray.size; i++) {
            Sprite currentBuilding = mOutskirtsArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentOutskirt, Sprite previousOutskirt) {

        // Only sprites left behind before getBridge() are recycled; one that leaves the screen at
        // or past that point stays put, so the row stops repeating there.
        if (currentOutskirt.getX() < mOldScreenLeftEdge - currentOutskirt.getWidth() && currentOutskirt.getX() < BackgroundPositions.getBridge()){
            float xPosition = previousOutskirt.getX() + previousOutskirt.getWidth();
            currentOutskirt.setX(xPosition);
            randomizeFarm(currentOutskirt);
        }
    }

    public void reset() {
        float xPos = mHillX;
        float yPos = mDistantPosition;


        for (int i = 0; i < mOutskirtsArray.size; i++) {

            Sprite currentBuilding = mOutskirtsArray.get(i);
            currentBuilding.setPosition(xPos, yPos);

            // Same overlapping layout as initialiseBackground, from the same start.
            xPos = currentBuilding.getX() + (currentBuilding.getWidth() - currentBuilding.getWidth() / 500);

        }
    }
}
