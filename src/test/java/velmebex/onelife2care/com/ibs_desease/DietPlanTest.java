/*
 * Robolectric tests of the diet-plan screens: they start DietPlan with a "key" extra and compare
 * each meal view's text with its string resource, and they follow the third row of SevenDays into
 * the plan it opens.
 */
package velmebex.onelife2care.com.ibs_desease;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DietPlanTest {

    /**
     * setup() drives the activity through create, start and resume; idling the main looper then
     * runs anything the screen posted meanwhile, so the views are final when the asserts run.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Pairs views[i] with strings[i], so both arrays must list their entries in the same order and
     * strings must be at least as long as views.
     */
    private static void assertTexts(Activity a, int[] views, int[] strings) {
        for (int i = 0; i < views.length; i++)
            assertEquals(a.getString(strings[i]), ((TextView) a.findViewById(views[i])).getText().toString());
    }

    @Test
    public void dailyPlanShowsAllSevenMeals() {
        DietPlan a = start(DietPlan.class, new Intent(RuntimeEnvironment.getApplication(), DietPlan.class)
                .putExtra("key", 1));
        assertTexts(a, new int[]{R.id.earlymorning, R.id.breakfast, R.id.midmorn, R.id.lunch,
                        R.id.eveningsnacks, R.id.dinner, R.id.postdinner},
                new int[]{R.string.pro11, R.string.pro12, R.string.pro13, R.string.pro14,
                        R.string.pro15, R.string.pro16, R.string.pro17});
        for (int id : new int[]{R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7})
            assertTrue(a.findViewById(id).isShown());
    }

    @Test
    public void sevenDaysRow3OpensDay3Plan() {
        SevenDays s = start(SevenDays.class, new Intent());
        s.findViewById(R.id.ll3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(DietPlan.class.getName(), next.getComponent().getClassName());
        // Row 3 sends key 30, and the plan for that key fills the day name and five meals from
        // day30 through day35.
        assertEquals(30, next.getIntExtra("key", 0));

        DietPlan a = start(DietPlan.class, next);
        assertTexts(a, new int[]{R.id.dayname, R.id.breakfast, R.id.lunch, R.id.eveningsnacks,
                        R.id.dinner, R.id.postdinner},
                new int[]{R.string.day30, R.string.day31, R.string.day32, R.string.day33,
                        R.string.day34, R.string.day35});
        // For key 30 the first row is hidden while the seventh is still shown.
        assertFalse(a.findViewById(R.id.ll1).isShown());
        assertTrue(a.findViewById(R.id.ll7).isShown());
    }
}
