/*
 * Keeps the card's stickers in a list and one current sticker that gestures move, pinch-scale and
 * rotate and that corner icons act on. A press is taken from the children only when it hits a
 * sticker or icon. onTouchDown picks the icon or the topmost sticker, onTouchMove rebuilds that
 * sticker's matrix from a snapshot taken at the press, and onTouchUp reports the result to the
 * listener. The package-private zoom, rotate, flip and remove methods are what icon events call,
 * and they rely on midPoint, downX, downY and downMatrix from the same press.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The card. It draws its background and children as any FrameLayout, then its stickers in the
 * order they were added, then (when not locked) a frame and the corner icons around the current
 * sticker.
 */
public class StickerView_mbh extends FrameLayout {

    /**
     * Each callback receives the sticker concerned, and every call site skips it when no listener
     * is set.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker_mbh sticker);

        void onStickerClicked(@NonNull Sticker_mbh sticker);

        void onStickerDeleted(@NonNull Sticker_mbh sticker);

        void onStickerDragFinished(@NonNull Sticker_mbh sticker);

        void onStickerTouchedDown(@NonNull Sticker_mbh sticker);

        void onStickerZoomFinished(@NonNull Sticker_mbh sticker);

        void onStickerFlipped(@NonNull Sticker_mbh sticker);

        void onStickerDoubleTapped(@NonNull Sticker_mbh sticker);
    }

    /**
     * Set on press, changed to MODE_ZOOM by a second finger, and reset to MODE_NONE on release.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    /**
     * Later entries are drawn above earlier ones and win hit tests, since findSticker searches
     * from the end.
     */
    private final List<Sticker_mbh> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon_mbh> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the sticker's matrix at the press. Each move copies it into moveMatrix and
     * applies the whole offset since the press, so errors do not build up from event to event.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Pivot of the current transform: the point between the two fingers for a pinch, or the
     * sticker's centre for an icon drag.
     */
    private final PointF midPoint = new PointF();
    /**
     * In pixels; iconRadius is 14 dp, e.g. 28 px at density 2, and serves as both the drawn icon's
     * half size and its hit radius.
     */
    private final int touchSlop;
    private final float iconRadius;

    private Sticker_mbh handlingSticker;
    private BitmapStickerIcon_mbh currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    /**
     * Checked only during a one-finger drag; pinches and icon drags are not held inside the view.
     */
    private boolean constrained;

    private int mode = MODE_NONE;
    /**
     * Set once a drag passes touchSlop; a release without it counts as a tap.
     */
    private boolean moved;
    private float downX, downY;
    private float oldDistance, oldRotation;
    // The last tap, for double-tap detection.
    private Sticker_mbh lastClickedSticker;
    private long lastClickTime;

    public StickerView_mbh(Context context) {
        this(context, null);
    }

    public StickerView_mbh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker_mbh sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            if (sticker.isFlipped()) {
                // Mirrors in the sticker's own space about its vertical centre line, before the
                // sticker matrix applies, so a flipped sticker stays where it was.
                canvas.scale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        // The border joins corners 0, 1, 3 and 2, the same indices icon gravity uses, so it runs
        // left-top, right-top, right-bottom, left-bottom and back.
        if (!locked && handlingSticker != null) {
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            for (BitmapStickerIcon_mbh icon : icons) {
                int g = icon.getGravity();
                // Corner g sits at c[2g], c[2g+1]; gravity 3 draws at c[6], c[7], the right-bottom
                // corner.
                icon.draw(canvas, c[g * 2], c[g * 2 + 1], iconRadius);
            }
        }
    }

