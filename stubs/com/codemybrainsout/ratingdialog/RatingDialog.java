// Stand-in for the RatingDialog library, written for this app: a plain dialog with an icon, a title, a rating bar
// and two buttons, a feedback form for low ratings, shown only on every session-th show() until "never" is chosen.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class RatingDialog extends Dialog {

    private static final String PREFS_NAME = "rating_dialog";
    private static final String KEY_SESSION_COUNT = "session_count";
    private static final String KEY_NEVER = "never";

    private final Builder builder;
    private final SharedPreferences prefs;
    private final LinearLayout ratingPanel;
    private final LinearLayout formPanel;
    private final EditText feedback;

    private RatingDialog(Context context, final Builder builder) {
        super(context);
        this.builder = builder;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        // Rating part: icon, title, rating bar, "Never" and "Not Now".
        ratingPanel = new LinearLayout(context);
        ratingPanel.setOrientation(LinearLayout.VERTICAL);
        ratingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(builder.icon);
            ratingPanel.addView(iconView, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        }
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        if (builder.titleTextColor != 0) {
            titleView.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        }
        ratingPanel.addView(titleView);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor)));
        }
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                onRating(rating);
            }
        });
        ratingPanel.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button negative = button(context, builder.negativeButtonText, builder.negativeButtonTextColor, builder.negativeButtonBackgroundColor);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(KEY_NEVER, true).apply();
                dismiss();
            }
        });
        Button positive = button(context, builder.positiveButtonText, builder.positiveButtonTextColor, builder.positiveButtonBackgroundColor);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ratingPanel.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(ratingPanel);

        // Feedback form, shown instead of the rating part after a rating below the threshold.
        formPanel = new LinearLayout(context);
        formPanel.setOrientation(LinearLayout.VERTICAL);
        formPanel.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        formTitle.setTextSize(18);
        formPanel.addView(formTitle);
        feedback = new EditText(context);
        feedback.setHint(builder.formHint);
        formPanel.addView(feedback);
        LinearLayout formButtons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(builder.formCancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText(builder.formSubmitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.formListener != null) {
                    builder.formListener.onFormSubmitted(feedback.getText().toString());
                }
                dismiss();
            }
        });
        formButtons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        formButtons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        formPanel.addView(formButtons);
        root.addView(formPanel);

        setContentView(root);
    }

    private static Button button(Context context, String text, int textColor, int backgroundColor) {
        Button button = new Button(context);
        button.setText(text);
        if (textColor != 0) {
            button.setTextColor(ContextCompat.getColor(context, textColor));
        }
        if (backgroundColor != 0) {
            button.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }
        return button;
    }

    /**
     * The rating listener first, then the threshold listener; below the threshold the form is shown first.
     */
    private void onRating(float rating) {
        boolean cleared = rating >= builder.threshold;
        if (builder.ratingListener != null) {
            builder.ratingListener.onRatingSelected(rating, cleared);
        }
        if (cleared) {
            if (builder.clearedListener != null) {
                builder.clearedListener.onThresholdCleared(this, rating, true);
            }
        } else {
            ratingPanel.setVisibility(View.GONE);
            formPanel.setVisibility(View.VISIBLE);
            if (builder.failedListener != null) {
                builder.failedListener.onThresholdFailed(this, rating, false);
            }
        }
    }

    /**
     * Counts the call; shows only on every session-th call, and never after "never" was chosen.
     */
    @Override
    public void show() {
        if (prefs.getBoolean(KEY_NEVER, false)) {
            return;
        }
        int count = prefs.getInt(KEY_SESSION_COUNT, 0) + 1;
        if (count < builder.session) {
            prefs.edit().putInt(KEY_SESSION_COUNT, count).apply();
            return;
        }
        prefs.edit().putInt(KEY_SESSION_COUNT, 0).apply();
        super.show();
    }

    public static class Builder {

        private final Context context;
        private Drawable icon;
        private int session = 1;
        private float threshold = 1;
        private String title, positiveButtonText, negativeButtonText;
        private String formTitle, formHint, formSubmitText, formCancelText;
        private int titleTextColor, ratingBarColor;
        private int positiveButtonTextColor, positiveButtonBackgroundColor;
        private int negativeButtonTextColor, negativeButtonBackgroundColor;
        private RatingThresholdClearedListener clearedListener;
        private RatingThresholdFailedListener failedListener;
        private RatingDialogListener ratingListener;
        private RatingDialogFormListener formListener;

        public interface RatingThresholdClearedListener {
            void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        public interface RatingThresholdFailedListener {
            void onThresholdFailed(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        public interface RatingDialogListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder positiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder negativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder positiveButtonTextColor(int colorRes) {
            positiveButtonTextColor = colorRes;
            return this;
        }

        public Builder negativeButtonTextColor(int colorRes) {
            negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder positiveButtonBackgroundColor(int colorRes) {
            positiveButtonBackgroundColor = colorRes;
            return this;
        }

        public Builder negativeButtonBackgroundColor(int colorRes) {
            negativeButtonBackgroundColor = colorRes;
            return this;
        }

        public Builder formTitle(String text) {
            formTitle = text;
            return this;
        }

        public Builder formHint(String text) {
            formHint = text;
            return this;
        }

        public Builder formSubmitText(String text) {
            formSubmitText = text;
            return this;
        }

        public Builder formCancelText(String text) {
            formCancelText = text;
            return this;
        }

        public Builder ratingBarColor(int colorRes) {
            ratingBarColor = colorRes;
            return this;
        }

        /**
         * Not used: the app opens the store itself from its listeners.
         */
        public Builder playstoreUrl(String url) {
            // The url is ignored in this stub; in the library it is the store link that the
            // default threshold-cleared listener opens when no onThresholdCleared listener is set.
            return this;
        }

        public Builder onThresholdCleared(RatingThresholdClearedListener listener) {
            clearedListener = listener;
            return this;
        }

        public Builder onThresholdFailed(RatingThresholdFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public Builder onRatingChanged(RatingDialogListener listener) {
            ratingListener = listener;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
