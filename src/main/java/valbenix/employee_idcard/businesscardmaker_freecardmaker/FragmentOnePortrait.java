/*
 * Shows an editable portrait ID card that can be saved as a JPEG image. Tapping any of the seven
 * card text views opens a small dialog prefilled with its text, and the Edit button opens a form
 * that rewrites all seven at once. The logo is replaced by picking a gallery image, which
 * onActivityResult sends through an oval, fixed-ratio crop; the shared field logo records whether
 * the pick started from the card (0) or the form (1), so the crop result lands in the right views.
 * Save draws the card into a bitmap and writes it to MediaStore on Android 10 and later, or to an
 * external-storage folder below that, counting successes in savedImages. Most user actions also
 * call showInterstitial, which loads an ad and shows only some loads, as tracked in counter.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.Manifest;
import android.annotation.SuppressLint;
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
import androidx.annotation.RequiresApi;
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

public class FragmentOnePortrait extends Fragment {


    /**
     * Kept from onAttach and used as the Toast context when a crop fails.
     */
    private Activity mActivity;
    /**
     * top_logo is the card's logo; dialog_logo is set only once EditCard has built a form, and
     * then points to the logo of the newest form.
     */
    CircleImageView top_logo, dialog_logo;
    TextView Edit, Save;
    /**
     * One reusable dialog per card field, in the order company name, your name, designation, ID
     * number, date of birth, phone, email, each holding the matching edit* EditText below.
     */
    AlertDialog alertDialog1, alertDialog2, alertDialog3, alertDialog4, alertDialog5, alertDialog6, alertDialog7;

    private InterstitialAd mInterstitialAd1;

    /**
     * dialog_* point into the latest EditCard form; edit* are standalone EditTexts created in
     * onCreateView as the content of alertDialog1 to alertDialog7.
     */
    EditText dialog_your_name, dialog_company_name, dialog_phone, dialog_designation, dialog_idnumber, dialog_dob, dialog_emailxyz, editCompanyName, editYourName, editDesignation, editIdNumber, editDOB, editPhone, editEmailxyz;
    TextView edttext_companyName, phone, yourname, designation, dob, idNumber, emailxyz;
    Button dialog_Save;

    /**
     * Counts successful ad loads and stays in the range 1 to 5; see onAdLoaded for how it
     * advances.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    /**
     * Target of the next crop result: 0 means the card logo only, 1 means the form logo and the
     * card logo.
     */
    int logo = 0;
    /**
     * Request code passed with the storage permission request.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick, matched first in onActivityResult.
     */
    private static final int ACCESS_FILE = 43;
    /**
     * Today's date, captured each time the date picker opens and used as its starting date.
     */
    private int mYear, mMonth, mDay;


    private final String TAG = "FragmentOnePortrait";

    public FragmentOnePortrait() {
        // Required empty public constructor
    }


    /**
     * Stores the host activity before onCreateView runs, so later Toasts have a context.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;

    }


    /**
     * Binds the card views, builds the seven single-field dialogs and wires every click listener;
     * the dialogs and their EditTexts live as long as this view and are reused on each tap.
     */
    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one_portrait, container, false);

        // Even this load counts toward counter, so opening the screen advances the ad cycle.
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

        // The dialogs are created once but shown many times, so each click handler refills the
        // dialog's EditText before calling show.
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


        // Only the positive button copies text back to the card; closing the dialog any other way
        // leaves the card as it was.
        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                edttext_companyName.setText(editCompanyName.getText());

            }
        });
        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });
        alertDialog3.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });
        alertDialog4.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });


        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Refilling from the card before showing discards text left over from an earlier
                // dialog that was closed without saving.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // getButton returns the button only after show() has created the dialog's views,
                // so the colour is set after show.
                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);


            }
        });


        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            }
        });


        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            }
        });

        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            }
        });

        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });



        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the crop result for the card logo alone, overriding a value of 1 left by
                // an earlier pick from the form.
                logo = 0;

                // Below Android 10, without the permission, this click only requests it and does
                // not open the gallery.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();

                }
            }
        });


        //Click on Edit Button
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                EditCard();

            }
        });


        //Click on Save BUtton
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showInterstitial();
                // Reset before saving so that the check below counts only the writes made by this
                // click.
                savedImages = 0;
                // The capture and the writes run synchronously, so savedImages is final when the
                // next line reads it: on Android 10 and later a successful MediaStore write gives
                // 1, and below that only the file write can raise it to 1.
                CardBackSide();

                // Show a positive dialog
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);

            }
        });

        return view;
    }

    /**
     * Handles two steps in turn: the gallery pick returns with ACCESS_FILE and starts the crop,
     * and the crop then returns here with the crop library's request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or one with no data URI, starts no crop and changes nothing.
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Passing this fragment makes the crop result arrive in this fragment's
            // onActivityResult rather than only in the activity's.
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropMenuCropButtonTitle("Done")
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setActivityTitle("Crop Image")
                    .setFixAspectRatio(true)
                    .start(requireContext(), this);

        }
        // The logo flag set by the click that opened the gallery decides which views receive the
        // cropped image.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            //if crop is fine result code is ok
            if (resultCode == Activity.RESULT_OK) {
                //Get image uri
                Uri resultUri = result.getUri();
                //Set the cropped image
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            }
            //if there is issue in cropping show the error
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the library's exception message is shown and the logo is left
                // unchanged.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();

            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {
            // The form has no separate logo field to save, so a crop started from the form updates
            // the card logo right away as well.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            //if crop is fine result code is ok
            if (resultCode == Activity.RESULT_OK) {
                //Get image uri
                Uri resultUri = result.getUri();
                //Set the cropped image
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);

                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            }
            //if there is issue in cropping show the error
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();

            }

        } else {
            // Reached for every other request code, including the ACCESS_FILE pick already handled
            // above, and only writes a log line.
            Log.d("TAG", "The ad failed to show.");
        }

    }

    /**
     * Any app that offers image content can answer; the chosen URI comes back to onActivityResult
     * with ACCESS_FILE.
     */
    private void OpenGallery() {
        showInterstitial();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }


    /**
     * Renders view1 at its current laid-out size into an ARGB_8888 bitmap, 4 bytes per pixel, so a
     * 600 by 900 view needs about 2.16 MB. The view must already be measured, because
     * Bitmap.createBitmap throws for a width or height of 0.
     */
    private void CardBackSide() {
        View u = getView().findViewById(R.id.view1);
        Bitmap b = Bitmap.createBitmap(u.getWidth(), u.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        u.draw(c);
        savecard(b);
    }

    /**
     * Tries both storage paths in turn; each one applies only to its own API range, so on a given
     * device only one of them can write.
     */
    private void savecard(Bitmap b) {
        showInterstitial();

        saveImageToGAllery(b);


        // Below Android 10 with unmounted external storage nothing is written and savedImages
        // stays 0, so no saved dialog appears.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File myDir = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
            myDir.mkdirs();
            // Files are named by the current time in milliseconds, so saves made in different
            // milliseconds do not overwrite each other.
            File file = new File(myDir, String.valueOf(System.currentTimeMillis()) + ".jpg");

            try {

                FileOutputStream outputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; compress writes the whole image before
                // the stream is flushed and closed.
                b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // Counted only when the stream closes without an IOException.
                savedImages++;

            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                // Runs whether or not the write succeeded, so the media scanner is asked about the
                // path either way.
                MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);

            }
        }
    }

    /**
     * Writes anything only on Android 10 and later; on older versions the call returns without a
     * write and the legacy path in savecard does the saving.
     */
    public void saveImageToGAllery(Bitmap bitmap) {

        OutputStream outputStream = null;

        try {
            // First check if SDK version is Android Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver contentResolver = requireActivity().getContentResolver();

                ContentValues contentValues = new ContentValues();
                // The display name is the same constant on every call; the file's uniqueness is
                // left to the MediaStore insert.
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Places the image under Pictures, in the same folder name the legacy path uses on
                // external storage.
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null insert result becomes a NullPointerException, which the catch below turns
                // into a Toast.
                Objects.requireNonNull(imageUri);
                outputStream = contentResolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
                // Reached only when no step above threw.
                savedImages++;
            }
        } catch (Exception e) {
            // Any exception ends the save with a Toast and leaves savedImages unchanged, so Save
            // shows no success dialog.
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each call starts a new, asynchronous load; the call itself shows nothing, because any
     * display happens later in onAdLoaded.
     */
    public void showInterstitial() {
        // Create the InterstitialAdLoadCallback instance.

        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Each successful load replaces the previously held ad.
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        mInterstitialAd1 = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                    }
                });


                // On loads other than the fifth, the ad is kept in mInterstitialAd1 but never
                // shown, and the next successful load replaces it.
                if (counter == 5) {
                    // The load can finish after the fragment has been detached, and
                    // requireActivity would then throw, so the show is skipped unless the fragment
                    // is added.
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    // With counter starting at 1, loads 1 to 4 raise it to 5, load 5 shows the ad
                    // and resets it, and the next show is on load 9, then 13, and so on every four
                    // loads.
                    counter = 1;
                } else {
                    counter = counter + 1;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // A failed load drops the held ad but does not change counter.
                Log.i(TAG, adError.getMessage());
                mInterstitialAd1 = null;
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit ID comes from a string resource, and the result arrives in adLoadCallback.
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, adLoadCallback);
    }


    //Compatible Dialog and layout
    private void showAlertDialog(int layout) {


        // The given layout must contain a Button with id btnDialog; that button only dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(layout, null);
        Button btn = view.findViewById(R.id.btnDialog);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });


    }

    /**
     * Builds a new full-screen form on every call. Its fields start with the card's text, and Save
     * copies all seven into the card, so any field emptied clears that card field.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ResourceType")
    private void EditCard() {


        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);

        // These fields are reassigned on each call, so onActivityResult writes a logo picked from
        // the form into the newest form's dialog_logo.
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


        // Attached after the prefill, so the copied phone text is left as it is until the user
        // edits it.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());


        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // Set after showInterstitial so the crop result goes to both the form logo and the
                // card logo.
                logo = 1;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today's date, not on the date already in the field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear counts from 0, so the picker's index 2 becomes month
                                // 3; the text is day-month-year with no zero padding, such as 5-3
                                // followed by the year.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();

                // All seven values are read before any card view changes, so the whole form is
                // applied at once.
                String edit_company_name = dialog_company_name.getText().toString();
                String edit_your_name = dialog_your_name.getText().toString();
                String edit_designation = dialog_designation.getText().toString();
                String edit_idnumber = dialog_idnumber.getText().toString();
                String edit_dob = dialog_dob.getText().toString();
                String edit_phone = dialog_phone.getText().toString();
                String edit_emailxyz = dialog_emailxyz.getText().toString();


                edttext_companyName.setText(edit_company_name);
                yourname.setText(edit_your_name);
                designation.setText(edit_designation);
                idNumber.setText(edit_idnumber);
                dob.setText(edit_dob);
                phone.setText(edit_phone);
                emailxyz.setText(edit_emailxyz);

                // Closing the form discards its views; the next Edit click builds a new form.
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Only calls the superclass; the dialogs and any held ad are not released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * active network gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
