package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** The about screen: the app name and a short text about the app. */
public class Aboutus extends Activity {

    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
    }
}
