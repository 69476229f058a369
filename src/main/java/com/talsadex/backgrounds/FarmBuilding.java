/*
 * Scrolls three farm-building sprites along the first building row, each sized to a random
 * "farmbuildings" region. After setFarmBuildingSpeed shifts them and setScreenPosition records the
 * camera's left edge, animateFarmBuilding recycles any sprite fully off the left of the screen. A
 * recycled sprite moves to just after its predecessor, with the first following the last, and gets
 * a fresh region and a random height. reset puts the sprites back in a gapless row from x = 0.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class FarmBuilding {

    private static final int NUMBER_OF_BUILDINGS = 2;
    private static final String BUILDING_NAME = "farmbuildings";
    Animation mFarmAnimation;

    private Array<Sprite> mFarmArray = new Array<>();
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    private final Random mRandomGenerator = new Random();
    private final float mFarmPosition = BackgroundPositions.getFirstRowBuildingPositions();
    private float mOldScreenLeftEdge = 0;

    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(BUILDING_NAME);

    public void initialiseFarm() {

        float xPos = 0;
        float yPos = mFarmPosition;

        // Builds three sprites, laid out edge to edge from x = 0.
        for (int i = 0; i < 3; i++) {

            Sprite farmBuilding = AssetHold.getAtlas().createSprite(BUILDING_NAME);
            randomizeFarm(farmBuilding);

            farmBuilding.setPosition(xPos, yPos);
            mFarmArray.add(farmBuilding);

            xPos = farmBuilding.getX() + farmBuilding.getWidth();
        }
    }

    private void randomizeFarm(Sprite sprite) {

        int randIndex = mRandomGenerator.nextInt(mRegion.size);

        sprite.setRegion(mRegion.get(randIndex));
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());

    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    public void setFarmBuildingSpeed(float worldSpeed) {


        for (int i = 0; i < mFarmArray.size; i++) {
            Sprite currentBuilding = mFarmArray.get(i);
            float trueWorldSpeed = worldSpeed + currentBuilding.getX();
            // x moves by worldSpeed on each call while y is set back to mFarmPosition, replacing
            // any height picked by resetIfOutOfBounds.
            currentBuilding.setPosition(trueWorldSpeed, mFarmPosition);
        }
    }

    public void animateFarmBuilding() {

        Sprite previousBuilding = mFarmArray.get(mFarmArray.size - 1);

        for (int i = 0; i <= mFarmArray.size - 1; i++) {
            Sprite currentBuilding = mFarmArray.get(i);
            resetIfOutOfBounds(currentBuilding, previousBuilding);
            previousBuilding = currentBuilding;
        }
    }

    private void resetIfOutOfBounds(Sprite currentFarmBuilding, Sprite previousFarmBuilding) {

        // Recycles only sprites that are off the left of the screen and whose x is still below the
        // farm's end plus their own width; with a 120-wide sprite and the end at 4000, that means
        // below 4120.
        if (currentFarmBuilding.getX() < mOldScreenLeftEdge - currentFarmBuilding.getWidth() && currentFarmBuilding.getX() < BackgroundPositions.getEndOfFarm() + currentFarmBuilding.getWidth()) {
            float xPosition = previousFarmBuilding.getX() + previousFarmBuilding.getWidth();
            // nextFloat lies in [0, 1), so y falls between 0 and just under mFarmPosition.
            float yPosition = mRandomGenerator.nextFloat() * mFarmPosition;
            currentFarmBuilding.setX(xPosition);
            currentFarmBuilding.setY(yPosition);

            // Resizing after setX keeps the new x, and the next sprite in this pass is placed
            // using the new width.
            randomizeFarm(currentFarmBuilding);
        }
    }

    public void reset() {
        float xPos = 0;


        for (int i = 0; i < mFarmArray.size; i++) {

            Sprite currentBuilding = mFarmArray.get(i);
            currentBuilding.setPosition(xPos, mFarmPosition);

            xPos = currentBuilding.getX() + currentBuilding.getWidth();
        }
    }
}
