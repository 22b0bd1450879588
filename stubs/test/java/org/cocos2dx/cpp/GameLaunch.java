/*
 * Runs the game calls in order, running queued main-thread callbacks after each one.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrevan.AdHelper;
import com.galrevan.IAPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches AppActivity, then the game's C++ side calls the helpers once each.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {
    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        Runnable[] gameCalls = {
            AdHelper::initNativeAds, IAPHelper::initIAPStuff, AdHelper::showBanner,
            AdHelper::showInterstitial, AdHelper::showRewardedVideo, IAPHelper::purchaseRemoveAds,
            IAPHelper::restorePurchases, AdHelper::removeBanner,
        };
        for (Runnable call : gameCalls) {
            call.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
