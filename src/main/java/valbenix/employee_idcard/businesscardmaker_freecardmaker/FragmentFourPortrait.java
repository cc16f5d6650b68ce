/*
 * Shows an editable portrait ID card. The user can change its seven text fields, pick a cropped
 * logo and save the card as a JPEG, and ads are loaded along the way. Text can be changed one
 * field at a time through seven small AlertDialogs, each paired with its own EditText, or all at
 * once through the full-screen editor built by EditCard. A logo tap sets the shared logo flag and
 * opens the gallery; onActivityResult passes the picked image to the cropper, then sends the crop
 * to the top logo, or to both logos when the flag is 1. Saving draws view1 into a bitmap and
 * writes it through MediaStore from Android 10 up, or to a folder on external storage below it,
 * counting writes in savedImages so the confirmation shows only after a write.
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

public class FragmentFourPortrait extends Fragment {

    /**
     * Log tag used by the ad load callbacks in showInterstitial.
     */
    private final String TAG = "FragmentFourPortrait";
    TextView Edit, Save;
    /**
     * Request code of the gallery pick; onActivityResult matches it to start the crop step.
     */
    private static final int ACCESS_FILE = 43;
    /**
     * Request code sent with the storage permission request, which is made only below Android 10.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * One dialog per card field, in the same order as the EditText and TextView fields below:
     * dialog 1 edits the company name, and so on through dialog 7 for the email.
     */
    AlertDialog alertDialog1, alertDialog2, alertDialog3, alertDialog4, alertDialog5, alertDialog6, alertDialog7;
    EditText editCompanyName, editYourName, editDesignation, editIdNumber, editDOB, editPhone, editEmailxyz;
    TextView edttext_companyName, yourname, designation, idNumber, dob, phone, emailxyz;
    CircleImageView top_logo;
    /**
     * Which logo the next crop result goes to: 0 for a tap on the card's top logo, 1 for a tap on
     * the logo inside the EditCard dialog. It is set on the tap, before the gallery opens, and
     * read when the crop returns.
     */
    int logo=0;

    //for intersatial ads
    private InterstitialAd mInterstitialAd1;

    /**
     * Counts successful ad loads toward the next shown ad; it starts at 1 and showInterstitial
     * puts it back to 1 after each fifth-count load.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;

    //for edit card
    EditText dialog_company_name, dialog_your_name, dialog_designation, dialog_idnumber, dialog_dob, dialog_phone, dialog_emailxyz;
    /**
     * Reassigned on each EditCard call, so a crop result with logo 1 goes to the logo of the
     * editor opened last.
     */
    CircleImageView dialog_logo;
    Button dialog_Save;

    //for date picker
    private int mYear, mMonth, mDay;

    /**
     * Activity captured on attach; the crop error toasts use it as their context.
     */
    private Activity mActivity;

    public FragmentFourPortrait() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }



    /**
     * Wires the card's views, builds the seven quick-edit dialogs once per view creation and
     * attaches the tap handlers. The layout must contain every id looked up here, since each view
     * is used without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root;
        root = inflater.inflate(R.layout.fragment_one_portrait, container, false);

        //show Interstitial ads
            showInterstitial();

        //getting id's from xml
        top_logo = root.findViewById(R.id.logo_top);
        Save = root.findViewById(R.id.btn_save);
        Edit = root.findViewById(R.id.btn_edit);
        edttext_companyName = root.findViewById(R.id.company_name);
        yourname = root.findViewById(R.id.yourname);
        designation = root.findViewById(R.id.designation);
        idNumber = root.findViewById(R.id.idnumber);
        dob = root.findViewById(R.id.dob);
        phone = root.findViewById(R.id.phone);
        emailxyz = root.findViewById(R.id.xyzmail);

        //alert dialog for editing textviews
        alertDialog1 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog2 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog3 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog4 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog5 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog6 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog7 = new AlertDialog.Builder(requireActivity()).create();

        // Each EditText is made in code and kept for the life of the view, so its dialog can be
        // reopened any number of times with the same box.
        editCompanyName = new EditText(requireActivity());
        editYourName = new EditText(requireActivity());
        editDesignation = new EditText(requireActivity());
        editIdNumber = new EditText(requireActivity());
        editDOB = new EditText(requireActivity());
        editPhone = new EditText(requireActivity());
        editEmailxyz = new EditText(requireActivity());



        //set title for alertdialog
        alertDialog1.setTitle("Edit the Text");
        alertDialog2.setTitle("Edit the Text");
        alertDialog3.setTitle("Edit the Text");
        alertDialog4.setTitle("Edit the Text");
        alertDialog5.setTitle("Edit the Text");
        alertDialog6.setTitle("Edit the Text");
        alertDialog7.setTitle("Edit the Text");

        //connect the view built from code
        alertDialog1.setView(editCompanyName);
        alertDialog2.setView(editYourName);
        alertDialog3.setView(editDesignation);
        alertDialog4.setView(editIdNumber);
        alertDialog5.setView(editDOB);
        alertDialog6.setView(editPhone);
        alertDialog7.setView(editEmailxyz);

        //add button to dialog
        //save button
        alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The card text changes only on SAVE TEXT; closing the dialog any other way leaves
                // the card as it was.
                edttext_companyName.setText(editCompanyName.getText());
            }
        });

        alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });

        alertDialog3.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });

        alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });

        alertDialog5.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });

        alertDialog6.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });

        alertDialog7.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });


        //textview to edit in alertdialog
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit box is refilled from the card on every open, so text typed and then
                // abandoned last time is dropped.
                editCompanyName.setText(edttext_companyName.getText());
                // show must come first because an AlertDialog creates its buttons when shown;
                // getButton before it would return null.
                alertDialog1.show();
                //change text color in button
                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                //change text color in button
                alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                //change text color in button
                alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                //change text color in button
                alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                //change text color in button
                alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                //change text color in button
                alertDialog6.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                //change text color in button
                alertDialog7.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });

        //adding logo in top logo
        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo=0;
                //checking permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Below Android 10, when permission is missing, this tap only asks for it and
                    // the gallery does not open; there the gallery opens from here only when
                    // permission was already granted.
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    // From Android 10 up no permission is checked and the gallery opens at once.
                    OpenGallery();
                }
            }
        });

        //button to edit card
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial ads
                showInterstitial();
                // EditCard builds a fresh full-screen dialog on every tap, so each edit starts
                // from the card's current text.
                EditCard();
            }
        });

        //create bitmap of card and save it
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial ads
                showInterstitial();
                // The card is rendered and saved before the confirmation dialog is built, so the
                // dialog appears after the save call returns, and only if the card was written.
                savedImages = 0;
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);

            }
        });
        return root;
    }



    //Editing card function
    private void EditCard() {
        // A full-screen light-themed Dialog; requestWindowFeature must run before setContentView,
        // as window features cannot be requested once content is set.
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
        // Each box is prefilled from the card, so saving without changes writes the same text
        // back.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        //for phone
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        //for logo
        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial ads
                showInterstitial();
                // Sends the next crop result to both the editor's logo and the card's top logo.
                // This tap loads an ad, and OpenGallery loads another.
                logo=1;
                //checking permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        //for date picker
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial ads
                showInterstitial();
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date each time, not on the date already in the box.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, hence the +1, and nothing is
                                // zero-padded, so day 7 with month index 0 gives text starting
                                // with "7-1-".
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // All seven card fields are overwritten, including with empty text for any box cleared in
        // the dialog.
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show Interstitial Ads
                showInterstitial();
                //getting values which is entered by user
                String company_name = dialog_company_name.getText().toString();
                String your_name = dialog_your_name.getText().toString();
                String designation_name = dialog_designation.getText().toString();
                String idnumber = dialog_idnumber.getText().toString();
                String dob = dialog_dob.getText().toString();
                String tphone = dialog_phone.getText().toString();
                String emailxyz = dialog_emailxyz.getText().toString();


                //set on Textview which is on portrait screen
                edttext_companyName.setText(company_name);
                yourname.setText(your_name);
                designation.setText(designation_name);
                idNumber.setText(idnumber);
                // The local strings dob and emailxyz hide the fields of the same names, so the
                // card's views are reached through FragmentFourPortrait.this.
                FragmentFourPortrait.this.dob.setText(dob);
                phone.setText(tphone);
                FragmentFourPortrait.this.emailxyz.setText(emailxyz);
                // The logo is not part of this write, because crop results already set the card's
                // logo directly.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //implementing pick images from gallery
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two steps in turn: the gallery result starts the cropper, and the cropper's
        // result sets the logo chosen by the logo flag.
        super.onActivityResult(requestCode, resultCode, data);

        //logo from gallery
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result with no image Uri, ends here without cropping.
            if (data != null && data.getData() != null) {
                Uri temp = data.getData();
                // The cropper is started from this fragment so its result comes back to this same
                // method under CropImage's own request code. It uses an oval crop shape and keeps
                // the crop frame's aspect ratio fixed.
                CropImage.activity(temp)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropMenuCropButtonTitle("Done")
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setActivityTitle("Crop Image")
                        .setFixAspectRatio(true)
                        .start(requireContext(), this);
            }
        }

       //for top logo
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {

            // A cancelled crop leaves the logo as it was, since only the OK and error codes are
            // handled.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Clearing the drawable first resets the view, so setImageURI loads the image
                // again even if the new Uri equals the one already shown.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);


          } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The cropper's failure message is shown as a toast through the activity captured
                // in onAttach.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        //for dialog logo
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);


                // A crop started from the editor updates the card's top logo too, so the new logo
                // is on the card even if the editor is closed without saving.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        else {
                // Reached for any other request code, the gallery's ACCESS_FILE result included,
                // since that code is not the cropper's; it only writes a debug log line.
                Log.d("TAG", "The ad failed to show.");
            }

    }

    /**
     * Asks for one image from any app that offers image content; the result comes back to
     * onActivityResult under ACCESS_FILE, after an ad load is started.
     */
    private void OpenGallery() {
        //for Intersatial Ads
        showInterstitial();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        startActivityForResult(intent, ACCESS_FILE);
    }



    //to create image file of card
    private void CardBackSide() {
        // view1 is the card area inside this fragment's layout, so getView must still be non-null
        // when Save is tapped.
        View viewImage = getView().findViewById(R.id.view1);
        // The bitmap matches the card's laid-out size in pixels, and createBitmap throws if either
        // side is zero, so the card must be laid out first. ARGB_8888 takes four bytes per pixel:
        // 600 by 900 pixels needs 2,160,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(viewImage.getWidth(), viewImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the card and its children as they are now, with the current logo and text.
        viewImage.draw(canvas);
        savecard(bitmap);
    }

    //save image file
    private void savecard(Bitmap bitmap) {
        //show Interstitial Ads
        showInterstitial();
        // The MediaStore write runs first and does nothing below Android 10, while the file write
        // below runs only below Android 10. Each save therefore has one path that can raise
        // savedImages, so it ends at 0 or 1.
        saveImageToGAllery(bitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Nothing is written, and savedImages stays 0, when external storage is not mounted.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard, "employee_idcard cards");
                dir.mkdirs();
                // Millisecond timestamps give a new name to each save, so saves made in different
                // milliseconds never reuse a file.
                String fileName = String.valueOf(System.currentTimeMillis());
                File file = new File(dir, fileName + ".jpg"); // the File to save, named by the current time so files don't get overwritten.

                try {
                    FileOutputStream fout = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                    // Counted only after the JPEG was compressed, flushed and closed without an
                    // exception; quality 100 is the highest JPEG setting.
                    savedImages++;

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The scan runs even when writing failed, so the gallery indexes whatever file
                    // is now at that path.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                }


            }
            return;
        }
    }

    //save imagefile in the gallery
    public void saveImageToGAllery(Bitmap bmp) {
        // Android 10 and up only: adds a MediaStore image row under Pictures, then streams the
        // JPEG into it; on older versions it returns without doing anything.
        try {
            String filename = "Image_";
            String fileType = ".jpg";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Every save asks for the same display name, Image_.jpg.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + fileType);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                // insert returns null when the row cannot be made; requireNonNull then throws, and
                // the catch below turns that into a toast with savedImages left unchanged.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
                // Reached only when insert, the write and close all finished without an exception.
                savedImages++;
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "image not saved" + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Starts a new asynchronous ad load on each call. Successful loads share the counter, and only
     * the load that finds it at 5 shows its ad. From 1, the counter reads 2, 3, 4, 5 after the
     * first four loads, so the fifth load shows, later shows fall on the 9th and 13th, and so on.
     * One Save tap calls this twice, in the click handler and in savecard, so it can move the
     * counter by two.
     */
    public void showInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The fragment must be attached when this is called, since requireActivity throws
        // otherwise; the ad unit id comes from string resources.
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd1 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // Set before the ad can be shown, so the shown callback can clear the
                        // stored ad reference.
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                            }
                        });
                        // only every fifth loaded ad is shown
                        if (counter == 5){
                            // The load finishes later on its own, so the fragment may be detached
                            // by then; isAdded keeps show from calling requireActivity on a
                            // detached fragment.
                            if (mInterstitialAd1 != null && isAdded()) {
                                mInterstitialAd1.show(requireActivity());
                            }
                            // The reset happens on the fifth-count load whether or not the ad
                            // could be shown.
                            counter = 1;
                        }else {
                            counter = counter + 1;
                        }


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves counter unchanged, so it does not count toward the
                        // next shown ad.
                        mInterstitialAd1 = null;

                    }
                });
    }

    /**
     * Shows a confirmation built from the given layout, which must contain a Button with id
     * btnDialog, or setOnClickListener would be called on null.
     */
    private void showAlertDialog(int layout){

        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Inflated with a null parent because the dialog gives the view its container once setView
        // is applied.
        View view = getLayoutInflater().inflate(layout,null);
        Button btnDialog = view.findViewById(R.id.btnDialog);
        builder.setView(view);

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The listener holds the dialog it was created with, so the button closes that same
        // dialog.
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reports whether the system's active network exists and is connected; with no active network
     * at all it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
}
