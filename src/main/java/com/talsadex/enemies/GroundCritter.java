/*
 * Base class for pooled, physics-driven enemies. Each one owns a Box2D dynamic body plus a sprite
 * and animation. updateLogic copies the body's position and angle into world-unit fields, and
 * updateGraphics draws the sprite from those fields. setActiveOn and setActiveOff keep a static
 * active count and a shared active list in step, hide or show the sprite, and award the crush
 * score when a crushed or exploded critter is switched off. The shared list must be installed
 * through setActiveList before any critter is switched on or off, and a subclass must set an
 * animation before updateGraphics runs.
 */
package com.talsadex.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.application.ScoreCounter;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.physics.PhysicsCollisionLayers;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.sprites.StateTime;

public abstract class GroundCritter implements Pool.Poolable
{
    /**
     * Subclasses assign their category to mType; ABSTRACT is the value until they do.
     */
    public enum CritterType
    {
        ABSTRACT,
        CROWD,
        CAR,
        MISSILE,
        PUNCHABLE_ONLY,
        SMASHED,
        PICKUP
    }

    /**
     * Added to the score once, when an active critter that is crushed or exploded is switched off.
     */
    private final int mCrushedScore;
    /**
     * Filled from the constructor's grabbedScore argument and only read back through
     * getGrabbedHealth.
     */
    private final int mGrabbedHealth;
    protected final float mWidth;
    protected final float mHeight;
    private final Body mBody;
    private final World mWorld;

    private Animation mCritterAnimation;
    private Sprite mCritterSprite;
    /**
     * Must be assigned through setActiveList before any critter is switched on or off; otherwise
     * setActiveOn/setActiveOff throw NullPointerException.
     */
    private static Array<GroundCritter> ACTIVE_LIST;
    /**
     * Shared by every critter. It rises only on an inactive-to-active switch, falls only on the
     * reverse switch, and is held at zero or above.
     */
    private static int mNumActive = 0;
    /**
     * Set by leaveScorchMark only near ground level, and cleared by reset.
     */
    private boolean mScorchMark;
    /**
     * Accumulated animation time; it picks the key frame and is advanced once per graphics update.
     */
    private final StateTime mStateTime = new StateTime();

    /**
     * Read only by createBody during construction. Changing it afterwards does not alter the
     * fixture that already exists.
     */
    protected float mDensity = 0.5f;
    protected float mFriction = 0f;
    /**
     * World-unit copy of the body position. It is refreshed in updateLogic and in setPosistion.
     */
    protected float mX;
    protected float mY;
    protected float mRotation = 0f;
    protected boolean mExplode = false;
    /**
     * Cleared on each logic update while active, so the flag lasts until the next updateLogic.
     */
    protected boolean mSuperExplosion = false;
    protected boolean mActive = false;
    protected CritterType mType = CritterType.ABSTRACT;
    protected boolean mCrushed = false;

    private boolean mFlipped = false;
    private boolean mGrabbed = false;

    /**
     * Position, size and world are assigned before createBody runs, because createBody reads all
     * of them.
     */
    protected GroundCritter(float x, float y, float width, float height, int grabbedScore,
                            int crushedScore, PhysicsSimulation physics)
    {
        mCrushedScore = crushedScore;
        mGrabbedHealth = grabbedScore;
        mX = x;
        mHeight = height;
        mWidth = width;
        mWorld = physics.getWorld();
        mY = y;
        mBody = createBody();
        mBody.setLinearVelocity(0, 0);
    }

    /**
     * Rests the critter on the ground. The box's half-height is mHeight / 4, so with a ground
     * height of 100 and a height of 40, y = 110 and the box bottom sits at 110 - 10 = 100.
     */
    protected GroundCritter(float x, float width, float height, int grabbedScore,
                            int crushedScore, PhysicsSimulation physics)
    {
        mCrushedScore = crushedScore;
        mGrabbedHealth = grabbedScore;
        mX = x;
        mHeight = height;
        mWidth = width;
        mWorld = physics.getWorld();
        mY = GhastlyGreyMatterApplication.getGroundHeight() + (mHeight / 4);
        mBody = createBody();
        mBody.setLinearVelocity(0, 0);
    }

    public static int getNumActive()
    {
        return mNumActive;
    }

    public int getGrabbedHealth()
    {
        return mGrabbedHealth;
    }

    public int getCrushedScore()
    {
        return mCrushedScore;
    }

    /**
     * Only the x velocity is replaced; the current y velocity is kept so falling or bobbing
     * carries on.
     */
    public void setHorizontalVelocity(float worldSpeed)
    {
        float speed = PhysicsSimulation.convertSpeedWorldPhysics(worldSpeed);
        Vector2 currentVeloctiy = mBody.getLinearVelocity();
        mBody.setLinearVelocity(speed, currentVeloctiy.y);
    }

    public float getX()
    {
        return mX;
    }

    public float getY()
    {
        return mY;
    }

    public float getWidth()
    {
        return mWidth;
    }

    public float getHeight()
    {
        return mHeight;
    }

    /**
     * Destroys the body in its world; the critter must not be used afterwards.
     */
    public void dispose()
    {
        mWorld.destroyBody(mBody);
    }

