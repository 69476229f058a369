package com.talsadex.application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import com.talsadex.achievements.ACBurningCityHealth;
import com.talsadex.achievements.ACDie;
import com.talsadex.achievements.ACDowntown;
import com.talsadex.achievements.ACFiveAbductions;
import com.talsadex.achievements.ACHasHealth;
import com.talsadex.achievements.ACPlayFourMinutes;
import com.talsadex.achievements.ACUnlockFist;
import com.talsadex.achievements.ACUseBonusBar;
import com.talsadex.achievements.AchievementHold;
import com.talsadex.audio.AudioPlay;
import com.talsadex.backgrounds.BackgroundHold;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.enemies.CarEighteenWheels;
import com.talsadex.enemies.CritterSpawner;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.gui.BonusBar;
import com.talsadex.gui.ExplosionPoints;
import com.talsadex.gui.Fade;
import com.talsadex.gui.FinalScoreAnimation;
import com.talsadex.gui.GlowFeedback;
import com.talsadex.gui.HealthBar;
import com.talsadex.gui.HealthPointAnimations;
import com.talsadex.gui.OptionsMenu;
import com.talsadex.gui.PauseToggle;
import com.talsadex.gui.ScoreView;
import com.talsadex.gui.TutorialHold;
import com.talsadex.physics.PhysicsSimulation;
import com.talsadex.ufo.MainClaw;
import com.talsadex.ufo.MainUfo;
import com.talsadex.userinput.FlingDetection;
import com.talsadex.userinput.TouchGesture;
import com.talsadex.userinput.TouchInput;

/**
 * The application class for Ghastly Grey Matter.
 * This class deals with all low level functionality,
 * that includes the main loop. As well as the connection
 * to any external modules. 
 *
 */
public class GhastlyGreyMatterApplication extends Timer.Task
{
	//============================================
	// Static Variables
	//============================================
	
	/**The full range of the camera jolt, in pixels.*/
	private static final float CAMERA_JOLT_MAX_OFFSET = 10;
	/**The time the camera joit will last in milliseconds. */
	private static final long CAMERA_JOLT_TIME_MS = 500;
	/**The time the game stays on the death screen*/
	private static final long DEATH_TIME = 6000;
	/**The standard level speed of the game*/
	private static float HORIZONTAL_SPEED = 2f;
	/**Height of the ground, where all ground critters sit.*/
	private static final float GROUND_HEIGHT = SpriteDraw.getWorldHeight() / 12;
	/**The position of the right edge of the screen*/
	private static float SCREEN_EDGE_RIGHT;
	/**The position of the left edge of the screen*/
	private static float SCREEN_EDGE_LEFT;
	/**The position of the middle of the screen*/
	private static float SCREEN_MIDDLE;

	
	public static float getHorizontalSpeed()
	{
		return HORIZONTAL_SPEED;
	}

	/**
	 * Speed is shared statically, so every reader sees the last value set here.
	 */
	public static void startHorizontalSpeed() 
	{
		// The speed steps up with the screen middle: 2 before cityStart, 3 past it, 3.5 past the
		// burning city. The checks run in order, so a later match overrides an earlier one. At
		// exactly cityStart no branch matches and the speed keeps its previous value. With a world
		// width of 800, cityStart is the bridge silence end plus 560.
		float cityStart = BackgroundPositions.getBridgeSilenceEnd() + (SpriteDraw.getWorldWidth() * 0.7f);
		float burningCityStart = BackgroundPositions.getStartOfBurningCity();
		if(SCREEN_MIDDLE < cityStart)
		{
			HORIZONTAL_SPEED = 2f;
		}
		
		if(SCREEN_MIDDLE > cityStart)
		{
			HORIZONTAL_SPEED = 3f;
		}
		
		if(SCREEN_MIDDLE > burningCityStart)
		{
			HORIZONTAL_SPEED = 3.5f;
		}
		
	}
	
	/**
	 * The speed stays 0 until startHorizontalSpeed runs again.
	 */
	public static void stopHorizontalSpeed() 
	{
		HORIZONTAL_SPEED = 0;
	}

	/**
	 * A twelfth of the world height, fixed when the class loads, e.g. 40 for a height of 480.
	 */
	public static float getGroundHeight()
	{
		return GROUND_HEIGHT;
	}
	
