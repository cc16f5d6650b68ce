/*
 * A titleless dialog with a text field and OK and Cancel buttons. OK builds a TextSticker_mbh from
 * the typed text and hands it to one of two editors' static sticker views, so that editor's view
 * must already be set when OK is pressed.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.TextSticker_mbh;

/**
 * Asks for a text and adds it as a text sticker to an editor's card: "l" means the landscape
 * editor's sticker_view, anything else the portrait editor's sticker_view2.
 */
public class Dialog_Addtext extends Dialog {

    private final Activity activity;
    /**
     * Compared with equals against "l"; any other value, including "L", selects the portrait
     * editor.
     */
    private final String which;

    public Dialog_Addtext(Activity activity, String which) {
        super(activity);
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_addtext);

        final EditText editText = findViewById(R.id.edt_addtext);

        // An empty text adds nothing; the dialog closes either way.
        findViewById(R.id.btn_addtext_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Only a zero-length text is skipped; text made only of spaces is not trimmed and
                // still becomes a sticker.
                if (!text.isEmpty()) {
                    TextSticker_mbh sticker = new TextSticker_mbh(activity).setText(text);
                    if (which.equals("l")) {
                        CreateCard_Landscape.sticker_view.addSticker(sticker);
                    } else {
                        CreateCard_potrait.sticker_view2.addSticker(sticker);
                    }
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_addtext_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
