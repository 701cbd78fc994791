/*
 * Robolectric tests of the topic screens: opening a topic from the main list, the rating dialog
 * and the interstitial shown on back, the consult and order buttons, and a pro topic. Billing
 * flows refuse payment in every test. MainActivity's ad-timer fields are static and outlive a
 * single test, so reset zeroes them first. Most tests open topic 2 through the topic helper and
 * drive buttons or dialog rows through click.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velmebex.onelife2care.com.ibs_desease.consult_form_payment.Contact_Dietician_page;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Before
    public void reset() {
        BillingClient.setPaysForTesting(false);
        // Static fields persist between tests in one run, so a timer or count left by one test
        // would change whether the next shows an ad.
        MainActivity.ShowAdsRemaining = 0;
        MainActivity.countDownTimer = null;
    }

    private static SharedPreferences pref(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    /**
     * The name extra is "x" because these tests do not check the topic heading.
     */
    private static Comman_Activity topic(int key) {
        return start(Comman_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Comman_Activity.class).putExtra("key", key).putExtra("name", "x"));
    }

    private static void click(Object host, int id) {
        // Only an Activity or a Dialog works here; any other host throws ClassCastException.
        View v = host instanceof Activity ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
        v.performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void line2OpensCausesTopicAndCountsTheOpen() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.line2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Comman_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("key", 0));
        assertEquals("Causes of IBS", next.getStringExtra("name"));
        // Opening a topic raises the "My Pref" open counter from 0 to 1.
        assertEquals(1, pref("My Pref").getInt("key", 0));

        Comman_Activity a = start(Comman_Activity.class, next);
        assertEquals("Causes of IBS", text(a, R.id.appname));
        assertEquals(a.getString(R.string.content2_h2), text(a, R.id.Text2));
        assertEquals(a.getString(R.string.content2_C2), text(a, R.id.TextContent2));
        ImageView img4 = a.findViewById(R.id.image4);
        assertTrue(img4.isShown());
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.food_sensitivity, shadowOf(img4.getDrawable()).getCreatedFromResId());
        // Topic 2 hides the first heading and rows 14 to 18.
        assertEquals(View.GONE, a.findViewById(R.id.Text1).getVisibility());
        for (int id : new int[]{R.id.Linear14, R.id.Linear15, R.id.Linear16, R.id.Linear17, R.id.Linear18})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    @Test
    public void backWithRateKey3ShowsRateDialog() {
        // Each case is the dialog button and the counter value it must leave: later resets it to
        // 0, the other row sets 4.
        int[][] cases = {{R.id.breason, 4}, {R.id.blater, 0}};
        for (int[] c : cases) {
            // A counter of 3 is what makes back show the rating dialog.
            pref("My Pref").edit().putInt("key", 3).commit();
            Comman_Activity a = topic(2);
            click(a, R.id.imgback);
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull(d);
            assertTrue(d.isShowing());
            assertNotNull(d.findViewById(R.id.StarLinear));
            click(d, c[0]);
            assertFalse(d.isShowing());
            // A default of -1 makes a missing key fail rather than pass as 0.
            assertEquals(c[1], pref("My Pref").getInt("key", -1));
            assertTrue(a.isFinishing());
        }
        // Star row: in-app review, which fails without a Play Store.
        pref("My Pref").edit().putInt("key", 3).commit();
        Comman_Activity a = topic(2);
        click(a, R.id.imgback);
        Dialog d = ShadowDialog.getLatestDialog();
        // The star row must close the dialog without writing "key1", changing the counter or
        // finishing the screen.
        click(d, R.id.StarLinear);
        assertFalse(d.isShowing());
        assertFalse(pref("My Pref").contains("key1"));
        assertEquals(3, pref("My Pref").getInt("key", -1));
        assertFalse(a.isFinishing());
    }

    @Test
    public void backShowsInterstitialThenFinishes() {
        // With no ads remaining and no timer, back must wait for the interstitial before closing.
        Comman_Activity a = topic(2);
        a.findViewById(R.id.imgback).performClick();
        assertFalse(a.isFinishing()); // waits for the ad
        idle();
        assertTrue(a.isFinishing());
        assertNotNull(MainActivity.countDownTimer); // ad dismissed -> ad timer started

        // Timer still running: no ad, closes at once.
        MainActivity.ShowAdsRemaining = 30;
        MainActivity.countDownTimer = null;
        Comman_Activity b = topic(2);
        b.findViewById(R.id.imgback).performClick();
        assertTrue(b.isFinishing());
        idle();
        // No ad is shown here, so even after idling no new timer is created.
        assertNull(MainActivity.countDownTimer);
    }

    @Test
    public void consultAndOrderButtonsOpenDieticianForm() {
        // Each case is the button and the orderConsultNo it must store: consult 1, order 2.
        int[][] cases = {{R.id.Consult_Button, 1}, {R.id.Order_Button, 2}};
        for (int[] c : cases) {
            Comman_Activity a = topic(2);
            click(a, c[0]);
            assertEquals(c[1], pref("orderConsultPref").getInt("orderConsultNo", 0));
            assertEquals(Contact_Dietician_page.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void proTopic8ShowsIntroAndRows13To17() {
        // Key 8 selects a pro topic that shows an intro text and rows 13 to 17.
        Comman_pro a = start(Comman_pro.class, new Intent(RuntimeEnvironment.getApplication(),
                Comman_pro.class).putExtra("key", 8));
        assertEquals(a.getString(R.string.pro64), text(a, R.id.HeadingText));
        assertTrue(a.findViewById(R.id.TextContent).isShown());
        assertEquals(a.getString(R.string.pro65_C), text(a, R.id.TextContent));
        for (int id : new int[]{R.id.Linear13, R.id.Linear14, R.id.Linear15, R.id.Linear16, R.id.Linear17})
            assertTrue(a.findViewById(id).isShown());
    }
}