    public Body getBody()
    {
        return mBody;
    }

    /**
     * Inactive critters keep their last mirrored position and angle.
     */
    public void updateLogic()
    {
        if(mActive)
        {
            // Physics units to world units.
            mX = mBody.getPosition().x * PhysicsSimulation.PHYSICS_TO_WORLD;
            mY = mBody.getPosition().y * PhysicsSimulation.PHYSICS_TO_WORLD;
            mRotation = mBody.getAngle();
            mSuperExplosion = false;
        }
    }

    /**
     * Needs an animation and sprite set through one of the setAnimation methods first; otherwise
     * the fields are null.
     */
    public void updateGraphics()
    {
        if(mActive)
        {
            // The frame is taken from the time so far, and the time is advanced afterwards, so the
            // first call shows the frame at the current state time.
            mCritterSprite.setRegion(mCritterAnimation.getKeyFrame(mStateTime.getStateTime()));
            mStateTime.iterateAnimation();
            // The sprite is centred on x and shifted down by a quarter of its height, which
            // matches the box's half-height when the sprite is mHeight tall.
            mCritterSprite.setPosition(mX - (mCritterSprite.getWidth()/2),
                    mY - (mCritterSprite.getHeight() / 4));
            // Box2D angles are in radians, while Sprite rotation is in degrees.
            mCritterSprite.setRotation(mRotation * MathUtils.radiansToDegrees);
            // setRegion has just assigned a fresh key frame, so this flip applies once per frame
            // to that region rather than building up across frames.
            mCritterSprite.flip(mFlipped, false);
        }
    }

    public void grab()
    {
        mGrabbed = true;
    }

    public void crush()
    {
        mCrushed = true;
    }

    public boolean isCrushed()
    {
        return mCrushed;
    }

    public boolean isGrabbed()
    {
        return mGrabbed;
    }

    public boolean isFlipped()
    {
        return mFlipped;
    }

    public CritterType getType()
    {
        return mType;
    }

    public boolean getExploded()
    {
        return mExplode;
    }

    public void explode()
    {
        mExplode = true;
    }

    /**
     * Clears only the per-life flags; mActive and mFlipped stay as they are. It runs from the pool
     * and on every setActiveOn call.
     */
    @Override
    public void reset()
    {
        mScorchMark = false;
        mExplode = false;
        mGrabbed = false;
        mCrushed = false;
        mSuperExplosion = false;
    }

    public void setActiveOn()
    {
        if(!isActive())
        {
            // Counted and listed only on the inactive-to-active transition, so repeated calls do
            // not inflate the total or list the critter twice.
            ++mNumActive;
            ACTIVE_LIST.add(this);
        }

        // Runs even when the critter is already active, so a repeated call still clears the
        // crushed and exploded flags.
        reset();

        mActive = true;
        // Stops any motion left over from the critter's previous use in the pool.
        mBody.setLinearVelocity(0f,0f);

        if(mCritterSprite != null)
        {
            // Opaque white undoes the fully transparent tint that setActiveOff applies.
            mCritterSprite.setColor(1f, 1f, 1f, 1f);
        }

        mBody.setActive(true);
    }

    public boolean isScorched()
    {
        return mScorchMark;
    }

    public void setSuperExplosion()
    {
        mSuperExplosion = true;
    }

    /**
     * Switches the critter off: updates the count, hides the sprite, deactivates the body, scores
     * a crush or explosion and leaves the active list. wasActive is read first because mActive is
     * cleared below.
     */
    public void setActiveOff()
    {
        final boolean wasActive = isActive();
        if(wasActive)
        {
            --mNumActive;

            if(mNumActive < 0)
            {
                mNumActive = 0;
            }
        }

        mActive = false;
        mFlipped = false;

        if(mNumActive < 0)
        {
            mNumActive = 0;
        }

        if(mCritterSprite != null)
        {
            // A fully transparent tint hides the sprite while it waits in the pool.
            mCritterSprite.setColor(0f, 0f, 0f, 0f);
        }

        // An inactive body is left out of the simulation until setActiveOn reactivates it.
        mBody.setActive(false);

        // Score is awarded on deactivation only when crushed or exploded, and only once, as a
        // crushed car that also explodes is switched off twice; grabbing alone adds nothing here.
        if(wasActive && (mCrushed || mExplode))
        {
            ScoreCounter.getInstance().addToScore(mCrushedScore);
        }
        // Removes by identity; nothing happens if the critter is not in the list.
        ACTIVE_LIST.removeValue(this, true);
    }

    public boolean isActive()
    {
        return mActive;
    }

    /**
     * Keeps the current angle and updates the mirrored fields at once, so getX and getY are right
     * before the next updateLogic.
     */
    public void setPosistion(float worldX, float worldY)
    {
        // World units to physics units.
        float x = worldX * PhysicsSimulation.WORLD_TO_PHYSICS;
        float y = worldY * PhysicsSimulation.WORLD_TO_PHYSICS;
        mBody.setTransform(x, y, mBody.getAngle());
        mX = worldX;
        mY = worldY;
    }

