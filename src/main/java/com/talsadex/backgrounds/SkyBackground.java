/*
 * Holds three full-width sky sprites at one position and cross-fades them by alpha. After
 * `startAlpha`, each `animateSky` call advances a shared progress value, mAlpha. It sets the farm
 * alpha to 1 − mAlpha and the hillbilly alpha to 2m − m², both clamped to [0, 1].
 * `animateCityTransition` advances the same value and fades the city in once it passes 1.
 * `stopAlpha` restores the farm-only view.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

public class SkyBackground {
    private static final String BACKGROUND_FARM = "farm_background";
    private static final String BACKGROUND_HILLBILLY = "hillybilly_sky";
    private static final String BACKGROUND_CITY = "background";
    /**
     * The sprites are two thirds of the world height tall, with their bottom edge at two fifths of
     * that height.
     */
    private static final float HEIGHT = SpriteDraw.getWorldHeight() / 1.5f;
    private static final float mSkyPosition = SpriteDraw.getWorldHeight() / 2.5f;
    Texture backgroundImage;
    Sprite backgroundFarm;
    Sprite backgroundHillbilly;
    Sprite backgroundCity;
    private float ALPHA_FARM = 1.0f;
    private float ALPHA_HILLBILLY = 0.0f;
    private float ALPHA_CITY = 0.0f;
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();
    float mAlpha = 0.0f;
    float mCityAlpha = 0.0f;
    private boolean startAlpha = false;

    public void initialiseBackground() {
        backgroundFarm = AssetHold.getAtlas().createSprite(BACKGROUND_FARM);
        backgroundHillbilly = AssetHold.getAtlas().createSprite(BACKGROUND_HILLBILLY);
        backgroundCity = AssetHold.getAtlas().createSprite(BACKGROUND_CITY);
        // All three start transparent, so nothing shows until `animateSky` or `stopAlpha` sets a
        // colour.
        backgroundFarm.setColor(1,1,1,0);
        backgroundHillbilly.setColor(1,1,1,0);
        backgroundCity.setColor(1,1,1,0);
        setImageSize();
    }

    public void setPosition(float x, float y) {
        // The y argument is not used; every sprite sits at mSkyPosition.
        backgroundFarm.setPosition(x, mSkyPosition);
        backgroundHillbilly.setPosition(x,mSkyPosition);
        backgroundCity.setPosition(x,mSkyPosition);
    }

    public void setImageSize() {
        backgroundFarm.setSize(width, HEIGHT);
        backgroundHillbilly.setSize(width, HEIGHT);
        backgroundCity.setSize(width, HEIGHT);
        // Cropping the V range to two thirds keeps the region's proportions after the height is
        // set to two thirds of the world height.
        changeV(backgroundFarm, 2f / 3.0f);
        changeV(backgroundHillbilly, 2f / 3.0f);
        changeV(backgroundCity, 2f / 3.0f);
    }

    public void animateSky() {
        if (startAlpha) {
            // Each call adds 0.00027, so the farm alpha reaches 0 after about 3704 calls. The
            // hillbilly curve peaks at 1 when mAlpha = 1 and falls beyond that, for example to
            // 0.75 at 1.5.
            mAlpha += 0.00027f;
            ALPHA_FARM = 1.0f - mAlpha;
            ALPHA_HILLBILLY = (-(mAlpha * mAlpha) + (2.0f * mAlpha));
            if (ALPHA_FARM < 0) {
                ALPHA_FARM = 0;
            }
            if (ALPHA_FARM > 1) {
                ALPHA_FARM = 1;
            }
            if (ALPHA_HILLBILLY > 1) {
                ALPHA_HILLBILLY = 1;
            }
            if (ALPHA_HILLBILLY < 0) {
                ALPHA_HILLBILLY = 0;
            }
            backgroundFarm.setColor(1,1,1, ALPHA_FARM);
            backgroundHillbilly.setColor(1,1,1, ALPHA_HILLBILLY);
        }
    }

    public void animateCityTransition() {
        // The city alpha is mAlpha − 1, so it stays 0 until progress passes 1 and is full at 2. At
        // 0.0001 per call, that takes 10000 calls. Only the city colour is applied here.
        mAlpha += 0.0001f;
        ALPHA_FARM = 1.0f - mAlpha;
        ALPHA_HILLBILLY = (-(mAlpha * mAlpha) + (2.0f * mAlpha));
        ALPHA_CITY = (mAlpha - 1.0f);
        if (ALPHA_CITY > 1) {
            ALPHA_CITY = 1;
        }
        if (ALPHA_CITY < 0) {
            ALPHA_CITY = 0;
        }
        backgroundCity.setColor(1,1,1, ALPHA_CITY);
    }

    public void stopAlpha() {
        startAlpha = false;
        backgroundFarm.setColor(1,1,1,1);
        backgroundHillbilly.setColor(1,1,1,0);
        backgroundCity.setColor(1,1,1,0);
    }

    public void startAlpha() {
        startAlpha = true;
    }

    /**
     * Only the stored values are cleared; the startAlpha flag and the sprite colours keep their
     * state.
     */
    public void reset() {
        ALPHA_FARM = 1.0f;
        ALPHA_HILLBILLY = 0.0f;
        ALPHA_CITY = 0.0f;
        mAlpha = 0.0f;
        mCityAlpha = 0.0f;
    }

    private void changeV(Sprite sprite, float ratio) {
        // V2 is moved toward V by the ratio. For example, V 0.2 and V2 0.5 give a new V2 of 0.4.
        float vDiff = sprite.getV2() - sprite.getV();
        float newV2 = sprite.getV() + vDiff * ratio;
        sprite.setV2(newV2);
    }

}
