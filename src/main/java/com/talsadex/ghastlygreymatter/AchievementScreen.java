/*
 * Shows a scrollable achievements screen made of four atlas sprites that tile a tall backdrop,
 * with the achievement list drawn over them at the same scroll offset. Each render frame converts
 * touch coordinates, runs handleInput to update the drag-driven yScrollPos, repositions the
 * backdrop from that offset, and then draws the backdrop and the achievements. show must run
 * before render, because it creates the sprites on first use and resets the scroll state. hide
 * fades the sprites to transparent and the next show restores them. A touch inside the back button
 * region goes to the start menu if the game is over, and otherwise calls start on the CoreSystem.
 */
package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.achievements.AchievementHold;
import com.talsadex.audio.AudioPlay;
import com.talsadex.audio.Multimedia;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.GameTextureAtlas;

/**
 * A simple screen class that displays and executes everything achievements will need to run.
 * This allows the player to scroll up and down through a list of achievements.
 * This class is a defined Libgdx screen, meaning wherever achievements are displayed can be
 * easily swapped for another.
 */
public class AchievementScreen implements Screen {
    // Entry and exit variables
    private boolean mReleased = false;
    /**
     * Backdrop quadrants are created lazily by showSprites on the first show, so they stay null
     * until then.
     */
    private Sprite mAchievementsUpperLeft = null;
    private Sprite mAchievementsUpperRight = null;
    private Sprite mAchievementsLowerLeft = null;
    private Sprite mAchievementsLowerRight = null;
    /**
     * True while a drag that began outside the back button is in progress; it is cleared when the
     * touch lifts.
     */
    private boolean mHeld = false;

    // Scrolling variables
    float yScrollPos = 0.0f;
    /**
     * Touch y at the start of the current drag; the scroll offset follows the distance moved from
     * here.
     */
    private float mInitialY = 0.0f;
    /**
     * Scroll offset committed at the end of the last drag, which the next drag adds its movement
     * to.
     */
    private float yOldScrollPos = 0.0f;
    /**
     * Upper bound for yScrollPos, set once in showSprites from the upper-left sprite's height and
     * start Y.
     */
    private float mScrollMaxHeight;

    // Interface
    private final CoreSystem mSystem;
    private ScreenBatch mScreenBatch;

    // Achievements and multimedia
    private final AchievementHold mAchievementHold;
    private Multimedia mMultimedia;

    public AchievementScreen(final CoreSystem theSystem) {
        mSystem = theSystem;
        mScreenBatch = new ScreenBatch();
        mAchievementHold = AchievementHold.getInstance();
        mMultimedia = new Multimedia();
    }

    @Override
    public void render(float delta) {
        mScreenBatch.convertCoordinatesScreenToWorld();

        handleInput();
        // Positioning runs after handleInput so this frame's drag is drawn in the same frame.
        positionSprites();

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mScreenBatch.begin();
        mAchievementsUpperRight.draw(mScreenBatch.getSpriteBatch());
        mAchievementsUpperLeft.draw(mScreenBatch.getSpriteBatch());
        mAchievementsLowerRight.draw(mScreenBatch.getSpriteBatch());
        mAchievementsLowerLeft.draw(mScreenBatch.getSpriteBatch());
        // The achievement list gets the same offset, so it scrolls together with the backdrop.
        mAchievementHold.drawAchievements(mScreenBatch.getSpriteBatch(), yScrollPos);
        mScreenBatch.end();
    }

    @Override
    public void resize(int width, int height) {
        mScreenBatch.resize(width, height);
    }

    @Override
    public void show() {
        showSprites();
        mReleased = false;
        mHeld = false;
        // Each show starts at offset 30 rather than the last scroll position, and yOldScrollPos
        // matches it so the first drag begins from there.
        yScrollPos = 30.0f;
        yOldScrollPos = yScrollPos;
        mInitialY = 0.0f;
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mAchievementHold.showAchievements();
        // The Back click follows the sound setting of the options menu.
        if (!AudioPlay.getMuteSounds()) {
            mMultimedia.soundsOn();
        } else {
            mMultimedia.soundsOff();
        }
    }

    @Override
    public void hide() {
        mAchievementsUpperRight.setColor(0f, 0f, 0f, 0f);
        mAchievementsUpperLeft.setColor(0f, 0f, 0f, 0f);
        mAchievementsLowerRight.setColor(0f, 0f, 0f, 0f);
        mAchievementsLowerLeft.setColor(0f, 0f, 0f, 0f);
        mAchievementHold.hideAchievements();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        mScreenBatch.dispose();
    }

