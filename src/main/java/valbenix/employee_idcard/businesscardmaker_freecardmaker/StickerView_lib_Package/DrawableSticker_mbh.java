package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a drawable at its intrinsic size.
 */
public class DrawableSticker_mbh extends Sticker_mbh {

    private final Drawable drawable;

    public DrawableSticker_mbh(Drawable drawable) {
        // mutate() so opacity set on this sticker does not change other users of the same
        // resource (other stickers, the icon list).
        this.drawable = drawable.mutate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are set on every draw, since the drawable may also sit in an ImageView that
        // sets its own bounds.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }
}
