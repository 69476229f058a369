/*
 * A touch-driven grabbing claw backed by a kinematic Box2D sensor body. Call initialiseClaw with
 * the physics world before any update, because updateGraphics, updateLogic and the touch methods
 * all read the body. Each frame, updateLogic sets the anchor x, and the body then either follows
 * the touch through gotoTouchPoint or flies back to the anchor. Once the claw is back near the
 * anchor, a grab becomes an abduction. updateGraphics picks a sprite or animation frame from the
 * claw state and places it at the body. Grabs, crushes and car drops are reported through flags
 * that the caller polls.
 */
package com.talsadex.ufo;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.physics.PhysicsCollisionLayers;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.sprites.StateTime;

public class MainClaw {
	private static final float NEAR_TOUCH_BUFFER = 25.0f;
	
	private static final String REGION_CLAW_OPEN = "clawopen";
	private static final String REGION_CLAW_CARS = "clawcar";
	private static final String REGION_CLAW_CLOSED = "clawclosed";
	private static final String REGION_CLAW_CLOSING = "clawclosing";
	private static final String REGION_CLAW_WRECKING_BALL = "fist_blue";
	/**
	 * A speed in world units, converted to physics units whenever the body is sent toward a point.
	 */
	private static final float TOUCH_VELOCITY_SPEED = 5000f;
	/**
	 * Tolerance in world units, applied to each axis separately, when isRetracted compares the
	 * body with the anchor.
	 */
	private static final float NEAR_ANCHOR_POINT_EPSILON = 1.0f;
	
	private ClawState mClawState = ClawState.CLAW_OPEN;
	private Body mPhysicsBody = null;
	private float mX = 0, mY = 0;
	private long mPressedStart;
	/**
	 * One clock shared by every animation; it is restarted whenever the claw state or the drawn
	 * animation changes.
	 */
	private final StateTime mStateTime = new StateTime();
	private boolean clawIdle = true;
	private boolean mHasGrabbed = false;
	private boolean mHasCrushed = false;
	private boolean mPressed = false;
	private boolean mJustReleased = false;
	private boolean mHasDroppedCar = false;
	private boolean mHasAbductedCrowd = false;
	private boolean mHasAbductedCar = false;
	
	private Sprite mDrawClaw = null;
	private Animation mDrawAnimation = null;
	/**
	 * Each state gets its own sprite and animation, built once in the constructor; changeSprite
	 * points mDrawClaw and mDrawAnimation at the pair for a state.
	 */
	private final ObjectMap<ClawState, Sprite> mSpriteList = new ObjectMap<ClawState, Sprite>();
	private final ObjectMap<ClawState, Animation> mAnimationList = new ObjectMap<ClawState, Animation>();
	private GroundCritter mLastGrabbed = null;
	private GroundCritter mLastCrushed = null;
	
	private final float mStartX, mStartY;
	/**
	 * The anchor is the point the claw returns to: updateLogic moves its x with the UFO, while its
	 * y stays at the start height.
	 */
	private float mAnchorX, mAnchorY;
	private final float mWidth, mHeight;

	public MainClaw(float x, float y, float width, float height) {
		mHasDroppedCar = false;
		mHasAbductedCrowd = false;
		mHasAbductedCar = false;
		mX = x;
		mY = y;
		mStartX = x;
		mStartY = y;
		mAnchorX = x;
		mAnchorY = y;
		mWidth = width;
		mHeight = height;
		
		populateSpriteLists();
		
		// Six of the seven states are scaled down; the wrecking ball sprite keeps its own size.
		mSpriteList.get(ClawState.CLAW_OPEN).setScale(0.75f);
		mSpriteList.get(ClawState.CLAW_GRABBED_CROWDS).setScale(0.75f);
		mSpriteList.get(ClawState.CLAW_GRABBED_COW).setScale(0.75f);
		mSpriteList.get(ClawState.CLAW_GRABBED_CARS).setScale(0.75f);
		mSpriteList.get(ClawState.CLAW_OPENING).setScale(0.75f);
		mSpriteList.get(ClawState.CLAW_CLOSING).setScale(0.75f);
		
		// This makes mDrawClaw non-null before setupPhysicsBody reads its height.
		changeSprite(ClawState.CLAW_OPEN);
	}
	