    /**
     * Takes a touch away from the children when it lands on a sticker or a corner icon.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning true sends this press and the rest of its gesture to onTouchEvent instead
            // of the children; any other press falls through to them.
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the press tells Android this view does not want the rest of
                // the gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch, and not during an icon drag. The midpoint
                // is fixed now and does not follow the fingers.
                if (handlingSticker != null && event.getPointerCount() == 2 && mode != MODE_ICON) {
                    mode = MODE_ZOOM;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    /**
     * The icon test comes first, and findIcon returns null without a current sticker, so the icon
     * branch always has a handlingSticker. A press on empty space sets handlingSticker to null,
     * which hides the frame.
     */
    private boolean onTouchDown(MotionEvent event) {
        mode = MODE_DRAG;
        moved = false;
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = MODE_ICON;
            midPoint.set(handlingSticker.getCenterPoint());
            downMatrix.set(handlingSticker.getMatrix());
        } else {
            handlingSticker = findSticker(downX, downY);
            if (handlingSticker != null) {
                downMatrix.set(handlingSticker.getMatrix());
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
            }
        }
        invalidate();
        return currentIcon != null || handlingSticker != null;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == MODE_DRAG && handlingSticker != null) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // The sticker follows even within the slop; the slop only decides whether the release
            // counts as a tap.
            if (distance(0, 0, dx, dy) > touchSlop) {
                moved = true;
            }
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(dx, dy);
            handlingSticker.setMatrix(moveMatrix);
            if (constrained) {
                constrainSticker(handlingSticker);
            }
        } else if (mode == MODE_ZOOM && handlingSticker != null && event.getPointerCount() >= 2) {
            // Fingers 100 px apart at the second press and 150 px now give scale 1.5; a line
            // between them turned from 0 to 30 degrees turns the sticker 30 degrees, both about
            // midPoint. With fewer than two pointers left, moves do nothing until release.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
            handlingSticker.setMatrix(moveMatrix);
        } else if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == MODE_ZOOM) {
            zoomFinished();
        } else if (mode == MODE_DRAG && handlingSticker != null && onStickerOperationListener != null) {
            if (moved) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            } else {
                // Every tap reports a click, including the second tap of a double tap.
                onStickerOperationListener.onStickerClicked(handlingSticker);
                // A second tap on the same sticker soon after the first one is a double tap.
                if (handlingSticker == lastClickedSticker
                        && event.getDownTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    // The gap runs from the first release to the second press: with a 300 ms
                    // timeout, a release at 1000 ms and a press at 1200 ms make a double tap.
                    // Clearing lastClickedSticker keeps a third tap from counting again.
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                    lastClickedSticker = null;
                } else {
                    lastClickedSticker = handlingSticker;
                    lastClickTime = event.getEventTime();
                }
            }
        }
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * Moves the sticker back so its centre stays inside the view.
     */
    private void constrainSticker(Sticker_mbh sticker) {
        PointF c = sticker.getCenterPoint();
        // Pushes the centre back by its overshoot: in a 500 px wide view, a centre at x = -30
        // gives dx = 30 and one at x = 520 gives dx = -20; inside the view both terms are 0.
        float dx = Math.max(0, -c.x) - Math.max(0, c.x - getWidth());
        float dy = Math.max(0, -c.y) - Math.max(0, c.y - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * The corner icon of the current sticker under (x, y), or null.
     */
    private BitmapStickerIcon_mbh findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon_mbh icon : icons) {
            int g = icon.getGravity();
            // A press within iconRadius of a corner hits that icon; the first matching icon in the
            // list wins when two overlap.
            if (distance(x, y, c[g * 2], c[g * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under (x, y), or null.
     */
    private Sticker_mbh findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Degrees from -180 to 180. A difference crossing that line, say 170 to -170, gives -340,
        // the same turn as +20.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Zoom icon: scales the current sticker about its centre by how far the finger now is from
     * the centre, compared with where it went down.
     */
    void zoomCurrentSticker(MotionEvent event) {
        // A finger twice as far from the centre as at the press doubles the sticker; halfway
        // shrinks it to 0.5.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY())
                / distance(midPoint.x, midPoint.y, downX, downY);
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    /**
     * Rotation icon: turns the current sticker about its centre by the angle the finger has
     * swept around it since it went down.
     */
    void rotateCurrentSticker(MotionEvent event) {
        // The finger's angle around the sticker centre minus its angle at the press; going from 0
        // to 90 degrees turns the sticker a quarter turn clockwise on screen.
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY())
                - angle(midPoint.x, midPoint.y, downX, downY);
        moveMatrix.set(downMatrix);
        moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    void flipCurrentSticker() {
        // Flipping twice restores the sticker; the mirror is applied at draw time, not in the
        // matrix.
        handlingSticker.setFlipped(!handlingSticker.isFlipped());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Clears the current sticker after removing it, so the frame and icons vanish; the listener
     * still gets the removed sticker.
     */
    void removeCurrentSticker() {
        Sticker_mbh sticker = handlingSticker;
        stickers.remove(sticker);
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    public void addSticker(Sticker_mbh sticker) {
        addSticker(sticker, Sticker_mbh.Position.CENTER);
    }

    /**
     * Adds the sticker as the current one, scaled down to fit within half the view and placed
     * by the Position flags. Before the view has a size, the placing waits for its layout.
     */
    public void addSticker(final Sticker_mbh sticker, final int position) {
        // Before layout the view's size is 0, which would make placeSticker's scale 0.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker, position);
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself, so the placement runs only on the first layout
                    // change.
                    removeOnLayoutChangeListener(this);
                    placeSticker(sticker, position);
                    invalidate();
                }
            });
        }
        // The sticker joins the list and becomes current at once, even while its placement still
        // waits for layout.
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeSticker(Sticker_mbh sticker, int position) {
        // Never scales up: a 300 by 100 sticker in a 400 by 300 view gets min(1, 200/300, 150/100)
        // = 0.667, becoming 200 by 67, and when centred it starts at x = 100, y = 117.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        float w = sticker.getWidth() * scale;
        float h = sticker.getHeight() * scale;
        float x = (getWidth() - w) / 2;
        float y = (getHeight() - h) / 2;
        // LEFT is tested before RIGHT and TOP before BOTTOM, so both flags on one axis resolve to
        // left or top; with neither flag on an axis the sticker stays centred on it.
        if ((position & Sticker_mbh.Position.LEFT) != 0) {
            x = 0;
        } else if ((position & Sticker_mbh.Position.RIGHT) != 0) {
            x = getWidth() - w;
        }
        if ((position & Sticker_mbh.Position.TOP) != 0) {
            y = 0;
        } else if ((position & Sticker_mbh.Position.BOTTOM) != 0) {
            y = getHeight() - h;
        }
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
    }

    /**
     * Puts the sticker in the current one's place, with its matrix, mirror and opacity.
     */
    public void replace(Sticker_mbh sticker) {
        if (handlingSticker == null) {
            return;
        }
        sticker.setMatrix(handlingSticker.getMatrix());
        sticker.setFlipped(handlingSticker.isFlipped());
        sticker.setAlphaValue(handlingSticker.getAlphaValue());
        sticker.setAlpha(handlingSticker.getAlphaValue());
        // Keeps the old sticker's place in the list, so drawing order is unchanged.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker_mbh getCurrentSticker() {
        return handlingSticker;
    }

    public void setIcons(List<BitmapStickerIcon_mbh> icons) {
        // The given list is copied, so later changes to it do not affect the icons shown.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * A locked view takes no touches and draws no frame or icons, so a snapshot shows the card
     * alone.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }
}
