/*
 * Scrolls nine farm sprites along the horizon, each sized to a random "farm" region. The caller
 * shifts them with setFarmSpeed and gives the camera's left edge through setScreenPosition.
 * animateBackgrounds then moves each sprite that is off the left of the screen to just after its
 * predecessor, wrapping from last to first, until the row passes
 * BackgroundPositions.getEndOfFarm(). reset restores the first layout from x = 0.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class DistantFarm {

    private static final int NUMBER_OF_FARMS = 8;
    private static final String FARM = "farm";
    private static final float WIDTH = SpriteDraw.getWorldWidth() / NUMBER_OF_FARMS;
    private static final float HEIGHT = SpriteDraw.getWorldHeight() / 3;
    static float width = SpriteDraw.getWorldWidth();


    Animation mFarmAnimation;

    private Array<Sprite> mFarmArray = new Array<>();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mDistantPosition = BackgroundPositions.getHorizon();

    private float mOldScreenLeftEdge = 0;

    /**
     * Read at construction, so the atlas must already hold its regions; an empty list makes
     * nextInt throw.
     */
    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(FARM);

    public void initialiseDistantFarm() {

        float xPos = 0;
        float yPos = mDistantPosition;

        // Nine farms; each one starts 1/500 of the previous width early, so a 250-wide farm moves
        // the next start on by 249.5.
        for (int i = 0; i <= NUMBER_OF_FARMS; i ++) {

            Sprite farm = AssetHold.getAtlas().createSprite(FARM);
            randomizeFarm(farm);

            farm.setPosition(xPos, yPos);

            mFarmArray.add(farm);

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

    public void setFarmSpeed(float worldSpeed) {


        for (int i = 0; i < mFarmArray.size; i++) {
            Sprite currentBuilding = mFarmArray.get(i);
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            // Adds worldSpeed to x on each call and pins y back to the horizon.
            currentBuilding.setPosition(trueWorldSpeed, mDistantPosition);
        }
    }

    public void animateBackgrounds() {

        Sprite previousBuilding = mFarmArray.get(mFarmArray.size - 1);

        for (int i = 0; i < mFarmArray.size; i++) {
            Sprite currentBuilding = mFarmArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentFarm, Sprite previousFarm) {

        // A sprite is brought back only while its x is still before the farm's end; sprites that
        // scroll off at or past getEndOfFarm() are left where they are, which ends the row.
        if (currentFarm.getX() < mOldScreenLeftEdge - currentFarm.getWidth() && currentFarm.getX() < BackgroundPositions.getEndOfFarm()){
            float xPosition = previousFarm.getX() + previousFarm.getWidth();
            currentFarm.setX(xPosition);
            randomizeFarm(currentFarm);

        }
    }

    public void reset() {
        float xPos = 0;


        for (int i = 0; i < mFarmArray.size; i++) {

            Sprite currentFarm = mFarmArray.get(i);
            currentFarm.setPosition(xPos, mDistantPosition);

            xPos = currentFarm.getX() + (currentFarm.getWidth() - currentFarm.getWidth() / 500);
        }
    }
}
