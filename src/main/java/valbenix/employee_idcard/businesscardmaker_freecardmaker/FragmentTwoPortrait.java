/*
 * Lets the user edit a portrait ID card's text fields and logo, then renders the card layout to a
 * JPEG in shared pictures storage. Tapping a card field opens that field's reusable AlertDialog,
 * while Edit opens a full-screen form that writes all seven fields back at once. Either logo tap
 * picks a gallery image and crops it to an oval; onActivityResult uses the `logo` flag to choose
 * which image views receive the result. Save draws the card into a bitmap and writes it through
 * MediaStore on Android 10 and later, or as a file below that, counting successes in savedImages.
 * Many actions also call showInterstitial, which loads an ad and shows it on every fifth
 * successful load.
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
import androidx.annotation.Nullable;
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
 * The card's TextViews are the only store of the card data: the per-field dialogs, the Edit form
 * and the rendered image all read from or write to them.
 */
public class FragmentTwoPortrait extends Fragment {
 TextView emailxyz;
    /**
     * Request code sent with the storage-permission request from either logo tap.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick; onActivityResult matches it to start the crop.
     */
    private static final int ACCESS_FILE = 43;
    /**
     * Seven card fields, plus the Edit and Save tap targets, all bound in onCreateView.
     */
    TextView edttext_companyName, yourname, designation, idNumber,dob,phone,Edit,Save;
    /**
     * Set in onAttach and used only as the context for crop-error Toasts.
     */
    private Activity mActivity;
    /**
     * top_logo sits on the card; dialog_logo is rebound to the new form's image on every EditCard
     * call.
     */
    CircleImageView top_logo, dialog_logo;
    EditText dialog_company_name, dialog_your_name, dialog_designation,dialog_idnumber,dialog_dob,dialog_phone,dialog_emailxyz;
    Button dialog_Save;
    /**
     * Filled with today's date each time the form's date picker opens, and used only as the
     * picker's starting date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Counts successful ad loads from 1 to 5; see showInterstitial.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    private final String TAG = FragmentTwoPortrait.class.getSimpleName();
    /**
     * Most recently loaded ad; cleared when a load fails or once the ad has shown.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * One dialog per card field, created once per view and reused on every tap, each hosting the
     * matching EditText below.
     */
    AlertDialog alertDialog1, alertDialog2, alertDialog3, alertDialog4,alertDialog5 , alertDialog6  , alertDialog7;
    /**
     * These editors keep their text between openings, so each tap handler refills one from its
     * card field before showing it.
     */
    EditText editCompanyName, editYourName, editDesignation,editIdNumber,editDOB,editPhone,editEmailxyz;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_portrait, container, false);
        // This load counts toward the five-load ad cycle just like the ones triggered by taps.
        showInterstitial();
        top_logo = view.findViewById(R.id.logo_top);
        Save=view.findViewById(R.id.btn_save);
        Edit=view.findViewById(R.id.btn_edit);
        edttext_companyName = view.findViewById(R.id.company_name);
        yourname = view.findViewById(R.id.yourname);
        designation = view.findViewById(R.id.designation);
        idNumber = view.findViewById(R.id.idnumber);
        dob = view.findViewById(R.id.dob);
        phone = view.findViewById(R.id.phone);
        emailxyz = view.findViewById(R.id.xyzmail);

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


        // The positive button copies the editor text onto the card; closing the dialog any other
        // way leaves the card unchanged.
        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                edttext_companyName.setText(editCompanyName.getText());
            }
        });
        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                yourname.setText(editYourName.getText());
            }
        });

        alertDialog3.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                designation.setText(editDesignation.getText());
            }
        });

        alertDialog4.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });

        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refilling here discards text left over from a cancelled edit, so the editor
                // always starts from what the card shows.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // The button is fetched after show(), once the dialog has built its views, and
                // recoloured on every opening.
                alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of 0 makes onActivityResult send the cropped image to top_logo only.
                logo = 0;
                // Only the else branch opens the gallery; below Android 10, when permission is
                // requested instead, the user has to tap again once it is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_FILE);
                }
                else
                {
                    OpenGallery();

                }
            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads an ad and then opens a new full-screen form on every tap; nothing limits
                // how many forms are created.
                showInterstitial();
                EditCard();

            }
        });
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savecard calls showInterstitial again, so one Save tap starts two ad loads and
                // moves the counter two steps.
                showInterstitial();
                // Renders and writes the image before the confirmation dialog, which appears only
                // if it was written.
                savedImages = 0;
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);

            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result only starts the crop, with this fragment as target, so the cropped
        // image returns here under the cropper's own request code.
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            // start cropping activity for pre-acquired image saved on the device
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON)
                    .setCropMenuCropButtonTitle("Done").setCropShape(CropImageView.CropShape.OVAL).setActivityTitle("Crop Image")
                    .setFixAspectRatio(true).start(requireContext(), this);
        }

        // Crop results are routed by the logo flag set on the last logo tap: 0 for the card logo,
        // 1 for the form logo.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo==0) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                // Clearing first makes setImageURI reload even when the new URI equals the one
                // already shown, which ImageView would otherwise skip.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // A cancelled crop matches neither branch and changes nothing.
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }



        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo==1) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Every other request code, including the gallery pick handled above, only logs here.
            Log.d("TAG", "The ad failed to show.");
        }
    }
    /**
     * Routing flag for crop results; set by each logo tap before the gallery opens, with 0 as its
     * default.
     */
    int logo=0;
    /**
     * Asks for any image through ACTION_GET_CONTENT; the pick returns to onActivityResult under
     * ACCESS_FILE.
     */
    private void OpenGallery() {
        showInterstitial();
        // start image selection activity
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }
    /**
     * Draws the view with id view1, as currently laid out, into a new bitmap and passes it to
     * savecard.
     */
    private void CardBackSide() {

        View view = getView().findViewById(R.id.view1);

        // The view needs a nonzero laid-out size, since Bitmap.createBitmap throws for a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        savecard(bitmap);

    }
    /**
     * Runs the MediaStore save first, which acts only on Android 10 and later, then the file save,
     * which acts only below it, so at most one write happens per call.
     */
    private void savecard(Bitmap bitmap) {
        showInterstitial();
        saveImageToGAllery(bitmap);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            // If external storage is not mounted, nothing is written and savedImages stays 0, so
            // no confirmation dialog appears.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            {
                File externalStorage = new File((Environment.getExternalStorageDirectory()), "employee_idcard cards");
                externalStorage.mkdirs();
                // The file is named after the current time in milliseconds, for example
                // 123456789.jpg, so repeated saves give separate files.
                File file = new File(externalStorage, System.currentTimeMillis() + ".jpg");

                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // Counted only after the stream has been flushed and closed without an
                    // IOException.
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The media scan runs in finally, so it is requested even when the write
                    // failed.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        }
    }
    /**
     * On Android 10 and later, inserts a MediaStore image row in Pictures/employee_idcard cards
     * and writes the JPEG through the returned stream; below that version the method does nothing.
     */
    public void saveImageToGAllery(Bitmap bmp) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Every save requests the same display name, Image_.jpg.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                // If insert returns null, requireNonNull throws, the catch shows the message in a
                // Toast, and savedImages is left unchanged.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                savedImages++;
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(),"image not saved \n"+ e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a fresh ad load on every call; the ad is shown only from the load callback, and only
     * when the counter has reached 5.
     */
    public void showInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // The callback is attached before the counter check, so it is in place before any
                // show.
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference once shown keeps a used ad from being held.
                        mInterstitialAd1 = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }
                });
                // Starting from 1, loads 1 to 4 raise the counter to 5, load 5 shows its ad and
                // resets the counter to 1, and failed loads never move it.
                if (counter == 5) {
                    // The load completes asynchronously, and isAdded guards requireActivity, which
                    // throws once the fragment is detached.
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    counter = 1;
                } else {
                    counter++;
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd1 = null;
            }
        });
    }
    /**
     * Builds a new dialog from the given layout, which has to contain a btnDialog button; tapping
     * that button dismisses it.
     */
    private void showAlertDialog(int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Inflated with no parent, since the builder's dialog supplies the container.
        View dialogLayout = getLayoutInflater().inflate(layout, null);
        Button btnOk = dialogLayout.findViewById(R.id.btnDialog);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * A fresh full-screen dialog each time; its fields start from the card text, and the
     * dialog_* fields are rebound to the new dialog.
     */
    private void EditCard() {
        // The light theme without a title makes the form fill the screen.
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
        // Form fields are filled after binding, so each form opens with the card's current text.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());
        // Formats the phone number as the user types, after the prefilled text has been set.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Sets logo to 1 before picking, so the crop result goes to both the form logo and the
        // card logo.
        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                logo = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {

                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_FILE);
                }
                else
                {
                    OpenGallery();

                }
            }
        });
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // The picker always starts on today's date; the text already in the field is not
                // parsed.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months start at 0, so 5 March 2001 arrives as
                                // monthOfYear 2 and is written as 5-3-2001.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Copies the form's text onto the card; the logo has already been applied by
        // onActivityResult.
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                String edit_company_name = dialog_company_name.getText().toString();
                String edit_your_name = dialog_your_name.getText().toString();
                String edit_designation = dialog_designation.getText().toString();
                String edit_idnumber = dialog_idnumber.getText().toString();
                String edit_dob = dialog_dob.getText().toString();
                String edit_phone = dialog_phone.getText().toString();
                String edit_emailxyz = dialog_emailxyz.getText().toString();

                // All seven card fields are overwritten, so a form field the user empties blanks
                // its card field.
                edttext_companyName.setText(edit_company_name);
                yourname.setText(edit_your_name);
                designation.setText(edit_designation);
                idNumber.setText(edit_idnumber);
                dob.setText(edit_dob);
                phone.setText(edit_phone);
                emailxyz.setText(edit_emailxyz);

                // Dismissing closes this form; the dialog_* fields still point at its views until
                // the next EditCard call rebinds them.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
