/*
 * Runs each content test once per editor and checks what lands on the card's sticker view. That
 * covers icon stickers from the icon sets, text stickers from the add-text dialog, and image
 * stickers and the card icon from picker and crop, with each crop routed by the picker that
 * started it. The Text and Image buttons show a guide on their first press only, so tests press
 * them twice to reach the dialog or picker. Those first-press flags outlive the editor.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.EditorSteps.*;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.Flows.shows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_Addtext;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.TextSticker_mbh;

/** Editors (each test runs in both): icons, text, pictures and the card icon laid on the card. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EditorContentTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return EditorSteps.editors();
    }

    private final Class<? extends Activity> editor;
    private Activity activity;
    private StickerView_mbh card;
    private ImageView icon;

    public EditorContentTest(Class<? extends Activity> editor) {
        this.editor = editor;
    }

    @Before
    public void openEditor() {
        activity = open(editor);
        card = activity.findViewById(R.id.sticker_view);
        icon = activity.findViewById(R.id.img_cardicon);
    }

    // Each control shows its set (its own picture first); a tapped icon lands on the card.
    @Test
    public void iconSetsShowAndTappedIconLandsOnCard() {
        // Each row holds the control id, the title shown in whichrecy and the number of icons in
        // that set. Shape Icons exist only in landscape.
        Object[][] sets = {{R.id.imgemail, "Email Icons", 34}, {R.id.imgcall, "Call Icons", 16},
                {R.id.imgloc, "Location Icons", 21}, {R.id.imgsocial, "Social Media Icons", 47},
                {R.id.imgothers, "Others Icons", 26}, {R.id.imgshape, "Shape Icons", 21}};
        RecyclerView list = activity.findViewById(R.id.recyclerviewicon);
        for (Object[] set : sets) {
            if ((int) set[0] == R.id.imgshape && editor == CreateCard_potrait.class) {
                continue; // the portrait editor has no shapes
            }
            ImageView control = activity.findViewById((int) set[0]);
            control.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(set[1], ((TextView) activity.findViewById(R.id.whichrecy)).getText().toString());
            assertEquals(set[2], list.getAdapter().getItemCount());
            ImageView first = list.getChildAt(0).findViewById(R.id.img_item);
            // The first item of each set repeats the control's own picture, compared bitmap to
            // bitmap.
            assertTrue(bitmap(first.getDrawable()).sameAs(bitmap(control.getDrawable())));
        }
        // After the loop the list holds the last set shown (Shape Icons in landscape, Others Icons
        // in portrait). Tapping its item 1 adds a drawable sticker with the same picture.
        ImageView tapped = tapItem(list, 1).findViewById(R.id.img_item);
        Sticker_mbh added = card.getCurrentSticker();
        assertTrue(added instanceof DrawableSticker_mbh);
        assertTrue(bitmap(added.getDrawable()).sameAs(bitmap(tapped.getDrawable())));
    }

    @Test
    public void addTextShowsGuideThenDialogTextLandsOnCard() {
        press(activity, "Text");
        // The first press only shows the guide; no dialog opens until the second press.
        assertTrue(guideShown("Add Text as sticker"));
        assertNull(ShadowDialog.getLatestDialog());

        press(activity, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText("ACME Ltd");
        dialog.findViewById(R.id.btn_addtext_ok).performClick();
        Sticker_mbh added = card.getCurrentSticker();
        assertTrue(added instanceof TextSticker_mbh);
        // A text sticker's width is the ceiling of the text's desired width at the default 32sp
        // paint, so a fresh sticker with the same text must match. A different text or text size
        // in the editor would change it.
        assertEquals(new TextSticker_mbh(activity).setText("ACME Ltd").getWidth(), added.getWidth());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addImageShowsGuideThenCroppedImageLandsOnCard() throws Exception {
        press(activity, "Image");
        assertTrue(guideShown("Add Image as sticker"));
        // The guide press starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        press(activity, "Image");
        // The second press opens the gallery. pickAndCrop answers it and the crop, and the cropped
        // green picture becomes a drawable sticker.
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.GREEN));
        Sticker_mbh added = card.getCurrentSticker();
        assertTrue(added instanceof DrawableSticker_mbh);
        assertTrue(shows(added.getDrawable(), Color.GREEN));
    }

    // The picked picture shows at once, then its crop (oval, so square, in portrait) replaces it.
    @Test
    public void cardIconIsPickedCroppedAndShown() throws Exception {
        press(activity, "Logo");
        // Logo has no guide, so the pick is answered at once. The uncropped picture shows on the
        // now visible card icon until the crop started after it is run.
        Flows.answer(activity, Activity.RESULT_OK, new Intent().setData(Flows.picture(activity, 60, 30, Color.BLUE)));
        assertEquals(View.VISIBLE, icon.getVisibility());
        Drawable picked = icon.getDrawable();
        Flows.runStarted(activity);
        assertNotSame(picked, icon.getDrawable());
        assertTrue(shows(icon.getDrawable(), Color.BLUE));
        if (editor == CreateCard_potrait.class) {
            // In portrait a 60 by 30 pick comes back 30 wide, the shorter side, as the square crop
            // requires.
            assertEquals(30, bitmap(icon.getDrawable()).getWidth());
        }
    }

    // Each button has its own first-time flag, kept when the editor is opened again.
    @Test
    public void guideShowsOncePerButton() {
        // The Image guide uses up only the Image flag, so the first Text press still shows the
        // Text guide.
        press(activity, "Image");
        press(activity, "Text");
        assertTrue(guideShown("Add Text as sticker"));
        assertNull(ShadowDialog.getLatestDialog());

        // Reopening the editor keeps both flags: Text goes straight to Dialog_Addtext and Image
        // straight to the ACTION_PICK intent.
        activity = open(editor);
        press(activity, "Text");
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Addtext);
        press(activity, "Image");
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    // A crop goes where the picker that started it says: sticker, card icon or background.
    @Test
    public void cropGoesWhereItsPickerSends() throws Exception {
        // Image is pressed twice, the first press only clearing its guide.
        press(activity, "Image");
        press(activity, "Image");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.GREEN));
        Sticker_mbh sticker = card.getCurrentSticker();
        // A sticker crop leaves the card icon hidden and the card's white background alone.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) card.getBackground()).getColor());

        press(activity, "Logo");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.BLUE));
        assertTrue(shows(icon.getDrawable(), Color.BLUE));
        // A Logo crop changes only the card icon; the same sticker object stays current.
        assertSame(sticker, card.getCurrentSticker());
        assertEquals(Color.WHITE, ((ColorDrawable) card.getBackground()).getColor());

        press(activity, "Gallery");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.RED));
        ImageView picture = activity.findViewById(R.id.imgbg);
        // A Gallery crop goes to the picture view's background and leaves the icon and the sticker
        // as they were.
        assertTrue(shows(picture.getBackground(), Color.RED));
        assertTrue(shows(icon.getDrawable(), Color.BLUE));
        assertSame(sticker, card.getCurrentSticker());
    }

    private boolean guideShown(String title) {
        // Searches the whole window for any view whose text matches the guide title. The guide
        // does not register as a dialog (getLatestDialog stays null after it), so the dialog
        // shadow cannot find it.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
