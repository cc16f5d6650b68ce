// Stand-in for the uCrop library's UCrop, written for this app: collects the crop request and runs the crop for
// UCropActivity and UCropFragment (the whole source image, so its aspect ratio, in the chosen format).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    // Extras of the request (arguments) and of the result intent.
    static final String EXTRA_INPUT_URI = "ucrop.input_uri";
    static final String EXTRA_OUTPUT_URI = "ucrop.output_uri";
    static final String EXTRA_COMPRESSION_FORMAT = "ucrop.compression_format";
    static final String EXTRA_ERROR = "ucrop.error";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The crop always keeps the whole source image, so this only returns the request.
     */
    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public UCropFragment getFragment(Bundle bundle) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * Writes the source image to the destination file; returns RESULT_OK with the output in data, or
     * RESULT_ERROR with the error.
     */
    static int crop(Context context, Bundle request, Intent data) {
        Uri source = request.getParcelable(EXTRA_INPUT_URI);
        Uri destination = request.getParcelable(EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            InputStream in = context.getContentResolver().openInputStream(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("Cannot read the image " + source);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    request.getString(EXTRA_COMPRESSION_FORMAT, Bitmap.CompressFormat.JPEG.name()));
            OutputStream out = new FileOutputStream(destination.getPath());
            try {
                bitmap.compress(format, 90, out);
            } finally {
                out.close();
            }
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            return Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            return RESULT_ERROR;
        }
    }

    public static class Options {

        private final Bundle extras = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }
    }
}
