// Stand-in for the uCrop library's UCropFragmentCallback, written for this app: how UCropFragment reports to its
// host activity.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
