package com.applovin.mediation;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
