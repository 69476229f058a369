/*
 * Turns libGDX gesture callbacks into claw actions and holds flags that other game code sets and
 * reads. Only tap acts: when the bonus bar toggle is off and the application reports neither pause
 * state, a single tap calls the claw's changeClawState, either through the one-shot allowTap flag
 * or once the tutorial number is above 3. Every other callback returns false, so the detector
 * reports those gestures as not handled. Of the remaining flags, only allowTap and the bonus bar
 * toggle affect tap; the rest are plain setters and getters.
 */
package com.talsadex.userinput;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.gui.BonusBar;
import com.talsadex.gui.TutorialHold;
import com.talsadex.ufo.MainClaw;
import com.talsadex.ufo.MainUfo;

public class TouchGesture implements GestureDetector.GestureListener {

	    //Gesture detection
		private boolean clawTouched = false;
		/**
		 * Set only by setScreenTouchedTrue; no method in this class clears it.
		 */
		private boolean screenTouched = false;
		/**
		 * One-shot permission: tap clears it on the first single tap it lets through, so a later
		 * tap needs setAllowTap again unless the tutorial number is above 3.
		 */
		private boolean allowTap = false;
		
		//Booleans for claw and bonus bar
		private boolean mToggle = false;
		/**
		 * Raised by setHandChange and cleared only by reset; this class never reads it itself.
		 */
		private boolean mChanged = false;
		// Models
		MainClaw mClaw;
		MainUfo mUfo;
		GhastlyGreyMatterApplication mGhastlyGreyMatterApplication;
		
		BonusBar mBonusBar;
	    
	  public TouchGesture(final MainClaw claw, final MainUfo ufo, final GhastlyGreyMatterApplication ghastlyGreyMatterApplication, final BonusBar bonusBar) 
		{			
			mClaw = claw;
			mUfo = ufo;
			mGhastlyGreyMatterApplication = ghastlyGreyMatterApplication;
			mBonusBar = bonusBar;
		}
		
		//Gesture detection
		public boolean getScreenTouched()
		{
			return screenTouched;
		}
		public void setScreenTouchedTrue()
		{
			Gdx.app.log("SCREEN", "GAME START");
			screenTouched = true;		
		}
		
		public boolean getClawTouched()
		{
			return clawTouched;
		}
		public void setClawTouchedTrue()
		{
			clawTouched = true;
		}
		public void setClawTouchedFalse()
		{
			clawTouched = false;
		}
		
		public boolean getAllowTap()
		{
			return allowTap;
		}
		public void setAllowTap()
		{
			allowTap = true;
		}
		public void disableTap()
		{
			allowTap = false;
		}
		
		/**
		 * Returns the new toggle value, true, so a caller can set and test it in one expression;
		 * resetBonusBarToggle likewise returns false.
		 */
		public boolean setBonusBarToggle(){
			mToggle = true;
			return true;
		}
		
		public boolean resetBonusBarToggle(){
			mToggle = false;
			return false;
		}
		public boolean getBonusBarToggle(){
			return mToggle;
		}
		
		public void setHandChange()
		{
			mChanged = true;
		}
		
		public boolean getHandChange()
		{
			return mChanged;
		}		
		
		/**
		 * Clears only the hand-change flag; the screen, claw, tap and bonus bar flags keep their
		 * values.
		 */
		public void reset()
		{
			mChanged = false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) 
		{					 
			// Ignore taps while the bonus bar is up or the game is paused
			if(!getBonusBarToggle() && !mGhastlyGreyMatterApplication.isPauseToggled() && !mGhastlyGreyMatterApplication.getPaused())
			{
				// count == 1 ignores double taps. A tap that the tutorial allows is not also
				// counted by the check below, so one tap changes the claw state once.
				if(allowTap && count == 1){
					// Changes claw state
				changeClawState();
				allowTap = false;
				}
				else if(TutorialHold.getTutorialNumber() > 3 && count == 1)
				{
					// No allowTap needed here: with tutorial number 4 a single tap changes the
					// claw, with 3 it does not.
					changeClawState();
				}
				
			}
			// Returns false even when the claw state changed, so the tap is reported as not
			// consumed.
			return false;
		}		

		/**
		 * This and the gesture callbacks below do nothing and return false.
		 */
		@Override
		public boolean longPress(float x, float y) 
		{
			return false;
		}	

		@Override
		public boolean fling(float velocityX, float velocityY, int button) 
		{
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) 
		{		
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button)
		{
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) 
		{
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer,	Vector2 firstPointer, Vector2 secondPointer) 
		{
			return false;
		}
		
		@Override
		public boolean touchDown(float x, float y, int pointer, int button)
		{		
			return false;
		}

		// Claw input methods
		private void changeClawState(){
			// The guards in tap are the only conditions checked before this call reaches the claw.
			mClaw.changeClawState();
		}
	    
}
