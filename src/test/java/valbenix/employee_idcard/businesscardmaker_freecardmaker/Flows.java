package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What Android and the user do around the app in the tests: pictures, pickers and crops. */
final class Flows {

    private Flows() {
    }

    /** A real image file, as the gallery or the camera hands it back. */
    static Uri picture(Context context, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the last activity started for a result, as the picker would. */
    static Intent answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        ShadowLooper.idleMainLooper();
        return request.intent;
    }

    /** Runs the activity (a crop) that the app started for a result, and hands its result back. */
    static Intent runStarted(Activity activity) throws ClassNotFoundException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(type, request.intent).create().get();
        ShadowActivity shadow = shadowOf(started);
        shadowOf(activity).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadow.getResultIntent();
    }

    /** True when the drawable's middle pixel is this colour, give or take JPEG rounding. */
    static boolean shows(Drawable drawable, int color) {
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(color)) < 16 && Math.abs(Color.green(p) - Color.green(color)) < 16
                && Math.abs(Color.blue(p) - Color.blue(color)) < 16;
    }
}
