// Stand-in for the Google Play Billing SDK, for running the app under Robolectric.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
