/*
 * Offers two buttons that each compose an email with a fixed subject and an opening line
 * containing the app name, sent to one of two addresses held as public constants; the support
 * constant is also used by the order form in consult_form_payment.
 */
package velmebex.onelife2care.com.ibs_desease.contactus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import velmebex.onelife2care.com.ibs_desease.Aboutus;
import velmebex.onelife2care.com.ibs_desease.R;

/**
 * Contact choice: a business enquiry or a support request, each opening an email to its own
 * address with the app name in the subject.
 */
public class Choose_Bussiness_support extends Activity {

    /**
     * Public so that mail from other screens reaches the same inboxes; the order form uses
     * SUPPORT_EMAIL.
     */
    public static final String BUSINESS_EMAIL = "business@healthapp.example";
    public static final String SUPPORT_EMAIL = "support@healthapp.example";

    ImageView imgback, imgabout;
    Button business, support;
    String appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        appname = getResources().getString(R.string.app_name);

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        business = findViewById(R.id.btn_business);
        support = findViewById(R.id.btn_support);

        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        // Each greeting ends in a blank line so the user can type the message directly after it.
        business.setOnClickListener(view -> sendMail(BUSINESS_EMAIL, "Business Enquiry from " + appname,
                "Dear " + appname + " Team,\n\nI would like to discuss the following business matter:\n\n"));
        support.setOnClickListener(view -> sendMail(SUPPORT_EMAIL, "Support Request from " + appname,
                "Dear " + appname + " Support Team,\n\nI need help with the following:\n\n"));
    }

    private void sendMail(String address, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address goes both into the mailto: URI and into EXTRA_EMAIL, and ACTION_SENDTO with
        // a mailto: URI is answered only by email apps.
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Choose_Bussiness_support.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
