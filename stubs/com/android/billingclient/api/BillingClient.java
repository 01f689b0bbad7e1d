// Small working stand-in for the Google Play Billing library (com.android.billingclient:billing, not
// served by the registry): only the members dfmv.cl.Class.BillingManager calls.
// This billing service sells nothing and the user owns nothing: SKU queries and purchase queries
// answer with empty lists, a purchase flow answers that the item is unavailable and an acknowledge
// that the item is not owned. Answers come on the main thread, after the call, as from the Play
// service; after endConnection every call answers SERVICE_DISCONNECTED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private BillingResult result(int responseCode) {
        return new BillingResult(connected ? responseCode : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final BillingResult billingResult = result(BillingResponseCode.OK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(billingResult, connected ? new ArrayList<SkuDetails>() : null);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK).getResponseCode(),
                connected ? new ArrayList<Purchase>() : null);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult billingResult = result(BillingResponseCode.ITEM_UNAVAILABLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(billingResult, null);
            }
        });
        return billingResult;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult billingResult = result(BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(billingResult);
            }
        });
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
