/*
 * Shows the seven-day IBS diet plan screen: a title set in code, back and about buttons, and seven
 * day rows, each opening DietPlan with its own key.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SevenDays extends Activity {
    ImageView imgback, imgabout;
    /**
     * Day rows in order; row n sends key n*10 to DietPlan, so ll3 sends 30 and ll7 sends 70.
     */
    LinearLayout ll1, ll2, ll3,ll4,ll5,ll6,ll7;
    TextView text_weightmeasure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_days);

        ll1= findViewById(R.id.ll1);
        ll2= findViewById(R.id.ll2);
        ll3= findViewById(R.id.ll3);
        ll4= findViewById(R.id.ll4);
        ll5= findViewById(R.id.ll5);
        ll6= findViewById(R.id.ll6);
        ll7= findViewById(R.id.ll7);

        text_weightmeasure= findViewById(R.id.text_weightmeasure);
        // Sets the header text in code, replacing any text the layout gives it.
        text_weightmeasure.setText("7 Days diet plan for IBS disease ");

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        // Back returns to the previous screen; about opens the Aboutus screen.
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        // The keys 10 to 70 do not overlap with key 1, which ProFeatures sends to DietPlan for its
        // first list item.
        ll1.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 10);
            startActivity(intent);
        });
        ll2.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 20);
            startActivity(intent);
        });
        ll3.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 30);
            startActivity(intent);
        });
        ll4.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 40);
            startActivity(intent);
        });
        ll5.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 50);
            startActivity(intent);
        });
        ll6.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 60);
            startActivity(intent);
        });
        ll7.setOnClickListener(view -> {
            Intent intent= new Intent(getApplicationContext(),DietPlan.class);
            intent.putExtra("key", 70);
            startActivity(intent);
        });
    }

}
