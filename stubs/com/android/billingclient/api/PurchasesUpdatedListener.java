// Stand-in for the Google Play Billing SDK, for running the app under Robolectric.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** {@code purchases} is null unless the result is OK. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
