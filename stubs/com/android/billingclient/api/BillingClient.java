// Stand-in for the Google Play Billing SDK, for running the app under Robolectric.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A billing client with no store behind it. Every answer is posted to the main looper, as the
 * real client answers later on the main thread, so a test must idle the main looper to see it.
 *
 * <p>Flows do not pay: a purchase flow ends USER_CANCELED with no purchases, unless a test has
 * called {@link #setPaysForTesting(boolean)} with true. The store state is static, so it is
 * shared by every client in one test run.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    private static final Object LOCK = new Object();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean pays;
    private static int purchaseCount;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook, the only way to make a purchase succeed. Starts a fresh store: owned purchases
     * are forgotten and the running number behind order ids and tokens starts again at 1. Then,
     * if {@code paysForTesting} is true, each later purchase flow pays; if false, each ends
     * USER_CANCELED (the default). Call it with false to reset between tests.
     */
    public static void setPaysForTesting(boolean paysForTesting) {
        synchronized (LOCK) {
            owned.clear();
            purchaseCount = 0;
            pays = paysForTesting;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /** Answers OK with one SkuDetails for each product asked for, in the order asked. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * Returns OK at once (the flow started), then reports its end to the PurchasesUpdatedListener:
     * ITEM_ALREADY_OWNED if the product is owned, else OK with one new purchase if a test made
     * flows pay, else USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String product = params.skuDetails.getSku();
        int code;
        List<Purchase> purchases = null;
        synchronized (LOCK) {
            if (findOwned(product) != null) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else if (pays) {
                int n = ++purchaseCount;
                Purchase purchase = new Purchase(product, "GPA." + n, product + "-token-" + n,
                        Purchase.PurchaseState.PURCHASED);
                owned.add(purchase);
                purchases = new ArrayList<>();
                purchases.add(purchase);
                code = BillingResponseCode.OK;
            } else {
                code = BillingResponseCode.USER_CANCELED;
            }
        }
        BillingResult flowResult = result(code);
        List<Purchase> reported = purchases;
        post(() -> listener.onPurchasesUpdated(flowResult, reported));
        return result(BillingResponseCode.OK);
    }

    /** Answers OK with the purchases owned now. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (LOCK) {
            purchases = new ArrayList<>(owned);
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    /** Answers OK and forgets the purchase, or ITEM_NOT_OWNED for a token not held. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (LOCK) {
            for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(params.purchaseToken)) {
                    it.remove();
                    code = BillingResponseCode.OK;
                    break;
                }
            }
        }
        BillingResult consumeResult = result(code);
        post(() -> responseListener.onConsumeResponse(consumeResult, params.purchaseToken));
    }

    private static Purchase findOwned(String product) {
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(product)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        switch (code) {
            case BillingResponseCode.OK:
                return new BillingResult(code, "");
            case BillingResponseCode.USER_CANCELED:
                return new BillingResult(code, "The user canceled the purchase flow.");
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return new BillingResult(code, "The item is already owned.");
            default:
                return new BillingResult(code, "The item is not owned.");
        }
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required.");
            }
            return new BillingClient(listener);
        }
    }
}