    private void handleInput() {
        // mReleased turns true only after a frame with no touch, so a finger still down from the
        // tap that opened this screen is ignored; once set, it stays true until the next show.
        if (!Gdx.input.isTouched()) {
            mReleased = true;
        }
        if (mReleased) {
            if (Gdx.input.isTouched()) {
                if (!mHeld) {
                    final float x = mScreenBatch.getTouchX();
                    final float y = mScreenBatch.getTouchY();
                    // Subtracting yScrollPos tests the button in content coordinates, so the
                    // button moves with the scroll. For example, an offset of 30 and a touch at
                    // (1100, 700) give y 670, which lies inside 627 to 765 and counts as a press.
                    if (pressedBackButton(x, y - yScrollPos)) {
                        if (mSystem.isGameOver()) {
                            mSystem.setStartMenu();
                            mMultimedia.play();
                        } else {
                            mSystem.start();
                        }
                    } else {
                        mHeld = true;
                        mInitialY = y;
                    }
                } else {
                    // For example, an old offset of 30, a drag that began at y 200 and a finger
                    // now at 350 give 180, which is then clamped into 0 to mScrollMaxHeight.
                    yScrollPos = yOldScrollPos + mScreenBatch.getTouchY() - mInitialY;
                    if (yScrollPos < 0) {
                        yScrollPos = 0;
                    }
                    if (yScrollPos > mScrollMaxHeight) {
                        yScrollPos = mScrollMaxHeight;
                    }
                }
            } else {
                if (mHeld) {
                    // Commit only when a drag actually ended, so later drags build on its final
                    // offset.
                    yOldScrollPos = yScrollPos;
                }
                mHeld = false;
            }
        }
    }

    private void showSprites() {
        if (mAchievementsUpperLeft == null) {
            final GameTextureAtlas atlas = AssetHold.getAtlas();
            mAchievementsUpperLeft = new Sprite(atlas.findRegion("achievementscreenupperleft"));
            mAchievementsUpperLeft.setPosition(0.0f, SpriteDraw.getWorldHeight() - mAchievementsUpperLeft.getHeight());
            mAchievementsUpperRight = new Sprite(atlas.findRegion("achievementscreenupperright"));
            mAchievementsUpperRight.setPosition(mAchievementsUpperLeft.getWidth(), SpriteDraw.getWorldHeight() - mAchievementsUpperRight.getHeight());
            mAchievementsLowerLeft = new Sprite(atlas.findRegion("achievementscreenlowerleft"));
            mAchievementsLowerLeft.setPosition(0.0f, mAchievementsUpperLeft.getY() - mAchievementsLowerLeft.getHeight());
            mAchievementsLowerRight = new Sprite(atlas.findRegion("achievementscreenlowerright"));
            mAchievementsLowerRight.setPosition(mAchievementsUpperLeft.getWidth(), mAchievementsUpperRight.getY() - mAchievementsLowerRight.getHeight());
            // With upper-left height h and world height W, its Y is W - h, so the limit is 2h - W;
            // for example, h 800 and W 720 give 880.
            mScrollMaxHeight = mAchievementsUpperLeft.getHeight() - mAchievementsUpperLeft.getY();
        } else {
            // Later shows only undo the transparency that hide applied.
            mAchievementsUpperRight.setColor(1f, 1f, 1f, 1f);
            mAchievementsUpperLeft.setColor(1f, 1f, 1f, 1f);
            mAchievementsLowerRight.setColor(1f, 1f, 1f, 1f);
            mAchievementsLowerLeft.setColor(1f, 1f, 1f, 1f);
        }
    }

    private void positionSprites() {
        // Upper pieces hang from the top of the world, shifted up by yScrollPos. Lower pieces
        // stack directly under them, and the right pieces start at the upper-left width.
        mAchievementsUpperLeft.setPosition(0.0f, yScrollPos + SpriteDraw.getWorldHeight() - mAchievementsUpperLeft.getHeight());
        mAchievementsUpperRight.setPosition(mAchievementsUpperLeft.getWidth(), yScrollPos + SpriteDraw.getWorldHeight() - mAchievementsUpperRight.getHeight());
        mAchievementsLowerLeft.setPosition(0.0f, mAchievementsUpperLeft.getY() - mAchievementsLowerLeft.getHeight());
        mAchievementsLowerRight.setPosition(mAchievementsUpperLeft.getWidth(), mAchievementsUpperRight.getY() - mAchievementsLowerRight.getHeight());
    }

    private boolean pressedBackButton(final float theX, final float theY){
        // Box check with inclusive edges; callers pass y already shifted by the scroll offset.
        if (theX < 1020) return false;
        if (theX > 1192) return false;
        if (theY < 627) return false;
        if (theY > 765) return false;
        return true;
    }
}
