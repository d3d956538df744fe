/*
 * Static registry of libGDX Music and Sound objects, keyed by the path given at init time.
 * initMusic or initSound must run for a path before any play, stop, pause or resume call on it, or
 * that call throws IllegalArgumentException. Music volume changes are pushed to the tracks
 * recorded in playedMusicMap. Sound volume only takes effect at the next playSound call.
 */
package gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Enumeration;
import java.util.Hashtable;

public class GdxSound
{

	/**
	 * Shared volume levels, read at play time; 0 for both counts as muted.
	 */
	private static float volumeMusic = 0.3f;
	private static float volumeSound = 0.3f;

	public static float getVolumeMusic()
	{
		return volumeMusic;
	}

	public static float getVolumeSound()
	{
		return volumeSound;
	}

	public final static boolean isMute()
	{
		return volumeMusic == 0 && volumeSound == 0;
	}

	private final static Hashtable<String, Sound> soundMap = new Hashtable<String, Sound>();

	private final static Hashtable<String, Music> musicMap = new Hashtable<String, Music>();
	/**
	 * Tracks started by GamePlayMusic and not yet stopped. Paused tracks stay here, so
	 * setVolumeMusic still reaches them.
	 */
	private final static Hashtable<String, Music> playedMusicMap = new Hashtable<String, Music>();

	public final static void initMusic(String... strings)
	{
		if (strings == null || strings.length <= 0)
			return;

		for (String path : strings)
		{
			// Loading the same path again replaces the map entry, and the earlier Music object is
			// no longer held here.
			Music m = Gdx.audio.newMusic(Gdx.files.internal(getSoundPath(path)));
			musicMap.put(path, m);
		}
	}

	public final static void initSound(String... strings)
	{
		if (strings == null || strings.length <= 0)
			return;

		for (String path : strings)
		{
			Sound m = Gdx.audio.newSound(Gdx.files.internal(getSoundPath(path)));
			soundMap.put(path, m);
		}
	}

	public static void setVolumeMusic(float volumeMusic)
	{
		GdxSound.volumeMusic = volumeMusic;

		Enumeration<Music> values = playedMusicMap.elements();

		while (values.hasMoreElements())
		{
			Music next = values.nextElement();

			next.setVolume(GdxSound.volumeMusic);
		}
	}

	public static void setVolumeSound(float volumeSound)
	{
		GdxSound.volumeSound = volumeSound;
	}

	public final static void playSound(String path)
	{
		if (path == null)
			return;

		Sound s = soundMap.get(path);

		if (s == null)
			throw new IllegalArgumentException("sound named " + path + " is not been init , call initSound()");

		// Sound.play returns -1 when playback fails, so a second attempt is made at the default
		// volume.
		if (s.play(volumeSound) == -1L)
		{
			s.play();
		}
	}

	/**
	 * Path of the current track; "" means none has been started or it was stopped.
	 */
	public static String upName = "";

	/**
	 * Does nothing when path is already the current track, so repeated calls do not restart it.
	 * Otherwise the previous track is stopped before the new one starts.
	 */
	public final static void playMusic(String path)
	{
		if (!upName.equals(path))
		{
			if (!upName.equals(""))
			{
				stopMusic(upName);
			}
			GamePlayMusic(path);
			upName = path;
		}

	}

	public final static void GamePlayMusic(String path)
	{
		if (path == null)
			return;

		Music m = musicMap.get(path);
		if (m == null)
			throw new IllegalArgumentException("music named " + path + " is not been init , call initMusic()");

		if (!m.isPlaying())
		{
			m.setVolume(volumeMusic);
			// The track loops until stopMusic or pauseMusic is called.
			m.setLooping(true);
			m.play();
			// getSoundPath returns its argument unchanged, so this key equals the musicMap key.
			playedMusicMap.put(getSoundPath(path), m);
		}

	}

	public final static void stopMusic(String path)
	{
		if (path == null)
			return;

		Music m = musicMap.get(path);

		// This bookkeeping runs before the null check, so an unknown path that equals upName still
		// clears it.
		playedMusicMap.remove(getSoundPath(path));
		if (path.equals(upName))
			upName = "";

		if (m == null)
			throw new IllegalArgumentException("music named " + path + " is not been init , call initMusic()");

		m.stop();
	}

	public static void pauseMusic(String path)
	{
		Music m = musicMap.get(path);
		if (m == null)
			throw new IllegalArgumentException("music named " + path + " is not been init , call initMusic()");

		if (m.isPlaying())
			m.pause();
	}

	public static void resumeMusic(String path)
	{
		Music m = musicMap.get(path);
		if (m == null)
			throw new IllegalArgumentException("music named " + path + " is not been init , call initMusic()");

		if (!m.isPlaying())
			m.play();
	}

	private final static String getSoundPath(String path)
	{
		return path;
	}
}
