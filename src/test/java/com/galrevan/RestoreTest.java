/*
 * Checks what restorePurchases reports in three states, in order: 101 with nothing owned, the
 * billing error code when offline, and 0 once the remove-ads purchase is owned.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    @Test
    public void reportsNoneOwnedTheFailureOrTheOwnedPurchase() {
        // This call comes before the activity and initIAPStuff, and is expected to report nothing.
        IAPHelper.restorePurchases();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        IAPHelper.initIAPStuff();
        shadowOf(Looper.getMainLooper()).idle();

        IAPHelper.restorePurchases();
        // The stub reads the network when a query is made, not when its callback runs. So the two
        // queued restores get OK and NETWORK_ERROR, even though the looper runs both callbacks
        // later with the network back.
        network.setActiveNetworkInfo(null);
        IAPHelper.restorePurchases();
        network.setActiveNetworkInfo(connected);
        BillingClient.setPlayerPays(true);
        // The purchase's own report, jniResponse(0), falls between the second and third restore
        // results.
        IAPHelper.purchaseRemoveAds();
        shadowOf(Looper.getMainLooper()).idle();
        IAPHelper.restorePurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("jniRestorePurchasesResponse(101)",
            "jniRestorePurchasesResponse(" + BillingClient.BillingResponseCode.NETWORK_ERROR + ")",
            "jniResponse(0)", "jniRestorePurchasesResponse(0)"), ShadowAdHelper.received);
    }
}
