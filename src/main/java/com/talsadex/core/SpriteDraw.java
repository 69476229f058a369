package com.talsadex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.talsadex.achievements.AchievementHold;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.application.ScoreCounter;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.sprites.SpriteList;

import java.lang.ref.WeakReference;

/**
 * Draw sprites from stepped physics simulation to screen at desired effects.
 */
public class SpriteDraw {

	/** Virtual world sizes. */
	private static final float ASPECT_RATIO = 1.54f;
	/**
	 * 1232 / 800 = 1.54, which must equal ASPECT_RATIO for the exact-match branch in resize.
	 */
	private static final float VIRTUAL_WORLD_WIDTH = 1232;
	private static final float VIRTUAL_WORLD_HEIGHT = 800;

    /** Rectangle for view which is corrected by padding and width/height. */
    private Rectangle mViewport = null;

	/** Contains world sprites to draw. */
	private final Array<WeakReference<Sprite>> mWeakSpriteList;

	/** Contains overlay sprite to animate. */
	private Sprite mOverlay = null;

    /**
     * The camera on the dynamic game world.
     * @return The camera.
     */
    public OrthographicCamera getCamera() {
        return mCamera;
    }
    private OrthographicCamera mCamera = null;

    /** Font for game play text. */
    private BitmapFont mFont = null;
	/** Font for score text. */
	private BitmapFont mSeasideFont = null;

    /** Debug physics for drawing simulation. */
    private PhysicsSimulation mPhysicsSimulation = null;

	/** SpriteBatch used to draw textures to the screen. */
	private final SpriteBatch mSpriteBatch;

	/** Final score control. */
	private boolean mDrawFinalScore = false;

	SpriteDraw() {
		mCamera = new OrthographicCamera(VIRTUAL_WORLD_WIDTH, VIRTUAL_WORLD_HEIGHT);
		mCamera.setToOrtho(false, VIRTUAL_WORLD_WIDTH, VIRTUAL_WORLD_HEIGHT);
		mSpriteBatch = new SpriteBatch();
		mViewport = new Rectangle();
		// The list holds weak references, so the drawer does not keep sprites alive; cleared ones
		// are skipped below.
		mWeakSpriteList = SpriteList.getInstance().getNextWorldSprite();
		Gdx.gl.glDisable(GL10.GL_ALPHA_TEST);
	}

    /**
     * The world viewport width.
     * @return The viewport width.
     */
    public static float getWorldWidth() {
        return VIRTUAL_WORLD_WIDTH;
    }

    /**
     * The world viewport height.
     * @return The viewport height.
     */
    public static float getWorldHeight() {
        return VIRTUAL_WORLD_HEIGHT;
    }

    /**
     * Get the size and position of the viewport.
     * @return the viewport.
     */
    public Rectangle getViewport() {
    	return mViewport;
    }

    /** Load the game play and score fonts. */
    public void initializeFont() {
		BitmapFontData data = new BitmapFontData(Gdx.files.internal("data/font.fnt"), false);
		// Needs the atlas already loaded in AssetHold.
		mFont = new BitmapFont(data, AssetHold.getAtlas().findRegion("font"), false);
		mFont.setColor(1f, 1f, 1f, 1f);
		BitmapFontData seasideData = new BitmapFontData(Gdx.files.internal("data/seasidelarger.fnt"), false);
		mSeasideFont = new BitmapFont(seasideData, AssetHold.getAtlas().findRegion("seasidelarger"), false);
		mSeasideFont.setColor(1f, 1f, 1f, 1f);
		mSeasideFont.setScale(2f);
	}

    /** Set the physics simulation to draw debug output for. */
    public void setDebugPhysicsSimulation(PhysicsSimulation physicsSimulation) { mPhysicsSimulation = physicsSimulation; }

