/*
 * Scrolls a row of terrain tiles by reusing five sprites. Each frame the caller shifts the tiles
 * with setTerrainSpeed and reports the camera's left edge with setScreenPosition before calling
 * animateTerrain. animateTerrain moves each tile that has left the screen to just past the tile
 * before it and gives it a new random region; the first tile's predecessor is the last one, so the
 * row wraps around. reset lines the tiles up again from x = 0.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class CityTerrain {

    private static final int NUMBER_OF_TERRAIN_SECTIONS = 4;
    private static final String TERRAIN_NAME = "terrain";
    /**
     * Read once when the class loads, so SpriteDraw's world size must already be set; a world 800
     * wide gives tiles 200 wide.
     */
    private static final float WIDTH = SpriteDraw.getWorldWidth() / NUMBER_OF_TERRAIN_SECTIONS;
    private static final float HEIGHT = SpriteDraw.getWorldHeight() / 3;
    private static final float mTerrainPosition = BackgroundPositions.getFirstRowBuildingPositions();

    Animation mRoadAnimation;
    private final Array<Sprite> mTerrainSections = new Array<>();
    private final Random mRandomGenerator = new Random();
    private float mOldScreenLeftEdge = 0;

    /**
     * Looked up when the object is built, so the atlas must be loaded first; nextInt throws if it
     * holds no matching regions.
     */
    private final Array<TextureAtlas.AtlasRegion> mCityTerrainRegion = AssetHold.getAtlas().findRegions(TERRAIN_NAME);

    public void initialiseCityTerrain() {

        float xPos = 0;
        float yPos = mTerrainPosition;

        // Five tiles, one spare off screen: with 200-wide tiles the loop places them at x = 0,
        // 198, 396, 594 and 792.
        for (int i = 0; i <= NUMBER_OF_TERRAIN_SECTIONS; i++) {
            Sprite terrainSection = AssetHold.getAtlas().createSprite(TERRAIN_NAME);
            randomizeTerrainTile(terrainSection);

            terrainSection.setSize(WIDTH, HEIGHT);
            terrainSection.setPosition(xPos, yPos);
            mTerrainSections.add(terrainSection);

            // Overlap tiles slightly so no gaps appear between them
            xPos = terrainSection.getX() + (terrainSection.getWidth() - terrainSection.getWidth() / 100);
        }
    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    /**
     * With HEIGHT 160 this returns Road.getRoadY() + 156.8, just below a tile's top.
     */
    public static float getHorizon() {
        return Road.getRoadY() + (HEIGHT - HEIGHT / 50);
    }

    public void setTerrainSpeed(float worldSpeed) {


        // worldSpeed is added to each x once per call, so a negative value moves the row left; y
        // is pinned to mTerrainPosition.
        for (int i = 0; i < mTerrainSections.size; i++) {
            Sprite currentBuilding = mTerrainSections.get(i);
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            currentBuilding.setPosition(trueWorldSpeed, mTerrainPosition);
        }
    }

    public void animateTerrain() {

        Sprite previousBuilding = mTerrainSections.get(mTerrainSections.size - 1);

        for (int i = 0; i < mTerrainSections.size; i++) {
            Sprite currentBuilding = mTerrainSections.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentTerrainTile, Sprite previousTerrainTile) {

        // True once the tile's right edge is left of the screen edge; that edge stays 0 until
        // setScreenPosition is called.
        if (currentTerrainTile.getX() < mOldScreenLeftEdge - currentTerrainTile.getWidth()) {
            float xPosition = previousTerrainTile.getX() + previousTerrainTile.getWidth();
            currentTerrainTile.setX(xPosition);
            randomizeTerrainTile(currentTerrainTile);
        }
    }

    private void randomizeTerrainTile(Sprite sprite) {

        int randIndex = mRandomGenerator.nextInt(mCityTerrainRegion.size);

        sprite.setRegion(mCityTerrainRegion.get(randIndex));
    }

    public void reset() {
        float xPos = 0;

        Sprite sprite = mTerrainSections.get(mTerrainSections.size -1);

        // No overlap here, unlike initialisation: 200-wide tiles go to 0, 200, 400, 600 and 800.
        for (int i = 0; i < mTerrainSections.size; i++) {

            Sprite terrainSection = mTerrainSections.get(i);
            terrainSection.setPosition(xPos, mTerrainPosition);
            xPos = terrainSection.getX() + terrainSection.getWidth();
        }
    }


}
