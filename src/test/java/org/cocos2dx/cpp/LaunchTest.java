/*
 * Checks that once AppActivity is launched both helpers respond: an interstitial reports 1, and a
 * restore with nothing owned reports 101.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrevan.AdHelper;
import com.galrevan.IAPHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchedActivityReachesBothHelpers() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AdHelper.initNativeAds();
        IAPHelper.initIAPStuff();
        // Idling lets the posted ad and billing start work run before the calls.
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.showInterstitial();
        IAPHelper.restorePurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("jniInterstitialDidEnd(1)", "jniRestorePurchasesResponse(101)"), ShadowAdHelper.received);
    }
}
