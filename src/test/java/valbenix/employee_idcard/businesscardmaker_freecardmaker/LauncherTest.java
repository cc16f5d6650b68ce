/*
 * Clicks each row of MainActivity's launcher_list and builds whatever activity that click started.
 * The first twenty rows must open dashboards whose fragment_container holds the templates in
 * order: ten landscape, then ten portrait. Row 20 must open the landscape editor and row 21 the
 * portrait editor. Each of those editors must have a sticker_view.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;

/** The start: the launcher opens every screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensEveryScreen() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = launcher.findViewById(R.id.launcher_list);
        // 22 rows: 20 templates plus the 2 editors.
        assertEquals(22, list.getChildCount());

        Class<?>[] templates = {FragmentOne.class, FragmentTwo.class, FragmentThree.class, FragmentFour.class,
                FragmentFive.class, FragmentSix.class, FragmentSeven.class, FragmentEight.class, FragmentNine.class,
                FragmentTen.class, FragmentOnePortrait.class, FragmentTwoPortrait.class, FragmentThreePortrait.class,
                FragmentFourPortrait.class, FragmentFivePortrait.class, FragmentSixPortrait.class,
                FragmentSevenPortrait.class, FragmentEightPortrait.class, FragmentNinePortrait.class,
                FragmentTenPortrait.class};
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            // getNextStartedActivity consumes the intent, so each pass reads the intent of its own
            // click.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(classOf(started), started).setup().get();
            if (i < 20) {
                FragmentActivity dashboard = (FragmentActivity) screen;
                assertEquals(templates[i], dashboard.getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container).getClass());
                // Each dashboard must also lay out view1.
                assertNotNull(dashboard.findViewById(R.id.view1));
            } else {
                assertEquals(i == 20 ? CreateCard_Landscape.class : CreateCard_potrait.class, screen.getClass());
                assertNotNull(screen.findViewById(R.id.sticker_view));
            }
        }
    }

    /**
     * Resolves the intent's component class name so Robolectric can build that activity with the
     * intent. A missing class fails the test as an AssertionError rather than a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