	public static float getScreenEdgeRight()
	{
		return SCREEN_EDGE_RIGHT;
	}
	public static float getScreenEdgeLeft()
	{
		return SCREEN_EDGE_LEFT;
	}
	/**@return The middle x location of the screen*/
	public static float getScreenMiddle()
	{
		return SCREEN_MIDDLE;
	}
	
	
	//============================================
	// Member Variables
	//============================================
	/**The String Bonus Glow */
	private final String BONUS_GLOW = "bonusglow"; 
	/**The  bonusbar*/
	private BonusBar mBonusBar;
	/**world width */
	private float width = SpriteDraw.getWorldWidth();
	/**world height */
	private float height = SpriteDraw.getWorldHeight();
	/**Reference to object that does all the parallax background scrolling*/
	private BackgroundHold mBackgroundHold;
	/**Reference to the UFO.*/
	private MainUfo mUfo;
	/**Reference to the spawner that spawns all creatures and signs.*/
	private CritterSpawner mCritterSpawner;
	/**Reference to the health bars*/
	private HealthBar mHealthBar;
	
	/**Reference to physics simulation*/
	private PhysicsSimulation mPhysicsSimulation;
	/**The feedback glow for ufo health*/
	private GlowFeedback mHealthFeedback;
	/**The feedback glow for claw health*/
	private GlowFeedback mClawHealthFeedback;
	/**The feedback glow for bonus bar */
	private GlowFeedback mBonusFeedback;
	/**The feedback glow for claw bonus bar */
	private GlowFeedback mClawBonusFeedback;
	/**Reference to sprite drawing ogject*/
	private final SpriteDraw mSpriteDrawer;
	/**Reference to the core system module*/
	private CoreSystem mCoreSystem;
	/**The object that asset hold*/
	private AssetHold mAssetHold;
	/**The ojbect holding all sounds code */
	private AudioPlay mAudioPlay;
	/**The Object to hold the HeatlhAnimations */
	private HealthPointAnimations mHealthPointAnimations;
	/**The Downtown Achievement */
	private final ACDowntown mACDownTown = new ACDowntown();
	/**Ac has health*/
	private final ACHasHealth mACHasHealth = new ACHasHealth();
	/**ac five abductions*/
	private final ACFiveAbductions mACFiveAbductions = new ACFiveAbductions();
	/**ac unlock first*/
	private final ACUnlockFist mACUnlockFist = new ACUnlockFist();
	/**Burning city achieve*/
	private final ACBurningCityHealth mACBurningCityHealth = new ACBurningCityHealth();
	/**ac bonus bar*/
	private final ACUseBonusBar mACUseBonusBar = new ACUseBonusBar();
	/**Ac die*/
	private final ACDie mACDie = new ACDie();
	/**play 4 min*/
	private final ACPlayFourMinutes mACPlayFourMinutes = new ACPlayFourMinutes();
	/**The tutorial hold for the tap and tutorial*/
	private TutorialHold mTutorialHold;
	/**The toggle that pauses the game.*/
	private PauseToggle mPauseToggle;
	
	/**Reference to the fade objects*/
	private Fade mFade;
	/**The object to deal with showing keq points when you kill critters*/
	private ExplosionPoints mExplosionPoints;
	private TouchGesture mTouchGesture;
	private FlingDetection mFlingDetector;
	private TouchInput mTouchInput;
	
	
	/**The options menu.*/
	private OptionsMenu mOptions;
	/**The score view for all HUD.*/
	private ScoreView mScoreView;
	private FinalScoreAnimation mFinalScoreAnimation;
	/**Main camera reference.*/
	private OrthographicCamera mWorldCamera;
	
	private boolean mShutdown = false;
	/**The Game Pause Flag*/
	private boolean mPaused = true;
	/**The Pause Check Flag*/
	private boolean mPauseCheck = true;
	/**The stop camera check*/
	private boolean mStopCamera = true;
	/**The Run once check*/
	private boolean mRunOnce = true;
	/**The set once check*/
	private boolean mSetOnce = true;
	/**The game over case flage true is game over*/
	private boolean mGameOver = true;
	/**The intial cameras statr up */
	private boolean mInitialCameraStartUp = true;
	/**The jolt camera boolean*/
	private boolean mJoltCamera = false;
	/**The play death once boolean*/
	private boolean mPlayDeathOnce = true;
	/**The camera stopped boolean*/
	private boolean mCameraStopped = false;
	/**Frame counter used to reset the bonus bar toggle.*/
	private float count = 0; 
	/**Timer for camera jolt.*/
	private long mJoltCameraStarted;
    /**The DeathTime variable for the game*/
    private long mDeathTime = 0;
	//============================================
	// Functions
	//============================================
	public boolean isCameraStopped() { return mCameraStopped; }		
	public boolean isGameOver() { return mGameOver; }
	
