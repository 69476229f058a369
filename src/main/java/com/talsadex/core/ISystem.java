package com.talsadex.core;

/**
 * Interface for systems that draw a screen.
 */
public interface ISystem {

    /**
     * Draw the screen.
     */
    boolean render();

	/** Stop program. */
	void stop();

    /** Initialise everything ready for screen. */
    void initialise();

    /** Resize screen information.
     *
     * @param width The width of the window.
     * @param height The height of the window.
     */
    void resize(int width, int height);

}
