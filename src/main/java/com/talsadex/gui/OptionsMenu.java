/*
 * Shows an options panel over an animated backing and turns touches into a selected Option that
 * callers read through getSelected. updateInput shifts a touch into panel coordinates and
 * selectOption tests it against three fixed boxes. updateLogic clears the selection, so a hit
 * stays readable only until the next updateLogic or selectOption call. updateGraphics and draw
 * keep the sprites aligned to the current left screen edge and choose the sound on or off sprite
 * from AudioPlay's mute state. show and hide only switch colours and the visible flag; hidden
 * sprites keep their positions but are fully transparent.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.audio.AudioPlay;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.sprites.StateTime;
import com.talsadex.userinput.TouchInput;

public class OptionsMenu
{
    //
    // Constants.
    //

    private static final float X_OFFSET = 50f;

    private static final String REGION_NAME = "options";

    private static final String REGION_BACKING = "overlay";

    private static final String REGION_SOUND_ON = "optionssoundon";
    private static final String REGION_SOUND_OFF = "optionssoundoff";

    /**
     * The on and off sprites share one spot, so switching sound state only swaps which of the two
     * is opaque.
     */
    private static final float ON_X_OFFSET = 132f;
    private static final float ON_Y_OFFSET = 295.5f;

    private static final float OFF_X_OFFSET = 132f;
    private static final float OFF_Y_OFFSET = 295.5f;


    //
    // Properties.
    //

    private final StateTime mStateTime = new StateTime();

    /**
     * Holds the last hit; EMPTY when nothing was touched or the touch missed every box.
     */
    private Option mSelected = Option.EMPTY;

    private boolean mSoundOn = true;

    private boolean mVisible = false;

	private final Sprite mBackSprite;
	private final Animation mBackAnimation;
    private final Sprite mSprite;
    private final Sprite mSoundOnSprite;
    private final Sprite mSoundOffSprite;

    private final HitBox mLeaderboardBox;
    private final HitBox mAchievementsBox;
    private final HitBox mSoundBox;


    //
    // Constructor.
    //

    public OptionsMenu()
    {
        mBackSprite = AssetHold.getAtlas().createSprite(REGION_BACKING);
        mBackSprite.setOrigin(0f, 0f);
        // The origin at the bottom-left corner makes the 5.02 scale stretch the backing up and
        // right from its position, not around its centre.
        mBackSprite.setScale(5.02f);
        mBackSprite.setColor(0f, 0f, 0f, 0f);
        // Looping animation over every atlas region named "overlay"; each updateGraphics or draw
        // call copies its current frame into mBackSprite.
        mBackAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(REGION_BACKING), Animation.LOOP);

        mSprite = AssetHold.getAtlas().createSprite(REGION_NAME);
        mSprite.setColor(0f, 0f, 0f, 0f);

        mSoundOnSprite = AssetHold.getAtlas().createSprite(REGION_SOUND_ON);
        mSoundOnSprite.setColor(0f, 0f, 0f, 0f);

        mSoundOffSprite = AssetHold.getAtlas().createSprite(REGION_SOUND_OFF);
        mSoundOffSprite.setColor(0f, 0f, 0f, 0f);

        mSprite.setX(X_OFFSET);
        mSoundOnSprite.setX(X_OFFSET + ON_X_OFFSET);
        mSoundOffSprite.setX(X_OFFSET + OFF_X_OFFSET);
        mSoundOnSprite.setY(ON_Y_OFFSET);
        mSoundOffSprite.setY(OFF_Y_OFFSET);

        // Boxes are x, y, width, height, measured from the left screen edge to match the offset
        // that updateInput removes.
        mLeaderboardBox = new HitBox(27f, 560f, 285f, 115f);
        mAchievementsBox = new HitBox(29f, 418f, 279f, 109f);
        mSoundBox = new HitBox(27f, 264f, 279f, 71f);
    }

    //
    // Public methods.
    //


    public Option getSelected()
    {
        return mSelected;
    }

    public void show()
    {
        mVisible = true;
        mSprite.setColor(1f, 1f, 1f, 1f);
        mBackSprite.setColor(1f, 1f, 1f, 1f);
        // Uses the sound state cached by the last updateGraphics or draw, which refresh it from
        // AudioPlay while the panel is visible.
        if (mSoundOn)
        {
            mSoundOnSprite.setColor(1f, 1f, 1f, 1f);
        }
        else
        {
            mSoundOffSprite.setColor(1f, 1f, 1f, 1f);
        }
    }

    public boolean isSoundOn()
    {
        return mSoundOn;
    }

    public void hide()
    {
        mVisible = false;
        mSprite.setColor(0f, 0f, 0f, 0f);
        mBackSprite.setColor(0f, 0f, 0f, 0f);
        mSoundOnSprite.setColor(0f, 0f, 0f, 0f);
        mSoundOffSprite.setColor(0f, 0f, 0f, 0f);
    }

    public void updateGraphics()
    {
        if (mVisible)
        {
            // Re-read every frame, so a mute change made elsewhere shows without calling show
            // again.
            mSoundOn = !AudioPlay.getMuteSounds();
            if (mSoundOn)
            {
                mSoundOnSprite.setColor(1f, 1f, 1f, 1f);
                mSoundOffSprite.setColor(0f, 0f, 0f, 0f);
            }
            else
            {
                mSoundOffSprite.setColor(1f, 1f, 1f, 1f);
                mSoundOnSprite.setColor(0f, 0f, 0f, 0f);
            }
        }

        // Positions are set from the left screen edge on every call, so the panel follows it if
        // the edge moves.
        mBackSprite.setX(GhastlyGreyMatterApplication.getScreenEdgeLeft());

        mSprite.setX(X_OFFSET + GhastlyGreyMatterApplication.getScreenEdgeLeft());
        mSoundOnSprite.setX(GhastlyGreyMatterApplication.getScreenEdgeLeft() + X_OFFSET + ON_X_OFFSET);
        mSoundOffSprite.setX(GhastlyGreyMatterApplication.getScreenEdgeLeft() + X_OFFSET + OFF_X_OFFSET);
        mSoundOnSprite.setY(ON_Y_OFFSET);
        mSoundOffSprite.setY(OFF_Y_OFFSET);

        // Each call to updateGraphics and each call to draw advances the backing animation by one
        // step.
        mBackSprite.setRegion(mBackAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    public boolean isVisible()
    {
        return mVisible;
    }

    public void updateLogic()
    {
        mSelected = Option.EMPTY;
    }

    public void updateInput(TouchInput touchInput)
    {
        if (touchInput.isTouchPressed())
        {
            // Converts the touch to panel coordinates; for example, with the left edge at 40, a
            // touch at x 140 becomes 100.
            final float x = touchInput.getFirstX() - GhastlyGreyMatterApplication.getScreenEdgeLeft();
            final float y = touchInput.getFirstY();

            selectOption(x, y);
        }
    }

    public void draw(SpriteBatch spriteBatch)
    {
        // Same refresh as updateGraphics, so draw also shows the correct sound sprite on its own.
        if (mVisible)
        {
            mSoundOn = !AudioPlay.getMuteSounds();
            if (mSoundOn)
            {
                mSoundOnSprite.setColor(1f, 1f, 1f, 1f);
                mSoundOffSprite.setColor(0f, 0f, 0f, 0f);
            }
            else
            {
                mSoundOffSprite.setColor(1f, 1f, 1f, 1f);
                mSoundOnSprite.setColor(0f, 0f, 0f, 0f);
            }
        }
        if(mBackSprite.getColor().a > 0f) //to avoid obliterating screen when drawn
        {
            spriteBatch.setBlendFunction(GL20.GL_ZERO, GL20.GL_SRC_COLOR);//colour background multiplies
            mBackSprite.draw(spriteBatch);
            spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA); //restores the usual alpha blending
        }
        mSprite.draw(spriteBatch);
        mSoundOnSprite.draw(spriteBatch);
        mSoundOffSprite.draw(spriteBatch);
        mBackSprite.setRegion(mBackAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();

    }

    /**
     * Checks the boxes in the order leaderboard, achievements, sound and keeps the first hit. For
     * example, (100, 600) lies within x 27 to 312 and y 560 to 675, giving LEADERBOARD. (100, 300)
     * misses the first two boxes and falls in the sound box's y range of 264 to 335.
     */
    public void selectOption(float x, float y)
    {
        mSelected = Option.EMPTY;

        if (compareCoords(x, y, mLeaderboardBox))
        {
            mSelected = Option.LEADERBOARD;
        }
        else if (compareCoords(x, y, mAchievementsBox))
        {
            mSelected = Option.ACHIEVEMENTS;
        }
        else if (compareCoords(x, y, mSoundBox))
        {
            mSelected = Option.SOUNDS;
        }
    }

	public Sprite getBackingSprite()
	{
		return mBackSprite;
	}


    //
    // Private methods.
    //

    private boolean compareCoords(float x, float y, HitBox box)
    {
        // Edges count as inside, so a point exactly on x + width still matches.
        return !((x < box.x) || (x > (box.x + box.width)) || (y < box.y) || (y > (box.y + box.height)));
    }


    //
    // Inner classes.
    //

    class HitBox
    {
        public final float x;
        public final float y;
        public final float width;
        public final float height;

        HitBox(float x, float y, float width, float height)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public enum Option
    {
        LEADERBOARD,
        ACHIEVEMENTS,
        SOUNDS,

        EMPTY,
    }
}
