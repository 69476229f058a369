package com.talsadex.explosions;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.sprites.StateTime;

/**
 * The explosion class is responsible for loading a sprite strip that is used to make up an
 * animated explosion, placing the sprite on the screen at a given location, and performing
 * an explosion collision.
 * It must handle animating the explosion, and choosing a random explosion graphic to use.
 */
public class Explosion {
    // Visuals
    private Sprite mSprite = null;
    private Animation mAnimation = null;
    private final StateTime mStateTime = new StateTime();

    // Explosion location and scale
    private float mX = 0.0f;
    private float mY = 0.0f;
    private static final float EXPLOSION_SCALE = 3.0f;

    // Explosion logic
    private static int mNumActive = 0;
    /**
     * mNumActive is static and shared by every explosion; mActive is this instance's own state.
     */
    private boolean mActive = false;
    private final World mWorld;
    private final ExplosionCallback mExplosionCallback;

    // Explosion animations
    private final ObjectMap<ExplosionStyles, Sprite> mSpriteList = new ObjectMap<ExplosionStyles, Sprite>();
    private final ObjectMap<ExplosionStyles, Animation> mAnimationList = new ObjectMap<ExplosionStyles, Animation>();

    /**
     * Each explosion loads one sprite and animation per style up front. mSprite and mAnimation
     * stay null until setActiveOn picks a style, so call that before getWidth, colourize or
     * setActiveOff.
     */
    protected Explosion(final World theWorld, final ExplosionCallback theCallback) {
        mWorld = theWorld;
        mExplosionCallback = theCallback;
        populateAllExplosionImages();
    }

    /**
     * All the explosion specific logic and calculation.
     * Collisions are only checked from the second half of the animation onwards.
     */
    public void updateLogic() {
        if (mActive) {
            checkAnimationFinished();
            // Collisions run only from half the animation's length onwards. This also runs on the
            // frame where checkAnimationFinished has just deactivated the explosion.
            if (mStateTime.getStateTime() >= mAnimation.animationDuration / 2.0f) {
                doAABBCollision();
            }
        }
    }

    /**
     * Set the x and y position of the explosion.
     * @param theX The x location the explosion will be displayed.
     * @param theY The y location the explosion will be displayed.
     */
    public void setPosition(final float theX, final float theY) {
        mX = theX;
        mY = theY;
    }

    /**
     * All the explosion specific drawing functionality.
     */
    public void updateGraphics() {
        if (mActive) {
            mSprite.setPosition(mX - (mSprite.getWidth() / 2), mY - (mSprite.getHeight() / 2));
            // The frame is chosen for the current time before the time advances, so the first
            // drawn frame is the one at time zero.
            mSprite.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
            mStateTime.iterateAnimation();
        }
    }

    /**
     * The explosion is ready to produce the explosion graphics.
     */
    public void setActiveOn() {
        // The count is shared across all instances, so each setActiveOn should be paired with
        // exactly one setActiveOff.
        mNumActive++;
        reset();
        mActive = true;
        // A fresh random style is picked on every activation.
        selectStyle(ExplosionStyles.randomStyle());
        mSprite.setColor(1f, 1f, 1f, 1f);
    }

    /**
     * Set the explosion ready to be recycled.
     */
    public void setActiveOff() {
        mNumActive--;
        mActive = false;
        // Alpha 0 hides the sprite but keeps it for reuse.
        mSprite.setColor(1f, 1f, 1f, 0f);
    }

    /**
     * @return The total number of active explosions.
     */
    public static int getNumActive() {
        return mNumActive;
    }

    /**
     * Reset all explosion specific properties.
     */
    public void reset() {
        mStateTime.reset();
    }

    /**
     * @return Whether the explosion is active.
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * Change the colour of the explosion.
     * @param r The red value, from 0.0f to 1.0f.
     * @param g The green value, from 0.0f to 1.0f.
     * @param b The blue value, from 0.0f to 1.0f.
     * @param a The alpha value, from 0.0f to 1.0f.
     */
    public void colourize(final float r, final float g, final float b, final float a) {
        mSprite.setColor(r, g, b, a);
    }

    /**
     * @return The width of the explosion.
     */
    public float getWidth() { return mSprite.getWidth(); }

    /**
     * Switch to the sprite and animation of the given explosion style.
     * @param style The style the explosion object will use for the next explosion.
     */
    private void selectStyle(final ExplosionStyles style) {
        mSprite = mSpriteList.get(style);
        mSprite.setColor(1f, 1f, 1f, 1f);
        mAnimation = mAnimationList.get(style);
    }

    /**
     * Deactivate the explosion once its animation has finished.
     */
    private void checkAnimationFinished() {
        if (mAnimation.isAnimationFinished(mStateTime.getStateTime())) {
            setActiveOff();
        }
    }

    /**
     * Check if there are any valid collisions with the explosion bounding box.
     * The box is converted from pixels to physics world units.
     */
    private void doAABBCollision() {
        // Each side reaches half the width * 3 / 2 from the centre, and 0.025 converts pixels to
        // world units (40 px per unit). For example, with width 64 and mX 200, the half-extent is
        // 48, so left = 152 * 0.025 = 3.8 and right = 248 * 0.025 = 6.2. The box is half the drawn
        // width of the 3x sprite.
        final float left = (mX - ((mSprite.getWidth() / 2) * EXPLOSION_SCALE / 2)) * PhysicsSimulation.WORLD_TO_PHYSICS;
        final float bottom = (mY - ((mSprite.getHeight() / 2) * EXPLOSION_SCALE / 2)) * PhysicsSimulation.WORLD_TO_PHYSICS;
        final float right = (mX + ((mSprite.getWidth() / 2) * EXPLOSION_SCALE / 2)) * PhysicsSimulation.WORLD_TO_PHYSICS;
        final float top = (mY + ((mSprite.getHeight() / 2) * EXPLOSION_SCALE / 2)) * PhysicsSimulation.WORLD_TO_PHYSICS;
        mWorld.QueryAABB(mExplosionCallback, left, bottom, right, top);
    }

    /**
     * Load and select each explosion from the texture atlas of explosions.
     */
    private void populateAllExplosionImages() {
        for (int i = 0; i < ExplosionStyles.getSize(); i++) {
            final ExplosionStyles style = ExplosionStyles.getStyleAt(i);
            final Sprite explosionImage = AssetHold.getAtlas().createSprite(style.getAtlasStyle());
            // The origin is centred so the 3x scale grows around the centre, which matches the
            // centred position used in updateGraphics.
            explosionImage.setOrigin(explosionImage.getWidth() / 2, explosionImage.getHeight() / 2);
            explosionImage.setScale(EXPLOSION_SCALE);
            // Sprites start fully transparent until a style is selected.
            explosionImage.setColor(0f, 0f, 0f, 0f);

            // 0.041666668 s is 1/24 s per frame, so the duration is the frame count / 24.
            final Animation explosionAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(style.getAtlasStyle()), Animation.LOOP);

            mSpriteList.put(style, explosionImage);
            mAnimationList.put(style, explosionAnimation);
        }
    }
}
