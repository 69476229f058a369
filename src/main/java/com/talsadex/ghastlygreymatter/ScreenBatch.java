/*
 * Wraps a SpriteBatch and an orthographic camera over a fixed 1232×800 virtual world. The world is
 * letterboxed in the window, and touches are mapped back to world units. resize computes the
 * viewport rectangle, and begin applies it to GL, clears the screen, and starts the batch with
 * alpha blending. Callers draw between begin and end and must pair them. The viewport stays
 * zero-sized until resize runs. convertCoordinatesScreenToWorld caches the touch position that
 * getTouchX and getTouchY return.
 */
package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talsadex.core.SpriteDraw;

public class ScreenBatch {

	/**
	 * Equals 1232 / 800, the virtual world's width over its height.
	 */
	private static final float ASPECT_RATIO = 1.54f;
	private static final float VIRTUAL_WORLD_WIDTH = 1232f;
	private static final float VIRTUAL_WORLD_HEIGHT = 800f;
	
	private Rectangle mViewport = null;
	private OrthographicCamera mCamera = null;
	
	private final SpriteBatch mSpriteBatch;
	
	private float mTouchY = 0;
	private float mTouchX = 0;
	private Sprite mOverlay = null;

	ScreenBatch() {
		
		mCamera = new OrthographicCamera(VIRTUAL_WORLD_WIDTH, VIRTUAL_WORLD_HEIGHT);
		mCamera.setToOrtho(false, VIRTUAL_WORLD_WIDTH, VIRTUAL_WORLD_HEIGHT);
		mSpriteBatch = new SpriteBatch();
		
		mViewport = new Rectangle();
		
	}
	
	public void initializeOverlay(Sprite overlay) {
		mOverlay = overlay;
	}

	public static float getWorldWidth() {
		return VIRTUAL_WORLD_WIDTH;
	}

	public static float getWorldHeight() {
		return VIRTUAL_WORLD_HEIGHT;
	}

	// Letterbox the virtual world inside the window, keeping its aspect ratio
	public void resize(int width, int height) {
		// Example: for a 1920×1080 window the ratio is 1.778 > 1.54, so scale = 1080 / 800 = 1.35.
		// The width becomes 1232 × 1.35 = 1663.2 and crop.x = (1920 − 1663.2) / 2 = 128.4, giving
		// side bars.
		float aspectRatio = (float) width / (float) height;

		Vector2 crop = new Vector2(0f, 0f);
		float scale = 0f;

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
		mViewport.set(crop.x, crop.y, w, h);		
	}

	public void dispose() {
		mSpriteBatch.dispose();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void begin() {
		mCamera.view.set((int)mViewport.x, (int)mViewport.y, (int)mViewport.width, (int)mViewport.height);
		// Confines drawing to the letterboxed rectangle.
		Gdx.gl.glViewport((int)mViewport.x, (int)mViewport.y, (int)mViewport.width, (int)mViewport.height);	
		mCamera.update();
		
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); 
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mSpriteBatch.begin();
		mSpriteBatch.setProjectionMatrix(mCamera.combined);
		// Standard alpha blending, so sprite transparency and alpha-zero hiding take effect.
		mSpriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void end() {
		mSpriteBatch.end();
	}
	
	public SpriteBatch getSpriteBatch() {
		return mSpriteBatch;
	}

	public float getTouchX() {
		return mTouchX;
	}

	public float getTouchY() {
		return mTouchY;
	}

	public void convertCoordinatesScreenToWorld() {
		float touchX = Gdx.input.getX();
		float touchY = Gdx.input.getY();
		
		float viewX = touchX - mViewport.getX();
		float viewY = touchY - mViewport.getY();
		
		float xPercent = viewX / mViewport.getWidth();
		// Input y grows downward, so it is flipped. A touch at the viewport's top gives yPercent
		// 1, the top of the world height.
		float yPercent = (mViewport.getHeight() - viewY) / mViewport.getHeight();

		// Offsets by the camera's left edge, so a scrolled camera still maps the touch to the
		// right world x.
		float cameraPosition = mCamera.position.x - (SpriteDraw.getWorldWidth() / 2f);
		float worldTouchX = cameraPosition + (SpriteDraw.getWorldWidth() * xPercent);
		float worldTouchY = SpriteDraw.getWorldHeight() * yPercent;
		mTouchX = worldTouchX;
		mTouchY = worldTouchY;
	}
}