	/**
	 * Stops the camera when the middle of the screen reaches the hillbilly start area,
	 * or the left edge of the screen reaches the stretch before the city buildings.
	 */
	public void sortLevel()
	{
		float hillbillyStopPosition = BackgroundPositions.getHilbillyStartArea();
		// The stop window starts 2.5 screen widths before the bridge silence end, e.g. 2000 units
		// before it with a width of 800.
		float bonusBarStopPosition = BackgroundPositions.getBridgeSilenceEnd() - (width * 2.5f);
		// The window is one eighth of a screen wide, e.g. 100 units with a width of 800. This
		// method only sets the stop flag. Clearing it is left to playTutorials.
		if (SCREEN_MIDDLE > hillbillyStopPosition && SCREEN_MIDDLE < hillbillyStopPosition + width / 8)
		{
			mStopCamera = true;
		}
		
		if (SCREEN_EDGE_LEFT > bonusBarStopPosition && SCREEN_EDGE_LEFT < BackgroundPositions.getStartOfCityBuildings() + width / 8)
		{
			mStopCamera = true;
		}
	}
	
	
	/**
	 * Constructor to setup the application.
	 * @param core The core system this application is running on.
	 */
	public GhastlyGreyMatterApplication(CoreSystem core, SpriteDraw spriteDraw)
	{
	
		//Init base data
		mCoreSystem = core;
		mAssetHold = new AssetHold();
		mAudioPlay = new AudioPlay();
		mAssetHold.initialiseAudio(mAudioPlay);
		mAssetHold.loadAssets();
		mSpriteDrawer = spriteDraw;
		mWorldCamera = spriteDraw.getCamera();
		mPhysicsSimulation = new PhysicsSimulation();
	}
	
	/**
	 * Call to request pause of the game. No more updating will be carried out
	 * once pause is done.
	 */
	public void pause()
	{
		mPaused = true;
		mAudioPlay.pauseSounds();
	}
	/**Method to resume the game*/
	public void resume()
	{
		mPaused = false;
		mAudioPlay.resumeSounds();
	}
	/**Method to get the status of the game*/
	public boolean getPaused()
	{
		return mPaused;
	}
	
	/**
	 * Returns true if pause status has changed since last called.
	 * E.g., paused -> running
	 * E.g., running -> paused
	 * 
	 * @return Has pause status changed since last checked.
	 */
	public boolean isPauseToggled()
	{
		// Reading the flag clears it. It starts true, so the first call reports a change.
		boolean returned = mPauseCheck;
		mPauseCheck = false;
		return returned;
	}
	
	/**
	 * Prepares the application module for shutdown by disposing the assets
	 * and shutting down the physics simulation.
	 */
	public void shutdown()
	{
		// The atlas and manager are static, so they are disposed for every user of AssetHold.
		AssetHold.getAtlas().dispose();
		AssetHold.getManager().dispose();
		
		mPhysicsSimulation.shutdown();
	}
	
	
	/**Method to reset the game:
	 * Set the cameras,
	 * Clear the critterlist,
	 * Resets the physics simulation,
	 * Reset all the gui
	 * Reset the ufo
	 * Puts score and other achievement back to zero
	 * Clears the audio logic
	 * Resets all the positions
	 */
	public void reset()
	{
		// This uses objects created in initialize(), so initialize() must run first. mGameOver
		// starts true and becomes false only here.
		mInitialCameraStartUp = true;
		mStopCamera = true;
		mRunOnce = true;
		mSetOnce = true;
		mGameOver = false;
		mJoltCamera = false;
		mPlayDeathOnce = true;
		mDeathTime = 0;
		mTutorialHold.stopSmash();
		
		mTutorialHold.resetTutorials();
		mTouchGesture.reset();
		
		mBackgroundHold.reset();
        mBackgroundHold.setStopAlpha();
        
		mUfo.reset();
		mHealthBar.reset();
		mBonusBar.reset();
		
		mCritterSpawner.reset();
		ScoreCounter.getInstance().reset();	
		
		mPhysicsSimulation.reset();
		
		AchievementHold.getInstance().reset();
		
		mHealthFeedback.reset();
		mClawHealthFeedback.reset();
		mBonusFeedback.reset();
		mClawBonusFeedback.reset();
		
		// Computed after mUfo.reset() so the edges match the ufo's reset position.
		SCREEN_EDGE_RIGHT = mUfo.getX() + width/2;
		SCREEN_EDGE_LEFT  = mUfo.getX() - width/2;
		SCREEN_MIDDLE     = mUfo.getX();
		mAudioPlay.resetSounds();
		mHealthPointAnimations.reset();
		mFinalScoreAnimation.reset();
		mFade.reset();
		mExplosionPoints.reset();
	}

	
	/**
	 * Perform an iteration of the event loop.
	 */
	@Override
	public void run()
	{
		doIteration();
	}
	
