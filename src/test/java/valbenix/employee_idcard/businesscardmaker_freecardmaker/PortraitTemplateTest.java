/*
 * Drives portrait templates hosted in CardDashboardPortrait. A tapped card field opens an "Edit
 * the Text" dialog whose positive button writes the text back. The Edit form fills the card,
 * including a locale-formatted phone and a picked date. Logos go from the gallery through
 * CropImageActivity, which is run in the test by Flows.runStarted. Further tests cover Save, ad
 * pacing, logos picked without the storage permission, and what a cancel or a crop error must
 * leave unchanged. Shared rules run through TemplateSteps with the list of templates one to ten.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.TemplateSteps.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Portrait templates (CardDashboardPortrait): field edits, the Edit form, the cropped logo, Save, ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class PortraitTemplateTest {

    @Test
    public void tappedFieldOpensEditTheTextAndSaveTextWritesItBack() {
        FragmentOnePortrait card = open(CardDashboardPortrait.class, 1);
        // The dialog must open prefilled with the field's current text.
        String before = text(card, R.id.company_name);
        click(card, R.id.company_name);
        AlertDialog edit = (AlertDialog) dialog();
        EditText field = textOf(edit);
        assertEquals("Edit the Text", ((TextView) edit.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(before, field.getText().toString());

        field.setText("Acme Ltd");
        // After the positive button, the card field must show the new text and the dialog must be
        // closed.
        saveText(edit);
        assertEquals("Acme Ltd", text(card, R.id.company_name));
        assertFalse(edit.isShowing());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void editFormFillsTheCardWithFormattedPhoneAndPickedDate() {
        FragmentTwoPortrait card = open(CardDashboardPortrait.class, 2);
        click(card, R.id.btn_edit);
        Dialog form = dialog();
        type(form, R.id.dialog_name, "Acme");
        type(form, R.id.dialog_your_name, "Ann Lee");
        type(form, R.id.dialog_designation_name, "Engineer");
        type(form, R.id.dialog_idnumber, "ID-42");
        // The form starts with the card's phone: the user clears it, then types.
        type(form, R.id.dialog_tphone, "");
        type(form, R.id.dialog_tphone, "2025550123");
        type(form, R.id.dialog_mailxyzedit, "ann@acme.test");
        // Month 11 is December in DatePicker's zero-based months, hence "25-12-1985".
        pickDate(form, R.id.dialog_dob, 1985, 11, 25);
        form.findViewById(R.id.dialog_save).performClick();

        assertFalse(form.isShowing());
        assertEquals("Acme", text(card, R.id.company_name));
        assertEquals("Ann Lee", text(card, R.id.yourname));
        assertEquals("Engineer", text(card, R.id.designation));
        assertEquals("ID-42", text(card, R.id.idnumber));
        assertEquals("25-12-1985", text(card, R.id.dob));
        assertEquals("(202) 555-0123", text(card, R.id.phone));
        assertEquals("ann@acme.test", text(card, R.id.xyzmail));
    }

    @Test
    public void cardLogoGoesThroughGalleryAndOvalCrop() throws Exception {
        FragmentThreePortrait card = open(CardDashboardPortrait.class, 3);
        Activity activity = card.requireActivity();
        click(card, R.id.logo_top);
        // A 40 by 20 red picture is picked, so the crop below can be checked for squaring.
        Intent pick = Flows.answer(activity, Activity.RESULT_OK, picked(Flows.picture(activity, 40, 20, Color.RED)));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // peek leaves the crop request in place, so Flows.runStarted can still take it.
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop shape travels as the serializable extra "cropper.crop_shape".
        assertEquals(CropImageView.CropShape.OVAL, crop.getSerializableExtra("cropper.crop_shape"));
        Flows.runStarted(activity);

        Bitmap logo = ((BitmapDrawable) card.top_logo.getDrawable()).getBitmap();
        // From a 40 by 20 picture the logo must come out 20 by 20: square, with the side of the
        // shorter edge.
        assertEquals(20, logo.getWidth());
        assertEquals(20, logo.getHeight());
        assertTrue(shows(card.top_logo, Color.RED));
    }

    @Test
    public void formLogoGoesThroughGalleryAndCropOntoCardAndForm() throws Exception {
        FragmentFourPortrait card = open(CardDashboardPortrait.class, 4);
        Activity activity = card.requireActivity();
        // The permission is granted up front, so this test does not hinge on whether the form logo
        // asks for it.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(card, R.id.btn_edit);
        ImageView formLogo = dialog().findViewById(R.id.dialog_logo);
        formLogo.performClick();
        Flows.answer(activity, Activity.RESULT_OK, picked(Flows.picture(activity, 20, 30, Color.GREEN)));
        Flows.runStarted(activity);

        // A single pick and crop from the form must update both the card logo and the form's own
        // preview.
        assertTrue(shows(card.top_logo, Color.GREEN));
        assertTrue(shows(formLogo, Color.GREEN));
    }

    @Test
    public void saveStoresTheCardAsJpegAndShowsTheSavedDialog() throws Exception {
        FragmentFivePortrait card = open(CardDashboardPortrait.class, 5);
        click(card, R.id.btn_save);

        // A portrait save stores one image, unlike a landscape save's two.
        assertEquals(1, savedCards(card.requireContext()));
        assertSavedDialogCloses();
    }

    @Test
    public void saveClosesTheCardsStream() {
        // The leading 1 matches the single image a portrait save stores; 1 to 10 are the templates
        // checked.
        saveClosesItsImageStreams(CardDashboardPortrait.class, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }

    @Test
    public void refusedSaveShowsNoSavedDialog() {
        TemplateSteps.refusedSaveShowsNoSavedDialog(CardDashboardPortrait.class, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }

    @Test
    public void everyFifthLoadedInterstitialIsShown() throws Exception {
        FragmentSixPortrait card = open(CardDashboardPortrait.class, 6);
        // The card's creation loaded the first ad.
        for (int load = 2; load <= 4; load++) {
            click(card, R.id.btn_edit);
        }
        assertEquals(5, card.counter);
        assertNotNull(held(card, FragmentSixPortrait.class, "mInterstitialAd1"));

        click(card, R.id.btn_edit);
        // The fifth load shows the ad, which resets counter to 1 and drops the held ad.
        assertEquals(1, card.counter);
        assertNull(held(card, FragmentSixPortrait.class, "mInterstitialAd1"));
    }

    // Rules

    // From Android 10 the storage permission is never granted, and picking needs none.
    @Test
    public void logosOpenTheGalleryWithoutTheStoragePermission() {
        // For each of the ten templates, both the card logo and the form logo must start a
        // GET_CONTENT pick right away, and no permission may have been requested.
        for (int n = 1; n <= 10; n++) {
            Fragment card = open(CardDashboardPortrait.class, n);
            Activity activity = card.requireActivity();
            click(card, R.id.logo_top);
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
            click(card, R.id.btn_edit);
            dialog().findViewById(R.id.dialog_logo).performClick();
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
            assertNull(shadowOf(activity).getLastRequestedPermission());
        }
    }

    @Test
    public void adLoadedAfterLeavingIsNotShown() throws Exception {
        TemplateSteps.adLoadedAfterLeavingIsNotShown(CardDashboardPortrait.class, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }

    @Test
    public void editFormKeepsTheFieldsLeftAlone() {
        TemplateSteps.editFormKeepsTheFieldsLeftAlone(CardDashboardPortrait.class, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }

    @Test
    public void cancelledTextEditPickOrCropChangesNothing() throws Exception {
        FragmentEightPortrait card = open(CardDashboardPortrait.class, 8);
        Activity activity = card.requireActivity();
        // The field's text is kept to check that cancelling the edit dialog writes nothing back.
        String name = text(card, R.id.yourname);
        click(card, R.id.yourname);
        AlertDialog edit = (AlertDialog) dialog();
        textOf(edit).setText("Not saved");
        edit.cancel();
        assertEquals(name, text(card, R.id.yourname));

        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Drawable logo = card.top_logo.getDrawable();
        click(card, R.id.logo_top);
        Flows.answer(activity, Activity.RESULT_CANCELED, null);
        // After a cancelled pick, no crop activity may be started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        click(card, R.id.logo_top);
        Flows.answer(activity, Activity.RESULT_OK, picked(Flows.picture(activity, 20, 20, Color.RED)));
        // The second answer cancels the crop that the successful pick started.
        Flows.answer(activity, Activity.RESULT_CANCELED, null);
        // assertSame demands the very same drawable instance, not just an equal image.
        assertSame(logo, card.top_logo.getDrawable());
    }

    @Test
    public void cropErrorShowsItsMessage() throws Exception {
        FragmentNinePortrait card = open(CardDashboardPortrait.class, 9);
        Activity activity = card.requireActivity();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Drawable logo = card.top_logo.getDrawable();
        click(card, R.id.logo_top);
        // The picked file is gone by the time the crop reads it.
        Flows.answer(activity, Activity.RESULT_OK, picked(Uri.fromFile(new File(activity.getCacheDir(), "gone.png"))));
        // runStarted returns the crop's own result intent, which is read for its error below.
        Intent result = Flows.runStarted(activity);

        // The toast must carry the error message of the crop result, and the logo must remain the
        // same drawable.
        assertEquals(CropImage.getActivityResult(result).getError().getMessage(), ShadowToast.getTextOfLatestToast());
        assertSame(logo, card.top_logo.getDrawable());
    }

    private static EditText textOf(AlertDialog dialog) {
        // The edit dialog's EditText is the first child of its R.id.custom frame.
        return (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
    }

    private static void saveText(AlertDialog dialog) {
        // The looper is idled after the click, so work the click posts runs before the caller
        // asserts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
