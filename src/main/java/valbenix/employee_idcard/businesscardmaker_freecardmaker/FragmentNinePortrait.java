/*
 * Shows a portrait ID card with a round logo and seven text lines, and lets the user edit the
 * lines, change the logo and save the card as a JPEG image. Each line can be edited alone through
 * its own small text dialog, or all at once through a full-screen form built in EditCard. A logo
 * tap opens the gallery (request ACCESS_FILE), and the picked image goes to an oval crop screen.
 * onActivityResult then puts the cropped image on the view chosen by the shared logo flag. Save
 * draws the card view into a bitmap, which goes to MediaStore on Android 10 and above or to a file
 * in external storage below it. Most user actions also call showInterstitial, whose load counter
 * is shared across all calls.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static android.app.Activity.RESULT_OK;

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

public class FragmentNinePortrait extends Fragment {
    /**
     * Request code passed with the storage permission request from both logo taps.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick; onActivityResult matches it to start the crop screen.
     */
    private static final int ACCESS_FILE = 43;
    TextView Save;
    TextView Edit;
    CircleImageView top_logo;
    TextView edttext_companyName; //company
    TextView yourname;
    TextView designation;
    TextView idNumber;
    TextView dob;
    TextView phone;
    EditText editEmailxyz;
    EditText dialog_emailxyz;
    TextView emailxyz;
    /**
     * Says which logo tap started the current pick: 0 is the card's logo, 1 is the logo in the
     * edit form. onActivityResult reads it when the crop result arrives, so it must be set before
     * OpenGallery is called.
     */
    int logo = 0;
    /**
     * Counts successful ad loads across every showInterstitial call. It starts at 1 and is reset
     * to 1 after the ad is shown on the load where it equals 5.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    /**
     * Each of the seven dialogs below is paired with one of the seven EditTexts that follow and
     * with one card TextView. Tapping the TextView copies its text into the EditText, and SAVE
     * TEXT copies it back.
     */
    AlertDialog alertDialog1;
    AlertDialog alertDialog2;
    AlertDialog alertDialog3;
    AlertDialog alertDialog4;
    AlertDialog alertDialog5;
    AlertDialog alertDialog6;
    AlertDialog alertDialog7;
    EditText editCompanyName;
    EditText editYourName;
    EditText editDesignation;
    EditText editIdNumber;
    EditText editDOB;
    EditText editPhone;

    /**
     * Assigned only when EditCard builds its form; read by onActivityResult only when logo is 1,
     * which only the form's logo tap sets.
     */
    CircleImageView dialog_logo;
    Button dialog_Save;
    EditText dialog_company_name;
    EditText dialog_your_name;
    EditText dialog_designation;
    EditText dialog_idnumber;
    EditText dialog_dob;
    EditText dialog_phone;
    private InterstitialAd mInterstitialAd1;
    /**
     * Today's date, stored when the date of birth field is tapped and used as the date picker's
     * starting selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * Held from onAttach and used as the context for the crop error toasts.
     */
    private Activity mActivity;
    private final String TAG = "FragmentNinePortrait";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    /**
     * Returns true only when there is an active network and it reports itself connected; a null
     * active network gives false. It asks ConnectivityManager for the active network twice.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Also counts as an ad load, so each time the view is created the ad counter moves on by
        // one successful load.
        View view = inflater.inflate(R.layout.fragment_nine_portrait, container, false);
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
        /// alert dialogue to edit text.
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
        alertDialog1.setTitle("Edit the Text"); //company name
        alertDialog2.setTitle("Edit the Text"); //your name
        alertDialog3.setTitle("Edit the Text"); //designation
        alertDialog4.setTitle("Edit the Text"); //id number
        alertDialog5.setTitle("Edit the Text"); //DOB
        alertDialog6.setTitle("Edit the Text"); //phone
        alertDialog7.setTitle("Edit the Text"); //email
        alertDialog1.setView(editCompanyName);
        alertDialog2.setView(editYourName);
        alertDialog3.setView(editDesignation);
        alertDialog4.setView(editIdNumber);
        alertDialog5.setView(editDOB);
        alertDialog6.setView(editPhone);
        alertDialog7.setView(editEmailxyz);

        alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // getText returns the field's current text, so the card shows exactly what was
                // typed, empty text included.
                edttext_companyName.setText(editCompanyName.getText());
            }
        });
        alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });
        alertDialog3.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });
        alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // The button colour is set after show, because an AlertDialog sets up its buttons
                // when it is shown.
                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        yourname.setOnClickListener(new View.OnClickListener() { ///alert dialogue to edit text.

            public void onClick(View views) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        designation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        idNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        emailxyz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        top_logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets the flag before the permission check, so a crop result that arrives later
                // updates only the card's logo.
                logo = 0;
                // Below Android 10, if the permission is not granted yet, this click only requests
                // it and does not open the gallery. The gallery opens on a tap made after it is
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);

                } else {
                    OpenGallery();
                }
            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {  ////Edit Card when Edit button is pressed .
            public void onClick(View views) {
                showInterstitial();
                EditCard();
            }
        });
        Save.setOnClickListener(new View.OnClickListener() {  // Save view as an image
            public void onClick(View views) {
                showInterstitial();
                // Reset before each capture. Only one of the two save paths runs on a given
                // Android version, so the count ends at 0 or 1.
                savedImages = 0;
                CardBackSide();
                // Shown right after the save attempt, only when the image was written.
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape); // Display the dialogue box after the save to gallery is clicked.
            }
        });
        return view;
    }

    /**
     * Handles two steps in turn. A gallery result (ACCESS_FILE) with data starts the crop screen,
     * whose own result returns here under the crop library's request code. The crop uses an oval
     * shape with a fixed aspect ratio.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  ////on comeback from gallery or crop screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCESS_FILE && resultCode == RESULT_OK) {
            // A cancelled pick or a result without a URI starts no crop.
            if (data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropMenuCropButtonTitle("Done")
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setActivityTitle("Crop Image")
                        .setFixAspectRatio(true)
                        .start(requireContext(), this);
            }
        }
        // The logo flag picks the target. At 0 only the card's logo changes. At 1 the form's logo
        // and the card's logo both get the cropped image, so the card is already updated before
        // the form's save button is pressed.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // uri of the cropped image
                Uri uri = result.getUri();
                // The drawable is cleared before setImageURI, so the view reloads the image even
                // when the URI is unchanged.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(uri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {  /// error is shown when cropping fails.
                // On a crop error the library's exception message is shown as a toast. A cancelled
                // crop matches neither branch and changes nothing.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // uri of the cropped image
                Uri uri = result.getUri();
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(uri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(uri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {  /// error is shown when cropping fails.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached for any request code other than the crop code, including the gallery result
            // handled above, after its crop has been started.
            Log.d("TAG", "The ad failed to show.");
        }
    }


    /**
     * Opens any app that can return an image, with the result delivered to this fragment under
     * ACCESS_FILE. The call also counts as an ad load.
     */
    private void OpenGallery() {  ////Method to access gallery file.
        showInterstitial();
        Intent gallery_file = new Intent(Intent.ACTION_GET_CONTENT);
        gallery_file.setType("image/*");
        startActivityForResult(gallery_file, ACCESS_FILE); // result is handled in onActivityResult
    }
    private void CardBackSide() {  /// Capture the view as an image and save it.
        // The bitmap matches the laid-out size of view1. For example, 1080 by 1920 pixels at 4
        // bytes per ARGB_8888 pixel is about 8.3 MB. Bitmap.createBitmap throws when either size
        // is zero, so the view must already be laid out.
        View u = getView().findViewById(R.id.view1);
        Bitmap b = Bitmap.createBitmap(u.getWidth(), u.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Drawing the view onto the canvas renders the card as it is shown, including any logo or
        // text changed since the view was first created.
        u.draw(c);
        savecard(b);  /// method to save bitmap to gallery
    }
    /**
     * Each path is guarded by a version check, so only one writes. saveImageToGAllery acts only on
     * Android 10 and above, and the file branch below runs only below it. Each path adds 1 to
     * savedImages when it finishes writing.
     */
    private void savecard(Bitmap bitmap) { ///save bitmap to the gallery.
        showInterstitial();
        saveImageToGAllery(bitmap); //for Android 10 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // When external storage is not mounted nothing is written, and savedImages stays 0, so
            // no saved dialog appears.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File root = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards"); //gallery folder creating
                root.mkdirs();
                // The file name is the current time in milliseconds, so saves made in different
                // milliseconds get different names.
                File fname = new File(root, System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(fname);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Counted only after the stream is flushed and closed without an IOException.
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally, so the media scanner is asked to index the path whether
                    // or not the write succeeded.
                    MediaScannerConnection.scanFile(requireActivity(),
                            new String[]{fname.getAbsolutePath()}, null, null);
                }
            }
        }
    }
    /**
     * Adds a JPEG entry under Pictures/employee_idcard cards through MediaStore and writes the
     * bitmap to the stream MediaStore returns. It does nothing below Android 10.
     */
    public void saveImageToGAllery(Bitmap bitmap) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                // A null URI from insert makes requireNonNull throw on the next line. The catch
                // below turns that, or any write failure, into a toast, and savedImages is left
                // unchanged.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // Reached only after compress has returned and the stream has been closed.
                savedImages++;
            } catch (Exception e) {
                Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * A new ad is requested on every call, and the counter moves only in onAdLoaded. A failed load
     * leaves it unchanged. Tracing from counter 1: loads one to four raise it to 5, and the fifth
     * load shows the ad and sets it back to 1.
     */
    public void showInterstitial() {
        // Load an ad and show it on every fifth load.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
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

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                    }
                });

                if (counter == 5) {
                    // Also checks isAdded, since the load finishes later and the fragment may no
                    // longer be attached to an activity by then.
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    // Reset even when nothing was shown, so the next show again needs five
                    // successful loads.
                    counter = 1;
                } else {
                    counter++;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clears the reference on failure; onAdLoaded sets it again when a later load
                // succeeds.
                mInterstitialAd1 = null;
            }
        });
    }

    /**
     * Inflates the given layout, which must contain a view with id btnDialog, as the body of a new
     * dialog. Tapping that view dismisses the dialog.
     */
    private void showAlertDialog(int id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
        View customLayout = getLayoutInflater().inflate(id, null);
        @SuppressLint("CutPasteId") final Button btnDialog = customLayout.findViewById(R.id.btnDialog);
        alert.setView(customLayout);
        // create and show
        // the alert dialog
        final AlertDialog dialog = alert.create();
        dialog.show();
        // this code will be executed on dialog button click
        btnDialog.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Builds a new full-screen form each time it is called and points the dialog_ fields at that
     * form's views. Every field is filled from the card's current text, so untouched fields keep
     * their values when saved.
     */
    private void EditCard() {
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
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
        // The watcher is attached after the phone field has been filled, so it acts on later
        // typing.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());


        dialog_logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
                // Setting 1 here makes the later crop result update both the form's logo and the
                // card's logo.
                logo = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);

                } else {
                    //asks to choose the picture from the gallery from his phone storage
                    OpenGallery();
                }
            }
        });
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View views) {
                showInterstitial();
// Get Current Date
                final Calendar c = Calendar.getInstance();
                // Today's date is the picker's starting selection each time, not the date already
                // in the field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
//launching a spinner to select date from the calender.
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, so 1 is added. For example,
                                // day 7 with monthOfYear 0 becomes 7-1 followed by the year. The
                                // text is written only to the form; the card changes when the form
                                // is saved.
                                dialog_dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Method to save the changes to the front or top view
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
                // All seven fields are copied to the card, empty ones included, so an empty field
                // blanks that line on the card. The fields are filled from the card when the form
                // opens.
                CharSequence dialogcompanyName = dialog_company_name.getText().toString();
                CharSequence dialogyour_name = dialog_your_name.getText().toString();
                CharSequence dialogdesignation = dialog_designation.getText().toString();
                CharSequence dialogidnumber = dialog_idnumber.getText().toString();
                CharSequence dialogdob = dialog_dob.getText().toString();
                CharSequence dialogphone = dialog_phone.getText().toString();
                CharSequence dialogmailxyz = dialog_emailxyz.getText().toString();
                edttext_companyName.setText(dialogcompanyName);
                yourname.setText(dialogyour_name);
                designation.setText(dialogdesignation);
                idNumber.setText(dialogidnumber);
                dob.setText(dialogdob);
                phone.setText(dialogphone);
                emailxyz.setText(dialogmailxyz);
                // Closing the form drops no changes, because every field was copied to the card
                // just above.
                dialog.dismiss();


            }
        });

        dialog.show();
    }
    @Override
    public void onDestroy() {
        // Adds nothing to the base class's cleanup.
        super.onDestroy();
    }

}
