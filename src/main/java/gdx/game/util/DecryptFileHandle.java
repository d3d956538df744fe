/*
 * Lets assets be read through a static decrypt code. When a code is set, a read ignores the
 * handle's own storage type, loads the bytes from internal storage, XORs them through DecryptUtil
 * and returns them as a memory stream. Without a code, reads fall back to the normal FileHandle
 * behaviour, and local files are resolved against the local storage path.
 */
package gdx.game.util;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.InputStream;

import psd.reflect.PsdGroup;

public class DecryptFileHandle extends FileHandle {

	/**
	 * Shared by every handle; while it is null, all reads go through the plain FileHandle path.
	 */
	private static String decryptCode;
	final AssetManager assets;

	public DecryptFileHandle(String fileName, Files.FileType type) {
		this(PsdGroup.getAssetManager(), fileName, type);
	}

	public DecryptFileHandle(File file, Files.FileType type) {
		this(PsdGroup.getAssetManager(), file, type);

	}

	/**
	 * Backslashes are turned into forward slashes, so Windows-style paths resolve the same way.
	 */
	public DecryptFileHandle(AssetManager assets, String fileName,
			Files.FileType type) {
		super(fileName.replace('\\', '/'), type);
		this.assets = assets;
	}

	public DecryptFileHandle(AssetManager assets, File file, Files.FileType type) {
		super(file, type);
		this.assets = assets;
	}

	/**
	 * Failures on the decrypt path are wrapped with the file and its type, while a failure on the
	 * fallback path comes straight from FileHandle.
	 */
	@Override
	public InputStream read() {
		InputStream read = null;
		try {
			// With a code set, reads from internal storage whatever the handle's type.
			if (decryptCode != null)
				read = Gdx.files.internal(file.getPath()).read();
			if (decryptCode != null && read != null) {
				// The byte count comes from available() on the freshly opened internal stream, and
				// that is the count copied and decoded.
				read = DecryptUtil.decrypt(decryptCode, read, read.available());
				return read;
			}
		} catch (Exception ex) {
			throw new GdxRuntimeException("Error reading file: " + file + " ("
					+ type + ")", ex);
		}
		read = super.read();
		return read;
	}

	public static void setDecryptCode(String decryptCode) {
		DecryptFileHandle.decryptCode = decryptCode;
	}

	/**
	 * Local handles map to a File under the local storage path, and all other types use the
	 * default mapping.
	 */
	@Override
	public File file() {
		return type == Files.FileType.Local ? new File(
				Gdx.files.getLocalStoragePath(), file.getPath()) : super
				.file();
	}

}
