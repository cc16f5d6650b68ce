package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
}
