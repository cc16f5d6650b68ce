package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Mirrors the current sticker left to right when the icon is released.
 */
public class FlipHorizontallyEvent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
