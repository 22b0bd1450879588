package com.applovin.mediation;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public interface MaxError {
    int NO_NETWORK = -1009;
    int FULLSCREEN_AD_NOT_READY = -24;

    int getCode();
}
