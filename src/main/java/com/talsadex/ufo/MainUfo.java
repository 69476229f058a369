/*
 * Runs the player's saucer: a kinematic Box2D body supplies its horizontal position, while the
 * sprite bobs up and down between two bounds and a claw and rope hang from an anchor just beside
 * its centre. InitialiseUfo must run before reset, touch handling or either update, because it
 * creates the sprites, body, claw and rope they all use. Each frame, updateTouch records the touch
 * point, updateLogic drives the claw, rope, shield, damage flash and abduction beam and checks
 * health, and updateGraphics places the sprites and advances the two animation clocks. Once health
 * reaches zero the object switches to a scripted death sequence keyed to death-animation frame
 * indexes, and isDead turns true when the final slide stops.
 */
package com.talsadex.ufo;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.talsadex.achievements.ACTakeDamage;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsCollisionLayers;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.sprites.StateTime;
import com.talsadex.userinput.TouchGesture;
import com.talsadex.userinput.TouchInput;

public class MainUfo {

	private MainClaw mClaw = null;
	private Sprite mUfoSprite = null;
	private Animation mUfoAnimation = null;
	private Sprite mUfoShieldSprite = null;
	private Animation mUfoShieldAnimation = null;
	private Sprite mAbductionBeam = null;
	private Animation mAbductionBeamAnimation = null;
	private Sprite mDamageSprite = null;
	private Animation mDamageAnimation = null;
	private Animation mBonusAnimation;

	private final ACTakeDamage mACTakeDamage = new ACTakeDamage();

	/**
	 * Horizontal offset from the UFO centre to the claw anchor, applied in updateLogic and reset.
	 */
	private static final float ANCHOR_X_OFFSET = 10;

	/**
	 * The shield grows by SHIELD_SCALE_RATE per checkShield call until it reaches this cap, so it
	 * takes about 29 calls to open fully from zero.
	 */
	private final static float MAX_SHIELD_SCALE = 1.125f;
	private final static float SHIELD_SCALE_RATE = 0.04f;

	// UFO positions
	private float mX;
	/**
	 * Only Y is owned here (bobbing and the death fall); X is read back from the physics body
	 * while alive.
	 */
	private float mY;
	private float mStartX;
	private float mStartY;
	private float mWidth;
	private float mHeight;

	// UFO hover animation
	private float mHighestPoint;
	/**
	 * Set in InitialiseUfo to the start Y plus and minus UFO_RANGE, giving a 10-unit bobbing band.
	 */
	private float mLowestPoint;
	private float mAnchorHeight;

	/**
	 * Starts true, and setStopCamera is the only thing that changes it (to false); reset does not
	 * restore it.
	 */
	private boolean stopCamera = true;
	private boolean mDying = false;
	private boolean mDead = false;

	// UFO collision params
	private static final float UFO_DENSITY = 0.3f;
	private static final float UFO_FRICTION = 0.3f;

	private static final float CLAW_WIDTH = 125;
	private static final float CLAW_HEIGHT = 125;
	// anchor to the end of the rope (claw position) offset off UFO centre
	private float mAnchorX;

	private static final float UFO_RANGE = 5;
	private static final float TOTAL_HEALTH = 100;
	/**
	 * The constructor and reset both start at half, 50; addHealth caps it at TOTAL_HEALTH.
	 */
	private float mHealth = TOTAL_HEALTH;

	/**
	 * One-frame hit flag: applyDamage sets it, and the next updateLogic shows the ricochet sprite
	 * and clears it.
	 */
	private boolean mDamage;

	/**
	 * The main clock drives the UFO, shield, damage, bonus and death animations; the beam has its
	 * own clock so it can restart and switch off on its own.
	 */
	private final StateTime mStateTimeMain = new StateTime();
	private final StateTime mStateTimeAbductionBeam = new StateTime();

	/**
	 * toggleYDirection flips between these by negation, so they must stay opposite in sign.
	 */
	private static final int DIRECTION_UP = -1;
	private static final int DIRECTION_DOWN = 1;

	private static final float UFO_VERTICAL_SPEED = 0.1f;
	private int mYDirection = DIRECTION_DOWN;
	/**
	 * Running total of bob steps since reset; updateVerticalBobbing adds the whole total to the
	 * claw sprite's Y each frame.
	 */
	private float mClawBobYOffset = 0.f;
	private float mTouchX, mTouchY;

	private static final float DEATH_POS_OFFSET_X = -64;
	private static final float DEATH_POS_OFFSET_Y = -52;

