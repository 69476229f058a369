package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The core class of the game.
 * From here, the game is activated and normal execution proceeds. Here, the game is the
 * application, so the entire class can be overwritten to include further functionality.
 * Pausing, reanimation, system tasks etc. can be added to this level.
 */
public class GhastlyGreyApplication implements ApplicationListener {
    /**
     * GhastlyGame is owned here rather than registered with the backend, so every lifecycle call
     * must be forwarded by hand.
     */
    private GhastlyGame mGame; // the Game for the game

    @Override
    public void create() {
        Gdx.app.log("App:", "Create.");
        mGame = new GhastlyGame();
        // Game.create is not called by the backend for a nested Game, so it is called here.
        mGame.create();
    }

    @Override
    public void dispose() {
        Gdx.app.log("App:", "Dispose.");
        mGame.dispose();
    }

    @Override
    public void render() {
        // Game.render draws the current screen using the frame delta time.
        mGame.render();
    }

    @Override
    public void resize(int width, int height) {
        mGame.resize(width, height);
    }

    @Override
    public void pause() {
        Gdx.app.log("App:", "Pause.");
        mGame.pause();
    }

    @Override
    public void resume() {
        Gdx.app.log("App:", "Resume.");
        mGame.resume();
    }
}
