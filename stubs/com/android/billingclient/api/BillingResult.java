// Stand-in for the Play Billing result; b() is the response code and a() the debug message (shrunk names).
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }
}
