// Stand-in for Play Billing product details; b() is the sku (shrunk name).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String b() {
        return sku;
    }
}
