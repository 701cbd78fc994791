package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

/**
 * First screen of the app (MAIN/LAUNCHER): the app name and a Start button that opens
 * MainActivity. MainActivity's back key comes back here, and back here leaves the app.
 */
public class Welcome_screen extends Activity {

    Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        start = findViewById(R.id.start);
        start.setOnClickListener(view -> {
            startActivity(new Intent(Welcome_screen.this, MainActivity.class));
            // MainActivity opens a new Welcome_screen on back, so this one is not kept below it.
            finish();
        });
    }

    /** Leaves the app: this screen and every screen of the app below it are closed. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
