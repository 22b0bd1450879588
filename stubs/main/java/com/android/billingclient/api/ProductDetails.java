package com.android.billingclient.api;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