	public void initialiseClaw(World physicsWorld) {
		setupPhysicsBody(physicsWorld);
	}

	public void updateGraphics() {
		animateClaw();
		mDrawClaw.setColor(1f, 1f, 1f, 1f);
		mDrawClaw.setX(mX);
		mDrawClaw.setY(mY);
		// Box2D gives the angle in radians, while Sprite rotation is in degrees.
		float rotationDegrees = mPhysicsBody.getAngle()*180/MathUtils.PI;
		mDrawClaw.setRotation(rotationDegrees);
		// The origin is at top-centre (see createNewSpriteAnim). Shifting by half the width and
		// the full height therefore hangs the sprite from (mX, mY) and rotates it about that
		// point.
		mDrawClaw.translate(-mDrawClaw.getWidth()/2.0f, -mDrawClaw.getHeight());
	}

	public boolean isRetracted() {
		// The body, converted to world units, must be within 1 unit of the anchor on both axes.
		// With the anchor at (100, 400), a body at (100.5, 399.2) counts as retracted and one at
		// (102, 400) does not.
		if ((mPhysicsBody.getPosition().x * PhysicsSimulation.PHYSICS_TO_WORLD) > (mAnchorX + NEAR_ANCHOR_POINT_EPSILON)
				|| (mPhysicsBody.getPosition().x * PhysicsSimulation.PHYSICS_TO_WORLD) < (mAnchorX - NEAR_ANCHOR_POINT_EPSILON)
				|| (mPhysicsBody.getPosition().y * PhysicsSimulation.PHYSICS_TO_WORLD) > (mAnchorY + NEAR_ANCHOR_POINT_EPSILON)
				|| (mPhysicsBody.getPosition().y * PhysicsSimulation.PHYSICS_TO_WORLD) < (mAnchorY - NEAR_ANCHOR_POINT_EPSILON)) {
			return false;
		}
		return true;
	}
	
	public Sprite getSprite() {
		return mDrawClaw;
	}
	
	public Body getPhysicsBody() {
		return mPhysicsBody;
	}
	
	public float getWidth() {
		return mWidth;
	}
	
	public float getHeight() {
		return mHeight;
	}
	
	public float getX() {
		return mX;
	}
	
	public float getY() {
		return mY;
	}
	
	public boolean getClawIdle() {
		return clawIdle;
	}
	
	public void setClawIdle()
	{
		// On the first call while open, the clock restarts so the opening animation begins at its
		// first frame.
		if(clawIdle && mClawState == ClawState.CLAW_OPEN)
		{
			resetAnimation();
		}
		clawIdle = false;
	}
	
	public ClawState getClawState() {
		return mClawState;
	}
	
	/**
	 * The touch coordinates are unused. The press time feeds the 120 ms car-drop check in
	 * updateLogic.
	 */
	public void touchSelect(float touchX, float touchY) {
		mPressed = true;
		mPressedStart = System.currentTimeMillis();
	}
	
	public void moveTowardsAnchorCoordinates()
	{
		// The body works in physics units, so the anchor is converted before steering.
		float physAnchorX = mAnchorX * PhysicsSimulation.WORLD_TO_PHYSICS;
		float physAnchorY = mAnchorY * PhysicsSimulation.WORLD_TO_PHYSICS;
		
		moveTowardsPhysicsCoordinates(physAnchorX, physAnchorY);
	}
	
	/**
	 * This needs the body from initialiseClaw, because it puts the body back at the start point
	 * with zero angle.
	 */
	public void reset() {
		clawIdle = true;
		mHasGrabbed = false;
		mHasCrushed = false;
		mHasAbductedCrowd = false;
		mHasAbductedCar = false;
		mPressed = false;
		mJustReleased = false;
		mHasDroppedCar = false;
		mStateTime.reset();
		mAnchorX = mStartX;
		mAnchorY = mStartY;
		mX = mStartX;
		mY = mStartY;
		mLastCrushed = null;
		mLastGrabbed = null;
		mPhysicsBody.setTransform(mX * PhysicsSimulation.WORLD_TO_PHYSICS, mY * PhysicsSimulation.WORLD_TO_PHYSICS, 0);
		mClawState = ClawState.CLAW_OPEN;
		changeSprite(mClawState);
	}
	
