/*
 * Checks the editors' ads under Robolectric: the banner in both editors, and how each editor paces
 * its interstitial using its package-visible counter and its private held ad. Clicks on the call
 * and email icon controls move the count. Idling the main looper lets a new ad load. The held ad
 * reads null once an interstitial has been shown and cleared, until the next load finishes.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;

/**
 * The editors' ads through the stand-in: the banner, and the interstitial pacing (its count, and the held ad, which
 * the editors clear once it has shown). In the editors' package, where the count is visible.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorAdsTest {

    @Test
    public void bannerLoadsInBothEditors() {
        for (Class<? extends Activity> editor : Arrays.asList(CreateCard_Landscape.class, CreateCard_potrait.class)) {
            AdView banner = Robolectric.buildActivity(editor).setup().get().findViewById(R.id.adView);
            assertEquals("Ad", banner.getText().toString());
        }
    }

    @Test
    public void landscapeTriesAnInterstitialOnEveryThirdCountedAction() {
        CreateCard_Landscape editor = open(CreateCard_Landscape.class);
        assertNotNull(heldAd(editor));
        View calls = editor.findViewById(R.id.imgcall);
        View emails = editor.findViewById(R.id.imgemail);

        // Landscape expects two clicks after opening to bring the counter to 3. The third click
        // shows the held ad, clears it and sets the counter back to 1.
        calls.performClick();
        emails.performClick();
        assertEquals(3, editor.counter);
        assertNotNull(heldAd(editor));
        calls.performClick();
        assertNull(heldAd(editor));
        assertEquals(1, editor.counter);

        // The replacement ad is only held once the main looper has run its posted load work.
        ShadowLooper.idleMainLooper();
        assertNotNull(heldAd(editor));
    }

    @Test
    public void portraitShowsEveryFifthLoadedInterstitial() {
        CreateCard_potrait editor = open(CreateCard_potrait.class);
        View calls = editor.findViewById(R.id.imgcall);
        // Four load cycles: each click followed by an idle keeps an ad held and leaves the counter
        // at 5. The fifth click then shows the ad and resets the counter to 1.
        for (int load = 1; load <= 4; load++) {
            calls.performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(heldAd(editor));
        }
        assertEquals(5, editor.counter);

        calls.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(heldAd(editor));
        assertEquals(1, editor.counter);
    }

    private static <T extends Activity> T open(Class<T> editor) {
        T activity = Robolectric.buildActivity(editor).setup().get();
        // Idles the looper so the first ad request made during setup has finished before any
        // assertion reads the held ad.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The interstitial the editor holds: private, so read by reflection. */
    private static Object heldAd(Activity editor) {
        return ReflectionHelpers.getField(editor, "mInterstitialAd1");
    }
}
