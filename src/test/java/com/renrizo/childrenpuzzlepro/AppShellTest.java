/*
 * Starts MainActivity through Launch and checks the shell around the game. The tests cover the
 * main page, the landscape full-screen window and startup music, the online ad flag, the
 * interstitial after a finished puzzle, the push token on the clipboard, back-to-exit, sound on
 * pause and resume, and immersive mode. Launch resets the music name and draws a first frame, so
 * each test begins from a fresh start.
 */
package com.renrizo.childrenpuzzlepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gdx.game.GdxSound;
import gdx.game.SoundPlay;
import gdx.game.util.SoundManage;
import gdx.game.pages.MenuDialog;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void startShowsTheMainPageInLandscapeWithMusicAndKeepsThePackageCheck() {
        Launch app = new Launch();
        // The names of the main page's actors on the first stage.
        for (String name : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "22"}) {
            assertTrue(name, app.find(name).isVisible());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.activity.getRequestedOrientation());
        assertTrue(app.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Launch cleared upName, so this is the music started during startup.
        assertEquals("sounds/music.mp3", GdxSound.upName);
        final List<String> calls = new ArrayList<String>();
        final GL20 gl = Gdx.gl20;
        // Wraps the real GL so that each call is recorded by name and still forwarded, and the
        // frame draws normally.
        Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.invoke(gl, args);
        });
        app.surface.frame();
        assertTrue(calls.contains("glClear"));
        // The work posted during startup has not run yet; it runs only once the main looper is
        // idled below.
        assertFalse(app.activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // This build's package is not the one GameMain.isapp() asks for.
        assertTrue(app.activity.isFinishing());
    }

    private static boolean adFlag(Launch app, String versions, String channels) {
        // commit writes at once, so getADFlag sees the new lists straight away.
        app.activity.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE).edit()
                .putString("versionNameList", versions).putString("ChannelList", channels).commit();
        return app.activity.getADFlag();
    }

    @Test
    public void adFlagFollowsTheOnlineVersionAndChannelLists() {
        Launch app = new Launch();
        // versionName 1.0, channel "official"
        assertFalse(adFlag(app, "", ""));
        // A non-empty version list that does not name 1.0 turns ads on.
        assertTrue(adFlag(app, "1.1, 2.0", ""));
        assertFalse(adFlag(app, "1.0,2.0", ""));
        // The entry 11.0 counts as listing 1.0 here, so ads stay off.
        assertFalse(adFlag(app, "11.0", ""));
        // With 1.0 listed, a non-empty channel list without official turns ads on; listing
        // official, or giving no channels, keeps them off.
        assertTrue(adFlag(app, "1.0", "xiaomi"));
        assertFalse(adFlag(app, "1.0", "official,xiaomi"));
        assertFalse(adFlag(app, "1.0", ""));
    }

    @Test
    public void menuAfterAFinishedPuzzleShowsTheInterstitialWhenAdsAreOn() {
        Launch app = new Launch();
        // With both lists empty, ads are off, so the menu must not show the interstitial.
        adFlag(app, "", "");
        // The dialog is built with null and zero arguments; only its ad decision is checked.
        new MenuDialog(null, 0, null);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().noneMatch(l -> l.msg.startsWith("showAd")));
        // 9.9 is not this build's version, so ads are on and showAd is logged.
        adFlag(app, "9.9", "");
        new MenuDialog(null, 0, null);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("showAd")));
    }

    @Test
    public void pushRegistrationPutsTheDeviceTokenOnTheClipboard() {
        Launch app = new Launch();
        // The registration id must be non-empty and must equal the text the clipboard holds.
        String token = PushAgent.getInstance(app.activity).getRegistrationId();
        assertFalse(token.isEmpty());
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(token, clipboard.getText().toString());
    }

    @Test
    public void backShowsTheToastThenASecondPressWithinTwoSecondsExits() {
        Launch app = new Launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows the exit toast.
        assertEquals(app.activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(app.activity.isFinishing());
        // The first press is over two seconds old: the window starts again.
        app.activity.exitTime -= 2500;
        // Clears the toast count so the next press is counted on its own.
        ShadowToast.reset();
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A press outside the window again just shows the toast, and nothing ends.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // A press within two seconds of the last shows no toast, finishes the activity and kills
        // the process.
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(app.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pauseSilencesAndResumeRestoresUnlessMuted() {
        Launch app = new Launch();
        // Pause silences both music and sounds; resume brings back 0.1 for music and 0.8 for
        // sounds.
        app.controller.pause();
        assertEquals(0f, GdxSound.getVolumeMusic(), 0);
        assertEquals(0f, GdxSound.getVolumeSound(), 0);
        app.controller.resume();
        assertEquals(0.1f, GdxSound.getVolumeMusic(), 0);
        assertEquals(0.8f, GdxSound.getVolumeSound(), 0);
        // While muted, a pause and resume must not unmute or restart the music.
        SoundManage.setMute(true);
        app.controller.pause();
        app.controller.resume();
        assertTrue(GdxSound.isMute());
        assertFalse(SoundPlay.getplayMusic());
    }

    @Test
    public void orientationStaysLandscapeAndImmersiveModeComesBackAfterFocus() {
        Launch app = new Launch();
        // The request for portrait is overridden, and landscape stays.
        app.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.activity.getRequestedOrientation());
        View decor = app.activity.getWindow().getDecorView();
        // Clears the UI flags, as if the system bars had come back.
        decor.setSystemUiVisibility(0);
        app.activity.onWindowFocusChanged(true);
        // Immersive mode is set again by delayed work, so the looper is run 700 ms ahead before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }
}
