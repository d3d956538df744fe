// Stand-in for the ad SDK's interstitial (not the real one): there is no ad server, so it shows
// nothing; it logs what is asked, an ad is ready once loaded, and a shown ad is dismissed at once.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final String placeId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.v(TAG, "loadAd " + placeId);
        ready = true;
        if (listener != null) listener.onAdReady();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        Log.v(TAG, "showAd " + placeId);
        ready = false;
        if (listener != null) {
            listener.onAdPresent();
            listener.onAdDismissed();
        }
    }
}
