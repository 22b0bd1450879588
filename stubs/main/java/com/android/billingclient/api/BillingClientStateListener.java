package com.android.billingclient.api;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
