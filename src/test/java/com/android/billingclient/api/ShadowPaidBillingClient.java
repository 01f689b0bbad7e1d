/*
 * Robolectric shadow that replaces BillingClient's methods in tests so that every queried product
 * is offered, a purchase completes at once and owned products are reported as purchased.
 * launchBillingFlow records the product in the static owned list, which queryPurchases then reads,
 * and calls the client's own purchases listener before returning.
 */
package com.android.billingclient.api;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test only: makes the billing stand-in answer as a Play account that pays. Every asked product is
 * sold, a purchase flow pays at once, and the products bought (or put in {@link #owned} before)
 * are owned.
 */
@Implements(BillingClient.class)
public class ShadowPaidBillingClient {

    /**
     * Static and shared by every shadowed client: tests may fill it before querying purchases, and
     * it keeps whatever launchBillingFlow adds.
     */
    public static final List<String> owned = new ArrayList<>();

    @RealObject
    private BillingClient client;

    private static BillingResult ok() {
        return new BillingResult(BillingClient.BillingResponseCode.OK);
    }

    @Implementation
    protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> sold = new ArrayList<>();
        // Reads the private skusList field of the params and offers each requested product; the
        // listener is called synchronously.
        for (String sku : ReflectionHelpers.<List<String>>getField(params, "skusList"))
            sold.add(new SkuDetails(sku));
        listener.onSkuDetailsResponse(ok(), sold);
    }

    @Implementation
    protected Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        // Ignores skuType and reports one purchased entry per owned product, duplicates included.
        for (String sku : owned)
            purchases.add(new Purchase(sku, Purchase.PurchaseState.PURCHASED));
        return new Purchase.PurchasesResult(BillingClient.BillingResponseCode.OK, purchases);
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails item = ReflectionHelpers.getField(params, "skuDetails");
        owned.add(item.getSku());
        List<Purchase> bought = new ArrayList<>();
        bought.add(new Purchase(item.getSku(), Purchase.PurchaseState.PURCHASED));
        // The app's PurchasesUpdatedListener, read from the client's private field, runs before
        // launchBillingFlow returns OK.
        ReflectionHelpers.<PurchasesUpdatedListener>getField(client, "listener").onPurchasesUpdated(ok(), bought);
        return ok();
    }

    @Implementation
    protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(ok());
    }
}