	private boolean mDeathSlide = false;
	private float mDeathSlideOffset = 0.0f;
	/**
	 * Captured once at construction from the horizontal speed, so reset restores the same value.
	 */
	private final float mStartDeathSlideVelocity = GhastlyGreyMatterApplication.getHorizontalSpeed();
	private float mDeathSlideVelocity = mStartDeathSlideVelocity;
	/**
	 * Keeps the frame-39 sprite jump from being applied again on later updates that land on the
	 * same frame.
	 */
	private boolean mDeathAnimationOffsetRunOnce = true;
	private float mDeathSpriteOffsetX = 0.0f;
	private float mDeathSpriteOffsetY = 0.0f;
	/**
	 * Grows by the horizontal speed each update once sliding, and getX adds it to the position.
	 */
	private float mDeathCameraX = 0.0f;
	private float mDeathAlpha = 1.0f;
	private Sprite mDeathSprite;
	private Animation mDeathAnimation;

	private long mShieldStartTime;
	/**
	 * Measured with wall-clock time from System.currentTimeMillis, not animation time.
	 */
	private final static long SHIELD_TIME_ACTIVE_MS = 5 * 1000;
	private boolean mShieldActive = false;
	private float mShieldScale = 0.0f;

	private Body mPhysicsBody;
	private UfoRope mRope;

	/**
	 * Health starts at half, and the anchor starts at the bare start X; the offset anchor is set
	 * by reset and updateLogic.
	 */
	public MainUfo(final float startX, final float startY) {
		mStartX = startX;
		mStartY = startY;
		mX = startX;
		mY = startY;
		mHealth = TOTAL_HEALTH / 2;

		mAnchorX = mX;
	}

	/**
	 * Needs InitialiseUfo to have run, since it touches the sprites, body, claw and rope; the
	 * shield, death and beam sprites are hidden with zero alpha.
	 */
	public void reset() {
		mX = mStartX;
		mAnchorX = mX + ANCHOR_X_OFFSET;
		mY = mStartY;
		mYDirection = DIRECTION_DOWN;
		mHealth = TOTAL_HEALTH / 2;
		mClawBobYOffset = 0.0f;

		mUfoSprite.setPosition(mX, mY);
		mPhysicsBody.setTransform(mX * PhysicsSimulation.WORLD_TO_PHYSICS, mY * PhysicsSimulation.WORLD_TO_PHYSICS, 0.0f);
		mUfoSprite.setColor(1.f, 1.f, 1.f, 1.f);
		mUfoShieldSprite.setColor(0.f, 0.f, 0.f, 0.0f);
		mDeathSprite.setColor(0.f, 0.0f, 0.f, 0.f);
		mAbductionBeam.setColor(0.0f, 0.0f, 0.0f, 0.0f);

		mDying = false;
		mDead = false;
		mDeathSlide = false;
		mDeathAnimationOffsetRunOnce = true;
		mDeathSlideVelocity = mStartDeathSlideVelocity;
		mDeathSlideOffset = 0.0f;
		mDeathSpriteOffsetX = 0.0f;
		mDeathSpriteOffsetY = 0.0f;
		mDeathCameraX = 0.0f;
		mDeathAlpha = 1.0f;
		mShieldScale = 0.0f;
		mShieldActive = false;

		mClaw.reset();
		mRope.reset();
	}

	public MainClaw getClaw() {
		return mClaw;
	}

	/**
	 * Hides the UFO and shows the bonus sprite, restarting the main clock so the bonus plays from
	 * its first frame; updateGraphics swaps them back when it finishes.
	 */
	public void doBonusAnimation() {
		mBonusSprite.setColor(1.f, 1.f, 1.f, 1.f);
		mUfoSprite.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		mStateTimeMain.reset();
	}

	/**
	 * Order matters: the sprite must exist before the body, which is sized from it, and the claw
	 * is placed from mAnchorX and mAnchorHeight worked out here.
	 */
	public void InitialiseUfo(PhysicsSimulation physicsSim) {

		mRope = new UfoRope();

		mUfoSprite = AssetHold.getAtlas().createSprite("ggm");
		mUfoAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("ggm"));
		mUfoAnimation.setPlayMode(Animation.LOOP);
		mWidth = mUfoSprite.getWidth();
		mHeight = mUfoSprite.getHeight();
		// The body's box is sized from the sprite, so it is built once the size is known.
		createPhysicsBody(physicsSim.getWorld());

