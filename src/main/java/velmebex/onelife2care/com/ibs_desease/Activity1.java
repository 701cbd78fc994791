/*
 * Shows one of seven content pages, picked by the integer "key" extra and titled with the "name"
 * extra, and links each page to its neighbours by relaunching the same activity. On create it
 * reads several SharedPreferences flags. When the "stop_add" flag is true it loads two banners, a
 * placeholder ad and an interstitial. It also connects to Play Billing; once connected, it queries
 * four in-app products and binds the consult and order buttons to purchase flows. Purchase results
 * are written back to preferences according to pendingAction and then consumed. A back press shows
 * either a rating dialog or the interstitial, and each path ends by finishing the activity.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * purchase results to onPurchasesUpdated.
 */
public class Activity1 extends Activity implements PurchasesUpdatedListener {
    ImageView imgback;
    ImageView img1;
    /**
     * Page number taken from the launching intent; the switch in onCreate handles 1 to 7, and any
     * other value leaves the default image and unwired navigation buttons.
     */
    int key;
    private AdView mAdView1, mAdView2;
    FrameLayout frameLayout;
    LinearLayout linearads1, linearads2, linearads3;
    TextView appname,tv1,tv2,tv3;
    Button consult, order,consult1,unlock_pro1;
    String appname1;
    String name;
    SharedPreferences pref, pref1, sharedPreferences,sp1;
    /**
     * Mirrors "key" in the "My Pref" file; only the value 3 makes onBackPressed open the rating
     * dialog, and the dialog buttons overwrite it with 4 or 0.
     */
    int rate;
    /**
     * Mirrors "key1" in "My Pref"; 0 makes the rating buttons start the in-app review, and
     * showRateApp stores 3 when the review flow task succeeds.
     */
    int rate1;
    int flag;
    /**
     * True while ads should be shown; it defaults to true and is cleared together with the stored
     * "stop_add" flag.
     */
    boolean check;
    boolean sub;
    /**
     * Same pattern as check, for the "pro" flag in the "unlock" file.
     */
    boolean check1;
    ImageView subscribe;
    String applink = "https://play.google.com/store/apps/details?id=com.example.ibs";
    /**
     * Records which purchase flow was launched last, so later billing callbacks can tell what was
     * bought: 3 for either consult button and 4 for order; the 1 and 2 branches below update the
     * "stop_add" and "pro" flags.
     */
    int pendingAction = 0;
    BillingClient mBillingClient;
    SharedPreferences sp;
    /**
     * Product ids stored under "dietitian" and "diet.chart" in the "alex" preferences; the Info
     * fields hold the matching message text.
     */
    String orderId,orderId1;
    String Info,Info1;

