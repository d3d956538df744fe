// Stand-in for the push SDK (not the real one): there is no push server, so registering makes
// a device token here, keeps it in the app's SharedPreferences and hands it to the callback.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences preferences;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /**
     * One agent for the application.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void onAppStart() {
        Log.v(TAG, "onAppStart");
    }

    public void enable() {
        enable(null);
    }

    /**
     * Turns push on and registers: the device token is made once and kept.
     */
    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        String token = getRegistrationId();
        if (token.length() == 0) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_token", token).commit();
        }
        Log.v(TAG, "registered " + token);
        if (callback != null) {
            callback.onRegistered(token);
        }
    }

    public static void sendSoTimeout(Context context, int timeout) {
        Log.v(TAG, "sendSoTimeout " + timeout);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return getRegistrationId().length() > 0;
    }

    public String getRegistrationId() {
        return preferences.getString("device_token", "");
    }
}
