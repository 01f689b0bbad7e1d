// Small working stand-in for the Google Play Billing library (com.android.billingclient:billing, not
// served by the registry): only the members dfmv.cl.Class.BillingManager calls.
package com.android.billingclient.api;

public class BillingFlowParams {

    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
