/*
 * Checks that a purchase reaches the game only when the player pays, and is then reported as
 * jniResponse(0).
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
public class BuyRemoveAdsTest {
    @Test
    public void onlyAPaidPurchaseIsAcknowledgedAndReported() {
        Robolectric.buildActivity(AppActivity.class).setup();
        IAPHelper.initIAPStuff();
        shadowOf(Looper.getMainLooper()).idle();
        IAPHelper.purchaseRemoveAds();
        shadowOf(Looper.getMainLooper()).idle();
        // By default the stub's player does not pay, so the flow ends USER_CANCELED, and the game
        // is expected to hear nothing of it.
        assertEquals(List.of(), ShadowAdHelper.received);

        BillingClient.setPlayerPays(true);
        IAPHelper.purchaseRemoveAds();
        shadowOf(Looper.getMainLooper()).idle();
        // 0 is BillingResponseCode.OK.
        assertEquals(List.of("jniResponse(0)"), ShadowAdHelper.received);
    }
}
