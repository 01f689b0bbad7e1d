// Small working stand-in for the Google Play Billing library (com.android.billingclient:billing, not
// served by the registry): only the members dfmv.cl.Class.BillingManager calls.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
