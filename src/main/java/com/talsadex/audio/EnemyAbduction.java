/*
 * Plays one random clip from HoldGrabbedSounds at most once every 10 seconds; loadSounds must
 * first queue every clip with the shared asset manager, since any of them may be picked.
 */
package com.talsadex.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsadex.core.AssetHold;

public class EnemyAbduction {

    Sound abduct;
    private long mLastSound = 0;
    private static final long TIME_BETWEEN_SOUNDS = 10000;

    public EnemyAbduction()
    {

    }

    public void loadSounds(){

        for (int i = 0; i < HoldGrabbedSounds.getSize(); i++) {

            AssetHold.getManager().load(HoldGrabbedSounds.getSoundIndex(i).getSoundStyle(), Sound.class);
        }
    }

    public void playSounds(){

        if (waitForSoundTimeExceeded()) {
            abduct = AssetHold.getManager().get(HoldGrabbedSounds.randomSound().getSoundStyle(), Sound.class);
            abduct.play();
        }
    }

    private boolean waitForSoundTimeExceeded()
    {
        long currentTime = System.currentTimeMillis();
        // mLastSound starts at 0, so the first call passes; after a sound at 50000 ms, a call at
        // 55000 ms is refused and one at 60001 ms is accepted.
        if (currentTime - mLastSound > TIME_BETWEEN_SOUNDS)
        {
            mLastSound = currentTime;
            return true;
        }
        return false;
    }

    public void dispose(){
    }
}
