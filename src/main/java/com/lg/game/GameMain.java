/*
 * libGDX entry point. The constructor stores the monitor in a static field. create() checks the
 * package name, sets the decrypt code and builds an AssetManager whose texture loader reads
 * through a decrypting file handle, gives it to PsdGroup, picks the sound language, loads missions
 * and sound, and shows MainPage. render() clears the screen each frame and then updates and draws
 * the static stageGroup. set() swaps what that group holds.
 */
package com.lg.game;

import android.content.ActivityNotFoundException;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;

import gdx.game.Base64String;
import gdx.game.GameMonitor;
import gdx.game.SoundPlay;
import gdx.game.pages.MainPage;
import gdx.game.util.DecryptFileHandle;
import gdx.game.util.DecryptFileHandleResolver;
import gdx.game.util.MissionManage;
import gdx.game.util.SoundManage;
import gdx.game.util.StageGroup;

import java.util.Locale;

import psd.reflect.PsdGroup;
import psd.reflect.PsdReflectListener;
import psd.reflect.PsdStage;

public class GameMain extends ApplicationAdapter {
    /**
     * Static, so the monitor from the most recently constructed GameMain is the one visible
     * everywhere.
     */
    public static GameMonitor gamemonitor;
    /**
     * One group, created at class load, shared by set(), render(), getStageGroup() and the input
     * processor.
     */
    static StageGroup stageGroup = new StageGroup();

    public GameMain(GameMonitor gamemonitor) {
        GameMain.gamemonitor = gamemonitor;
    }

    /**
     * 现在是否为中文的locale
     */
    private boolean isZh() {
        // Only the language code is compared, so any region variant such as zh_CN or zh_TW counts
        // as Chinese.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (("zh".equals(language)))
            return true;
        return false;
    }

    public static boolean isapp() {
        try {
            // The cast assumes the Android backend. A ClassCastException is not caught here and
            // reaches the catch in create().
            String p = ((AndroidApplication) Gdx.app).getPackageName();
            String t = Base64String.getDecode("Y29tLmxoeXkuY2hpbGRyZW5wdXp6bGVwcm8=");
            if (p.equals(t)) {
                return true;
            }
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return false;
    }

    @Override
    public void create() {
        try {
            // exit() only requests shutdown; the setup below still runs in this call.
            if (!isapp()) {
                Gdx.app.exit();
            }
            DecryptFileHandle.setDecryptCode("encipher code");
            AssetManager assetManager = new AssetManager();
            // The resolver returns plain internal files, but loadAsync replaces the file handle
            // with DecryptFileHandleResolver.internal, so texture data is read through the
            // decrypting handle.
            assetManager.setLoader(Texture.class, new TextureLoader(new FileHandleResolver() {
                public FileHandle resolve(String fileName) {
                    return Gdx.files.internal(fileName);
                }
            }) {
                @Override
                public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
                    super.loadAsync(manager, fileName, DecryptFileHandleResolver.internal(fileName), parameter);
                }
            });
            PsdGroup.setAssetManager(assetManager);
            // Only a non-Chinese language overwrites SoundPlay's language; otherwise its default
            // is kept.
            if (!isZh()) {
                SoundPlay.language = "en";
            }
            MissionManage.load();
            SoundPlay.init();
            SoundManage.load();
            set(PsdStage.reflect(new MainPage()));
            // Input goes to the group as a whole, so later set() calls change its stages without
            // resetting the processor.
            Gdx.input.setInputProcessor(stageGroup); // 绑定舞台组到输入处理
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void set(Stage stage) {
        stageGroup.clean();
        stageGroup.add(stage);
    }

    public static final void set(final PsdReflectListener stage) {
        stageGroup.clean();
        // Wraps the reflected PsdGroup in a new PsdStage; both overloads clean the group before
        // adding.
        stageGroup.add(new PsdStage(PsdGroup.reflect(stage)));
    }

    @Override
    public void render () {
        Gdx.gl20.glClearColor(0.1f, 0.1f, 0.1f, 1); // 背景色深灰
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Blending is enabled every frame with standard alpha blending, so translucent pixels mix
        // with what is behind them.
        Gdx.gl20.glEnable(GL20.GL_BLEND); // 启用混合
        Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA); // 混合函数
        if (stageGroup != null) {
            // act() runs before draw() so this frame's updates are visible in the same frame.
            stageGroup.act();
            stageGroup.draw();
        }
    }

    public static StageGroup getStageGroup() {
        return stageGroup;
    }
}
