/*
 * Exposes load and play methods for several vehicle types whose bodies are all empty, so calling
 * any of them has no effect.
 */
package com.talsadex.audio;

public class VehicleSounds {
    public VehicleSounds(){

    }
    public void loadSounds() {

    }

    public void playCivilianCityCarSounds() {

    }

    public void playHillbillyCarSounds() {

    }

    public void playPoliceCarSounds() {

    }

    public void playJeepSounds() {

    }

    public void playTankSounds() {

    }
}
