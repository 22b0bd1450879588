/*
 * Builders that store the product ids and list for a details query.
 */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing: only the members that the project calls. */
public class QueryProductDetailsParams {
    List<Product> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            params.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static class Product {
        String productId;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            /** Every product of this store is in-app. */
            public Builder setProductType(String productType) {
                // The type is dropped, while Play Billing requires one when the product is built.
                return this;
            }

            public Product build() {
                return product;
            }
        }
    }
}