	public void gotoTouchPoint(float touchWorldX, float touchWorldY)
	{
		if(mPressed && !mJustReleased)
		{
			// A touch at or below the anchor moves the body straight to the finger; a touch above
			// it sends the claw back toward the anchor.
			if( touchWorldY <= mAnchorY)
			{
				float touchX = touchWorldX * PhysicsSimulation.WORLD_TO_PHYSICS;
				float touchY = touchWorldY * PhysicsSimulation.WORLD_TO_PHYSICS;
				// The claw is kept from going below the ground. For example, with ground height 50
				// and mHeight 40, any touch below 70 world units is raised to 70.
				if( touchY <= (GhastlyGreyMatterApplication.getGroundHeight() + mHeight/2.f)*PhysicsSimulation.WORLD_TO_PHYSICS)
				{
					touchY = (GhastlyGreyMatterApplication.getGroundHeight() + mHeight/2.f)*PhysicsSimulation.WORLD_TO_PHYSICS;
				}
				
				mPhysicsBody.setTransform(touchX,touchY,mPhysicsBody.getAngle());
				// Any velocity left over from an earlier moveTowardsPhysicsCoordinates call is
				// cleared, so the body stays where it was placed.
				mPhysicsBody.setLinearVelocity(0,0);
			}
			else
			{
				moveTowardsAnchorCoordinates();
			}
			
			float xDistance = mAnchorX - mPhysicsBody.getPosition().x*PhysicsSimulation.PHYSICS_TO_WORLD; // horizontal coordinates
			float yDistance = mAnchorY - mPhysicsBody.getPosition().y*PhysicsSimulation.PHYSICS_TO_WORLD; // vertical coordinates

			// The body is tilted so its local up axis points at the anchor. With the anchor
			// straight above, atan2 gives π/2 and the angle becomes 0. When yDistance is exactly
			// 0, the angle stays 0.
			float angleRadians= 0.0f;
			if(yDistance != 0)
			{
				angleRadians = MathUtils.atan2(yDistance, xDistance)-MathUtils.PI/2;
			}
			mPhysicsBody.setTransform(mPhysicsBody.getPosition(),angleRadians);
		}
	}
	
	public void updateLogic(float ufoXCoordinate) {
		mAnchorX = ufoXCoordinate;
		// Cleared every call and set again only by updateClawAbduction below, so hasAbductedCrowds
		// is true only until the next updateLogic.
		mHasAbductedCrowd = false;
		
		// While pressed, including while a release is pending, updateLogic does not move the body.
		// The claw therefore holds its place during the grab animation.
		if(mPressed) {
			// Holding a press for more than 120 ms while carrying a car turns it into a drop.
			if(mHasAbductedCar && (System.currentTimeMillis() - mPressedStart) > 120L) {
				mHasAbductedCar = false;
				mHasDroppedCar = true;
			}
		}
		else {
			if(!mJustReleased) {
				moveTowardsAnchorCoordinates();
			}
			
			updateClawAbduction();
		}

		// This runs after the abduction check, so a release and an abduction can both take effect
		// in the same call.
		updateReleased();

		// Cached in world units for drawing and for the getters.
		mX = mPhysicsBody.getPosition().x * PhysicsSimulation.PHYSICS_TO_WORLD;
		mY = mPhysicsBody.getPosition().y * PhysicsSimulation.PHYSICS_TO_WORLD;
	}
	
	public void releaseTouch() {
		// A release is pending only if a press was active; the claw stops being idle either way.
		if (mPressed)
			mJustReleased = true;
		setClawIdle();
	}
	
	public boolean isPressed() {
		return mPressed;
	}
	
	/**
	 * This is a one-shot flag: each drop reports true once and is then cleared.
	 */
	public boolean hasDroppedCar() {
		boolean result = false;
		if(mHasDroppedCar) {
			mHasDroppedCar = false;
			result = true;
		}
		return result;
	}
	
	public boolean isTouched(float worldTouchX, float worldTouchY) {
		float touchX = worldTouchX * PhysicsSimulation.WORLD_TO_PHYSICS;
		float touchY = worldTouchY * PhysicsSimulation.WORLD_TO_PHYSICS;
		// Only the first fixture created in setupPhysicsBody is tested, which is the full-size
		// box.
		return mPhysicsBody.getFixtureList().get(0).testPoint(touchX, touchY);
	}