		mDeathSprite = AssetHold.getAtlas().createSprite("ggm_death");
		mDeathSprite.setColor(0.f, 0.f, 0.f, 0.f);
		mDeathAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("ggm_death"));

		mHighestPoint = mY + UFO_RANGE;
		mLowestPoint = mY - UFO_RANGE;
		// Claw anchor height is the sprite's bottom edge, half the height below the centre.
		mAnchorHeight = mY - (mHeight / 2);

		// initialise claw
		mClaw = new MainClaw(mAnchorX, mAnchorHeight, CLAW_WIDTH, CLAW_HEIGHT);
		mClaw.initialiseClaw(physicsSim.getWorld());

		mBonusSprite = AssetHold.getAtlas().createSprite("ggm_smartbomb");
		mBonusSprite.setColor(0.f, 0.f, 0.f, 0);
		mBonusAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("ggm_smartbomb"));

		mDamageSprite = AssetHold.getAtlas().createSprite("ricochet");
		mDamageAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("ricochet"));
		mDamageAnimation.setPlayMode(Animation.LOOP);

		mAbductionBeam = AssetHold.getAtlas().createSprite("glow");
		mAbductionBeamAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("glow"));
		mAbductionBeamAnimation.setPlayMode(Animation.LOOP);
		// The beam clock stays off until the claw grabs something in updateLogic.
		mStateTimeAbductionBeam.disable();

		mUfoShieldSprite = AssetHold.getAtlas().createSprite("ggmshield");
		mUfoShieldSprite.setColor(0, 0, 0, 0);
		mUfoShieldAnimation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions("ggmshield"));
		mUfoShieldAnimation.setPlayMode(Animation.LOOP);

		mUfoSprite.setPosition(mX, mY);

	}

	public Body getPhysicsBody() {
		return mPhysicsBody;
	}

	public void shutdown() {
	}

	public boolean getStopCamera() {
		return stopCamera;
	}

	public void setStopCamera() {
		stopCamera = false;
	}

	public void startMoving() {
		// The kinematic body keeps this velocity regardless of collisions, so the UFO moves at a
		// steady speed until stopMoving.
		final float physics_speed = PhysicsSimulation.convertSpeedWorldPhysics(GhastlyGreyMatterApplication.getHorizontalSpeed());
		mPhysicsBody.setLinearVelocity(physics_speed, 0);
	}

	public void stopMoving() {
		mPhysicsBody.setLinearVelocity(0, 0);
	}

	/**
	 * While alive, X comes from the body and each sprite is centred on (mX, mY); while dying only
	 * the death sprite is placed.
	 */
	public void updateGraphics() {
		if (!mDying) {
			// get x pos from physics
			mX = mPhysicsBody.getPosition().x * PhysicsSimulation.PHYSICS_TO_WORLD;

			mClaw.updateGraphics();
			// draw ufo
			doVerticalBobbing();

			// Sprite positions are bottom-left corners, so half the size is subtracted to centre
			// on the UFO.
			mUfoSprite.setPosition(mX - (mWidth / 2), mY - (mHeight / 2));
			mUfoSprite.setRegion(mUfoAnimation.getKeyFrame(mStateTimeMain.getStateTime()));

			mUfoShieldSprite.setPosition(mX - (mUfoShieldSprite.getWidth() / 2), mY - (mUfoShieldSprite.getHeight() / 2));
			mUfoShieldSprite.setRegion(mUfoShieldAnimation.getKeyFrame(mStateTimeMain.getStateTime()));

			mDamageSprite.setPosition(mX - (mDamageSprite.getWidth() / 2), mY - (mDamageSprite.getHeight() / 2));
			mDamageSprite.setRegion(mDamageAnimation.getKeyFrame(mStateTimeMain.getStateTime()));

			// The beam hangs below the centre: its top edge sits at mY.
			mAbductionBeam.setPosition(mX - (mAbductionBeam.getWidth() / 2), mY - (mAbductionBeam.getHeight()));
			mAbductionBeam.setRegion(mAbductionBeamAnimation.getKeyFrame(mStateTimeAbductionBeam.getStateTime()));

			// The bonus sprite is placed by fixed offsets from the UFO sprite's corner and shares
			// the main clock.
			mBonusSprite.setPosition(mX - (mWidth / 2) - 52, mY - (mHeight / 2) - 209);
			mBonusSprite.setRegion(mBonusAnimation.getKeyFrame(mStateTimeMain.getStateTime()));

			// Alpha above zero means doBonusAnimation started it; the bonus animation is not set
			// to loop, so it can finish, and the UFO sprite is then shown again.
			if (mBonusSprite.getColor().a > 0 && mBonusAnimation.isAnimationFinished(mStateTimeMain.getStateTime())) {
				mBonusSprite.setColor(0.f, 0.f, 0.f, 0.f);
				mUfoSprite.setColor(1.f, 1.f, 1.f, 1.f);
				mStateTimeMain.reset();
			}
		} else {
			// Includes the one-off frame-39 offsets; during the slide the accumulated slide offset
			// is added on top.
			mDeathSprite.setPosition(mX - (mWidth / 2) + DEATH_POS_OFFSET_X + mDeathSpriteOffsetX, mY - (mHeight / 2) + DEATH_POS_OFFSET_Y
					+ mDeathSpriteOffsetY);
			mDeathSprite.setRegion(mDeathAnimation.getKeyFrame(mStateTimeMain.getStateTime()));

			if (mDeathSlide) {
				mDeathSprite.translateX(mDeathSlideOffset);
			}
		}
		// iterate animations
		mStateTimeMain.iterateAnimation();
		mStateTimeAbductionBeam.iterateAnimation();
	}

	/**
	 * While alive it steers the claw and the effects; while dying it plays the death script,
	 * stepping once per call.
	 */
	public void updateLogic() {

		if (!mDying) {

			// Uses the X last read from the body in updateGraphics.
			mAnchorX = mX + ANCHOR_X_OFFSET;
			mClaw.gotoTouchPoint(mTouchX, mTouchY);
			mClaw.updateLogic(mAnchorX);

			// update rope drawing
			updateRope();

			// check if shield is active
			checkShield();

			if (mDamage) {
				mDamageSprite.setColor(1.f, 1.f, 1.f, 1.f);
			} else {
				mDamageSprite.setColor(1.f, 1.f, 1.f, 0.0f);
			}
			// Cleared after use, so the flash lasts only as long as hits keep arriving each
			// update.
			mDamage = false;

			// check if we should start to die!
			checkDying();

			// turn on the abudction beam (only when in crowds or cow!)
			if ((mClaw.getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS || mClaw.getClawState() == MainClaw.ClawState.CLAW_GRABBED_COW)
					&& !(mStateTimeAbductionBeam.isEnabled())) {
				// Only started when not already enabled, so holding a grab does not keep
				// restarting it.
				mStateTimeAbductionBeam.reset();
				mStateTimeAbductionBeam.enable();
				mAbductionBeam.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}

			// turn off the abduction beam after 2 loops
			if (mStateTimeAbductionBeam.getStateTime() >= mAbductionBeamAnimation.animationDuration * 2 && mStateTimeAbductionBeam.isEnabled()) {
				mStateTimeAbductionBeam.disable();
				mAbductionBeam.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			}

		} else {

			// fade rope and claw
			mDeathAlpha -= 0.02;
			if (mDeathAlpha < 0.0f)
				mDeathAlpha = 0.0f;

			mRope.setAlpha(mDeathAlpha);
			mClaw.getSprite().setColor(1.0f, 1.0f, 1.0f, mDeathAlpha);
			mAbductionBeam.setColor(0.0f, 0.0f, 0.0f, 0.0f);

			// Each death phase is chosen by the death animation's current frame index.
			int frame = mDeathAnimation.getKeyFrameIndex(mStateTimeMain.getStateTime());

			// keep moving forward constant speed
			if (frame >= 1 && frame < 34)
				mX += GhastlyGreyMatterApplication.getHorizontalSpeed();

			// fall till ground
			if (frame >= 19 && frame < 34 && mY > GhastlyGreyMatterApplication.getGroundHeight() + 90) {
				// Falls by (ground - start Y) / 58.33 per update, e.g. start 400 and ground 50
				// gives -6 per update, stopping within 90 units of the ground.
				float time = 58.333332f;
				float distance = GhastlyGreyMatterApplication.getGroundHeight() - mStartY;
				float velocity = distance / time;

				mY += velocity;
			} else if (frame == 39) {
				// drop to ground
				if (mDeathAnimationOffsetRunOnce) {
					// Frame 39 is tested before the 34-43 range, so on that frame the slide does
					// not advance.
					mDeathSpriteOffsetY += -74;
					mDeathSpriteOffsetX += 126;
					mDeathAnimationOffsetRunOnce = false;
				}
			} else if (frame >= 34 && frame <= 43) {
				// bounce away
				mDeathSlide = true;
				// The slide decays by 1% per update and snaps to zero at 1 or less, e.g. from 5 it
				// takes about 160 updates.
				mDeathSlideOffset += mDeathSlideVelocity;
				mDeathSlideVelocity *= 0.99f;
				if (mDeathSlideVelocity <= 1)
					mDeathSlideVelocity = 0;
			}

			// A zero slide speed marks the end of the death sequence.
			if (mDeathSlideVelocity == 0)
				mDead = true;

			// move camera relative to ufo
			if (mDeathSlide)
				mDeathCameraX += GhastlyGreyMatterApplication.getHorizontalSpeed();

		}
	}

	/**
	 * A press selects the claw when it lands on the claw or on the UFO body; a release always lets
	 * go.
	 */
	public void updateTouch(TouchInput touchInput, TouchGesture touchGesture) {
		if (!mDying) {
			mTouchX = touchInput.getFirstX();
			mTouchY = touchInput.getFirstY();
			if (mClaw.isTouched(mTouchX, mTouchY) || isTouched(mTouchX, mTouchY)) {
				if (touchInput.isTouchPressed()) {
					mClaw.touchSelect(mTouchX, mTouchY);
					// set claw touched to true
					touchGesture.setClawTouchedTrue();
				}
			}
			if (touchInput.isTouchReleased()) {
				mClaw.releaseTouch();
			}
		}
	}

	/**
	 * During the slide the camera offset is added, so the followed position keeps moving.
	 */
	public float getX() {
		if (!mDeathSlide) {
			return mX;
		} else {
			return mX + mDeathCameraX;
		}
	}

	public float getFinalDeathX() {
		// Resting X of the wreck: position plus slide distance plus one eighth of the death
		// sprite's width.
		return mX + mDeathSlideOffset + (mDeathSprite.getWidth() * (1.0f / 8.0f));
	}

	public float getY() {
		return mY;
	}

	/**
	 * Converts to physics units and tests only the first fixture, the box made in
	 * createPhysicsBody.
	 */
	public boolean isTouched(float touchX, float touchY) {
		float physics_touchX = touchX * PhysicsSimulation.WORLD_TO_PHYSICS;
		float physics_touchY = touchY * PhysicsSimulation.WORLD_TO_PHYSICS;
		return mPhysicsBody.getFixtureList().get(0).testPoint(physics_touchX, physics_touchY);
	}

	public boolean hasDroppedCar() {
		return mClaw.hasDroppedCar();
	}

	public float getHealth() {
		return mHealth;
	}

	public float getMaxHealth() {
		return TOTAL_HEALTH;
	}

	/**
	 * An active shield blocks the whole hit, including the achievement tally; a negative amount
	 * raises health with no flash and no cap.
	 */
	public void applyDamage(float amount) {
		if (!mShieldActive) {
			mHealth -= amount;

			if (amount > 0.f) {
				mDamage = true;
			}

			mACTakeDamage.addDamage(amount);
		}
	}

	public void addHealth(float amount) {
		mHealth += amount;
		// Caps health at TOTAL_HEALTH, e.g. 90 plus 20 gives 100.
		if (mHealth > TOTAL_HEALTH) {
			mHealth = TOTAL_HEALTH;
		}
	}

	public boolean isDead() {
		return mDead;
	}

	public boolean isDying() {
		return mDying;
	}

	private void updateRope() {
		// The rope runs from fixed offsets off the UFO sprite's centre to a point just left of the
		// claw.
		mRope.setStartEndPosition(mUfoSprite.getX() + (mUfoSprite.getWidth() / 2) - 10, mUfoSprite.getY() + (mUfoSprite.getHeight() / 2) - 55,
				mClaw.getX() - 19, mClaw.getY());
	}

	/**
	 * Moves the UFO one 0.1 step in the current direction, and moves the claw with it unless it is
	 * being dragged.
	 */
	private void updateVerticalBobbing() {
		if (mYDirection == DIRECTION_DOWN) {
			mClawBobYOffset -= UFO_VERTICAL_SPEED;
			mY -= UFO_VERTICAL_SPEED;
		} else if (mYDirection == DIRECTION_UP) {
			mClawBobYOffset += UFO_VERTICAL_SPEED;
			mY += UFO_VERTICAL_SPEED;
		}

		// bob the claw along with the ufo unless it is being dragged
		if (!mClaw.isPressed()) {
			float y = mClaw.getSprite().getY() + mClawBobYOffset;
			mClaw.getSprite().setY(y);
		}
	}

	private void toggleYDirection() {
		mYDirection = -mYDirection;
	}

	/**
	 * Bounds are checked before stepping, so Y can pass a bound by one step before turning.
	 */
	private void doVerticalBobbing() {
		if (mYDirection == DIRECTION_DOWN && mY <= mLowestPoint) {
			toggleYDirection();
		}

		if (mYDirection == DIRECTION_UP && mY >= mHighestPoint) {
			toggleYDirection();
		}

		// apply offset
		updateVerticalBobbing();
	}

	/**
	 * Kinematic, so it moves only by the velocity set on it and is not pushed by collisions.
	 */
	private void createPhysicsBody(World world) {
		// create player ship physics body
		BodyDef ufoBodyDef = new BodyDef();
		ufoBodyDef.type = BodyDef.BodyType.KinematicBody;
		ufoBodyDef.position.set(mX * PhysicsSimulation.WORLD_TO_PHYSICS, mY * PhysicsSimulation.WORLD_TO_PHYSICS);
		mPhysicsBody = world.createBody(ufoBodyDef);

		// create fixture and set attributes
		final PolygonShape collisionSquare = new PolygonShape();
		// Half-extents: the box is half the sprite's width and its full height.
		collisionSquare.setAsBox((mWidth / 4) * PhysicsSimulation.WORLD_TO_PHYSICS, (mHeight / 2) * PhysicsSimulation.WORLD_TO_PHYSICS);

		// set up the fixture and its collision filter
		final FixtureDef collisionPoly = new FixtureDef();
		collisionPoly.shape = collisionSquare;
		collisionPoly.density = UFO_DENSITY;
		collisionPoly.friction = UFO_FRICTION;
		collisionPoly.filter.categoryBits = PhysicsCollisionLayers.LAYER_UFO;
		// Collides only with critters.
		collisionPoly.filter.maskBits = PhysicsCollisionLayers.LAYER_CRITTER;
		mPhysicsBody.createFixture(collisionPoly);
		// Box2D copies the shape into the fixture, so the shape can be disposed at once.
		collisionSquare.dispose();
	}

	/**
	 * Called only while alive; it hides the UFO, bonus and damage sprites, shows the death sprite
	 * and restarts the main clock so the death animation starts at frame 0.
	 */
	private void checkDying() {
		if (mHealth <= 0f) {
			mDying = true;
			mDamageSprite.setColor(1.f, 1.f, 1.f, 0.0f);
			mClaw.releaseTouch();
			mDeathSprite.setColor(1.f, 1.f, 1.f, 1.f);
			mUfoSprite.setColor(0, 0, 0, 0);
			mBonusSprite.setColor(0, 0, 0, 0);
			mDeathSprite.setPosition(mX - (mWidth / 2) + DEATH_POS_OFFSET_X, mY - (mHeight / 2) + DEATH_POS_OFFSET_Y);
			mStateTimeMain.reset();
		}
	}

	/**
	 * Ignored while already active, so the timer is not extended.
	 */
	public void activateShield() {
		if (!mShieldActive) {
			mShieldActive = true;
			mShieldStartTime = System.currentTimeMillis();
			mShieldScale = 0.0f;
		}
	}

	/**
	 * While active the shield grows to the cap and stays shown until five seconds pass; afterwards
	 * it shrinks by the same rate and is hidden once the scale drops below zero.
	 */
	public void checkShield() {

		if (mShieldActive) {
			mUfoShieldSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (mShieldScale < MAX_SHIELD_SCALE) {
				mUfoShieldSprite.setScale(mShieldScale);
				mShieldScale += SHIELD_SCALE_RATE;

				if (mShieldScale > MAX_SHIELD_SCALE) {
					mShieldScale = MAX_SHIELD_SCALE;
				}
			}

			if (System.currentTimeMillis() - mShieldStartTime > SHIELD_TIME_ACTIVE_MS) {
				mShieldActive = false;
			}
		} else {
			if (mShieldScale > 0.0f) {
				mUfoShieldSprite.setScale(mShieldScale);
				mShieldScale -= SHIELD_SCALE_RATE;
			}
			if (mShieldScale < 0.0f) {
				mUfoShieldSprite.setColor(0, 0, 0, 0);
				mShieldScale = 0.0f;
			}
		}
	}

	/**
	 * Created in InitialiseUfo; doBonusAnimation and updateGraphics rely on that.
	 */
	private Sprite mBonusSprite;

}
