// Stand-in for the Google Mobile Ads SDK, for running the app under Robolectric.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** There is no ad network here: initializing does nothing but report completion. */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Reports completion later, on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
