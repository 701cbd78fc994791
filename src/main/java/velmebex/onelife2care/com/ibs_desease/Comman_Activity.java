/*
 * Shows one of seven topic articles about irritable bowel syndrome, picked by the int extra "key"
 * and drawn into one shared layout. onCreate fills numbered heading/body text pairs, images and
 * rows for that topic and hides the parts it does not use. The buttons record an order/consult
 * choice in preferences before opening the dietician page, or open other screens. When the
 * "stop_add" flag allows it, onCreate starts loading an interstitial and sets up a banner. Every
 * exit goes through onBackPressed, which picks the rating dialog, the interstitial or a plain
 * finish from stored counters that rateus and showRateApp write back.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import velmebex.onelife2care.com.ibs_desease.consult_form_payment.Contact_Dietician_page;

/**
 * One activity serves every topic, so the layout holds enough numbered views for the largest
 * article (case 5) and smaller topics hide the rest.
 */
public class Comman_Activity extends Activity {

    /**
     * The switch fills these by number: string content<N>_h<k> goes into text<k>, and
     * content<N>_C<k> goes into textC<k>. Views a topic does not set keep the text the layout
     * gives them unless they are hidden.
     */
    TextView headingText, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14
            , text15, text16, text17, text18, textC, textC1, textC2, textC3, textC4, textC5, textC6, textC7, textC8, textC9, textC10,
            textC11, textC12, textC13, textC14, textC15, textC16, textC17, textC18;
    /**
     * In onCreate only cases 3 and 5 make img0 visible and give it the topic's lead picture; the
     * other cases put that picture in img1 or hide img1.
     */
    ImageView img0, img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13, img14, img15, img16, img17, img18;
    /**
     * Each linear row groups one numbered section; a topic hides every row after its last section,
     * e.g. case 4 has two sections and hides rows 3 to 18.
     */
    LinearLayout linear1, linear2, linear3, linear4, linear5, linear6, linear7, linear8,
            linear9, linear10, linear11, linear12, linear13, linear14, linear15, linear16, linear17, linear18;
    /**
     * Topic number read from the launching intent; it selects the switch case in onCreate.
     */
    int i;
    Button Consult_Button, Consult_Button_D, Pro_Button_D, order_button;

    /**
     * Stays null until onAdLoaded fires and is set back to null after the ad is dismissed or fails
     * to show; showInterstitial checks it to decide between showing and finishing.
     */
    InterstitialAd mInterstitialAd;
    FrameLayout frameLayout;

    SharedPreferences pref;
    /**
     * Read from "key" in "My Pref"; onBackPressed opens the rating dialog only when it equals 3,
     * and the dialog buttons write 4 or 0 back.
     */
    int rate;
    SharedPreferences pref1;
    /**
     * Read from "key1" in "My Pref"; 0 makes the star and "great" controls try the in-app review,
     * any other value sends them to the store page instead. showRateApp stores 3 or 0 here.
     */
    int rate1;
    int con;
    SharedPreferences stopPref;
    /**
     * Defaults to true when "stop_add" has never been written, so ads run unless another screen
     * stored false.
     */
    boolean check;
    boolean check1;
    SharedPreferences sp1;

