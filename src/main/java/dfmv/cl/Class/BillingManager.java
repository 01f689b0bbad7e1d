/*
 * Wraps a Play BillingClient for in-app products. The constructor builds the client with this
 * object as its purchase listener and connects at once. Only when setup answers OK does it query
 * the given skus' details and the owned purchases, and each answer goes to the BillingListener.
 * launchPurchaseFlow needs a SkuDetails from onSkuDetailsLoaded, and the flow's outcome comes back
 * through onPurchasesUpdated, which acknowledges paid purchases before reporting them. destroy
 * ends the connection.
 */
package dfmv.cl.Class;

import android.app.Activity;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Google Play in-app billing for the shop: loads the details of the given skus, reports the
 * purchases already owned, launches a purchase and reports it once paid (and acknowledged).
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * onSkuDetailsLoaded gets a map keyed by sku, possibly empty. onPurchasesUpdated gets the paid
     * purchases already owned. onPurchaseCompleted gets one paid, acknowledged purchase at a time.
     */
    public interface BillingListener {
        void onPurchaseCompleted(Purchase purchase);

        void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetails);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final List<String> skus;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingListener listener, List<String> skus) {
        this.activity = activity;
        this.listener = listener;
        this.skus = skus;

        // enablePendingPurchases lets pending purchases be made, yet every path below keeps only
        // PURCHASED ones, so a pending purchase never reaches the listener.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other setup code nothing is queried and the listener hears nothing from
                // this connection; the empty disconnect handler means no reconnect is tried.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A failed query or a null list still calls onSkuDetailsLoaded, with an empty map;
                // if a sku came back twice, the later details replace the earlier ones.
                HashMap<String, SkuDetails> skuDetails = new HashMap<>();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails details : skuDetailsList)
                        skuDetails.put(details.getSku(), details);
                }
                listener.onSkuDetailsLoaded(skuDetails);
            }
        });
    }

    // purchases already owned (restore); only paid ones are reported
    private void queryPurchases() {
        // This is the synchronous form, so the result is read right here rather than in a
        // callback.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // On a non-OK code or a null list, onPurchasesUpdated is not called. When it is called,
        // pending and other unpaid purchases have been dropped, so the list may be empty.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && result.getPurchasesList() != null) {
            List<Purchase> purchased = new ArrayList<>();
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                    purchased.add(purchase);
            }
            listener.onPurchasesUpdated(purchased);
        }
    }

    /**
     * The result is not returned here; a successful purchase arrives later in onPurchasesUpdated
     * below, through the listener set in the builder.
     */
    public void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A canceled or failed flow ends here with no callback to the listener.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null)
            return;

        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                continue;
            // An already acknowledged purchase is reported at once. Any other is acknowledged
            // first and reported only if that answer is OK, so a failed acknowledgement reports
            // nothing.
            if (purchase.isAcknowledged()) {
                listener.onPurchaseCompleted(purchase);
            } else {
                // purchase is declared final so the anonymous acknowledgement listener can report
                // it when the async answer arrives.
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            listener.onPurchaseCompleted(purchase);
                    }
                });
            }
        }
    }

    /**
     * Ends the client connection; nothing in this class reconnects afterwards, since
     * startConnection runs only in the constructor.
     */
    public void destroy() {
        billingClient.endConnection();
    }
}
