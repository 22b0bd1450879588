/*
 * Wraps one MAX banner view that is built and starts loading as soon as the object is constructed,
 * but is attached to the activity's content root only on the first show call. Later show and hide
 * calls toggle visibility and auto-refresh on the UI thread. Each displayed ad reports its pixel
 * height to native code.
 */
package com.galrevan;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.cpp.AppActivity;

public class Banner implements MaxAdViewAdListener {
    private AppActivity appActivity;
    private MaxAdView adView;
    private int retryAttempt = 0;
    private boolean isLoaded = false;
    private boolean isDisplayed = false;

    public Banner(AppActivity appActivity) {
        System.out.println("Banner: constructor.");

        this.appActivity = appActivity;
        createBannerAd();
    }

    private void createBannerAd() {
        adView = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", appActivity );
        adView.setListener(this);
        boolean isTablet = AppLovinSdkUtils.isTablet(appActivity);
        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels; for example, 50 dp
        // at a density of 2.0 gives 100 px.
        int heightPx = AppLovinSdkUtils.dpToPx(appActivity, isTablet ? 90 : 50 );
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.loadAd();
    }

    public void hide() {
        if (adView != null) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.GONE);
                    adView.stopAutoRefresh();
                }
            });
        }
    }

    public void show() {
        if (adView == null) {
            createBannerAd();
        }

        if (isDisplayed) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.VISIBLE);
                    adView.startAutoRefresh();
                }
            });
        } else {
            // Set on the calling thread before the add is posted, so a second show takes the
            // visibility branch instead of adding the same view again.
            isDisplayed = true;
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) appActivity.findViewById(android.R.id.content)).addView(adView);
                }
            });
        }
    }

    public void onAdLoaded(MaxAd ad) {
        System.out.println("Banner: onAdLoaded.");
        isLoaded = true;
    }

    public void onAdClicked(MaxAd ad) {

    }

    public void onAdExpanded(MaxAd ad) {

    }

    public void onAdCollapsed(MaxAd ad) {

    }

    public void onAdDisplayed(MaxAd ad) {
        // Recomputes the same height as createBannerAd so native code can lay out around the
        // banner.
        boolean isTablet = AppLovinSdkUtils.isTablet(appActivity);
        int heightPx = AppLovinSdkUtils.dpToPx(appActivity, isTablet ? 90 : 50 );
        AdHelper.jniBannerShown(heightPx);
    }

    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        isLoaded = false;
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }

}
