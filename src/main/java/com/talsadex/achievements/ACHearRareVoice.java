package com.talsadex.achievements;

/**
 * Have you heard a rare voice from Ghastly McNugget?
 */
public class ACHearRareVoice extends AchievementCheck {

    private boolean mHeardVoice = false;

    public ACHearRareVoice()
    {
        super(AchievementType.HEAR_RARE_VOICE);
    }

    public void setHeardVoice()
    {
        mHeardVoice = true;
    }

    @Override
    public boolean isAcheivementSatisfied()
    {
        return mHeardVoice;
    }

    @Override
    public void reset()
    {
        mHeardVoice = false;
    }
}
