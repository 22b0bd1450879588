/*
 * Checks two purchase failures. A purchase requested before the billing helper starts reports
 * nothing. A paid purchase whose acknowledgement meets no network reports the acknowledgement's
 * error code.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyRemoveAdsErrorsTest {
    @Test
    public void nothingBeforeStartAndAFailedAcknowledgementGivesItsCode() {
        // No activity or initIAPStuff exists yet; the empty-list assertion below covers both this
        // call and the start.
        IAPHelper.purchaseRemoveAds();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IAPHelper.initIAPStuff();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), ShadowAdHelper.received);

        BillingClient.setPlayerPays(true);
        IAPHelper.purchaseRemoveAds();
        // The product details arrive and the player pays; then the network drops before the
        // acknowledgement.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The stub checks the network when each call is made, so only calls made after this point,
        // such as the acknowledgement, get NETWORK_ERROR.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        // NETWORK_ERROR is 12 in the stub, so the expected string is jniResponse(12).
        assertEquals(List.of("jniResponse(" + BillingClient.BillingResponseCode.NETWORK_ERROR + ")"), ShadowAdHelper.received);
    }
}
