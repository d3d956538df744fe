package com.renrizo.childrenpuzzlepro;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/**
 * The interstitial (插屏) shown after a finished puzzle: made once, preloaded, and loaded again
 * after each dismissal.
 */
public class MyAdView {
    private static MyAdView instance;
    private final Activity activity;
    private final InterstitialAd chaPing;

    private MyAdView(Activity activity) {
        this.activity = activity;
        chaPing = new InterstitialAd(activity, "YOUR_BAIDU_AD_PLACE_ID");
        chaPing.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.v("MyAdView", "onAdFailed " + arg0);
            }

            @Override
            public void onAdDismissed() {
                chaPing.loadAd();
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
            }
        });
        chaPing.loadAd();
    }

    public static MyAdView getInstance(Activity activity) {
        if (instance == null) {
            instance = new MyAdView(activity);
        }
        return instance;
    }

    /**
     * Shows the interstitial when it is ready, else loads it for the next time.
     */
    public void ShowChaPing() {
        if (chaPing.isAdReady()) {
            chaPing.showAd(activity);
        } else {
            chaPing.loadAd();
        }
    }
}
