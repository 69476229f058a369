/*
 * Draws a translucent glow sprite that cycles its frames forward and back. A caller positions it
 * with one of the two updateLogic overloads, either near the top middle of the screen or at a
 * pivot point with a rotation, then calls updateGraphics to apply that position and pick the
 * frame; setVisible and setInvisible switch it on and off.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;
import com.talsadex.ufo.MainUfo;

public class GlowFeedback {

    private static final String NEARDEATH_GLOW = "neardeathglow";

    private final StateTime mStateTime = new StateTime();

    private float xPosition = 0;
    private float yPosition = 0;

    MainUfo mMainUfo = null;

    private final Sprite mLowHealthGlow;
    private final Animation mLowHealthGlowAnimation;

    public GlowFeedback() {
        mLowHealthGlow = AssetHold.getAtlas().createSprite(NEARDEATH_GLOW);
        mLowHealthGlow.setColor(0, 0, 0, 0);
        // setSize, unlike setScale, changes getWidth and getHeight, so the offsets in both
        // updateLogic overloads use the doubled size.
        mLowHealthGlow.setSize(mLowHealthGlow.getWidth() * 2.0f, mLowHealthGlow.getHeight() * 2.0f);
        mLowHealthGlowAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(NEARDEATH_GLOW));
        mLowHealthGlowAnimation.setPlayMode(Animation.LOOP_PINGPONG);
    }

    public GlowFeedback(String atlasPath) {
        mLowHealthGlow = AssetHold.getAtlas().createSprite(atlasPath);
        mLowHealthGlow.setColor(0, 0, 0, 0);
        mLowHealthGlow.setSize(mLowHealthGlow.getWidth() * 2.0f, mLowHealthGlow.getHeight() * 2.0f);
        mLowHealthGlowAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(atlasPath));
        mLowHealthGlowAnimation.setPlayMode(Animation.LOOP_PINGPONG);
    }

    public void updateLogic() {
        xPosition = GhastlyGreyMatterApplication.getScreenMiddle() - mLowHealthGlow.getWidth() / 2 + 10;
        // Two thirds of the world height up from the bottom.
        yPosition = SpriteDraw.getWorldHeight() - SpriteDraw.getWorldHeight() / 3;
    }

    public void updateLogic(float x, float y, float rotation) {
        // The pivot sits at half width and three quarters height, and subtracting the same amounts
        // puts it on (x, y). For a 40 by 80 sprite the origin is (20, 60) and the position (x -
        // 20, y - 60).
        mLowHealthGlow.setOrigin(mLowHealthGlow.getWidth() * 1.0f / 2.0f, mLowHealthGlow.getHeight() * 3.0f / 4.0f);
        xPosition = x - (mLowHealthGlow.getWidth() * 1.0f / 2.0f);
        yPosition = y - (mLowHealthGlow.getHeight() * 3.0f / 4.0f);
        mLowHealthGlow.setRotation(rotation);
    }

    public void updateGraphics() {
        mLowHealthGlow.setPosition(xPosition, yPosition);
        mLowHealthGlow.setRegion(mLowHealthGlowAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    public void setVisible() {
        // White tint at 0.6 alpha keeps the glow partly see-through.
        mLowHealthGlow.setColor(1, 1, 1, 0.6f);
    }

    public void setInvisible() {
        mLowHealthGlow.setColor(0, 0, 0, 0);
    }

    public void reset() {
        mLowHealthGlow.setColor(0, 0, 0, 0);
        xPosition = 0;
        yPosition = 0;
    }
}
