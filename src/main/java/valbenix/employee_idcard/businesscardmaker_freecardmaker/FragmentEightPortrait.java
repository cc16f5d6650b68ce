/*
 * Shows a portrait ID card whose seven text fields and round logo the user can change, then
 * renders the card to a JPEG in shared pictures storage. Tapping a card field opens one of seven
 * reusable single-field dialogs, while Edit opens a full-screen form that edits all fields at once
 * and writes them back when its save button is pressed. Logo taps go through the gallery picker
 * and then the crop screen, and onActivityResult routes the cropped image using the logo flag set
 * by whichever logo was tapped. Save draws the view1 layout into a bitmap and stores it through
 * MediaStore on Android 10 and later, or as a plain file below that. Many taps also call
 * showInterstitial, which loads an ad and shows one only on every fifth successful load.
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
 * Keeps all card state in its views; the fields below hold the views found in onCreateView and the
 * views of the latest Edit form.
 */
public class FragmentEightPortrait extends Fragment {

    private Activity mActivity;
    /**
     * Holds the most recently loaded interstitial; onAdLoaded sets it, and it goes back to null
     * once the ad is shown or a load fails.
     */
    private InterstitialAd mInterstitialAd1;
    private final String TAG = "FragmentEightPortrait";
    /**
     * Selects where a cropped image goes: 0 means the card logo only, and 1 means both the Edit
     * form logo and the card logo. Each logo tap sets it before the picker opens.
     */
    int logo = 0;

    CircleImageView top_logo;
    TextView Save, Edit, edttext_companyName,yourname,designation,idNumber,dob,phone,emailxyz;

    /**
     * Counts successful ad loads toward the next shown ad; it runs from 1 to 5 and resets to 1
     * after the fifth load triggers a show.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;

    Button dialog_Save;
    CircleImageView dialog_logo;
    EditText dialog_company_name,dialog_your_name,dialog_designation,dialog_idnumber,dialog_dob,dialog_phone,dialog_emailxyz;

    private int mYear, mMonth, mDay;//for date pickers
    /**
     * One dialog per card text field, created once in onCreateView and reused on every tap of that
     * field; each is paired with the EditText in the same position on the next line.
     */
    AlertDialog alertDialog1,alertDialog2,alertDialog3,alertDialog4,alertDialog5,alertDialog6,alertDialog7;
    EditText editCompanyName,editYourName,editDesignation,editIdNumber,editDOB,editPhone,editEmailxyz;


    /**
     * Request code for the storage permission prompt raised by either logo tap below Android 10.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery picker; onActivityResult matches it to start the crop screen.
     */
    private static final int ACCESS_FILE = 43;


