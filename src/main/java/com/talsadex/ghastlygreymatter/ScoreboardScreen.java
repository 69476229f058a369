/*
 * Shows a ten-entry high-score table stored in a local text file, and lets a player whose
 * game-over score beats an entry type a name for it. show() loads the table and opens a name
 * prompt when the score qualifies. Each render() polls that prompt through checkNewPlayerName,
 * which inserts the entry and saves the file, then draws the table and handles the back button.
 * scoreText holds alternating name and score strings, so entry k sits at 2k and 2k+1, and topFive
 * mirrors those scores as ints. replaceScore keeps the two arrays in step.
 */
package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.talsadex.application.ScoreCounter;
import com.talsadex.audio.AudioPlay;
import com.talsadex.audio.Multimedia;
import com.talsadex.audio.PlayLeaderboard;
import com.talsadex.core.AssetHold;
import com.talsadex.core.CoreSystem;
import com.talsadex.sprites.GameTextureAtlas;

public class ScoreboardScreen implements Screen {
	
	/**
	 * Sets both the entry count and the drawn rows, so scoreText is expected to hold twice this
	 * many strings.
	 */
	private static final int NUMBER_SAVED = 10;
	/**
	 * Separates names from scores and also one entry from the next, so the file is one flat list;
	 * a '-' inside a name would shift every later field.
	 */
	private static final String SPLIT = "-";
	private static final String EMPTY_NAME = "Puny Earthling";
	
	private BitmapFont mFont;
	private BitmapFont mSeasideFont;
	boolean isLocAvailable = Gdx.files.isLocalStorageAvailable();
	String locRoot = Gdx.files.getLocalStoragePath();
	/**
	 * One anchor per entry, filled by the constructor; render reaches it by entry index.
	 */
	Array<Coords> mCoordsArray = new Array<ScoreboardScreen.Coords>();
	/**
	 * False after show() and set true by the first frame with no touch, so a touch still held when
	 * the screen appears cannot press the back button.
	 */
	private boolean mReleased = false;
	private String mName = "";
	private Sprite mMenuLeftHalf = null;
	private Sprite mMenuRightHalf = null;
	private final CoreSystem mSystem;
	private ScreenBatch mScreenBatch;
	/**
	 * replaceScore's insertion assumes these scores are in descending order, as the all-zero
	 * default and its own shifting keep them.
	 */
	int[] topFive;
	private final ScoreboardTextInput mTextListener;
	private PlayLeaderboard mPlayLeaderboard;
	private Multimedia mMultimedia;
	private final FileHandle mFile;
	String[] scoreText;

	public ScoreboardScreen(CoreSystem system) {
		mSystem = system;
		mScreenBatch = new ScreenBatch();
		topFive = new int[NUMBER_SAVED];
		mTextListener = new ScoreboardTextInput();
		mPlayLeaderboard = new PlayLeaderboard();
		mMultimedia = new Multimedia();
		if (isLocAvailable) {
			mFile = Gdx.files.local("hscorelist.txt");
		} else {
			mFile = null;
		}
		populateAllPositionCoordinates();
		mPlayLeaderboard.loadLeaderboard();
		
	}

	@Override
	public void render(float delta) {		
		// Runs before handleInput so the back-button test sees this frame's touch.
		mScreenBatch.convertCoordinatesScreenToWorld();
		
		handleInput();
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); 
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Polls the dialog's flags before drawing, so a newly entered name appears in this same
		// frame.
		checkNewPlayerName();	
		
		mScreenBatch.begin();
		mMenuRightHalf.draw(mScreenBatch.getSpriteBatch());
		mMenuLeftHalf.draw(mScreenBatch.getSpriteBatch());
		
		mSeasideFont.setColor(1f, 1f, 1f, 1f);
		// Repeats the top entry's name in the larger font above the table.
		mSeasideFont.draw(mScreenBatch.getSpriteBatch(), scoreText[0], 559f, 625f);
		
