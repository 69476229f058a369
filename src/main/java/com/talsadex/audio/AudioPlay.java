/*
 * Drives in-game audio through one per-frame call, playAudio, which hands work to helper players
 * this class owns. initialise must supply the UFO and application first, because the frame checks
 * read the game-over flag and the claw's last grabbed and crushed critters. Each frame pushes the
 * static mute flag to every helper, plays explosions and background audio, and once its StateTime
 * passes 10 adds idle, crowd, armed-forces, ambulance, helicopter and rare sounds, chosen from
 * active enemy counts and screen position. mLastGrabbed is shared by the per-critter methods so
 * each newly grabbed critter gets one abduction sound.
 */
package com.talsadex.audio;

import com.talsadex.application.GhastlyGreyMatterApplication;
import com.talsadex.backgrounds.BackgroundPositions;
import com.talsadex.core.AssetHold;
import com.talsadex.enemies.CarAmbulance;
import com.talsadex.enemies.Cow;
import com.talsadex.enemies.Crowd;
import com.talsadex.enemies.CrowdCivilian;
import com.talsadex.enemies.CrowdHillbilly;
import com.talsadex.enemies.CrowdPolice;
import com.talsadex.enemies.CrowdRunning;
import com.talsadex.enemies.CrowdSoldier;
import com.talsadex.enemies.GroundCritter;
import com.talsadex.enemies.Helicopter;
import com.talsadex.explosions.Explosion;
import com.talsadex.sprites.StateTime;
import com.talsadex.ufo.MainClaw;
import com.talsadex.ufo.MainUfo;

public class AudioPlay {

    private GhastlyGreyMatterApplication mGhastlyGreyMatterApplication;
    private MainUfo mMainUfo;
    /**
     * Static, so mute state set through setSoundsOn or setSoundsOff applies to every instance and
     * reaches the helpers on the next playAudio.
     */
    private static boolean muteSounds = false;
    StateTime mStateTime = new StateTime();
    private PlayInitialAudio mPlayInitialAudio = new PlayInitialAudio();
    private PlaySpeechSounds mPlaySpeechSounds = new PlaySpeechSounds();
    private PlayArmedForces mPlayArmedForces = new PlayArmedForces();
    private PlayImpactSounds mPlayExplosionSounds = new PlayImpactSounds();
    private PlayGameOver mPlayGameOver = new PlayGameOver();
    private PlayAbductCows mPlayAbductCows = new PlayAbductCows();
    private PlayBonusBarAnimationSound mPlayBonusBarAnimationSound = new PlayBonusBarAnimationSound();
    private RareAudio mRareAudio = new RareAudio();
    private PlayDeathSound mPlayDeathSound = new PlayDeathSound();
    private Multimedia mMultimedia = new Multimedia();
    /**
     * The critter whose abduction sound has already played; compared by reference so the same grab
     * is not voiced again every frame.
     */
    private GroundCritter mLastGrabbed;

    public AudioPlay(){}

    public void initialise(MainUfo mainUfo, GhastlyGreyMatterApplication ghastlyGreyMatterApplication)
    {
        mMainUfo = mainUfo;
        mGhastlyGreyMatterApplication = ghastlyGreyMatterApplication;
    }

    public void loadAudio(){
        mPlayInitialAudio.loadAudio();
        mPlaySpeechSounds.loadSounds();
        mPlayArmedForces.loadSounds();
        mPlayExplosionSounds.loadSounds();
        mPlayGameOver.loadSounds();
        mPlayAbductCows.loadSounds();
        mPlayBonusBarAnimationSound.loadSound();
        mRareAudio.load();
        mPlayDeathSound.load();
        mMultimedia.load();
    }

    public void applyAudioListeners(){

        mPlayInitialAudio.applyAudioListeners();
    }

    public void playButtonClick(){
        mMultimedia.play();
    }

