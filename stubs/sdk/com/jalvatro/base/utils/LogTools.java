// Stand-in for the ad SDK's log helper (not the real one): the tag is the given string, or the
// caller's class name.
package com.jalvatro.base.utils;

import android.util.Log;

public class LogTools {
    private static String tag(Object caller) {
        return caller instanceof String ? (String) caller : caller.getClass().getName();
    }

    public static void v(Object caller, String message) {
        Log.v(tag(caller), message);
    }

    public static void e(Object caller, String message) {
        Log.e(tag(caller), message);
    }
}
