package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talsadex.audio.AudioPlay;
import com.talsadex.audio.PlayMenuScreen;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.core.SpriteDraw;
import com.talsadex.gui.BurningEmbers;
import com.talsadex.gui.OptionsMenu;

/**
 * Menu screen that also drives asset loading. Until the asset manager reports completion it shows
 * a white screen with a fading logo and a progress bar, then switches to the menu.
 */
public class StartScreen implements Screen {

	private final CoreSystem mSystem;

	private ScreenBatch mScreenBatch;
	private PlayMenuScreen mPlayMenuScreen;
	private TextureAtlas mAtlas;

	private Sprite mMenuLeftHalf;
	private Sprite mMenuRightHalf;
	private OptionsMenu mOptions;
	private BurningEmbers mOrbs;

	private final float ALPHA_RATE = 0.022f;
	// Shape lists and lines etc
	private final ShapeRenderer mShapeBatch = new ShapeRenderer();
	// Loading bar
	private Sprite mLoadingLogo = null;
	private boolean mFinishedLoading = false;
	private float mAlpha = 0f;

	public StartScreen ( CoreSystem system ) {
		mSystem = system;
		mScreenBatch = new ScreenBatch ();
		mPlayMenuScreen = new PlayMenuScreen ( );
		mPlayMenuScreen.loadMenuScreenTrack ();
	}

	@Override
	public void render ( float delta ) {

		// The menu sprites, options and orbs stay null until loadStartScreen runs, so everything
		// that touches them must stay behind mFinishedLoading.
		if ( mFinishedLoading ) {
			mScreenBatch.convertCoordinatesScreenToWorld ();
		}

		if ( mFinishedLoading ) {
			handleInput ();
		}

		// Once loading has finished, this runs on every frame, not just once.
		if ( mFinishedLoading ) {
			// Initialise CoreGame objects here.
			mSystem.initialise ();
		}

		mScreenBatch.begin ();
		if ( mFinishedLoading ) {
			Gdx.gl.glClearColor ( 0, 0, 0, 0f );
			Gdx.gl.glClear ( GL20.GL_COLOR_BUFFER_BIT );

			mMenuLeftHalf.draw ( mScreenBatch.getSpriteBatch () );
			mMenuRightHalf.draw ( mScreenBatch.getSpriteBatch () );
			
			mOrbs.update ( );
			mOrbs.draw ( mScreenBatch.getSpriteBatch () );

			// TODO: Components of the options menu should be organised
			// so that they can be ordered:

			// InOut fade Background, GUI, Options overlay.
			mOptions.draw ( mScreenBatch.getSpriteBatch () );

			// Mute background music.
			if ( ! AudioPlay.getMuteSounds() ) {
				mPlayMenuScreen.soundOn ( );
			} else {
				mPlayMenuScreen.soundOff ( );
			}
		} else {
			Gdx.gl.glClearColor ( 1, 1, 1, 1 );
			Gdx.gl.glClear ( GL20.GL_COLOR_BUFFER_BIT );
			// load draws the logo into the batch opened above, so it must run between begin and
			// end.
			load ( );
		}
		mScreenBatch.end ();

		// Drawn after the sprite batch has ended, so the shape renderer's begin/end never overlaps
		// the batch.
		if ( ! mFinishedLoading ) {
			drawLoadingBar ();
		}
	}

	private void handleInput () {
		// justTouched fires once per press, so holding a finger down does not repeat the action.
		if ( Gdx.input.justTouched() && mSystem.isInitialised() ) {

			if ( mOptions.isVisible() ) {
				mOptions.selectOption (
						mScreenBatch.getTouchX () , mScreenBatch.getTouchY ()
					);
				// Any result not listed, including a touch on no option, closes the options menu.
				switch ( mOptions.getSelected () ) {
				case LEADERBOARD:
					mSystem.setScoreBoard();
					break;
				case ACHIEVEMENTS:
					mSystem.setAchievements();
					break;
				case SOUNDS:
					// Only flips the mute flag; render applies it to the menu music on the next
					// frame.
					if ( AudioPlay.getMuteSounds() ) {
						AudioPlay.setSoundsOn();
					} else {
						AudioPlay.setSoundsOff();
					}
					break;
				default:
					mOptions.hide ();
					break;
				}
			} else {
				// Remember touch co-ordinates can be negative.
	            if ( pressOptionsButton (
	            		mScreenBatch.getTouchX (), mScreenBatch.getTouchY ()
            		) ) {
	                mOptions.show ();
	            } else {
					// A touch anywhere outside the options button starts a game, resetting first
					// only if the last one ended.
					if ( mSystem.isGameOver () ) {
						mSystem.reset ();
					}
					hide (); // Hide the menu.
					mSystem.start ();
	            }
			}
		}
	}

	@Override
	public void resize ( int width, int height ) {
		mScreenBatch.resize ( width, height );
	}

	@Override
	public void show () {
		// show can run before loading has finished, while these sprites are still null.
		if ( mMenuLeftHalf != null ) {
			mMenuLeftHalf.setColor( 1, 1, 1, 1 );
		}
		if ( mMenuRightHalf != null ) {
			mMenuRightHalf.setColor( 1, 1, 1, 1 );
		}
		// Loading assets is not guaranteed to be complete,
		// so the music must be checked.
		if ( AssetHold.getManager().isLoaded ( "data/sounds/screens/menuscreen.ogg" ) ) {
			// Assets have been loaded.
			mPlayMenuScreen.reset ();
			mPlayMenuScreen.playMenuScreen ();
		}
	}