    /**
     * Store page opened by the star or "great" control when rate1 is nonzero.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.healthguide";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each preference below is read once here, so a value changed elsewhere while this screen
        // is open is not seen until the activity is created again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);
        pref1 = getSharedPreferences("My Pref1", MODE_PRIVATE);
        con = pref1.getInt("key1", 0);
        stopPref = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = stopPref.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        linear1 = findViewById(R.id.Linear1);
        linear2 = findViewById(R.id.Linear2);
        linear3 = findViewById(R.id.Linear3);
        linear4 = findViewById(R.id.Linear4);
        linear5 = findViewById(R.id.Linear5);
        linear6 = findViewById(R.id.Linear6);
        linear7 = findViewById(R.id.Linear7);
        linear8 = findViewById(R.id.Linear8);
        linear9 = findViewById(R.id.Linear9);
        linear10 = findViewById(R.id.Linear10);
        linear11 = findViewById(R.id.Linear11);
        linear12 = findViewById(R.id.Linear12);
        linear13 = findViewById(R.id.Linear13);
        linear14 = findViewById(R.id.Linear14);
        linear15 = findViewById(R.id.Linear15);
        linear16 = findViewById(R.id.Linear16);
        linear17 = findViewById(R.id.Linear17);
        linear18 = findViewById(R.id.Linear18);

        img0 = findViewById(R.id.image);
        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);
        img3 = findViewById(R.id.image3);
        img4 = findViewById(R.id.image4);
        img5 = findViewById(R.id.image5);
        img6 = findViewById(R.id.image6);
        img7 = findViewById(R.id.image7);
        img8 = findViewById(R.id.image8);
        img9 = findViewById(R.id.image9);
        img10 = findViewById(R.id.image10);
        img11 = findViewById(R.id.image11);
        img12 = findViewById(R.id.image12);
        img13 = findViewById(R.id.image13);
        img14 = findViewById(R.id.image14);
        img15 = findViewById(R.id.image15);
        img16 = findViewById(R.id.image16);
        img17 = findViewById(R.id.image17);
        img18 = findViewById(R.id.image18);

        headingText = findViewById(R.id.appname);
        text1 = findViewById(R.id.Text1);
        text2 = findViewById(R.id.Text2);
        text3 = findViewById(R.id.Text3);
        text4 = findViewById(R.id.Text4);
        text5 = findViewById(R.id.Text5);
        text6 = findViewById(R.id.Text6);
        text7 = findViewById(R.id.Text7);
        text8 = findViewById(R.id.Text8);
        text9 = findViewById(R.id.Text9);
        text10 = findViewById(R.id.Text10);
        text11 = findViewById(R.id.Text11);
        text12 = findViewById(R.id.Text12);
        text13 = findViewById(R.id.Text13);
        text14 = findViewById(R.id.Text14);
        text15 = findViewById(R.id.Text15);
        text16 = findViewById(R.id.Text16);
        text17 = findViewById(R.id.Text17);
        text18 = findViewById(R.id.Text18);

        textC = findViewById(R.id.TextContent);
        textC1 = findViewById(R.id.TextContent1);
        textC2 = findViewById(R.id.TextContent2);
        textC3 = findViewById(R.id.TextContent3);
        textC4 = findViewById(R.id.TextContent4);
        textC5 = findViewById(R.id.TextContent5);
        textC6 = findViewById(R.id.TextContent6);
        textC7 = findViewById(R.id.TextContent7);
        textC8 = findViewById(R.id.TextContent8);
        textC9 = findViewById(R.id.TextContent9);
        textC10 = findViewById(R.id.TextContent10);
        textC11 = findViewById(R.id.TextContent11);
        textC12 = findViewById(R.id.TextContent12);
        textC13 = findViewById(R.id.TextContent13);
        textC14 = findViewById(R.id.TextContent14);
        textC15 = findViewById(R.id.TextContent15);
        textC16 = findViewById(R.id.TextContent16);
        textC17 = findViewById(R.id.TextContent17);
        textC18 = findViewById(R.id.TextContent18);

        Consult_Button = findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.Order_Button);
        Consult_Button_D = findViewById(R.id.Consult_Button_D);
        Pro_Button_D = findViewById(R.id.Pro_Button_D);

        {
            // Writes 1 to "orderConsultNo" before starting the dietician page so that page can
            // tell which button sent the user; apply() updates the in-memory preferences at once,
            // so the new activity reads the new value even before the disk write ends.
            Consult_Button.setOnClickListener(view -> {
                SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("orderConsultNo", 1);
                editor.apply();
                Intent i = new Intent(Comman_Activity.this, Contact_Dietician_page.class);
                startActivity(i);
            });
        }
        {
            // Same flow as the consult button but stores 2, the only path here that marks an
            // order.
            order_button.setOnClickListener(view -> {
                SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("orderConsultNo", 2);
                editor.apply();
                Intent i = new Intent(Comman_Activity.this, Contact_Dietician_page.class);
                startActivity(i);
            });
        }
        {
            // Second consult button with the same effect as Consult_Button, storing 1.
            Consult_Button_D.setOnClickListener(view -> {
                SharedPreferences sharedPreferences = getSharedPreferences("orderConsultPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("orderConsultNo", 1);
                editor.apply();
                Intent i = new Intent(Comman_Activity.this, Contact_Dietician_page.class);
                startActivity(i);
            });
        }
        {
            // Opens ProFeatures without touching "orderConsultPref".
            Pro_Button_D.setOnClickListener(view -> {
                Intent i = new Intent(Comman_Activity.this, ProFeatures.class);
                startActivity(i);
            });
        }

        {
            View imgback = findViewById(R.id.imgback);
            // The on-screen back arrow calls onBackPressed, so it passes through the same rating
            // and ad checks as the system back key.
            imgback.setOnClickListener(view -> onBackPressed());
        }
        {
            View imgabout = findViewById(R.id.imgabout);
            imgabout.setOnClickListener(view -> {
                Intent i = new Intent(Comman_Activity.this, Aboutus.class);
                startActivity(i);
            });
        }

        // Callers must pass an int extra "key". With no extras at all, l is null and getInt
        // throws; a bundle without "key" gives 0, which matches no case and leaves the layout as
        // inflated.
        Bundle l = getIntent().getExtras();
        i = l.getInt("key");
        // Each case sets the heading, fills its text pairs, assigns drawables to the images it
        // shows, and hides unused images and rows; values outside 1 to 7 change nothing.
        switch (i) {
            // Topic 1 fills sections 2 to 8. text1 is hidden while textC1 still gets content1_C1,
            // so the first section shows a body with no heading. Pictures go to images 1, 2 and 8,
            // images 3 to 7 are hidden, and rows 9 to 18 are hidden.
            case 1:

                //content1 start
                headingText.setText("IBS (Irritable Bowel Syndrome) disease");
                text1.setVisibility(View.GONE);
                text2.setText(getString(R.string.content1_h2));
                text3.setText(getString(R.string.content1_h3));
                text4.setText(getString(R.string.content1_h4));
                text5.setText(getString(R.string.content1_h5));
                text6.setText(getString(R.string.content1_h6));
                text7.setText(getString(R.string.content1_h7));
                text8.setText(getString(R.string.content1_h8));

                textC1.setText(getString(R.string.content1_C1));
                textC2.setText(getString(R.string.content1_C2));
                textC3.setText(getString(R.string.content1_C3));
                textC4.setText(getString(R.string.content1_C4));
                textC5.setText(getString(R.string.content1_C5));
                textC6.setText(getString(R.string.content1_C6));
                textC7.setText(getString(R.string.content1_C7));
                textC8.setText(getString(R.string.content1_C8));

                //setting visibility gone for images start
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img5.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);
                //setting visibility gone for images end

                img1.setImageResource(R.drawable.content10);

                img2.setImageResource(R.drawable.risk_factor_ibs);

                img8.setImageResource(R.drawable.type_ibs);

                //setting visibility gone for linear start
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);
                linear13.setVisibility(View.GONE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

            // Topic 2 fills sections 2 to 13 and sets pictures on images 1, 4, 7 and 12. It makes
            // linear13 visible explicitly, because that is its last section, and hides rows 14 to
            // 18.
            case 2:

                //content2 start

                headingText.setText("Causes of IBS");
                text1.setVisibility(View.GONE);
                text2.setText(getString(R.string.content2_h2));
                text3.setText(getString(R.string.content2_h3));
                text4.setText(getString(R.string.content2_h4));
                text5.setText(getString(R.string.content2_h5));
                text6.setText(getString(R.string.content2_h6));
                text7.setText(getString(R.string.content2_h7));
                text8.setText(getString(R.string.content2_h8));
                text9.setText(getString(R.string.content2_h9));
                text10.setText(getString(R.string.content2_h10));
                text11.setText(getString(R.string.content2_h11));
                text12.setText(getString(R.string.content2_h12));
                text13.setText(getString(R.string.content2_h13));

                textC1.setText(getString(R.string.content2_C1));
                textC2.setText(getString(R.string.content2_C2));
                textC3.setText(getString(R.string.content2_C3));
                textC4.setText(getString(R.string.content2_C4));
                textC5.setText(getString(R.string.content2_C5));
                textC6.setText(getString(R.string.content2_C6));
                textC7.setText(getString(R.string.content2_C7));
                textC8.setText(getString(R.string.content2_C8));
                textC9.setText(getString(R.string.content2_C9));
                textC10.setText(getString(R.string.content2_C10));
                textC11.setText(getString(R.string.content2_C11));
                textC12.setText(getString(R.string.content2_C12));
                textC13.setText(getString(R.string.content2_C13));

                //setting visibility gone for images start
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img5.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img10.setVisibility(View.GONE);
                img11.setVisibility(View.GONE);
                img13.setVisibility(View.GONE);
                //setting visibility gone for images end

                img1.setImageResource(R.drawable.content20);

                img4.setImageResource(R.drawable.food_sensitivity);

                img7.setImageResource(R.drawable.stress_and_anxiety);

                img12.setImageResource(R.drawable.nervous_system);

                //setting visibility gone for linear start
                linear13.setVisibility(View.VISIBLE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

            // Topic 3 uses sections 1 to 5 but hides headings 2 and 3, so those two bodies follow
            // section 1 without titles. Its lead picture goes to img0 with img1 hidden, and rows 6
            // to 18 are hidden.
            case 3:

                //content3 start

                headingText.setText("Signs and Symptoms");
                text1.setText(getString(R.string.content3_h1));
                text4.setText(getString(R.string.content3_h4));
                text5.setText(getString(R.string.content3_h5));
                //setting visibility gone for textview start
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                //setting visibility gone for textview end

                textC1.setText(getString(R.string.content3_C1));
                textC2.setText(getString(R.string.content3_C2));
                textC3.setText(getString(R.string.content3_C3));
                textC4.setText(getString(R.string.content3_C4));
                textC5.setText(getString(R.string.content3_C5));

                //setting visibility for images start
                img0.setVisibility(View.VISIBLE);

                //setting visibility for images end

                img0.setImageResource(R.drawable.content30);

                //setting visibility gone for images start
                img1.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                //setting visibility gone for images end

                img2.setImageResource(R.drawable.dyspepsia);

                img3.setImageResource(R.drawable.low_back_pain);

                img5.setImageResource(R.drawable.brittle_nails);

                //setting visibility gone for linear start
                linear6.setVisibility(View.GONE);
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);
                linear13.setVisibility(View.GONE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

            // Topic 4 has only two sections; text1 is hidden, images 1 and 2 get pictures, and
            // every row from 3 to 18 is hidden.
            case 4:

                //content4 start

                headingText.setText("How is IBS Diagnosed?");
                text1.setVisibility(View.GONE);
                text2.setText(getString(R.string.content4_h2));

                textC1.setText(getString(R.string.content4_C1));
                textC2.setText(getString(R.string.content4_C2));

                img1.setImageResource(R.drawable.content40);

                img2.setImageResource(R.drawable.sigmoidoscopy);

                //setting visibility gone for linear start
                linear3.setVisibility(View.GONE);
                linear4.setVisibility(View.GONE);
                linear5.setVisibility(View.GONE);
                linear6.setVisibility(View.GONE);
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);
                linear13.setVisibility(View.GONE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

            // Topic 5 is the longest article: all 18 headings and bodies 1 to 17 are filled,
            // textC18 is hidden, and no row is hidden. Only images 4, 7, 10, 12, 16 and 17 keep
            // pictures among the numbered ones, plus the lead picture in img0.
            case 5:

                //content5 start

                headingText.setText("Tips to beat Irritable Bowel Syndrome");
                text1.setText(getString(R.string.content5_h1));
                text2.setText(getString(R.string.content5_h2));
                text3.setText(getString(R.string.content5_h3));
                text4.setText(getString(R.string.content5_h4));
                text5.setText(getString(R.string.content5_h5));
                text6.setText(getString(R.string.content5_h6));
                text7.setText(getString(R.string.content5_h7));
                text8.setText(getString(R.string.content5_h8));
                text9.setText(getString(R.string.content5_h9));
                text10.setText(getString(R.string.content5_h10));
                text11.setText(getString(R.string.content5_h11));
                text12.setText(getString(R.string.content5_h12));
                text13.setText(getString(R.string.content5_h13));
                text14.setText(getString(R.string.content5_h14));
                text15.setText(getString(R.string.content5_h15));
                text16.setText(getString(R.string.content5_h16));
                text17.setText(getString(R.string.content5_h17));
                text18.setText(getString(R.string.content5_h18));

                textC1.setText(getString(R.string.content5_C1));
                textC2.setText(getString(R.string.content5_C2));
                textC3.setText(getString(R.string.content5_C3));
                textC4.setText(getString(R.string.content5_C4));
                textC5.setText(getString(R.string.content5_C5));
                textC6.setText(getString(R.string.content5_C6));
                textC7.setText(getString(R.string.content5_C7));
                textC8.setText(getString(R.string.content5_C8));
                textC9.setText(getString(R.string.content5_C9));
                textC10.setText(getString(R.string.content5_C10));
                textC11.setText(getString(R.string.content5_C11));
                textC12.setText(getString(R.string.content5_C12));
                textC13.setText(getString(R.string.content5_C13));
                textC14.setText(getString(R.string.content5_C14));
                textC15.setText(getString(R.string.content5_C15));
                textC16.setText(getString(R.string.content5_C16));
                textC17.setText(getString(R.string.content5_C17));

                //setting visibility gone for textview start
                textC18.setVisibility(View.GONE);
                //setting visibility gone for textview end

                //setting visibility for images start
                img0.setVisibility(View.VISIBLE);
                //setting visibility for images end

                img0.setImageResource(R.drawable.content50);

                //setting visibility gone for images start

                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img5.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img11.setVisibility(View.GONE);
                img13.setVisibility(View.GONE);
                img14.setVisibility(View.GONE);
                img15.setVisibility(View.GONE);
                img18.setVisibility(View.GONE);

                //setting visibility gone for images end

                img4.setImageResource(R.drawable.walk);

                img7.setImageResource(R.drawable.black_papper);

                img10.setImageResource(R.drawable.stay_stress_free);

                img12.setImageResource(R.drawable.peel_vegetable_fruits);

                img16.setImageResource(R.drawable.refrigerated_food3);

                img17.setImageResource(R.drawable.avoid_pain_killer);

                break;

            // Topic 6 fills sections 2 and 3 and body 1 under a hidden heading; img1 is hidden,
            // images 2 and 3 get pictures, and rows 4 to 18 are hidden.
            case 6:

                //content6 start

                headingText.setText("Complications of IBS");
                text1.setVisibility(View.GONE);
                text2.setText(getString(R.string.content6_h2));
                text3.setText(getString(R.string.content6_h3));


                textC1.setText(getString(R.string.content6_C1));
                textC2.setText(getString(R.string.content6_C2));
                textC3.setText(getString(R.string.content6_C3));


                //setting visibility gone for images start
                img1.setVisibility(View.GONE);
                //setting visibility gone for images end

                img2.setImageResource(R.drawable.nutritional_deficiency);

                img3.setImageResource(R.drawable.stress_and_anxiety);

                //setting visibility gone for linear start
                linear4.setVisibility(View.GONE);
                linear5.setVisibility(View.GONE);
                linear6.setVisibility(View.GONE);
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);
                linear13.setVisibility(View.GONE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

            // Topic 7 hides headings 1 to 3 but fills bodies 1 to 6. img1 carries the comparison
            // picture and img2 is hidden, so sections 2 and 3 show text only. Rows 7 to 18 are
            // hidden.
            case 7:

                //content7 start

                headingText.setText("IBS vs IBD");
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                text4.setText(getString(R.string.content7_h4));
                text5.setText(getString(R.string.content7_h5));
                text6.setText(getString(R.string.content7_h6));

                textC1.setText(getString(R.string.content7_C1));
                textC2.setText(getString(R.string.content7_C2));
                textC3.setText(getString(R.string.content7_C3));
                textC4.setText(getString(R.string.content7_C4));
                textC5.setText(getString(R.string.content7_C5));
                textC6.setText(getString(R.string.content7_C6));

                //setting visibility gone for images start
                img2.setVisibility(View.GONE);
                //setting visibility gone for images end

                img1.setImageResource(R.drawable.ibs_ibd);

                img3.setImageResource(R.drawable.abdominal_pain1);

                img4.setImageResource(R.drawable.abdominal_pain);

                img5.setImageResource(R.drawable.abdominal_bloating);

                img6.setImageResource(R.drawable.ibd_symptoms);

                //setting visibility gone for linear start
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);
                linear13.setVisibility(View.GONE);
                linear14.setVisibility(View.GONE);
                linear15.setVisibility(View.GONE);
                linear16.setVisibility(View.GONE);
                linear17.setVisibility(View.GONE);
                linear18.setVisibility(View.GONE);
                //setting visibility gone for linear end

                break;

        }

        // Runs only when "stop_add" is true. The linearads3 container is hidden first, the
        // interstitial load starts early so it can be ready by the time the user leaves, and the
        // frame and hidden container are passed to AdMethod.ShowAds. When check is false,
        // mInterstitialAd stays null and showInterstitial just finishes.
        if (check) {
            LinearLayout adplaceholder = findViewById(R.id.linearads3);
            adplaceholder.setVisibility(View.GONE);
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, adplaceholder);
        }
    }

    /**
     * If no interstitial has loaded, the screen closes at once. If one has loaded, closing waits
     * for onAdDismissedFullScreenContent, so the user sees the ad before the activity goes away,
     * or for onAdFailedToShowFullScreenContent when it cannot be shown.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(Comman_Activity.this);
        } else {
            Comman_Activity.this.finish();
        }

    }

    /**
     * Loading is asynchronous, with the unit id taken from a string resource. Only onAdLoaded is
     * overridden, so a failed load leaves mInterstitialAd null and a later back press closes the
     * screen without an ad. The full-screen callback is attached at load time, before any show()
     * call, so dismissal or failure always reaches the finish calls below.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                MainActivity.ShowAdsTimer();
                                Comman_Activity.this.finish();
                                // Clearing the reference after finish() still runs, because
                                // finish() only schedules the close and does not stop this
                                // callback.
                                mInterstitialAd = null;


                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // The screen also closes when the ad cannot be shown, so the user
                                // is not left on the page after pressing back.
                                Comman_Activity.this.finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                });
    }

    /**
     * Builds a non-cancelable rating dialog, so the user must pick one of its four controls.
     * show() runs before setContentView so the custom layout replaces the content AlertDialog
     * installs when it is first shown. Every control dismisses the dialog. All of them finish the
     * activity except the review path, which leaves finishing to showRateApp's completion
     * listener.
     */
    public void rateus() {

        try {
            AlertDialog rDialog;
            rDialog = new AlertDialog.Builder(this).create();
            rDialog.show();
            rDialog.setContentView(R.layout.rateus);
            rDialog.setCancelable(false);

            Button bgreat;
            Button bnice;
            Button blater;

            bgreat = rDialog.findViewById(R.id.bawesome);
            bnice = rDialog.findViewById(R.id.breason);
            blater = rDialog.findViewById(R.id.blater);


            LinearLayout starLinear = rDialog.findViewById(R.id.StarLinear);
            starLinear.setOnClickListener(view -> {
                // The star row and the "great" button behave the same way. With rate1 0 they start
                // the in-app review; otherwise they store rate 4, finish, and open the store page.
                // startActivity still works after finish() because the close only happens later.
                if (rate1 == 0) {
                    showRateApp();
                    rDialog.dismiss();
                } else {
                    rDialog.dismiss();
                    Comman_Activity.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            bgreat.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    rDialog.dismiss();
                } else {
                    rDialog.dismiss();
                    Comman_Activity.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            // Stores 4 and closes without opening any review or store page.
            bnice.setOnClickListener(view -> {
                rDialog.dismiss();
                Comman_Activity.this.finish();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            // Stores 0 and closes. Neither 0 nor 4 equals 3, so as long as this activity stays
            // open, a later back press skips the dialog.
            blater.setOnClickListener(view -> {
                rDialog.dismiss();
                Comman_Activity.this.finish();
                rate = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the Play review API in two asynchronous steps: requestReviewFlow gets a ReviewInfo, and
     * launchReviewFlow shows the review card. The launch task can succeed without the user
     * actually submitting a review, so rate1 3 only records that the flow completed. If the first
     * request fails, rate1 becomes 0 in memory only, nothing is saved and the activity stays open
     * with the dialog already dismissed.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Comman_Activity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Comman_Activity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // Saving 3 under "key1" makes later visits, which read it in onCreate, send
                    // the star and "great" controls to the store page instead of the review flow;
                    // 0 keeps the review path.
                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    Comman_Activity.this.finish();
                });
            } else {
                rate1 = 0;
            }
        });
    }

    /**
     * Checks run in a fixed order: rate 3 opens the rating dialog first, even when an ad is due.
     * Otherwise a ShowAdsRemaining of 0 triggers the interstitial, which finishes on its own or at
     * once if none has loaded. Any other case closes the screen directly. super.onBackPressed is
     * never called; each branch leads to finish() itself.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            rateus();
        } else if (MainActivity.ShowAdsRemaining == 0) {
            showInterstitial();
        } else {
            Comman_Activity.this.finish();
        }
    }
}
