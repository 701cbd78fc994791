/*
 * Home screen of an IBS diet guide. It links to free article screens, nine locked pro screens,
 * consultation, BMI, about, support and share actions, and it sells two in-app products: one stops
 * ads and one unlocks the pro screens. Two stored flags drive the screen. They are stop_add in the
 * payment preferences and pro in the unlock preferences, both true until the matching product is
 * bought and mirrored in the static check and check1. onCreate reads them, wires the views, and
 * starts both the billing connection and the consent request; once product details load,
 * loadAllSKUs replaces the click listeners with ones that start purchases. Results reach
 * onPurchasesUpdated, which uses pendingPurchaseType, set by the tapped listener, to pick the flag
 * to clear, while handlePurchase consumes each purchase and onStart re-reads the flags so the
 * banner and badges match them.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import velmebex.onelife2care.com.ibs_desease.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

/**
 * Registered as the billing client's purchase listener in setupBillingClient through
 * setListener(this), so every purchase result comes back through onPurchasesUpdated.
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {
    /**
     * Both read true while the product is not owned: check means ads are still shown and check1
     * means the pro screens are still locked. Each defaults to true when its preference is absent,
     * and each is static, so every instance and any other class sees one shared value.
     */
    public static Boolean check, check1;
    /**
     * recentOrderId starts as the stored value, or "" when none is stored, and handlePurchase
     * overwrites it with the newest order id or purchase token.
     */
    String name1, appname1, recentOrderId;
    /**
     * Lets initializeMobileAdsSdk run its body at most once, even if the consent callback fires
     * more than once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * pref is reassigned between the "My Pref" file and the "payment" file. rate_sharedpref
     * reopens "My Pref" before each write, so its counter never lands in the payment file.
     */
    SharedPreferences pref, sharedPreferences, recentPaymentPref, unlockPref, paymentPref;
    ConsentInformation consentInformation;
    ImageView image_aboutus, stop_adds;
    BillingClient mBillingClient;

    /**
     * rate counts up from 0 and stops at 3, and flag is 0 or 1. pendingPurchaseType is 1 for the
     * ad-removal product and 2 for pro, and stays 0 until a listener sets it.
     */
    int rate, flag, key, pendingPurchaseType;
    /**
     * Screen width in pixels of the default display, stored statically so it can be read without
     * an instance.
     */
    public static int width;
    /**
     * Holds 0 or 2 depending on the ad flag and network state, as computed in onCreate and
     * onStart.
     */
    int exitno = 0;
    RelativeLayout line1, line2, line3, line4, line5, line6, line7, line12;
    LinearLayout line8, line9, line10, line11, linearads1, linearads2, linearads3, proBanner;
    FrameLayout frameLayout;
    AdView mAdView1, mAdView2;
    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, imgpro1, imgpro2,
            imgpro3, imgpro4, imgpro5, imgpro6, imgpro7, imgpro8, imgpro9;
    TextView pro1, pro2, pro3, pro4, pro5, pro6, pro7, pro8, pro9;
    Intent launchIntent;
    View proDivider;
    /**
     * Whole seconds left on the static one-minute countdown started by ShowAdsTimer; it is 0 once
     * the countdown finishes.
     */
    static long ShowAdsRemaining;
    static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        image_aboutus = findViewById(R.id.imgabout);
        stop_adds = findViewById(R.id.stopadds);
        // Until loadAllSKUs succeeds, tapping the stop-ads view does nothing; the listener that
        // launches the ad-removal purchase is installed only after product details arrive.
        stop_adds.setOnClickListener(v -> {

        });

        appname1 = getResources().getString(R.string.app_name);
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        // recentOrderId falls back to an empty string when no order has been stored.
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        paymentPref = getSharedPreferences("payment", MODE_PRIVATE);
        // A fresh install has no stored value, so the default true means ads are shown.
        check = paymentPref.getBoolean("stop_add", true);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        // flag becomes 1 after the first free article is opened; ads_pref writes it.
        flag = sharedPreferences.getInt("ads", 0);

        unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = unlockPref.getBoolean("pro", true);
        proBanner = findViewById(R.id.FrameLayout);
        proDivider = findViewById(R.id.View);
        // The pro banner and its divider stay visible only while pro is locked.
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }

        image_aboutus.setOnClickListener(view -> {

            Intent intent = new Intent(MainActivity.this, Aboutus.class);
            startActivity(intent);
        });

        // The connection finishes asynchronously, after onCreate returns. The listeners that
        // loadAllSKUs installs therefore replace the pro listeners set further down in this
        // method.
        setupBillingClient();

        // This listener is empty as well, so it keeps the stop-ads view inert until loadAllSKUs
        // replaces it.
        stop_adds.setOnClickListener(view -> {

        });
        // Initialize a GDPR request.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // Gives the consent state object; canRequestAds is read from it both inside the callback
        // and at the end of onCreate.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The first lambda runs once the consent status is updated, and the second runs if the
        // update fails.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // A form is shown only when the updated status requires one. Its callback runs
                    // after the form closes, or at once when no form is needed; formError is null
                    // on success.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            MainActivity.this,
                            formError -> {
                                if (formError != null) {
                                    Log.w("ContentValues", String.format("%s: %s",
                                            formError.getErrorCode(),
                                            formError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );

                },
                formError -> {
                    // On failure the error is only logged. The SDK can still start at the end of
                    // onCreate if consent stored from an earlier session allows ads.
                    Log.w("ContentValues", String.format("%s: %s",
                            formError.getErrorCode(),
                            formError.getMessage()));
                });

        // All three ad containers start hidden. linearads3 is later handed to AdMethod.ShowAds
        // from showAds.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        line3 = findViewById(R.id.line3);
        line1 = findViewById(R.id.line1);
        line11 = findViewById(R.id.line11);
        line12 = findViewById(R.id.line12);

        line2 = findViewById(R.id.line2);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        line7 = findViewById(R.id.line7);
        line8 = findViewById(R.id.line8);
        line9 = findViewById(R.id.line9);
        line10 = findViewById(R.id.line10);

        pro1 = findViewById(R.id.pro1);
        pro2 = findViewById(R.id.pro2);
        pro3 = findViewById(R.id.pro3);
        pro4 = findViewById(R.id.pro4);
        pro5 = findViewById(R.id.pro5);
        pro6 = findViewById(R.id.pro6);
        pro7 = findViewById(R.id.pro7);
        pro8 = findViewById(R.id.pro8);
        pro9 = findViewById(R.id.pro9);
        System.gc();
        Runtime.getRuntime().gc();
        ResourceBundle.clearCache();
        imgpro1 = findViewById(R.id.imgpro1);
        imgpro2 = findViewById(R.id.imgpro2);
        imgpro3 = findViewById(R.id.imgpro3);
        imgpro4 = findViewById(R.id.imgpro4);
        imgpro5 = findViewById(R.id.imgpro5);
        imgpro6 = findViewById(R.id.imgpro6);
        imgpro7 = findViewById(R.id.imgpro7);
        imgpro8 = findViewById(R.id.imgpro8);
        imgpro9 = findViewById(R.id.imgpro9);
        System.gc();
        Runtime.getRuntime().gc();
        ResourceBundle.clearCache();

        //icons
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        icon5 = findViewById(R.id.icon5);
        icon6 = findViewById(R.id.icon6);
        icon7 = findViewById(R.id.icon7);
        icon8 = findViewById(R.id.icon8);
        icon9 = findViewById(R.id.icon9);
        System.gc();
        Runtime.getRuntime().gc();
        ResourceBundle.clearCache();

        // The icon drawables are set here rather than in the layout, one per pro row.
        icon1.setImageResource(R.drawable.icon6);
        icon2.setImageResource(R.drawable.icon7);
        icon3.setImageResource(R.drawable.icon8);
        icon4.setImageResource(R.drawable.icon9);
        icon5.setImageResource(R.drawable.icon10);
        icon6.setImageResource(R.drawable.icon11);
        icon7.setImageResource(R.drawable.home_remedies);
        icon8.setImageResource(R.drawable.best_home_remedies);

        icon9.setImageResource(R.drawable.fodmap);

        //pro image
        imgpro1.setImageResource(R.drawable.pro);
        imgpro2.setImageResource(R.drawable.pro);
        imgpro3.setImageResource(R.drawable.pro);
        imgpro4.setImageResource(R.drawable.pro);
        imgpro5.setImageResource(R.drawable.pro);
        imgpro6.setImageResource(R.drawable.pro);
        imgpro7.setImageResource(R.drawable.pro);
        imgpro8.setImageResource(R.drawable.pro);
        imgpro9.setImageResource(R.drawable.pro);
        System.gc();
        Runtime.getRuntime().gc();
        ResourceBundle.clearCache();

        //text
        pro1.setText("Daily Diet Plan");
        pro2.setText("7 Days diet plan for IBS disease");
        pro3.setText("Foods to Eat");
        pro4.setText("Foods that triggers IBS");
        pro5.setText("Exercises for IBS");
        pro6.setText("IBS Diet Suggestions");
        pro7.setText("Home remedies for IBS C (constipation)");

        pro8.setText("Best home remedies to cure IBS D (diarrhea)");
        pro9.setText("Understanding FODMAP");

        // These interim listeners are the ones in use if the product query never succeeds. When
        // pro is locked they only set pendingPurchaseType to 2 and start no purchase; when it is
        // unlocked they open the screen for that row.
        pro1.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), DietPlan.class);
                // The key extra carries the row number, 1 to 9, and Comman_pro is opened by six of
                // the rows, each with its own key.
                launchIntent.putExtra("key", 1);
                startActivity(launchIntent);
            } else {
                pendingPurchaseType = 2;
            }
        });
        pro2.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), SevenDays.class);
                launchIntent.putExtra("key", 2);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro3.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 3);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro4.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 4);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro5.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Yoga.class);
                launchIntent.putExtra("key", 5);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro6.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 6);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro7.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 7);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro8.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 8);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });
        pro9.setOnClickListener(view -> {
            if (!check1) {

                launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                launchIntent.putExtra("key", 9);
                startActivity(launchIntent);
            } else {

                pendingPurchaseType = 2;
            }
        });

        // The contact button opens ProFeatures directly, whatever the pro flag holds.
        Button button = findViewById(R.id.contact);
        button.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
            startActivity(intent);

        });
        // Each free row first updates the two counters, then opens Comman_Activity with its row
        // number as key and its title as name. The two helpers touch separate preference files, so
        // their order does not matter.
        line1.setOnClickListener(view -> {
            ads_pref();
            rate_sharedpref();

            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);

            launchIntent.putExtra("key", 1);
            launchIntent.putExtra("name", "IBS (Irritable Bowel Syndrome) disease");

            startActivity(launchIntent);
        });

        line2.setOnClickListener(view -> {
            rate_sharedpref();
            ads_pref();
            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 2);
            launchIntent.putExtra("name", "Causes of IBS");
            startActivity(launchIntent);

        });

        line3.setOnClickListener(view -> {
            rate_sharedpref();
            ads_pref();
            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 3);
            launchIntent.putExtra("name", "Signs and Symptoms");
            startActivity(launchIntent);

        });
        line4.setOnClickListener(view -> {

            rate_sharedpref();
            ads_pref();
            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 4);
            launchIntent.putExtra("name", "How is IBS Diagnosed?");
            startActivity(launchIntent);

        });
        line5.setOnClickListener(view -> {

            rate_sharedpref();
            ads_pref();
            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 5);
            launchIntent.putExtra("name", "Tips to beat Irritable Bowel Syndrome");
            startActivity(launchIntent);

        });
        line6.setOnClickListener(view -> {

            rate_sharedpref();
            ads_pref();

            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 6);
            launchIntent.putExtra("name", "Complications of IBS");
            startActivity(launchIntent);

        });

        line7.setOnClickListener(view -> {
            rate_sharedpref();
            ads_pref();
            launchIntent = new Intent(getApplicationContext(), Comman_Activity.class);
            launchIntent.putExtra("key", 7);
            launchIntent.putExtra("name", "IBS vs IBD");
            startActivity(launchIntent);

        });
        // Stores 1 in orderConsultNo to record which consultation row was tapped, then opens the
        // same page that line9 opens. apply() writes in the background, but the in-memory value is
        // already updated for readers in this process.
        line8.setOnClickListener(view -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor orderEditor = orderConsultPref.edit();
            orderEditor.putInt("orderConsultNo", 1);
            orderEditor.apply();
            Intent intent = new Intent(this, Contact_Dietician_page.class);
            startActivity(intent);
        });
        // Same as line8, but with orderConsultNo set to 2.
        line9.setOnClickListener(view -> {
            SharedPreferences orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
            SharedPreferences.Editor orderEditor = orderConsultPref.edit();
            orderEditor.putInt("orderConsultNo", 2);
            orderEditor.apply();
            Intent intent2 = new Intent(this, Contact_Dietician_page.class);
            startActivity(intent2);
        });
        line10.setOnClickListener(view -> {
            Intent intent = new Intent(this, Aboutus.class);
            startActivity(intent);
        });
        line11.setOnClickListener(view -> {
            Intent intent = new Intent(this, Choose_Bussiness_support.class);
            startActivity(intent);
        });
        // Unlike the pro rows, this view opens the unlock screen instead of starting a purchase
        // here.
        View linearLayout = findViewById(R.id.linearpro);
        linearLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, Unlock_pro_features.class);
            startActivity(intent);
        });

        View line0 = findViewById(R.id.line0);
        line0.setOnClickListener(view -> {
            Intent intent = new Intent(this, BMI.class);
            startActivity(intent);
        });

        // Builds a plain-text share with a subject and a message, and lets the user pick the
        // target app from a chooser.
        line12.setOnClickListener(view -> {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // This flag clears the share target from the task when the task is reset, so returning
            // to the app does not land on the share screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Diet Tips for IBS Irritable bowel syndrome Disease");
            String shareMessage = "Hey! I recommend this App for Patient having IBS Disease \n\n https://play.google.com/store/apps/details?id=com.example.dietapp";

            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share link!"));
        });

        // The network check below runs after this, so in onCreate exitno ends as 0 with an active
        // network and 2 without one, whatever check holds.
        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;
        }
        if (isNetworkConnected())
            exitno = 0;
        else
            exitno = 2;

        // This covers consent stored from an earlier session: ads can start here without waiting
        // for the asynchronous consent callback.
        if (consentInformation.canRequestAds()) {
            MobileAds.initialize(this, initializationStatus -> {
            });
        }
    }


    /**
     * Runs after onCreate and each time the screen returns. It re-reads every flag, so values
     * changed while another screen was in front show up here.
     */
    @Override
    public void onStart() {
        super.onStart();
        paymentPref = getSharedPreferences("payment", MODE_PRIVATE);
        check = paymentPref.getBoolean("stop_add", true);
        unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = unlockPref.getBoolean("pro", true);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);
        // rate is loaded only here. Because onStart always runs before any click can reach
        // rate_sharedpref, the counter starts from the stored value.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);

        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        // Setting resource 0 removes the badge image. Nothing here puts the badges back, because
        // onCreate sets them and the flag only moves from true to false in this code.
        if (!check1) {
            imgpro1.setImageResource(0);
            imgpro2.setImageResource(0);
            imgpro3.setImageResource(0);
            imgpro4.setImageResource(0);
            imgpro5.setImageResource(0);
            imgpro6.setImageResource(0);
            imgpro7.setImageResource(0);
            imgpro8.setImageResource(0);
            imgpro9.setImageResource(0);
        }

        // exitno is 0 only when ads are still on and a network is active. For example, check true
        // with no network gives 2, and check false gives 2 whatever the network.
        if (check) {
            if (isNetworkConnected())
                exitno = 0;
            else
                exitno = 2;
        } else {
            exitno = 2;
        }
    }

    /**
     * Returns true whenever an active network object exists. This reports only that a network is
     * selected, not whether it can reach the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Back opens the welcome screen instead of calling the default handling, so this activity is
     * not finished by the back key.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(MainActivity.this, Welcome_screen.class);
        startActivity(startMain);
    }

    /**
     * Does nothing once ads are bought. Otherwise it passes the placeholder frame and the third ad
     * container to AdMethod.ShowAds.
     */
    public void showAds() {
        if (check) {
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }

    /**
     * Steps the stored counter 0→1→2→3 and then holds it at 3. For example, a stored 2 becomes 3
     * and is saved by the final write, while a stored 3 matches no branch and is written back
     * unchanged.
     */
    public void rate_sharedpref() {

        SharedPreferences.Editor edit;
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            edit = pref.edit();
            edit.putInt("key", rate);
            edit.apply();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            edit = pref.edit();
            edit.putInt("key", rate);
            edit.apply();
        } else if (rate == 2) {
            rate = 3;
        }

        // This closing write saves whatever rate now holds, so the step from 2 to 3 and the capped
        // value 3 are also persisted.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        edit = pref.edit();
        edit.putInt("key", rate);
        edit.apply();
    }

    /**
     * Marks once, in the "delay" file, that a free article has been opened; later calls with flag
     * already 1 write nothing.
     */
    public void ads_pref() {
        SharedPreferences.Editor edit;
        if (flag == 0) {
            flag = 1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            edit = sharedPreferences.edit();
            edit.putInt("ads", flag);
            edit.apply();
        }
    }

    /**
     * Setup the Pro Version purchase
     */
    private void setupBillingClient() {
        // The builder includes enablePendingPurchases and registers this activity as the purchase
        // listener before the client is built.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Only a successful setup loads the products. Any other response code leaves the
                // interim listeners from onCreate in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Load all SKU we want for in-apps method.
     */

    public void loadAllSKUs() {
        // The product ids are queried as one-time in-app items.
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The result arrives on a callback after the query, so the listeners below are installed
        // only at that point.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Process the result

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Installed only when the query returns OK with a non-null list. This listener
                // starts the purchase with the first returned product's details.
                stop_adds.setOnClickListener(view -> {
                    try {

                        // The purchase result does not say which local flag it belongs to, so the
                        // type is recorded before the flow starts and onPurchasesUpdated reads it.
                        pendingPurchaseType = 1; // 1 is for ads, 2 is for pro features
                        //buy ads
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                    } catch (Exception e) {
                        // Any exception is caught here; for example, an empty list makes get(0)
                        // throw, and the tap then only prints the stack trace.
                        e.printStackTrace();
                    }


                });


                //listener for 1st daily diet plan
                pro1.setOnClickListener(view -> {
                    // While pro is locked, a tap starts the purchase with the second returned
                    // product's details; once it is unlocked, the tap opens DietPlan with key 1.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            // The flow opens the store's purchase screen, and its outcome comes
                            // back later through onPurchasesUpdated.
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            // Only IllegalStateException is caught, and the toast asks the user to
                            // add an account before buying.
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), DietPlan.class);
                        launchIntent.putExtra("key", 1);
                        startActivity(launchIntent);
                    }

                });
                //listener for 2nd 7 days diet plan
                pro2.setOnClickListener(view -> {
                    // Same purchase-or-open rule as pro1. When unlocked it opens SevenDays with
                    // key 2.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), SevenDays.class);
                        launchIntent.putExtra("key", 2);
                        startActivity(launchIntent);
                    }

                });
                //listener for 3rd food to eat
                pro3.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 3, the foods-to-eat
                    // row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 3);
                        startActivity(launchIntent);
                    }

                });
                //listener for 4th foods that trigger ibs
                pro4.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 4, the trigger-foods
                    // row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 4);
                        startActivity(launchIntent);
                    }

                });
                //listener for exercise for ibs
                pro5.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Yoga with key 5, the exercise row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Yoga.class);
                        launchIntent.putExtra("key", 5);
                        startActivity(launchIntent);
                    }

                });
                //listener for diet suggestion
                pro6.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 6, the
                    // diet-suggestions row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 6);
                        startActivity(launchIntent);
                    }

                });
                //listener for home remedies for constipation
                pro7.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 7, the constipation
                    // remedies row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 7);
                        startActivity(launchIntent);
                    }

                });
                //listener for home remedies for diarrhea
                pro8.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 8, the diarrhea
                    // remedies row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 8);
                        startActivity(launchIntent);
                    }

                });
                //listener for fodmap
                pro9.setOnClickListener(view -> {
                    // Same rule. When unlocked it opens Comman_pro with key 9, the FODMAP row.
                    if (check1) {
                        pendingPurchaseType = 2; // 1 is for ads, 2 is for pro features
                        try {
                            //buy pro features
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(MainActivity.this, flowParams);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        launchIntent = new Intent(getApplicationContext(), Comman_pro.class);
                        launchIntent.putExtra("key", 9);
                        startActivity(launchIntent);
                    }

                });

            }//sku condition on response code
        });


    }

    /**
     * Receives every purchase result from the billing client. The flag it clears depends on
     * pendingPurchaseType, not on which product ids the purchases carry.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (purchases != null) {
                // Each purchase is handled before the flags below change, so handlePurchase still
                // sees the flag values from before this result.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
            // For example, a tap on stop_adds sets type 1, and an OK result then writes stop_add
            // false and sets check false. A tap on a pro row sets type 2, and the result clears
            // pro and check1 instead.
            if (pendingPurchaseType == 1) {
                if (check) {
                    SharedPreferences.Editor edit = paymentPref.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                    check = false;
                }
            } else if (pendingPurchaseType == 2) {
                if (check1) {
                    SharedPreferences.Editor edit = unlockPref.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                    check1 = false;
                }
            }
            // The banner is refreshed at once so that an unlocked pro hides it without waiting for
            // onStart.
            if (!check1) {
                proBanner.setVisibility(View.GONE);
                proDivider.setVisibility(View.GONE);
            } else {
                proBanner.setVisibility(View.VISIBLE);
                proDivider.setVisibility(View.VISIBLE);
            }
            // Once both products are owned, both files are written false again, and pref now
            // points at the payment file until rate_sharedpref reopens "My Pref".
            if (!check && !check1) {
                check = false;
                pref = getSharedPreferences("payment", MODE_PRIVATE);
                SharedPreferences.Editor edit1 = pref.edit();
                edit1.putBoolean("stop_add", false);
                edit1.apply();
                check1 = false;
                unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
                SharedPreferences.Editor edit2 = unlockPref.edit();
                edit2.putBoolean("pro", false);
                edit2.apply();

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged, and both flags keep their values.
            Log.d("a", "A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned product clears the matching flag without any consume call. The
            // banner is not refreshed in this branch; the next onStart applies it.
            if (pendingPurchaseType == 1) {
                if (check) {
                    SharedPreferences.Editor edit = paymentPref.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                    check = false;
                }
            } else if (pendingPurchaseType == 2) {
                if (check1) {
                    SharedPreferences.Editor edit = unlockPref.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                    check1 = false;
                }
            }


        }

    }

    /**
     * Called once for each purchase in an OK result. It records the order id, may show the success
     * dialog, and consumes the purchase.
     */
    void handlePurchase(Purchase purchase) {
        // Only completed purchases are acted on; a purchase in any other state, such as pending,
        // is skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // When the order id is null or empty, the purchase token is used as the recent order
            // identifier instead.
            recentOrderId = purchase.getOrderId();
            if (recentOrderId == null || recentOrderId.isEmpty()) {
                recentOrderId = purchase.getPurchaseToken();
            }
            // This runs before onPurchasesUpdated clears check1 for the current result, so the
            // dialog appears only when pro was already unlocked as the purchase arrived.
            if (!check1)
                paymentSuccessDailog();
            // Consuming lets the same product be bought again. After that, the local stop_add and
            // pro preferences are what this code reads to decide what is unlocked.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // The listener runs when the consume call finishes. It reads pendingPurchaseType and
            // the flags as they are at that moment, not as they were when the purchase arrived.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {

                Log.i("ContentValues", billingResult.getDebugMessage());

                // On a successful consume it repeats the flag clearing from onPurchasesUpdated;
                // each write happens only if that flag is still true.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if (pendingPurchaseType == 1) {
                        if (check) {
                            SharedPreferences.Editor edit = paymentPref.edit();
                            edit.putBoolean("stop_add", false);
                            edit.apply();
                            check = false;
                        }
                    } else if (pendingPurchaseType == 2) {
                        if (check1) {
                            SharedPreferences.Editor edit = unlockPref.edit();
                            edit.putBoolean("pro", false);
                            edit.apply();
                            check1 = false;
                        }
                    }

                    // Once both products are owned, both files are rewritten false, matching the
                    // same step in onPurchasesUpdated.
                    if (!check && !check1) {
                        check = false;
                        pref = getSharedPreferences("payment", MODE_PRIVATE);
                        SharedPreferences.Editor edit3 = pref.edit();
                        edit3.putBoolean("stop_add", false);
                        edit3.apply();
                        check1 = false;
                        unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
                        SharedPreferences.Editor edit4 = unlockPref.edit();
                        edit4.putBoolean("pro", false);
                        edit4.apply();

                    }
                }
            };
            // The consume call runs asynchronously, and the listener above handles its result.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Starts the ads SDK the first time consent allows ads, then shows an ad if the ads flag is
     * still on.
     */
    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on;
        // every later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // This overload takes no completion callback, so showAds runs right after initialization
        // is requested.
        MobileAds.initialize(this);
        if (check) {

            showAds();
        }
    }

    /**
     * Shows the custom success dialog. Its button closes the dialog and opens ProFeatures.
     */
    private void paymentSuccessDailog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is set after show() because the dialog installs its own layout when
        // first shown, which would replace a layout set earlier; findViewById also needs that
        // layout in place.
        alertDialog.show();
        alertDialog.setContentView(R.layout.successful_pay_dialog);
        alertDialog.setCancelable(true);
        TextView t1 = alertDialog.findViewById(R.id.Text1);
        Button button = alertDialog.findViewById(R.id.ContinueButton);
        // Only the Text1 view is hidden; the rest of the layout is shown as defined.
        t1.setVisibility(View.GONE);
        button.setOnClickListener(view -> {
            alertDialog.dismiss();
            startActivity(new Intent(MainActivity.this, ProFeatures.class));
        });
    }

    /**
     * Starts a static one-minute countdown with ticks each second and keeps ShowAdsRemaining
     * updated. Each call stores its new timer in the shared countDownTimer field.
     */
    public static void ShowAdsTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are rounded up: 59,400 ms left converts to 59 whole seconds, plus 1
                // gives 60, and 999 ms left gives 0 plus 1, or 1.
                ShowAdsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                Log.e("Abc", "Time:-" + ShowAdsRemaining);
            }

            @Override
            public void onFinish() {
                // Set to 0 when the minute ends, since the last tick leaves a value of at least 1.
                ShowAdsRemaining = 0;

            }
        }.start();

    }
}
