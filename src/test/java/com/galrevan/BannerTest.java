package com.galrevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowAdHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private ViewGroup content;

    @Before
    public void startAds() {
        ShadowAdHelper.received.clear();
        content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
        AdHelper.initNativeAds();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsReportsHeightHidesAndShowsTheSameViewAgain() {
        AdHelper.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("jniBannerShown(50)"), ShadowAdHelper.received);
        View banner = content.getChildAt(0);

        AdHelper.removeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        AdHelper.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, content.getChildCount());
    }

    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void tabletBannerIs90DpHigh() {
        AdHelper.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("jniBannerShown(180)"), ShadowAdHelper.received);
    }
}
