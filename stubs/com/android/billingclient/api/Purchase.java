// Stand-in for the Google Play Billing SDK, for running the app under Robolectric.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Made only by BillingClient, for a flow that a test made pay. */
public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String product;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;

    Purchase(String product, String orderId, String purchaseToken, int purchaseState) {
        this.product = product;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    /** The products in this purchase: here always exactly one. */
    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
