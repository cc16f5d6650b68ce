package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;

/** What a user does in the two card editors, for the editor tests. */
final class EditorSteps {

    private EditorSteps() {
    }

    static List<Object[]> editors() {
        return Arrays.asList(new Object[]{CreateCard_Landscape.class}, new Object[]{CreateCard_potrait.class});
    }

    static Activity open(Class<? extends Activity> editor) {
        // A fresh process: the landscape editor's static card is not there until that editor opens.
        CreateCard_Landscape.sticker_view = null;
        Activity activity = Robolectric.buildActivity(editor).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Presses the layout's button with this label, which runs its android:onClick handler. */
    static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** A finger's tap at (x, y) in the view, delivered to it as the window does. */
    static void tap(View target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a list's child item, the way RecyclerTouchListener sees it; returns the item. */
    static View tapItem(View list, int index) {
        View item = ((ViewGroup) list).getChildAt(index);
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        return item;
    }

    /** The gallery answers the picker just opened with this picture; then the crop runs. */
    static void pickAndCrop(Activity activity, Uri picture) throws Exception {
        Flows.answer(activity, Activity.RESULT_OK, new Intent().setData(picture));
        Flows.runStarted(activity);
    }

    static Bitmap bitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

}
