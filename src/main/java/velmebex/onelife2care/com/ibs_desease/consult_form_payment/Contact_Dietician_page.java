/*
 * Builds an order form for one of two paid services, picked by an int the caller stores under
 * "orderConsultPref"/"orderConsultNo" before opening this screen. onCreate maps that number to a
 * display name and a product id, fills the heading and info text, and connects the billing client,
 * which then loads that product's details into serviceSku. The pay button checks the five fields
 * and the loaded details before starting the purchase. A purchase reported as PURCHASED is
 * consumed and then written into an email to support, with the order number and the form values as
 * they are at that moment.
 */
package velmebex.onelife2care.com.ibs_desease.consult_form_payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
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
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import velmebex.onelife2care.com.ibs_desease.Aboutus;
import velmebex.onelife2care.com.ibs_desease.R;
import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

/**
 * Order form for a paid service. "orderConsultPref"/"orderConsultNo", stored by the caller, picks
 * it: 1 a dietitian consultation ("dietitian.consultation"), 2 a diet chart ("diet.chart"). The
 * form asks for age, height, weight, gender and a query; once all are filled in, the pay button
 * starts the purchase, and a paid purchase is consumed and mailed to support with its order number.
 */
public class Contact_Dietician_page extends Activity implements PurchasesUpdatedListener {

    ImageView imgback, imgabout;
    TextView heading, formInfo;
    EditText age, height, weight, gender, query;
    Button pay;
    SharedPreferences orderConsultPref;
    /**
     * Read once in onCreate; 2 selects the diet chart, and any other value, including the default
     * 1 when nothing is stored, selects the consultation.
     */
    int orderConsultNo;
    /**
     * service is the name used in the heading and the mail, sku the product id queried from
     * billing; both are fixed by orderConsultNo before setupBillingClient runs, which loadAllSKUs
     * needs.
     */
    String appname, service, sku;
    BillingClient mBillingClient;
    /**
     * Null until the product query answers OK with at least one result; the pay button will not
     * start the purchase while it is null.
     */
    SkuDetails serviceSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dietician_page);

        appname = getResources().getString(R.string.app_name);
        orderConsultPref = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
        orderConsultNo = orderConsultPref.getInt("orderConsultNo", 1);
        if (orderConsultNo == 2) {
            service = "Diet Chart";
            sku = "diet.chart";
        } else {
            service = "Dietitian Consultation";
            sku = "dietitian.consultation";
        }

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        heading = findViewById(R.id.form_heading);
        formInfo = findViewById(R.id.form_info);
        age = findViewById(R.id.form_age);
        height = findViewById(R.id.form_height);
        weight = findViewById(R.id.form_weight);
        gender = findViewById(R.id.form_gender);
        query = findViewById(R.id.form_query);
        pay = findViewById(R.id.pay_button);

        heading.setText(service);
        if (orderConsultNo == 2) {
            formInfo.setText("Fill in your details and pay. Our dietitian will prepare a diet chart for you and send it by email.");
        } else {
            formInfo.setText("Fill in your details and pay. Our dietitian will answer your query by email.");
        }

        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        // Checks run in order: any field empty after trimming stops with a toast before billing is
        // looked at, then missing product details stop with another toast, and only then does the
        // purchase start.
        pay.setOnClickListener(view -> {
            if (text(age).isEmpty() || text(height).isEmpty() || text(weight).isEmpty()
                    || text(gender).isEmpty() || text(query).isEmpty()) {
                Toast.makeText(Contact_Dietician_page.this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
                return;
            }
            if (serviceSku == null) {
                Toast.makeText(Contact_Dietician_page.this, "The payment is not ready yet, please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(serviceSku).build();
                mBillingClient.launchBillingFlow(Contact_Dietician_page.this, flowParams);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Contact_Dietician_page.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        });

        setupBillingClient();
    }

    /**
     * Trimmed field text, used both for the emptiness check and for the mail body, so the mail
     * carries no leading or trailing spaces.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Asynchronous: the product query starts only after setup reports OK; a disconnect is not
        // acted on, so serviceSku then stays null.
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
        skuList.add(sku);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                serviceSku = skuDetailsList.get(0);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each returned purchase goes to handlePurchase, which itself skips any not yet PURCHASED;
        // ITEM_ALREADY_OWNED and USER_CANCELED only log, so neither sends a mail.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("Contact_Dietician_page", "purchase canceled");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d("Contact_Dietician_page", "item already owned");
        }
    }

    /** A paid purchase is consumed, so the service can be bought again, and its order is mailed. */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String orderId = purchase.getOrderId();
            // If the purchase has no order id, the purchase token is put in the mail instead, so
            // the order can still be identified.
            if (orderId == null || orderId.isEmpty()) {
                orderId = purchase.getPurchaseToken();
            }
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    Log.i("ContentValues", "consume: " + billingResult.getDebugMessage());
            // The consume call is asynchronous and its result is only logged; the mail below is
            // composed without waiting for it.
            mBillingClient.consumeAsync(consumeParams, listener);

            sendOrderMail(orderId);
        }
    }

    private void sendOrderMail(String orderId) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI limits ACTION_SENDTO to email apps; the recipient comes from
        // EXTRA_EMAIL, here the support address defined on the contact screen.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Choose_Bussiness_support.SUPPORT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, service + " Order Details from " + appname);
        // The body reads the form fields again at purchase time, adding cm and kg after height and
        // weight, so a field edited after pressing pay is mailed with its new value.
        intent.putExtra(Intent.EXTRA_TEXT, "Dear healthapp.example Support Team\n" +
                "I purchased " + service + " from " + appname + " with the following order details:\n" +
                "Order number: " + orderId + "\n\n" +
                "My details are as follows:\n" +
                "Age: " + text(age) + "\n" +
                "Height: " + text(height) + " cm\n" +
                "Weight: " + text(weight) + " kg\n" +
                "Gender: " + text(gender) + "\n\n" +
                "I have the following query:\n" + text(query) + "\n");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Contact_Dietician_page.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
