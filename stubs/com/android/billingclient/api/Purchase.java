// Stand-in for a Play Billing purchase; e() sku, f() acknowledged, c() token (shrunk names).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public static final int PURCHASED = 1;
    private final String sku;
    private final String token;
    boolean acknowledged;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /**
     * Always PURCHASED; the library can also report a pending purchase.
     */
    public int getPurchaseState() {
        return PURCHASED;
    }

    public String e() {
        return sku;
    }

    public boolean f() {
        return acknowledged;
    }

    public String c() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase{" + sku + ", acknowledged=" + acknowledged + "}";
    }

    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }

        public List<Purchase> a() {
            return purchases;
        }
    }
}
