/*
 * Keeps one shared game score: addToScore adds points unless the score has been marked final or
 * adding is disabled, updating the number and its text together and remembering the value before
 * the add. reset clears the score, its text and the final mark, but leaves the disabled flag and
 * the remembered previous score as they are.
 */
package com.talsadex.application;

import com.talsadex.achievements.ACFiveThousandPoints;
import com.talsadex.achievements.ACTenThousandPoints;
import com.talsadex.achievements.ACThirtyThousandPoints;
import com.talsadex.achievements.ACThousandPoints;

public class ScoreCounter
{
    /**
     * Created once when the class loads; the private constructor keeps it the only instance,
     * reached through getInstance.
     */
    private static final ScoreCounter scoreInstance = new ScoreCounter();
    private int mScore = 0;
    private int mPreviousScore = 0;
    private String mScoreText = "0";
    private boolean mFinalScore = false;
    private boolean mDisabled = false;

    private final ACThousandPoints mACThousandPoints = new ACThousandPoints();
    private final ACFiveThousandPoints mACFiveThousandPoints = new ACFiveThousandPoints();
    private final ACTenThousandPoints mACTenThousandPoints = new ACTenThousandPoints();
    private final ACThirtyThousandPoints mACThirtyThousandPoints = new ACThirtyThousandPoints();

    private ScoreCounter(){}

    public static ScoreCounter getInstance()
    {
        return scoreInstance;
    }

    public boolean isFinalScore()
    {
        return mFinalScore;
    }

    public void setAsFinalScore()
    {
        mFinalScore = true;
    }

    public void setFinalScoreFalse()
    {
        mFinalScore = false;
    }

    public int getScore()
    {
        return mScore;
    }

    public String getScoreText()
    {
        return mScoreText;
    }

    /**
     * Returns the remembered earlier score and then catches it up to the current one: after
     * addToScore(50) on a score of 100, the first call returns 100 and a second call returns 150.
     */
    public int getPreviousScore() {
        int returnScore = mPreviousScore;
        mPreviousScore = mScore;
        return returnScore;
    }

    public void addToScore(int points)
    {
        // Either flag blocks the add entirely, so points awarded while the score is frozen are
        // lost rather than held back.
        if((!mFinalScore)&&(!mDisabled)) {
            mPreviousScore = mScore;
            mScore += points;
            mScoreText = Integer.toString(mScore);
        }
    }

    public void disableScoreAdd()
    {
        mDisabled = true;
    }

    public void enableScoreAdd()
    {
        mDisabled = false;
    }

    public void reset()
    {
        mScore = 0;
        mScoreText = "0";
        mFinalScore = false;
    }
}
