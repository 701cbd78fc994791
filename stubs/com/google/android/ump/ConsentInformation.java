// Stand-in for the User Messaging Platform SDK, for running the app under Robolectric.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Made by UserMessagingPlatform.getConsentInformation. */
public final class ConsentInformation {
    private volatile boolean canRequestAds;

    ConsentInformation() {
    }

    /** Reports success later, on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    /** False until loadAndShowConsentFormIfRequired has reported a dismissal. */
    public boolean canRequestAds() {
        return canRequestAds;
    }

    void consentGathered() {
        canRequestAds = true;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
