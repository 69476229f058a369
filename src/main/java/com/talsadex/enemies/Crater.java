package com.talsadex.enemies;

import com.talsadex.physics.PhysicsSimulation;

/**
 * A scorch mark crater on the ground.
 */
public class Crater extends GroundCritter {

    private static final float CRATER_WIDTH = 100f;
    private static final float CRATER_HEIGHT = 100f;

    /**
     * Create a new Crater.
     * There are no pick up points for craters.
     * 
     * @param posx the x position where it should start
     * @param physicsSim the physics simulation
     */
    protected Crater(final float posx, final PhysicsSimulation physicsSim) {
        // Both scores are zero, so grabbing or smashing a crater gives no points.
        super(posx, CRATER_WIDTH, CRATER_HEIGHT, 0, 0, physicsSim);
       
        setAnimationWithDefaultSize("scorchmark");
        // The mark is raised 45 units above the position GroundCritter gave it.
        setPosistion(getX(), getY() + 45f);
        
        setActiveOn();
    }
    
    @Override
    public void setActiveOn() {
        super.setActiveOn();
        // This runs after super, so the body is always left inactive while the crater stays
        // active.
        getBody().setActive(false);
    }
    
    @Override
    public void explode() {
        // a crater can't explode
    }
    
    @Override
    public void crush() {
        // you can't crush craters
    }
}
