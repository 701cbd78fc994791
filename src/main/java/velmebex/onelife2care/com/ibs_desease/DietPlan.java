/*
 * Fills one diet-plan or pro-feature page from string resources, choosing which sections to show
 * and which texts to load by the integer "key" in the starting Intent's extras. After the views
 * are looked up, ll3 to ll7 and the breakfast image are hidden, and the switch then re-shows the
 * sections that a given key needs. Keys 10 to 70, in steps of ten, load a six-string day plan; key
 * 1 loads the full eight-string pro plan; keys 3, 4 and 6 to 9 hide ll1 and set only the day-name
 * text. The back and about buttons are wired after the switch.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DietPlan extends Activity {

    /**
     * Each TextView holds one meal slot of the plan; tv is the shared title bar text.
     */
    TextView dayname,earlymorning,breakfast,midmorn,tv,lunch,eveningsnacks,dinner,postdinner;
    ImageView imgback,imgabout,breakfastimg;
    /**
     * Selector read from the Intent extras; it picks both the visible sections and the string
     * resources.
     */
    int key;
    /**
     * Section containers whose visibility each switch case sets; ll1 and ll2 keep their layout
     * visibility unless a case changes them.
     */
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan);

        tv = findViewById(R.id.text_weightmeasure);
        dayname = findViewById(R.id.dayname);
        earlymorning = findViewById(R.id.earlymorning);
        breakfast = findViewById(R.id.breakfast);
        breakfastimg = findViewById(R.id.breakfastimg);
        midmorn = findViewById(R.id.midmorn);
        lunch = findViewById(R.id.lunch);
        eveningsnacks = findViewById(R.id.eveningsnacks);
        dinner = findViewById(R.id.dinner);
        postdinner = findViewById(R.id.postdinner);

        // The title is fixed for every key.
        tv.setText("PRO Features");

        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);
        ll7 = findViewById(R.id.ll7);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);

        // Baseline before the switch: ll3 to ll7 and the breakfast image start hidden, so a key
        // that matches no case shows only ll1, ll2 and the title.
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        ll7.setVisibility(View.GONE);
        breakfastimg.setVisibility(View.GONE);


            // The Intent must carry extras: getExtras() returns null when none were added. getInt
            // returns 0 for a missing key, and 0 matches no case.
            Bundle b = getIntent().getExtras();
            key = b.getInt("key");
            // Cases not listed have no default branch, so the baseline visibility stays in place.
            switch (key) {
                // Day cases hide ll1 and show ll4 to ll7 and the image, leave ll2 as the layout
                // sets it, and keep ll3 hidden. earlymorning and midmorn are not filled.
                case 10:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    // Strings follow the pattern day{key}{0..5}: key 10 loads day10 for the day
                    // name, then day11 to day15 for breakfast, lunch, snacks, dinner and
                    // post-dinner.
                    dayname.setText(getResources().getString(R.string.day10));
                    breakfast.setText(getResources().getString(R.string.day11));
                    lunch.setText(getResources().getString(R.string.day12));
                    eveningsnacks.setText(getResources().getString(R.string.day13));
                    dinner.setText(getResources().getString(R.string.day14));
                    postdinner.setText(getResources().getString(R.string.day15));
                    break;
                // Same sections as key 10; the texts come from day20 to day25.
                case 20:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day20));
                    breakfast.setText(getResources().getString(R.string.day21));
                    lunch.setText(getResources().getString(R.string.day22));
                    eveningsnacks.setText(getResources().getString(R.string.day23));
                    dinner.setText(getResources().getString(R.string.day24));
                    postdinner.setText(getResources().getString(R.string.day25));
                    break;
                // Same sections as key 10; the texts come from day30 to day35.
                case 30:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day30));
                    breakfast.setText(getResources().getString(R.string.day31));
                    lunch.setText(getResources().getString(R.string.day32));
                    eveningsnacks.setText(getResources().getString(R.string.day33));
                    dinner.setText(getResources().getString(R.string.day34));
                    postdinner.setText(getResources().getString(R.string.day35));
                    break;
                // Same sections as key 10; the texts come from day40 to day45.
                case 40:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day40));
                    breakfast.setText(getResources().getString(R.string.day41));
                    lunch.setText(getResources().getString(R.string.day42));
                    eveningsnacks.setText(getResources().getString(R.string.day43));
                    dinner.setText(getResources().getString(R.string.day44));
                    postdinner.setText(getResources().getString(R.string.day45));
                    break;
                // Same sections as key 10; the texts come from day50 to day55.
                case 50:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day50));
                    breakfast.setText(getResources().getString(R.string.day51));
                    lunch.setText(getResources().getString(R.string.day52));
                    eveningsnacks.setText(getResources().getString(R.string.day53));
                    dinner.setText(getResources().getString(R.string.day54));
                    postdinner.setText(getResources().getString(R.string.day55));
                    break;
                // Same sections as key 10; the texts come from day60 to day65.
                case 60:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day60));
                    breakfast.setText(getResources().getString(R.string.day61));
                    lunch.setText(getResources().getString(R.string.day62));
                    eveningsnacks.setText(getResources().getString(R.string.day63));
                    dinner.setText(getResources().getString(R.string.day64));
                    postdinner.setText(getResources().getString(R.string.day65));
                    break;
                // Same sections as key 10; the texts come from day70 to day75.
                case 70:
                    ll1.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.day70));
                    breakfast.setText(getResources().getString(R.string.day71));
                    lunch.setText(getResources().getString(R.string.day72));
                    eveningsnacks.setText(getResources().getString(R.string.day73));
                    dinner.setText(getResources().getString(R.string.day74));
                    postdinner.setText(getResources().getString(R.string.day75));
                    break;
                // The only case that shows all seven sections and fills all eight meal views,
                // including earlymorning and midmorn, using pro10 to pro17.
                case 1:
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.VISIBLE);
                    ll4.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.VISIBLE);
                    ll6.setVisibility(View.VISIBLE);
                    ll7.setVisibility(View.VISIBLE);
                    breakfastimg.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.pro10));
                    earlymorning.setText(getResources().getString(R.string.pro11));
                    breakfast.setText(getResources().getString(R.string.pro12));
                    midmorn.setText(getResources().getString(R.string.pro13));
                    lunch.setText(getResources().getString(R.string.pro14));
                    eveningsnacks.setText(getResources().getString(R.string.pro15));
                    dinner.setText(getResources().getString(R.string.pro16));
                    postdinner.setText(getResources().getString(R.string.pro17));
                    break;
                // Sets only the day name; ll4 to ll7 and the image stay hidden from the baseline,
                // so little more than the heading shows.
                case 3:
                    ll1.setVisibility(View.GONE);
                    dayname.setText(getResources().getString(R.string.pro30));
                    break;
                // Like key 3, but also sets ll2 visible explicitly, with the heading from pro50.
                case 4:
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    dayname.setText(getResources().getString(R.string.pro50));
                    break;
                // Keys 6 to 9 differ only in the heading string: pro60, pro62, pro64 and pro66 in
                // turn.
                case 6:
                    ll1.setVisibility(View.GONE);
                    dayname.setText(getResources().getString(R.string.pro60));
                    break;
                case 7:
                    ll1.setVisibility(View.GONE);
                    dayname.setText(getResources().getString(R.string.pro62));
                    break;
                case 8:
                    ll1.setVisibility(View.GONE);
                    dayname.setText(getResources().getString(R.string.pro64));
                    break;
                case 9:
                    ll1.setVisibility(View.GONE);
                    dayname.setText(getResources().getString(R.string.pro66));
                    break;

            }
        // Wired after the switch, so these buttons work whichever key was passed.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the about screen with the application context; this screen stays on the
                // back stack beneath it.
                startActivity(new Intent(getApplicationContext(), Aboutus.class));
            }
        });
        }

    }
