/*
 * Shows a "get ready" animation and then a three-two-one countdown, centred on screen. They play
 * while the camera's left edge is between the middle of the bridge's silent stretch and one world
 * width past its end. initialise must run first: it builds both sprites hidden and leaves the
 * timer disabled. updateGraphics is then called each frame, and one shared StateTime drives both
 * animations, restarting once when "get ready" finishes so the countdown plays from its first
 * frame.
 */
package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;

public class GetReady {

    private static final String GET_READY_ANIMATION = "getready";
    private static final String COUNTDOWN_ANIMATION = "threetwoone";
    /**
     * Seconds per key frame, as passed to Animation: the first value is for the countdown, the
     * second for "get ready".
     */
    private float ANIMATION_TIME = 0.083333336f;
    private float GETREADY_TIME = 0.125f;

    private Sprite getReady;
    private Sprite countdown;
    private StateTime mStateTime;
    private Animation mGetReadyAnimation;
    private Animation mCountdown;

    private float bridgeEnd;
    private float bridgeStart;
    private float animationEndPoint;
    private float bridgeMiddle;


    private float mScale = 2f;
    private float yPosition = SpriteDraw.getWorldHeight() / 2;

    private boolean allowReset;

    public GetReady() {
        getReady = null;
        countdown = null;
        mStateTime = new StateTime();
        bridgeEnd = BackgroundPositions.getBridgeSilenceEnd();
        bridgeStart = BackgroundPositions.getBridgeSilenceStart();
        animationEndPoint = BackgroundPositions.getBridgeSilenceEnd() + SpriteDraw.getWorldWidth();
        // Midpoint of the silent stretch: a start of 1000 and an end of 2000 give 1500.
        bridgeMiddle = bridgeEnd - (bridgeEnd - bridgeStart) / 2;

        allowReset = true;
    }

    public void initialise() {

        getReady = AssetHold.getAtlas().createSprite(GET_READY_ANIMATION);
        getReady.setScale(mScale);
        // Zero alpha keeps the sprite invisible until updateGraphics colours it.
        getReady.setColor(0,0,0,0);

        countdown = AssetHold.getAtlas().createSprite(COUNTDOWN_ANIMATION);
        countdown.setScale(mScale);
        countdown.setColor(0,0,0,0);

        mGetReadyAnimation = new Animation(GETREADY_TIME, AssetHold.getAtlas().findRegions(GET_READY_ANIMATION));
        mCountdown = new Animation(ANIMATION_TIME, AssetHold.getAtlas().findRegions(COUNTDOWN_ANIMATION));

        mStateTime.disable();
    }

    public void updateGraphics() {

        float screenLeft = GhastlyGreyMatterApplication.getScreenEdgeLeft();
        float screenMiddle = GhastlyGreyMatterApplication.getScreenMiddle();

        // Both sprites are re-centred on the screen middle on every call, inside the window or
        // not, so they follow the scrolling camera.
        float xPosition = screenMiddle - getReady.getWidth() / 2;
        float xPos = screenMiddle - countdown.getWidth() / 2;

        getReady.setPosition(xPosition, yPosition);
        countdown.setPosition(xPos, yPosition);

        // Check if get ready needs to be drawn
        if (screenLeft > bridgeMiddle && screenLeft < animationEndPoint) {

            // A disabled timer marks the first frame inside the window; initialise and reset leave
            // it disabled, so the sequence starts once until reset is called.
            if (!mStateTime.isEnabled()) {
                getReady.setColor(1,1,1,1);
                mStateTime.reset();
                mStateTime.enable();
            }
            if (mGetReadyAnimation.isAnimationFinished(mStateTime.getStateTime())) {

                // Restarting only once gives the countdown a clock that starts at zero; after that
                // the timer keeps running so mCountdown can reach its end.
                if (allowReset) {
                    mStateTime.reset();
                    allowReset = false;
                }

                // Animate countdown
                getReady.setColor(0,0,0,0);
                countdown.setColor(1,1,1,1);
            }
            // Check if the animation has been drawn already
            if (mCountdown.isAnimationFinished(mStateTime.getStateTime())) {
                // Don't draw it
                countdown.setColor(0,0,0,0);
            }
        }

        // Both calls advance the same StateTime, which steps at most once per 1/24 s of wall time,
        // so the second call in a frame leaves it where the first one put it.
        animateGetReady();
        animateCountdown();
    }

    public void animateGetReady() {
        // The key frame is read before the timer steps, so each call shows the time reached on the
        // previous step.
        getReady.setRegion(mGetReadyAnimation.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    public void animateCountdown() {
        countdown.setRegion(mCountdown.getKeyFrame(mStateTime.getStateTime()));
        mStateTime.iterateAnimation();
    }

    /**
     * Hides "get ready", re-arms the one-time timer restart and disables the timer, as initialise
     * leaves it. The countdown colour is left as it is.
     */
    public void reset() {
        getReady.setColor(0,0,0,0);
        mStateTime.reset();
        mStateTime.disable();
        allowReset = true;
    }
}
