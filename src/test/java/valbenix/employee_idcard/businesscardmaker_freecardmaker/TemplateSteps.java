package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/** What the user and Android do around the card templates in the tests. */
final class TemplateSteps {

    private TemplateSteps() {
    }

    /** Opens template number n of the dashboard as the launcher does and returns its fragment. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(Class<? extends FragmentActivity> dashboard, int n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dashboard).putExtra("one", String.valueOf(n));
        FragmentActivity activity = Robolectric.buildActivity(dashboard, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The saved dialog is showing, and its button closes it. */
    static void assertSavedDialogCloses() {
        Dialog saved = dialog();
        assertTrue(saved.isShowing());
        saved.findViewById(R.id.btnDialog).performClick();
        assertFalse(saved.isShowing());
    }

    /** Fills a field of the shown dialog. */
    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Taps the date field, sets the date in the picker it opens and presses its OK. */
    static void pickDate(Dialog form, int id, int year, int month, int day) {
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether an ImageView shows a picture of about this colour (a crop is stored as JPEG). */
    static boolean shows(ImageView view, int color) {
        return Flows.shows(view.getDrawable(), color);
    }

    /** The gallery's answer to the last pick. */
    static Intent picked(Uri uri) {
        return new Intent().setData(uri);
    }

    /** The JPEG images saved in MediaStore under Pictures/employee_idcard cards. */
    static int savedCards(Context context) throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int count = 0;
        try (Cursor rows = context.getContentResolver().query(images, new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            while (rows.moveToNext()) {
                try (InputStream in = context.getContentResolver().openInputStream(
                        ContentUris.withAppendedId(images, rows.getLong(0)))) {
                    if (rows.getString(1).startsWith("Pictures/employee_idcard cards")
                            && "image/jpeg".equals(rows.getString(2)) && in.read() == 0xFF && in.read() == 0xD8) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** A field the app keeps to itself (the interstitial it holds). */
    static Object held(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Each template's Save writes and closes one MediaStore stream per side, then shows the saved dialog. */
    static void saveClosesItsImageStreams(Class<? extends FragmentActivity> dashboard, int sides, int... templates) {
        long id = 1;
        for (int n : templates) {
            Fragment card = open(dashboard, n);
            ImageStream[] streams = new ImageStream[sides];
            for (int side = 0; side < sides; side++) {
                streams[side] = new ImageStream(card.requireContext(), id++);
            }
            click(card, R.id.btn_save);
            for (ImageStream stream : streams) {
                assertTrue("template " + n, stream.size() > 0 && stream.closed);
            }
            assertSavedDialogCloses();
        }
    }

    /** When MediaStore refuses the image, each template says so and shows no saved dialog. */
    static void refusedSaveShowsNoSavedDialog(Class<? extends FragmentActivity> dashboard, int... templates) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new EditorSaveTest.UnmountedMedia());
        for (int n : templates) {
            click(open(dashboard, n), R.id.btn_save);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("image not saved"));
            assertNull("template " + n, dialog());
        }
    }

    /** An ad that finishes loading after the user left the template is not shown, and nothing crashes. */
    static void adLoadedAfterLeavingIsNotShown(Class<? extends FragmentActivity> dashboard, int... templates)
            throws ReflectiveOperationException {
        for (int n : templates) {
            Fragment card = open(dashboard, n);
            Field counter = card.getClass().getDeclaredField("counter");
            counter.setAccessible(true);
            counter.setInt(card, 5);
            // The next loaded ad is the fifth; the user leaves before it arrives.
            card.requireView().findViewById(R.id.btn_edit).performClick();
            card.getParentFragmentManager().beginTransaction().remove(card).commitNow();
            ShadowLooper.idleMainLooper();
            assertNotNull("template " + n, held(card, card.getClass(), "mInterstitialAd1"));
        }
    }

    /** The Edit form starts with the card's text, so saving it with one field changed keeps the others. */
    static void editFormKeepsTheFieldsLeftAlone(Class<? extends FragmentActivity> dashboard, int... templates) {
        int[] kept = {R.id.yourname, R.id.designation, R.id.idnumber, R.id.dob, R.id.phone, R.id.xyzmail};
        for (int n : templates) {
            Fragment card = open(dashboard, n);
            String[] before = new String[kept.length];
            for (int i = 0; i < kept.length; i++) {
                before[i] = text(card, kept[i]);
            }
            click(card, R.id.btn_edit);
            Dialog form = dialog();
            type(form, R.id.dialog_name, "Acme");
            form.findViewById(R.id.dialog_save).performClick();

            assertEquals("Acme", text(card, R.id.company_name));
            for (int i = 0; i < kept.length; i++) {
                assertEquals("template " + n, before[i], text(card, kept[i]));
            }
        }
    }

    /** The stream MediaStore hands the app for the image with this id; it records whether the app closed it. */
    static final class ImageStream extends ByteArrayOutputStream {
        boolean closed;

        ImageStream(Context context, long id) {
            shadowOf(context.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), this);
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
