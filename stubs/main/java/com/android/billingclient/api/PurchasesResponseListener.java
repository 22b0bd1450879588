package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
