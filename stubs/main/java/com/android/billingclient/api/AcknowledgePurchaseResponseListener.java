package com.android.billingclient.api;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
