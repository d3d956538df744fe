// Stand-in for the update SDK (not the real one): the check finds no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.v("UmengUpdateAgent", "update: no update");
    }
}
