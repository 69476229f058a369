/*
 * A single process-wide registry of weak references to sprites, filled by GameTextureAtlas as
 * sprites are created. Synchronized methods add entries, prune entries whose sprite has been
 * garbage collected, and hand out the backing array itself.
 */
package com.talsadex.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import java.lang.ref.WeakReference;

public class SpriteList {
	private static SpriteList mSpriteFactoryInstance = new SpriteList();
	private final Array<WeakReference<Sprite>> mWorldSpriteList = new Array<WeakReference<Sprite>>();

	private SpriteList() { }
	
	public static SpriteList getInstance() {
		return mSpriteFactoryInstance;
	}
	
	public synchronized void cleanupRemovedSprites() {
		for(int i = 0; i < mWorldSpriteList.size; ++i) {
			WeakReference<Sprite> weakReference = mWorldSpriteList.get(i);
			Sprite sprite = weakReference.get();
			if(sprite == null) {
				mWorldSpriteList.removeIndex(i);
				// the next element has shifted into this index
				i--;
			}
		}
	}

	
	/**
	 * This is the live backing array, not a copy. A caller that iterates it outside this lock can
	 * see it change while an add or a cleanup runs.
	 */
	public synchronized Array<WeakReference<Sprite>> getNextWorldSprite() {
		return mWorldSpriteList;
	}
	
	public synchronized void addSprite(Sprite sprite) {
		WeakReference<Sprite> weakreference = new WeakReference<Sprite>(sprite);
		mWorldSpriteList.add(weakreference);
	}
	
	public synchronized void reset() {
	}
}
