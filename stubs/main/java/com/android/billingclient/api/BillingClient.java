/*
 * Each result is computed when the call is made, from the network at that moment, and only the
 * callback is posted.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing: only the members that the project calls. The store keeps one
 * account per process, owning no purchase at first. The player pays nothing unless a test calls
 * setPlayerPays(true). Calls that reach the store's server fail with NETWORK_ERROR while no network
 * is connected. Callbacks arrive on the main thread.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean playerPays = false;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: whether the player pays in later billing flows. */
    public static void setPlayerPays(boolean pays) {
        playerPays = pays;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets nothing here, unlike Play Billing, where this call enables pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Always succeeds here with no service to bind, unlike Play Billing, whose connection can
     * fail.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        final BillingResult result = serverResult();
        final List<ProductDetails> details = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(new ProductDetails(product.productId));
            }
        }
        post(() -> detailsListener.onProductDetailsResponse(result, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener purchasesListener) {
        final BillingResult result = serverResult();
        final List<Purchase> purchases = result.getResponseCode() == BillingResponseCode.OK
            ? new ArrayList<>(owned) : new ArrayList<>();
        post(() -> purchasesListener.onQueryPurchasesResponse(result, purchases));
    }

    /** Launches the flow; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult outcome = serverResult();
        List<Purchase> bought = null;
        if (outcome.getResponseCode() == BillingResponseCode.OK && playerPays) {
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
            owned.add(purchase);
            bought = Collections.singletonList(purchase);
        } else if (outcome.getResponseCode() == BillingResponseCode.OK) {
            outcome = new BillingResult(BillingResponseCode.USER_CANCELED, "The player did not pay.");
        }
        final BillingResult result = outcome;
        final List<Purchase> purchases = bought;
        post(() -> listener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        BillingResult outcome = serverResult();
        if (outcome.getResponseCode() == BillingResponseCode.OK) {
            outcome = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    outcome = new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        final BillingResult result = outcome;
        post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult serverResult() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected()
            ? new BillingResult(BillingResponseCode.OK, "")
            : new BillingResult(BillingResponseCode.NETWORK_ERROR, "No network.");
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
