/*
 * Drives three looping tutorial sprites: a tap prompt, plus text sprites shown after switching to
 * fist or to hand. Each frame, updateGraphics advances the tap animation and both text timers, and
 * shows the tap prompt only while TutorialHold reports tutorial number 3; updateLogic re-centres
 * the prompt horizontally. Callers arm the text with setPlayOnce (fist) or setRunOnce (hand).
 * After that, each display call restarts its timer once, shows the text at full size while the
 * timer reads below 1, and then shrinks it by 0.02 per call down to zero. resetTutorial restores
 * timers, scales and flags, and hides both text sprites again.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;

public class TutorialStateChange
{
    private final String TUTORIAL_TAP = "tutorialtap";
    private final String TUTORIAL_SWICTHEDTOFIST = "tutorialtextfist";
    private final String TUTORIAL_SWICTHEDTOHAND = "tutorialtexthand";

    /**
     * Frame duration shared by all three looping animations; for example, a state time of 0.5
     * gives 0.5 / (1/12) = 6, so frame index 6 is shown, wrapped by the number of frames.
     */
    private final float TUTORIAL_TIME  = 1/12f;

    private float width;
    private float height;
    private float xPosition;
    private float yPosition;

    private final StateTime mStateTime;
    private final StateTime mFistTime;
    private final StateTime mHandTime;

    private Sprite mStateChangeTutorial;
    private Sprite mFist;
    private Sprite mHand;

    private float mScale;
    private float mHandScale;

    /**
     * mRunOnce gates the hand text and mPlayOnce gates the fist text; both stay true until
     * resetTutorial.
     */
    private boolean mRunOnce;
    private boolean mPlayOnce;
    /**
     * Reset flags make each display method restart its timer only on the first call after arming,
     * so the full-size phase starts from zero.
     */
    private boolean mResetFist;
    private boolean mResetHand;

    private Animation mAnimation;
    private Animation mFistAnimation;
    private Animation mHandAnimation;

    public TutorialStateChange()
    {
        width = SpriteDraw.getWorldWidth();
        height = SpriteDraw.getWorldHeight();
        xPosition = 0;
        // The tap prompt sits one third of the way up the world; its x is recomputed by
        // updateLogic.
        yPosition = height/3;

        mStateTime = new StateTime();
        mFistTime = new StateTime();
        mHandTime = new StateTime();

        mScale = 1f;
        mHandScale = 1f;

        mRunOnce = false;
        mPlayOnce = false;
        mResetFist = true;
        mResetHand = true;

        mStateChangeTutorial = AssetHold.getAtlas().createSprite(TUTORIAL_TAP);
        mFist = AssetHold.getAtlas().createSprite(TUTORIAL_SWICTHEDTOFIST);
        mHand = AssetHold.getAtlas().createSprite(TUTORIAL_SWICTHEDTOHAND);

        // Text sprites start fully transparent, so they stay invisible until a display method
        // turns them opaque white.
        mHand.setColor(0,0,0,0);
        mFist.setColor(0,0,0,0);

        mAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_TAP));
        mAnimation.setPlayMode(Animation.LOOP);

        mFistAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_SWICTHEDTOFIST));
        mFistAnimation.setPlayMode(Animation.LOOP);

        mHandAnimation = new Animation(TUTORIAL_TIME, AssetHold.getAtlas().findRegions(TUTORIAL_SWICTHEDTOHAND));
        mHandAnimation.setPlayMode(Animation.LOOP);

        mStateChangeTutorial.setScale(2.0f);
    }

    public void displaySwitchedToFist()
    {
        if(mPlayOnce)
        {
            float screenMiddle = GhastlyGreyMatterApplication.getScreenMiddle() - mHand.getWidth() / 2.0f;

            // Centres the fist text at the screen middle minus half a hand width, then adds a full
            // hand width, so its left edge lands at middle + w/2.
            float xPos = screenMiddle + mHand.getWidth();
            float yPos = SpriteDraw.getWorldHeight() / 3.0f;

            if (mResetFist)
            {
                mFistTime.reset();
                mResetFist = false;
            }

            // Below 1 on the timer the text holds at mScale; after that, each call subtracts 0.02,
            // so a scale of 1.0 reaches 0 after 50 calls and is then clamped.
            if (mFistTime.getStateTime() < 1f)
            {
                mFist.setScale(mScale);
                mFist.setPosition(xPos, yPos);
                mFist.setColor(1f, 1f, 1f, 1f);
            } else
            {
                mFist.setPosition(xPos, yPos);
                mScale -= 0.02f;

                if (mScale < 0)
                {
                    mScale = 0;
                }

                mFist.setScale(mScale);
            }

            // Only the frame is chosen here; mFistTime is advanced in updateGraphics.
            animateFistText();
        }
    }

    public void displaySwitchedToHand()
    {
        if(mRunOnce)
        {
            float screenMiddle = GhastlyGreyMatterApplication.getScreenMiddle() - mHand.getWidth() / 2.0f;

            // Mirror of the fist placement: middle - w/2 - w puts the hand text's left edge at
            // middle - 1.5w.
            float xPos = screenMiddle - mHand.getWidth();
            float yPos = SpriteDraw.getWorldHeight() / 3.0f;

            if (mResetHand)
            {
                mHandTime.reset();
                mResetHand = false;
            }

            if (mHandTime.getStateTime() < 1f)
            {
                mHand.setScale(mHandScale);
                mHand.setColor(1f, 1f, 1f, 1f);
                mHand.setPosition(xPos, yPos);
            } else
            {
                mHand.setPosition(xPos, yPos);
                mHandScale -= 0.02f;

                if (mHandScale < 0)
                {
                    mHandScale = 0;
                }

                mHand.setScale(mHandScale);
            }

            animateHandText();
        }
    }

    public void animateTutorial()
    {
        // The frame is sampled before the timer advances, so the current call shows the time
        // reached on the previous call.
        mStateChangeTutorial.setRegion(mAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    public void animateFistText()
    {
        mFist.setRegion(mFistAnimation.getKeyFrame(mFistTime.getStateTime()));
    }

    public void animateHandText()
    {
        mHand.setRegion(mHandAnimation.getKeyFrame(mHandTime.getStateTime()));
    }

    public void updateGraphics()
    {
        //TUTORIAL
        animateTutorial();
        mStateChangeTutorial.setPosition(xPosition, yPosition);
        // Alpha 0 hides the tap prompt for every tutorial step except 3.
        if(TutorialHold.getTutorialNumber() != 3)
        {
            mStateChangeTutorial.setColor(0,0,0,0);
        }
        else
            mStateChangeTutorial.setColor(1,1,1,1);

      //increment animation
        mFistTime.iterateAnimation();
        mHandTime.iterateAnimation();
    }

    public void updateLogic()
    {
        // Uses the unscaled sprite width to centre the prompt on the screen middle.
        xPosition = GhastlyGreyMatterApplication.getScreenMiddle() - mStateChangeTutorial.getWidth()/2;
    }

    public void removeTutorial()
    {
        mStateChangeTutorial.setColor(0,0,0,0);
    }

    public boolean getRunOnce()
    {
        return  mRunOnce;
    }

    public void setRunOnce()
    {
        mRunOnce = true;
    }

    public boolean getPlayOnce()
    {
        return  mPlayOnce;
    }

    public void setPlayOnce()
    {
        mPlayOnce = true;
    }

    public void resetTutorial()
    {
        mStateTime.reset();
        mFistTime.reset();
        mHandTime.reset();

        // Only the stored scales are restored; the sprites receive them on the next display call.
        mScale = 1f;
        mHandScale = 1f;

        mRunOnce = false;
        mPlayOnce = false;
        mResetFist = true;
        mResetHand = true;

        mHand.setColor(0, 0, 0, 0);
        mFist.setColor(0,0,0,0);
    }
}
