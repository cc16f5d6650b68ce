/*
 * Lets the user edit a portrait ID card on screen, pick and crop a round logo, and save a picture
 * of the card as a JPEG. Card fields are TextViews: tapping one opens its own prebuilt edit
 * dialog, while the Edit button opens a full-screen form that copies every field in and writes
 * every field back on save. A logo pick goes from the gallery to the crop screen and back into
 * onActivityResult, where the logo flag set at tap time decides which image views get the result.
 * Save draws the card view into a bitmap, stores it through MediaStore on Android 10 and later or
 * as a file on older versions, and counts successful writes in savedImages to decide whether to
 * confirm. Most user actions also call showInterstitial, whose shared counter shows one ad per
 * five successful loads.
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
 * Holds the card's views, the reusable per-field edit dialogs and the state shared between taps
 * and activity results; it must be hosted in an activity because most handlers call
 * requireActivity.
 */
public class FragmentThreePortrait extends Fragment {
    /**
     * Host activity kept from onAttach, used for the crop error toasts in onActivityResult.
     */
    private Activity mActivity;
    CircleImageView top_logo;
    TextView Edit,Save;
    /**
     * Card text views; their text is what each edit dialog and the full form start from, and what
     * gets drawn into the saved image.
     */
    TextView edttext_companyName, yourname, designation, idNumber,dob,phone,emailxyz;
    /**
     * Each dialog shows the EditText in the same position of the next line and writes back to the
     * card view in the same position of the line above.
     */
    AlertDialog alertDialog1,alertDialog2,alertDialog3,alertDialog4,alertDialog5,alertDialog6,alertDialog7;
    EditText editCompanyName, editYourName, editDesignation, editIdNumber,editDOB,editPhone,editEmailxyz;

    CircleImageView dialog_logo;
    /**
     * Fields of the full-screen edit form; reassigned each time EditCard runs, so they point at
     * the most recent form. dialog_logo is also read in onActivityResult when logo is 1.
     */
    EditText dialog_company_name,dialog_your_name,dialog_designation,dialog_idnumber,dialog_dob,dialog_phone,dialog_emailxyz;
    Button dialog_Save;

    /**
     * Request codes: PERMISSION_FILE tags the storage permission request, ACCESS_FILE the gallery
     * pick checked in onActivityResult.
     */
    private static final int PERMISSION_FILE = 23;
    private static final int ACCESS_FILE = 43;
    /**
     * Which logo tap started the pick: 0 from the card, 1 from the edit form. It is read only when
     * the crop result arrives, so another tap before that result changes where the image goes.
     */
    int logo=0;

    /**
     * Today's date, captured each time the birth-date picker opens and used as its starting
     * selection.
     */
    private int mYear,mMonth,mDay;

    private final String TAG = "FragmentThreePortrait";

    /**
     * Last loaded ad; set to null once it is shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * Counts successful ad loads from 1 up to 5; see showInterstitial.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_three_portrait, container, false);
        // Counts as one ad load each time the view is created.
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

        // One dialog per card field, built once per view and reused on every tap, each with its
        // own EditText so edits to different fields never mix.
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
        editDOB=new EditText(requireActivity());
        editPhone=new EditText(requireActivity());
        editEmailxyz=new EditText(requireActivity());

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

        // The positive button copies the EditText's text to the card view; closing the dialog any
        // other way leaves the card unchanged.
        alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                edttext_companyName.setText(editCompanyName.getText());
            }
        });
        alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                yourname.setText(editYourName.getText());
            }
        });
        alertDialog3.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                designation.setText(editDesignation.getText());
            }
        });
        alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialod, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });
        //create listener to allow us to click the text box and open up a "Edit the Text" box to modify the textview.
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeding from the card view on each tap throws away unsaved text left over from a
                // dialog that was closed without saving.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // getButton only returns the button once the dialog has been created, so the color
                // has to be set after show().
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
                // Card tap: the crop result will update top_logo only.
                logo=0;
                // Below Android 10 the gallery opens only when WRITE_EXTERNAL_STORAGE is already
                // granted; otherwise this tap only requests it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);
                else
                    OpenGallery();
            }
        });
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // EditCard builds a new form dialog on every tap and reassigns the dialog_ fields.
                EditCard();
            }
        });
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is rendered and saved before the confirmation dialog, which shows once
                // the save calls have returned and only if the card was written.
                showInterstitial();
                // Reset before rendering because both save paths add to it and run synchronously;
                // by the next line it is 1 when the path for this Android version succeeded and 0
                // otherwise.
                savedImages = 0;
                CardBackSide();
                // Below Android 10 with no mounted storage nothing is written and the count stays
                // 0, so no dialog appears.
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery pick: the chosen image goes straight into the crop screen, started for this
        // fragment so its result comes back here under CropImage's request code. A result without
        // a data URI is dropped.
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK) {
            Uri imageUri;
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
                // Oval guide with a fixed aspect ratio, matching the round logo views.
                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).
                        setCropMenuCropButtonTitle("Done").setCropShape(CropImageView.CropShape.OVAL).
                        setActivityTitle("Crop Image").setFixAspectRatio(true).start(requireContext(), this);
            }
        }
        // Crop results are routed by logo: 0 updates the card logo only, 1 updates the form logo
        // and the card logo together. A result that is neither OK nor the crop error code, such as
        // a cancel, changes nothing.
        if ( requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo==0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // Crop failures are reported as a toast carrying the library's message.
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if ( requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo==1) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // dialog_logo is the view of the most recent EditCard form, and logo is 1 only
                // after that form's logo was tapped.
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

    /**
     * Accepts any image type via ACTION_GET_CONTENT; the pick returns to onActivityResult under
     * ACCESS_FILE.
     */
    private void OpenGallery() {
        showInterstitial();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }

    private void CardBackSide() {

        // view1 is the card area and must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        View v1 = getView().findViewById(R.id.view1);

        // The bitmap matches the view's pixel size, for example a 600 by 960 view gives a 600 by
        // 960 bitmap, and draw paints the view and its children into it as they appear on screen.
        Bitmap b = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v1.draw(c);

        savecard(b);
    }

    private void savecard(Bitmap b) {
        // A second ad load on each Save tap, after the one in the click handler, so one save
        // advances the counter by two when both loads succeed.
        showInterstitial();
        // The MediaStore path acts only on Android 10 and later and the file path below only on
        // earlier versions, so one card save writes at most one image.
        saveImageToGAllery(b);

        // Before Android 10 the card is also written straight to external storage
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // Files go in a folder under the storage root, created if absent; mkdirs' result is
            // not checked, so a folder that could not be created surfaces as an IOException when
            // the stream opens.
            File dir = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
            dir.mkdirs();
            // Millisecond timestamp name, so repeated saves get distinct files unless two fall in
            // the same millisecond.
            File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
            try {
                FileOutputStream stream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so any
                // transparency in the card bitmap is lost.
                b.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                stream.flush();
                stream.close();
                // Counted only after close returns; an IOException from any step above skips the
                // count and therefore the confirmation dialog.
                savedImages++;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so the media scanner is told about the path whether or not the
                // write succeeded.
                MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
            }
        }
    }

    /**
     * Writes through MediaStore on Android 10 and later and does nothing on earlier versions.
     */
    public void saveImageToGAllery(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues cv = new ContentValues();
                // Every save requests the same display name; the folder name under Pictures
                // matches the one used by the older file path.
                cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                // insert can return null; requireNonNull then throws, the catch shows a toast, and
                // savedImages is left unchanged.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(uri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                Objects.requireNonNull(fos);
                fos.close();
                // Reached only when every step above ran without throwing.
                savedImages++;
            }
        } catch (Exception e) {
            // Any failure is shown to the user instead of being thrown, and leaves savedImages
            // unchanged so Save shows no confirmation.
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each call starts its own asynchronous load, with results arriving later in the callbacks, so
     * overlapping calls can each assign mInterstitialAd1 and advance counter.
     */
    public void showInterstitial() {
        // Loads a new ad; every fifth load is shown.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd1 = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

                // counter starts at 1 and rises once per successful load: loads one to four take
                // it to 5, and the fifth load shows its ad and resets it to 1. isAdded stops an ad
                // from being shown after the fragment has left its activity.
                if (counter == 5) {
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    counter = 1;
                } else {
                    counter++;
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // counter is not touched here, so failed loads push the next shown ad further
                // away.
                mInterstitialAd1 = null;
            }
        });
    }

    /**
     * layoutID must contain a Button with id btnDialog; otherwise findViewById returns null and
     * setting the listener throws.
     */
    private void showAlertDialog(int layoutID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = this.getLayoutInflater();

        // With a null parent, layout params on the root of the layout file are ignored; the dialog
        // supplies the container.
        View dialogView = inflater.inflate(layoutID, null);

        Button btnDialog = dialogView.findViewById(R.id.btnDialog);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        // Show the dialog
        alertDialog.show();

        // set a listener on the button.
        // When this button is clicked, the dialog is dismissed

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void EditCard() {
        // Full-screen form. Its fields start from the card's current text.
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);
        dialog_logo = dialog.findViewById(R.id.dialog_logo);
        dialog_company_name = dialog.findViewById(R.id.dialog_name);
        dialog_your_name = dialog.findViewById(R.id.dialog_your_name);
        dialog_designation = dialog.findViewById(R.id.dialog_designation_name);
        dialog_idnumber = dialog.findViewById(R.id.dialog_idnumber);
        dialog_dob=dialog.findViewById(R.id.dialog_dob);
        dialog_phone=dialog.findViewById(R.id.dialog_tphone);
        dialog_emailxyz=dialog.findViewById(R.id.dialog_mailxyzedit);
        dialog_Save = dialog.findViewById(R.id.dialog_save);
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());
        // Formats the number as it is typed; the formatted text, separators included, is what Save
        // copies to the card.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // Form tap: the crop result will update both the form logo and the card logo.
                logo=1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);
                else
                    OpenGallery();
            }
        });

        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, not on the date already in the field.
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The picker's month is zero-based, hence the plus one, and
                                // nothing is zero-padded: day 7 with month index 8 becomes 7-9-
                                // followed by the year.
                                dialog_dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // All seven values are copied, so a form field the user empties blanks the matching
                // card field.
                String companyname = dialog_company_name.getText().toString();
                String yourname = dialog_your_name.getText().toString();
                String designationname = dialog_designation.getText().toString();
                String idnumber = dialog_idnumber.getText().toString();
                String dob=dialog_dob.getText().toString();
                String phone=dialog_phone.getText().toString();
                String emailxyz=dialog_emailxyz.getText().toString();

                edttext_companyName.setText(companyname);
                // Locals shadow the fields yourname, dob, phone and emailxyz, so those fields are
                // reached through FragmentThreePortrait.this; designation and idNumber are not
                // shadowed.
                FragmentThreePortrait.this.yourname.setText(yourname);
                designation.setText(designationname);
                idNumber.setText(idnumber);
                FragmentThreePortrait.this.dob.setText(dob);
                FragmentThreePortrait.this.phone.setText(phone);
                FragmentThreePortrait.this.emailxyz.setText(emailxyz);

                // Closing drops the form; the next Edit tap builds a new one from the card's
                // current text.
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
     *  Check if internet is connected
     * @return true if connected to internet
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
