/*
 * Drives the landscape and portrait editors under Robolectric, putting swatch and text stickers on
 * the card view and touching it with the touch, tap and drag helpers from StickerViewTest. The
 * tests check several behaviours: a press shows the guide lines, a selection shows the edit panel,
 * and the opacity slider follows each sticker. They also check that Tint keeps a sticker's place
 * and opacity, that the corner icons act after a drag, and that Lock makes the card decline
 * touches. pickColour reads the latest dialog, so it must come straight after the press that opens
 * the picker.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerViewTest.drag;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerViewTest.tap;
import static valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerViewTest.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerViewTest.Swatch;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.TextSticker_mbh;

/** Editing stickers on the card in both editors. */
@RunWith(RobolectricTestRunner.class)
public class StickerEditingTest {

    /** Presses OK in the colour picker just shown, after picking its square's corner when asked. */
    private static void pickColour(boolean red) {
        // The cast assumes the latest dialog is the picker's AlertDialog; any other dialog shown
        // after it would fail here.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (red) {
            // Full saturation and brightness at the first hue.
            View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
            // The portrait test expects this corner to give Color.RED; without the tap the picker
            // keeps the black it opens on.
            tap(square, square.getWidth(), 0);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted to the main looper, so the tint is applied before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void landscapeSelectShowsThePanelWithTheStickersOpacityAndTintReplacesIt() {
        Activity editor = EditorSteps.open(CreateCard_Landscape.class);
        StickerView_mbh card = editor.findViewById(R.id.sticker_view); // 248 x 140
        View panel = editor.findViewById(R.id.lytpgandclr);
        View guides = editor.findViewById(R.id.backlines);
        SeekBar opacity = editor.findViewById(R.id.seekBar);
        Swatch first = new Swatch(40);
        card.addSticker(new DrawableSticker_mbh(first));                // 104..144 x 50..90
        card.addSticker(new DrawableSticker_mbh(new Swatch(40)), 24);   // 208..248 x 100..140
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // 124,70 is both the first sticker's centre and the card's centre; the guide lines show
        // only while the finger is down.
        touch(card, MotionEvent.ACTION_DOWN, 124, 70);
        assertEquals(View.VISIBLE, guides.getVisibility());
        touch(card, MotionEvent.ACTION_UP, 124, 70);
        assertEquals(View.INVISIBLE, guides.getVisibility());
        // Releasing without moving selects the sticker, which opens the panel.
        assertEquals(View.VISIBLE, panel.getVisibility());
        Sticker_mbh selected = card.getCurrentSticker();
        assertSame(first, selected.getDrawable());
        assertEquals(255, opacity.getProgress());

        // The slider writes straight to the current sticker's drawable alpha.
        opacity.setProgress(128);
        assertEquals(128, first.getAlpha());
        // Each sticker keeps its own opacity, and the slider shows it when the sticker is selected.
        tap(card, 228, 120);
        assertEquals(255, opacity.getProgress());
        tap(card, 124, 70);
        assertEquals(128, opacity.getProgress());

        // For a drawable sticker, Tint puts a new sticker in place of the selected one over the
        // same drawable.
        EditorSteps.press(editor, "Tint");
        pickColour(false);
        Sticker_mbh tinted = card.getCurrentSticker();
        assertNotSame(selected, tinted);
        assertSame(first, tinted.getDrawable());
        assertEquals(Color.BLACK, first.tint.getDefaultColor()); // the picker opens on black
        // The replacement keeps the old placement, all four corners agreeing within 0.01.
        assertArrayEquals(selected.getMappedCorners(), tinted.getMappedCorners(), 0.01f);
        assertEquals(128, tinted.getAlphaValue());

        EditorSteps.press(editor, "Done");
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void landscapeCornerIconsFlipRotateZoomAndDeleteAfterADrag() {
        Activity editor = EditorSteps.open(CreateCard_Landscape.class);
        StickerView_mbh card = editor.findViewById(R.id.sticker_view);
        View panel = editor.findViewById(R.id.lytpgandclr);
        View guides = editor.findViewById(R.id.backlines);
        Sticker_mbh sticker = new DrawableSticker_mbh(new Swatch(40));
        card.addSticker(sticker, 24); // 208..248 x 100..140

        touch(card, MotionEvent.ACTION_DOWN, 228, 120);
        assertEquals(View.VISIBLE, guides.getVisibility());
        // One move from 228,120 to 124,70 shifts the sticker by -104,-50, bringing its centre to
        // the card's centre.
        touch(card, MotionEvent.ACTION_MOVE, 124, 70);
        touch(card, MotionEvent.ACTION_UP, 124, 70);
        assertEquals(View.INVISIBLE, guides.getVisibility());
        assertEquals(new PointF(124, 70), sticker.getCenterPoint());

        // Corners come as x,y pairs in the order top left, top right, bottom left, bottom right.
        float[] c = sticker.getMappedCorners();
        tap(card, c[2], c[3]); // flip, top right
        assertTrue(sticker.isFlipped());
        // Rotate, bottom left: swept from below left of the centre to below right of it.
        drag(card, c[4], c[5], c[4] + 40, c[5]);
        float[] m = new float[9];
        sticker.getMatrix().getValues(m);
        // atan2 of MSKEW_Y and MSCALE_X gives the rotation whatever the uniform scale. Worked: the
        // bottom-left corner 104,90 lies at 135 degrees from the centre 124,70, and is dragged to
        // 144,90 at 45 degrees, a turn of -90.
        assertEquals(-90, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
        // Zoom, bottom right: pulled twice as far from the centre.
        c = sticker.getMappedCorners();
        // Each coordinate moves by its own offset from the centre 124,70, so a corner at dx,dy
        // ends at 2dx,2dy: twice the distance, scale 2.
        drag(card, c[6], c[7], 2 * c[6] - 124, 2 * c[7] - 70);
        assertEquals(2, sticker.getCurrentScale(), 0.01);
        // Zooming scales about the sticker's centre, which stays put.
        assertEquals(124, sticker.getCenterPoint().x, 0.01);
        assertEquals(70, sticker.getCenterPoint().y, 0.01);

        // Selecting the sticker shows the panel, so the delete below is seen to hide it.
        tap(card, 124, 70);
        assertEquals(View.VISIBLE, panel.getVisibility());
        c = sticker.getMappedCorners();
        tap(card, c[0], c[1]); // delete, top left
        assertNull(card.getCurrentSticker());
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // With the only sticker gone, the card declines a touch at its centre.
        assertFalse(tap(card, 124, 70));
    }

    @Test
    public void portraitTintColoursTextAndTheLockMakesTheCardIgnoreTouches() throws Exception {
        Activity editor = EditorSteps.open(CreateCard_potrait.class);
        StickerView_mbh card = editor.findViewById(R.id.sticker_view);
        View panel = editor.findViewById(R.id.lytpgandclr);
        TextSticker_mbh text = new TextSticker_mbh(editor).setText("Name");
        card.addSticker(text);
        PointF centre = text.getCenterPoint();
        tap(card, centre.x, centre.y);
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditorSteps.press(editor, "Tint");
        pickColour(true);
        // Unlike a drawable sticker, a text sticker is tinted in place: the current sticker is the
        // same object.
        assertSame(text, card.getCurrentSticker());
        // Robolectric's legacy Paint.set drops the colour when the text layout copies the paint for
        // drawing, so the colour is read from the sticker's own paint.
        Field paint = TextSticker_mbh.class.getDeclaredField("paint");
        paint.setAccessible(true);
        assertEquals(Color.RED, ((Paint) paint.get(text)).getColor());

        EditorSteps.press(editor, "Lock");
        assertTrue(card.isLocked());
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // A locked card declines the down, so the move and up that follow cannot drag the text.
        assertFalse(touch(card, MotionEvent.ACTION_DOWN, centre.x, centre.y));
        touch(card, MotionEvent.ACTION_MOVE, centre.x + 20, centre.y + 20);
        touch(card, MotionEvent.ACTION_UP, centre.x + 20, centre.y + 20);
        assertEquals(centre, text.getCenterPoint());
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // Lock toggles: a second press unlocks, and a tap selects again.
        EditorSteps.press(editor, "Lock");
        assertFalse(card.isLocked());
        tap(card, centre.x, centre.y);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
