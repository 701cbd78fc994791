/*
 * Shows one of several fixed information pages, chosen by the integer extra "key" on the launching
 * Intent. onCreate inflates a single layout made of numbered rows, binds every row container,
 * image, heading and content view, and wires the back and about buttons. It then runs a switch on
 * the key that fills titles, texts and pictures from resources and hides rows or parts of rows the
 * chosen page does not use. The layout must be inflated and all views bound before the switch,
 * because every branch writes straight to those fields. Keys 3, 4, 6, 7, 8 and 9 have branches;
 * any other value leaves the layout exactly as inflated.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One Activity class serves every page; which page appears is decided once, in onCreate, and
 * nothing afterwards changes the content.
 */
public class Comman_pro extends Activity {

    /**
     * Views pair up by number: textN is the heading of row N and textCN is that row's body text.
     * headingText is the page title, and textC is a separate intro paragraph that only case 8
     * makes visible and fills.
     */
    TextView headingText,text1,text2,text3,text4,text5,text6,text7,text8,text9,text10,text11,text12,text13,text14,text15,text16,text17,textC,textC1,textC2,
            textC3,textC4,textC5,textC6,textC7,textC8,textC9,textC10,textC11,textC12,textC13,textC14,textC15,textC16,textC17;
    /**
     * Copied from the Intent extras in onCreate and used only to pick the switch branch; the shown
     * code never reads it again.
     */
    int key;
    /**
     * imgN is the picture in row N. Each branch either hides it or gives it a drawable, and images
     * a branch leaves alone keep whatever the layout defines.
     */
    ImageView img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,img15,img16,img17;
    /**
     * linearN wraps all of row N. Hiding it removes that row's heading, image and content
     * together, while hiding textN or imgN alone keeps the rest of the row. Only cases 7 and 8
     * touch linear13 to linear17, by setting them VISIBLE; other branches leave those rows as the
     * layout gives them.
     */
    LinearLayout linear1,linear2,linear3,linear4,linear5,linear6,linear7,linear8,linear9,linear10,linear11,linear12,
            linear13,linear14,linear15,linear16,linear17;