	public boolean hasAbductedCrowds() {
		return mHasAbductedCrowd;
	}
	
	public boolean hasAbductedCars() {
		return mHasAbductedCar;
	}
	
	/**
	 * This toggles between open and wrecking ball and leaves every other state unchanged.
	 * Switching to the ball while carrying a car drops the car.
	 */
	public void changeClawState() {
		if(mClawState == ClawState.CLAW_OPEN) {
			mClawState = ClawState.CLAW_WRECKING_BALL;
			mDrawClaw.setColor(0f, 0f, 0f, 0f);
			changeSprite(mClawState);
			
			if(mHasAbductedCar) {
				mHasDroppedCar = true;
				mHasAbductedCar = false;
			}
		} else if (mClawState == ClawState.CLAW_WRECKING_BALL) {
			mClawState = ClawState.CLAW_OPEN;
			mDrawClaw.setColor(0f, 0f, 0f, 0f);
			changeSprite(mClawState);
		}
	}
	
	/**
	 * The closing animation starts from zero and the touch is released. The grab becomes an
	 * abduction in updateClawAbduction once the claw is retracted.
	 */
	public void grabCrowds() {
		mClawState = ClawState.CLAW_GRABBED_CROWDS;
		resetAnimation();
		mHasGrabbed = true;
		releaseTouch();
	}
	
	public void grabCars() {
		mClawState = ClawState.CLAW_GRABBED_CARS;
		resetAnimation();
		mHasGrabbed = true;
		releaseTouch();
	}
	
	public boolean hasGrabbed() {
		return mHasGrabbed;
	}

	/**
	 * The crush flag stays set until the claw is back at the anchor.
	 */
	public void crushCritter() {
		mHasCrushed = true;
		releaseTouch();
	}
	
	public boolean hasCrushed() {
		return mHasCrushed;
	}
	
	public GroundCritter getLastItemGrabbed() {
		return mLastGrabbed;
	}

	public void setLastGrabbed(GroundCritter groundCritter) {
		mLastGrabbed = groundCritter;
	}
	
	public GroundCritter getLastItemCrushed() {
		return mLastCrushed;
	}
	
	public void setLastCrushed(GroundCritter groundCritter) {
		mLastCrushed = groundCritter;
	}
	

	private void updateReleased() {
		if(mJustReleased) {
			boolean checkClawState = false;
			// In a grabbing state, the release waits until state time reaches a quarter of the
			// closing animation. For example, four frames of 0.1 s last 0.4 s, so the release
			// completes at 0.1. In any other state, the release completes at once.
			if (mClawState == ClawState.CLAW_GRABBED_CARS || mClawState == ClawState.CLAW_GRABBED_COW || mClawState == ClawState.CLAW_GRABBED_CROWDS) {
				checkClawState = true;
			}
			if(checkClawState) {
				if(mStateTime.getStateTime() >= mAnimationList.get(ClawState.CLAW_CLOSING).animationDuration/4.f) {
					mPressed = false;
					mJustReleased = false;

					if(mHasAbductedCar) {
						mHasAbductedCar = false;
						mHasDroppedCar = true;
					}
				}
			}
			else {
				mPressed = false;
				mJustReleased = false;
				
				if(mHasAbductedCar) {
					mHasAbductedCar = false;
					mHasDroppedCar = true;
				}
			}
		}
	}
	
	private void updateClawAbduction() {
		// The grab turns into an abduction only once the claw is back at the anchor. The claw then
		// reopens with its clock restarted.
		if(isRetracted()) {
			if(hasGrabbed()) {
				
				if(mClawState == ClawState.CLAW_GRABBED_CARS) {
					mHasAbductedCar = true;
				}
				
				if(mClawState == ClawState.CLAW_GRABBED_CROWDS) {
					mHasAbductedCrowd = true;
				}
				
				mHasGrabbed = false;
				mClawState = ClawState.CLAW_OPEN;
				resetAnimation();
			} else if(hasCrushed()) {
				mHasCrushed = false;
			}
		}
	}

