/*
 * Shows an ID card built from two laid-out views, lets the user edit its text and logo in a
 * full-screen dialog, and saves both sides as JPEG images. Edit opens EditCard, which copies the
 * card's TextViews into EditTexts and copies them back on save; the logo comes from an image
 * picker whose result arrives in onActivityResult through the shared fullPhotoUri. Save renders
 * view1 and then view2 into bitmaps and passes each to savecard, which writes through MediaStore
 * on Android Q and later or to an external-storage file before Q. The shared savedImages count
 * decides whether the confirmation dialog appears, and each click also requests an interstitial ad
 * that is shown on every fifth successful load.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

public class FragmentSix extends Fragment {
    final private String TAG = "FragmentSix";
    /**
     * Request code passed to startActivityForResult in OpenGallery and matched in onActivityResult
     * to recognise the picker's reply.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView top_logo, dialog_logo;
    TextView Edit, Save;
    Button dialog_Save;
    /**
     * URI of the most recently picked logo image, or null before any pick. It is written by
     * onActivityResult and read by the dialog logo's click handler.
     */
    Uri fullPhotoUri;
    TextView edttext_companyName, slogan, yourname, designation, idNumber, dob, phone, emailxyz;
    EditText dialog_company_name, dialog_slogan, dialog_your_name, dialog_designation, dialog_idnumber, dialog_dob, dialog_phone, dialog_emailxyz;

    /**
     * Today's date, refreshed on each click of the date field and used as the picker's starting
     * day.
     */
    private int mYear, mMonth, mDay;

    private Activity mActivity;
    private InterstitialAd mInterstitialAd1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

    }

    public FragmentSix() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_six, container, false);

        top_logo = view.findViewById(R.id.logo_top);
        Save = view.findViewById(R.id.btn_save);
        Edit = view.findViewById(R.id.btn_edit);
        edttext_companyName = view.findViewById(R.id.company_name);

        slogan = view.findViewById(R.id.slogan);

        yourname = view.findViewById(R.id.yourname);

        designation = view.findViewById(R.id.designation);

        idNumber = view.findViewById(R.id.idnumber);

        dob = view.findViewById(R.id.dob);

        phone = view.findViewById(R.id.phone);

        emailxyz = view.findViewById(R.id.xyzmail);



        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the current logo from the card face. Nothing here puts it back; only a
                // later pick through the edit dialog sets a new image.
                top_logo.setImageDrawable(null);
                loadInterstitial1();
            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click, so the dialog_* fields always refer to the
                // most recently opened dialog.
                EditCard();
                loadInterstitial1();
            }
        });

        Save = view.findViewById(R.id.btn_save);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back side (view1) is saved before the front side (view2). The confirmation
                // dialog shows only when both sides were saved; both save paths catch their own
                // errors.
                loadInterstitial1();
                // Cleared so that a count left by an earlier Save cannot reach 2 by itself; each
                // successful write during this click adds one.
                savedImages = 0;
                CardBackSide();
                CardFrontSide();
                if (savedImages == 2) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dialog_logo is assigned only in EditCard, and the gallery is opened only from that
        // dialog, but after a recreation the new fragment may not have built the dialog yet.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // getData() returns the content URI of the chosen image. It is stored so the dialog's
            // logo click can show it again later.
            fullPhotoUri = data.getData();
            top_logo.setImageURI(fullPhotoUri);
            // The edit dialog may not have been opened yet
            if (dialog_logo != null) {
                dialog_logo.setImageURI(fullPhotoUri);
            }
        }
    }

    private void OpenGallery() {
        //starting implicit intent to open gallery
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Counts successful ad loads from 1 to 5; failed loads leave it unchanged.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when every side was written.
    int savedImages;

    /**
     * Starts a fresh ad load on every call, replacing mInterstitialAd1 once the callback fires.
     * Whether anything is shown depends on counter, not on which button triggered the load.
     */
    public void loadInterstitial1() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                mInterstitialAd1 = interstitialAd1;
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
                // Worked example: counter starts at 1, and loads one to four raise it to 5 without
                // showing anything. The fifth load shows the ad and resets counter to 1, so one ad
                // in five loads is displayed. isAdded() prevents requireActivity() from throwing
                // after the fragment has been detached.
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
                // The reference is cleared so that a stale ad is not kept after a failed load.
                mInterstitialAd1 = null;
            }
        });
    }


    /**
     * Draws the view's current on-screen content into a bitmap of the same size. The view must
     * already be laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private void CardBackSide() {

        View v = getView().findViewById(R.id.view1);
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth()
                , v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        savecard(bitmap);
    }

    private void CardFrontSide() {

        View v = getView().findViewById(R.id.view2);
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth()
                , v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);

        savecard(bitmap);

    }

    /**
     * Each bitmap goes down exactly one storage path. saveImageToGAllery writes only on Q and
     * later, and the block below runs only before Q, so a fully successful Save adds 2 to
     * savedImages. If storage is not mounted, nothing is written or counted, and the confirmation
     * dialog stays hidden.
     */
    private void savecard(Bitmap bitmap) {
        saveImageToGAllery(bitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String state = Environment.getExternalStorageState();
            if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File path = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                path.mkdirs();

                // The file name is the current time in milliseconds, which keeps separate saves
                // apart in the "employee_idcard cards" folder.
                File imageFile = new File(path, System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    savedImages++;

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    // Runs even when the write failed, asking the media scanner to index the path
                    // so that a saved file appears in gallery apps.
                    MediaScannerConnection.scanFile(requireActivity(),
                            new String[]{imageFile.getAbsolutePath()}, null, null);
                }
            }
        }
    }


    /**
     * On Q and later the image is inserted into MediaStore under Pictures/"employee_idcard cards"
     * and streamed at JPEG quality 100. Any exception, including the requireNonNull checks, ends
     * in a toast and leaves savedImages unchanged. On earlier versions the method does nothing,
     * and savecard handles the write.
     */
    public void saveImageToGAllery(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the row could not be created. This turns that case into
                // an exception, which the catch below reports.
                Objects.requireNonNull(imageUri);
                OutputStream fos = resolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                savedImages++;
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates the given layout as the whole dialog body. Its btnDialog view is the only way to
     * close the dialog that this code wires up.
     */
    private void showAlertDialog(int layout) {
        //  show alert dialog when card is saved perfectly
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The view is inflated without a parent because AlertDialog.Builder.setView attaches it
        // itself; the lint warning about that is suppressed.
        @SuppressLint("InflateParams") View view1 = getLayoutInflater().inflate(layout, null);
        Button btnDialog = view1.findViewById(R.id.btnDialog);
        builder.setView(view1);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();


            }
        });
    }

    /**
     * Uses a full-screen light theme without a title. Closing the dialog any way other than
     * dialog_Save leaves the card's TextViews unchanged.
     */
    private void EditCard() {
        // create openDialog
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);


        dialog_logo = dialog.findViewById(R.id.dialog_logo);
        dialog_company_name = dialog.findViewById(R.id.dialog_name);
        dialog_slogan = dialog.findViewById(R.id.dialog_slogan);
        dialog_your_name = dialog.findViewById(R.id.dialog_your_name);
        dialog_designation = dialog.findViewById(R.id.dialog_designation_name);

        dialog_idnumber = dialog.findViewById(R.id.dialog_idnumber);
        dialog_dob = dialog.findViewById(R.id.dialog_dob);
        dialog_phone = dialog.findViewById(R.id.dialog_tphone);
        dialog_emailxyz = dialog.findViewById(R.id.dialog_mailxyzedit);

        dialog_Save = dialog.findViewById(R.id.dialog_save);
        // Pre-fills every field with the card's current text, so a save without edits writes back
        // the same values.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_slogan.setText(slogan.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        // OpenGallery returns at once, and the pick arrives later in onActivityResult. The
        // setImageURI call below therefore shows the previously picked URI, and onActivityResult
        // replaces it once the new pick comes in.
        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(fullPhotoUri);


            }
        });


        // The field bound to dialog_dob is filled from a date picker that opens on today's date.
        dialog_dob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get the current date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. Day 7 with monthOfYear
                                // 0 gives "7-1-" followed by the year, with no zero padding.
                                dialog_dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();

            }
        });


        // Copies all eight fields back into the matching card TextViews, one to one, and then
        // closes the dialog.
        dialog_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitial1();
                // get user input text
                String comp_name = dialog_company_name.getText().toString();
                String comp_slogan = dialog_slogan.getText().toString();
                String c_yourname = dialog_your_name.getText().toString();
                String c_designation = dialog_designation.getText().toString();
                String c_idnumber = dialog_idnumber.getText().toString();
                String c_dob = dialog_dob.getText().toString();
                String c_phone = dialog_phone.getText().toString();
                String c_email = dialog_emailxyz.getText().toString();

                // set user input to the TextView
                edttext_companyName.setText(comp_name);
                slogan.setText(comp_slogan);
                yourname.setText(c_yourname);
                designation.setText(c_designation);
                idNumber.setText(c_idnumber);
                dob.setText(c_dob);
                phone.setText(c_phone);
                emailxyz.setText(c_email);


                // dismiss the dialog
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns true only when a default network exists and reports itself connected;
     * getActiveNetworkInfo returns null when there is no active network.
     */
    private boolean isNetworkConnected() {
        final ConnectivityManager cm
                = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
