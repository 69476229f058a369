/*
 * A texture atlas that records every sprite it creates in the shared SpriteList, through a weak
 * reference, so sprites can be tracked without being kept alive. Each constructor passes its
 * arguments straight to the library atlas, so loading works as usual. Only the two createSprite
 * overloads add the registration step.
 */
package com.talsadex.sprites;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class GameTextureAtlas extends TextureAtlas implements Disposable {

	public GameTextureAtlas() {
		super();
	}

	public GameTextureAtlas(String internalPackFile) {
		super(internalPackFile);
	}

	public GameTextureAtlas(FileHandle packFile) {
		super(packFile);
	}

	public GameTextureAtlas(FileHandle packFile, boolean flip) {
		super(packFile, flip);
	}

	public GameTextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		super(packFile, imagesDir);
	}

	public GameTextureAtlas(FileHandle packFile, FileHandle imagesDir,
			boolean flip) {
		super(packFile, imagesDir, flip);
	}

	public GameTextureAtlas(TextureAtlasData data) {
		super(data);
	}

	@Override
	public Sprite createSprite(String name) {
		// The library returns null when no region has this name. The null is still registered, and
		// it ends up as an empty reference that cleanupRemovedSprites later drops.
		Sprite sprite = super.createSprite(name);
		SpriteList.getInstance().addSprite(sprite);
		return sprite;
	}

	@Override
	public Sprite createSprite(String name, int index) {
		Sprite sprite = super.createSprite(name, index);
		SpriteList.getInstance().addSprite(sprite);
		return sprite;
	}
}
