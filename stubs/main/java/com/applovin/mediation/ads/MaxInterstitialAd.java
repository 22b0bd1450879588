/*
 * Callbacks run later on the main thread; one successful load permits one show.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin SDK: only the members that the project calls. An ad loads when the
 * network is connected; a shown ad is closed by the player at once.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private final MaxAd ad = new MaxAd() {};
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            // Only connectivity decides the load here; the real SDK can also fail with no fill.
            if (isConnected(activity)) {
                ready = true;
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, () -> MaxError.NO_NETWORK);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(ad, () -> MaxError.FULLSCREEN_AD_NOT_READY);
                return;
            }
            ready = false;
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
