/*
 * Shows the banner before the ad start has run on the looper, then checks the reported height. It
 * also checks that removeBanner and showBanner toggle the visibility of one view rather than
 * adding another.
 */
package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void shownBeforeTheSdkStartsReportsHeightHidesAndShowsTheSameViewAgain() {
        ShadowAdHelper.received.clear();
        ViewGroup content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
        AdHelper.initNativeAds();
        AdHelper.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // At the default mdpi density one dp is one pixel, so 50 means a 50dp banner.
        assertEquals(List.of("jniBannerShown(50)"), ShadowAdHelper.received);
        View banner = content.getChildAt(0);

        AdHelper.removeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        AdHelper.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // There is still one child after showing again, so the hidden banner view was reused.
        assertEquals(1, content.getChildCount());
    }
}
