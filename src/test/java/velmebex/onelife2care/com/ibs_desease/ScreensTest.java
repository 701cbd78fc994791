/*
 * Robolectric tests of single screens: yoga exercises, BMI, about, pro unlock, the paid diet-chart
 * form, the contact choice and the order screen. Each test starts with billing flows refusing
 * payment and with the "unlock" and "orderConsultPref" preferences cleared. Tests that need
 * payment switch it on themselves, which also empties the billing store. The owned helper reads
 * back what the store holds, so a test can check whether a form really started a purchase.
 */
package velmebex.onelife2care.com.ibs_desease;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velmebex.onelife2care.com.ibs_desease.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.ibs_desease.contactus.Choose_Bussiness_support;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * FORM and VALUES run in parallel: VALUES[i] is typed into the field FORM[i].
     */
    private static final int[] FORM = {R.id.form_age, R.id.form_height, R.id.form_weight, R.id.form_gender, R.id.form_query};
    private static final String[] VALUES = {"34", "172", "68", "female", "bloating after meals"};

    @Before
    public void reset() {
        BillingClient.setPaysForTesting(false);
        // commit writes synchronously, so the cleared values are in place before any activity
        // reads them.
        prefs("unlock").edit().clear().commit();
        prefs("orderConsultPref").edit().clear().commit();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    private static <T extends Activity> T start(Class<T> c) {
        // Builds an explicit intent naming the activity under test.
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Products the billing store owns now (snapshot taken at the call, delivered on idle). */
    private static List<String> owned() {
        // The list is filled only when the main looper idles, so a caller must idle before reading
        // it.
        List<String> out = new ArrayList<>();
        // build requires a listener, hence the empty one; only the query answer matters here.
        BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((r, p) -> { }).build()
                .queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                        (r, ps) -> { for (Purchase p : ps) out.addAll(p.getProducts()); });
        return out;
    }

    @Test
    public void yogaShowsExercises() {
        // Key 5 selects the exercises topic.
        Yoga a = start(Yoga.class, new Intent(RuntimeEnvironment.getApplication(), Yoga.class).putExtra("key", 5));
        assertEquals("Exercises for IBS", text(a, R.id.HeadingText));
        // Each row holds a name view id, its expected string, a description view id and its
        // expected string.
        int[][] rows = {{R.id.yoga_name1, R.string.yoga_ex1_name, R.id.yoga_desc1, R.string.yoga_ex1_desc},
                {R.id.yoga_name2, R.string.yoga_ex2_name, R.id.yoga_desc2, R.string.yoga_ex2_desc},
                {R.id.yoga_name3, R.string.yoga_ex3_name, R.id.yoga_desc3, R.string.yoga_ex3_desc},
                {R.id.yoga_name4, R.string.yoga_ex4_name, R.id.yoga_desc4, R.string.yoga_ex4_desc}};
        for (int[] r : rows) {
            assertTrue(a.findViewById(r[0]).isShown());
            assertEquals(a.getString(r[1]), text(a, r[0]));
            assertEquals(a.getString(r[3]), text(a, r[2]));
        }
    }

    @Test
    public void bmiClassesAndEmptyFieldRefused() {
        BMI a = start(BMI.class);
        // Each case is weight in kg, height in cm, shown BMI and class. 53/1.70² ≈ 18.34 shows
        // "18.3", Underweight; 53.4/1.70² ≈ 18.48 shows "18.5" and must be Normal; 72.2 gives
        // 24.98, shown "25.0", Overweight; 86.7 gives exactly 30.0, Obese.
        String[][] cases = {{"53", "170", "18.3", "Underweight"}, {"53.4", "170", "18.5", "Normal"},
                {"72.2", "170", "25.0", "Overweight"}, {"86.7", "170", "30.0", "Obese"}};
        for (String[] c : cases) {
            ((TextView) a.findViewById(R.id.bmi_weight)).setText(c[0]);
            ((TextView) a.findViewById(R.id.bmi_height)).setText(c[1]);
            click(a, R.id.bmi_calculate);
            assertEquals(c[2], text(a, R.id.bmi_value));
            // The shown BMI is the failure message, so a wrong class names its case.
            assertEquals(c[2], c[3], text(a, R.id.bmi_class));
            assertEquals(View.VISIBLE, a.findViewById(R.id.bmi_result_box).getVisibility());
        }
        ((TextView) a.findViewById(R.id.bmi_height)).setText("");
        click(a, R.id.bmi_calculate);
        assertEquals("Please enter your weight and height", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.bmi_result_box).getVisibility());
        // The value view is not shown because its result box is gone.
        assertFalse(a.findViewById(R.id.bmi_value).isShown());
    }

    @Test
    public void aboutShowsAppAndBackFinishes() {
        Aboutus a = start(Aboutus.class);
        assertEquals(a.getString(R.string.app_name), text(a, R.id.about_appname));
        assertEquals(a.getString(R.string.about_text), text(a, R.id.about_text));
        click(a, R.id.imgback);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unlockProUnpaidStaysLockedPaidOpensProFeatures() {
        Unlock_pro_features a = start(Unlock_pro_features.class);
        // With payment refused, the click must leave pro locked, start nothing and keep the screen
        // open.
        click(a, R.id.unlock_button);
        assertTrue(prefs("unlock").getBoolean("pro", true));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // Turning payment on also empties the store, so this second click buys afresh.
        BillingClient.setPaysForTesting(true);
        click(a, R.id.unlock_button);
        assertFalse(prefs("unlock").getBoolean("pro", true));
        assertEquals(ProFeatures.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private Contact_Dietician_page dietChartForm(int emptyField) {
        // orderConsultNo 2 selects the diet-chart form, as the heading check below confirms.
        prefs("orderConsultPref").edit().putInt("orderConsultNo", 2).commit();
        BillingClient.setPaysForTesting(true);
        Contact_Dietician_page a = start(Contact_Dietician_page.class);
        for (int i = 0; i < FORM.length; i++) {
            ((TextView) a.findViewById(FORM[i])).setText(i == emptyField ? " " : VALUES[i]);
        }
        return a;
    }

    @Test
    public void dietChartPaidMailsOrderToSupport() {
        Contact_Dietician_page a = dietChartForm(-1);
        assertEquals("Diet Chart", text(a, R.id.form_heading));
        // No idle between the click and owned(): the snapshot records what the click bought before
        // the posted purchase result is handled, and the following idle delivers both.
        a.findViewById(R.id.pay_button).performClick();
        List<String> bought = owned();
        idle();
        assertEquals(Arrays.asList("diet.chart"), bought);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // EXTRA_EMAIL holds an array of recipients; exactly the support address is expected.
        assertArrayEquals(new String[]{Choose_Bussiness_support.SUPPORT_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The first paid purchase after setPaysForTesting is numbered 1, so its order id is
        // "GPA.1".
        assertTrue(body, body.contains("Order number: GPA.1"));
        for (String v : VALUES) assertTrue(v, body.contains(v));
    }

    @Test
    public void dietChartEmptyFieldStartsNoPurchase() {
        // Each field is left blank in turn; dietChartForm resets the store on every pass.
        for (int empty = 0; empty < FORM.length; empty++) {
            Contact_Dietician_page a = dietChartForm(empty);
            click(a, R.id.pay_button);
            assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            List<String> bought = owned();
            idle();
            // An empty store proves no flow paid for this blank field.
            assertTrue("field " + empty, bought.isEmpty());
        }
    }

    @Test
    public void contactChoiceMailsBusinessOrSupport() {
        Choose_Bussiness_support a = start(Choose_Bussiness_support.class);
        int[] buttons = {R.id.btn_business, R.id.btn_support};
        String[] to = {Choose_Bussiness_support.BUSINESS_EMAIL, Choose_Bussiness_support.SUPPORT_EMAIL};
        for (int i = 0; i < 2; i++) {
            click(a, buttons[i]);
            Intent mail = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The mail's data URI is "mailto:" followed by the address of the button pressed.
            assertEquals("mailto:" + to[i], mail.getData().toString());
        }
    }

    @Test
    public void orderStoresDietChartAndOpensForm() {
        // Starting Order with orderConsultNo 1 must rewrite it to 2, open the dietitian form and
        // finish.
        prefs("orderConsultPref").edit().putInt("orderConsultNo", 1).commit();
        Order a = start(Order.class);
        assertEquals(2, prefs("orderConsultPref").getInt("orderConsultNo", 0));
        assertEquals(Contact_Dietician_page.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
