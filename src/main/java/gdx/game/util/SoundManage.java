/*
 * Keeps the mute flag, loading it from Storage and passing each change to SoundPlay. Changes are
 * written back only when save() is called.
 */
package gdx.game.util;

import gdx.game.SoundPlay;

public class SoundManage {

	private static final String KEY = "SoundManage";
	protected static boolean isMute;

	public static final void load() {
		isMute = Storage.getBoolean(KEY);
		SoundPlay.setplay(isMute);
	}

	public static final void save() {
		Storage.save(KEY, isMute);
	}

	/**
	 * Does not persist; save() must follow for the setting to survive a restart.
	 */
	public static void setMute(boolean isMute) {
		SoundManage.isMute = isMute;
		SoundPlay.setplay(isMute);
	}

	public static boolean isMute() {
		return isMute;
	}

}
