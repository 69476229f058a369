/*
 * Tiles the ground with road sprites of one fixed size and scrolls them each frame. A tile that
 * leaves the left edge wraps to just after its predecessor and takes a random texture chosen by
 * its zone: farm tiles first, then outskirts tiles, then city tiles past the bridge. A cattle grid
 * and a tree sprite are also placed at one fixed x. The constructor loads the three tile region
 * lists that `randomizeRoadTile` needs. `initialiseRoad` must run before `animateRoad`, which
 * reads the last tile.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class Road {
    private final static float mRoadPosition = 0f;
    private static final String CITY_ROAD = "roadtile";
    private static final String HILLBILLY_ROAD = "hbroad";
    private static final String FARM_ROAD = "farmroadtile";
    /**
     * Each tile is an eighth of the world width wide and 1/7.5 of the world height tall, whatever
     * the region's pixel size.
     */
    private static final float WIDTH = SpriteDraw.getWorldWidth() / 8.0f;
    private static final float HEIGHT = SpriteDraw.getWorldHeight() / 7.5f;
    Animation mRoadAnimation;
    private static final String CATTLEGRID = "cattlegrid";
    private static final String CATTLEGRID_TREES = "cattlegridtrees";
    private static final int NUMBER_OF_ROAD_SECTIONS = 8;
    private Sprite roadSection;
    private final Array<Sprite> mRoadSections = new Array<>();
    private final Random mRandomGenerator = new Random();
    private float mOldScreenLeftEdge = 0;
    private Sprite cattleGrid = null;
    private Sprite trees = null;
    private final ObjectMap<String, Array<TextureAtlas.AtlasRegion>> mRoadTiles = new ObjectMap<>();

    public Road() {
        mRoadTiles.put(FARM_ROAD, AssetHold.getAtlas().findRegions(FARM_ROAD));
        mRoadTiles.put(CITY_ROAD, AssetHold.getAtlas().findRegions(CITY_ROAD));
        mRoadTiles.put(HILLBILLY_ROAD, AssetHold.getAtlas().findRegions(HILLBILLY_ROAD));
    }

    public void initialiseRoad() {
        float xPos = 0;
        // The y position centres the tile band vertically on the ground height.
        float yPos = GhastlyGreyMatterApplication.getGroundHeight() - HEIGHT / 2;

        // Nine tiles of width/8 span 9/8 of a screen. At a world width of 800 they cover 0 to 900,
        // which leaves a spare tile to wrap.
        for (int i = 0; i < NUMBER_OF_ROAD_SECTIONS + 1; i++) {
            roadSection = AssetHold.getAtlas().createSprite(FARM_ROAD);
            randomizeRoadTile(roadSection, FARM_ROAD);
            roadSection.setSize(WIDTH, HEIGHT);
            roadSection.setPosition(xPos, yPos);
            mRoadSections.add(roadSection);
            xPos = roadSection.getX() + roadSection.getWidth();
        }

        cattleGrid = AssetHold.getAtlas().createSprite(CATTLEGRID);
        trees = AssetHold.getAtlas().createSprite(CATTLEGRID_TREES);
        // The grid sits two world widths plus half its own width past the outskirts start. Its
        // height is stretched to the tile height while its atlas width is kept.
        float cattlegridX = BackgroundPositions.getStartOfOutskirts() + SpriteDraw.getWorldWidth() * 2 + cattleGrid.getWidth() / 2;
        cattleGrid.setSize(cattleGrid.getWidth(), HEIGHT);
        cattleGrid.setPosition(cattlegridX, 0);
        trees.setPosition(cattlegridX, BackgroundPositions.getFirstRowBuildingPositions());
    }

    private void randomizeRoadTile(Sprite roadTile, String regionName) {
        Array<TextureAtlas.AtlasRegion> region = mRoadTiles.get(regionName);
        // `Random.nextInt` throws if the named region list is empty.
        int randIndex = mRandomGenerator.nextInt(region.size);
        roadTile.setRegion(region.get(randIndex));
    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    /**
     * Returns the top of the tile band: 0 plus HEIGHT.
     */
    public static float getRoadY() {
        return mRoadPosition + HEIGHT;
    }

    public void setRoadSpeed(float worldSpeed) {
        for (int i = 0; i < mRoadSections.size; i++) {
            Sprite currentRoad = mRoadSections.get(i);
            float trueWorldSpeed = worldSpeed + currentRoad.getX();
            // The new x is the old x plus the offset, and y is set to 0.
            currentRoad.setPosition(trueWorldSpeed, 0);
        }
    }

    public void animateRoad() {
        // Seeding the predecessor with the last tile makes the first tile wrap to just behind the
        // last one.
        Sprite previousBuilding = mRoadSections.get(mRoadSections.size - 1);
        for (int i = 0; i < mRoadSections.size; i++) {
            Sprite currentBuilding = mRoadSections.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentRoadTile, Sprite previousRoadTile) {
        // `startCity` is one world width past the bridge. `startHillbilly` is 4/3 world widths
        // past the outskirts start; for example, a start of 1000 and a width of 900 give 2200.
        float startCity = BackgroundPositions.getBridge() + SpriteDraw.getWorldWidth();
        float startHillbilly = BackgroundPositions.getStartOfOutskirts() + (SpriteDraw.getWorldWidth() + SpriteDraw.getWorldWidth() / 3);
        // The zone is picked from the tile's x before it moves. A tile lying exactly on either
        // boundary matches no branch and is not wrapped that frame.
        if (currentRoadTile.getX() < startHillbilly) {
            // A tile counts as off-screen only once its right edge is left of the stored screen
            // edge.
            if (currentRoadTile.getX() < mOldScreenLeftEdge - currentRoadTile.getWidth()) {
                float xPosition = previousRoadTile.getX() + previousRoadTile.getWidth();
                currentRoadTile.setX(xPosition);
                randomizeRoadTile(currentRoadTile, FARM_ROAD);
            }
        } else if ((currentRoadTile.getX() > startHillbilly) && (currentRoadTile.getX() < startCity)) {
            if (currentRoadTile.getX() < mOldScreenLeftEdge - currentRoadTile.getWidth()) {
                float xPosition = previousRoadTile.getX() + previousRoadTile.getWidth();
                currentRoadTile.setX(xPosition);
                randomizeRoadTile(currentRoadTile, HILLBILLY_ROAD);
            }
        } else if (currentRoadTile.getX() > startCity) {
            if (currentRoadTile.getX() < mOldScreenLeftEdge - currentRoadTile.getWidth()) {
                float xPosition = previousRoadTile.getX() + previousRoadTile.getWidth();
                currentRoadTile.setX(xPosition);
                randomizeRoadTile(currentRoadTile, CITY_ROAD);
            }
        }
    }

    public void reset() {
        float xPos = 0;
        // Tiles are laid again from x 0 with farm textures, matching the start of the course.
        for (int i = 0; i < mRoadSections.size; i++) {
            Sprite currentRoad = mRoadSections.get(i);
            currentRoad.setPosition(xPos, 0);
            xPos = currentRoad.getX() + currentRoad.getWidth();
            randomizeRoadTile(currentRoad, FARM_ROAD);
            roadSection.setSize(WIDTH, HEIGHT);
        }
    }
}