	private void doIteration()
	{
		if(!mShutdown)
		{
			checkInput();
			
			if (!mPaused)
			{
				doLogic();
				updateGraphics();
			}
			else
			{
				// SELCTION CODE
				switch (mOptions.getSelected()) 
				{
				case LEADERBOARD:
					mCoreSystem.setScoreBoard();
					mAudioPlay.playButtonClick();
					break;
				case ACHIEVEMENTS:
					mCoreSystem.setAchievements();
					mAudioPlay.playButtonClick();
					break;
				case SOUNDS:
					// Each selection flips the mute state.
					if(AudioPlay.getMuteSounds() == true)
					{
						AudioPlay.setSoundsOn();
					}
					else
					{
						AudioPlay.setSoundsOff();
					}
					break;
				default:
					break;
				}
				
				//Option menu update
				mAudioPlay.muteSounds();
				mOptions.updateLogic();
				mOptions.updateGraphics();
			}
		}
	}
	
	private void checkInput()
	{
		mTouchInput.beginScreenTouch(mWorldCamera,mSpriteDrawer.getViewport());
		if(mGameOver)
		{
			if (mTouchInput.isTouchPressed())
			{
				mCoreSystem.setGameOver();
				mAudioPlay.stopAudio();
				mAudioPlay.stopGameOverScreenMusic();
			}
			
			mStopCamera = true;
			stopCamera();
		}
		
		if(!mPaused)
		{
			//First check if the bonus bar is being edited. If it is don't update the ufo
			if(!mUfo.isDying())
			{
				mBonusBar.updateTouch(mTouchInput,mTouchGesture);
			}
			if(!(mBonusBar.isBonusToggled()))
			{
				mUfo.updateTouch(mTouchInput,mTouchGesture);
			}
			
			mFlingDetector.updateInput();
		}
		else
		{
			mOptions.updateInput(mTouchInput);
		}
		
		// The pause toggle ignores touches once the game is over.
		if(!mGameOver)
		{
			mPauseToggle.updateTouch(mTouchInput);
		}
		// The change flag is raised when the toggle disagrees with mPaused, before pause() or
		// resume() bring them back into line.
		boolean oldPause = mPaused;
		boolean pause = mPauseToggle.isToggled();
		if(oldPause != pause){mPauseCheck = true;}
		if(mPauseToggle.isToggled())
		{
			if(!mPaused)
			{
				pause();
				mOptions.show();
				mAudioPlay.playButtonClick();
			}
		}
		else
		{
			if(mPaused)
			{
				resume();
				mOptions.hide();
				mAudioPlay.playButtonClick();
			}
		}
		
		mTouchInput.endScreenTouch();
	}
	
	
	
