/*
 * Tracks a bonus total clamped to 0..4000, drawn as a bar whose frame follows the fill fraction,
 * with an icon that switches to a glowing animation when the bar is full. addBonus changes the
 * total and starts a one-shot feedback animation, updateGraphics places the sprites from the left
 * screen edge and advances the shared StateTime, and updateTouch turns a tap on the icon into a
 * toggle once the bar is full.
 */
package com.talsadex.gui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.sprites.StateTime;
import com.talsadex.userinput.TouchGesture;
import com.talsadex.userinput.TouchInput;

public class BonusBar {

	private static final int MAX_BONUS = 4000;

	private static final String REGION_BAR_NAME = "bonusbar";
	private static final String REGION_BONUS_ICON_NAME = "bonus_icon";
	private static final String REGION_BONUS_GLOW_ICON_NAME = "bonusiconfull";
	private static final String REGION_FEEDBACK = "smashanimation";

	private static final float BUTTON_DIAMATER = 51;
	private static final float BUTTON_RADIUS = BUTTON_DIAMATER / 2;
	private static final float FINGER_RADIUS = 10;

	private int mBonus = 0;
	/**
	 * These start as offsets; the constructor adds the screen middle and world height, and
	 * updateGraphics adds the left screen edge each frame.
	 */
	private float mBarX = 15, mBarY = -20;
	private float mButtonX = -10, mButtonY = 20;
	private boolean mBonusToggled = false;
	private boolean mBarFilled = false;

	// Animation timer
	private final StateTime mStateTime = new StateTime();

	// Sprites
	private final int mMaxBonus;
	private final Sprite mBonusBarSprite;
	private final Array <TextureAtlas.AtlasRegion> mRegions;

	// Icon sprites.
	private final Sprite mBonusIconSprite;
	private final Sprite mBonusIconFullSprite;
	private final Animation mBonusIconAnimation, mBonusIconFullAnimation;

	private final Sprite mBonusFeedback;
	private final Animation mBonusFeedbackAnimation;

	public BonusBar () {

		mMaxBonus = MAX_BONUS;
		mBonusBarSprite = AssetHold.getAtlas ().createSprite ( REGION_BAR_NAME );
		mRegions = AssetHold.getAtlas ().findRegions ( REGION_BAR_NAME );

		mBonusIconSprite = AssetHold.getAtlas ().createSprite ( REGION_BONUS_ICON_NAME );
		mBonusIconFullSprite = AssetHold.getAtlas ().createSprite ( REGION_BONUS_GLOW_ICON_NAME );
		mBonusIconFullSprite.setColor ( 0, 0, 0, 0 );

		mBonusIconAnimation = new Animation (
			CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions( REGION_BONUS_ICON_NAME ), Animation.LOOP
		);
		mBonusIconFullAnimation = new Animation (
			1/12f, AssetHold.getAtlas().findRegions( REGION_BONUS_GLOW_ICON_NAME ), Animation.LOOP_PINGPONG
		);

		// The bar's left edge is 15 right of the screen middle, and its top sits 20 below the
		// world's top edge.
		mBarX += GhastlyGreyMatterApplication.getScreenMiddle ();
		mBarY += SpriteDraw.getWorldHeight () - mBonusBarSprite.getHeight ();
		// The button is centred on the bar's right end, shifted 10 left, and sits below the bar by
		// its own height less 20.
		mButtonX += mBarX + mBonusBarSprite.getWidth () -
				mBonusIconSprite.getWidth () / 2;
		mButtonY += mBarY - mBonusIconSprite.getHeight ();

		mBonusFeedback = AssetHold.getAtlas ().createSprite ( REGION_FEEDBACK );
		mBonusFeedback.setColor ( 0, 0, 0, 0 );
		mBonusFeedbackAnimation =
			new Animation ( CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions( REGION_FEEDBACK ) );
		// The StateTime stays disabled until addBonus gets a positive amount, which starts the
		// feedback animation.
		mStateTime.disable ();
	}

