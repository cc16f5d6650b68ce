package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * What a corner icon does while it is dragged and when it is released.
 */
public interface StickerIconEvent_mbh {

    void onActionMove(StickerView_mbh stickerView, MotionEvent event);

    void onActionUp(StickerView_mbh stickerView, MotionEvent event);
}
