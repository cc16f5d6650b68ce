// Stand-in for the image cropper library's CropImage, written for this app: starts CropImageActivity for a result
// and reads that result back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    // Intent extras between the builder, the activity and getActivityResult.
    static final String EXTRA_SOURCE = "cropper.source";
    static final String EXTRA_GUIDELINES = "cropper.guidelines";
    static final String EXTRA_BUTTON_TITLE = "cropper.button_title";
    static final String EXTRA_CROP_SHAPE = "cropper.crop_shape";
    static final String EXTRA_TITLE = "cropper.title";
    static final String EXTRA_FIX_ASPECT_RATIO = "cropper.fix_aspect_ratio";
    static final String EXTRA_RESULT_URI = "cropper.result_uri";
    static final String EXTRA_ERROR = "cropper.error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Null when there is no result intent (e.g. the crop was cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // This stub always returns an ActivityResult for a non-null intent. The library instead
        // reads one parcelable result extra, so an intent without that extra gives null there, not
        // a result whose Uri and error are both null.
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static class ActivityBuilder {

        private final Intent intent = new Intent();

        private ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(String title) {
            intent.putExtra(EXTRA_BUTTON_TITLE, title);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            intent.putExtra(EXTRA_CROP_SHAPE, cropShape);
            return this;
        }

        public ActivityBuilder setActivityTitle(String title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /**
         * The result goes to the fragment's onActivityResult.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            return new Intent(intent).setClass(context, CropImageActivity.class);
        }
    }

    public static class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