	/** Resize the screen viewport. This will correct the screen width and
	 *  height to fit with the correct virtual world viewport.
	 *
	 * @param width The screen width in pixels.
	 * @param height The screen height in pixels.
	 */
	public void resize(int width, int height) {

		// Fits the virtual world inside the screen at its own aspect and centres it with black
		// bars. For 1920x1080: 1.78 > 1.54, scale 1080/800 = 1.35, width 1663.2, crop.x 128.4. For
		// 1024x768: scale 1024/1232 ≈ 0.83, height ≈ 665, crop.y ≈ 51.6. A height of 0 gives scale
		// 0 and an empty viewport.
		float aspectRatio = (float) width / (float) height;

		Vector2 crop = new Vector2(0f, 0f);
		float scale;

		if (aspectRatio > ASPECT_RATIO) {
			scale = (float) height / VIRTUAL_WORLD_HEIGHT;
			crop.x = (width - VIRTUAL_WORLD_WIDTH * scale) / 2f;
		}
		else if (aspectRatio < ASPECT_RATIO) {
			scale = (float) width / VIRTUAL_WORLD_WIDTH;
			crop.y = (height - VIRTUAL_WORLD_HEIGHT * scale) / 2f;
		}
		else {
			scale = (float) width / VIRTUAL_WORLD_WIDTH;
		}

		float w = VIRTUAL_WORLD_WIDTH * scale;
		float h = VIRTUAL_WORLD_HEIGHT * scale;

		mViewport.set(crop.x, crop.y,  w,  h);

	}
	/** Dispose the sprite batch that was initialised. */
	public void shutdown() {
		mSpriteBatch.dispose();
	}

	public void initializeOverlay(Sprite overlay) {
		mOverlay = overlay;
	}

	public void drawFinalScore() {
		mDrawFinalScore = true;
	}

	public void render() {

		mCamera.view.set((int) mViewport.x, (int) mViewport.y, (int) mViewport.width, (int) mViewport.height);
		// Drawing is confined to the fitted rectangle; the float values are truncated to whole
		// pixels.
		Gdx.gl.glViewport((int) mViewport.x, (int) mViewport.y, (int) mViewport.width, (int) mViewport.height);
		mCamera.update();

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		// glClear is not limited by the viewport, so this also blacks out the bars.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The order sets layering: sprites, then the final score over them, then physics debug on
		// top.
		this.renderSprites();
		this.renderFinalScore();
        this.renderPhysics();
	}


	/** Render the sprites to the screen. */
	private void renderSprites() {

		mSpriteBatch.setProjectionMatrix(mCamera.combined);
		mSpriteBatch.begin();
		final int size = mWeakSpriteList.size;
		for (int i=0;i<size;i++) {
			// Reset every iteration because the overlay switches to multiplying the destination by
			// its colour, which would otherwise carry over to later sprites.
			mSpriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			Sprite current_sprite = mWeakSpriteList.get(i).get();
			if (current_sprite != null && current_sprite.getColor().a > 0f) {
				if (mOverlay == current_sprite) {
					mSpriteBatch.setBlendFunction(GL20.GL_ZERO, GL20.GL_SRC_COLOR);
				}
				current_sprite.draw(mSpriteBatch);
			}
		}
		/** Draw text. */
		mFont.setScale(1.5f);
		TextBounds bounds = mFont.getBounds(ScoreCounter.getInstance().getScoreText());
		// The score is centred horizontally on a point 483 units right of the camera, at height
		// 700 of the 800-unit world.
		mFont.draw(mSpriteBatch, ScoreCounter.getInstance().getScoreText(), mCamera.position.x + 483f - bounds.width/2f, 700f);
		AchievementHold.getInstance().getAchievement().drawText(mSpriteBatch);
		mSpriteBatch.end();
	}

	/** Render the physics simulation. */
	private void renderPhysics() {
        if (mPhysicsSimulation != null) {
            mSpriteBatch.begin();
            mPhysicsSimulation.renderDebug(mCamera);
            mSpriteBatch.end();
        }
	}

	/** Render the final score if activated. */
	private void renderFinalScore() {

		if (mDrawFinalScore) {

			String textOne = ScoreCounter.getInstance().getScoreText();

			mSpriteBatch.begin();
			BitmapFont.TextBounds bounds = mSeasideFont.getWrappedBounds(textOne, SpriteDraw.getWorldWidth());
			mSeasideFont.drawWrapped(mSpriteBatch, textOne, GhastlyGreyMatterApplication.getScreenEdgeLeft(), SpriteDraw.getWorldHeight()/2f - bounds.height/2f, SpriteDraw.getWorldWidth(), BitmapFont.HAlignment.CENTER);

			// Cleared after one draw, so drawFinalScore shows the score for a single frame.
			mDrawFinalScore = false;
			mSpriteBatch.end();

		}
	}

}
