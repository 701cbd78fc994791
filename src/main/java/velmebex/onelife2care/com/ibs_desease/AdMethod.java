package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows a banner ad in a screen's ad placeholder. The row around the placeholder stays as the
 * screen left it (callers hide it first) until the banner has loaded.
 */
public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
