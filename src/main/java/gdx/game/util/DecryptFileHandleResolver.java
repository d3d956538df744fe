/*
 * Resolves asset names for loaders: only names ending in ".png" get a DecryptFileHandle, and every
 * other name gets a plain internal handle.
 */
package gdx.game.util;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class DecryptFileHandleResolver implements FileHandleResolver {

	@Override
	public FileHandle resolve(String fileName) {
		return internal(fileName);
	}

	public static FileHandle internal(String fileName) {
		return fileName.endsWith(".png") ? new DecryptFileHandle(fileName,
				Files.FileType.Internal) : Gdx.files.internal(fileName);
	}

}
