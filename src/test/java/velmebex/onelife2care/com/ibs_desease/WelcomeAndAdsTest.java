/*
 * Robolectric tests of the launch path, back navigation and the banner ad row. The launcher must
 * resolve to the welcome screen, whose start button opens MainActivity. Back on MainActivity
 * returns to the welcome screen, and back on the welcome screen closes it. The banner row on
 * MainActivity is shown with an AdView until the "payment" preference marks ads as stopped.
 */
package velmebex.onelife2care.com.ibs_desease;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndAdsTest {

    @Before
    public void reset() {
        // Refusing payment and emptying the store keeps the default free state, with ads on.
        BillingClient.setPaysForTesting(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j1_launcherStartAndBack() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // The manifest's launcher activity must be the welcome screen.
        assertEquals(Welcome_screen.class.getName(), name);
        Activity welcome = Robolectric.buildActivity(Welcome_screen.class, launcher).setup().get();
        welcome.findViewById(R.id.start).performClick();
        idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Back on MainActivity must start the welcome screen rather than only finishing.
        main.onBackPressed();
        assertEquals(Welcome_screen.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity again = Robolectric.buildActivity(Welcome_screen.class).setup().get();
        again.onBackPressed();
        // Back on the welcome screen finishes it, leaving the app.
        assertTrue(again.isFinishing());
    }

    @Test
    public void j8_consentThenBannerOnlyWhileAdsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With no stored flag, ads are on: the row is visible and holds an AdView as its first
        // child.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearads3).getVisibility());
        ViewGroup holder = main.findViewById(R.id.fl_adplaceholder);
        assertTrue(holder.getChildAt(0) instanceof AdView);

        // stop_add false marks ads as stopped; commit writes it before the next MainActivity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("payment", 0).edit()
                .putBoolean("stop_add", false).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.linearads3).getVisibility());
        // With ads stopped the row is hidden and no ad view is added to the placeholder.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }
}
