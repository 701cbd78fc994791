/*
 * Robolectric tests of the paid paths: removing ads, buying pro, a paid consultation, and a topic
 * reader whose buttons lead on to the next screens. Every test runs with billing flows set to pay.
 * The start and click helpers drain the main looper after acting, so the billing client's posted
 * answers reach the activity before anything is asserted. Results are read from shared
 * preferences, where "stop_add" and "pro" read false once bought and default to true.
 */
package velmebex.onelife2care.com.ibs_desease;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paid paths: each test failed on the first commit's code. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    @Before
    public void reset() {
        // setPaysForTesting also empties the store and restarts order numbering, so each test
        // begins owning nothing.
        BillingClient.setPaysForTesting(true);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including billing answers posted by the
        // client.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Idling after the click delivers the purchase result before the caller asserts on preferences
     * or views.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void j6_stopAdsTurnsAdsOffOnlyAndKeepsIt() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.stopadds);
        // Buying ad removal sets stop_add false, while pro must stay locked.
        assertFalse(prefs("payment").getBoolean("stop_add", true));
        assertTrue(prefs("unlock").getBoolean("pro", true));
        // A second MainActivity reads the saved flag, so the hidden banner row checks that the
        // choice persists across screens.
        main = start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.linearads3).getVisibility());
    }

    @Test
    public void proPurchaseUnlocksButKeepsAds() {
        click(start(MainActivity.class, null), R.id.pro3);
        assertFalse(prefs("unlock").getBoolean("pro", true));
        assertTrue(prefs("payment").getBoolean("stop_add", true));
    }

    @Test
    public void j19_consultationTokenShownAndMailed() {
        // Paying for a consultation must not unlock pro, and it must show the stored dietitian
        // token and info in the order id and info views.
        Consult paid = start(Consult.class, null);
        click(paid, R.id.contact);
        assertTrue(prefs("unlock").getBoolean("pro", true));
        assertEquals(prefs("consultation").getString("dietitian", ""),
                ((TextView) paid.findViewById(R.id.orderid)).getText().toString());
        assertEquals(prefs("consultation").getString("info", ""),
                ((TextView) paid.findViewById(R.id.info)).getText().toString());

        // A fresh Consult restores both texts from the "consultation" preferences without paying
        // again.
        Consult again = start(Consult.class, null);
        TextView orderid = again.findViewById(R.id.orderid), info = again.findViewById(R.id.info);
        assertEquals(View.VISIBLE, orderid.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(info.getText().length() > 0 && orderid.getText().length() > 0);
        click(again, R.id.contact2);
        // The mail is started for a result, so the next started activity is read from the
        // for-result queue.
        Intent mail = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(orderid.getText()));
        // Sending RESULT_OK back for the mail intent must clear the stored dietitian token.
        shadowOf(again).receiveResult(mail, Activity.RESULT_OK, null);
        assertEquals("", prefs("consultation").getString("dietitian", ""));
    }

    @Test
    public void j21_topicReaderNextBackAndPaidConsult() {
        // Topic 2 is named "Causes of IBS"; Next must lead to key 3 and back to key 1, each with
        // its own name.
        Intent intent = new Intent().putExtra("key", 2).putExtra("name", "Causes of IBS");
        Activity1 topic = start(Activity1.class, intent);
        assertEquals("Causes of IBS", ((TextView) topic.findViewById(R.id.appname)).getText().toString());
        click(topic, R.id.Next_Activity);
        assertTopic(shadowOf(topic).getNextStartedActivity(), 3, "Signs and Symptoms");
        click(topic, R.id.back_Activity);
        assertTopic(shadowOf(topic).getNextStartedActivity(), 1, "IBS (Irritable Bowel Syndrome) disease");

        // A fresh activity is used because the first one has already started activities and been
        // navigated.
        topic = start(Activity1.class, intent);
        click(topic, R.id.consult);
        // The consult button finishes the topic and opens MainActivity.
        assertTrue(topic.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertTopic(Intent next, int key, String name) {
        assertEquals(Activity1.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing key fails for every expected key shown here.
        assertEquals(key, next.getIntExtra("key", 0));
        assertEquals(name, next.getStringExtra("name"));
    }
}
