/*
 * Shows a consultation screen that sells two in-app products through Google Play Billing and keeps
 * the results in two SharedPreferences files: "consultation" for the order id and info text, and
 * "unlock" for the pro flag. onCreate reads the saved values, sets placeholder click handlers and
 * starts the billing connection. Once SKU details arrive, loadAllSKUs swaps in handlers on the
 * consult and unlock buttons that launch purchase flows. Play reports results to
 * onPurchasesUpdated, which consumes purchases through handlePurchase and either records pro as
 * unlocked or stores an order id for the user to mail to support. Returning from the mail app
 * clears the stored order details.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

public class Consult extends Activity implements PurchasesUpdatedListener{

    /**
     * orderId and Info mirror the "dietitian" and "info" entries of the "consultation" preferences
     * and are shown in the orderid and info views.
     */
    String appname,orderId,Info;
    TextView info,orderid;
    SharedPreferences sp,sp1;
    ImageView about,button,button2,back,unlock,sendmail;
    /**
     * In-memory copy of the "pro" preference: true, the default when unset, means no pro purchase
     * has been recorded; false means it has.
     */
    Boolean check1;
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);

        sendmail = findViewById(R.id.sendmail);
        unlock = findViewById(R.id.unlock);
        button2 = findViewById(R.id.contact2);
        button = findViewById(R.id.contact);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The default is true, so a fresh install counts as not yet unlocked until a purchase
        // writes false.
        check1 = sp1.getBoolean("pro",true);
        appname = getResources().getString(R.string.app_name);
        sp = getSharedPreferences("consultation", Context.MODE_PRIVATE);
        orderId = sp.getString("dietitian","");
        Info = sp.getString("info","");
        orderid = findViewById(R.id.orderid);
        info = findViewById(R.id.info);
        orderid.setText(orderId);
        info.setText(Info);

        // An empty stored order id means there is nothing to mail yet, so both order views are
        // hidden.
        if(orderId.equals("")){
            orderid.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }
        else {
            orderid.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
        }
        about = findViewById(R.id.imgabout);
        back = findViewById(R.id.imgback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Aboutus.class));
            }
        });

        // The billing connection is asynchronous, so the handlers set just below stay in place
        // until loadAllSKUs replaces some of them.
        setupBillingClient();
        // Placeholder: taps do nothing until SKU details load and loadAllSKUs installs the
        // purchase handler.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the
                // recipient and subject come from the extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Dietician Consultation Token Details from "+appname);
                intent.putExtra(Intent.EXTRA_TEXT, "Dear healthapp.example Support Team\n" +
                        "I Purchased consultation Token from "+appname+" with following order Details:\n" +
                        "\"Order number: "+orderId+"\n" +
                        "\"Date of Purchase:" +
                        "\n \n \n" +
                        "My Details are as follows:\n \n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n \n \nI have following Query:" +
                        "\n \n \n\n ");

                try {
                    // Request code 1 is what onActivityResult matches to clear the stored order
                    // details once the mail app returns.
                    startActivityForResult(intent,1);

                } catch (ActivityNotFoundException ex) {
                    // startActivityForResult throws ActivityNotFoundException when no installed
                    // app handles the mailto intent.
                    Toast.makeText(Consult.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before SKUs load, a not-yet-pro tap only logs; once pro is recorded, the tap
                // opens ProFeatures.
                if(check1){
                    Log.d("a","a");
                }
                else
                {
                    startActivity(new Intent(Consult.this, ProFeatures.class));
                }
            }
        });
        sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Consult.this, Choose_Bussiness_support.class));
            }
        });
    }

    private void setupBillingClient() {
        // setListener(this) sends every purchase result to onPurchasesUpdated;
        // enablePendingPurchases lets purchases that are not yet paid be reported as pending.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup loads SKUs; any other result leaves the placeholder handlers in
                // place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            // No reconnect is attempted; a dropped service keeps whatever handlers were already
            // installed.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    public void loadAllSKUs()
    {
        List<String> skuList = new ArrayList<>();
        // Both ids are queried together as one-time INAPP products; the handlers below use the
        // returned list by index.
        skuList.add("dietitian.consultation");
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
                            // Replaces the empty placeholder and launches the flow for the entry
                            // at index 0 of the returned list. An empty list makes get(0) throw,
                            // and the broad catch only prints the stack trace.
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        mBillingClient.launchBillingFlow(Consult.this, flowParams);
                                    }
                                    catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            unlock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // While pro is not recorded, this launches the flow for the
                                    // entry at index 1. Only IllegalStateException is caught here,
                                    // and it is shown as a prompt to add a Google account.
                                    if(check1) {
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();

                                            mBillingClient.launchBillingFlow(Consult.this, flowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Consult.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else
                                    {
                                        startActivity(new Intent(Consult.this, ProFeatures.class));
                                    }
                                }
                            });

                        }
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the unlock button shows the pro image
        // once check1 is false.
        if(!check1)
        {
            unlock.setImageResource(R.drawable.go_to_pro_feature);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 1) {
                // Runs after the mail app from the consult button returns, whatever the result
                // code, and erases the order id and info so they are hidden the next time onCreate
                // runs.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", "");
                editor.putString("info", "");
                editor.apply();
            // Re-reading gives the empty defaults just written, keeping the fields in step with
            // the preferences; the visible views are not updated here.
            orderId = sp.getString("dietitian","");
            Info = sp.getString("info","");

        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only OK triggers any handling; cancel and already-owned results just log.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK ) {
            // For each owned INAPP purchase, this listener consumes it and sets orderId to its
            // first product id; with several purchases the last one wins.
            PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && purchases!=null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                            orderId = purchase.getProducts().get(0);
                        }
                    }
                }
            };
            // The query is asynchronous, so its listener usually runs after the branch below has
            // already used orderId.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),purchasesResponseListener);


                // Decides by the first delivered purchase only: if its products include
                // "unlock.pro", pro is recorded; otherwise the purchase is treated as a
                // consultation.
                if(purchases != null && purchases.get(0).getProducts().contains("unlock.pro"))
                {
                    // Writing false marks pro as unlocked, and updating check1 makes the unlock
                    // button open ProFeatures right away.
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1=false;
                }
                else
                {
                    // Stores whatever orderId holds at this moment, together with the instruction
                    // text shown above the mail button.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("dietitian", orderId);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    // The " " defaults are not used, because both keys were just written.
                    orderId = sp.getString("dietitian"," ");
                    Info = sp.getString("info"," ");

                    // Only visibility changes here; the views' text is set in handlePurchase's
                    // consume callback.
                    orderid.setVisibility(View.VISIBLE);
                    info.setVisibility(View.VISIBLE);
                }

            // Each delivered purchase is passed to handlePurchase, which acts only on PURCHASED
            // ones.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation and already-owned results only log and change no state.
            Log.d("a","a");
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d("a","a");
        }
    }
    /**
     * Consumes a completed purchase so the product can be bought again, and on success records it
     * the same way onPurchasesUpdated does. Pending purchases are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume, it re-queries owned purchases, which feeds back
                    // into handlePurchase and sets orderId from each result.
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK ) {
                        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && purchases!=null) {
                                    for (Purchase purchase : purchases) {
                                        handlePurchase(purchase);
                                        orderId = purchase.getProducts().get(0);
                                    }
                                }
                            }
                        };
                        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),purchasesResponseListener);
                        // Unlike onPurchasesUpdated, this checks the consumed purchase's own
                        // products rather than the first item of a list.
                        if(purchase.getProducts().contains("unlock.pro"))
                        {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            // Only the stored flag changes here; check1 in memory stays as it was
                            // until the next onCreate reads the preference.
                            editor.apply();
                        }
                        else
                        {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            orderId = sp.getString("dietitian"," ");
                            Info = sp.getString("info"," ");
                            // This is the only place the order views get new text after a
                            // purchase; the text is re-read from preferences just above.
                            orderid.setText(orderId);
                            info.setText(Info);

                            orderid.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

}
