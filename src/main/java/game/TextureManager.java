/*
 * Caches textures and sprites by name in two static tables, so repeated lookups return the same
 * object. getSprite fetches its image through getImageText, so a sprite and a direct image lookup
 * share one texture. reloadSprite drops both entries and disposes the old texture before
 * rebuilding. destory disposes every texture and empties both tables.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import game.aSprite.spx.SpriteX;
import game.com.aTUtils.Tools;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Loads each sprite and image once and keeps it: sprite/<name>.txt over image/<name>.png.
 */
public class TextureManager {
	private static final String SpritePath = "sprite/";
	private static final String ImagePath = "image/";
	private static Hashtable<String, SpriteX> spriteTable = new Hashtable<String, SpriteX>();
	private static Hashtable<String, Texture> imageTable = new Hashtable<String, Texture>();

	/** Paths are under GameScreen.proPath when it is set. */
	public static String getFileFromPath(String path) {
		// With proPath null the path is used as given, e.g. "image/logo.png".
		return GameScreen.proPath != null ? GameScreen.proPath + path : path;
	}

	public static Texture getImageText(String image) {
		Texture tex = imageTable.get(image);
		if (tex == null) {
			tex = new Texture(Gdx.files.internal(getFileFromPath(ImagePath + image + ".png")));
			imageTable.put(image, tex);
		}
		return tex;
	}

	public static SpriteX getSprite(String sprite, String image) {
		SpriteX spx = spriteTable.get(sprite);
		if (spx == null) {
			try {
				// A read failure is rethrown unchecked before anything is stored, so a later call
				// reads the file again.
				spx = new SpriteX(Tools.readUTFFile(SpritePath + sprite + ".txt"), getImageText(image));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			spriteTable.put(sprite, spx);
		}
		return spx;
	}

	/** Loads the sprite and its image afresh, in place of the kept ones. */
	public static SpriteX reloadSprite(String sprite, String image) {
		// Both entries must be gone before getSprite, or it would hand back the kept sprite and
		// texture.
		spriteTable.remove(sprite);
		Texture tex = imageTable.remove(image);
		if (tex != null) {
			tex.dispose();
		}
		return getSprite(sprite, image);
	}

	public static void destory() {
		for (Texture tex : imageTable.values()) {
			tex.dispose();
		}
		imageTable.clear();
		spriteTable.clear();
	}
}