    public void playAudio(){
        // After game over nothing is played or stopped here and the state time stops advancing.
        if (!mGhastlyGreyMatterApplication.isGameOver())
        {

            muteSounds();
            playExplosions();
            // Play background and siren
            mPlayInitialAudio.playAudio();

            // Until then only the mute state, explosions and background audio are handled.
            if (mStateTime.getStateTime() > 10f)
            {
                // Idle ghastly sounds
                playIdleSounds();

                // Play crowd speech sounds
                playCowSounds();
                // Each of these crowd methods records mLastGrabbed when it voices a grab, so a
                // critter matched by more than one type check is voiced by the first matching
                // method in this order.
                playHillbillySounds();
                playCrowdRunningSounds();
                playArmy();
                playPolice();
                playHumanSquash();
                playCivilianSounds();

                // Ambulance
                playAmbulanceSound();

                // Play rare sounds/special sounds
                playRareAudio();
                playHelicopter();
            }

            mStateTime.iterateAnimation();
        }
    }


    public void playRareAudio()
    {
        // Rare sounds need the screen middle beyond 1.5 times the burning city start; with a start
        // of 1000 the middle must exceed 1500.
        float screenMid = GhastlyGreyMatterApplication.getScreenMiddle();
        if (screenMid > (BackgroundPositions.getStartOfBurningCity() * 1.5f))
        {
            mRareAudio.play();
        }
    }

    public void playDeathSound(){
        mPlayDeathSound.play();
    }

    public void playAmbulanceSound(){

        // Called every frame, so the ambulance is started while any is active and told to stop as
        // soon as none are.
        if (CarAmbulance.getNumActive() > 0) {
            mPlayInitialAudio.playAmbulance();
        }
        else
        {
            mPlayInitialAudio.stopAmbulance();
        }
    }

    private void playHelicopter(){

        if (Helicopter.getNumActive() > 0) {
            mPlayInitialAudio.playHelicopter();
        }
        else
        {
            mPlayInitialAudio.stopHelicopter();
        }
    }

    public void playBonusBarSound(){

        // Idle, civilian and hillbilly speech are silenced first so the bonus bar sound plays
        // without them.
        mPlaySpeechSounds.stopIdleSounds();
        mPlaySpeechSounds.stopCivilianSounds();
        mPlaySpeechSounds.stopHillbillySounds();
        mPlayBonusBarAnimationSound.playSound();
    }

    public void resetBonusBar(){

        mPlayBonusBarAnimationSound.reset();
    }

    public void playGameOverScreenMusic(){

        mPlayGameOver.play();
    }

    public void stopGameOverScreenMusic(){

        mPlayGameOver.stop();

    }

    public void playIdleSounds(){

        // Idle sounds start only once the UFO's x is past the hillbilly start area.
        if(mMainUfo.getX() > BackgroundPositions.getHilbillyStartArea()) {
            mPlaySpeechSounds.playIdleGhastlySounds();
        }
    }

    private void playAbductSounds(){

        mPlaySpeechSounds.playAbductSounds();
    }

    private void playHumanSquash(){
        if (!mGhastlyGreyMatterApplication.isGameOver()) {
            GroundCritter crushedCritter = mMainUfo.getClaw().getLastItemCrushed();
            // Only Crowd, CrowdRunning and Cow crushes are voiced here; clearing the claw's last
            // crushed item afterwards makes the smash play once per crush instead of every frame.
            if (crushedCritter instanceof Crowd || crushedCritter instanceof CrowdRunning || crushedCritter instanceof Cow) {
                mPlayExplosionSounds.playHumanSmash();
                mMainUfo.getClaw().setLastCrushed(null);
            }
        }
    }

    private void playExplosions(){

        if(Explosion.getNumActive() > 0) {
            mPlayExplosionSounds.playExplosion();
        }
    }

    private void playPolice(){
        // Police gunfire is requested whenever any police are active, whether or not anything is
        // grabbed.
        if(CrowdPolice.getNumActive() > 0){
            mPlayArmedForces.playPoliceShooting();
        }

        GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

        // Do i have grabbed some ordinary crowds and they are different to the last checked
        if(grabbedCritter != null && grabbedCritter != mLastGrabbed){
            // Grabbed police are voiced only while the claw state is CLAW_GRABBED_CROWDS, and the
            // critter is then recorded so the sound does not repeat.
            if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {
                // play screams and shrieks
                if (grabbedCritter instanceof CrowdPolice) {
                    playAbductSounds();
                    mLastGrabbed = grabbedCritter;
                }
            }
        }
    }

