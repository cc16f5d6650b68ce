package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Turns the current sticker about its centre as the icon is dragged around it. Releasing reports
 * through onStickerZoomFinished, the listener's callback for a finished transform.
 */
public class Rotationevent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
