/*
 * Checks the editors' exit dialog and the public methods other code calls on them: storing a
 * history row, showing the custom toast and running a crop in the embedded fragment. Both editors
 * are opened through EditorSteps.open. The crop tests use the landscape editor and read its static
 * sticker_view. answer() checks that the expected dialog is up before pressing a button, and that
 * the press dismissed it.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_backpress;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_backpress2;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.History_Package.HistoryContract.HistoryEntry;

/** The editors' Back, and their public calls: history, toast and the embedded crop. */
@RunWith(RobolectricTestRunner.class)
public class EditorCallsTest {

    @Test
    public void backAsksToExitAndOnlyYesClosesTheEditor() {
        Activity landscape = EditorSteps.open(CreateCard_Landscape.class);
        // Landscape uses Dialog_backpress2 and portrait uses Dialog_backpress. Both the system
        // Back and the btnback view raise it, and No keeps the editor open.
        landscape.onBackPressed();
        answer(Dialog_backpress2.class, R.id.btn_no);
        assertFalse(landscape.isFinishing());
        landscape.findViewById(R.id.btnback).performClick();
        answer(Dialog_backpress2.class, R.id.btn_yes);
        assertTrue(landscape.isFinishing());

        Activity portrait = EditorSteps.open(CreateCard_potrait.class);
        portrait.onBackPressed();
        answer(Dialog_backpress.class, R.id.btn_yes);
        assertTrue(portrait.isFinishing());
    }

    @Test
    public void historyOfIntentsStoresTheNameAndACardPhoto() {
        ((CreateCard_Landscape) EditorSteps.open(CreateCard_Landscape.class)).historyofintents("landscape card");
        ((CreateCard_potrait) EditorSteps.open(CreateCard_potrait.class)).historyofintents("portrait card");

        // Ordering by _ID returns rows in insertion order, landscape first. The count of two
        // assumes the history starts empty in each test. try-with-resources closes the cursor.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(HistoryEntry.CONTENT_URI, null, null, null, HistoryEntry._ID)) {
            assertEquals(2, rows.getCount());
            for (String name : new String[]{"landscape card", "portrait card"}) {
                rows.moveToNext();
                assertEquals(name, rows.getString(rows.getColumnIndexOrThrow(HistoryEntry.COLUMN_NAME)));
                byte[] photo = rows.getBlob(rows.getColumnIndexOrThrow(HistoryEntry.COLUMN_PHOTO));
                // The stored photo must decode as an image, not merely be a non-empty blob.
                assertNotNull(BitmapFactory.decodeByteArray(photo, 0, photo.length));
            }
        }
    }

    @Test
    public void toastShowsTheCustomToast() {
        ((CreateCard_Landscape) EditorSteps.open(CreateCard_Landscape.class)).toast("Card added");

        Toast toast = ShadowToast.getLatestToast();
        // The toast carries the editor's own layout, so its text is read from custom_toast_text
        // rather than a default toast text.
        assertEquals("Card added", ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void embeddedCropResultLandsOnTheCardAsASticker() throws IOException {
        CreateCard_Landscape editor = (CreateCard_Landscape) EditorSteps.open(CreateCard_Landscape.class);
        Uri picture = Flows.picture(editor, 60, 40, Color.BLUE);

        // The crop writes to SampleCropImage.jpg in the cache. Idling runs the fragment's work and
        // its result callback.
        editor.setupFragment(UCrop.of(picture, Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage.jpg"))));
        ShadowLooper.idleMainLooper();

        Bitmap added = ((BitmapDrawable) CreateCard_Landscape.sticker_view.getCurrentSticker().getDrawable()).getBitmap();
        // The 60 by 40 source comes back at the same size as a drawable sticker. The fragment
        // tagged UCropFragment is removed while the editor stays open.
        assertEquals(60, added.getWidth());
        assertEquals(40, added.getHeight());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("UCropFragment"));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void embeddedCropErrorShowsItAndClosesTheEditor() {
        CreateCard_Landscape editor = (CreateCard_Landscape) EditorSteps.open(CreateCard_Landscape.class);
        // Nothing is ever written to gone.png, so the crop fails. The editor then shows a toast
        // naming the file, finishes, and adds no sticker.
        Uri gone = Uri.fromFile(new File(editor.getCacheDir(), "gone.png"));

        editor.setupFragment(UCrop.of(gone, Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage.jpg"))));
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("gone.png"));
        assertTrue(editor.isFinishing());
        assertNull(CreateCard_Landscape.sticker_view.getCurrentSticker());
    }

    /** Checks that the exit question is up, and answers it with that button. */
    private static void answer(Class<? extends Dialog> question, int button) {
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(question, asked.getClass());
        assertTrue(asked.isShowing());
        asked.findViewById(button).performClick();
        assertFalse(asked.isShowing());
    }
}
