package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.talsadex.core.CoreSystem;
import com.talsadex.userinput.GameInputProcessor;

/**
 * The main class of the game.
 * This class is used to setup the game for running.
 * It initialises the CoreSystem to control the functionality.
 * It adds the input listener and the screen handler for the game screen.
 */
public class GhastlyGame extends Game {
    // Core class
    private CoreSystem mSystem = new CoreSystem(this);
    /**
     * This relies on field order: mSystem is initialised above, so it is non-null here.
     */
    private GameInputProcessor mInputProcessor = new GameInputProcessor(mSystem);

    // Main menu screens
    private GameScreen mGame; // The main game class
    private ScoreboardScreen mScoreboard; // The personal scoreboard
    private StartScreen mStart; // The start screen
    private AchievementScreen mAchievements; // The achievements screen

    /**
     * Protected, so it is created from this package by GhastlyGreyApplication.
     */
    protected GhastlyGame() {
        // Do nothing. Do not need to be code here.
    }

    @Override
    public void create() {
        Gdx.app.log("Game:", "Create.");
        // If mSystem already reports initialised, no screens are built and no screen is set. The
        // getters below then return null.
        if (!mSystem.isInitialised()) {
            Gdx.input.setInputProcessor(mInputProcessor);
            mGame = new GameScreen(mSystem);
            mScoreboard = new ScoreboardScreen(mSystem);
            mStart = new StartScreen(mSystem);
            mAchievements = new AchievementScreen(mSystem);
            Gdx.app.log("Startup", "Creating Screens");
            // The start screen is the first screen shown.
            setScreen(mStart);
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log("Game:", "Dispose.");
        // Game.dispose hides the current screen.
        super.dispose();
    }

    @Override
    public void pause() {
        Gdx.app.log("Game:", "Pause.");
        // Game passes pause and resume on to the current screen.
        super.pause();
    }

    @Override
    public void resume() {
        Gdx.app.log("Game:", "Resume.");
        super.resume();
    }

    /**
     * @return The running screen.
     */
    public GameScreen getMainGame() {
        // Null until create has built the screens.
        return mGame;
    }

    /**
     * @return The starting menu screen.
     */
    public StartScreen getMainMenu() {
        return mStart;
    }

    /**
     * @return The personal scoreboard screen.
     */
    public ScoreboardScreen getScoreboard() {
        return mScoreboard;
    }

    /**
     * @return The achievement screen.
     */
    public AchievementScreen getAchievement() {
        return mAchievements;
    }
}
