// Stand-in for the uCrop library's UCropFragment, written for this app: an empty view that crops as its arguments
// ask and reports to the host activity's UCropFragmentCallback.
package com.yalantis.ucrop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class UCropFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The crop runs in a later main-thread message, outside the transaction that adds the fragment, so
     * the host may remove the fragment in onCropFinish.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UCropFragmentCallback callback = (UCropFragmentCallback) requireActivity();
                callback.loadingProgress(true);
                Intent data = new Intent();
                int resultCode = UCrop.crop(requireContext(), requireArguments(), data);
                callback.loadingProgress(false);
                callback.onCropFinish(new UCropResult(resultCode, data));
            }
        });
    }

    public static class UCropResult {

        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
