/*
 * Groups the claw's sound calls: loading, claw opening and claw closing.
 */
package com.talsadex.audio;

public class ClawSounds {

    public void loadSounds(){

    }

    public void playClawOpening(){

    }

    public void playClawClosing(){

    }
}
