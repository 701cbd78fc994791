/*
 * Sells the single in-app product "unlock.pro" and records the unlock in the "unlock" preferences,
 * where "pro" true (the default) means locked and false means unlocked. The billing client
 * connects once in onCreate and then fetches the product details into proSku. A purchase result
 * arrives in onPurchasesUpdated, which writes the flag, opens ProFeatures and closes this screen.
 * check1 mirrors the stored flag and is re-read in onStart, so the button label follows changes
 * made on other screens.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The PRO purchase screen: lists what PRO unlocks and sells "unlock.pro". Once paid (or already
 * owned) "unlock"/"pro" is stored as false and ProFeatures opens. When PRO is already unlocked the
 * button just opens ProFeatures.
 */
public class Unlock_pro_features extends Activity implements PurchasesUpdatedListener {

    ImageView imgback, imgabout;
    LinearLayout proList;
    Button unlock;
    String[] category;
    SharedPreferences unlockPref;
    /**
     * Copy of the "pro" flag: true while locked, so the button buys; false once unlocked, so it
     * only opens ProFeatures.
     */
    boolean check1;
    BillingClient mBillingClient;
    /**
     * Null until the product query answers OK with at least one result.
     */
    SkuDetails proSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        proList = findViewById(R.id.pro_list);
        unlock = findViewById(R.id.unlock_button);

        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        category = getResources().getStringArray(R.array.categorypro);
        // One row per entry of the categorypro array, in array order, each prefixed with a check
        // mark; setPadding takes pixels, so the 12 is 12 px above and below the text.
        for (String title : category) {
            TextView row = new TextView(this);
            row.setText("\u2713  " + title);
            row.setTextSize(16);
            row.setTextColor(0xFF333333);
            row.setPadding(0, 12, 0, 12);
            proList.addView(row);
        }

        // Three cases, in this order: already unlocked opens ProFeatures with no billing; product
        // details not loaded yet shows a toast; otherwise the purchase flow starts and its result
        // comes back through onPurchasesUpdated.
        unlock.setOnClickListener(view -> {
            if (!check1) {
                startActivity(new Intent(Unlock_pro_features.this, ProFeatures.class));
            } else if (proSku == null) {
                Toast.makeText(Unlock_pro_features.this, "The purchase is not ready yet, please try again.", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(proSku).build();
                    mBillingClient.launchBillingFlow(Unlock_pro_features.this, flowParams);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Toast.makeText(Unlock_pro_features.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            }
        });

        setupBillingClient();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read here rather than in onCreate so that coming back to this screen after unlocking
        // elsewhere updates the label; unlocked() also relies on unlockPref having been set here.
        unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = unlockPref.getBoolean("pro", true);
        showButtonText();
    }

    private void showButtonText() {
        unlock.setText(check1 ? "Unlock PRO" : "Open PRO Features");
    }

    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous: loadAllSKUs runs only after a response code of OK, and a
        // disconnect is not acted on.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                // Only the first result is kept; with a one-item request that is the "unlock.pro"
                // details.
                proSku = skuDetailsList.get(0);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // With OK, every returned purchase goes to handlePurchase, but the screen unlocks only if
        // at least one is PURCHASED, so a pending purchase alone leaves it locked.
        // ITEM_ALREADY_OWNED unlocks without a purchase list, cancel only logs, and any other code
        // is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                    handlePurchase(purchase);
                }
            }
            if (purchased) {
                unlocked();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            unlocked();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("Unlock_pro_features", "purchase canceled");
        }
    }

    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    Log.i("ContentValues", "consume: " + billingResult.getDebugMessage());
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /** Stores PRO as unlocked and opens the PRO features in place of this screen. */
    private void unlocked() {
        SharedPreferences.Editor editor = unlockPref.edit();
        editor.putBoolean("pro", false);
        editor.apply();
        check1 = false;
        showButtonText();
        startActivity(new Intent(getApplicationContext(), ProFeatures.class));
        // Finishing removes this screen, so back from ProFeatures does not land on the purchase
        // page again.
        finish();
    }
}
