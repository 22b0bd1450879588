/*
 * Checks the statuses showRewardedVideo reports when called before the activity exists, then with
 * and without a network, expecting them all in one ordered list.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    @Test
    public void showsAsSoonAsLoadedEachTimeAndReportsFailures() {
        // There is no activity yet, and initNativeAds is never called in this test.
        AdHelper.showRewardedVideo();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);

        AdHelper.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // The network is off only around this call and back on for the next one.
        network.setActiveNetworkInfo(null);
        AdHelper.showRewardedVideo();
        network.setActiveNetworkInfo(connected);
        AdHelper.showRewardedVideo();
        // The network is cut again before the looper runs, so the work the last two calls posted
        // runs offline.
        network.setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Five calls give seven reports, so some calls report more than once.
        assertEquals(List.of("jniRewardedVideoDidUpdateStatus(0)",
            "jniRewardedVideoDidUpdateStatus(7)", "jniRewardedVideoDidUpdateStatus(1)",
            "jniRewardedVideoDidUpdateStatus(7)", "jniRewardedVideoDidUpdateStatus(1)",
            "jniRewardedVideoDidUpdateStatus(4)", "jniRewardedVideoDidUpdateStatus(0)"), ShadowAdHelper.received);
    }
}