		// scoreText holds name/score pairs
		for (int i = 0; i < ((NUMBER_SAVED * 2) - 1); i+=2) {
			// i runs 0, 2 … 18, so i >> 1 is the entry index 0..9; e.g. i = 6 draws scoreText[6]
			// and scoreText[7] at anchor 3, (134, 186).
			Coords coord = mCoordsArray.get(i >> 1);

			mFont.setColor(0.5176471f, 0.07450981f, 0.07450981f, 1f);
			mFont.draw(mScreenBatch.getSpriteBatch(), scoreText[i], coord.x, coord.y);
			
			mFont.setColor(0.5422222f, 0.23555556f, 0.7022222f, 1f);
			// The score is right-aligned in a 425-unit box starting at the name's x, so name and
			// score share a row at opposite ends.
			mFont.drawWrapped(mScreenBatch.getSpriteBatch(), scoreText[i + 1], coord.x, coord.y, 425f, HAlignment.RIGHT);
		}
		
		// Mute state is read each frame, so a change made elsewhere takes effect here at once.
		if(!AudioPlay.getMuteSounds()) {
			mPlayLeaderboard.soundOn();
			mMultimedia.soundsOn();
		} else {
			mPlayLeaderboard.soundOff();
			mMultimedia.soundsOff();
		}
		
