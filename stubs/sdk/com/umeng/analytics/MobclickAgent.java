// Stand-in for the analytics SDK (not the real one): it logs what it is told, and keeps the
// online parameters, which belong to the analytics server, in the app's SharedPreferences file
// "umeng_online_config", where a test or a user can set them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    public static final String ONLINE_CONFIG = "umeng_online_config";

    public static void updateOnlineConfig(Context context) {
        Log.v(TAG, "updateOnlineConfig");
    }

    /**
     * The online parameter's value, or "" when the server gave none.
     */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void onResume(Context context) {
        Log.v(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.v(TAG, "onPause " + context.getClass().getName());
    }
}