	private void doLogic()
	{
		// The bonus bar is fed only the points gained since the previous score, e.g. a score of
		// 150 with a previous score of 120 adds 30.
		int pointsIter = ScoreCounter.getInstance().getScore() - ScoreCounter.getInstance().getPreviousScore();
		mBonusBar.addBonus(pointsIter);
		
		//update all logic objects
		mUfo.updateLogic();
		mClawHealthFeedback.updateLogic();
		mACBurningCityHealth.checkPassedAchievement(mUfo);
		
		// Uses the left edge from the previous iteration, because the edges are recomputed just
		// below.
		mFade.updateLogic(SCREEN_EDGE_LEFT, 0);
		//Decide if camera should scroll
		SCREEN_EDGE_RIGHT = mUfo.getX() + width/2;
		SCREEN_EDGE_LEFT  = mUfo.getX() - width/2;
		SCREEN_MIDDLE = mUfo.getX();
		mWorldCamera.position.x = mUfo.getX();
		
		// Runs after the camera is centred on the ufo, so the jolt offset lands on top of the
		// centred position.
		checkJoltCamera();
		
		//If ufo has a dropped vehicle then drop it
		if(mUfo.hasDroppedCar())
		{
			boolean missile = false;
			// The missile flag follows the type of the last item the claw grabbed.
			if(mUfo.getClaw().getLastItemGrabbed().getType()== GroundCritter.CritterType.MISSILE)
			{
				missile = true;
			}
			mCritterSpawner.createDroppedCar(mUfo.getClaw().getX(),mUfo.getClaw().getY(),mFlingDetector.isFlinged()
					,mFlingDetector.getVelocityX(),mFlingDetector.getVelocityY(),missile);
		}
				
		mTutorialHold.updateLogic(mCritterSpawner.getCritterHold(),mBonusBar,mCritterSpawner);
		
		mExplosionPoints.updateLogic(mCritterSpawner.getCritterHold(),this);
		
		checkBonusbarToggle();
		
		sortLevel(); // Stopping the camera can occur here
		
		playTutorials();
		if(!mGameOver)
		{
			mCritterSpawner.updateLogic(mUfo.getX());
		}
		
		//If the bonus bar is toggled allow the ufo to do its animation
		//and play a sound
		if(mBonusBar.isBonusToggled())
		{
			mACUseBonusBar.setBonusTriggered();
			mUfo.doBonusAnimation();
			mCritterSpawner.createSmartBomb();
			mBonusBar.reset();
			mAudioPlay.resetBonusBar();
			mAudioPlay.playBonusBarSound();
		}
		
		//Check if any missiles or aray bolts have hit the ufo 
		mUfo.applyDamage(mCritterSpawner.getTotalGunDamage());
		
		//iterate physics
		mPhysicsSimulation.doSimulation(CoreSystem.APPLICATION_TIME);
		mHealthBar.updateLogic(mUfo.getHealth());
		mPauseToggle.updateLogic();
		mScoreView.updateLogic();
				
		mHealthFeedback.updateLogic();
		mClawHealthFeedback.updateLogic(mUfo.getClaw().getX(),mUfo.getClaw().getY(),mUfo.getClaw().getSprite().getRotation());
		
		mBonusFeedback.updateLogic();
		mClawBonusFeedback.updateLogic(mUfo.getClaw().getX(),mUfo.getClaw().getY(),mUfo.getClaw().getSprite().getRotation());
		
		mHealthPointAnimations.updateLogic(mCritterSpawner.getCritterHold(), mUfo);
		AchievementHold.getInstance().updateLogic();
		mAudioPlay.playAudio();
		
		if(mBonusBar.isBarFilled())
		{
			mBonusFeedback.setVisible();
			mClawBonusFeedback.setVisible();
		}
		else
		{
			mBonusFeedback.setInvisible();
			mClawBonusFeedback.setInvisible();
		}
		
		//check to see if the low health warning should be up
		if(mUfo.getHealth() <= mUfo.getMaxHealth()/3 && mUfo.getHealth()>0)
		{
			// A new jolt starts as soon as the previous one ends, so the camera keeps shaking in
			// 500 ms bursts while health stays low.
			if(!mJoltCamera)
			{
				shakeCamera(); 
			}			
			mHealthFeedback.setVisible();
			mClawHealthFeedback.setVisible();
			mBonusFeedback.setInvisible();
			mClawBonusFeedback.setInvisible();
			
			mTutorialHold.displayAbductForHealth();
		}
		else
		{
			mHealthFeedback.setInvisible();
			mClawHealthFeedback.setInvisible();
			mTutorialHold.removeAbductForHealth();
		}
		
		// If the player has died play the death sound.
		if(mPlayDeathOnce && mUfo.isDying())
		{
			mAudioPlay.playDeathSound();
			mPlayDeathOnce = false;
		}
		
		// Stop the player, record the time for the final score screen.
		if(mUfo.isDead() && mWorldCamera.position.x >= mUfo.getFinalDeathX() && !mStopCamera)
		{
            if (mDeathTime == 0)
            {
            	mDeathTime = System.currentTimeMillis();
            }
            mAudioPlay.stopAudio();
            mACDie.setDied();
			mGameOver = true;
			ScoreCounter.getInstance().setAsFinalScore();
			mAudioPlay.playGameOverScreenMusic();
		}
		mFinalScoreAnimation.updateLogic(this);
			
		// Once the death screen has been shown long enough, progress to the next state.
		if(mGameOver && mDeathTime != 0 && (System.currentTimeMillis() - mDeathTime >= DEATH_TIME))
		{
			mDeathTime = 0;
			mCoreSystem.setGameOver();
			mAudioPlay.stopAudio();
			mAudioPlay.stopGameOverScreenMusic();
		}
	}
	
