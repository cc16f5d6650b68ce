/*
 * Shows an employee ID card in portrait form whose texts and round logo the user can change, then
 * saves the drawn card as a JPEG among the device's pictures. Each card text can be edited alone
 * through its own reusable prompt, or all together in a full-screen edit dialog that writes every
 * field back when its save button is tapped. A logo tap opens the gallery, the picked image goes
 * to an oval crop screen, and onActivityResult puts the crop into the logo views that the logo
 * field selects. Saving draws the card view into a bitmap and writes it through MediaStore on
 * Android 10 and above, or to a file below it, counting successful writes in savedImages. Many
 * user actions also call showInterstitial, which loads an interstitial ad and shows one on every
 * fifth successful load while the fragment is attached.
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

public class FragmentFivePortrait extends Fragment {

    /**
     * Request code sent with the storage permission request made from either logo view.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code for the gallery pick; onActivityResult uses it to tell a picked image apart
     * from a crop result.
     */
    private static final int ACCESS_FILE = 43;
    /**
     * Card text views; each tap opens its own edit prompt, and the full edit dialog reads from
     * them and writes back to them.
     */
    TextView yourname, designation;
    TextView edttext_companyName;
    TextView idNumber,phone;
    TextView emailxyz,dob;
    TextView Edit, Save;
    /**
     * Activity kept from onAttach and used as the context of the crop error toasts.
     */
    private Activity mActivity;
    /**
     * Inputs shown inside the single-field prompts, one per card text; they are created in code,
     * not from a layout.
     */
    EditText editCompanyName;
    EditText editYourName;
    EditText editDesignation;
    EditText editIdNumber,editPhone;
    EditText editEmailxyz,editDOB;
    CircleImageView top_logo;
    Button dialog_Save;
    /**
     * The dialog_* views are looked up again each time EditCard builds its dialog, so they always
     * point at the newest one.
     */
    EditText dialog_company_name;
    EditText dialog_your_name;
    EditText dialog_designation;
    EditText dialog_idnumber;
    EditText dialog_dob;
    EditText dialog_phone;
    EditText dialog_emailxyz;
    CircleImageView dialog_logo;
    /**
     * Single-field prompts built once in onCreateView and reused on every tap.
     */
    AlertDialog alertDialog1;
    AlertDialog alertDialog2;
    AlertDialog alertDialog3;
    AlertDialog alertDialog4;
    AlertDialog alertDialog5, alertDialog6, alertDialog7;
    /**
     * Chooses where a crop result goes. 0, set by a tap on the card logo, sends it to the card
     * logo only. 1, set by a tap on the edit dialog's logo, sends it to both the dialog logo and
     * the card logo.
     */
    int logo=0;
    /**
     * Last loaded ad; it is cleared when it is shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * Counts successful ad loads from 1 to 5; the load that finds it at 5 shows its ad and resets
     * it to 1.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;
    /**
     * Today's date, read when the birth date picker opens and used as the picker's starting date.
     */
    private int mYear, mMonth, mDay;

    private final String TAG="FragmentFivePortrait";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An ad load is requested as soon as the layout is inflated, so opening this screen counts
        // toward the fifth load.
        View view = inflater.inflate(R.layout.fragment_five_portrait, container, false);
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
        // Seven prompts, one for each card text, all with the same title and each holding its own
        // EditText.
        alertDialog1 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog2 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog3 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog4 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog5 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog6 = new AlertDialog.Builder(requireActivity()).create();
        alertDialog7 = new AlertDialog.Builder(requireActivity()).create();
        // These inputs are made in code with no hint or input type; each is used by only one
        // prompt.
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
        // The positive button copies the prompt's text back into its card view. Closing the prompt
        // any other way leaves the card text as it was.
        alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
        edttext_companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is refilled from the card every time it opens, so text left over from
                // a cancelled edit is dropped.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // The button is fetched after show, because an AlertDialog's buttons exist only
                // once the dialog has been shown.
                Button btPositive = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                Button btPositive = alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                Button btPositive = alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                Button btPositive = alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                Button btPositive = alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                Button btPositive = alertDialog6.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });
        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                Button btPositive = alertDialog7.getButton(AlertDialog.BUTTON_POSITIVE);
                btPositive.setTextColor(Color.BLACK);
            }
        });

        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logo=0;
                // Below Android 10, when the permission is not yet granted, this click only
                // requests it and does not open the gallery. There picking works on a click made
                // after the permission is held.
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
               // Save requests an ad here and again inside savecard, so one save counts as two
               // loads toward the fifth.
               showInterstitial();
                // The card is captured and saved before the confirmation dialog, which appears only
                // if it was written. The dialog uses the landscape layout even in this portrait
                // fragment.
                savedImages = 0;
                // savedImages is reset just above, so the check after CardBackSide sees only this
                // click's write. Each Android version path adds at most 1, so a value of 1 means
                // the card was stored.
                CardBackSide();
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);

            }
        });

        return view;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick is handed to the crop screen as an oval crop with guidelines and a fixed
        // aspect ratio. Its result returns to this fragment because start is given this fragment.
        if (requestCode == ACCESS_FILE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getData() != null) {
            Uri imageUri = data.getData();

            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropMenuCropButtonTitle("Done")
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setActivityTitle("Crop Image")
                    .setFixAspectRatio(true)
                    .start(requireContext(),this);


        }

        // Results with request code 203 are read as crop results. With RESULT_OK the cropped
        // image's URI is put into the card logo, with result code 204 the crop error's message is
        // toasted, and any other result code changes nothing.
        if (requestCode==203 && logo==0){

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            }
            else if(resultCode==204){
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }else if (requestCode==203 && logo==1){

            // logo is set to 1 only by a tap on the edit dialog's logo, so dialog_logo has already
            // been assigned here. Both logos get the crop, so the dialog shows it now and the card
            // keeps it after the dialog closes.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            }
            else if(resultCode==204){
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        else {
            Log.d("TAG", "The ad failed to show.");
        }


    }

    /**
     * Opens a picker through ACTION_GET_CONTENT limited to image types; the chosen item's URI
     * returns in onActivityResult under ACCESS_FILE. Each call also requests an ad, so a tap on
     * the dialog logo requests two.
     */
    private void OpenGallery() {
        showInterstitial();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ACCESS_FILE);
    }


    /**
     * Draws the card container view1 at its current on-screen size into an ARGB bitmap and passes
     * it to savecard. The view must already be laid out, because a width or height of 0 makes
     * Bitmap.createBitmap throw.
     */
    private void CardBackSide() {
        View mainView = getView().findViewById(R.id.view1);
        Bitmap bitmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mainView.draw(canvas);

        savecard(bitmap);
    }

    /**
     * Only one branch writes on a given Android version: saveImageToGAllery writes only on 10 and
     * above, and the file branch runs only below 10. A successful save therefore adds exactly 1 to
     * savedImages.
     */
    private void savecard(Bitmap bitmap) {
      showInterstitial();
        /* Android 10 and above save through MediaStore */
        saveImageToGAllery(bitmap);

        /* Android Version less than 10 can access Storage */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String state = Environment.getExternalStorageState();
            // If external storage is not mounted, nothing is written and savedImages stays 0, so
            // no confirmation dialog appears.
            if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                file.mkdirs();
                // Files are named by the current time in milliseconds, so repeated saves get
                // distinct names unless two land in the same millisecond.
                File filesave = new File(file, System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(filesave);
                    // The bitmap is written as a JPEG at quality 100, and savedImages is raised
                    // only after the stream closes without an IOException.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The scan runs in finally, so it is requested even when the write failed.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{filesave.getAbsolutePath()}, null, null);
                }
            }
        }

    }
    /**
     * Inserts a new image entry under Pictures/employee_idcard cards with a fixed display name and
     * JPEG type, then compresses the bitmap at quality 100 into the stream the resolver opens for
     * it. On Android below 10 it does nothing. Any exception is caught and shown as a toast, and
     * savedImages is then not raised.
     */
    public void saveImageToGAllery(Bitmap fileStream) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_.jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // requireNonNull makes a failed insert throw here, so it ends in the toast below
                // instead of a write.
                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                fileStream.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
                savedImages++;
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "image not saved " + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // load ad
    public void showInterstitial() {
        // Every call starts a new load for the same ad unit, and the ad is shown from the load
        // callback rather than right away. For example, starting from counter 1, four successful
        // loads raise it to 5, and the fifth shows its ad and sets the counter back to 1. Failed
        // loads leave the counter unchanged.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(),getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the reference on show means it only ever holds an ad
                                // that has not yet been shown.
                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        if(counter==5){
                            if (mInterstitialAd1 != null && isAdded()) {
                                mInterstitialAd1.show(requireActivity());
                            }
                            counter=1;
                        }else {
                            counter=counter+1;
                        }


                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd1 = null;
                    }
                });
    }




    /**
     * Inflates the given layout into a plain dialog. The layout must contain a button with id
     * btnDialog, and tapping that button closes the dialog.
     */
    private void showAlertDialog(int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(layout, null);
        Button btnDialog = view.findViewById(R.id.btnDialog);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void EditCard() {

        // A full-screen, light-themed dialog without a title; a new one is built on each Edit tap.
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
        // Fields start from the card's current texts, so saving without touching a field keeps its
        // card text as it is.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());
        // Formats the phone number as it is typed, following the device locale's phone format.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showInterstitial();
                // 1 routes the coming crop result to both the dialog logo and the card logo.
                logo=1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        // calender
        dialog_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            // The date is written as day-month-year without zero padding.
                            // monthOfYear counts from 0, so 1 is added, and month index 0 is
                            // written as 1.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // on below line we are setting
                                // date to our edit text.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        },
                        // on below line we are passing year, month
                        // and day for the selected date in our date picker.
                        mYear, mMonth, mDay);
                // at last we are calling show to
                // display our date picker dialog.
                datePickerDialog.show();
            }
        });

        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // These local names shadow the fields yourname, designation, dob and phone, which
                // is why those card views are reached through FragmentFivePortrait.this below.
                // Closing the dialog any other way than this button drops all edits.
                String name = dialog_company_name.getText().toString();
                String yourname = dialog_your_name.getText().toString();
                String designation = dialog_designation.getText().toString();
                String idnumber = dialog_idnumber.getText().toString();
                String dob = dialog_dob.getText().toString();
                String phone = dialog_phone.getText().toString();
                String email = dialog_emailxyz.getText().toString();
                edttext_companyName.setText(name);
                FragmentFivePortrait.this.yourname.setText(yourname);
                FragmentFivePortrait.this.designation.setText(designation);
                idNumber.setText(idnumber);
                FragmentFivePortrait.this.dob.setText(dob);
                FragmentFivePortrait.this.phone.setText(phone);
                emailxyz.setText(email);
                // The card views are updated before dismiss; the dialog_* fields keep pointing at
                // this dialog's views until the next EditCard replaces them.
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
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
