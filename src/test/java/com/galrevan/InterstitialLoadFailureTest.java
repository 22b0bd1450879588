/*
 * Drives the interstitial retry schedule on the paused main looper, where delayed tasks run only
 * as idleFor advances the clock. The shadow network is switched between none and the one it
 * reported at first. The expected retry delays are 2s after the first failure, then 4s, and 2s
 * again once a load succeeds.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

/** Load failures come from a lost network; showInterstitial reports 4 then, and 5 while not ready. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoadFailureTest {
    @Test
    public void retriesAfterGrowingDelaysAndResetsOnLoad() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The initial active network is kept so it can be restored later; null stands for no
        // network.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        network.setActiveNetworkInfo(null);
        AdHelper.initNativeAds();
        looper.idle();
        AdHelper.showInterstitial();
        // At two seconds the first retry runs and fails again, since the network is still off.
        looper.idleFor(Duration.ofSeconds(2));
        network.setActiveNetworkInfo(connected);
        // 3999ms stops one millisecond short of the next retry, which comes four seconds after the
        // failed one.
        looper.idleFor(Duration.ofMillis(3999));
        AdHelper.showInterstitial();
        // The last millisecond reaches that retry, and with the network back the interstitial
        // loads.
        looper.idleFor(Duration.ofMillis(1));
        AdHelper.showInterstitial();
        network.setActiveNetworkInfo(null);
        // The load after this show runs offline and fails, which starts the schedule over.
        looper.idle();
        network.setActiveNetworkInfo(connected);
        // The wait here is 1999ms, not 3999, because the successful load reset the delay to two
        // seconds.
        looper.idleFor(Duration.ofMillis(1999));
        AdHelper.showInterstitial();
        looper.idleFor(Duration.ofMillis(1));
        AdHelper.showInterstitial();
        looper.idle();
        assertEquals(List.of("jniInterstitialDidEnd(4)", "jniInterstitialDidEnd(5)", "jniInterstitialDidEnd(1)",
            "jniInterstitialDidEnd(5)", "jniInterstitialDidEnd(1)"), ShadowAdHelper.received);
    }
}