	@Override
	public void hide () {
		// Zero alpha makes the halves invisible without releasing them; show restores full white.
		if ( mMenuLeftHalf != null ) {
			mMenuLeftHalf.setColor( 0, 0, 0, 0 );
		}
		if ( mMenuRightHalf != null ) {
			mMenuRightHalf.setColor( 0, 0, 0, 0 );
		}
		mPlayMenuScreen.stopMenuScreen ();
		// The orbs are made once loading has finished.
		if ( mOrbs != null ) {
			mOrbs.reset();
		}
	}

	@Override
	public void pause () {
		Gdx.app.log ( "Start Screen:", "Pause.");
	}

	@Override
	public void resume () {
		Gdx.app.log ( "Start Screen:", "Resume.");
	}

	@Override
	public void dispose () {
		Gdx.app.log ( "Start Screen:", "Dispose.");
		mScreenBatch.dispose ();
		mShapeBatch.dispose ();
	}

	private void load () {
		Gdx.gl.glClearColor ( 1, 1, 1, 1 );

		// This is a pipeline process, update returns true when it has completed
		// loading all its assets. The start screen is set up once, when
		// the finished loading flag changes.
		boolean oldLoading = mFinishedLoading;
		// Only called while not finished, so oldLoading is always false here and loadStartScreen
		// runs exactly once.
		mFinishedLoading = AssetHold.getManager ().update ();

		if ( oldLoading != mFinishedLoading ) {
			loadStartScreen();
		}
		if ( AssetHold.getManager ().isLoaded ( "data/rawtextures/logo.png" )
				&& mLoadingLogo == null ) {
			// Load the logo and position it in the middle of the screen.
			mLoadingLogo = new Sprite ( AssetHold.getManager ().get (
					"data/rawtextures/logo.png", Texture.class ) );

			final float X_MIDDLE = SpriteDraw.getWorldWidth ()/2;
			final float Y_MIDDLE = SpriteDraw.getWorldHeight ()/2;
			mLoadingLogo.setPosition (
				X_MIDDLE - mLoadingLogo.getWidth()/2,
				Y_MIDDLE - mLoadingLogo.getHeight()/2
			);

			// Alpha should start at 0, then fade in.
			mLoadingLogo.setColor ( 0, 0, 0, 0 );
		}
		if ( mLoadingLogo != null ) {
			// Fades by frame, not by time: at 0.022 per frame, full opacity is reached after 46
			// frames.
			mAlpha += ALPHA_RATE;
			if ( mAlpha > 1 ) {
				mAlpha = 1;
			}
			mLoadingLogo.setColor ( 1, 1, 1, mAlpha );
			mLoadingLogo.draw( mScreenBatch.getSpriteBatch () );
		}
	}

	private void loadStartScreen() {

		// Load all the necessary assets.
		mAtlas = AssetHold.getAtlas();
		mPlayMenuScreen.playMenuScreen();

		mOptions = new OptionsMenu ( );

		mOrbs = new BurningEmbers ( "menuorb", 30 );
		mOrbs.initialise ();

		// TODO: Only need to load 1 texture, can easily implement colour.
		mMenuLeftHalf = new Sprite ( mAtlas.findRegion ( "menufirsthalf" ) );
		mMenuRightHalf = new Sprite ( mAtlas.findRegion ( "menusecondhalf" ) );

		// The right half starts where the left half ends, both on the bottom edge.
		mMenuRightHalf.setPosition ( mMenuLeftHalf.getWidth(), 0 );

		// The options will be a transparent screen, with buttons.
		mScreenBatch.initializeOverlay ( mOptions.getBackingSprite() );
	}

	/**
	 * The button is the world-space rectangle x 14 to 343, y 19 to 137, edges included.
	 */
	private boolean pressOptionsButton( float touchX, float touchY ) {
		return ! (
				touchX < 14
				||
				touchX > 343
				||
				touchY < 19
				||
				touchY > 137
			);
	}

	private void drawLoadingBar() {
		if ( mLoadingLogo != null ) {
			// Draw on top of the logo itself with a black border.
			// The progress bar will be filled green.
			mShapeBatch.setProjectionMatrix ( mScreenBatch.getCamera().combined );
			mShapeBatch.begin ( ShapeRenderer.ShapeType.Filled );

			mShapeBatch.setColor ( .7019f, .8549f, .3254f, 1 );
			// Progress runs from 0 to 1, so with a 200-wide logo, 0.5 gives a 100-wide bar.
			float width = AssetHold.getManager().getProgress () * mLoadingLogo.getWidth ();
			mShapeBatch.rect ( mLoadingLogo.getX(), mLoadingLogo.getY(), width, 10 );
			mShapeBatch.end ();

			mShapeBatch.begin ( ShapeRenderer.ShapeType.Line );
			mShapeBatch.setColor ( 0, 0, 0, 1 );
			// The outline covers the same 10-unit strip at full logo width, so unfilled progress
			// shows as an empty frame.
			mShapeBatch.box (
				mLoadingLogo.getX(), mLoadingLogo.getY(), 0,
				mLoadingLogo.getWidth(), 10, 0
			);
			mShapeBatch.end();
		}
	}
}