    public FragmentEightPortrait() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Kept for the crop error toasts in onActivityResult.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_eight_portrait, container, false);
        // The load started on creation counts toward the every-fifth-load counter like any other
        // call.
        showInterstitial();
        top_logo = v.findViewById(R.id.logo_top);
        Save = v.findViewById(R.id.btn_save);
        Edit = v.findViewById(R.id.btn_edit);
        edttext_companyName = v.findViewById(R.id.company_name);
        yourname = v.findViewById(R.id.yourname);
        designation = v.findViewById(R.id.designation)  ;
        idNumber = v.findViewById(R.id.idnumber);
        dob  = v.findViewById(R.id.dob);
        phone = v.findViewById(R.id.phone);
        emailxyz = v.findViewById(R.id.xyzmail);


        //OnClicks for text editing
        alertDialog1 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog2 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog3 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog4 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog5 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog6 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog7 = new AlertDialog.Builder(requireActivity()).create();


        // These EditTexts live as long as the fragment view, so each dialog keeps the same input
        // view across shows.
        editCompanyName = new EditText(requireActivity());
        editYourName= new EditText(requireActivity());
        editDesignation = new EditText(requireActivity());
        editIdNumber=new EditText(requireActivity());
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

        // Each positive button copies its EditText into the matching card TextView; closing the
        // dialog any other way leaves the card unchanged.
        alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        edttext_companyName.setText(editCompanyName.getText());
                    }
                });
        alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        yourname.setText(editYourName.getText());
                    }
                });

        alertDialog3.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        designation.setText(editDesignation.getText());
                    }
                });
        alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        idNumber.setText(editIdNumber.getText());
                    }
                });

        alertDialog5.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dob.setText(editDOB.getText());
                    }
                });

        alertDialog6.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        phone.setText(editPhone.getText());
                    }
                });

        alertDialog7.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        emailxyz.setText(editEmailxyz.getText());
                    }
                });

        // Each card field opens its own dialog; the seven handlers below differ only in the field
        // and dialog they use.
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefilling from the card on every tap makes the dialog start from the current
                // value, not from text typed during an earlier edit that was discarded.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // AlertDialog builds its buttons only when shown, so getButton returns the button
                // only after the show call above; the six handlers below keep the same order.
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
                // Marks the crop result for the card logo alone.
                logo = 0;
                // Below Android 10, without the grant, this tap only asks for it. This class opens
                // the gallery on a later tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                EditCard();
            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // Renders the card as it looks now. The confirmation dialog appears only when the
                // card was saved. savecard also calls showInterstitial, so one Save tap advances
                // the ad counter by two.
                savedImages = 0;
                // CardBackSide renders and stores the card. savedImages can reach at most 1,
                // because only one of the two store paths runs on a given Android version.
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image goes straight to the crop screen; a cancelled pick, or a result without a
        // Uri, does nothing here.
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null){
                Uri selectedImages = data.getData();

                // The crop screen is started for this fragment, so its result comes back to this
                // same method under CROP_IMAGE_ACTIVITY_REQUEST_CODE; the crop uses an oval
                // outline and a locked aspect ratio.
                CropImage.activity(selectedImages)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropMenuCropButtonTitle("Done")
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setActivityTitle("Crop Image")
                        .setFixAspectRatio(true)
                        .start(requireContext(),this);

            }
        }

        // logo decides the target: after a card logo tap only top_logo changes, and after the form
        // logo tap both logos change so the card and the open form match.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 0) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the library's message is shown as a toast; a cancelled crop
                // falls through with no change.
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && logo == 1) {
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
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Loads an ad, then opens any app that can return an image; the picked Uri comes back to
     * onActivityResult under ACCESS_FILE.
     */
    private void OpenGallery() {
        showInterstitial();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }

    private void CardBackSide() {
        // getView is non-null only while the fragment view exists, which is the case during the
        // Save tap that calls this.
        View v1 = getView().findViewById(R.id.view1);//only the card we wanna export
        // The bitmap takes the view's current laid-out size, so the export matches the on-screen
        // card pixel for pixel. Bitmap.createBitmap rejects a zero width or height, so view1 must
        // already be laid out.
        Bitmap bmp = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Drawing into the canvas captures view1 and its children as they look now, including
        // edited text and the cropped logo.
        v1.draw(canvas);

        savecard(bmp);
    }

    private void savecard(Bitmap bmp) {

        showInterstitial();
        // Runs first and writes only on Android 10 and later, while the block below writes only on
        // older versions, so each save produces one image.
        saveImageToGAllery(bmp);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String root = Environment.getExternalStorageState();
            // Writes only when shared storage is mounted for reading and writing; otherwise
            // nothing is saved and savedImages stays 0.
            if (root.equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
                // mkdirs returns false when the folder already exists. Its result is not needed,
                // because a failed write surfaces as an IOException below.
                File myDir = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                myDir.mkdirs();
                // A millisecond timestamp as the name keeps successive saves from replacing each
                // other.
                File file = new File(myDir, System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Counted only after the stream closed without an exception, so a failed write
                    // shows no confirmation dialog.
                    savedImages++;

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The scan runs in finally, so it is requested even after a failed write; it
                    // makes the file appear in gallery apps.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()},
                            null, null);
                }

            }
        }
    }

    public void saveImageToGAllery(Bitmap bmp) {
        try {
            // Below Android 10 this method does nothing, and savecard writes the file instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                ContentResolver contentResolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Every save uses the same display name; MediaStore records the image under
                // Pictures, in the card folder given by RELATIVE_PATH.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull turns a failed insert into an exception, which the catch below
                // reports as a toast.
                OutputStream fos = requireActivity().getContentResolver().openOutputStream(Objects.requireNonNull(imageUri));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // Reached only when insert, compress and close all succeeded.
                savedImages++;
            }
        }
        catch (Exception e){
            // Any failure in the steps above ends here, leaving savedImages unchanged so Save
            // shows no confirmation.
            Toast.makeText(requireActivity(), "image not saved" + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every call starts a fresh load request, whether or not an ad is already loaded; calls made
     * close together can each finish and each advance the counter.
     */
    public void showInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // requireActivity throws if the fragment is detached at the moment of the call.
        InterstitialAd.load(requireActivity(),getResources().getString(R.string.admob_interstitial_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd1 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // The callback is attached before any show, so the reference is cleared as
                        // soon as the ad appears.
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Code to be invoked when the ad failed to show for some reason.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Code to be invoked when the ad showed full-screen content.
                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }
                        });

                        // only every fifth loaded ad is shown
                        if(counter == 5) {
                            // Starting from counter 1, four loads raise it to 5, and the fifth
                            // load passes here. isAdded guards the show because the load finishes
                            // asynchronously, and the fragment may have left its activity by then.
                            if (mInterstitialAd1 != null && isAdded()) {
                                mInterstitialAd1.show(requireActivity());
                            }
                            // The reset happens even when the show was skipped, so a detached
                            // fragment still uses up that turn.
                            counter = 1;
                        } else {
                            counter++;
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves counter untouched, so it does not count toward the
                        // fifth.
                        mInterstitialAd1 = null;
                    }
                });
    }

    /**
     * Shows a one-button confirmation built from the given layout. That layout must contain a view
     * with id btnDialog, because its click listener is set without a null check.
     */
    private void showAlertDialog(int layoutPositiveDialogLayout) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(layoutPositiveDialogLayout, null);

        Button button = view.findViewById(R.id.btnDialog);

        alertDialogBuilder.setView(view);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The listener is attached after show; the button belongs to the inflated view, so this
        // order still works.
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


    private void EditCard() {//OnClick on edit card , will show a Dialog where user can edit/add/modify details of card
        // A new full-screen dialog is built on every tap. Its fields are filled from the card
        // by this code.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);

        // These fields are overwritten on each Edit, so they always refer to the latest form; a
        // crop result with logo 1 goes to this dialog_logo.
        dialog_logo = dialog.findViewById(R.id.dialog_logo);
        dialog_company_name = dialog.findViewById(R.id.dialog_name);
        dialog_your_name = dialog.findViewById(R.id.dialog_your_name);
        dialog_designation = dialog.findViewById(R.id.dialog_designation_name);
        dialog_idnumber = dialog.findViewById(R.id.dialog_idnumber);
        dialog_dob = dialog.findViewById(R.id.dialog_dob);
        dialog_phone = dialog.findViewById(R.id.dialog_tphone);
        dialog_emailxyz = dialog.findViewById(R.id.dialog_mailxyzedit);
        dialog_Save = dialog.findViewById(R.id.dialog_save);
        // The form is seeded from the card, so saving without changes keeps the card as it was.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        // Added after the seeding above, so the watcher formats the number as the user types
        // rather than the copied value.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // Sends the cropped result to both the form logo and the card logo.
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
            public void onClick(View v) {

                //to show date picker dialog in edit text
                showInterstitial();
                // The picker opens on today's date each time, because mYear, mMonth and mDay are
                // refreshed on every tap.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear counts from 0, hence the +1. Day 7 of the first
                                // month in year Y gives 7-1-Y, with no zero padding.
                                dialog_dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year );

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();

                String Company_name = dialog_company_name.getText().toString();
                String your_name = dialog_your_name.getText().toString();
                String Designation = dialog_designation.getText().toString();
                String id = dialog_idnumber.getText().toString();
                String date = dialog_dob.getText().toString();
                String cphone = dialog_phone.getText().toString();
                String mailxyz = dialog_emailxyz.getText().toString();

                // All seven card fields are overwritten, including with empty strings when a
                // dialog field was emptied.
                edttext_companyName.setText(Company_name);
                yourname.setText(your_name);
                designation.setText(Designation);
                idNumber.setText(id);
                dob.setText(date);
                phone.setText(cphone);
                emailxyz.setText(mailxyz);

                // The card changes only through this button, so closing the form with Back
                // discards the edits.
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
        // Reports whether an active network exists and is connected; getActiveNetworkInfo returns
        // null when there is none, which the first check covers.
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
