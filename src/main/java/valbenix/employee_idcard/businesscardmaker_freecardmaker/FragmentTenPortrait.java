/*
 * Shows an editable portrait ID card and saves a picture of it as a JPEG in shared storage. Card
 * text changes through one small dialog per field or through the full-screen form opened by
 * EditCard. The round logo comes from a gallery pick, which onActivityResult sends through a
 * cropper before setting it. Save draws the card view into a bitmap; savecard then writes it
 * through MediaStore on Android Q and later, or to a file on older versions, and savedImages tells
 * the click handler whether to show the confirmation. Most user actions also call
 * showInterstitial, which shares the counter that decides when a loaded ad is shown.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

public class FragmentTenPortrait extends Fragment
{
    /**
     * Log tag used by the ad load callbacks; the other log calls pass a literal tag instead.
     */
    private final String TAG = "FragmentTenPortrait";

    /**
     * Request code sent with the storage permission request that logo taps make below Android Q.
     */
    private static final int PERMISSION_FILE = 23;
    /**
     * Request code of the gallery pick; onActivityResult matches it in order to start cropping.
     */
    private static final int ACCESS_FILE = 43;
    CircleImageView top_logo;
    /**
     * Records which logo tap started the pick: 0 for the card's logo, 1 for the edit form's logo.
     * onActivityResult reads it when the cropped image returns, to decide which views receive it.
     */
    int logo=0;
    private InterstitialAd mInterstitialAd1;
    /**
     * Activity kept from onAttach; onActivityResult uses it as the context for crop error toasts.
     */
    private Activity mActivity;
    /**
     * Shared by every showInterstitial call; it runs from 1 to 5 and goes back to 1 after the
     * fifth load.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when the card was written.
    int savedImages;

    @Override
    public void onAttach(@NonNull Activity activity)
    {
        super.onAttach(activity);
        mActivity= activity;
    }
    /**
     * Inflates the card, binds its seven text views, and builds one AlertDialog with its own
     * EditText for each field, so tapping a field edits it in place. The dialogs are created once
     * here and reused on every tap.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_ten_portrait, container, false);
        // An ad load starts as soon as the card view is created, and it counts toward the
        // fifth-load showing.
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

        // The seven dialogs pair with the seven EditTexts and card fields in the same order:
        // company name, your name, designation, ID number, date of birth, phone, email.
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

        // The positive button copies the dialog's text onto its card field; dismissing the dialog
        // any other way leaves the card unchanged.
        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                edttext_companyName.setText(editCompanyName.getText());
            }
        });
        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                yourname.setText(editYourName.getText());
            }
        });
        alertDialog3.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                designation.setText(editDesignation.getText());
            }
        });
        alertDialog4.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                idNumber.setText(editIdNumber.getText());
            }
        });
        alertDialog5.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                dob.setText(editDOB.getText());
            }
        });
        alertDialog6.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                phone.setText(editPhone.getText());
            }
        });
        alertDialog7.setButton(AlertDialog.BUTTON_POSITIVE, "SAVE TEXT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                emailxyz.setText(editEmailxyz.getText());
            }
        });


        edttext_companyName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Refilling the EditText from the card drops any unsaved text left from an earlier
                // cancelled edit of this reused dialog.
                editCompanyName.setText(edttext_companyName.getText());
                alertDialog1.show();
                // getButton returns null until the dialog has been shown, so the button color can
                // only be set after show.
                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        yourname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editYourName.setText(yourname.getText());
                alertDialog2.show();
                alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        designation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDesignation.setText(designation.getText());
                alertDialog3.show();
                alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        idNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editIdNumber.setText(idNumber.getText());
                alertDialog4.show();
                alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });


        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDOB.setText(dob.getText());
                alertDialog5.show();
                alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhone.setText(phone.getText());
                alertDialog6.show();
                alertDialog6.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        emailxyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editEmailxyz.setText(emailxyz.getText());
                alertDialog7.show();
                alertDialog7.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK);
            }
        });

        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the pick as coming from the card itself, so the crop result updates only
                // top_logo.
                logo=0;
                // Below Android Q, a tap without write storage permission only requests it, and
                // the gallery opens on a later tap once it is granted; from Q on, no permission is
                // checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showInterstitial();
                EditCard();
            }
        });


        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Together with the call inside savecard, one Save starts two ad loads and
                // advances the counter twice.
                showInterstitial();
                // On any SDK only one of the two write paths runs, so a successful Save leaves
                // this at exactly 1 and a failed one leaves it at 0.
                savedImages = 0;
                CardBackSide();
                // The confirmation dialog is shown only when the card was saved.
                if (savedImages == 1) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });

        return view;
    }

    /**
     * Handles two results in turn: the gallery pick (ACCESS_FILE), which starts the cropper, and
     * the cropper's own result, which sets the image. The cropper is started with this fragment,
     * so its result comes back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCESS_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri resultUri = data.getData();
                // An oval crop with a fixed aspect ratio matches the circular logo views.
                CropImage.activity(resultUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropMenuCropButtonTitle("Done")
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setActivityTitle("Crop Image")
                        .setFixAspectRatio(true)
                        .start(requireContext(), this);
            }

        }

        // logo picks the target: 0 changes only the card's logo, while 1 changes both the edit
        // form's logo and the card's logo.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE&&logo==0) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Clearing the drawable first makes the view forget its previous URI, so setting a
                // URI equal to the old one still reloads the image.
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE&&logo==1) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // dialog_logo is set by EditCard, and logo becomes 1 only from that form's logo
                // tap, so the form has already been opened by the time this runs.
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(resultUri);
                top_logo.setImageDrawable(null);
                top_logo.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else
            {
            Log.d("TAG", "The ad failed to show.");
        }
    }



    /**
     * Asks any app that can return an image through ACTION_GET_CONTENT; its answer arrives in
     * onActivityResult under ACCESS_FILE. This also starts an ad load.
     */
    private void OpenGallery()
    {
        showInterstitial();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, ACCESS_FILE);
    }


    /**
     * Renders view1 at its current on-screen size into an ARGB_8888 bitmap and hands it to
     * savecard. The view must already be laid out, because a zero width or height makes
     * createBitmap throw. Example: a 720 by 1200 view gives a 720 by 1200 bitmap, about 3.5 MB at
     * four bytes per pixel.
     */
    private void CardBackSide() {
        View view = getView().findViewById(R.id.view1);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        savecard(bitmap);
    }


    /**
     * Both write paths start here: saveImageToGAllery writes only on Android Q and later, and the
     * block below writes only before Q, so each Save writes one JPEG at quality 100.
     */
    private void savecard(Bitmap bitmap)
    {
        showInterstitial();
        saveImageToGAllery(bitmap);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            // Nothing is written, and savedImages stays 0, when external storage isn't mounted.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            {
                // Files go in a folder named "employee_idcard cards" at the root of external
                // storage, created if it is missing.
                File appDirectory = new File(Environment.getExternalStorageDirectory(),
                        "employee_idcard cards");
                appDirectory.mkdirs();
                // The name is the current epoch time in milliseconds followed by ".jpg", so saved
                // files sort by save time.
                File file = new File(appDirectory, String.valueOf(System.currentTimeMillis() + ".jpg"));
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Counted only after the stream has been written and closed without an
                    // IOException.
                    savedImages++;

                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    // Placed in finally, so the media scan is requested whether or not the write
                    // succeeded; the scan makes a new file visible to gallery apps.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        }
    }


    /**
     * Android Q and later: inserts a MediaStore row under Pictures/employee_idcard cards and
     * streams the JPEG into the returned URI. Below Q this method does nothing.
     */
    public void saveImageToGAllery(Bitmap bitmap)
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentResolver contentResolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Every save asks for the same display name "Image_.jpg"; the folder comes from
                // RELATIVE_PATH rather than from a directory the app creates.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null URI from insert throws here and lands in the catch, so nothing is
                // counted.
                Objects.requireNonNull(imageUri);
                OutputStream fos = contentResolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // Counted only after the stream closes, so a failure anywhere above keeps
                // savedImages at 0.
                savedImages++;
            }
        }
        catch (Exception exception)
        {
            // Any failure in the Q+ path ends here. The caller then does not show its success
            // dialog.
            Toast.makeText(requireActivity(), "image not saved" + "\n" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts a fresh interstitial load on each call. The callback keeps the newest ad in
     * mInterstitialAd1 and shows it only on the counter's fifth load. Callers never show an ad
     * themselves, so each call only moves toward the next showing.
     */
    public void showInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is cleared once the ad is shown, so the same ad object is
                        // not kept for reuse.
                        mInterstitialAd1 = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

                // Only every fifth loaded ad is actually shown
                if (counter == 5) {
                    // The load finishes asynchronously, possibly after the fragment has left its
                    // activity; isAdded keeps requireActivity from throwing in that case.
                    if (mInterstitialAd1 != null && isAdded()) {
                        mInterstitialAd1.show(requireActivity());
                    }
                    // The counter resets whether or not the ad was shown, so a fifth load that
                    // arrives while the fragment is detached is still used up.
                    counter = 1;
                }
                else {
                    // Starting from 1, the first four successful loads raise counter to 5, and the
                    // fifth load shows its ad; failed loads don't count.
                    counter++;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A failed load clears the reference and leaves counter unchanged.
                mInterstitialAd1 = null;
            }
        });
    }

    /**
     * Shows a one-off dialog from the given layout, which must contain a btnDialog button; tapping
     * that button dismisses the dialog. A new dialog is built on each call.
     */
    private void showAlertDialog(int layoutId)

    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(layoutId, null);
        final Button dialogbutton = view.findViewById(R.id.btnDialog);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens a full-screen edit form. Its fields start with the card's text, and its save button
     * copies all seven fields onto the card. Any field emptied therefore blanks the matching card
     * field.
     */
    private void EditCard()
    {
        // Theme_Light without a title makes the form fill the screen. Each call builds a new
        // dialog and rebinds the dialog_ fields to it, so they always point at the latest form.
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
        // The watcher is added after the fields are filled, so it formats the number only as the
        // user edits it.
        dialog_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showInterstitial();
                // Marks the pick as coming from this form, so the crop result updates the form's
                // logo as well as the card's.
                logo=1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_FILE);
                } else {
                    OpenGallery();
                }
            }
        });

        dialog_dob.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                showInterstitial();
                // The picker opens on today's date each time; mYear, mMonth and mDay only carry
                // that date into the constructor.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Calendar months count from 0, hence the +1: day 5 with
                                // monthOfYear 2 becomes "5-3-" followed by the year, with no zero
                                // padding.
                                dialog_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showInterstitial();
                // Reads all seven fields before writing any of them, then copies them to the card
                // in the same order.
                String dcompanyname = dialog_company_name.getText().toString();
                String dyourname = dialog_your_name.getText().toString();
                String ddesignation = dialog_designation.getText().toString();
                String didnumber = dialog_idnumber.getText().toString();
                String ddob = dialog_dob.getText().toString();
                String dphone = dialog_phone.getText().toString();
                String demail = dialog_emailxyz.getText().toString();

                edttext_companyName.setText(dcompanyname);
                yourname.setText(dyourname);
                designation.setText(ddesignation);
                idNumber.setText(didnumber);
                dob.setText(ddob);
                phone.setText(dphone);
                emailxyz.setText(demail);
                // Only this button commits; closing the form any other way leaves the card text as
                // it was.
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
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Logo view of the latest EditCard form; it is null until the form is first opened.
     */
    CircleImageView dialog_logo;

    /**
     * Today's date as read by the last date-of-birth tap, used to seed the picker.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    TextView Edit,Save;
    /**
     * Card text views; their current text is what Save captures and what both kinds of edit dialog
     * start from.
     */
    TextView edttext_companyName, yourname, designation, idNumber, dob, phone, emailxyz;
    /**
     * Fields of the full-screen form, rebound on each EditCard call.
     */
    EditText dialog_company_name, dialog_your_name, dialog_designation, dialog_idnumber, dialog_dob, dialog_phone, dialog_emailxyz;
    Button dialog_Save;
    /**
     * Inputs inside the seven per-field dialogs, created once in onCreateView.
     */
    EditText editCompanyName, editYourName, editDesignation, editIdNumber, editDOB, editPhone, editEmailxyz;
    AlertDialog alertDialog1, alertDialog2, alertDialog3, alertDialog4, alertDialog5, alertDialog6, alertDialog7;
}
