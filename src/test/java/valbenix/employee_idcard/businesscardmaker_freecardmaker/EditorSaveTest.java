/*
 * Checks the Save button of both card editors under Robolectric. With the storage permission
 * granted, each save must add a JPEG to MediaStore's external images and show a dialog whose
 * button closes it. A denied permission must be requested and leave MediaStore empty. An insert
 * that throws must show up as a toast and no dialog. lastImage reads the store back for these
 * checks, and UnmountedMedia takes MediaStore's place so that every insert fails.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;

/** The editors' Save card: the JPEG in MediaStore, the saved dialog, the rating dialog, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {

    /**
     * A raw array is assigned because Java cannot create a generic array of Class<? extends
     * Activity>; hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] EDITORS = new Class[]{CreateCard_Landscape.class, CreateCard_potrait.class};

    @Test
    public void saveStoresJpegAndItsDialogOpensTheRatingDialog() throws IOException {
        // The rating dialog shows on every third session: two landscape saves, then a portrait one.
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] editors = new Class[]{CreateCard_Landscape.class, CreateCard_Landscape.class, CreateCard_potrait.class};
        // All three saves run in one test, so MediaStore keeps its rows between them: after save i
        // it must hold i + 1 images, and lastImage asserts that count.
        for (int i = 0; i < 3; i++) {
            Activity editor = EditorSteps.open(editors[i]);
            // The permission is granted before Save is pressed, so the press goes straight to
            // saving rather than to a permission request.
            shadowOf(editor.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);

            EditorSteps.press(editor, "Save");

            byte[] jpeg = lastImage(editor, i + 1);
            // Each byte is masked with 0xFF before shifting, so a negative Java byte does not
            // sign-extend. For example, -1 and -40 become 0xFF and 0xD8, giving 0xFFD8, the JPEG
            // start-of-image marker.
            assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
            Bitmap card = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The saved bitmap must be exactly as wide as the laid-out sticker_view.
            assertEquals(editor.findViewById(R.id.sticker_view).getWidth(), card.getWidth());
            Dialog saved = ShadowDialog.getLatestDialog();
            assertTrue(saved.isShowing());
            // After btnDialog closes the saved dialog, the latest dialog is checked again. It must
            // be a showing RatingDialog only when i is 2; for i of 0 and 1 the expected value is
            // false.
            saved.findViewById(R.id.btnDialog).performClick();
            assertFalse(saved.isShowing());
            Dialog latest = ShadowDialog.getLatestDialog();
            assertEquals(i == 2, latest instanceof RatingDialog && latest.isShowing());
        }
    }

    @Test
    public void deniedSavePermissionIsRequestedAndNothingIsSaved() throws IOException {
        // Both editors run before the shared asserts, so the checks below cover everything either
        // session did.
        for (Class<? extends Activity> type : EDITORS) {
            Activity editor = EditorSteps.open(type);
            shadowOf(editor.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);

            EditorSteps.press(editor, "Save");
            ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // Feeding PERMISSION_DENIED back with the request's own code and permissions plays the
            // user refusing the system prompt.
            editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertNull(ShadowDialog.getLatestDialog());
        // With a count of 0, lastImage asserts the store is empty, and moveToLast fails, so it
        // returns an empty array.
        assertEquals(0, lastImage(RuntimeEnvironment.getApplication(), 0).length);
    }

    @Test
    public void failedSaveShowsImageNotSavedWithTheReason() throws IOException {
        // The registration lasts for the whole test, so both editors' saves reach UnmountedMedia.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new UnmountedMedia());
        for (Class<? extends Activity> type : EDITORS) {
            Activity editor = EditorSteps.open(type);
            shadowOf(editor.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);

            EditorSteps.press(editor, "Save");

            // The text after the line break must be exactly the message that UnmountedMedia.insert
            // throws.
            assertEquals("image not saved \nVolume external_primary not found", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** The newest image in MediaStore, after checking where and as what the editor stored it. */
    private static byte[] lastImage(Context context, int count) throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Rows are sorted by _ID, so moveToLast lands on the row with the highest ID.
        try (Cursor row = context.getContentResolver().query(images, null, null, null, MediaStore.MediaColumns._ID)) {
            // The count is asserted first. A count of 0 makes moveToLast return false, which
            // yields the empty array.
            assertEquals(count, row.getCount());
            if (!row.moveToLast()) {
                return new byte[0];
            }
            // The editor must file the card under this relative path and MIME type.
            assertEquals("Pictures/employee_idcard cards", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            // The row's _ID is appended to the images URI to get the content URI of that one
            // image.
            try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(images, row.getLong(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))))) {
                return in.readAllBytes();
            }
        }
    }

    /** MediaStore while the shared storage is not mounted: Android's provider then refuses every insert. */
    static class UnmountedMedia extends ContentProvider {

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The failing-save test expects this message to appear in the toast.
            throw new IllegalArgumentException("Volume external_primary not found");
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // These methods return empty results; the failing-save test asserts nothing that
            // depends on them.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
