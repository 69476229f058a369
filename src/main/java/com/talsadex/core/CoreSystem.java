package com.talsadex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.ghastlygreymatter.GhastlyGame;

/**
 * The system that runs the app, and lifecycle listener.
 */
public class CoreSystem implements ISystem {

    /** Application time in which the physics updates. This will be called 100 times a second. */
    public static final float APPLICATION_TIME = 0.01f;
	/** Animation time for sprites, runs at 24 frames a second. */
	public static final float ANIMATION_TIME = 0.041666668f;

	/**
	 * Reset the application.
	 */
	public void reset() {
		mApplication.reset();
	}

    /**
     * Is the game over.
     * @return the game over status.
     */
    public boolean isGameOver() {
        return mApplication.isGameOver();
    }

    /** Stop the game and show the scoreboard. */
	public void setGameOver() {
		this.stop();
		// Same steps as setScoreBoard.
		mGame.getScreen().hide();
		mGame.setScreen(mGame.getScoreboard());
	}

	/** Go to menu. */
	public void setStartMenu() {
		this.stop();
		mGame.getScreen().hide();
		mGame.setScreen(mGame.getMainMenu());
	}

	/** Go to score. */
	public void setScoreBoard() {
		this.stop();
		mGame.getScreen().hide();
		mGame.setScreen(mGame.getScoreboard());
	}

	/** Go to achievements. */
	public void setAchievements() {
		this.stop();
		mGame.getScreen().hide();
		mGame.setScreen(mGame.getAchievement());
	}

	/**
     * The system of the core application.
     */
    public CoreSystem(GhastlyGame game) {
		mGame = game;
        mSpriteDrawer = new SpriteDraw();
        // The drawer must exist before the application, which receives it.
        mApplication = new GhastlyGreyMatterApplication(this, mSpriteDrawer);
    }

	@Override
	public void stop() {
		Gdx.app.log("CoreSystem:", "Stop.");
		// mStart makes stop act once per start. Shutdown and every screen change call stop, and
		// only the first call after start pauses and cancels the application.
		if (mStart) {
			mApplication.pause();
			mApplication.cancel();
			mStart = false;
			Gdx.graphics.setContinuousRendering(true);
		}
	}

	/**
     * Resume the app and it's sprites moving.
     */
    public void resume() {
		Gdx.app.log("CoreSystem:", "Resume.");
        // Zero delay and a 0.01 s interval run the application at once and then 100 times a
        // second. The timer exists only after initialise.
        mApplicationTimer.scheduleTask(mApplication, 0.0f, APPLICATION_TIME);
        mApplication.resume();
    }

	public void start() {
		Gdx.app.log("CoreSystem:", "Start.");
		if (!mStart) {
			// Rendering is non-continuous while the game runs; stop switches continuous rendering
			// back on.
			Gdx.graphics.setContinuousRendering(false);
			mGame.getScreen().hide();
			this.resume();
			// The timer is already running when the main game screen is set, and mStart is set
			// last.
			mGame.setScreen(mGame.getMainGame());
			mStart = true;
		}
	}

	/** Stop the app and shut down the sprite drawer and the application. */
    public void shutdown(){
		Gdx.app.log("CoreSystem:", "Shutdown.");
		// Stopping first cancels the scheduled application task before the batch and application
		// are shut down.
		this.stop();
        mSpriteDrawer.shutdown();
        mApplication.shutdown();
    }

    /**
     * Is the app initialised.
     * @return The status.
     */
    public boolean isInitialised() {
        return mInitalised;
    }

	/**
	 * Render everything and make it visible.
	 *
	 * @return indicating if the screen was rendered.
	 */
	@Override
	public boolean render() {
		mSpriteDrawer.render();
		return true;
	}

    /**
     * Initialise the application, the timer and the lifecycle listener once.
     */
    @Override
    public void initialise() {

        if (!mInitalised) {
            // Initialise the app.
            Gdx.app.log("Information", "Screen width: " + Gdx.graphics.getWidth());
            Gdx.app.log("Information", "Screen height: " + Gdx.graphics.getHeight());
            // Density is relative to 160 dpi, so a density of 1.5 logs 240.
            Gdx.app.log("Information", "Screen density:" + (Gdx.graphics.getDensity()*160));
            Gdx.app.log("GL20 Available", "" + Gdx.graphics.isGL20Available());
            Gdx.app.log("GL11 Available", "" + Gdx.graphics.isGL11Available());
            boolean result = mApplication.initialize();
            // A failed load is only logged; the listener and timer are still created and
            // mInitalised still becomes true.
            if (!result) {
                Gdx.app.log("Error", "Application failed to load.");
            }

            // Set the listener for the app.
            mCoreListener = new CoreAppListener(this);

            // Create the timer for the app.
            mApplicationTimer = new Timer();

            // Register the lifecycle listener.
            Gdx.app.addLifecycleListener(mCoreListener);

            mInitalised = true;

        }
    }

    /**
     * Resize the viewport window surface rectangle view to fit over the stage.
     *
     * @param width The width of the window.
     * @param height The height of the window.
     */
    @Override
    public void resize(int width, int height) {
        mSpriteDrawer.resize(width,height);
    }

    /** Core application. */
    private GhastlyGreyMatterApplication mApplication = null;
	/** Sprite drawer and viewer. */
	private SpriteDraw mSpriteDrawer = null;
	/** Lifecycle listener for the app. */
    private CoreAppListener mCoreListener;
    /** Timer for the app to run at. */
    private Timer mApplicationTimer;
	private boolean mInitalised = false;
	private boolean mStart = false;
	private GhastlyGame mGame;
}