	private void updateGraphics()
	{
		if(mGameOver)
		{

			mSpriteDrawer.drawFinalScore();
			
		}
		else
		{
			mCritterSpawner.updateGraphics();
		}
		
		mFade.updateGraphics();
		
		mUfo.updateGraphics();
		mHealthBar.updateGraphics();
		mPauseToggle.updateGraphics();
		mScoreView.updateGraphics();
		mExplosionPoints.updateGraphics();
		mTutorialHold.updateGraphics();
		
		mHealthFeedback.updateGraphics();
		mClawHealthFeedback.updateGraphics();
		
		mBonusFeedback.updateGraphics();
		mClawBonusFeedback.updateGraphics();
		mHealthPointAnimations.updateGraphics();
		mBackgroundHold.updateGraphics();
		
		AchievementHold.getInstance().updateGraphics();
		
		mFinalScoreAnimation.updateGraphics();
		mBonusBar.updateGraphics();
	}

	private void checkBonusbarToggle()
	{
		if(mTouchGesture.getBonusBarToggle())
		{
			// The toggle is cleared on the 21st counted iteration, once count exceeds 20.
			count++;
			if(count > 20)
			{
				mTouchGesture.resetBonusBarToggle();
				count = 0;
			}
		}
	}
	

	/**
	 * The function that handles all of the tutorials the player experiences throughout the game. Called every frame.
	 */
	private void playTutorials()
	{
		
		// Calling the stop camera.
		if(mStopCamera)
		{
			// The first stop after start or reset re-arms mRunOnce, so grabbing crowds can start
			// the level.
			if(mInitialCameraStartUp)
			{
				mRunOnce = true;
				mInitialCameraStartUp = false;
			}
			
			stopCamera();
		}
		
		// If the user has grabbed the crowds, start the level.
		if(mRunOnce && mUfo.getClaw().getClawState() ==(MainClaw.ClawState.CLAW_GRABBED_CROWDS))
		{
			mTutorialHold.removeSwipeTutorial();
			mCritterSpawner.enableSpawn();
			runCamera();
			mStopCamera = false;
			mRunOnce = false;
		}
		
		// A fail safe to make sure that in the case of the player using the smash tutorial to have a method to start the level.
		if(mSetOnce && mTutorialHold.getPlaySmash())
		{
			runCamera();
			mStopCamera = false;
			mCritterSpawner.enableSpawn();
			
			// Only when the player actually crushes a car, fade out the smash tutorial.
			mTutorialHold.getTutorialSmash().playGotPoints();
		}
		
		// When the tutorials have been completed.
		if(TutorialHold.getTutorialNumber() > 5 && mGameOver == false)
		{
			mStopCamera = false;
			runCamera();
			
			// First shutdown the smash tutorial.
			mTutorialHold.stopSmash();
			
			mSetOnce = false;
			
			// Past the bridge, switch to the city area.
			if(SCREEN_EDGE_LEFT > BackgroundPositions.getBridgeSilenceEnd())
			{
				mCritterSpawner.setArea(CritterSpawner.Area.City);
				mCritterSpawner.enableSpawn();
				AchievementHold.getInstance().makeAllAchievmentsAvailable();
				mACDownTown.downtownReached();
			}
			
			if(SCREEN_EDGE_LEFT < BackgroundPositions.getBridgeSilenceStart())
			{
				mCritterSpawner.enableSpawn();
			}
			
			// If the ufo is within the bridge area, make sure there are no ground critters spawning.
			else if(SCREEN_EDGE_LEFT > BackgroundPositions.getBridgeSilenceStart() && SCREEN_EDGE_LEFT < BackgroundPositions.getBridgeSilenceEnd())
			{
				mCritterSpawner.disableSpawn();
			}
			
		}
	
		// Add to the number of abductions if the user is in hillbilly sprawl.
		if(mCritterSpawner.getArea() == CritterSpawner.Area.Hillbilly && mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS)
		{
			mTutorialHold.addAbductions();
		}
		
		// If the user has opened the claw, set the int from the abductions done back to zero.
		if(mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_OPEN)
		{
			// A first abduction counts as healing. Opening the claw with fewer than five
			// abductions starts the count over.
			if(mTutorialHold.getNumAbductions() == 1)
			{
				mACHasHealth.setGGMHasHealed();
			}
			
			// If the user hasn't completed the 5 abductions, set back to zero in order to redo the 5 abductions.
			if(mTutorialHold.getNumAbductions() < 5)
			{
				mTutorialHold.resetAbductCounter();
			}
			
			else
			{
				mTutorialHold.removeAbductTutorial();
				mACFiveAbductions.setFiveAbductionsDone();
			}
		}
		
		// Enable to change from claw to hand.
		if(TutorialHold.getTutorialNumber() == 3)
		{
			mTouchGesture.setAllowTap();
		}
		else
		{
			mTouchGesture.disableTap();
		}
		
		// When swapping from claw to fist, before the claw fold up animation has completed we must inform the player that the ufo has a new equipped item.
		if(mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_WRECKING_BALL)
		{
			mACUnlockFist.setFistUnlocked();
			mTutorialHold.removeStateChangeTutorial();
			mTutorialHold.getTutorialStateChange().setPlayOnce();
		}
		
		// When the ufo has changed over to fist, tell the player what they have changed to.
		if(mTutorialHold.getTutorialStateChange().getPlayOnce())
		{
			mTutorialHold.getTutorialStateChange().displaySwitchedToFist();
		}
		
		// If the user has opened the claw, set the int from the abductions done back to zero.
		if(mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_OPEN)
		{
			// By this point the block above has already set any count under five back to zero.
			if(mTutorialHold.getNumAbductions() == 1)
			{
				mACHasHealth.setGGMHasHealed();
			}
			// If the user hasn't completed the 5 abductions then there is an issue. 
			if(mTutorialHold.getNumAbductions() < 5)
			{
				mTutorialHold.resetAbductCounter();
			}
			
			else
			{
				mTutorialHold.removeAbductTutorial();
				mACFiveAbductions.setFiveAbductionsDone();
			}
		}
		
		// After the screen has passed the hillbilly start area, remove the abduct tutorial.
		if(SCREEN_MIDDLE > BackgroundPositions.getHilbillyStartArea())
		{
			mTutorialHold.removeAbductTutorial();
		}
		

		
		// If the user has changed back to the claw then inform them they have changed item.
		if(mTutorialHold.getTutorialStateChange().getRunOnce() && (mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_OPEN 
		|| mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS
		|| mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_COW || mUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CARS))
		{
			mTouchGesture.setHandChange();
		}
		
		// Once the above has been completed and the user changes from hand to claw.
		if(mTouchGesture.getHandChange())
		{
			mTutorialHold.getTutorialStateChange().displaySwitchedToHand();
		}
		
		// This is called on every iteration while at least one abduction is counted.
		if(mTutorialHold.getNumAbductions() >= 1)
		{
			mTutorialHold.getTutorialAbduct().playGainedHealth();
		}
		
		// Check if the player has crushed hte newly spawned car.
		GroundCritter temp = mUfo.getClaw().getLastItemCrushed();
		
		// If the user has scorched the car, allow the next tutorial to come up.
		if(temp != null &&temp.isScorched() && temp instanceof CarEighteenWheels)
		{
			mTutorialHold.playSmash();
			mTutorialHold.removeSmashTutorial();
		}
		
			
		
	}
	