	private void moveTowardsPhysicsCoordinates(float pointX, float pointY) {
		float distanceDifferenceX = mPhysicsBody.getPosition().x - pointX;
		float distanceDifferenceY = mPhysicsBody.getPosition().y - pointY;

		float epsilon = 0.625f;
		// Beyond 0.625 physics units, the body gets a fixed-speed velocity toward the point;
		// within that distance it snaps onto the point and stops. atan2 of body minus target, with
		// the speed negated, points at the target: a body at (2, 0) heading for (0, 0) gets
		// velocity (-speed, 0).
		if (distanceDifferenceX * distanceDifferenceX + distanceDifferenceY
				* distanceDifferenceY > epsilon * epsilon) {

			float angle = MathUtils
					.atan2(distanceDifferenceY, distanceDifferenceX);

			float speed = TOUCH_VELOCITY_SPEED * PhysicsSimulation.WORLD_TO_PHYSICS;

			float xSpeed = MathUtils.cos(angle) * -speed;
			float ySpeed = MathUtils.sin(angle) * -speed;

			mPhysicsBody.setLinearVelocity(xSpeed, ySpeed);
		} else {

			mPhysicsBody.setTransform(pointX, pointY,
					mPhysicsBody.getAngle());

			mPhysicsBody.setLinearVelocity(0, 0);
		}
		// The tilt is the same as in gotoTouchPoint, recomputed after the move.
		float xDistance = mAnchorX - mPhysicsBody.getPosition().x*PhysicsSimulation.PHYSICS_TO_WORLD; // horizontal coordinates
		float yDistance = mAnchorY - mPhysicsBody.getPosition().y*PhysicsSimulation.PHYSICS_TO_WORLD; // vertical coordinates

		float angleRadians= 0.0f;
		if(yDistance != 0)
		{
			angleRadians = MathUtils.atan2(yDistance, xDistance)-MathUtils.PI/2;
		}
		mPhysicsBody.setTransform(mPhysicsBody.getPosition(),angleRadians);
	}
	
