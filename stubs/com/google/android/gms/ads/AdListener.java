// Stand-in for the Google Mobile Ads SDK, for running the app under Robolectric.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
