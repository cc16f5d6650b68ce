package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control drawn at one corner of the current sticker. gravity picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon_mbh {

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent_mbh iconEvent;

    public BitmapStickerIcon_mbh(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent_mbh iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent_mbh getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Draws the icon centred on (x, y).
     */
    void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
