package com.applovin.mediation;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public interface MaxAd {
}
