/*
 * Drives landscape templates hosted in CardDashboard through TemplateSteps helpers. The tests
 * cover the Edit form filling the card, logos picked from the gallery, Save storing two JPEGs, and
 * interstitial pacing by the fragment's counter field. They also cover recreation of the
 * dashboards. Several tests hand a shared TemplateSteps check the template numbers it should run
 * on. Assertions read fragment fields such as top_logo, counter and fullPhotoUri directly.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.TemplateSteps.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Landscape templates (CardDashboard): the Edit form, the logo, Save and the ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeTemplateTest {

    @Test
    public void editFormFillsTheCard() {
        // open takes the dashboard and a template number and is typed here as the fragment for
        // template four.
        FragmentFour card = open(CardDashboard.class, 4);
        click(card, R.id.btn_edit);
        Dialog form = dialog();
        type(form, R.id.dialog_name, "Acme");
        type(form, R.id.dialog_slogan, "We make it");
        type(form, R.id.dialog_your_name, "Ann Lee");
        type(form, R.id.dialog_designation_name, "Engineer");
        type(form, R.id.dialog_idnumber, "ID-42");
        type(form, R.id.dialog_tphone, "555 0100");
        type(form, R.id.dialog_mailxyzedit, "ann@acme.test");
        // DatePicker months start at 0, so month 0 with day 7 must show as "7-1-1990": day,
        // one-based month, year.
        pickDate(form, R.id.dialog_dob, 1990, 0, 7);
        form.findViewById(R.id.dialog_save).performClick();

        assertFalse(form.isShowing());
        assertEquals("Acme", text(card, R.id.company_name));
        assertEquals("We make it", text(card, R.id.slogan));
        assertEquals("Ann Lee", text(card, R.id.yourname));
        assertEquals("Engineer", text(card, R.id.designation));
        assertEquals("ID-42", text(card, R.id.idnumber));
        assertEquals("7-1-1990", text(card, R.id.dob));
        assertEquals("555 0100", text(card, R.id.phone));
        assertEquals("ann@acme.test", text(card, R.id.xyzmail));
    }

    @Test
    public void galleryLogoShowsOnTheCard() throws Exception {
        FragmentTwo card = open(CardDashboard.class, 2);
        click(card, R.id.logo_top);
        // The gallery request is answered with a 30 by 20 red PNG. The returned intent is the
        // request the fragment started, checked below for its action and type.
        Intent pick = Flows.answer(card.requireActivity(), Activity.RESULT_OK,
                picked(Flows.picture(card.requireContext(), 30, 20, Color.RED)));

        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // shows compares only the middle pixel, within a tolerance.
        assertTrue(shows(card.requireView().findViewById(R.id.logo_top), Color.RED));
    }

    @Test
    public void saveStoresBothSidesAsJpegsAndShowsTheSavedDialog() throws Exception {
        FragmentSix card = open(CardDashboard.class, 6);
        click(card, R.id.btn_save);

        // A landscape save stores two images, so savedCards must count 2.
        assertEquals(2, savedCards(card.requireContext()));
        assertSavedDialogCloses();
    }

    @Test
    public void saveClosesTheStreamOfEachSide() {
        // The sibling checks list templates 4, 5 and 6. This one gets a leading 2, in line with
        // the two images a landscape save stores; the portrait test passes 1.
        saveClosesItsImageStreams(CardDashboard.class, 2, 4, 5, 6);
    }

    @Test
    public void refusedSaveShowsNoSavedDialog() {
        TemplateSteps.refusedSaveShowsNoSavedDialog(CardDashboard.class, 4, 5, 6);
    }

    @Test
    public void everyFifthLoadedInterstitialIsShown() throws Exception {
        FragmentFive card = open(CardDashboard.class, 5);
        // Four Edit clicks must leave counter at 5 with an ad still held; the fifth click below
        // must reset counter to 1 and drop the ad.
        for (int load = 1; load <= 4; load++) {
            click(card, R.id.btn_edit);
        }
        assertEquals(5, card.counter);
        assertNotNull(held(card, FragmentFive.class, "mInterstitialAd1"));

        click(card, R.id.btn_edit);
        assertEquals(1, card.counter);
        // Shown: the app drops the ad once its showed callback runs.
        assertNull(held(card, FragmentFive.class, "mInterstitialAd1"));
    }

    // Rules

    @Test
    public void cardLogoOfTemplateSixOnlyClearsItAndTheFormLogoPicksForBoth() throws Exception {
        // In template six, tapping the card logo clears it and starts no activity. The picker
        // starts from the form's logo, and its result must reach both the card and the form.
        FragmentSix card = open(CardDashboard.class, 6);
        Activity activity = card.requireActivity();
        click(card, R.id.logo_top);
        assertNull(card.top_logo.getDrawable());
        // A null here means no activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        click(card, R.id.btn_edit);
        ImageView formLogo = dialog().findViewById(R.id.dialog_logo);
        formLogo.performClick();
        Flows.answer(activity, Activity.RESULT_OK, picked(Flows.picture(activity, 20, 20, Color.BLUE)));
        assertTrue(shows(card.top_logo, Color.BLUE));
        assertTrue(shows(formLogo, Color.BLUE));
    }

    @Test
    public void cancelledPickSetsNoLogo() {
        FragmentTen card = open(CardDashboard.class, 10);
        click(card, R.id.logo_top);
        // A cancelled pick comes back with null data.
        Flows.answer(card.requireActivity(), Activity.RESULT_CANCELED, null);
        // The tap cleared the logo before the pick, as the code says; the cancel sets nothing.
        assertNull(card.top_logo.getDrawable());
        // The cancel must leave fullPhotoUri unset as well as the logo.
        assertNull(card.fullPhotoUri);
    }

    @Test
    public void adLoadedAfterLeavingIsNotShown() throws Exception {
        // Runs the shared check on templates 4, 5 and 6.
        TemplateSteps.adLoadedAfterLeavingIsNotShown(CardDashboard.class, 4, 5, 6);
    }

    @Test
    public void editFormKeepsTheFieldsLeftAlone() {
        // Runs the shared check on templates 4, 5 and 6.
        TemplateSteps.editFormKeepsTheFieldsLeftAlone(CardDashboard.class, 4, 5, 6);
    }

    @Test
    public void recreatedDashboardsHoldOneTemplate() {
        // Both dashboards start with extra "one" set to the string "3". After a recreation their
        // fragment managers must hold exactly one fragment, so a template added on top of the
        // restored one would fail the count.
        for (Class<? extends FragmentActivity> dashboard : Arrays.asList(CardDashboard.class, CardDashboardPortrait.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), dashboard).putExtra("one", "3");
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(dashboard, intent).setup();
            controller.recreate();
            ShadowLooper.idleMainLooper();
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void galleryLogoPickedBeforeARecreationReachesTheNewCard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDashboard.class).putExtra("one", "6");
        ActivityController<CardDashboard> controller = Robolectric.buildActivity(CardDashboard.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // The template fragment lives in R.id.fragment_container.
        click(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container), R.id.btn_edit);
        dialog().findViewById(R.id.dialog_logo).performClick();
        // The request code is read before the recreation, because the result is handed to the new
        // activity by this code.
        int request = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;

        // The screen turns while the gallery is open; the new card gets the picture.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        // callOnActivityResult delivers the pick to the recreated activity under the old request
        // code.
        shadowOf(activity).callOnActivityResult(request, Activity.RESULT_OK, picked(Flows.picture(activity, 20, 20, Color.BLUE)));
        // The fragment is looked up again in the new activity's manager, since the card being
        // checked is the one after recreation.
        FragmentSix card = (FragmentSix) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shows(card.top_logo, Color.BLUE));
    }
}
