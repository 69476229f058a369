/*
 * Records each idle sound that is heard as a map entry with the value 1. The check is satisfied
 * once the summed values for the sound indices equal the total number of sounds.
 */
package com.talsadex.achievements;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.talsadex.audio.HoldGhastlyIdleSounds;

/**
 * Did the player hear all the sounds that Ghastly can make (at the moment)
 */
public class ACHearGhastlySounds extends AchievementCheck {

    /**
     * Keys are sounds and every value is 1, so hearing a sound again overwrites its entry instead
     * of adding to it.
     */
    private final ObjectIntMap<HoldGhastlyIdleSounds> mGhastlyMap =  new ObjectIntMap<>();

    public ACHearGhastlySounds()
    {
        super(AchievementType.HEAR_ALL_GGM_VOICES);
    }

    public void setSoundAsHeard(HoldGhastlyIdleSounds sound)
    {
        mGhastlyMap.put(sound, 1);
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return checkAllSoundsHeard();
    }

    @Override
    public void reset()
    {
        mGhastlyMap.clear();
    }

    /**
     * Looks up the sounds returned by getSoundIndex(0) to getSoundIndex(size - 1), taking 0 when a
     * sound is absent. For example, with 4 sounds all heard the sum is 4 and equals getSize().
     * With fewer entries than getSize(), the sum cannot reach it.
     */
    private boolean checkAllSoundsHeard()
    {
        boolean result = false;
        int totalSoundsHeard = 0;
        final int size = mGhastlyMap.size;
        final int goalSize = HoldGhastlyIdleSounds.getSize();
        for ( int i = 0; i < size; i++ )
        {
            totalSoundsHeard += mGhastlyMap.get( HoldGhastlyIdleSounds.getSoundIndex(i), 0 );
        }
        if ( totalSoundsHeard == goalSize )
        {
            result = true;
        }
        return result;
    }
}
