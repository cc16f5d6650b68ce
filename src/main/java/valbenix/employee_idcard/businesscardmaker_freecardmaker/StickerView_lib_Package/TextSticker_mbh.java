package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker that draws text. Its size is the size of the laid out text; each line break in the
 * text starts a new line.
 */
public class TextSticker_mbh extends Sticker_mbh {

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    // Transparent, only there so getDrawable() has the text's size.
    private final Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private StaticLayout layout;

    public TextSticker_mbh(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
        setText("");
    }

    public TextSticker_mbh setText(String text) {
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return this;
    }

    /**
     * Keeps the current opacity; only the colour changes.
     */
    public void setTextColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        layout.draw(canvas);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
}
