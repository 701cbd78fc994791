/*
 * Robolectric tests of the home screen, the PRO list and the contact hub, checking which screen
 * each click opens and how buying changes the "unlock" preferences. Before each test the
 * BillingClient switch setPaysForTesting is turned off, the preferences are cleared, and static
 * fields of MainActivity and ProFeatures are set back to null, so no test depends on what an
 * earlier one left. A test turns payment on only where a click should complete a purchase.
 */
package velmebex.onelife2care.com.ibs_desease;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reset() {
        BillingClient.setPaysForTesting(false);
        // commit() rather than apply(), so the clear has finished before the activity under test
        // reads the flag.
        unlock().edit().clear().commit();
        MainActivity.check = null;
        MainActivity.check1 = null;
        ProFeatures.check1 = null;
    }

    private static SharedPreferences unlock() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("unlock", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /**
     * Returns the next intent the activity started after the click, or null if it started none;
     * reading it also removes it from Robolectric's queue.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void opens(Intent i, Class<?> c, int key) {
        assertNotNull(c.getSimpleName() + " not opened", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Key 0 skips the extra check; otherwise a missing extra reads as -1 and fails.
        if (key > 0) assertEquals(key, i.getIntExtra("key", -1));
    }

    @Test
    public void homeProTopics() {
        MainActivity m = start(MainActivity.class, null);
        // While locked and not paying, the PRO topic opens nothing and the flag stays true
        // (locked); once paying, the same click stores false.
        assertNull(click(m, R.id.pro3));
        assertTrue(unlock().getBoolean("pro", true));
        BillingClient.setPaysForTesting(true);
        click(m, R.id.pro3);
        assertFalse(unlock().getBoolean("pro", true));

        // With the flag already false, a fresh MainActivity opens each topic directly with its
        // topic number as key.
        unlock().edit().putBoolean("pro", false).commit();
        m = start(MainActivity.class, null);
        opens(click(m, R.id.pro1), DietPlan.class, 1);
        opens(click(m, R.id.pro2), SevenDays.class, 2);
        opens(click(m, R.id.pro5), Yoga.class, 5);
        opens(click(m, R.id.pro9), Comman_pro.class, 9);
    }

    @Test
    public void homeLinks() {
        MainActivity m = start(MainActivity.class, null);
        opens(click(m, R.id.contact), ProFeatures.class, 0);
        opens(click(m, R.id.linearpro), Unlock_pro_features.class, 0);
        opens(click(m, R.id.line0), BMI.class, 0);
        opens(click(m, R.id.line10), Aboutus.class, 0);
        opens(click(m, R.id.line11), Choose_Bussiness_support.class, 0);
        opens(click(m, R.id.imgabout), Aboutus.class, 0);
        Intent share = click(m, R.id.line12);
        // Share goes through a chooser, and the wrapped intent's text must mention IBS.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).contains("IBS"));
    }

    @Test
    public void proListBuyThenOpen() {
        ProFeatures p = start(ProFeatures.class, null);
        ListView list = p.findViewById(R.id.listview);
        ListAdapter ad = list.getAdapter();
        String[] names = p.getResources().getStringArray(R.array.categorypro);
        assertEquals(9, ad.getCount());
        for (int i = 0; i < 9; i++) {
            View row = ad.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.vitaminname)).getText().toString());
        }
        assertEquals(View.VISIBLE, p.findViewById(R.id.FrameLayout).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.View).getVisibility());

        BillingClient.setPaysForTesting(true);
        list.performItemClick(null, 0, 0);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("success dialog", d != null && d.isShowing());
        d.findViewById(R.id.ContinueButton).performClick();
        idle();
        assertFalse(unlock().getBoolean("pro", true));
        Intent again = null;
        // Drains every intent started so far and keeps the last, which must be the reopened
        // ProFeatures.
        for (Intent i; (i = shadowOf(p).getNextStartedActivity()) != null; ) again = i;
        opens(again, ProFeatures.class, 0);

        ProFeatures q = start(ProFeatures.class, again);
        // Once unlocked, the reopened list hides the FrameLayout and View that were visible while
        // locked, and row 0 opens DietPlan with key 1.
        assertEquals(View.GONE, q.findViewById(R.id.FrameLayout).getVisibility());
        assertEquals(View.GONE, q.findViewById(R.id.View).getVisibility());
        ((ListView) q.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        idle();
        opens(shadowOf(q).getNextStartedActivity(), DietPlan.class, 1);
    }

    @Test
    public void contactHub() {
        Contact c = start(Contact.class, null);
        opens(click(c, R.id.dietician), Consult.class, 0);
        opens(click(c, R.id.dietchart), Order.class, 0);
        opens(click(c, R.id.sendmail), Choose_Bussiness_support.class, 0);
        opens(click(c, R.id.linearpro), Unlock_pro_features.class, 0);
        // Unlock on the contact hub behaves like the PRO topic: nothing without payment, and
        // ProFeatures plus a stored unlock with it.
        assertNull(click(c, R.id.unlock));
        assertTrue(unlock().getBoolean("pro", true));
        BillingClient.setPaysForTesting(true);
        opens(click(c, R.id.unlock), ProFeatures.class, 0);
        assertFalse(unlock().getBoolean("pro", true));
    }
}