		mScreenBatch.end();
		
	}


	@Override
	public void resize(int width, int height) {
		mScreenBatch.resize(width, height);	
	}

	@Override
	public void show() {
		showSprites();
		mTextListener.resetText();
		mReleased = false;			
		mName = EMPTY_NAME;
		
		Gdx.app.log("CALLED", "SHOW");
		// Must come before compareScore, which reads topFive.
		loadScores();
		// The prompt opens only when the game is over, a final score is pending, and it beats at
		// least one entry.
		if(mSystem.isGameOver() && ScoreCounter.getInstance().isFinalScore() && compareScore()){
			Gdx.input.getPlaceholderTextInput(mTextListener, "Winner's name!", EMPTY_NAME);
		}
		
		mPlayLeaderboard.playLeaderboard();	
	}

	@Override
	public void hide() {
		// Hide the sprites
		mMenuRightHalf.setColor(0f, 0f, 0f, 0f);
		mMenuLeftHalf.setColor(0f, 0f, 0f, 0f);
		mPlayLeaderboard.stopLeaderboard();
		
	}

	@Override
	public void pause() {

	}


	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		mScreenBatch.dispose();
	}
	
	private void handleInput() {
		if (!Gdx.input.isTouched())
			mReleased = true;
			
		
		if (mReleased) {			
			float x = mScreenBatch.getTouchX();
			float y = mScreenBatch.getTouchY();
			
			// Needs a fresh touch inside the button area, not one dragged in.
			if (pressedBackButton(x, y) && Gdx.input.justTouched()) {
				
				if(mSystem.isGameOver()) {
					mSystem.setAchievements();
					mMultimedia.play();
				} else {
					mSystem.start();
				}

			}
		}			
	}

	
	/**
	 * Carries the displaced entry downward and drops the last. Example: scores [50, 30, 10, 0…]
	 * with a new 30 give [50, 30, 30, 10, 0…]. A tie goes above the existing equal score.
	 */
	private void replaceScore() {	
		int score = ScoreCounter.getInstance().getScore();
		String name = mName;
		
		// Insert the new entry and shift the lower ones down
		for(int i = 0; i < NUMBER_SAVED; i++) {
			if(score >= topFive[i]) {
				
				int tempScore = topFive[i];
				topFive[i] = score;
				score = tempScore;
				scoreText[(i * 2) + 1] = Integer.toString(topFive[i]);
				
				String tempName = scoreText[(i * 2) + 0];
				scoreText[(i * 2) + 0] = name;
				name = tempName;
				
			}
		}
		
		// Requests a frame so the new table shows even when continuous rendering is off.
		Gdx.graphics.requestRendering();
		
	}
	
	/**
	 * Uses strict greater-than, so a score that only ties the lowest entry does not qualify.
	 */
	private boolean compareScore() {
		
		int score = ScoreCounter.getInstance().getScore();
		
		for(int i = 0; i < NUMBER_SAVED; i++) {
			if(score > topFive[i]) {
				return true;
			}
		}
		
		return false;		
		
	}
	
	private void saveScore() {
		
		// Writes only to an existing file; loadScores creates it in show() where storage is available.
		if(mFile != null && mFile.exists()) {
			String totalString = "";
			for(int i = 0; i < ((NUMBER_SAVED * 2)); i++) {
					
				totalString += scoreText[i];
				
				if(i < ((NUMBER_SAVED * 2) - 1)) {
					totalString += SPLIT;
				}
			}
			mFile.writeString(totalString, false);
		}	
		
	}
	
	private void loadScores() {
		
		if(mFile != null && mFile.exists()) {
			scoreText = mFile.readString().split(SPLIT);		
			for (int i = 0; i < NUMBER_SAVED; i++) {
				// Scores sit at odd indices; a malformed field makes Integer.decode throw
				// NumberFormatException.
				topFive[i] = Integer.decode(scoreText[(i * 2) + 1]);
			}
		} else {
			String sDefault = "";
			topFive = new int[NUMBER_SAVED];
			
			for (int i = 0; i < NUMBER_SAVED; i++) {
				topFive[i] = 0;
				// The result reads "Puny Earthling-0-Puny Earthling-0…", which splits back into 20
				// alternating fields.
				sDefault += EMPTY_NAME + SPLIT + 0;
				
				if(i < NUMBER_SAVED - 1) {
					sDefault += SPLIT;
				}
			}
			if(mFile != null) {
				mFile.writeString(sDefault, false);
			}
			scoreText = sDefault.split(SPLIT);
		}
		
	}
	
	private void checkNewPlayerName() {
		
		if(ScoreCounter.getInstance().isFinalScore()) {
			if (mTextListener.hasText()) {
				// Cleared first so the entry is inserted and saved only once.
				ScoreCounter.getInstance().setFinalScoreFalse();
				mName = mTextListener.getNewPlayerName();
				replaceScore();
				saveScore();
			} else {
				// Cancelling reopens the prompt, so a qualifying player cannot skip naming.
				if(mTextListener.isCancelled()) {
					mTextListener.resetText();
					Gdx.input.getPlaceholderTextInput
				    (mTextListener, "Winner's name!", EMPTY_NAME);
				}
			}
		}
		
	}

	private void showSprites() {
		// The fonts and sprites are built on the first show only. Later shows just restore the
		// alpha that hide() zeroed.
		if (mMenuLeftHalf == null) {
			
			BitmapFontData fontData = new BitmapFontData(Gdx.files.internal("data/font.fnt"), false);
			mFont = new BitmapFont(fontData, AssetHold.getAtlas().findRegion("font"), false);
			mFont.setScale(1.4f);
			
			BitmapFontData seasideData = new BitmapFontData(Gdx.files.internal("data/seasside.fnt"), false);
			mSeasideFont = new BitmapFont(seasideData, AssetHold.getAtlas().findRegion("seasidefont"), false);
			mSeasideFont.setScale(1.8f);
			
			GameTextureAtlas atlas = AssetHold.getAtlas();
			
			mMenuLeftHalf = new Sprite(atlas.findRegion("leaderboardpartone"));
			mMenuRightHalf = new Sprite(atlas.findRegion("leaderboardparttwo"));
			
			// Places the right half directly after the left half's width, from the world origin.
			mMenuRightHalf.setPosition(mMenuLeftHalf.getWidth(), 0f);
			
		} else {
			mMenuRightHalf.setColor(1f, 1f, 1f, 1f);
			mMenuLeftHalf.setColor(1f, 1f ,1f ,1f);
		}
		
	}
	
	/**
	 * Two columns of five rows spaced 100 units apart, from y 486 down to 86; entries 0–4 go on
	 * the left.
	 */
	private void populateAllPositionCoordinates() {
		mCoordsArray.add(new Coords(134f, 486f));
		mCoordsArray.add(new Coords(134f, 386f));
		mCoordsArray.add(new Coords(134f, 286f));
		mCoordsArray.add(new Coords(134f, 186f));
		mCoordsArray.add(new Coords(134f, 86f));
		
		mCoordsArray.add(new Coords(665f, 486f));
		mCoordsArray.add(new Coords(665f, 386f));
		mCoordsArray.add(new Coords(665f, 286f));
		mCoordsArray.add(new Coords(665f, 186f));
		mCoordsArray.add(new Coords(665f, 86f));
	}
	
	private boolean pressedBackButton(float xPos, float yPos) {
		// Edges are inclusive: world x 1020–1192, y 696–765.
		if(xPos < 1020 || xPos > 1192 || yPos < 696 || yPos > 765) {
			return false;
		}
		return true;
	}
	
	class Coords {
		public final float x, y;
		
		Coords(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

}
