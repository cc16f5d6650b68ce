/*
 * Shows an editable portrait ID card and saves it as a JPEG image. The card has seven text fields
 * and a round logo. Text can be changed one field at a time through prebuilt alert dialogs, or all
 * at once through a full-screen edit dialog that copies its values back on save. A logo tap runs
 * gallery pick, then an oval crop, then places the image; the shared logo flag set at tap time
 * decides which image views receive the crop. Save draws the card view into a bitmap and writes it
 * through MediaStore on Android 10 and later, or to a folder on external storage below that. Most
 * user actions also call showInterstitial, whose shared counter decides when an ad is actually
 * shown.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static android.content.DialogInterface.BUTTON_POSITIVE;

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

public class FragmentSevenPortrait extends Fragment {

    /**
     * Round logo on the card itself; each crop result is placed here, whichever flow started it.
     */
    CircleImageView top_logo;
    /**
     * Logo view inside the full-screen edit dialog; it is assigned only when EditCard runs, so it
     * is set whenever a crop result routed with logo == 1 arrives.
     */
    CircleImageView dialog_logo;
    /**
     * One reusable dialog per card text field, built once in onCreateView and shown again on every
     * tap of its field.
     */
    AlertDialog alertDialog1,alertDialog2,alertDialog3,alertDialog4,alertDialog5,alertDialog6,alertDialog7;
    /**
     * Input boxes used as the bodies of the seven alert dialogs, in the same order as those
     * dialogs.
     */
    EditText editCompanyName,editYourName,editDesignation,editIdNumber,editDOB,editPhone,editEmailxyz;
    /**
     * Inputs of the full-screen edit dialog; they are re-bound on every EditCard call, so they
     * always refer to the most recent dialog.
     */
    EditText dialog_company_name,dialog_your_name,dialog_designation,dialog_idnumber,dialog_dob,dialog_phone,dialog_emailxyz;
    Button dialog_Save;
    TextView Save, Edit, edttext_companyName, yourname,emailxyz, designation,idNumber,dob,phone;
    private Activity mActivity;
    /**
     * Request code passed with the storage permission request from either logo tap.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick; onActivityResult matches it to start cropping the chosen
     * image.
     */
    private static final int ACCESS_FILE = 43;
    private final String TAG = "FragmentSevenPortrait";
    /**
     * logo routes the next crop result: 0 updates only the card logo, 1 updates the edit dialog
     * logo as well. counter counts successful ad loads for showInterstitial and starts at 1.
     */
    int logo = 0, counter = 1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    /**
     * Today's date, captured each time the date picker opens and used as its starting selection.
     */
    private int mMonth;
    private int mDay;
    private int mYear;
    /**
     * Most recently loaded interstitial; cleared once it has been shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd1;


    /**
     * Keeps the host activity so the crop error toasts in onActivityResult have a context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The card layout must contain view1 (drawn by CardBackSide) and every id looked up below,
        // or the later calls on those views fail.
        View view = inflater.inflate(R.layout.fragment_seven_portrait, container, false);
        // Opening the card counts as one ad load toward the show counter.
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

        // Each field gets its own dialog and input box, so text typed but not saved stays in that
        // box only until the field is tapped again, when the box is refilled from the card.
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

        // SAVE TEXT copies the dialog input onto the matching card field; closing the dialog any
        // other way leaves the card unchanged.
        alertDialog1.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edttext_companyName.setText(editCompanyName.getText());
            }
        });

        alertDialog2.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });

        alertDialog3.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });

        alertDialog4.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });

        alertDialog5.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });

        alertDialog6.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });

        alertDialog7.setButton(BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });

        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is refilled from the card each time, so the dialog always opens with
                // the card's current text and not a stale earlier edit.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // The button is styled after show() because AlertDialog creates its buttons only
                // when it is first shown, so getButton would return null before that.
                alertDialog1.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this pick as coming from the card logo, so the crop result updates only
                // top_logo.
                logo = 0;
                // Below Android 10, if the permission is not yet granted, this tap only requests
                // it and does not open the gallery.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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
            public void onClick(View view) {
                // The ad load is started before the edit dialog opens; each call counts toward the
                // every-fifth show.
                showInterstitial();
                EditCard();
            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // Reset before each save so the confirmation dialog reflects only this attempt:
                // one write succeeds on either Android path, giving 1, while a failed write leaves
                // 0 and no dialog appears.
                savedImages = 0;
                // CardBackSide runs synchronously on the UI thread, so savedImages is final by the
                // time the next line checks it.
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);

            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First stage: a picked image is passed straight to the crop screen with an oval,
        // fixed-ratio crop; a cancelled pick or empty data leaves everything unchanged.
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropMenuCropButtonTitle("Done")
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setActivityTitle("Crop Image")
                        .setFixAspectRatio(true)
                        .start(requireContext(), this);
            }
        }

        // Second stage: the crop result is routed by the logo flag set when the pick began, 0 for
        // the card logo and 1 for the edit dialog logo.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Clearing the drawable first makes the view reload even when the crop URI is the
                // same as the current one.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // With logo == 1 both the dialog preview and the card logo receive the crop, so
                // the card updates before the edit dialog is saved.
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Starts a content pick limited to images; its result returns to onActivityResult under
     * ACCESS_FILE.
     */
    private void OpenGallery() {
        // Opening the gallery also counts as one ad load.
        showInterstitial();
        // Create the Intent for Image Gallery.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Set the type of data need to be selected from the Intent.
        i.setType("image/*");
        startActivityForResult(i, ACCESS_FILE);
    }

    /**
     * Renders the card view view1 at its current on-screen size, so the saved image matches what
     * is displayed. The view must already be laid out with a non-zero width and height, because
     * Bitmap.createBitmap rejects zero dimensions.
     */
    private void CardBackSide() {
        View u = getView().findViewById(R.id.view1);
        Bitmap b = Bitmap.createBitmap(u.getWidth(), u.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        u.draw(c);
        savecard(b);
    }

    /**
     * Tries both storage paths in order. saveImageToGAllery writes only on Android 10 and later,
     * and the block below writes only on earlier versions, so each save produces at most one image
     * and savedImages ends at 0 or 1.
     */
    private void savecard(Bitmap b) {
        // This load adds to the one started by the Save tap, so each Save advances the ad counter
        // by two; starting from 1, a Save after two earlier loads (counter at 3) brings it to 5,
        // and the next load shows an ad.
        showInterstitial();
        saveImageToGAllery(b);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 the card is written only when external storage is mounted;
            // otherwise nothing is written and savedImages stays 0.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File baseDir = Environment.getExternalStorageDirectory();
                File dir = new File(baseDir, "employee_idcard cards");
                dir.mkdirs();

                // The current time in milliseconds names the file, so each save within the same
                // folder normally gets a new file.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                File file = new File(dir, fileName);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // JPEG at quality 100; savedImages is counted only after the stream closes
                    // without an IOException.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the write failed, asking the media scanner to index the path
                    // so the image appears in gallery apps.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        }
    }

    public void saveImageToGAllery(Bitmap bitmap) {
        try {

            // On Android 10 and later the image goes through MediaStore into Pictures under the
            // app's folder name, with no direct file path or storage permission involved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Every save uses the same display name.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null URI from insert makes requireNonNull throw, which the catch below turns
                // into a toast, leaving savedImages at 0.
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                savedImages++;
            }
        } catch (Exception e) {
            // Any failure while inserting or writing is reported with its message instead of being
            // thrown, and the count is not raised, so Save shows no confirmation.
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showInterstitial() {
        // Load an interstitial; it is shown on every fifth successful load.

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call makes a new load request. The counter moves only on successful loads and not
        // on failures: starting at 1, four successful loads raise it to 5, and the fifth is shown
        // and resets it to 1.
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd1 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
                            }
                        });
                        if(counter == 5){
                            // isAdded guards against showing after the fragment has detached,
                            // since loading is asynchronous and requireActivity would throw then.
                            if(mInterstitialAd1 != null && isAdded()){
                                mInterstitialAd1.show(requireActivity());
                            }
                            counter = 1;
                        }else {
                            counter = counter +1;
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd1 = null;
                    }
                });
    }

    // Create a function for show AlertDialog Box
    private void showAlertDialog(int layout) {

        //Create a Builder Object for AlertDialog
        AlertDialog.Builder builder = new
                AlertDialog.Builder(requireActivity());

        //Get the LayoutInflater of Current Activity.
        LayoutInflater inflater = this.getLayoutInflater();

        //Set the View that you created for AlertDialog.
        View layout_view = inflater.inflate(layout, null);
        Button btn = layout_view.findViewById(R.id.btnDialog);
        //Set view for AlertDailog
        builder.setView(layout_view);
        //Create AlertDailog Object using Builder
        AlertDialog dialog = builder.create();
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a full-screen, untitled edit form prefilled from the card. The form's Save button
     * writes every field back to the card; leaving the form any other way keeps the card as it
     * was.
     */
    private void EditCard() {
        // Theme_Light makes the dialog fill the screen like a separate page.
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
        // Prefilling from the card means an unchanged field writes back the same text on Save.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        // Formats the phone number as the user types, using the device's locale rules.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // Routes the coming crop result to both the dialog logo and the card logo.
                logo = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });
        // Tapping the date field opens a picker instead of relying on typed text.
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // on below line we are getting
                // the instance of our calendar.
                final Calendar c = Calendar.getInstance();
                // on below line we are getting
                // our day, month and year.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // on below line we are creating a variable for date picker dialog.
                // on below line we are initializing our variable and passing our context,
                // Initializing a date picker dialog.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        // on below line we are passing context.
                        requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // on below line we are setting date to our edit text.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                // at last we are calling show to
                // display our date picker dialog.
                datePickerDialog.show();
            }
        });
        // Every card text is replaced from the dialog. Fields start with the card's text, so only
        // a field the user empties clears the card text.
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                String name = dialog_company_name.getText().toString();
                String yourName = dialog_your_name.getText().toString();
                String designations = dialog_designation.getText().toString();
                String idNumber = dialog_idnumber.getText().toString();
                String dobs = dialog_dob.getText().toString();
                String phones = dialog_phone.getText().toString();
                String xyzmails = dialog_emailxyz.getText().toString();

                edttext_companyName.setText(name.toString());
                yourname.setText(yourName.toString());
                designation.setText(designations.toString());
                // The local String named idNumber hides the field of the same name, so the card
                // field must be reached through the outer instance.
                FragmentSevenPortrait.this.idNumber.setText(idNumber.toString());
                dob.setText(dobs.toString());
                phone.setText(phones.toString());
                emailxyz.setText(xyzmails.toString());

                // The dialog closes only after every card field has been updated.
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
     * Reports true only when there is an active network and it is currently connected; no active
     * network gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
