/*
 * Owns a Box2D world with downward gravity of 40 and a kinematic ground box, and converts between
 * world units and physics meters at 40 to 1. The constructor creates the ground;
 * createClawContactListener must then run before doSimulation or reset, because both use the
 * listener. Each doSimulation call first decays the health-pickup multiplier and then steps the
 * world. startMoving and stopMoving set the ground's horizontal velocity, and reset moves the
 * ground back to its starting position.
 */
package com.talsadex.physics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.ufo.MainUfo;

public class PhysicsSimulation
{
    public static final float WORLD_TO_PHYSICS     = 0.025f;   // 40 world units per physics meter
    /**
     * Equals 40, the inverse of 0.025.
     */
    public static final float PHYSICS_TO_WORLD     = 1/WORLD_TO_PHYSICS;

    private static final int VELOCITY_ITERATIONS = 6;
    private static final int POSITION_ITERATIONS = 3;
    private static final Vector2 GRAVITY = new Vector2(0.0f, -40.0f);
    private static final boolean DO_REST_SLEEP = true;

    private final World mWorld = new World(GRAVITY, DO_REST_SLEEP);
    private final Box2DDebugRenderer render_physics = new Box2DDebugRenderer();
    private PhysicsContactListener mClawCollisionChecker;
    private Body mGround = null;

    public PhysicsSimulation()
    {
        createGround();
    }

    public void renderDebug(OrthographicCamera camera)
    {
        Matrix4 camMatrix4 =  camera.combined.cpy();
        // The debug renderer draws in meters, so a copy of the camera matrix is scaled by 40 to
        // map meters back to world units without altering the camera.
        camMatrix4.scl(PHYSICS_TO_WORLD);
        render_physics.render(mWorld, camMatrix4);
    }

    public static Vector2 getGravity()
    {
        return GRAVITY;
    }
    public static float convertSpeedWorldPhysics(float world_speed)
    {
        // Scales a speed to meters and divides by the application time step; for example, 80 world
        // units becomes 2 meters before the division.
        return world_speed * WORLD_TO_PHYSICS / CoreSystem.APPLICATION_TIME;
    }

    public void shutdown()
    {
        render_physics.dispose();
        mWorld.dispose();
    }
    public World getWorld()
    {
        return mWorld;
    }
    public Body getGroundBody()
    {
        return mGround;
    }

    public void doSimulation(float time_elapsed_ms)
    {
        mClawCollisionChecker.reduceHealthPickup();
        mWorld.step(time_elapsed_ms, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }

    public void reset()
    {
        float box_width = SpriteDraw.getWorldWidth() * WORLD_TO_PHYSICS;

        // Only position and angle are restored; velocity stays whatever startMoving or stopMoving
        // last set.
        mGround.setTransform(box_width /2,
                GhastlyGreyMatterApplication.getGroundHeight()/2 * WORLD_TO_PHYSICS,
                0.0f);
        mClawCollisionChecker.reset();
    }

    public void createClawContactListener(Array<GroundCritter> critterList, MainUfo ufo )
    {
        // Receives the ground body so the listener can detect ground contacts; this relies on the
        // constructor having already created the ground.
        mClawCollisionChecker = new PhysicsContactListener(critterList, ufo, mGround);
        mWorld.setContactListener(mClawCollisionChecker);
    }

    public void startMoving()
    {
        float physics_speed = convertSpeedWorldPhysics(GhastlyGreyMatterApplication.getHorizontalSpeed());
        mGround.setLinearVelocity(physics_speed, 0.0f);
    }
    public void stopMoving()
    {
        mGround.setLinearVelocity(0.0f, 0.0f);
    }

    private void createGround()
    {
        float box_width = SpriteDraw.getWorldWidth() * WORLD_TO_PHYSICS;

        //Create a body definition and set it's position in the middle of the world.
        BodyDef groundDef = new BodyDef();
        // A kinematic body moves only by the velocity set on it and is unaffected by gravity or
        // collisions.
        groundDef.type = BodyDef.BodyType.KinematicBody;
        groundDef.position.set(box_width /2,
                GhastlyGreyMatterApplication.getGroundHeight()/2 * WORLD_TO_PHYSICS);

        // Create the body to which we attach the fixture
        mGround = mWorld.createBody(groundDef);

        // Create a shape for the ground fixture
        PolygonShape square = new PolygonShape();
        // setAsBox takes half extents, so the box spans -0.5 to 1.5 world widths horizontally and
        // 0 to the ground height vertically once it is centred.
        square.setAsBox(box_width, (GhastlyGreyMatterApplication.getGroundHeight()/2) * WORLD_TO_PHYSICS);

        // Make our simulated fixture from the shape. A fixture binds a shape to a body and adds material properties such as density, friction, and restitution.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = square;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.0f;
        fixtureDef.filter.categoryBits = PhysicsCollisionLayers.LAYER_GROUND;
        // The ground collides with critters, the claw and smashed cars, but not the UFO.
        fixtureDef.filter.maskBits = PhysicsCollisionLayers.LAYER_CRITTER |
                PhysicsCollisionLayers.LAYER_CLAW |
                PhysicsCollisionLayers.LAYER_SMASHEDCAR;

        mGround.createFixture(fixtureDef);

        // Box2D copies the shape into the fixture, so the native shape can be disposed right away.
        square.dispose();
    }


}
