/*
 * Wraps one MAX interstitial ad that starts loading on construction and keeps itself loaded,
 * retrying failed loads with growing delays and reloading after a display failure or a close.
 * Closing an ad notifies the InterstitialListener with 0 before the next load begins. show is only
 * meant to be called once isReady reports true.
 */
package com.galrevan;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;

public class Interstitial implements MaxAdListener {
    private AppActivity appActivity;
    private InterstitialListener interstitialListener;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt = 0;

    public Interstitial(AppActivity appActivity, InterstitialListener interstitialListener) {
        System.out.println("Interstitial: constructor.");

        this.appActivity = appActivity;
        this.interstitialListener = interstitialListener;
        createInterstitialAd();
    }
    void createInterstitialAd()
    {
        interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", appActivity );
        interstitialAd.setListener( this );

        interstitialAd.loadAd();
    }

    public Boolean isReady() {
        return interstitialAd.isReady();
    }

    public void show() {
        interstitialAd.showAd();
    }

    public void onAdLoaded(final MaxAd maxAd)
    {
        System.out.println("Interstitial - onAdLoaded");
        // Interstitial ad is ready to show. interstitialAd.isReady() now returns 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        System.out.println("Interstitial - onAdLoadFailed error code: " + error.getCode());

        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The exponent is capped at 6: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 7 or
        // later waits 64 s; onAdLoaded resets the count.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The no-argument Handler binds to the Looper of the thread running this callback.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Only a reload happens on this path; the listener is not notified.
        System.out.println("Interstitial - onAdDisplayFailed error code: " + error.getCode());

        // Interstitial ad failed to display; load the next ad.
        interstitialAd.loadAd();
    }

    public void onAdDisplayed(final MaxAd maxAd) {
        System.out.println("Interstitial - onAdDisplayed");
    }

    public void onAdClicked(final MaxAd maxAd)
    {
        System.out.println("Interstitial - onAdClicked");

    }

    public void onAdHidden(final MaxAd maxAd)
    {
        System.out.println("Interstitial - onAdHidden x");

        if (interstitialListener != null) {
            interstitialListener.interstitialDidEnd(0);
        }

        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }
}
