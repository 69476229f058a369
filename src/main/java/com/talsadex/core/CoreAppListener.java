package com.talsadex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

/**
 * Lifecycle listener that stops and shuts down the system.
 */
public class CoreAppListener implements LifecycleListener {

    /**
     * Pass in the main system.
     *
     * @param system System managing the screen.
     */
    public CoreAppListener(CoreSystem system) {
        mSystem = system;
    }

    @Override
    public void pause() {
        Gdx.app.log("App Listener:", "Stop.");
        // Pausing ends the process instead of suspending it; shutdown calls stop again, which does
        // nothing once mStart is false.
        mSystem.stop();
        mSystem.shutdown();
        System.exit(0);
    }

    @Override
    public void resume() {
        Gdx.app.log("App Listener:", "Resume.");
    }

    @Override
    public void dispose() {
        Gdx.app.log("App Listener:", "Dispose.");
        mSystem.shutdown();
        // Exits without a separate stop; shutdown stops the system itself.
        System.exit(0);
    }

    /** System for running the app. */
    CoreSystem mSystem;

}
