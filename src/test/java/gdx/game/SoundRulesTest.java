/*
 * Checks SoundPlay and GdxSound rules that depend on shared static state: the voice folder picked
 * from the locale, which indices playTou plays, and that stopped music plays again. restore puts
 * the locale, the language and the play switch back after each test, so later tests start the same
 * way.
 */
package gdx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrizo.childrenpuzzlepro.Launch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Music;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SoundRulesTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        SoundPlay.language = "zh";
        SoundPlay.setplay(false);
    }

    /**
     * The locale is set before Launch because the language is chosen at startup; zh is set first
     * so a value left by an earlier test cannot remain.
     */
    private static String voiceFolderFor(Locale locale) {
        Locale.setDefault(locale);
        SoundPlay.language = "zh";
        new Launch();
        return SoundPlay.Strlanguage(SoundConstants.sounds.zhu);
    }

    @Test
    public void voiceFolderFollowsTheLocale() {
        assertEquals("sounds/zh/zhu.mp3", voiceFolderFor(Locale.TAIWAN));
        // Taiwan gets the zh folder and France gets en.
        assertEquals("sounds/en/zhu.mp3", voiceFolderFor(Locale.FRANCE));
    }

    @Test
    public void playTouPlaysOnlyZeroToThreeAndAnUnregisteredSoundThrows() {
        new Launch();
        // This folder was never registered, so any real play throws; a call that returns quietly
        // shows nothing was played.
        SoundPlay.language = "none";
        SoundPlay.playTou(4);
        SoundPlay.playTou(-1);
        // With setplay(true), playTou(0) plays nothing; once it is false, the call reaches the
        // missing sound.
        SoundPlay.setplay(true);
        SoundPlay.playTou(0);
        SoundPlay.setplay(false);
        try {
            SoundPlay.playTou(0);
            fail("sounds/none/yipi.mp3 was never registered");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void musicStoppedByItsPathPlaysAgain() throws Exception {
        new Launch();
        String path = GdxSound.upName;
        GdxSound.stopMusic(path);
        GdxSound.playMusic(path);
        // musicMap is private, so it is read by reflection.
        Field musicMap = GdxSound.class.getDeclaredField("musicMap");
        musicMap.setAccessible(true);
        assertTrue(((Map<String, Music>) musicMap.get(null)).get(path).isPlaying());
    }
}
