package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Scales the current sticker about its centre as the icon is dragged away from or toward it.
 */
public class ZoomIconEvent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
