// Stand-in for the User Messaging Platform SDK, for running the app under Robolectric.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * No consent form is ever required here. There is one ConsentInformation per application, so
 * each Robolectric test, which gets a new application, starts without consent.
 */
public final class UserMessagingPlatform {
    private static final Map<Context, ConsentInformation> byApplication = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        synchronized (byApplication) {
            return byApplication.computeIfAbsent(context.getApplicationContext(),
                    application -> new ConsentInformation());
        }
    }

    /**
     * Shows no form: later, on the main looper, consent counts as gathered (canRequestAds turns
     * true) and the listener hears of a dismissal with no error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            consentInformation.consentGathered();
            listener.onConsentFormDismissed(null);
        });
    }
}
