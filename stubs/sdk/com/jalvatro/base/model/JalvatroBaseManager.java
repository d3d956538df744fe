// Stand-in for the ad SDK's manager (not the real one): there is no ad server, so it shows
// nothing; each request is logged under the tag "JalvatroBaseManager".
package com.jalvatro.base.model;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class JalvatroBaseManager {
    private static final String TAG = "JalvatroBaseManager";
    private final View bannerView;

    public JalvatroBaseManager(Context context) {
        bannerView = new View(context);
    }

    public void loadInterstitialAd() {
        Log.v(TAG, "loadInterstitialAd");
    }

    public void setUserRate(float rate) {
        Log.v(TAG, "setUserRate " + rate);
    }

    /**
     * Asks for base ad number flag; true when asked.
     */
    public boolean showBaseAd(int flag) {
        Log.v(TAG, "showBaseAd " + flag);
        return true;
    }

    public void showInterstitialAd() {
        Log.v(TAG, "showInterstitialAd");
    }

    public void showWallPointsList() {
        Log.v(TAG, "showWallPointsList");
    }

    /**
     * An empty banner.
     */
    public View getBannerView() {
        return bannerView;
    }
}
