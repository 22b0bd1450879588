package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin SDK: only the members that the project calls. A loaded banner that is
 * on screen reports itself displayed.
 */
public class MaxAdView extends View {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {};
    private MaxAdViewAdListener listener;
    private boolean loaded;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxInterstitialAd.post(() -> {
            if (!MaxInterstitialAd.isConnected(getContext())) {
                listener.onAdLoadFailed(adUnitId, () -> MaxError.NO_NETWORK);
                return;
            }
            loaded = true;
            listener.onAdLoaded(ad);
            if (isAttachedToWindow()) {
                listener.onAdDisplayed(ad);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            MaxInterstitialAd.post(() -> listener.onAdDisplayed(ad));
        }
    }

    /** This stand-in loads one ad and never refreshes it. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