    private void playArmy(){
        // Same pattern as playPolice, for soldiers.
        if(CrowdSoldier.getNumActive() > 0){
            mPlayArmedForces.playArmyShooting();
        }

        GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

        // Do i have grabbed some ordinary crowds and they are different to the last checked
        if(grabbedCritter != null && grabbedCritter != mLastGrabbed){
            if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {
                // play screams and shrieks
                if (grabbedCritter instanceof CrowdSoldier) {
                    playAbductSounds();
                    mLastGrabbed = grabbedCritter;
                }
            }
        }
    }

    /**
     * Cow handling runs only while some cow is active, so a grab or crush after the last cow
     * leaves is not voiced by this method.
     */
    private void playCowSounds(){

        // Start playing bovine fear
        if(Cow.getNumActive() > 0){

            GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

            // Do i have grabbed some ordinary crowds and they are different to the last checked
            if (grabbedCritter != null && grabbedCritter != mLastGrabbed) {

                // And have i managed to get them all the way up to the ship
                if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {

                    if (grabbedCritter instanceof Cow) {
                        mPlayAbductCows.playSounds();

                        mLastGrabbed = grabbedCritter;
                    }
                }
            }

            // For a crushed cow the smash plays through playHumanSquash, which clears the claw's
            // last crushed item, and then the claw's last grabbed item is cleared as well.
            GroundCritter groundCritter = mMainUfo.getClaw().getLastItemCrushed();
            if(groundCritter instanceof Cow){
                playHumanSquash();
                mMainUfo.getClaw().setLastGrabbed(null);
            }
        }
    }

    private void playCrowdRunningSounds(){

        // Running crowds are voiced only before the bridge silence end and civilians in
        // playCivilianSounds only after it, so at exactly that position neither plays.
        if (GhastlyGreyMatterApplication.getScreenMiddle() < BackgroundPositions.getBridgeSilenceEnd()) {

            // Running crowds use the hillbilly sounds
            if (CrowdRunning.getNumActive() > 0) {
                // Running crowds reuse the hillbilly speech.
                mPlaySpeechSounds.playHillbillySounds();
            }

            GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

            // Do i have grabbed some ordinary crowds and they are different to the last checked
            if (grabbedCritter != null && grabbedCritter != mLastGrabbed) {

                // And have i managed to get them all the way up to the ship
                if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {

                    if (grabbedCritter instanceof CrowdRunning) {
                        // Hilly sounds
                        mPlaySpeechSounds.stopHillbillySounds();
                        // Hillbilly speech is stopped first so the abduction sound replaces it.
                        playAbductSounds();

                        mLastGrabbed = grabbedCritter;
                    }
                }
            }

            GroundCritter crushedCritter = mMainUfo.getClaw().getLastItemCrushed();
            // A crushed running crowd cuts the hillbilly speech before the smash.
            if (crushedCritter instanceof CrowdRunning) {

                // Hilly sounds
                mPlaySpeechSounds.stopHillbillySounds();
                playHumanSquash();
            }
        }
    }

    private void playHillbillySounds(){

        // Start playing hilly sounds
        if(CrowdHillbilly.getNumActive() > 0){
            mPlaySpeechSounds.playHillbillySounds();
        }

        GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

        // Do i have grabbed some ordinary crowds and they are different to the last checked
        if (grabbedCritter != null && grabbedCritter != mLastGrabbed) {

            // And have i managed to get them all the way up to the ship
            if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {

                if (grabbedCritter instanceof CrowdHillbilly) {
                    mPlaySpeechSounds.stopHillbillySounds();
                    playAbductSounds();

                    mLastGrabbed = grabbedCritter;
                }
            }
        }

        GroundCritter crushedCritter = mMainUfo.getClaw().getLastItemCrushed();
        if (crushedCritter instanceof CrowdHillbilly){

            // As with running crowds, the speech stops before the smash.
            mPlaySpeechSounds.stopHillbillySounds();
            playHumanSquash();
        }
    }