	private void setupPhysicsBody(World physicsWorld) {
		BodyDef bodyDefinition = new BodyDef();
		// A kinematic body is moved only by setTransform and velocity, never by forces. The bullet
		// flag asks for continuous collision checks while it moves fast.
		bodyDefinition.type = BodyDef.BodyType.KinematicBody;

		// The body starts half a sprite height below (mX, mY).
		bodyDefinition.position.set(mX * PhysicsSimulation.WORLD_TO_PHYSICS,
				(mY - mDrawClaw.getHeight() / 2.0f) * PhysicsSimulation.WORLD_TO_PHYSICS);

		bodyDefinition.bullet = true;
		bodyDefinition.fixedRotation = true;

		mPhysicsBody = physicsWorld.createBody(bodyDefinition);

		PolygonShape square = new PolygonShape();

		// setAsBox takes half-extents, so this box is twice mWidth by twice mHeight, with its
		// centre half of mHeight below the body origin.
		square.setAsBox(mWidth * PhysicsSimulation.WORLD_TO_PHYSICS, mHeight * PhysicsSimulation.WORLD_TO_PHYSICS, new Vector2(0,
				-mHeight * PhysicsSimulation.WORLD_TO_PHYSICS / 2.0f), 0.0f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = square;
		fixtureDef.filter.groupIndex = 0;
		// With zero category and mask bits, this fixture collides with nothing. It serves only as
		// the touch area for isTouched.
		fixtureDef.filter.categoryBits = 0;
		fixtureDef.filter.maskBits = 0;
		fixtureDef.isSensor = true;

		mPhysicsBody.createFixture(fixtureDef);

		// The shape is reused because createFixture copies it, so resizing it here leaves the
		// first fixture unchanged. This smaller box, with the same centre, is the sensor for
		// critters and the ground; its negative group keeps it from colliding with fixtures of the
		// same group.
		square.setAsBox((mWidth * PhysicsSimulation.WORLD_TO_PHYSICS) / 4.0f,
				(mHeight * PhysicsSimulation.WORLD_TO_PHYSICS) / 8.0f, new Vector2(0,
						-mHeight * PhysicsSimulation.WORLD_TO_PHYSICS / 2.0f), 0.0f);

		FixtureDef fixtureDef1 = new FixtureDef();
		fixtureDef1.shape = square;
		fixtureDef1.filter.groupIndex = PhysicsCollisionLayers.GROUP_ROPE;
		fixtureDef1.filter.categoryBits = PhysicsCollisionLayers.LAYER_CLAW;
		fixtureDef1.filter.maskBits = PhysicsCollisionLayers.LAYER_CRITTER | PhysicsCollisionLayers.LAYER_GROUND;
		fixtureDef1.isSensor = true;

		mPhysicsBody.createFixture(fixtureDef1);

		square.dispose();
	}
	
	private void animateClaw() {
		boolean animation = false;
		// Pressed while open plays the opening animation, and a grabbing state plays the closing
		// one. Any other case shows a still sprite with the clock held at zero, using the car
		// sprite while a car is carried even though the state is open.
		if(mPressed && mClawState == ClawState.CLAW_OPEN){
			changeSprite(ClawState.CLAW_OPENING);
			animation = true;
		}
		else if(mClawState == ClawState.CLAW_GRABBED_CARS || mClawState == ClawState.CLAW_GRABBED_CROWDS){
			changeSprite(ClawState.CLAW_CLOSING);
			animation = true;
		}
		else {
			mStateTime.reset();
			if(hasAbductedCars()) {
				changeSprite(ClawState.CLAW_GRABBED_CARS);
			} else {
				changeSprite(mClawState);
			}
		}
		
		if(animation) {
			// The frame is chosen before the clock advances, so the first frame shown is the one
			// at time zero.
			mDrawClaw.setRegion(mDrawAnimation.getKeyFrame(mStateTime.getStateTime()));
			mStateTime.iterateAnimation();
		}
	}
	
	private void resetAnimation() {
		mStateTime.reset();
	}
	
	private void populateSpriteLists() {
		// Three states share the closed-claw region. Each still gets its own Sprite object, so
		// colour and scale set on one do not affect the others.
		createNewSpriteAnim(REGION_CLAW_CLOSED, ClawState.CLAW_OPEN);
		createNewSpriteAnim(REGION_CLAW_CLOSED, ClawState.CLAW_GRABBED_CROWDS);
		createNewSpriteAnim(REGION_CLAW_OPEN, ClawState.CLAW_OPENING);
		createNewSpriteAnim(REGION_CLAW_CLOSING, ClawState.CLAW_CLOSING);
		createNewSpriteAnim(REGION_CLAW_CARS, ClawState.CLAW_GRABBED_CARS);
		createNewSpriteAnim(REGION_CLAW_CLOSED, ClawState.CLAW_GRABBED_COW);
		createNewSpriteAnim(REGION_CLAW_WRECKING_BALL, ClawState.CLAW_WRECKING_BALL);
	}
	
	private void changeSprite(ClawState state) {
		if(mDrawClaw != null) {
			// The previous sprite is hidden by zero alpha. The new sprite stays transparent until
			// updateGraphics sets it to opaque white.
			mDrawClaw.setColor(0f, 0f, 0f, 0f);
		}

		mDrawClaw = mSpriteList.get(state);
		mDrawAnimation = mAnimationList.get(state);
	}
	
	private void createNewSpriteAnim(String atlasPath, ClawState state) {
		Sprite sprite = AssetHold.getAtlas().createSprite(atlasPath);
		sprite.setColor(0f, 0f, 0f, 0f);
		// The top-centre origin is what updateGraphics relies on to hang and rotate the sprite.
		sprite.setOrigin(sprite.getWidth()/2.0f, sprite.getHeight());
		// The animation uses every atlas region with this name, each shown for ANIMATION_TIME.
		Animation animation = new Animation(CoreSystem.ANIMATION_TIME, AssetHold.getAtlas().findRegions(atlasPath));
		mSpriteList.put(state, sprite);
		mAnimationList.put(state, animation);
	}
	
	public enum ClawState {
		CLAW_WRECKING_BALL,
		CLAW_OPEN,
		CLAW_OPENING,
		CLAW_CLOSING,
		CLAW_GRABBED_CROWDS,
		CLAW_GRABBED_CARS,
		CLAW_GRABBED_COW
	}
}
