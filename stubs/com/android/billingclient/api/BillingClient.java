// Stand-in for the Play Billing client: it connects (OK), owns nothing and every purchase flow ends unpaid
// (USER_CANCELED). Only a test's own call to grantForTest makes an item owned. b() is isReady (shrunk name).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static BillingClient last;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        last = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds, and onBillingServiceDisconnected is never called.
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public boolean b() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Ignores skuType and lists every owned purchase, where the library returns only purchases
        // of the asked type.
        return new Purchase.PurchasesResult(ok(), new ArrayList<>(owned.values()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        // Makes details for every asked sku, known or not, where the library returns only products
        // that exist.
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        post(() -> responseListener.onSkuDetailsResponse(ok(), details));
    }

    /** The user never pays here: the flow ends with USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : owned.values()) {
            if (purchase.c().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        post(() -> responseListener.onAcknowledgePurchaseResponse(ok()));
    }

    /** Test hook: sku becomes owned, listed by queryPurchases, and told as purchased to the last client built. */
    public static void grantForTest(String sku) {
        Purchase purchase = new Purchase(sku, "token-" + sku);
        owned.put(sku, purchase);
        BillingClient client = last;
        if (client != null && client.listener != null) {
            post(() -> client.listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase)));
        }
    }

    /** Test hook: nothing owned, no client remembered. */
    public static void resetForTest() {
        owned.clear();
        last = null;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder b() {
            return enablePendingPurchases();
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }

        public BillingClient a() {
            return build();
        }
    }
}
