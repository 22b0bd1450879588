package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {}

    /** A tablet's smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
