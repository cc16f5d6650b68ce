/*
 * Builds a bare sticker view from the application context, gives it a single red delete icon and
 * lays it out at a fixed size, then checks the engine's rules with swatch stickers of known sizes.
 * Touches go through dispatchTouchEvent with one pointer, and listener calls are recorded by name
 * through a dynamic proxy. Drawing onto a bitmap canvas lets the tests count the lines and
 * rectangles painted. Swatch and the touch, tap and drag helpers are package-visible, so the
 * editor tests reuse them.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.BitmapStickerIcon_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DeleteIconEvent_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.Sticker_mbh;

/** The sticker engine's rules: hit testing, corner icons, placing, constrained drag, replace and lock. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /** A plain square drawable of a set size that keeps the tint it is given. */
    static final class Swatch extends ColorDrawable {
        /**
         * Serves as both intrinsic sides, so a sticker's box is size by size before any scaling.
         */
        final int size;
        /**
         * Holds the last tint list handed in, so tests can read the colour the editor chose.
         */
        ColorStateList tint;

        Swatch(int size) {
            super(Color.WHITE);
            this.size = size;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
            // Passing it on keeps the drawable's normal tint behaviour as well.
            super.setTintList(tint);
        }
    }

    /** One finger event at (x, y), as the window hands it to the view; true when the view takes it. */
    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is an empty meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    static boolean tap(View view, float x, float y) {
        // Only the down's answer is returned; the up's is ignored.
        boolean taken = touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    static void drag(View view, float x, float y, float toX, float toY) {
        // A single move carries the whole distance, so the view sees one jump from start to end.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A card of this size, laid out, with the delete icon at the top-left corner of the current sticker. */
    private static StickerView_mbh card(int width, int height) {
        StickerView_mbh card = new StickerView_mbh(RuntimeEnvironment.getApplication());
        BitmapStickerIcon_mbh delete = new BitmapStickerIcon_mbh(new ColorDrawable(Color.RED), 0);
        delete.setIconEvent(new DeleteIconEvent_mbh());
        card.setIcons(Collections.singletonList(delete));
        // Laying out before stickers are added gives the card its size, so expected centres such
        // as 100,100 on a 200 by 200 card hold.
        layout(card, width, height);
        return card;
    }

    private static void layout(View card, int width, int height) {
        // EXACTLY specs force the measured size to the given width and height whatever the view
        // asks for.
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, width, height);
    }

    /** The names of the listener calls the card makes. */
    private static List<String> events(StickerView_mbh card) {
        List<String> events = new ArrayList<>();
        // The proxy answers each listener call by recording its name and returning null, which
        // works only while those methods return void or an object type; a primitive return would
        // fail on unboxing.
        card.setOnStickerOperationListener((StickerView_mbh.OnStickerOperationListener) Proxy.newProxyInstance(
                StickerViewTest.class.getClassLoader(), new Class<?>[]{StickerView_mbh.OnStickerOperationListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        return events;
    }

    private static ShadowCanvas drawn(View card) {
        // The bitmap matches the view's laid-out size; a view not yet laid out has zero size,
        // which Bitmap.createBitmap rejects.
        Canvas canvas = new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888));
        card.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void touchSelectsTheTopmostStickerAndEmptyCardClearsTheSelection() {
        StickerView_mbh card = card(200, 200);
        Sticker_mbh big = new DrawableSticker_mbh(new Swatch(100));
        Sticker_mbh small = new DrawableSticker_mbh(new Swatch(40));
        card.addSticker(big);   // 50..150 both ways
        card.addSticker(small); // 80..120, on top

        // 55,145 lies inside big's 50..150 box but outside small's 80..120, so only big can take
        // it.
        assertTrue(tap(card, 55, 145));
        assertSame(big, card.getCurrentSticker());
        // Both are under (100,100): the one added last is on top, although big is the current one.
        tap(card, 100, 100);
        assertSame(small, card.getCurrentSticker());
        // The card declines a touch beside every sticker, and nothing stays selected.
        assertFalse(tap(card, 10, 10));
        assertNull(card.getCurrentSticker());
    }

    @Test
    public void cornerIconsActOnlyForTheCurrentSticker() {
        StickerView_mbh card = card(200, 200);
        List<String> events = events(card);
        Sticker_mbh big = new DrawableSticker_mbh(new Swatch(100));
        card.addSticker(big);
        card.addSticker(new DrawableSticker_mbh(new Swatch(40)));

        // The small current sticker's delete icon (80,80) lies over big: the icon wins.
        tap(card, 80, 80);
        assertNull(card.getCurrentSticker());
        // Exactly one deletion: the tap did not fall through to big.
        assertEquals(1, Collections.frequency(events, "onStickerDeleted"));
        // Big's corner has no icon while big is not current: the touch only selects it.
        tap(card, 50, 50);
        assertSame(big, card.getCurrentSticker());
        assertEquals(1, Collections.frequency(events, "onStickerDeleted"));
        // Now that big is current, its delete icon sits at its top-left corner 50,50, so the same
        // tap deletes it.
        tap(card, 50, 50);
        assertEquals(2, Collections.frequency(events, "onStickerDeleted"));
        assertFalse(tap(card, 100, 100));
    }

    @Test
    public void bottomRightFlagsPlaceTheStickerOnceTheCardHasItsSize() {
        // These are the flags the editor tests pass to addSticker for bottom-right placement.
        assertEquals(24, Sticker_mbh.Position.BOTTOM | Sticker_mbh.Position.RIGHT);
        StickerView_mbh card = new StickerView_mbh(RuntimeEnvironment.getApplication());
        Sticker_mbh sticker = new DrawableSticker_mbh(new Swatch(200));
        // Added before layout, while the card has no size, so placing waits for the layout below.
        card.addSticker(sticker, 24);
        layout(card, 200, 100);
        // Scaled down to half the card's height (0.25), in the bottom-right corner.
        assertArrayEquals(new float[]{150, 50, 200, 50, 150, 100, 200, 100}, sticker.getMappedCorners(), 0.01f);
    }

    @Test
    public void constrainedDragKeepsTheStickerCentreOnTheCard() {
        StickerView_mbh card = card(200, 200);
        card.setConstrained(true);
        List<String> events = events(card);
        Sticker_mbh sticker = new DrawableSticker_mbh(new Swatch(40));
        card.addSticker(sticker);

        // The drag moves +300,-300 from the centre 100,100, which would give 400,-200;
        // constrained, each coordinate is clamped to the card's edge, giving 200,0.
        drag(card, 100, 100, 400, -200);
        assertEquals(new PointF(200, 0), sticker.getCenterPoint());
        // A gesture that moved reports a finished drag and no click.
        assertTrue(events.contains("onStickerDragFinished"));
        assertFalse(events.contains("onStickerClicked"));
    }

    @Test
    public void replaceKeepsPlaceScaleRotationMirrorAndOpacity() {
        StickerView_mbh card = card(200, 200);
        Sticker_mbh old = new DrawableSticker_mbh(new Swatch(40));
        card.addSticker(old);
        // Rotation and scale act about the sticker's centre, so the replacement matches these
        // corners only if the matrix is carried over.
        old.getMatrix().postRotate(30, 100, 100);
        old.getMatrix().postScale(1.5f, 1.5f, 100, 100);
        old.setFlipped(true);
        old.setAlphaValue(128);

        Swatch drawable = new Swatch(40);
        Sticker_mbh copy = new DrawableSticker_mbh(drawable);
        // The current sticker is old, the last one added, and replace swaps it for copy.
        card.replace(copy);
        assertSame(copy, card.getCurrentSticker());
        assertArrayEquals(old.getMappedCorners(), copy.getMappedCorners(), 0.01f);
        assertTrue(copy.isFlipped());
        assertEquals(128, copy.getAlphaValue());
        // The opacity reaches the new drawable too, not only the sticker's stored value.
        assertEquals(128, drawable.getAlpha());
    }

    @Test
    public void lockedCardDrawsNoFrameAndTakesNoTouches() {
        StickerView_mbh card = card(200, 200);
        List<String> events = events(card);
        Sticker_mbh sticker = new DrawableSticker_mbh(new Swatch(40));
        card.addSticker(sticker);
        ShadowCanvas open = drawn(card);
        // Unlocked, the current sticker gets a frame of four lines.
        assertEquals(4, open.getLinePaintHistoryCount());
        assertEquals(2, open.getRectPaintHistoryCount()); // the sticker and its delete icon

        card.setLocked(true);
        ShadowCanvas locked = drawn(card);
        assertEquals(0, locked.getLinePaintHistoryCount());
        assertEquals(1, locked.getRectPaintHistoryCount()); // the sticker alone
        events.clear();
        // The locked card declines the down, so the move and up that follow change nothing.
        assertFalse(touch(card, MotionEvent.ACTION_DOWN, 100, 100));
        touch(card, MotionEvent.ACTION_MOVE, 150, 150);
        touch(card, MotionEvent.ACTION_UP, 150, 150);
        tap(card, 80, 80); // where the delete icon is drawn when unlocked
        // The sticker neither moved nor was deleted, it stays current, and no listener call was
        // made.
        assertEquals(new PointF(100, 100), sticker.getCenterPoint());
        assertSame(sticker, card.getCurrentSticker());
        assertTrue(events.isEmpty());
    }
}
