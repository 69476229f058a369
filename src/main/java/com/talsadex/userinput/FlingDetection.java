package com.talsadex.userinput;

import com.badlogic.gdx.utils.Array;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.core.CoreSystem;

public class FlingDetection
{				
	/**
	 * Must stay even: the pairing loops read index i+1, so an odd count would read past the last
	 * slot.
	 */
	private static final int MAX_NUMBER_TERMS = 6;	
	
	private float mVelocityX, mVelocityY;
	
	//Fling Detection
	private final TouchInput mTouchInput;	
	/**
	 * Recent samples with index 0 as the newest. The constructor fills every slot, so get() always
	 * finds one.
	 */
	private final Array<PointHold> mPointArray = new Array<PointHold>();
	private final PointHold pointTemp = new PointHold();	 
	private boolean mHeld = false; //Whether the mouse is currently held
	private int mTermsCollected = 0; //The number of terms processed for fling detection
	private boolean mFlinged = false;
	
	public FlingDetection(final TouchInput _touchInput) 
	{
		mTouchInput = _touchInput;
		
		// Initialize a bunch of points for the points array.
		for (int i = 0; i < MAX_NUMBER_TERMS; i++)
		{
			mPointArray.add(new PointHold());
		}
	}		
		
	public void updateInput()
	{
		// Cleared on every update; calculateVelocity sets it while a held touch is sampled.
		mFlinged = false;
		if (!mHeld)
		{			
			mTermsCollected = 0;  //Reset the count so the points don't contain leftovers from an earlier touch.
			if (mTouchInput.isTouchPressed())
			{
				// Fills every slot with the press position and time, so nothing from an earlier
				// touch feeds the next velocity.
				reset(mTouchInput.getFirstX() - GhastlyGreyMatterApplication.getScreenEdgeLeft(), mTouchInput.getFirstY());
				
				mHeld = true;		
			}					
		}
		if (mHeld)
		{						
			// Velocity is only computed once six samples exist since the press, and before this
			// frame's point is added.
			if (mTermsCollected >= MAX_NUMBER_TERMS)
			{
				calculateVelocity();
			}		
			addPoint(mTouchInput.getFirstX() - GhastlyGreyMatterApplication.getScreenEdgeLeft(), mTouchInput.getFirstY());			
			mTermsCollected++;
			
			// Checked after addPoint, so the position on the release frame is still sampled.
			if (mTouchInput.isTouchReleased())
			{				
				mHeld = false;				
			}
		}
	}
	
	public boolean isFlinged()
	{
		return mFlinged;
	}
	
	public float getVelocityX()
	{
		return mFlinged ? mVelocityX : 0.0f;
	}
	
	public float getVelocityY()
	{
		return mFlinged ? mVelocityY : 0.0f;
	}

	//Calculate velocity of the mouse for purposes of push
	private void calculateVelocity()
	{
		mFlinged = true;			
		
		float deltaTime = getAverageFlingTime(MAX_NUMBER_TERMS);
		float distanceDifferenceX = 0.0f;
		float distanceDifferenceY = 0.0f;
		// Pairs (0,1), (2,3), (4,5), each the newer minus the older. A move of 2 per sample gives
		// 2+2+2 = 6, and dividing by 6 gives 1.
		for (int i = 0; i < MAX_NUMBER_TERMS; i+=2)
		{
			PointHold pointeven = mPointArray.get(i);
			PointHold pointodd = mPointArray.get(i+1);
			
			float xDiff = pointeven.xPos - pointodd.xPos;			
			distanceDifferenceX += xDiff;
			float yDiff = pointeven.yPos - pointodd.yPos;
			distanceDifferenceY += yDiff;
		}
		
		distanceDifferenceX /= MAX_NUMBER_TERMS;
		distanceDifferenceY /= MAX_NUMBER_TERMS;
		
		// With 16 ms between samples, deltaTime is 0.048 / 6 = 0.008 s, so 1 / 0.008 = 125, scaled
		// to 1.25. Equal timestamps make deltaTime 0, and the float division then gives infinity
		// or NaN instead of throwing.
		float velocityX = distanceDifferenceX / deltaTime;
		float velocityY = distanceDifferenceY / deltaTime;
		
		mVelocityX = velocityX * CoreSystem.APPLICATION_TIME;
		mVelocityY = velocityY * CoreSystem.APPLICATION_TIME;				
	}
	
	private void reset(final float x, final float y)
	{
		for (int i = 0; i < MAX_NUMBER_TERMS; i++)
		{
			final PointHold point = mPointArray.get(i);
			point.reset(x, y);
		}
	}

	private void addPoint(final float touchX, final float touchY)
	{			
		//Shift the newest point in at the front and push the others back
		float xSwap = touchX;
		float ySwap = touchY;
		long timeTouchedSwap = System.currentTimeMillis();
		
		for (int i = 0; i < MAX_NUMBER_TERMS; i++)
		{
			final PointHold swapPoint = mPointArray.get(i);				
			
			//Store the current point
			pointTemp.xPos = swapPoint.xPos; 
			pointTemp.yPos = swapPoint.yPos;
			pointTemp.timeTouched = swapPoint.timeTouched;
				
			//Use the point from last position
			swapPoint.xPos = xSwap;
			swapPoint.yPos = ySwap;
			swapPoint.timeTouched = timeTouchedSwap; 
				
			xSwap = pointTemp.xPos;
			ySwap = pointTemp.yPos;
			timeTouchedSwap = pointTemp.timeTouched;
		} 			
	}	
	
	
	 private float getAverageFlingTime(int numPoints)
	 {
		long totalTimeDifference = 0;
		
		for (int i = 0; i < numPoints; i+=2)
		{
			final PointHold pointeven = mPointArray.get(i);
			final PointHold pointodd = mPointArray.get(i+1);
			
			final long newDifference = pointeven.timeTouched - pointodd.timeTouched;
			totalTimeDifference += newDifference;
		}
		
		// Timestamps are milliseconds, so this converts the total to seconds.
		final float fDeltaTimeSeconds = totalTimeDifference / 1000.0f;
		
		return fDeltaTimeSeconds / numPoints;
	 }	 
	 
	 /**
	  * Each reset stamps the current time along with the position.
	  */
	 class PointHold
		{
			long timeTouched;
			public float xPos,yPos;
			
			public PointHold()
			{
				reset(0.0f,0.0f);				
			}
			
			public void reset(final float x, final float y)
			{
				xPos = x;
				yPos = y;
				timeTouched = System.currentTimeMillis();
			}
		}
}
