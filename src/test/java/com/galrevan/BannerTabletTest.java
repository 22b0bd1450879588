/*
 * Checks the height reported for a banner on a tablet screen whose smallest width is 600dp, at
 * xhdpi density.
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerTabletTest {
    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void shownAfterTheSdkStartsIs90DpHigh() {
        ShadowAdHelper.received.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        AdHelper.initNativeAds();
        // Idling before showBanner lets the ad start finish first, which is the case the test name
        // describes.
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // 90dp at xhdpi's scale of 2 gives 180 pixels.
        assertEquals(List.of("jniBannerShown(180)"), ShadowAdHelper.received);
    }
}
