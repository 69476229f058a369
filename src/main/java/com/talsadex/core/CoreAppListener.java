package com.talsadex.core;

import com.badlogic.gdx.Application.ApplicationType;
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
        // On the desktop, pause only means the window lost focus (as to the name prompt), so the
        // game goes on. On Android, pausing ends the process; shutdown calls stop again, which
        // does nothing once mStart is false.
        if (Gdx.app.getType() != ApplicationType.Android) return;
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
