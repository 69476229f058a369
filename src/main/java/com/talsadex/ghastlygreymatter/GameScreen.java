package com.talsadex.ghastlygreymatter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.talsadex.core.CoreSystem;

/**
 * The game's main libgdx game screen.
 * This class will run the game logic and graphics as called from the main game screen.
 * This is called from GhastlyGame and runs the CoreSystem.
 */
public class GameScreen implements Screen {
    /**
     * May be null; render and resize do nothing in that case.
     */
    private CoreSystem mSystem = null; // All objects, textures, audio and game objects used in-game

    public GameScreen(final CoreSystem theSystem) {
        mSystem = theSystem;
    }

    /**
     * Show and hide do nothing here; game state is held by CoreSystem.
     */
    public void show() {
        // do nothing
    }

    public void hide() {
        // do nothing
    }

    public void dispose() {
        Gdx.app.log("GameScreen:", "Dispose.");
    }

    /**
     * deltaTime is not passed on to CoreSystem.
     */
    public void render(float deltaTime) {
        if (mSystem != null) {
            mSystem.render();
        }
    }

    public void resize(int width, int height) {
        if (mSystem != null) {
            mSystem.resize(width, height);
        }
    }

    public void pause() {
        Gdx.app.log("GameScreen:", "Pause.");
    }

    public void resume() {
        Gdx.app.log("GameScreen:", "Resume.");
    }
}
