/*
 * Delete control for a corner icon: dragging the icon does nothing, and the sticker is removed
 * only once the finger lifts from it.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Removes the current sticker when the icon is released.
 */
public class DeleteIconEvent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
