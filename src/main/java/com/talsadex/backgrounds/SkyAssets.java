/*
 * Manages the moon sprite and a row of cloud sprites taken from the "cloud" regions.
 * `setCloudSpeed` shifts each cloud's x by an offset. `animateCloud` sends any cloud that is fully
 * left of the stored screen edge to just beyond the right of the screen, with a new region and a
 * new height. The moon moves only through explicit position calls. `initialiseMoon` and
 * `initialiseClouds` must run before the getters and the animation, which use the sprites they
 * create.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class SkyAssets {

    private final String CLOUD_NAME = "cloud";
    private final String MOON_NAME = "moon";
    private Array<Sprite> mCloudArray = new Array<>();
    private static final int NUMBER_OF_CLOUDS = 6;
    /**
     * One sixth of the world width, used only as the range for the first cloud's random x.
     */
    private static final float WIDTH = SpriteDraw.getWorldWidth() / NUMBER_OF_CLOUDS;
    Animation mCloudAnimation;
    Sprite mMoon;
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();
    private final Random mRandomGenerator = new Random();
    private float mOldScreenLeftEdge = 0;
    /**
     * The scale is drawn once per instance in [1, 1.5) and shared by every cloud.
     */
    float mScale = 1f +  mRandomGenerator.nextFloat() * 0.5f;
    private final Array<TextureAtlas.AtlasRegion> mRegion = AssetHold.getAtlas().findRegions(CLOUD_NAME);

    public void initialiseMoon() {
        mMoon = AssetHold.getAtlas().createSprite(MOON_NAME);
        mMoon.setPosition(0, height / 2);
    }

    public float getMoonX() {
        return mMoon.getX();
    }

    public float getMoonWidth() {
        return mMoon.getWidth();
    }

    public void initialiseClouds() {
        float xPos = mRandomGenerator.nextFloat() * WIDTH;
        // The y band runs from a quarter below the top down by up to half the height. At a height
        // of 480, y falls in (120, 360].
        float yPos = height - (height / 4) - mRandomGenerator.nextFloat()* (height / 2);

        // Creates seven clouds, one more than the constant.
        for (int i = 0; i < NUMBER_OF_CLOUDS + 1; i++) {
            Sprite cloud = AssetHold.getAtlas().createSprite(CLOUD_NAME);
            randomizeCloud(cloud);
            cloud.setPosition(xPos, yPos);
            mCloudArray.add(cloud);
            // Each next cloud is placed three unscaled widths to the right and one height lower
            // than the previous one.
            xPos = cloud.getX() + cloud.getWidth() * 3;
            yPos = cloud.getY() - cloud.getHeight();
        }
    }

    private void randomizeCloud(Sprite sprite) {
        int randIndex = mRandomGenerator.nextInt(mRegion.size);
        sprite.setRegion(mRegion.get(randIndex));
        // `setSize` uses unscaled pixels. `Sprite.getWidth` also returns the unscaled width, which
        // is why wrap placement multiplies by mScale.
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
        sprite.setScale(mScale, mScale );
        // Picks a new height in the same band. In `initialiseClouds` the following `setPosition`
        // replaces this y.
        sprite.setPosition(sprite.getX(), height - (height / 4) - mRandomGenerator.nextFloat()* (height / 2));
    }

    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    public void setCloudSpeed(float worldSpeed) {
        for (int i = 0; i < mCloudArray.size; i++) {
            Sprite cloud = mCloudArray.get(i);
            float trueWorldSpeed = worldSpeed + cloud.getX();
            cloud.setX(trueWorldSpeed);
        }
    }

    public void animateCloud() {
        Sprite previousCloud = mCloudArray.get(mCloudArray.size - 1);

        for (int i = 0; i < mCloudArray.size; i++) {
            Sprite currentCloud = mCloudArray.get(i);
            resetIfOutOfBounds(currentCloud, previousCloud);
            previousCloud = currentCloud;
        }
    }

    private void resetIfOutOfBounds(Sprite currentCloud, Sprite previousCloud) {
        if (currentCloud.getX() < mOldScreenLeftEdge - currentCloud.getWidth()) {
            // A wrapped cloud lands one screen width past the edge plus its scaled width. For
            // example, an edge at 1000, a width of 800, a cloud width of 100 and a scale of 1.2
            // give 1920.
            float xPosition = mOldScreenLeftEdge + width + currentCloud.getWidth() * mScale;
            currentCloud.setX(xPosition);
            randomizeCloud(currentCloud);
        }
    }

    public void setMoonPosition(float x, float y) {
        mMoon.setPosition(x, y);
    }

    public void resetMoon() {
        mMoon.setPosition(0, height / 2);
    }

    public void resetCloud() {
        // Reset uses a different spacing from initialisation: two widths apart, each cloud raised
        // by a random amount up to one height.
        float xPos = mRandomGenerator.nextFloat() * WIDTH;
        float yPos = height - (height / 4) - mRandomGenerator.nextFloat()* (height / 2);

        for (int i = 0; i < mCloudArray.size; i++) {
            Sprite cloud = mCloudArray.get(i);
            cloud.setPosition(xPos, yPos);
            xPos = cloud.getX() + cloud.getWidth() * 2;
            yPos = cloud.getY() + (mRandomGenerator.nextFloat() * cloud.getHeight());
        }
    }


}
