/*
 * Draws one achievement box: a sprite whose region switches between an unlocked and a locked atlas
 * image, with the check's title and, when unlocked, its description drawn over it.
 * drawAchievement() sets the region and position first and then calls drawText(), which lays out
 * the text from the sprite's size.
 */
package com.talsadex.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talsadex.core.AssetHold;

public class Achievement
{

    /**
     * The horizontal inset of the text from the box's left edge. maxWidth subtracts 26, twice this
     * value, so the text area has equal margins on both sides.
     */
    private static final float TEXT_X_OFFSET = 13f;
    /**
     * The drop from the box's top edge to the title's y position.
     */
    private static final float TEXT_Y_OFFSET = 11f;
    private static final String EMPTY_TEXT = "";
    private final Sprite mSprite;
    private final TextureAtlas.AtlasRegion mUnlockedBox;
    private final TextureAtlas.AtlasRegion mLockedBox;
    private final BitmapFont mRegularFont;
    private final BitmapFont mSeasideFont;

    private static final String ACHIEVEMENT_REGION = "achievementbox";
    private static final String ACHIEVEMENT_LOCKED_REGION = "achievementboxlocked";

    /**
     * Requires AssetHold's atlas and Gdx.files to be ready, because both fonts and all regions are
     * fetched here. The sprite starts hidden through hide().
     */
    protected Achievement()
    {
        mUnlockedBox = AssetHold.getAtlas().findRegion( ACHIEVEMENT_REGION );
        mLockedBox = AssetHold.getAtlas().findRegion( ACHIEVEMENT_LOCKED_REGION );
        mSprite = new Sprite( AssetHold.getAtlas().findRegion( ACHIEVEMENT_REGION ) );

        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData( Gdx.files.internal( "data/font.fnt" ), false );
        mRegularFont = new BitmapFont( data, AssetHold.getAtlas().findRegion( "font" ), false );
        mRegularFont.setScale( .75f );

        BitmapFont.BitmapFontData seasideData = new BitmapFont.BitmapFontData( Gdx.files.internal( "data/seasside.fnt" ), false );
        mSeasideFont = new BitmapFont( seasideData, AssetHold.getAtlas().findRegion( "seasidefont" ), false );
        mSeasideFont.setScale( 1.f );

        hide();
    }

    public void drawText( float x, float y, SpriteBatch batch, AchievementCheck ac )
    {

        String title = ac.getType().getTitle();
        boolean locked = ac.isLocked();
        // Locked checks show only the title, with an empty string in place of the description.
        String text = locked ? EMPTY_TEXT : ac.getType().getText();

        final float alpha = locked ? .5f : 1f;

        // Only the title font gets the locked alpha of 0.5; the description font's colour is not
        // set here.
        mSeasideFont.setColor( 1f, 1f, 1f, alpha );

        float maxWidth = mSprite.getWidth() - 26f;

        // Text is laid out from the box's top edge down, using y plus the sprite height as the
        // top.
        float yTitlePos = mSprite.getHeight() + y - TEXT_Y_OFFSET;

        BitmapFont.TextBounds titleBoundsH = mSeasideFont.getWrappedBounds( title, maxWidth );

        // Places the description 3 units below the wrapped title, so a title that wraps onto two
        // lines pushes the description down by its full height.
        float yTextPos = yTitlePos - titleBoundsH.height - 3f;

        float xPos = x + TEXT_X_OFFSET;

        mSeasideFont.drawWrapped( batch, title, xPos, yTitlePos, maxWidth, BitmapFont.HAlignment.CENTER );
        mRegularFont.drawWrapped( batch, text, xPos, yTextPos, maxWidth, BitmapFont.HAlignment.CENTER );
    }

    public void drawAchievement( float x, float y, SpriteBatch spriteBatch, AchievementCheck ac )
    {
        // The region is swapped on every draw, so one Achievement instance can render any number
        // of checks in turn.
        TextureAtlas.AtlasRegion region = ac.isLocked() ? mLockedBox : mUnlockedBox;
        mSprite.setRegion( region );
        mSprite.setPosition( x, y );
        mSprite.draw( spriteBatch );

        drawText( x, y, spriteBatch, ac );
    }

    public float getWidth()
    {
        return mSprite.getWidth();
    }

    public float getHeight()
    {
        return mSprite.getHeight();
    }

    public void hide()
    {
        // This gives a fully transparent tint to the box only. drawText() uses the fonts' own
        // colours, so the text is still drawn while the box is hidden.
        mSprite.setColor( 0f, 0f, 0f, 0f );
    }

    public void show()
    {
        // Restores an opaque white tint, so the region draws in its own colours.
        mSprite.setColor( 1f, 1f, 1f, 1f );
    }
}