	private void runCamera()
	{
		mBackgroundHold.startMoving();
		mUfo.startMoving();
		mPhysicsSimulation.startMoving();
		mCameraStopped = false;
	}
	
	private void stopCamera()
	{
		// Disabling spawning here means spawning must be re-enabled after every stop.
		mStopCamera = true;
		mBackgroundHold.stopMoving();
		mCritterSpawner.disableSpawn();
		mPhysicsSimulation.stopMoving();
		mUfo.stopMoving();
		mCameraStopped = true;
	}
	private void checkJoltCamera()
	{
		if(mJoltCamera)
		{
			//Jolt camera.
			float xRandOffset = MathUtils.random(-CAMERA_JOLT_MAX_OFFSET/2,CAMERA_JOLT_MAX_OFFSET/2);
			float yRandOffset = MathUtils.random(-CAMERA_JOLT_MAX_OFFSET/2,CAMERA_JOLT_MAX_OFFSET/2);
			//Be sure start camera is at set point.
			mWorldCamera.position.x = mUfo.getX();
			mWorldCamera.position.y = SpriteDraw.getWorldHeight()/2;
			
			//Jolt to simulate turbulance
			mWorldCamera.translate(xRandOffset,yRandOffset);
			
			//Check if is time to stop
			if(System.currentTimeMillis()-mJoltCameraStarted > CAMERA_JOLT_TIME_MS)
			{
				mJoltCamera = false;
				mWorldCamera.position.x = mUfo.getX();
				mWorldCamera.position.y = SpriteDraw.getWorldHeight()/2;
			}
		}
	}
	
