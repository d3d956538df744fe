/*
 * Hosts the puzzle game as a libGDX Android activity that runs full-screen and locked to
 * landscape, and wires analytics, update checks, push registration and interstitial ads around it.
 * onCreate sets the window flags, builds the game with a monitor whose puzzle-finished callback
 * may show an ad, and then, on the UI thread, starts the push agent and registers the activity
 * with the application. Whether ads show is decided by getADFlag, which compares this build's
 * version name and channel with lists fetched as online config parameters. Focus changes re-lock
 * landscape and restore immersive mode after a short delay, and leaving takes two back presses
 * within two seconds.
 */
package com.renrizo.childrenpuzzlepro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.jalvatro.base.utils.DecoderTools;
import com.lg.game.GameMain;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import gdx.game.GameMonitor;
import gdx.game.SoundPlay;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class MainActivity extends AndroidApplication {
    private GameMain myGame;
    public static Handler mHandler;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it, as the push registration callback does.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable run;
    public static Context context;
    public static Activity activity;
    public static boolean isOver = false;

    protected MainActivity mainActivity;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms after it.
     */
    long exitTime;
    private boolean isInit;

    private PushAgent mPushAgent;
    /**
     * Registration can finish outside the UI thread, so the status refresh is posted to the
     * main-looper handler rather than run here.
     */
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

        @Override
        public void onRegistered(String registrationId) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    updateStatus();
                }
            });
        }
    };

    // 插屏广告

    private InterstitialAd baiDuChaPing = null;

    /**
     * Creates the interstitial with the static context and starts loading it at once. Its listener
     * reloads after each dismissal, so an ad is being fetched for the next show.
     */
    private void AddBaiDuInterstitial() {
        Log.v("", "gdt_onFail22");
        baiDuChaPing = new InterstitialAd(context, "YOUR_BAIDU_AD_PLACE_ID");
        baiDuChaPing.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.v("", "baidu_onFail11");
            }

            @Override
            public void onAdDismissed() {
                // Loads the next ad as soon as the current one closes.
                baiDuChaPing.loadAd();
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
            }
        });
        baiDuChaPing.loadAd();
    }

    /**
     * The fullscreen flag and the no-title feature are set before super.onCreate and before
     * initialize installs the game view, because window features have to be requested before any
     * content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        hideNavigationBar();
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        UmengUpdateAgent.update(this);
        isInit = true;
        mainActivity = this;

        // The monitor is the game's way of reporting its stages back to the activity; only
        // locationC does more than log.
        myGame = new GameMain(new GameMonitor() {
            @Override
            public void locationC() {// 拼图完成、气球过后
                System.out.println("拼图完成泡泡气球过后");
                // Switches to the UI thread before touching the ad view, and shows the
                // interstitial only when getADFlag allows it.
                mainActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (getADFlag()) {
                            MyAdView.getInstance(mainActivity).ShowChaPing();
                        }
                    }
                });
            }

            @Override
            public void locationB() {// 进入游戏, 准备开始拼图
                System.out.println("进入游戏中准备开始拼图");
            }

            @Override
            public void locationA() {// 刚进入游戏
                System.out.println("刚刚进入游戏");
            }
        });
        // Hands the game to the libGDX backend, which creates the rendering view and sets it as
        // the content.
        initialize(myGame);
        // Order matters here: mPushAgent is assigned before the callback is registered and before
        // updateStatus, since both read it.
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                MobclickAgent.updateOnlineConfig(mainActivity);
                UmengUpdateAgent.update(mainActivity);
                if (getADFlag()) {
                    Log.v("Channel", "inbanner");
                    MyAdView.getInstance(mainActivity);

                }
                mPushAgent = PushAgent.getInstance(mainActivity);
                mPushAgent.onAppStart();
                mPushAgent.enable();
                mPushAgent.enable(mRegisterCallback);
                PushAgent.sendSoTimeout(mainActivity, 600);
                updateStatus();

                Log.v("showGuide", "start");
                MyApplication.addActivity(mainActivity);

            }
        });

    }

    @SuppressLint("NewApi")
    public void hideNavigationBar() {
        // Requires API 14 or higher. Layout-stable and the layout-behind-bars flags let content
        // draw under the bars while they are hidden.
        if (android.os.Build.VERSION.SDK_INT >= 14) {

            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION; // lay out
                                                                   // behind nav
                                                                   // bar
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; // lay out behind
                                                              // status bar
            uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

            // On API 19 and up, sticky immersive keeps the bars hidden after a swipe shows them
            // briefly. Older versions can only dim the bars with low profile.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            } else {
                uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE; // dim the
                                                            // navigation bar
            }
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 强制切换为横屏
     */
    private void changeScreenOrientation() {
        // Because setRequestedOrientation is overridden below, this call always passes landscape,
        // whatever argument it is given.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 无论请求何种方向, 始终锁定为横屏
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The argument is ignored, so every caller, the framework included, gets landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 获得焦点时锁定横屏, 并恢复沉浸模式
     */
    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        // Landscape is re-locked only when the window gains focus. Immersive mode is re-applied on
        // every focus change.
        if (hasFocus) {
            changeScreenOrientation();
        }
        super.onWindowFocusChanged(hasFocus);
        ImmersiveModeFromCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myGame != null) {
            // Sound is only touched once the game object exists, which onCreate ensures before the
            // activity resumes.
            SoundPlay.Pause(true);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myGame != null) {
            SoundPlay.Pause(false);
        }
        MobclickAgent.onPause(this);
    }

    @SuppressLint("NewApi")
    public void ImmersiveMode(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Immersive and immersive sticky are both set. The rest matches hideNavigationBar,
            // minus layout-stable and low profile.
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Lay out the content behind the system bars
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide navigation bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // Hide status bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            v.setSystemUiVisibility(flags);
        }
    }

    public void ImmersiveModeFromCache(final Activity act) {
        if (Build.VERSION.SDK_INT >= 19) {
            // A plain Handler binds to the calling thread's looper, which is the UI thread when
            // this runs from onWindowFocusChanged. The 700 ms delay applies the flags after focus
            // has settled.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ImmersiveMode(act.getWindow().getDecorView());
                }
            }, 700);
        }
    }

    protected void Exit() {
        mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Example: the first press at time T shows the toast and sets exitTime to T. A
                // press at T+1500 exits, while one at T+2500 shows the toast again and restarts
                // the window.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(MainActivity.this, R.string.app_exit,
                            Toast.LENGTH_SHORT).show();

                    exitTime = System.currentTimeMillis();
                } else {
                    MyApplication.exit();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the superclass. Exit alone decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
     * @brief 根据在线参数中的版本号列表和渠道列表判断是否显示广告
     */
    public boolean getADFlag() {
        // Defaults to no ads. Ads are enabled when the online version list is non-empty and
        // doesn't contain this version name. Otherwise they are enabled when the online channel
        // list is non-empty and doesn't contain this channel.
        boolean flag = false;
        PackageManager manager = this.getPackageManager();
        String packageName = this.getPackageName();

        // Stays as the literal "NULL" if the package can't be found, and is then compared like any
        // other name.
        String versionName = "NULL";
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The online list is read from the analytics SDK's cached config parameters. Until any are
        // fetched, the value depends on what that SDK returns.
        String UM_versionName = DecoderTools.replaceBlank(MobclickAgent
                .getConfigParams(this, "versionNameList"));
        Log.v("", "UM_versionName:" + UM_versionName + ",versionName:"
                + versionName);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = df.format(curDate);
        try {
            Log.v("", "UM_versionName:" + "curDateStr:" + curDateStr);

            java.util.Date d1 = df.parse(curDateStr);
            java.util.Date d2 = df.parse("2015-05-08 20:00:01");
            long diff = d1.getTime() - d2.getTime();
            Log.v("", "UM_versionName:" + "diff:" + diff);
            long days = diff / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
        }

        String ChannelName = "NULL";
        String UM_channelName = "NULL";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            // The channel comes from the manifest meta-data key UMENG_CHANNEL.
            ChannelName = info.metaData.getString("UMENG_CHANNEL");
            Log.v("Channel", "channel:" + ChannelName);
            UM_channelName = DecoderTools.replaceBlank(MobclickAgent
                    .getConfigParams(this, "ChannelList"));
            Log.v("Channel", "UM_channelName:" + UM_channelName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.v("Channel", "if:" + UM_channelName.contains(ChannelName));
        try {

            // contains is a substring test, not a list lookup. With a list of "1.0,1.10", version
            // "1.1" counts as listed, so ads are not enabled by the version check. Version "1.2"
            // is not found, so ads are enabled. Any exception thrown here leaves flag false.
            if ((!UM_versionName.contains(versionName))
                    && (!UM_versionName.equals(""))) {
                flag = true;
            } else {
                if ((!UM_channelName.contains(ChannelName))
                        && (!UM_channelName.equals(""))) {
                    flag = true;
                }
            }

        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * The formatted status string is not used further; the only visible effect is the clipboard
     * copy.
     */
    private void updateStatus() {
        String pkgName = getApplicationContext().getPackageName();
        String info = String
                .format("enabled:%s  isRegistered:%s  DeviceToken:%s SdkVersion:%s AppVersionCode:%s AppVersionName:%s",
                        mPushAgent.isEnabled(), mPushAgent.isRegistered(),
                        mPushAgent.getRegistrationId(),
                        "2.6.0",
                        UmengMessageDeviceConfig.getAppVersionCode(this),
                        UmengMessageDeviceConfig.getAppVersionName(this));
        copyToClipBoard();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard() {
        // The clipboard call needs API 11 or higher. An empty or null token is only logged and not
        // copied, so the clipboard keeps whatever it held before.
        if (Build.VERSION.SDK_INT >= 11) {

            String deviceToken = mPushAgent.getRegistrationId();
            if (!TextUtils.isEmpty(deviceToken)) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(deviceToken);
            }
            Log.v("", "deviceToken:" + deviceToken);
        }
    }
}
