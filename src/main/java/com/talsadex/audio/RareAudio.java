/*
 * Plays one rare clip with a one-in-ten chance that is rolled at construction and again on each
 * reset(). When the roll succeeds, play() keeps trying on later calls until the shared AssetHold
 * counter is clear. It then plays once, records the achievement, and disarms itself until reset().
 */
package com.talsadex.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.talsadex.achievements.ACHearRareVoice;
import com.talsadex.core.AssetHold;

public class RareAudio {

    private final String RARE_AUDIO = "data/sounds/ghastly/mum.ogg";
    private final ACHearRareVoice mACRareAudio;

    private double mRandomNumber;
    private int chance;

    private Sound rareSound;

    private float volume = 1.0f;

    private boolean playOnce = true;

    public RareAudio(){
        mACRareAudio = new ACHearRareVoice();
        // Math.random() is in [0, 1), so this gives a value in [0, 100). It is compared against
        // chance, which is 10, for a 10% chance.
        mRandomNumber = (Math.random()* 100);
        chance = 10;
    }

    public void load(){
        AssetHold.getManager().load(RARE_AUDIO, Sound.class);
    }

    public void play(){
        // Example: a roll of 7.3 is below 10 and plays; a roll of 42 never plays, however often
        // play() is called, until reset() rolls again.
        if (mRandomNumber < chance && playOnce){
            // A busy counter leaves playOnce set, so the same roll retries on the next call.
            // Playing does not mark the counter busy itself.
            if(AssetHold.getSoundsPlaying() == 0){
                rareSound = AssetHold.getManager().get(RARE_AUDIO, Sound.class);
                mACRareAudio.setHeardVoice();
                rareSound.play(volume);
                playOnce = false;
                Gdx.app.log("RARE AUDIO", "");
            }
        }
    }

    public void soundOn(){
        volume = 1.0f;
    }

    public void soundOff(){
        volume = 0.0f;
    }

    /**
     * Rerolls the chance, so each run gets a fresh one-in-ten draw.
     */
    public void reset() {
        playOnce = true;
        mRandomNumber = (Math.random() * 100);
        chance = 10;
    }
}
