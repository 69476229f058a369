/*
 * Tracks touch state each frame and maps the touch point from screen pixels into world
 * coordinates. Each frame needs beginScreenTouch, then the getters, then endScreenTouch: begin
 * sets the one-frame pressed and released edges and end clears them. A touch outside the viewport
 * rectangle counts as a lift and leaves the stored coordinates and finger flags as they were. Only
 * X follows the camera; world Y runs from 0 at the viewport bottom to the world height at its top.
 */
package com.talsadex.userinput;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.talsadex.core.SpriteDraw;

//Class for user input
//Responsible for calculating input states and translating world coordinates.

public class TouchInput 
{
	//Touch state
	private boolean mIsTouched = false;
	/**
	 * True only from the frame the touch went from up to down until endScreenTouch clears it.
	 */
	private boolean mIsTouchPressed = false;
	/**
	 * True on the frame the touch ended or left the viewport; also cleared by endScreenTouch.
	 */
	private boolean mIsTouchReleased = false;
	private boolean mFirstFingerTouching = false;
	private boolean mSecondFingerTouching = false;
	
	/**
	 * World coordinates of pointer 0, updated only while the touch is inside the viewport.
	 */
	private float mFirstX = 0.0f;
	private float mFirstY = 0.0f;	
	private float mSecondX = 0.0f;
	private float mSecondY = 0.0f;
	
	
	/**
	 * The bounds test compares raw Gdx screen pixels with the viewport rectangle, so the rectangle
	 * must be in the same screen pixel space.
	 */
	public void beginScreenTouch(final OrthographicCamera world_camera, final Rectangle viewport)
	{	
		//Check for touched states
		final float touchX = Gdx.input.getX();		
		final float touchY = Gdx.input.getY();
		
		boolean offScreen = false;
		
		// Comparisons are strict, so a point exactly on the right or bottom edge still counts as
		// inside.
		if (touchX > viewport.getX() + viewport.getWidth())
		{
			offScreen = true;
		}
		
		if (touchX < viewport.getX())
		{
			offScreen = true;
		}
		
		if (touchY > viewport.getY() + viewport.getHeight())
		{						
			offScreen = true;
		}
		
		if (touchY < viewport.getY())
		{						
			offScreen = true;
		}
		
		if (offScreen)
		{
			// Raising release here lets a drag off the viewport end the touch even while the
			// pointer is still down.
			if (mIsTouched)
			{
				mIsTouchReleased = true;
			}
			
			mIsTouched = false;
		}
		else
		{				
			updateTouchStates();
			convertCoordinatesScreenToWorld(world_camera, viewport);
		}
	}


	public void endScreenTouch()
	{
		// Must run after every reader for the frame; otherwise one press or release would be seen
		// on several frames.
		mIsTouchPressed = false;
		mIsTouchReleased = false;
	}


	public boolean isTouchPressed()
	{
		return mIsTouchPressed;
	}


	public boolean isTouchReleased()
	{
		return mIsTouchReleased;
	}


	public boolean isFirstFingerTouching()
	{
		return mFirstFingerTouching;
	}


	public boolean isSecondFingerTouching()
	{
		return mSecondFingerTouching;
	}


	public float getFirstX()
	{
		return mFirstX;
	}


	public float getFirstY()
	{
		return mFirstY;
	}


	public float getSecondX()
	{
		return mSecondX;
	}


	public float getSecondY()
	{
		return mSecondY;
	}


    public boolean isTouched()
    {
        return mIsTouched;
    }


	
	private void updateTouchStates()
	{
		final boolean touched = Gdx.input.isTouched();
	
		// Edge detection against last frame's mIsTouched: down after up raises pressed, up after
		// down raises released.
		if (!mIsTouched && touched)
		{
			mIsTouchPressed = true;
		}
	
		if (mIsTouched && !touched)
		{
			mIsTouchReleased = true;
		}
	
		mIsTouched = touched;		
		
		//Additional finger touches
		mFirstFingerTouching = Gdx.input.isTouched(0);
		// Pointers 0 and 1 are read on their own, separately from the combined touched flag above.
		mSecondFingerTouching = Gdx.input.isTouched(1);
	}
	
	
	//Converts the screen coordinates of the touch to world coordinates
	private void convertCoordinatesScreenToWorld(final OrthographicCamera world_camera, final Rectangle viewport)
	{
		//Raw screen coordinates of the touch
		final float touchX = Gdx.input.getX();		
		final float touchY = Gdx.input.getY();		
	
		//Subtract viewport coordinates from actual coordinates
		final float viewX = touchX - viewport.getX();
		final float viewY = touchY - viewport.getY();	
		
		//Calculate a ratio between viewport and screencap positions
		final float xPercent = viewX / viewport.getWidth();
		// Screen Y grows downward, so it is flipped: with viewport y 0 and height 480, touchY 120
		// gives viewY 120 and yPercent (480 - 120) / 480 = 0.75.
		final float yPercent = (viewport.getHeight() - viewY) / viewport.getHeight();
		
		//Calculate camera position
		final float cameraPosition = world_camera.position.x - SpriteDraw.getWorldWidth() / 2.0f;
		
		//Calculate position in world coordinates
		final float worldTouchX = cameraPosition + xPercent * SpriteDraw.getWorldWidth();
		// World Y has no camera offset, while X above starts at the camera's left edge: touchX 400
		// in an 800-wide viewport at x 0 gives xPercent 0.5 and lands on camera.position.x.
		final float worldTouchY = yPercent * SpriteDraw.getWorldHeight();
	
		mFirstX = worldTouchX;
		mFirstY = worldTouchY;	
		// The second finger, pointer 1, is converted the same way.
		mSecondX = cameraPosition + (Gdx.input.getX(1) - viewport.getX()) / viewport.getWidth() * SpriteDraw.getWorldWidth();
		// These are recomputed on every on-screen frame whether or not pointer 1 is down, so check
		// isSecondFingerTouching before relying on them.
		mSecondY = (viewport.getHeight() - (Gdx.input.getY(1) - viewport.getY())) / viewport.getHeight() * SpriteDraw.getWorldHeight();
	}
}
