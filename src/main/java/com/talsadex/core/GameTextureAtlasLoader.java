/*
 * Loads a texture atlas through the asset manager as a GameTextureAtlas in two calls that share
 * one parsed description. getDependencies runs first: it parses the atlas file into mData and asks
 * the manager to load each page's image as a Texture. Once those have loaded, load attaches each
 * loaded texture to its page and builds the atlas from that data.
 */
package com.talsadex.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;
import com.talsadex.sprites.GameTextureAtlas;

/**
 * Loads the game atlas as a GameTextureAtlas, so its sprites are registered for drawing. The page
 * textures are loaded first by the manager as dependencies.
 */
public class GameTextureAtlasLoader extends SynchronousAssetLoader<GameTextureAtlas, AssetLoaderParameters<GameTextureAtlas>> {

	/**
	 * Set by getDependencies and read by load, so one instance handles one atlas file at a time,
	 * and load must not run before getDependencies.
	 */
	private TextureAtlasData mData;

	public GameTextureAtlasLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public GameTextureAtlas load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<GameTextureAtlas> parameter) {
		for (Page page : mData.getPages()) {
			// The key has every backslash turned into a forward slash so that it matches the name
			// under which the page's descriptor queued the texture.
			page.texture = manager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
		}
		// Each page now holds a loaded texture, so the atlas is built from fully filled data.
		return new GameTextureAtlas(mData);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<GameTextureAtlas> parameter) {
		// The atlas file is parsed with page images looked up in its own folder and with no
		// vertical flip.
		mData = new TextureAtlasData(file, file.parent(), false);
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		for (Page page : mData.getPages()) {
			// Each page becomes one dependency, so an atlas with three pages queues three textures
			// before load is called.
			dependencies.add(new AssetDescriptor<Texture>(page.textureFile, Texture.class));
		}
		return dependencies;
	}
}
