package com.applovin.sdk;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {}
}
