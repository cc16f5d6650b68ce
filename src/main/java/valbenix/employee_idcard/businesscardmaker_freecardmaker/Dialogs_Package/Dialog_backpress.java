/*
 * A titleless two-button dialog tied to the activity it was built with; Dialog_backpress2 reuses
 * it unchanged for the other editor.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;

/**
 * Exit confirmation of the portrait editor. Yes closes the dialog and finishes the activity,
 * No only closes the dialog.
 */
public class Dialog_backpress extends Dialog {

    /**
     * Kept so the Yes button can finish the activity that owns the dialog.
     */
    private final Activity activity;

    public Dialog_backpress(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_backpress);

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the activity finishes, so its window is not left open
                // on a finishing activity.
                dismiss();
                activity.finish();
            }
        });

        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