    /**
     * Builds the page in three steps: bind views, attach click listeners, then apply the key's
     * branch. The branch relies on the fields assigned here, so binding has to stay ahead of the
     * switch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, since lookups before a content view is set return
        // null and the later setVisibility and setText calls would then fail.
        setContentView(R.layout.activity_comman_pro);

        // Binds the seventeen row containers in number order, matching the index convention the
        // switch uses, such as linear12 for row 12.
        linear1=findViewById(R.id.Linear1);
        linear2=findViewById(R.id.Linear2);
        linear3=findViewById(R.id.Linear3);
        linear4=findViewById(R.id.Linear4);
        linear5=findViewById(R.id.Linear5);
        linear6=findViewById(R.id.Linear6);
        linear7=findViewById(R.id.Linear7);
        linear8=findViewById(R.id.Linear8);
        linear9=findViewById(R.id.Linear9);
        linear10=findViewById(R.id.Linear10);
        linear11=findViewById(R.id.Linear11);
        linear12=findViewById(R.id.Linear12);
        linear13=findViewById(R.id.Linear13);
        linear14=findViewById(R.id.Linear14);
        linear15=findViewById(R.id.Linear15);
        linear16=findViewById(R.id.Linear16);
        linear17=findViewById(R.id.Linear17);

        // Binds the picture of each row; the number in the id matches the row number.
        img1=findViewById(R.id.image1);
        img2=findViewById(R.id.image2);
        img3=findViewById(R.id.image3);
        img4=findViewById(R.id.image4);
        img5=findViewById(R.id.image5);
        img6=findViewById(R.id.image6);
        img7=findViewById(R.id.image7);
        img8=findViewById(R.id.image8);
        img9=findViewById(R.id.image9);
        img10=findViewById(R.id.image10);
        img11=findViewById(R.id.image11);
        img12=findViewById(R.id.image12);
        img13=findViewById(R.id.image13);
        img14=findViewById(R.id.image14);
        img15=findViewById(R.id.image15);
        img16=findViewById(R.id.image16);
        img17=findViewById(R.id.image17);

        // Binds the page title and the seventeen row headings.
        headingText=findViewById(R.id.HeadingText);
        text1=findViewById(R.id.Text1);
        text2=findViewById(R.id.Text2);
        text3=findViewById(R.id.Text3);
        text4=findViewById(R.id.Text4);
        text5=findViewById(R.id.Text5);
        text6=findViewById(R.id.Text6);
        text7=findViewById(R.id.Text7);
        text8=findViewById(R.id.Text8);
        text9=findViewById(R.id.Text9);
        text10=findViewById(R.id.Text10);
        text11=findViewById(R.id.Text11);
        text12=findViewById(R.id.Text12);
        text13=findViewById(R.id.Text13);
        text14=findViewById(R.id.Text14);
        text15=findViewById(R.id.Text15);
        text16=findViewById(R.id.Text16);
        text17=findViewById(R.id.Text17);

        // Binds the standalone intro view textC, then the seventeen row bodies.
        textC=findViewById(R.id.TextContent);
        textC1=findViewById(R.id.TextContent1);
        textC2=findViewById(R.id.TextContent2);
        textC3=findViewById(R.id.TextContent3);
        textC4=findViewById(R.id.TextContent4);
        textC5=findViewById(R.id.TextContent5);
        textC6=findViewById(R.id.TextContent6);
        textC7=findViewById(R.id.TextContent7);
        textC8=findViewById(R.id.TextContent8);
        textC9=findViewById(R.id.TextContent9);
        textC10=findViewById(R.id.TextContent10);
        textC11=findViewById(R.id.TextContent11);
        textC12=findViewById(R.id.TextContent12);
        textC13=findViewById(R.id.TextContent13);
        textC14=findViewById(R.id.TextContent14);
        textC15=findViewById(R.id.TextContent15);
        textC16=findViewById(R.id.TextContent16);
        textC17=findViewById(R.id.TextContent17);

        // Tapping back behaves like the system back button, so this activity finishes and the
        // previous screen returns.
        final View back=findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());

        // Opens Aboutus on top of this activity, which stays in the back stack, so going back from
        // Aboutus lands on the same page.
        View imgAbout = findViewById(R.id.imgabout);
        imgAbout.setOnClickListener(v -> startActivity(new Intent(Comman_pro.this,Aboutus.class)));


        // If the extras hold no "key" entry, getInt yields 0, which matches no case, so the layout
        // shows unchanged.
        key=getIntent().getExtras().getInt("key");
        // Each branch sets the title, fills only the rows it needs, and hides unused headings,
        // images and whole rows. There is no default branch.
        switch (key){
            // Page with three rows that have body text only. Row headings 1 to 3 are hidden, row 1
            // has no picture, rows 2 and 3 get pictures, and rows 4 to 12 are removed.
            case 3:
                headingText.setText((getResources().getString
                        (R.string.pro30)));

                textC1.setText(getString
                        (R.string.pro31_C1));
                textC2.setText(getString
                        (R.string.pro31_C2));
                textC3.setText(getString
                        (R.string.pro31_C3));

                // The headings are hidden rather than emptied, so they take no space and the body
                // text sits directly under each picture.
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);

                /*image*/
                img1.setVisibility(View.GONE);
                // img1 is hidden on the line above, so only rows 2 and 3 show a picture.
                img2.setImageResource(R.drawable.banana_blueberry);
                img3.setImageResource(R.drawable.olive_oil);