    public void playCivilianSounds(){

        // Also checks game over itself, so it stays silent when called from outside playAudio
        // after the game ends.
        if (!mGhastlyGreyMatterApplication.isGameOver() && GhastlyGreyMatterApplication.getScreenMiddle() > BackgroundPositions.getBridgeSilenceEnd()) {

            // Start playing civilian speech if able
            if (CrowdCivilian.getNumActive() > 0) {
                mPlaySpeechSounds.playCivilianSpeech();
            }

            GroundCritter grabbedCritter = mMainUfo.getClaw().getLastItemGrabbed();

            // Do i have grabbed some ordinary crowds and they are different to the last checked
            if (grabbedCritter != null && grabbedCritter != mLastGrabbed) {

                // And have i managed to get them all the way up to the ship
                if (mMainUfo.getClaw().getClawState() == MainClaw.ClawState.CLAW_GRABBED_CROWDS) {

                    // Any Crowd grab gets the generic abduction sound here.
                    if (grabbedCritter instanceof Crowd) {
                        playAbductSounds();

                        mLastGrabbed = grabbedCritter;
                    }
                }
            }
        }
    }

    public void pauseSounds(){
        mPlayInitialAudio.pauseSounds();

        if (muteSounds)
        {
            setSoundsOff();
        }
    }

    public void resumeSounds(){
        mPlayInitialAudio.resumeSounds();

        if (!muteSounds)
        {
            setSoundsOn();
        }
    }

    public static boolean getMuteSounds(){
        return muteSounds;
    }

    /**
     * These static setters only change the flag; helpers pick it up when muteSounds next runs,
     * normally from playAudio.
     */
    public static void setSoundsOn() {
        muteSounds = false;
    }

    public static void setSoundsOff() {
        muteSounds = true;
    }

    /**
     * Applies the current flag both ways: every helper is switched on when unmuted and switched
     * off when muted.
     */
    public void muteSounds(){
        if (!muteSounds) {
            mPlayInitialAudio.soundOn();
            mPlayAbductCows.soundOn();
            mPlaySpeechSounds.soundOn();
            mPlayBonusBarAnimationSound.soundOn();
            mPlayExplosionSounds.soundOn();
            mPlayArmedForces.soundOn();
            mPlayGameOver.soundOn();
            mRareAudio.soundOn();
            mPlayDeathSound.soundOn();
            mMultimedia.soundsOn();
        } else {
            mPlayInitialAudio.soundOff();
            mPlayAbductCows.soundOff();
            mPlaySpeechSounds.soundOff();
            mPlayBonusBarAnimationSound.soundOff();
            mPlayExplosionSounds.soundOff();
            mPlayArmedForces.soundOff();
            mPlayGameOver.soundOff();
            mRareAudio.soundOff();
            mPlayDeathSound.soundOff();
            mMultimedia.soundsOff();
        }
    }

    /**
     * Only music, idle speech and armed-forces sounds are stopped; the other helpers keep whatever
     * they are playing.
     */
    public void stopAudio(){
        mPlayInitialAudio.stopMusic();
        mPlaySpeechSounds.stopIdleSounds();
        mPlayArmedForces.stopAllSounds();
    }

    /**
     * Clears AssetHold's shared playing flag and the intro flag as well as each helper, and
     * restarts the state time so the delay of 10 before crowd sounds applies again.
     */
    public void resetSounds(){

        AssetHold.resetSoundsPlaying();
        IntroSounds.resetPlayIntro();
        mPlayArmedForces.reset();
        mPlayInitialAudio.reset();
        mPlaySpeechSounds.reset();
        mPlayGameOver.reset();
        mRareAudio.reset();
        mPlayDeathSound.reset();
        mMultimedia.resetSoundsPlaying();
        mStateTime.reset();
    }
}
