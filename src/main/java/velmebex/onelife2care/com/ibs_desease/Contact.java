/*
 * Contact-us hub screen that links to the consultation, diet-chart order, pro-feature and
 * business-support screens and sells the "unlock.pro" in-app product through Play Billing.
 * onCreate reads the "unlock" pro flag, wires the navigation buttons and starts a billing
 * connection. When SKU details load, loadAllSKUs gives the unlock button a purchase-flow handler.
 * A successful or already-owned purchase writes "pro" = false to the same "unlock" preferences
 * Consult reads. A successful purchase also closes this screen and opens ProFeatures.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

public class Contact extends Activity implements PurchasesUpdatedListener {

    TextView tv;
    ImageView sendmail,imgback,imgabout,dietician,dietchart,unlock;
    LinearLayout linearpro;
    /**
     * check1 mirrors the "pro" preference: true, the default, means pro is not recorded; false
     * means it is.
     */
    boolean check1,sub;
    SharedPreferences sp1,sharedPreferences;
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        sendmail = findViewById(R.id.sendmail);
        unlock = findViewById(R.id.unlock);
        dietchart = findViewById(R.id.dietchart);
        dietician = findViewById(R.id.dietician);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        tv = findViewById(R.id.text_weightmeasure);
        tv.setText("Contact Us");
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Re-read in onStart, so the value set here only lasts until the screen becomes visible.
        check1 = sp1.getBoolean("pro",true);
        sharedPreferences = getSharedPreferences("subscribe", Context.MODE_PRIVATE);
        sub = sharedPreferences.getBoolean("channel",true);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Aboutus.class));
            }
        });
        linearpro = findViewById(R.id.linearpro);

        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Contact.this,Unlock_pro_features.class));
            }
        });
        dietician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Contact.this, Consult.class));
            }
        });
        dietchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Contact.this, Order.class));
            }
        });
        setupBillingClient();
        // Placeholder: the unlock button does nothing until loadAllSKUs installs the purchase
        // handler after SKU details load.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Contact.this, Choose_Bussiness_support.class));
            }
        });
    }
    private void setupBillingClient() {
        // setListener(this) sends purchase results to onPurchasesUpdated; the builder enables
        // pending purchases.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are loaded only after an OK setup; on failure or disconnect the unlock
                // button keeps its empty handler.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    public void loadAllSKUs()
    {
        List<String> skuList = new ArrayList<>();
        // Only the pro product is queried here, so index 0 of the result is the only entry the
        // handler below uses.
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList!=null)
                        {
                            // Launches the purchase flow for the single queried product; any
                            // exception, including an empty result list, is only printed.
                            unlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        mBillingClient.launchBillingFlow(Contact.this, flowParams);
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }
                });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The flag is written before finish(); finish() does not end this method, so ProFeatures
        // still starts and each purchase is still passed to handlePurchase.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK ) {
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;
            finish();
            startActivity(new Intent(getApplicationContext(), ProFeatures.class));
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned result records pro too, but the screen stays open and no purchase
            // is consumed.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;
        }
    }
    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed; consuming lets the product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK ) {

                        // Writes the pro flag again after a successful consume; check1 is left
                        // unchanged.
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloading on each start picks up pro unlocks recorded by other screens, such as Consult,
        // while this one was in the background.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);
    }
}