                // Removing rows 4 to 12 leaves rows 1 to 3, the only ones filled above.
                linear4.setVisibility(View.GONE);
                linear5.setVisibility(View.GONE);
                linear6.setVisibility(View.GONE);
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);

                break;

            // Page with eleven rows. Headings appear only on rows 2, 4, 6 and 8, pictures only on
            // rows 3, 5, 7, 9 and 11, and every row from 1 to 11 has body text.
            case 4:
                headingText.setText((getResources().getString
                        (R.string.pro50)));

                // Rows 1, 3, 5, 7, 9, 10 and 11 lose their headings; the even rows up to 8 keep
                // theirs and get text below.
                text1.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                text5.setVisibility(View.GONE);
                text7.setVisibility(View.GONE);
                text9.setVisibility(View.GONE);
                text10.setVisibility(View.GONE);
                text11.setVisibility(View.GONE);

                text2.setText((getString
                        (R.string.pro51_h2)));
                text4.setText((getString
                        (R.string.pro51_h4)));
                text6.setText((getString
                        (R.string.pro51_h6)));
                text8.setText((getString
                        (R.string.pro51_h8)));

                textC1.setText(getString
                        (R.string.pro51_C1));
                textC2.setText(getString
                        (R.string.pro51_C2));
                textC3.setText(getString
                        (R.string.pro51_C3));
                textC4.setText(getString
                        (R.string.pro51_C4));
                textC5.setText(getString
                        (R.string.pro51_C5));
                textC6.setText(getString
                        (R.string.pro51_C6));
                textC7.setText(getString
                        (R.string.pro51_C7));
                textC8.setText(getString
                        (R.string.pro51_C8));
                textC9.setText(getString
                        (R.string.pro51_C9));
                textC10.setText(getString
                        (R.string.pro51_C10));
                textC11.setText(getString
                        (R.string.pro51_C11));

                // Hides the pictures of rows 1, 2, 4, 6, 8 and 10, which leaves the odd rows from
                // 3 to 11 to receive drawables next.
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img10.setVisibility(View.GONE);

                img3.setImageResource(R.drawable.white_rice1);
                img5.setImageResource(R.drawable.nuts_seeds1);
                img7.setImageResource(R.drawable.dairy_food);
                img9.setImageResource(R.drawable.yogurt_butter_milk);
                img11.setImageResource(R.drawable.arugula);

                // Only row 12 is removed here, since rows 1 to 11 all carry content on this page.
                linear12.setVisibility(View.GONE);

                break;



            // Page with four rows of body text and no row headings, following the same pattern as
            // case 3. Row 1 has no picture, rows 2 to 4 get pictures, and rows 5 to 12 are
            // removed.
            case 6:
                headingText.setText((getResources().getString
                        (R.string.pro60)));
                textC1.setText(getString
                        (R.string.pro61_C1));
                textC2.setText(getString
                        (R.string.pro61_C2));
                textC3.setText(getString
                        (R.string.pro61_C3));
                textC4.setText(getString
                        (R.string.pro61_C4));

                // Hides headings 1 to 4, matching the four rows filled above.
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                text4.setVisibility(View.GONE);

                img1.setVisibility(View.GONE);
                img2.setImageResource(R.drawable.avoid_fizzy_drinks_soda);
                img3.setImageResource(R.drawable.creamy_salad);
                img4.setImageResource(R.drawable.spicy_food);

                // Removes rows 5 to 12, leaving the four filled rows.
                linear5.setVisibility(View.GONE);
                linear6.setVisibility(View.GONE);
                linear7.setVisibility(View.GONE);
                linear8.setVisibility(View.GONE);
                linear9.setVisibility(View.GONE);
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);

                break;
            // Page with fourteen rows, each with a heading and body text. Pictures appear only on
            // rows 3, 5, 8, 10, 12 and 14.
            case 7:
                headingText.setText((getResources().getString
                        (R.string.pro62)));
                // Rows 13 and 14 are made visible so their headings and bodies can show. Rows 15
                // to 17 are not touched here.
                linear13.setVisibility(View.VISIBLE);
                linear14.setVisibility(View.VISIBLE);

                // Every heading from 1 to 14 gets text, so no heading is hidden on this page.
                text1.setText(getString
                        (R.string.pro63_h1));
                text2.setText(getString
                        (R.string.pro63_h2));
                text3.setText(getString
                        (R.string.pro63_h3));
                text4.setText(getString
                        (R.string.pro63_h4));
                text5.setText(getString
                        (R.string.pro63_h5));
                text6.setText(getString
                        (R.string.pro63_h6));
                text7.setText(getString
                        (R.string.pro63_h7));
                text8.setText(getString
                        (R.string.pro63_h8));
                text9.setText(getString
                        (R.string.pro63_h9));
                text10.setText(getString
                        (R.string.pro63_h10));
                text11.setText(getString
                        (R.string.pro63_h11));
                text12.setText(getString
                        (R.string.pro63_h12));
                text13.setText(getString
                        (R.string.pro63_h13));
                text14.setText(getString
                        (R.string.pro63_h14));

                textC1.setText(getString
                        (R.string.pro63_C1));
                textC2.setText(getString
                        (R.string.pro63_C2));
                textC3.setText(getString
                        (R.string.pro63_C3));
                textC4.setText(getString
                        (R.string.pro63_C4));
                textC5.setText(getString
                        (R.string.pro63_C5));
                textC6.setText(getString
                        (R.string.pro63_C6));
                textC7.setText(getString
                        (R.string.pro63_C7));
                textC8.setText(getString
                        (R.string.pro63_C8));
                textC9.setText(getString
                        (R.string.pro63_C9));
                textC10.setText(getString
                        (R.string.pro63_C10));
                textC11.setText(getString
                        (R.string.pro63_C11));
                textC12.setText(getString
                        (R.string.pro63_C12));
                textC13.setText(getString
                        (R.string.pro63_C13));
                textC14.setText(getString
                        (R.string.pro63_C14));

                /*image*/
                img1.setVisibility(View.GONE);
                // Together with img1 just above, this hides the pictures of rows 1, 2, 4, 6, 7, 9,
                // 11 and 13, which leaves the six rows listed for this page to receive drawables
                // below.
                img2.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img11.setVisibility(View.GONE);
                img13.setVisibility(View.GONE);

                /*image*/
                img3.setImageResource(R.drawable.indian_gooseberry);
                img5.setImageResource(R.drawable.lemon_juice);
                img8.setImageResource(R.drawable.raisins);
                img10.setImageResource(R.drawable.castor_oil);
                img12.setImageResource(R.drawable.aloevera);
                img14.setImageResource(R.drawable.flax_seeds);
                break;
            // The largest page: an intro paragraph plus seventeen rows, each with a heading and
            // body text. Pictures appear only on rows 2, 3, 5, 10 and 14.
            case 8:
                headingText.setText((getResources().getString
                        (R.string.pro64)));
                // All five extra rows, 13 to 17, are made visible because this branch fills every
                // row up to 17.
                linear13.setVisibility(View.VISIBLE);
                linear14.setVisibility(View.VISIBLE);
                linear15.setVisibility(View.VISIBLE);
                linear16.setVisibility(View.VISIBLE);
                linear17.setVisibility(View.VISIBLE);
                // textC is shown before it is filled, and only on this page; the other branches
                // never touch it.
                textC.setVisibility(View.VISIBLE);
                textC.setText(getString
                        (R.string.pro65_C));

                text1.setText(getString
                        (R.string.pro65_h1));
                text2.setText(getString
                        (R.string.pro65_h2));
                text3.setText(getString
                        (R.string.pro65_h3));
                text4.setText(getString
                        (R.string.pro65_h4));
                text5.setText(getString
                        (R.string.pro65_h5));
                text6.setText(getString
                        (R.string.pro65_h6));
                text7.setText(getString
                        (R.string.pro65_h7));
                text8.setText(getString
                        (R.string.pro65_h8));
                text9.setText(getString
                        (R.string.pro65_h9));
                text10.setText(getString
                        (R.string.pro65_h10));
                text11.setText(getString
                        (R.string.pro65_h11));
                text12.setText(getString
                        (R.string.pro65_h12));
                text13.setText(getString
                        (R.string.pro65_h13));
                text14.setText(getString
                        (R.string.pro65_h14));
                text15.setText(getString
                        (R.string.pro65_h15));
                text16.setText(getString
                        (R.string.pro65_h16));
                text17.setText(getString
                        (R.string.pro65_h17));

                textC1.setText(getString
                        (R.string.pro65_C1));
                textC2.setText(getString
                        (R.string.pro65_C2));
                textC3.setText(getString
                        (R.string.pro65_C3));
                textC4.setText(getString
                        (R.string.pro65_C4));
                textC5.setText(getString
                        (R.string.pro65_C5));
                textC6.setText(getString
                        (R.string.pro65_C6));
                textC7.setText(getString
                        (R.string.pro65_C7));
                textC8.setText(getString
                        (R.string.pro65_C8));
                textC9.setText(getString
                        (R.string.pro65_C9));
                textC10.setText(getString
                        (R.string.pro65_C10));
                textC11.setText(getString
                        (R.string.pro65_C11));
                textC12.setText(getString
                        (R.string.pro65_C12));
                textC13.setText(getString
                        (R.string.pro65_C13));
                textC14.setText(getString
                        (R.string.pro65_C14));
                textC15.setText(getString
                        (R.string.pro65_C15));
                textC16.setText(getString
                        (R.string.pro65_C16));
                textC17.setText(getString
                        (R.string.pro65_C17));

                // Hides twelve of the seventeen pictures, which leaves rows 2, 3, 5, 10 and 14 to
                // receive the drawables set next.
                img1.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img11.setVisibility(View.GONE);
                img12.setVisibility(View.GONE);
                img13.setVisibility(View.GONE);
                img15.setVisibility(View.GONE);
                img16.setVisibility(View.GONE);
                img17.setVisibility(View.GONE);

                img2.setImageResource(R.drawable.fennel_seeds);
                img3.setImageResource(R.drawable.peppermint);
                img5.setImageResource(R.drawable.caraway_tea);
                img10.setImageResource(R.drawable.psyllium_husk1);
                img14.setImageResource(R.drawable.cumin_seed);
                break;

            // Page with nine rows of body text. Headings appear only on rows 3, 4 and 7, pictures
            // on rows 2 to 6, 8 and 9, and rows 10 to 12 are removed.
            case 9:
                headingText.setText((getResources().getString
                        (R.string.pro66)));

                // Hides headings 1, 2, 5, 6, 8 and 9, so only headings 3, 4 and 7 are shown and
                // filled.
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text5.setVisibility(View.GONE);
                text6.setVisibility(View.GONE);
                text8.setVisibility(View.GONE);
                text9.setVisibility(View.GONE);

                text3.setText((getString
                        (R.string.pro67_h3)));
                text4.setText((getString
                        (R.string.pro67_h4)));
                text7.setText((getString
                        (R.string.pro67_h7)));

                textC1.setText(getString
                        (R.string.pro67_C1));
                textC2.setText(getString
                        (R.string.pro67_C2));
                textC3.setText(getString
                        (R.string.pro67_C3));
                textC4.setText(getString
                        (R.string.pro67_C4));
                textC5.setText(getString
                        (R.string.pro67_C5));
                textC6.setText(getString
                        (R.string.pro67_C6));
                textC7.setText(getString
                        (R.string.pro67_C7));
                textC8.setText(getString
                        (R.string.pro67_C8));
                textC9.setText(getString
                        (R.string.pro67_C9));

                // Removes rows 10 to 12 because body text is filled only up to row 9.
                linear10.setVisibility(View.GONE);
                linear11.setVisibility(View.GONE);
                linear12.setVisibility(View.GONE);

                // Rows 1 and 7 show no picture; the other rows from 2 to 9 get a drawable below.
                img1.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);

                img2.setImageResource(R.drawable.bloating);
                img3.setImageResource(R.drawable.lactose_food);
                img4.setImageResource(R.drawable.banana_apple_pears);
                img5.setImageResource(R.drawable.milk_products);
                img6.setImageResource(R.drawable.wheat_bread);
                img8.setImageResource(R.drawable.grapefruites);
                img9.setImageResource(R.drawable.whole_grains);
                // Last branch; any key without a branch, including 0, 1, 2 and 5, falls through
                // and leaves the layout as inflated.
                break;
        }

    }
}
