// Stand-in for the Google Play Billing SDK, for running the app under Robolectric.
package com.android.billingclient.api;

/** Made only by BillingClient, so no other code can fake a store answer. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