    /**
     * Null until the interstitial finishes loading, and set back to null after it is dismissed or
     * fails to show, because a loaded interstitial is shown only once.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1);
        // The launcher must put extras in the intent: getExtras() is dereferenced directly, and a
        // missing "key" reads as 0, which matches no case below.
        key=getIntent().getExtras().getInt("key");
        setContentView(R.layout.activity_1);

        // sharedPreferences is reassigned to the "delay" file further down, so this value survives
        // only in sub.
        sharedPreferences = getSharedPreferences("subscribe", MODE_PRIVATE);
        sub = sharedPreferences.getBoolean("channel", true);
        consult = findViewById(R.id.consult);
        order = findViewById(R.id.order);
        consult1 = findViewById(R.id.consult1);
        unlock_pro1 = findViewById(R.id.unlock_pro1);
        Button contactus = findViewById(R.id.contact);

        contactus.setOnClickListener(v -> {
            Intent intent =new Intent(getApplicationContext(), Choose_Bussiness_support.class);
            startActivity(intent);

        });
        img1 = findViewById(R.id.img1) ;
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        imgback = findViewById(R.id.imgback);
        subscribe = findViewById(R.id.sub) ;
        appname = findViewById(R.id.appname);
        appname1 = getResources().getString(R.string.app_name);
        name=getIntent().getExtras().getString("name");
        appname.setText(name);
        TextView next=findViewById(R.id.Next_Activity);
        TextView back=findViewById(R.id.back_Activity);


        // Each case sets the page image and points back and next at the neighbouring keys with
        // their titles. For example, key 3 goes back to 2 ("Causes of IBS") and forward to 4. The
        // first page hides back, the last hides next, and pages 6 and 7 hide the image.
        switch (key){
            case 1:
                img1.setImageResource(R.drawable.content10);
                back.setVisibility(View.INVISIBLE);
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",2);
                    intent.putExtra("name","Causes of IBS");
                    startActivity(intent);
                    // Finishing after the relaunch keeps a single content page on the back stack,
                    // so the back button leaves the section instead of stepping through earlier
                    // pages.
                    finish();

                });
                break;
            case 2:
                img1.setImageResource(R.drawable.content20);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",1);
                    intent.putExtra("name","IBS (Irritable Bowel Syndrome) disease");
                    startActivity(intent);
                    finish();

                });
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",3);
                    intent.putExtra("name","Signs and Symptoms");
                    startActivity(intent);
                    finish();

                });
                break;
            case 3:
                img1.setImageResource(R.drawable.content30);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",2);
                    intent.putExtra("name","Causes of IBS");
                    startActivity(intent);
                    finish();

                });
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",4);
                    intent.putExtra("name","How is IBS Diagnosed?");
                    startActivity(intent);
                    finish();

                });
                break;
            case 4:
                img1.setImageResource(R.drawable.content40);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",3);
                    intent.putExtra("name","Signs and Symptoms");
                    startActivity(intent);
                    finish();

                });
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",5);
                    intent.putExtra("name","Tips to beat Irritable Bowel Syndrome");
                    startActivity(intent);
                    finish();

                });
                break;
            case 5:
                img1.setImageResource(R.drawable.content50);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",4);
                    intent.putExtra("name","How is IBS Diagnosed?");
                    startActivity(intent);
                    finish();

                });
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",6);
                    intent.putExtra("name","Complications of IBS");
                    startActivity(intent);
                    finish();

                });
                break;
            case 6:
                // GONE removes the image from the layout entirely, whereas INVISIBLE, used for the
                // navigation labels, keeps their space.
                img1.setVisibility(View.GONE);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",5);
                    intent.putExtra("name","Tips to beat Irritable Bowel Syndrome");
                    startActivity(intent);
                    finish();

                });
                next.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",7);
                    intent.putExtra("name","IBS vs IBD");
                    startActivity(intent);
                    finish();

                });
                break;
            case 7:
                img1.setVisibility(View.GONE);
                back.setOnClickListener(v -> {
                    Intent intent =new Intent(getApplicationContext(), Activity1.class);
                    intent.putExtra("key",6);
                    intent.putExtra("name","Complications of IBS");
                    startActivity(intent);
                    finish();

                });
                next.setVisibility(View.INVISIBLE);
                break;
        }

        /////////////////sharedpreference rate us request for values-->if rateus is already done or not

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both rating values default to 0 when absent, so a first run never opens the rating
        // dialog on back press.
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads appear until a purchase callback writes false here.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        sp = getSharedPreferences("alex", MODE_PRIVATE);
        // Empty strings are the defaults before any consultation or order has been recorded.
        orderId=sp.getString("dietitian","");
        Info=sp.getString("info","");
        orderId1=sp.getString("diet.chart","");
        Info1=sp.getString("info1","");
        /////////////////////// Ads

        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden; each one is revealed only by its ad's load
        // callback, so a failed load leaves no empty frame.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 =  findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Billing is set up before the ads check, so the purchase buttons get wired whether or not
        // ads are enabled.
        setupBillingClient();
        if (check) {
            MobileAds.initialize(this);
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the banner and its wrapping container are made visible only after a
                    // successful load.
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });

            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });
            frameLayout = findViewById(R.id.fl_adplaceholder);


            // Gets the placeholder frame and the third container, which was hidden above.
            AdMethod.ShowAds(this, frameLayout, linearads3);
            // The interstitial is preloaded here so it may be ready when the user leaves through
            // onBackPressed.
            loadAd();

        }
        //////////////////////back button code here
        imgback.setOnClickListener(v -> {

            // Sends the on-screen back image through onBackPressed, so it gets the same
            // rating-or-interstitial handling as the system back key.
            onBackPressed();
        });

        // These empty listeners make taps do nothing until loadAllSKUs replaces them after a
        // successful product query; if billing never connects, they stay inert.
        consult.setOnClickListener(v -> {
             });
        consult1.setOnClickListener(v -> {
        });

        order.setOnClickListener(v -> {

        });
        unlock_pro1.setOnClickListener(v -> {
            // Opens the pro features screen directly, without going through billing.
            startActivity(new Intent(this, ProFeatures.class));
        });
    }



    /**
     * If an ad is loaded, showing it hands the finish() call to the full-screen callback
     * (dismissed or failed to show). With no ad, the activity finishes at once, so leaving never
     * waits on a network load.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

        } else {
            finish();
        }
    }

    /**
     * Loads an interstitial using the ad unit id from string resources. There is no failure
     * override, so on a failed load mInterstitialAd stays null and showInterstitial simply
     * finishes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The activity is finished only after the user closes the ad, so the ad is
                        // seen before the page goes away.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        finish();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }


        });
    }


    /**
     * Shows a custom rating dialog whose buttons record the outcome in the "My Pref" key and then
     * finish the activity. The layout is set after show() because AlertDialog installs its own
     * content when it is first shown and would replace a view set earlier.
     */
    public void rateus() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Activity1.this);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog can close only through one of its buttons, each of
            // which records a rating state.
            dialog.setCancelable(false);

            Button bawesome = dialog.findViewById(R.id.bawesome);
            Button breason = dialog.findViewById(R.id.breason);
            Button blater = dialog.findViewById(R.id.blater);
            LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);


            // Both this row and the "awesome" button run the same logic. If rate1 is 0, they start
            // the in-app review. Otherwise they store 4 and open the store listing in a viewer.
            // For example, with rate1 = 3 from an earlier review, a tap writes key = 4, finishes
            // the activity and opens the listing.
            StarLinear.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    // Any value other than 3 keeps onBackPressed from opening this dialog again.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


            });

            bawesome.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


            });
            // Closes the dialog and stores 4 without opening a review or the store listing.
            breason.setOnClickListener(v -> {

                dialog.dismiss();
                finish();
                rate = 4;
                pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

            });


            // Stores 0, which also keeps the dialog from reappearing, since onBackPressed checks
            // only for 3.
            blater.setOnClickListener(v -> {
                finish();
                rate = 0;
                pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();


            });


        } catch (Exception e) {
            // Any exception while building the dialog or wiring its buttons is only printed, and
            // the activity stays open.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is never called, so the activity closes only through the finish()
        // calls reached from the rating dialog or the interstitial path.
        if (rate == 3) {

            rateus();

        } else {

            showInterstitial();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Asks Play for review info and launches the in-app review flow when the request succeeds.
     * When the flow completes, it persists 3 on success or 0 otherwise under "key1" and finishes.
     * If the initial request fails, only the field is reset, nothing is written, and the activity
     * stays open.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Activity1.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Activity1.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                rate1 = 0;
            }
        });
    }
    /**
     * Opens the Order screen from a fresh intent on the application context.
     */
    public void consult(){
        startActivity(new Intent(getApplicationContext(),Order.class));
    }
    /**
     * Opens the Consult screen.
     */
    public void order(){
        startActivity(new Intent(getApplicationContext(), Consult.class));

    }

    /////////////// billing client
    private void setupBillingClient() {
        // Pending purchases must be enabled on the builder, and passing this activity as the
        // listener routes results to onPurchasesUpdated. The connection is asynchronous; products
        // are loaded only when setup reports OK, and a disconnect is ignored, so the buttons keep
        // their empty listeners.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Queries four in-app product ids. Only on an OK result with a non-null list are the consult
     * and order buttons rebound. The buttons pick products by position in the returned list:
     * position 1 for both consult buttons and position 0 for order. A shorter list makes get()
     * throw, which the surrounding catch prints.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        if (skuDetailsList != null) {
                            consult.setOnClickListener(v -> {
                                try {
                                    // pendingAction is set before the flow launches, so
                                    // onPurchasesUpdated and the consume listener can tell which
                                    // button started the purchase.
                                    pendingAction = 3;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(this, billingFlowParams);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });

                            consult1.setOnClickListener(v -> {
                                try {
                                    pendingAction = 3;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(this, billingFlowParams);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });

                            order.setOnClickListener(v -> {
                                try {
                                    pendingAction = 4;
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(this, billingFlowParams);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });



                        }


                    }

                });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {

        // Re-queries owned in-app purchases and consumes each one. This callback is asynchronous
        // and may run after the pendingAction branches below, which read orderId as it stood
        // before the query.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), (billingResult1, purchases) -> {
                if (billingResult1.getResponseCode() == BillingResponseCode.OK && purchases != null) {

                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                        // Each pass overwrites both ids with the first product of that purchase,
                        // so after the loop they hold the last listed purchase's first product.
                        orderId=purchase.getProducts().get(0);
                        orderId1=purchase.getProducts().get(0);
                    }


                }
            });

            // The check guard means the flag is written only once; after that the field is already
            // false.
            if (pendingAction == 1) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            } else if (pendingAction == 2) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            
            }
            else if (pendingAction ==3) {
                
                    // Stores the product id and instruction text, then reads them back. apply()
                    // updates the in-memory preferences at once, so the read returns the new
                    // values even before the disk write completes.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("dietitian", orderId);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    orderId = sp.getString("dietitian", " ");
                    Info = sp.getString("info", " ");
                    
                    
                
            }
            else if (pendingAction ==4) {

                    // For an order, both stored strings are reset to empty rather than recorded.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1","");
                    editor.apply();
                    orderId1 = sp.getString("diet.chart", "");
                    Info1=sp.getString("info1","");

                 
                        
            }
 // On any OK result the activity finishes and returns to MainActivity. The purchases delivered
 // with this update are then consumed as well, so a purchase can reach handlePurchase both here
 // and from the query above.
 finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            if (purchaseList != null) {

                for (Purchase purchase : purchaseList) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged; pendingAction keeps its value until the next
            // button press.
            Log.d("z","a");
        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item applies the same flag updates for actions 1 and 2 without
            // consuming anything. Actions 3 and 4 change nothing here.
            if (pendingAction == 1) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            } else if (pendingAction == 2) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                }
            }
        }


    }

    /**
     * Acts only on purchases in the PURCHASED state, so pending ones are left alone. It consumes
     * each purchase so the in-app product can be bought again, then, if consumption succeeds,
     * repeats the pendingAction 1 and 2 flag updates.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                // The debug message is logged for every consume result, including failures, before
                // the response code is checked.
                Log.i("ContentValues", billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    if (pendingAction == 1) {
                        if (check) {
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                            check = false;
                        }

                    } else if (pendingAction == 2) {
                        if (check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                            check1 = false;
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
