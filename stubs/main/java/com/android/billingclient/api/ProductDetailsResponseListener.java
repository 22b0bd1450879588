package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
