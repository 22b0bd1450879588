package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
