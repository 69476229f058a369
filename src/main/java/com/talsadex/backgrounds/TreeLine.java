package com.talsadex.backgrounds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.talsadex.core.AssetHold;
import com.talsadex.core.SpriteDraw;

import java.util.Random;

public class TreeLine {

    Animation mBuildingAnimation;

    private Array<Sprite> mTreeArray = new Array<>();
    private final Array<TextureAtlas.AtlasRegion> mRegion;
    private final Random mRandomGenerator = new Random();

    private static final int NUMBER_OF_TREES = 7;
    private static final String TREE_NAME = "bush";

    private static final float WIDTH = SpriteDraw.getWorldWidth()/7;
    private static final float HEIGHT = SpriteDraw.getWorldHeight()/4;

    private final float mTreePosition;

    private float mOldScreenLeftEdge = 0;
    /**
     * The world size is captured at construction, so later changes to it are not seen.
     */
    float width = SpriteDraw.getWorldWidth();
    float height = SpriteDraw.getWorldHeight();

    public TreeLine() {
        // A world height of 31 puts the tree row at y 10.
        mTreePosition = SpriteDraw.getWorldHeight() / 3.1f;
        mRegion = AssetHold.getAtlas().findRegions(TREE_NAME);
    }

    /**
     * Initialises the trees.
     * Creates and sets the x-axis of the array of trees to move to the right of the previous tree
     */
    public void initialiseTrees() {

        float xPos = 0;

        float yPos = mTreePosition;

        // This creates NUMBER_OF_TREES + 1 trees, which is 8.
        for (int i = 0; i < NUMBER_OF_TREES+1; i++) {
            Sprite tree = AssetHold.getAtlas().createSprite(TREE_NAME);
            randomizeTrees(tree);
            tree.setPosition(xPos, yPos);
            mTreeArray.add(tree);
            // Each tree overlaps the one before by a tenth of its own width, so width 50 puts the
            // next one 45 further right.
            xPos = tree.getX() + tree.getWidth() - tree.getWidth() / 10;
        }
    }


    private void randomizeTrees(Sprite sprite) {
        int randIndex = mRandomGenerator.nextInt(mRegion.size);
        sprite.setRegion(mRegion.get(randIndex));
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
    }

    /**
     * This is used by the Menu System inorder to move the background along without it jumping
     * Needs to be called before you move the background
     *
     * @param x - screen position on the x-axis
     */
    public void setScreenPosition(float x) {
        mOldScreenLeftEdge = x;
    }

    /**
     * Sets the position of the tree's x-axis scaled by the worldSpeed.
     *
     * @param worldSpeed - the 'speed' of the world. Use the forward speed to scale the movement.
     */
    public void setTreeSpeed(float worldSpeed) {
        for (int i = 0; i < mTreeArray.size; i++) {
            Sprite currentTree = mTreeArray.get(i);
            float trueWorldSpeed = worldSpeed + currentTree.getX();
            currentTree.setPosition(trueWorldSpeed, mTreePosition);
        }
    }



    /**
     * Animates the scrolling background.
     * Positions are reset at the right of the appropriate other background element
     */
    public void animateTrees() {
        Sprite previousTree = mTreeArray.get(mTreeArray.size-  1);
        for (int i = 0; i < mTreeArray.size; i++) {
            Sprite currentTree = mTreeArray.get(i);
            resetIfOutOfBounds(currentTree, previousTree);
            previousTree = currentTree;
        }

    }

    /**
     * this checks if the current tree on the x-axis is out of bounds.
     * If it is, and it is still before the bridge, it is moved just past the right edge of the screen.
     *
     * @param currentTree - the current tree,
     * @param previousTree - the tree before the current one
     */
    private void resetIfOutOfBounds(Sprite currentTree, Sprite previousTree) {
        // Trees are recycled only while left of the bridge plus one screen plus their own width.
        // Past that they keep scrolling and are not brought back.
        if(currentTree.getX()<BackgroundPositions.getBridge()+ width +currentTree.getWidth()) {
            if (currentTree.getX() < mOldScreenLeftEdge - currentTree.getWidth()) {
                // The tree is placed one screen plus its own width past the left edge, which is
                // fully off the right. An edge of 100, world width 40 and tree width 10 give 150.
                float xPosition = mOldScreenLeftEdge + (width + currentTree.getWidth());
                currentTree.setX(xPosition);
                randomizeTrees(currentTree);
            }
        }
    }

    /**
     * This lays the trees out again from x 0 with the same tenth overlap. Each tree keeps its
     * current region and size.
     */
    public void reset(){

        float xPos = 0;

        Sprite farmSprite = mTreeArray.get(mTreeArray.size - 1);
        for (int i = 0; i < mTreeArray.size; i++) {
            Sprite tree = mTreeArray.get(i);
            tree.setPosition(xPos, mTreePosition);
            xPos = tree.getX() + tree.getWidth() - tree.getWidth() / 10;
        }

    }
}
