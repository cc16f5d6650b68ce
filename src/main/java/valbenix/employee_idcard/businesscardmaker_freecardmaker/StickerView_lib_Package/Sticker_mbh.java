package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Base of everything drawn on a StickerView_mbh. A sticker draws itself in its own coordinates
 * (0,0 to getWidth(),getHeight()); its matrix places it in the view (position, scale, rotation).
 * The mirror is a flag applied on top, so the matrix corners stay where the frame shows them.
 */
public abstract class Sticker_mbh {

    /**
     * Bit flags for addSticker; the editors pass BOTTOM | RIGHT for icons.
     */
    public interface Position {
        int CENTER = 1;
        int TOP = 2;
        int LEFT = 4;
        int RIGHT = 8;
        int BOTTOM = 16;
    }

    private final Matrix matrix = new Matrix();
    private boolean flipped;
    // The opacity the editors store and read back into their slider. A new sticker is opaque.
    private int alphaValue = 255;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    /**
     * Changes how the sticker draws (0 transparent to 255 opaque).
     */
    public abstract void setAlpha(int alpha);

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setAlphaValue(int alphaValue) {
        this.alphaValue = alphaValue;
    }

    public int getAlphaValue() {
        return alphaValue;
    }

    /**
     * The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x,y
     * pairs).
     */
    public float[] getMappedCorners() {
        float[] pts = new float[]{0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * The centre in view coordinates. It moves as the sticker is dragged, scaled or rotated.
     */
    public PointF getCenterPoint() {
        float[] pt = new float[]{getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /**
     * The scale in the matrix (the length of the mapped unit x vector, so rotation does not
     * change it).
     */
    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * The height as drawn, after the matrix scale.
     */
    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    /**
     * True when the view point (x, y) falls on the sticker, found by mapping the point back into
     * the sticker's own coordinates.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = new float[]{x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
