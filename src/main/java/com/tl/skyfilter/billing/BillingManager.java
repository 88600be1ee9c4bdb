/*
 * Wraps a Play Billing client for one in-app product, whose id is read from AdManager. The
 * constructor builds the client with this object as purchase listener and connects. When setup
 * finishes with responseCode 0, the manager notifies the listener, then queries product details
 * and owned purchases. Detail responses fill skuDetailsMap, which launchPurchaseFlow reads by
 * product id, so that query must have answered before a purchase is launched. New and queried
 * purchases are passed through acknowledgePurchase, a disconnect starts a reconnect, and outcomes
 * reach the caller through BillingListener.
 */
package com.tl.skyfilter.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tl.skyfilter.GoogleFbAds.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    /**
     * Appended to by onPurchasesUpdated and replaced wholesale by queryPurchases.
     */
    private List<Purchase> purchases = new ArrayList<>();
    public BillingClient billingClient;
    /**
     * Static, so every construction overwrites it for all instances; querySkuDetails asks for this
     * id only.
     */
    public static String productId;
    Context context;
    private BillingListener listener;
    /**
     * Keyed by skuDetails.b(); cleared and refilled on each details response with responseCode 0.
     */
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    com.tl.skyfilter.GoogleFbAds.AdManager adHelper;

    /**
     * listener is assigned before startConnection because onBillingSetupFinished calls it;
     * startConnection is skipped when billingClient.b() returns true.
     */
    public BillingManager(Context context, BillingListener listener) {
        adHelper = new com.tl.skyfilter.GoogleFbAds.AdManager(context);

        productId = adHelper.getAdId(AdManager.IN_APP_PRODUCT_ID);
        this.listener = listener;
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        builder.b();
        billingClient = builder.a();
        if (!billingClient.b()) {
            billingClient.startConnection(this);
        }
        this.context = context;
    }

    /**
     * Null-safe; each purchase goes through acknowledgePurchase individually.
     */
    private void acknowledgePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        }
    }

    @SuppressLint("TimberArgCount")
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.e("billingManager : ", "onPurchasesUpdated");
        if (billingResult == null) {
            listener.onError(0, "null BillingResult");
        } else {
            int responseCode = billingResult.b();
            Log.e("billingManager  : ", "onPurchasesUpdated responseCode= %d debugMessage= %s " + responseCode + "--" + billingResult.a());
            // With responseCode 0 (the library's OK code), each purchase is stored and reported
            // through onPurchased, with purchase.e() as the first argument. The batch is then
            // acknowledged. Code 1 is reported as USER_CANCELED, 5 and 7 give no callback, and any
            // other code is dropped.
            switch (responseCode) {
                case 0:
                    Log.e("billingManager  : ", "purchases : %d %s" + purchases.size() + "=" + purchases.toString());
                    for (Purchase purchase : purchases) {
                        this.purchases.add(purchase);
                        listener.onPurchased(purchase.e(), purchase);

                    }
                    acknowledgePurchases(purchases);
                    break;
                case 1:
                    listener.onError(responseCode, "USER_CANCELED");
                    break;
                case 5:

                    break;
                case 7:
                    Log.e("billingManager  : ", "onPurchasesUpdated: The user already owns this item : " + new Object[0]);
                    break;
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("billingManager : ", "onBillingSetupFinished");
        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        Log.e("billingManager  : ", "onBillingSetupFinished: %s %s " + responseCode + " __ " + debugMessage);
        // On success the listener hears of setup first, then the details and purchases queries
        // start; any other code is forwarded to onError with the debug message.
        if (responseCode == 0) {
            listener.onSetupFinished();
            querySkuDetails();
            queryPurchases();
        } else {
            listener.onError(responseCode, debugMessage);
        }
    }

    @SuppressLint("TimberArgCount")
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.e("billingManager  : ", "onSkuDetailsResponse: null BillingResult : " + new Object[0]);
        } else {
            int responseCode = billingResult.b();
            String debugMessage = billingResult.a();
            // Codes -1 through 6, other than 0, go to onError; any other code, such as 7, is only
            // logged.
            switch (responseCode) {
                case 0:
                    skuDetailsMap.clear();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsMap.put(skuDetails.b(), skuDetails);
                    }
                    Log.e("billingManager  : ", "onSkuDetailsResponse: count %d : " + skuDetailsMap.size());
                    break;
                case -1:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    listener.onError(responseCode, debugMessage);
                    break;
                default:
                    Log.e("billingManager  : ", "onSkuDetailsResponse: " + responseCode + " " + debugMessage + "--" + new Object[0]);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("billingManager : ", "onBillingServiceDisconnected");
        // Reconnects immediately with the same listener, so a later successful setup reruns both
        // queries.
        billingClient.startConnection(this);
    }

    @SuppressLint("TimberArgCount")
    public void acknowledgePurchase(Purchase purchase) {
        if (!purchase.f()) {
            String mToken = purchase.c();
            Log.e("billingManager  : ", "acknowledgePurchase %s : " + mToken);
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.b().b(mToken).a();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    int responseCode = billingResult.b();
                    String debugMessage = billingResult.a();
                    Log.e("billingManager  : ", "acknowledgePurchase: " + responseCode + " " + debugMessage + "--" + new Object[0]);
                }
            });
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku) {
        // Reads the details cached by onSkuDetailsResponse; the sku must match a key that came
        // back from querySkuDetails.
        BillingFlowParams billingFlowParams = BillingFlowParams.e().setSkuDetails(skuDetailsMap.get(sku)).a();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @SuppressLint("TimberArgCount")
    public void queryPurchases() {
        if (!billingClient.b()) {
            Log.e("billingManager  : ", "queryPurchases: BillingClient is not ready : " + new Object[0]);
        }
        Log.e("billingManager  : ", "queryPurchases: SUBS " + new Object[0]);
        // Queries "inapp" purchases synchronously. A non-null list replaces purchases, notifies
        // onPurchasesQueried, and is then acknowledged; a null list is only logged.
        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        if (result.a() != null) {
            purchases = result.a();
            Log.e("billingManager  : ", "alreadyPurchased %s : " + String.valueOf(purchases));
            listener.onPurchasesQueried();
            acknowledgePurchases(purchases);
        } else {
            Log.e("billingManager  : ", "queryPurchases: null purchase list : " + new Object[0]);
        }
    }

    @SuppressLint("TimberArgCount")
    public void querySkuDetails() {
        Log.e("billingManager  : ", "querySkuDetails" + new Object[0]);
        // Asks for a single-element list holding productId; the answer arrives in
        // onSkuDetailsResponse because this object is passed as the listener.
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams params = SkuDetailsParams.c().setType("inapp").setSkusList(skuList).a();
        Log.e("billingManager  : ", "querySkuDetailsAsync" + new Object[0]);
        billingClient.querySkuDetailsAsync(params, this);

    }

    /**
     * onError receives either a responseCode from a billing call, or 0 with "null BillingResult"
     * when onPurchasesUpdated gets no result.
     */
    public interface BillingListener {
        void onSetupFinished();

        void onError(int responseCode, String debugMessage);

        void onPurchased(String sku, Purchase purchase);

        void onPurchasesQueried();
    }
}
