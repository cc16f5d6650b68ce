/*
 * Runs each background test once per editor, with the editor class as the parameter. It checks
 * what ends up in the two background slots: the sticker view's own background and the picture view
 * behind it. Presets, the colour picker, the gallery crop and the camera each set one slot and
 * clear the other. Cancelled pickers leave the start state (white card, empty picture). The camera
 * path depends on the runtime permission answer.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.EditorSteps.*;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.Flows.shows;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.StickerView_mbh;

/** Editors (each test runs in both): the card's background from the presets, the colour picker, gallery and camera. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EditorBackgroundTest {

    /**
     * The name pattern labels each run with its editor class, so a failure shows which editor
     * broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return EditorSteps.editors();
    }

    private final Class<? extends Activity> editor;
    private Activity activity;
    private View card;
    private ImageView picture;

    public EditorBackgroundTest(Class<? extends Activity> editor) {
        this.editor = editor;
    }

    /**
     * Opens a fresh editor per test. card is the sticker view and picture is the image view that
     * receives gallery and camera pictures.
     */
    @Before
    public void openEditor() {
        activity = open(editor);
        card = activity.findViewById(R.id.sticker_view);
        picture = activity.findViewById(R.id.imgbg);
    }

    @Test
    public void presetFromListBecomesBackground() {
        // Index 2 is one preset among many. The card's background bitmap must match that item's
        // thumbnail pixel for pixel.
        View item = tapItem(activity.findViewById(R.id.recyclerview), 2);
        ImageView shown = item.findViewById(R.id.img_item);
        assertTrue(bitmap(card.getBackground()).sameAs(bitmap(shown.getDrawable())));
    }

    // The picker opens on black; touching its square's top right corner picks full red.
    @Test
    public void pickedColourBecomesBackground() {
        press(activity, "Colour");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        tap(square, square.getWidth(), 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's OK callback apply the colour before the card's background is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, ((ColorDrawable) card.getBackground()).getColor());
    }

    // Gallery (request 13) and crop
    @Test
    public void galleryPictureBecomesBackgroundAfterCrop() throws Exception {
        press(activity, "Gallery");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.RED));
        // A gallery crop goes into the picture view's background, and the card's own colour turns
        // transparent so the picture shows through.
        assertTrue(shows(picture.getBackground(), Color.RED));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) card.getBackground()).getColor());
    }

    // The camera hands back only a small "data" Bitmap, no Uri.
    @Test
    public void cameraPictureBecomesBackground() throws Exception {
        // Granting first skips the permission prompt. The intent started then wraps the capture
        // intent in EXTRA_INTENT, unlike the bare capture intent sent after a prompt is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        press(activity, "Camera");
        Intent asked = Flows.answer(activity, Activity.RESULT_OK, photo(Color.BLUE));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The camera thumbnail lands in the picture view's drawable, not in its background as a
        // gallery crop does.
        assertTrue(shows(picture.getDrawable(), Color.BLUE));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) card.getBackground()).getColor());
    }

    // The camera asks first: a denial shows its toast and opens nothing; a grant opens the camera.
    @Test
    public void cameraWaitsForPermission() throws Exception {
        press(activity, "Camera");
        // Without the grant, pressing Camera only asks, with request code 100. Robolectric records
        // the request as a started activity, and it is taken off the queue here so the later null
        // check sees only what the denial starts.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        String[] camera = {Manifest.permission.CAMERA};
        activity.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The grant is set on the application as well as passed in the result, so any later
        // permission check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("camera permission granted", ShadowToast.getTextOfLatestToast());
        Intent asked = Flows.answer(activity, Activity.RESULT_OK, photo(Color.BLUE));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        assertTrue(shows(picture.getDrawable(), Color.BLUE));
    }

    // A colour or a preset after a photo replaces the photo, which would cover it.
    @Test
    public void newBackgroundReplacesPicture() throws Exception {
        press(activity, "Gallery");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.RED));
        // The picker opens on black, so OK without touching it gives a black card and clears the
        // photo to transparent.
        press(activity, "Colour");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) picture.getBackground()).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) card.getBackground()).getColor());

        press(activity, "Gallery");
        pickAndCrop(activity, Flows.picture(activity, 40, 20, Color.RED));
        // Preset 1 clears both the picture view's background and its drawable, not just one of
        // them.
        View item = tapItem(activity.findViewById(R.id.recyclerview), 1);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) picture.getBackground()).getColor());
        assertNull(picture.getDrawable());
        assertTrue(bitmap(card.getBackground()).sameAs(bitmap(((ImageView) item.findViewById(R.id.img_item)).getDrawable())));
    }

    /** What a camera started without an output file hands back. */
    private static Intent photo(int color) {
        // A 40 by 20 bitmap filled with one colour, under the "data" extra that the editors read.
        Bitmap thumbnail = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(color);
        return new Intent().putExtra("data", thumbnail);
    }

    // Nothing changes when the user backs out of a picker (gallery, camera, logo, image) or the crop.
    @Test
    public void cancelledPickOrCropChangesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        press(activity, "Image"); // the first tap only shows the guide
        for (String button : new String[]{"Gallery", "Camera", "Logo", "Image"}) {
            press(activity, button);
            // Cancelling each picker must start nothing further, such as a crop.
            Flows.answer(activity, Activity.RESULT_CANCELED, null);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
        // Here the pick succeeds and only the crop that follows is cancelled.
        press(activity, "Gallery");
        Flows.answer(activity, Activity.RESULT_OK, new Intent().setData(Flows.picture(activity, 40, 20, Color.RED)));
        Flows.answer(activity, Activity.RESULT_CANCELED, null);

        // The start state: white card, empty picture view, hidden card icon and no current
        // sticker.
        assertEquals(Color.WHITE, ((ColorDrawable) card.getBackground()).getColor());
        assertNull(picture.getBackground());
        assertNull(picture.getDrawable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_cardicon).getVisibility());
        assertNull(((StickerView_mbh) card).getCurrentSticker());
    }
}