	public void updateGraphics () {

		mBonusFeedback.setRegion ( mBonusFeedbackAnimation.getKeyFrame (
				mStateTime.getStateTime ()
			) );
		mBonusFeedback.setPosition ( GhastlyGreyMatterApplication.getScreenEdgeLeft () +
				mButtonX - 39.5f,
			mButtonY - 32 );

		mBonusBarSprite.setPosition (
			GhastlyGreyMatterApplication.getScreenEdgeLeft () + mBarX,
			mBarY
			);
		mBonusIconSprite.setPosition (
			GhastlyGreyMatterApplication.getScreenEdgeLeft () + mButtonX,
			mButtonY
			);
		mBonusIconSprite.setRegion ( mBonusIconAnimation.getKeyFrame(
				mStateTime.getStateTime ()
			) );

		mBonusIconFullSprite.setPosition (
				GhastlyGreyMatterApplication.getScreenEdgeLeft () + mButtonX - 26,
				mButtonY - ( BUTTON_RADIUS + 11 / 2 )
		);
		mBonusIconFullSprite.setRegion ( mBonusIconFullAnimation.getKeyFrame(
				mStateTime.getStateTime ()
			) );

		mStateTime.iterateAnimation ();
	}

	/**
	 * The bar frame and icon sprites keep their look until addBonus runs again.
	 */
	public void reset () {
		mBonus = 0;
		mBonusToggled = false;
	}

	public boolean isBonusToggled () {
		return mBonusToggled;
	}

	public boolean isBarFilled () {
		return mBarFilled;
	}

	// How much bonus to add each time.
	public void addBonus ( int deltaBonus ) {
		if ( deltaBonus > 0 && ! mStateTime.isEnabled() ) {
			mStateTime.reset ();
			mStateTime.enable ();
			mBonusFeedback.setColor ( 1, 1, 1, 1 );
		}

		// Completion is only checked here, so the feedback stays visible until a later addBonus
		// call, even one with zero, finds it done.
		if ( mBonusFeedbackAnimation.isAnimationFinished(
				mStateTime.getStateTime ()
		) && mStateTime.isEnabled () ) {
			mBonusFeedback.setColor ( 0, 0, 0, 0 );
			mStateTime.disable ();
		}

		mBonus += deltaBonus;
		// Clamping keeps the total in range so the frame index below stays within mRegions.
		if ( mBonus < 0 ) {
			mBonus = 0;
		}
		if ( mBonus > mMaxBonus ) {
			mBonus = mMaxBonus;
		}
		// With 11 regions, a total of 1000 gives 0.25, times 10 is 2.5, which MathUtils.round
		// makes frame 3; 4000 gives frame 10.
		float percentage = mBonus / (float) mMaxBonus;
		// Scale to the range of region indices.
		percentage *= mRegions.size - 1;

		// Round to a whole integer which will then move to the desired index.
		int frame = MathUtils.round ( percentage );
		mBonusBarSprite.setRegion ( mRegions.get ( frame ) );

		// Set the alpha desired.
		if ( mBonus == mMaxBonus ) {
			// Only an exactly full bar shows the glowing icon; any lower total swaps back to the
			// plain one.
			mBonusIconFullSprite.setColor ( 1, 1, 1, 1 );
			mBonusIconSprite.setColor ( 0, 0, 0, 0 );
			mBarFilled = true;
		} else {
			mBonusIconFullSprite.setColor(0, 0, 0, 0);
			mBonusIconSprite.setColor(1, 1, 1, 1);
			mBarFilled = false;
		}
	}

	// Only the first touch is checked.
	public void updateTouch ( TouchInput touchInput, TouchGesture touchGesture ) {

		// Detection for bonus bar touch.
		// Compares the position of the finger with the centre of the bonus icon.
		if ( touchInput.isTouchPressed () ) {
			// The touch is measured from the icon's centre, and a hit counts within the button
			// radius plus the finger radius, 35.5 units.
			float x = touchInput.getFirstX() -
				( mBonusIconSprite.getX() + ( mBonusIconSprite.getWidth() / 2 ) );
			float y = touchInput.getFirstY() -
				( mBonusIconSprite.getY() + ( mBonusIconSprite.getHeight() / 2 ) );
			// Pythagoras, compared squared to avoid the square root.
			float radius = BUTTON_RADIUS + FINGER_RADIUS;
			if ( ( x*x + y*y ) < ( radius*radius ) ) {
				// Start toggling when the bar is filled.
				if ( mBonus >=mMaxBonus ) {
					// A tap while full also marks the bonus as toggled, which stays set until
					// reset.
					touchGesture.setBonusBarToggle ( );
					mBonusToggled = true;
				}
				touchGesture.setBonusBarToggle();
			}
		}
	}
}
