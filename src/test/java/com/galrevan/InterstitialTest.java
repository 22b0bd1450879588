/*
 * Checks interstitial reports before and after the ad start: 0 before initNativeAds, then 1 for
 * each show once the start has run.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void showsOnceAdsStartAndLoadsTheNextAfterClose() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The activity exists, but initNativeAds has not run yet.
        AdHelper.showInterstitial();
        AdHelper.initNativeAds();
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // A second 1 needs a new interstitial, loaded after the first one closed during the
        // previous idle.
        AdHelper.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("jniInterstitialDidEnd(0)", "jniInterstitialDidEnd(1)", "jniInterstitialDidEnd(1)"),
            ShadowAdHelper.received);
    }
}
