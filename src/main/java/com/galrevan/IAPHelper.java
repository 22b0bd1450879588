/*
 * Manages the one-time purchase that removes ads through the Google Play Billing client, exposing
 * static entry points to native code and reporting outcomes back through two native callbacks.
 * Creating the single instance needs the static appActivity set first; the constructor builds the
 * client and connects, and a successful connection silently checks for an existing purchase. A
 * purchase request may take up to two asynchronous detours, reconnecting or fetching product
 * details, and uses _purchaseRemoveAdsUponConnectingToGooglePlay to resume when either finishes.
 * Purchase updates go through handlePurchase and acknowledgement, whose result reaches native code
 * via jniResponse, while restores report via jniRestorePurchasesResponse.
 */
package com.galrevan;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

import org.cocos2dx.cpp.AppActivity;

public class IAPHelper implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public static AppActivity appActivity;
    private BillingClient billingClient;
    private static IAPHelper _instance = null;
    private Purchase removeAdsPurchase;
    /**
     * Set when a purchase request had to wait for a connection or for product details; the setup
     * and details callbacks clear it and call internalPurchaseRemoveAds again.
     */
    private boolean _purchaseRemoveAdsUponConnectingToGooglePlay = false;
    private boolean _productDetailsReceived = false;
    private static final String REMOVE_ADS_SKU = "com.galrevan.happywheels.removeads";

    /**
     * Filled by getProductDetails from the first returned item; internalPurchaseRemoveAds can
     * launch the billing flow only once this is non-null.
     */
    private ProductDetails _removeAdsProductDetails;
    private SkuDetails _removeAdsSkuDetails;


    public IAPHelper() {
        Log.d("IAPHelper", "IAPHelper constructor.");
        // Reads the static appActivity, so getInstance must not run before that field is assigned.
        // The client delivers purchase results to onPurchasesUpdated on this object.
        billingClient = BillingClient.newBuilder(appActivity)
            .setListener( this )
            .enablePendingPurchases()
            .build();

        connectToBilling();

        String uuid = UUID.randomUUID().toString();
        System.out.println( "---- uuid " + uuid );
    }

    private void connectToBilling() {
        System.out.println( "IAPHelper connectToBilling" );
        billingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The BillingClient is ready. You can query purchases here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    System.out.println( "IAPHelper onBillingSetupFinished" );

                    // A purchase requested while disconnected resumes here; the flag is cleared
                    // first so the resumed call can set it again if it then has to fetch product
                    // details.
                    if (_purchaseRemoveAdsUponConnectingToGooglePlay) {
                        _purchaseRemoveAdsUponConnectingToGooglePlay = false;

                        internalPurchaseRemoveAds();
                    }

                    // Every successful setup also checks owned purchases without alerting the
                    // user, which sends 100 to native code when the remove-ads purchase is found.
                    internalRestorePurchases(false);
                } else {
                    System.out.println( "IAPHelper billingResult.getDebugMessage " + billingResult.getDebugMessage() );
                }
            }
            // Nothing reconnects here; the next internalPurchaseRemoveAds call sees the client is
            // not ready and calls connectToBilling itself.
            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                System.out.println( "IAPHelper onBillingServiceDisconnected" );
            }
        });
    }

    /**
     * Only this method creates the instance; purchaseRemoveAds and restorePurchases refuse to run
     * until it has been called, as initIAPStuff does.
     */
    public static IAPHelper getInstance() {
        if (_instance == null) {
            _instance = new IAPHelper();
        }

        return _instance;
    }

    private void getProductDetails() {
        System.out.println( "IAPHelper getProductDetails" );

        QueryProductDetailsParams queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("com.galrevan.happywheels.removeads")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()))
                .build();

        // The callback runs asynchronously, and only the first product in the list is used because
        // the query asks for a single id.
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams,
            new ProductDetailsResponseListener() {
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    System.out.println( "getProductDetails: "
                        + billingResult.getDebugMessage()
                        + " response code: " + billingResult.getResponseCode()
                        + "list size: " + productDetailsList.size() );

                    if (productDetailsList.size() > 0) {
                        ProductDetails productDetails = productDetailsList.get(0);
                        System.out.println( "----- product id " + productDetails.getProductId() );
                        _removeAdsProductDetails = productDetails;

                        // Resumes a waiting purchase now that details exist, so this second
                        // internalPurchaseRemoveAds call takes the launch branch if the client is
                        // still ready.
                        if (_purchaseRemoveAdsUponConnectingToGooglePlay) {
                            _purchaseRemoveAdsUponConnectingToGooglePlay = false;
    
                            internalPurchaseRemoveAds();
                        }
                    } else {
                        // On an empty list the details stay null and the flag stays set, so a
                        // later successful billing setup will retry the purchase.
                        System.out.println( "getProductDetails: empty list ----------" );
                    }
                }
            }
        );
    }

    public static void initIAPStuff() {
        System.out.println( "... initIAPStuff successfully invoked!" );
       
        getInstance();
    }

    /**
     * Codes sent when alertUser is true: 0 if the purchase is owned, 101 if not, or the billing
     * response code if the query fails; when it is false, only 100 when owned and nothing
     * otherwise.
     */
    private void internalRestorePurchases(Boolean alertUser) {
        System.out.println( "internalRestorePurchases called" );

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                        System.out.println( "internalRestorePurchases: onQueryPurchasesResponse" );
                        int responseCode = billingResult.getResponseCode();

                        // 0 is BillingResponseCode.OK.
                        if (responseCode == 0) {
                            // Handle the success of the purchases request.
                            if (purchases == null) {
                                //not supposed to be here. ignore.
                                System.out.println( "internalRestorePurchases: list is null" );
                            } else {
                                System.out.println( "internalRestorePurchases: purchases is not null" );
                                if (!containsRemoveAdsPurchase(purchases)) {
                                    // no purchases to restore.
                                    System.out.println( "internalRestorePurchases: zero purchases" );
                                    if (alertUser) {
                                        System.out.println( "internalRestorePurchases: abouse to call jni with code 101" );
                                        jniRestorePurchasesResponse(101);
                                    }
                                } else {
                                    System.out.println( "internalRestorePurchases: there is a purchase" );

                                    if (!alertUser) {
                                        System.out.println( "internalRestorePurchases: successful restore, but do not alert the user" );
                                        jniRestorePurchasesResponse(100);
                                        return;
                                    }
                                    // is it possible to have more than one item in the list?
                                    System.out.println( "internalRestorePurchases: abouse to call jni with code 0" );
                                    jniRestorePurchasesResponse(0);
                                }
                            }
                        } else {
                            // A failed query stays silent during the automatic check after
                            // connecting.
                            if (alertUser) {
                                jniRestorePurchasesResponse(responseCode);
                            }
                        }
                    }
                }
        );

    }

    /**
     * The caller's list is raw, so elements that are not a Purchase are skipped. Pending purchases
     * do not count; for example, this product still in the PENDING state returns false.
     */
    private static boolean containsRemoveAdsPurchase(List<?> purchases) {
        for (Object item : purchases) {
            if (item instanceof Purchase) {
                Purchase purchase = (Purchase) item;
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(REMOVE_ADS_SKU)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs an instance already made by initIAPStuff; the null check comes before getInstance, so
     * this call never constructs one itself.
     */
    public static void purchaseRemoveAds() {
        if (_instance == null) {
            System.out.println( "purchaseRemoveAds: something is really wrong. no instance of iaphelper." );
            return;
        }
       
        IAPHelper iapHelper = getInstance();
        iapHelper.internalPurchaseRemoveAds();
    }

    public static void restorePurchases() {
        System.out.println( "restorePurchases called" );
        
        if (_instance == null) {
            System.out.println( "restorePurchases: something is really wrong. no instance of iaphelper." );
            return;
        }

        _instance.internalRestorePurchases(true);
    }

    
    static public native void jniResponse(int result);
    static public native void jniRestorePurchasesResponse(int result);

    /**
     * Only a PURCHASED purchase is stored and acknowledged; a pending one passes through and sends
     * nothing to native code. Acknowledgement is asynchronous and answers in
     * onAcknowledgePurchaseResponse.
     */
    void handlePurchase(Purchase purchase) {
        System.out.println("handlePurchase");

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            System.out.println( "handlePurchase: state is PURCHASED" );

            removeAdsPurchase = purchase;

            if (!purchase.isAcknowledged()) {
                System.out.println("handlePurchase: purchase is NOT acknonledged.");
                // Acknowledge the purchase
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Restore queries pass their own anonymous listener, so no call in this class routes results
     * here.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        System.out.println( "onPurchasesUpdated" );
        int responseCode = billingResult.getResponseCode();

        // Any other response code, such as a user cancellation, or a null list returns without
        // telling native code. Only the first purchase in the list is examined.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            System.out.println( "onPurchasesUpdated: result OK and purchases are NOT NULL" );

            if (!purchases.get(0).isAcknowledged()) {
                handlePurchase(purchases.get(0));
            } else {
                // already processed and acknowledged.
                System.out.println("onPurchasesUpdated billingResult: "
                    + billingResult.getDebugMessage() + " response code: " + responseCode);
                // An already acknowledged purchase reports the OK code at once, since no
                // acknowledgement call will follow.
                jniResponse(responseCode);
            }
        }
    }

    public void internalPurchaseRemoveAds() {
        System.out.println( "IAPHelper: internalPurchaseRemoveAds" );

        // There are three outcomes. Without a connection it sets the flag and reconnects; with a
        // connection and details it launches the flow, whose result arrives in onPurchasesUpdated;
        // with a connection but no details it sets the flag and fetches them. For example, a first
        // request on a ready client with no details fetches them, and the details callback calls
        // this again to launch the flow.
        if (!billingClient.isReady()) {
            _purchaseRemoveAdsUponConnectingToGooglePlay = true;
            connectToBilling();
        } else if (_removeAdsProductDetails != null) {
            ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(this._removeAdsProductDetails).build());

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(appActivity, billingFlowParams);
            // The returned result only says whether the flow could start; the purchase outcome
            // comes later through onPurchasesUpdated.
            System.out.println( "BillingResult: "
                + billingResult.getDebugMessage()
                + " response code: " + billingResult.getResponseCode() );
        } else {
            _purchaseRemoveAdsUponConnectingToGooglePlay = true;
            getProductDetails();
        }
    }


    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        System.out.println( "onAcknowledgePurchaseResponse" );
        int responseCode = billingResult.getResponseCode();

        // Both branches forward the billing response code to native code, so success reaches it as
        // 0 and any failure as its own code.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            System.out.println( "onAcknowledgePurchaseResponse: purcahse sucessfully acknowledged.");
            System.out.println("onPurchasesUpdated billingResult: "
                + billingResult.getDebugMessage() + " response code: " + responseCode);
            
            jniResponse(responseCode);
        } else {
            System.out.println( "onAcknowledgePurchaseResponse: acknowledgement unsucessful.");
            System.out.println("onPurchasesUpdated billingResult: "
                + billingResult.getDebugMessage() + " response code: " + responseCode);

            jniResponse(responseCode);
        }
    }
}
