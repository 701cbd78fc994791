package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * "Exercises for IBS" (PRO item 5): four exercises, each a name, a picture and a one-sentence
 * description, all taken from the layout's string and drawable resources.
 */
public class Yoga extends Activity {

    ImageView imgback, imgabout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);

        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> startActivity(new Intent(Yoga.this, Aboutus.class)));
    }
}