	private void shakeCamera()
	{
		mJoltCamera = true;
		mJoltCameraStarted = System.currentTimeMillis();
	}
	
	/**
	 * Call through super class perform any initialization.
	 * @return Has the initialization succeeded.
	 */
	public boolean initialize()
	{
		mSpriteDrawer.initializeFont();
		mBackgroundHold = new BackgroundHold();
		
		mTouchInput = new TouchInput();
		mFlingDetector = new FlingDetection(mTouchInput);
		
		mBackgroundHold.initialiseParallax();
				
		mHealthFeedback = new GlowFeedback();
		mClawHealthFeedback = new GlowFeedback();
		
		mBonusFeedback = new GlowFeedback(BONUS_GLOW);
		mClawBonusFeedback = new GlowFeedback(BONUS_GLOW);
		
		// The ufo starts half a screen across and a sixth of the height below the top, e.g. y 400
		// for a height of 480.
		mUfo = new MainUfo(width/2, height - (height/6));
		mTutorialHold = new TutorialHold();
		
		// The spawner takes the ufo before the ufo is given the physics simulation, and the screen
		// edges are read only after that.
		mCritterSpawner = new CritterSpawner(mPhysicsSimulation, mUfo);
		mCritterSpawner.setArea(CritterSpawner.Area.Hillbilly);
		mUfo.InitialiseUfo(mPhysicsSimulation);
		
		SCREEN_EDGE_RIGHT = mUfo.getX() + width/2;
		SCREEN_EDGE_LEFT  = mUfo.getX() - width/2;
		SCREEN_MIDDLE     = mUfo.getX();
		
		// Must exist before TouchGesture, which takes the bonus bar.
		mBonusBar = new BonusBar();
		
		mAudioPlay.applyAudioListeners();
		mAudioPlay.initialise(mUfo,this);
		mTouchGesture = new TouchGesture(mUfo.getClaw(),mUfo,this,mBonusBar);
		
		//Finalize setup
		GestureDetector gesture = new GestureDetector(mTouchGesture);
		// Gestures now go to mTouchGesture, replacing any earlier input processor.
		Gdx.input.setInputProcessor(gesture);
		
		// Needs the spawner's list, so it comes after the spawner is built.
		mPhysicsSimulation.createClawContactListener(mCritterSpawner.getList(),mUfo);
		//Init GUI
		mHealthBar = new HealthBar(mUfo.getMaxHealth());
		mHealthPointAnimations = new HealthPointAnimations();
		AchievementHold.getInstance().initialize();
		mBackgroundHold.initialiseFrontBridge();
		mOptions = new OptionsMenu();
		mPauseToggle = new PauseToggle();
		mScoreView = new ScoreView();
		mFinalScoreAnimation = new FinalScoreAnimation();
		
		//attach image to spriteDraw
		mSpriteDrawer.initializeOverlay(mOptions.getBackingSprite());
		mFade = new Fade();
		mExplosionPoints = new ExplosionPoints();
		
		return true;
	}
}
