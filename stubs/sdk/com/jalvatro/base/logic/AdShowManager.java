// Stand-in for the ad SDK's app list (not the real one): it shows nothing and logs the request.
package com.jalvatro.base.logic;

import android.content.Context;
import android.util.Log;

public class AdShowManager {
    public AdShowManager(Context context) {
    }

    public void showPackageList() {
        Log.v("AdShowManager", "showPackageList");
    }
}
