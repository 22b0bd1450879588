package com.android.billingclient.api;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /** Every product of this store is in-app, so the type selects nothing. */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