    public void setFlipped(boolean flipped)
    {
        mFlipped = flipped;
    }

    /**
     * Loops the animation and sizes the sprite to the critter's own width and height.
     */
    protected void setAnimationAs(String regionName)
    {
        setAnimationAs(regionName, Animation.LOOP);
        mCritterSprite.setSize(mWidth, mHeight);
    }

    /**
     * Every atlas region with this name becomes an animation frame, and the sprite starts from the
     * first region with that name.
     */
    protected void setAnimationAs(String regionName, int playmode)
    {
        Array<TextureAtlas.AtlasRegion> regions = AssetHold.getAtlas().findRegions(regionName);
        mCritterAnimation = new Animation(CoreSystem.ANIMATION_TIME, regions);
        mCritterAnimation.setPlayMode(playmode);
        mCritterSprite = AssetHold.getAtlas().createSprite(regionName);
    }

    /**
     * Swaps in an existing sprite and animation. It hides the old sprite, shows the new one and
     * leaves the state time untouched.
     */
    protected void setAnimationAs(Sprite sprite, Animation animation)
    {
        if(mCritterSprite != null)
        {
            mCritterSprite.setColor(0f, 0f, 0f, 0f);
        }

        sprite.setColor(1f, 1f, 1f, 1f);
        mCritterSprite = sprite;
        mCritterAnimation = animation;
    }

    /**
     * Sizes the sprite to the pixel size of its atlas region instead of mWidth by mHeight.
     */
    protected void setAnimationWithDefaultSize(String regionName)
    {
        setAnimationAs(regionName);
        mCritterSprite.setSize(mCritterSprite.getRegionWidth(), mCritterSprite.getRegionHeight());
    }

    protected void setAnimationWithDefaultSize(String regionName, int playmode)
    {
        setAnimationAs(regionName, playmode);
        mCritterSprite.setSize(mCritterSprite.getRegionWidth(), mCritterSprite.getRegionHeight());
    }

    protected Sprite getSprite()
    {
        return mCritterSprite;
    }

    /**
     * Turns the body and the mirrored angle together, so they agree before the next updateLogic.
     */
    protected void setRotation(float angleRadians)
    {
        mBody.setTransform(mBody.getPosition(), angleRadians);
        mRotation = angleRadians;
    }

    /**
     * Builds a dynamic, non-rotating box body at the current world position, converted to physics
     * units.
     */
    protected Body createBody()
    {
        BodyDef bodyDefinition = new BodyDef();
        bodyDefinition.type = BodyDef.BodyType.DynamicBody;
        bodyDefinition.position.set(mX * PhysicsSimulation.WORLD_TO_PHYSICS,
                mY * PhysicsSimulation.WORLD_TO_PHYSICS);
        // Bullet mode gives the body continuous collision checks against fast movement.
        bodyDefinition.bullet = true;

        Body physicsBody = mWorld.createBody(bodyDefinition);
        physicsBody.setFixedRotation(true);

        PolygonShape square = new PolygonShape();
        // setAsBox takes half-extents, so the box is half the critter's size. A width of 100 gives
        // a half-extent of 25, which is a box 50 units wide before conversion.
        square.setAsBox((mWidth / 4) * PhysicsSimulation.WORLD_TO_PHYSICS, (mHeight / 4) *
                PhysicsSimulation.WORLD_TO_PHYSICS);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = square;
        fixtureDef.density = mDensity;
        fixtureDef.friction = mFriction;
        // Collision category and the categories this critter collides with.
        fixtureDef.filter.categoryBits = PhysicsCollisionLayers.LAYER_CRITTER;
        // The mask leaves out the critters' own category, so two critters with this filter never
        // collide with each other.
        fixtureDef.filter.maskBits = PhysicsCollisionLayers.LAYER_UFO | PhysicsCollisionLayers.LAYER_CLAW
                | PhysicsCollisionLayers.LAYER_GROUND | PhysicsCollisionLayers.LAYER_SMASHEDCAR;

        physicsBody.createFixture(fixtureDef);

        // The fixture keeps its own copy of the shape, so the native shape can be freed here.
        square.dispose();

        return physicsBody;
    }

    protected World getWorld()
    {
        return mWorld;
    }

    /**
     * Marks a scorch only within 100 units of the ground, bounds excluded. With a ground height of
     * 100, a y of 150 scorches and a y of 200 does not.
     */
    protected void leaveScorchMark()
    {
        if(mY >= (GhastlyGreyMatterApplication.getGroundHeight() + 100) ||
                mY <= (GhastlyGreyMatterApplication.getGroundHeight() - 100))
        {
            return;
        }
        mScorchMark = true;
    }

    /**
     * Only meaningful for non-looping play modes; a looping animation never reports finished.
     */
    protected boolean animationFinished()
    {
        return mCritterAnimation.isAnimationFinished(mStateTime.getStateTime());
    }

    protected void resetAnimation()
    {
        mStateTime.reset();
    }

    /**
     * Installs the list that setActiveOn adds to and setActiveOff removes from.
     */
    public static void setActiveList(Array<GroundCritter> critterList)
    {
        ACTIVE_LIST = critterList;
    }
}
