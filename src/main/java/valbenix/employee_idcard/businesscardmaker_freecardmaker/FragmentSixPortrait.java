/*
 * Shows a portrait employee ID card whose seven text fields and circular logo the user can edit,
 * then saves the rendered card as a JPEG. Tapping a text field opens a one-field dialog that
 * starts with the field's current text, and Edit opens a full-screen dialog for all fields at
 * once. Logo taps open the gallery and then an oval cropper, and the `logo` flag decides which
 * image views get the result. Save draws the card view into a bitmap and writes it through
 * MediaStore on Android 10 and up, or to a folder on external storage below that. Many actions
 * also load an interstitial ad, and the shared `counter` decides when one is shown.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

/**
 * The listeners set up in onCreateView and EditCard share the view fields, the dialog fields and
 * the flags below.
 */
public class FragmentSixPortrait extends Fragment {
    /**
     * Used by the Log.i calls, while several Log.d calls pass the literal "TAG" instead.
     */
    private final String TAG = "FragmentSixPortrait";
    /**
     * Request code for the storage permission requests made by both logo taps below Android 10.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick, matched in onActivityResult to start the cropper.
     */
    private static final int ACCESS_FILE = 43;
    /**
     * Holds the most recently loaded interstitial and is set to null once it is shown or when a
     * load fails.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * Refilled with today's date each time the birth-date picker opens and used only as that
     * picker's starting date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Captured in onAttach so the crop error toasts in onActivityResult have a context.
     */
    private Activity mActivity;
    /**
     * Each quick-edit dialog is paired with one card field: 1 company, 2 name, 3 designation, 4 ID
     * number, 5 birth date, 6 phone, 7 email.
     */
    AlertDialog alertDialog1;
    AlertDialog alertDialog2;
    AlertDialog alertDialog3;
    AlertDialog alertDialog4;
    AlertDialog alertDialog5;
    AlertDialog alertDialog6;
    AlertDialog alertDialog7;
    /**
     * Routes crop results: 0 updates only the card logo, 1 updates the dialog logo and the card
     * logo.
     */
    int logo = 0;
    /**
     * Counts successful ad loads from 1 up to 5 and is reset to 1 after the fifth.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;

    /**
     * Plain text views used as buttons.
     */
    TextView Save, Edit;
    /**
     * The card's visible text. These views are part of what CardBackSide renders, so their text is
     * what ends up in the saved image.
     */
    TextView edttext_companyName;
    TextView yourname, designation, idNumber, dob, phone, emailxyz;
    /**
     * Created in code, one per quick-edit dialog, and reused on every opening, so each is
     * overwritten with the card's text before its dialog is shown.
     */
    EditText editCompanyName, editYourName, editDesignation, editIdNumber, editDOB, editPhone, editEmailxyz;
    /**
     * Fields of the full-screen edit dialog, bound again each time EditCard runs.
     */
    EditText dialog_company_name,
            dialog_your_name,
            dialog_designation,
            dialog_idnumber,
            dialog_dob,
            dialog_phone,
            dialog_emailxyz;
    Button dialog_Save;
    /**
     * dialog_logo is assigned only in EditCard, and the logo == 1 branch of onActivityResult
     * writes to it.
     */
    CircleImageView top_logo, dialog_logo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for callbacks that need a context, such as the crop error toasts.
        mActivity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the card, binds its views, builds the seven quick-edit dialogs and attaches
        // every click listener. showInterstitial runs here as well, so opening the card starts an
        // ad load.
        View view = inflater.inflate(R.layout.fragment_six_portrait, container, false);
        showInterstitial();
        top_logo = view.findViewById(R.id.logo_top);
        Save = view.findViewById(R.id.btn_save);
        Edit = view.findViewById(R.id.btn_edit);
        edttext_companyName = view.findViewById(R.id.company_name);
        yourname = view.findViewById(R.id.yourname);
        designation = view.findViewById(R.id.designation);
        idNumber = view.findViewById(R.id.idnumber);
        dob = view.findViewById(R.id.dob);
        phone = view.findViewById(R.id.phone);
        emailxyz = view.findViewById(R.id.xyzmail);
        // The dialogs are created once per view creation and shown again on every tap, so their
        // EditTexts keep their view between openings.
        alertDialog1 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog2 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog3 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog4 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog5 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog6 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog7 = new AlertDialog.Builder(requireActivity()).create();
        editCompanyName = new EditText(requireActivity());
        editYourName = new EditText(requireActivity());
        editDesignation = new EditText(requireActivity());
        editIdNumber = new EditText(requireActivity());
        editDOB = new EditText(requireActivity());
        editPhone = new EditText(requireActivity());
        editEmailxyz = new EditText(requireActivity());
        alertDialog1.setTitle("Edit the Text");
        alertDialog2.setTitle("Edit the Text");
        alertDialog3.setTitle("Edit the Text");
        alertDialog4.setTitle("Edit the Text");
        alertDialog5.setTitle("Edit the Text");
        alertDialog6.setTitle("Edit the Text");
        alertDialog7.setTitle("Edit the Text");
        alertDialog1.setView(editCompanyName);
        alertDialog2.setView(editYourName);
        alertDialog3.setView(editDesignation);
        alertDialog4.setView(editIdNumber);
        alertDialog5.setView(editDOB);
        alertDialog6.setView(editPhone);
        alertDialog7.setView(editEmailxyz);
        // Only the positive button writes back. Closing the dialog any other way leaves the card
        // text as it was.
        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edttext_companyName.setText(editCompanyName.getText());
            }
        });
        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });
        alertDialog3.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });
        alertDialog4.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });
        // Copying the card text in first makes the dialog start from what the card shows and drops
        // any unsaved text from an earlier opening.
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // getButton returns the button only once the dialog has been shown, so the color
                // is set after show().
                alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before either branch so a later crop result goes only to the card logo.
                logo = 0;
                // Below Android 10, on this click the gallery opens only if the permission is
                // already held. Otherwise only the request is made.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an ad load before opening the full-screen editor.
                showInterstitial();
                EditCard();
            }
        });
        // The confirmation dialog is shown only when the card was saved.
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // Reset so the check below counts only this save. On Android 10+ the MediaStore
                // write adds 1. Below Android 10 the file write adds 1. Either way a failed write
                // leaves 0, and no dialog appears.
                savedImages = 0;
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two stages in turn: the gallery pick (ACCESS_FILE), which starts the cropper,
        // then the crop result, which updates the images.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCESS_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled pick or an empty result does nothing, and the logo stays as it was.
                if (data != null && data.getData() != null) {
                    // Passing this fragment to start() sends the crop result back to this method
                    // with CROP_IMAGE_ACTIVITY_REQUEST_CODE. The fixed aspect ratio and oval shape
                    // fit the circular logo views.
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setCropMenuCropButtonTitle("Done")
                            .setCropShape(CropImageView.CropShape.OVAL)
                            .setActivityTitle("Crop Image")
                            .setFixAspectRatio(true)
                            .start(requireContext(), this);
                }
            }
        }

        // logo == 0: picked from the card itself, logo == 1: picked from the edit dialog
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Clearing the drawable first resets the view's stored URI, so setImageURI reloads
                // the image even if the new URI equals the previous one.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On the error result code the library's exception message is shown as a toast.
                // Other result codes, such as a cancelled crop, change nothing.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Both views get the same cropped image, so the dialog preview and the card agree.
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    private void OpenGallery() {
        showInterstitial();
        // GET_CONTENT with an image MIME type lets the user choose any image source. The result
        // returns to onActivityResult as ACCESS_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }

    private void CardBackSide() {
        // Renders view1 at its current laid-out size into an ARGB_8888 bitmap. The view must
        // already be measured, because createBitmap rejects a width or height of zero.
        View v1 = getView().findViewById(R.id.view1);
        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v1.draw(canvas);
        savecard(bitmap);
    }

    private void savecard(Bitmap bitmap) {
        // saveImageToGAllery acts only on Android 10 and up and the block below runs only below
        // it, so each device uses exactly one storage path.
        showInterstitial();
        saveImageToGAllery(bitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // If external storage is not mounted, nothing is written and savedImages stays 0.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File root = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                // Creates the folder when it is missing and does nothing when it already exists.
                root.mkdirs();
                // A millisecond timestamp gives each save its own name, unless two saves fall in
                // the same millisecond.
                String fname = String.valueOf(System.currentTimeMillis()) + ".jpg";
                File sdImageMainDirectory = new File(root, fname);
                try {
                    FileOutputStream out = new FileOutputStream(sdImageMainDirectory);
                    // JPEG at quality 100, the format's highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Counted only after flush and close succeed. An IOException skips this, so
                    // the saved dialog does not appear.
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The scan runs in finally, so the path is handed to the media scanner even
                    // when writing failed.
                    MediaScannerConnection.scanFile(requireActivity(),new String[] { sdImageMainDirectory.getAbsolutePath() }, null, null);
                }
            }
        }
    }

    /**
     * Does nothing below Android 10. On 10 and up it inserts a MediaStore row, then streams the
     * JPEG into it.
     */
    public void saveImageToGAllery(Bitmap bmp) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // Same folder name as the older path, placed under the shared Pictures directory.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageuri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull throws if insert returned no URI. The catch below turns that into
                // a toast, and savedImages stays unchanged.
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageuri));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // Counted only after the stream is closed without error.
                savedImages++;
            }
        } catch (Exception e) {
            // Any failure in the block ends up here. The user sees the exception message, and
            // nothing is counted.
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a fresh ad load on every call. Whether an ad is shown is decided only when a load
     * succeeds. Trace: loads 1 to 4 move counter from 1 to 5, and load 5 shows its ad and resets
     * counter to 1. Failed loads do not advance counter.
     */
    public void showInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown, because a shown interstitial cannot be shown again.
                        mInterstitialAd1 = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }
                });
                // Only every fifth loaded ad is actually shown
                if (counter == 5) {
                    // The load finishes asynchronously and may arrive after the fragment is
                    // detached. The isAdded check keeps requireActivity from throwing in that
                    // case.
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    counter = 1;
                } else {
                    counter = counter + 1;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clears the ad so that a stale one is never kept after a failed load.
                mInterstitialAd1 = null;
            }
        });
    }

    /**
     * Shows the given layout as a dialog. The layout must contain a button with id btnDialog, and
     * that button is the dialog's dismiss control.
     */
    private void showAlertDialog(int id) {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(requireActivity());
        LayoutInflater factory = getLayoutInflater();
        // Inflated without a parent because the builder supplies the container.
        final View view = factory.inflate(id, null);
        final Button btn = view.findViewById(R.id.btnDialog);
        alertadd.setView(view);
        AlertDialog alertDialog = alertadd.create();
        alertDialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Full-screen dialog for editing every field at once. Its fields start with the card's text,
     * and Save copies all seven into the card, empty ones included.
     */
    private void EditCard() {
        // A new dialog is built on every call in a full-screen light theme, and the shared
        // dialog_* fields are bound again to this instance.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);
        dialog_logo = dialog.findViewById(R.id.dialog_logo);
        dialog_company_name = dialog.findViewById(R.id.dialog_name);
        dialog_your_name = dialog.findViewById(R.id.dialog_your_name);
        dialog_designation = dialog.findViewById(R.id.dialog_designation_name);
        dialog_idnumber = dialog.findViewById(R.id.dialog_idnumber);
        dialog_dob = dialog.findViewById(R.id.dialog_dob);
        dialog_phone = dialog.findViewById(R.id.dialog_tphone);
        dialog_emailxyz = dialog.findViewById(R.id.dialog_mailxyzedit);
        dialog_Save = dialog.findViewById(R.id.dialog_save);
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());
        // Attached after the initial setText, so the prefilled phone text is left as it is until
        // the user edits it.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // Makes the crop result update both the dialog preview and the card logo.
                logo = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // The picker always opens on today's date and does not start from the birth date
                // already entered.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months count from 0, so adding 1 makes January appear
                                // as 1 in the day-month-year text.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // All seven values are read before any card view is written. The locals share
                // names with fields, so those fields are reached through FragmentSixPortrait.this.
                // idNumber needs no qualifier because the local here is idnumber.
                String companyname = dialog_company_name.getText().toString();
                String yourname = dialog_your_name.getText().toString();
                String designation = dialog_designation.getText().toString();
                String idnumber = dialog_idnumber.getText().toString();
                String dob = dialog_dob.getText().toString();
                String phone = dialog_phone.getText().toString();
                String emailxyz = dialog_emailxyz.getText().toString();
                edttext_companyName.setText(companyname);
                FragmentSixPortrait.this.yourname.setText(yourname);
                FragmentSixPortrait.this.designation.setText(designation);
                idNumber.setText(idnumber);
                FragmentSixPortrait.this.dob.setText(dob);
                FragmentSixPortrait.this.phone.setText(phone);
                FragmentSixPortrait.this.emailxyz.setText(emailxyz);
                // Dismissed only after the card text is updated, so closing the dialog any other
                // way keeps the card unchanged.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isNetworkConnected() {
        // Returns true only when an active network exists and reports connected. With no active
        // network the first check fails and the result is false.
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
