// Stand-in for the FancyShowCaseView library, written for this app: a dimmed overlay over the whole window with a
// title and a frame around the focused view, removed by a tap; a showOnce key shows it only the first time.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS_NAME = "fancy_showcase";

    private final Activity activity;
    private final View focusView;
    private final String showOnceKey;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        showOnceKey = builder.showOnceKey;

        setBackgroundColor(0xB0000000);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(6);
        framePaint.setColor(Color.WHITE);

        TextView titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(FancyShowCaseView.this);
            }
        });
    }

    /**
     * Adds the overlay to the activity's window, unless its showOnce key was shown before.
     */
    public void show() {
        if (showOnceKey != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
            if (prefs.getBoolean(showOnceKey, false)) {
                return;
            }
            prefs.edit().putBoolean(showOnceKey, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Frames the focused view where it is now in the window.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusView != null) {
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationInWindow(own);
            focusView.getLocationInWindow(target);
            int left = target[0] - own[0];
            int top = target[1] - own[1];
            // This stub only outlines the focused view over the dimmed background. The library
            // instead clears a see-through hole around it, a circle by default.
            canvas.drawRect(left, top, left + focusView.getWidth(), top + focusView.getHeight(), framePaint);
        }
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private String title;
        private String showOnceKey;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder showOnce(String key) {
            showOnceKey = key;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
