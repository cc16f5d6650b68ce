package valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package;

import android.app.Activity;

/**
 * Exit confirmation of the landscape editor, the same dialog as Dialog_backpress.
 */
public class Dialog_backpress2 extends Dialog_backpress {

    public Dialog_backpress2(Activity activity) {
        super(activity);
    }
}
