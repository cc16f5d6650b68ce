/*
 * Shows an ID card built from a logo and eight text fields, lets the user edit the fields in a
 * full-screen dialog and pick a logo from the gallery, and saves both sides of the card as JPEG
 * images. The Edit button, the Save button and the dialog's save button each request an
 * interstitial ad, and a shared counter decides which successful load actually shows one. Save
 * draws two card views into bitmaps, back side first. On Android 10 and later each bitmap is
 * written through MediaStore, and on older versions to a folder on external storage. The
 * savedImages count gathered across those writes decides whether the confirmation dialog appears.
 * A gallery pick comes back through onActivityResult, which updates the card logo and, once the
 * edit dialog has been built, its logo too.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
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

public class FragmentFive extends Fragment {

    Button dialog_Save;
    TextView yourname, designation, edttext_companyName, idNumber, dob, phone, emailxyz,slogan;
    private int mYear, mMonth, mDay;
    EditText dialog_company_name, dialog_slogan, dialog_your_name, dialog_designation, dialog_idnumber, dialog_dob, dialog_phone, dialog_emailxyz;
    TextView Save, Edit;
    ImageView top_logo, dialog_logo;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult so that only
     * the gallery result is handled.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    Uri fullPhotoUri;
    private final String TAG = "FragmentFive";

    private InterstitialAd mInterstitialAd1;
    /**
     * Counts successful ad loads since an ad was last shown. Starting at 1 puts the first show on
     * the fifth load.
     */
    int counter = 1;
    // Images written by the current Save; the saved dialog shows only when every side was written.
    int savedImages;
    private Activity mActivity;


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five, container, false);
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

        // The logo is cleared before the picker opens. If the pick is cancelled, onActivityResult
        // sets nothing and the logo stays empty.
        top_logo.setOnClickListener(v -> {
            top_logo.setImageDrawable(null);
            OpenGallery();
        });
        Edit.setOnClickListener(v -> {
            EditCard();
            loadInterstitial1();
        });
        Save = view.findViewById(R.id.btn_save);
        Save.setOnClickListener(v -> {
            loadInterstitial1();
            // Reset before the two writes so the check below counts only this save.
            savedImages = 0;
            CardBackSide();
            CardFrontSide();
            // On older Android with storage not mounted, or after any failed write, the count
            // stays below 2 and no dialog appears.
            if (savedImages == 2) showAlertDialog(R.layout.dialog_positive_layout_landscape);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes fall through without changing any view.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            fullPhotoUri = data.getData();
            top_logo.setImageURI(fullPhotoUri);
            // The edit dialog may not have been opened yet
            if (dialog_logo != null) {
                dialog_logo.setImageURI(fullPhotoUri);
            }
        }
    }

    private void OpenGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Loads a fresh interstitial on every call and shows it only when the counter says so. The
     * load is asynchronous, so the show happens in the callback, after the click handler has
     * returned.
     */
    public void loadInterstitial1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                        mInterstitialAd1 = interstitialAd1;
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
                                // Dropping the reference once the ad is on screen keeps it from
                                // being shown a second time.
                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        // With counter at 1, loads one to four raise it to 5. The fifth load shows
                        // the ad and resets it to 1, so one ad shows per five successful loads.
                        if (counter == 5) {
                            // isAdded guards against showing after the fragment has left its
                            // activity, since requireActivity would throw there.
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
                        // A failed load leaves the counter untouched, so it does not count toward
                        // the fifth.
                        mInterstitialAd1 = null;
                    }
                });
    }

    private void CardBackSide() {
        // getView is non-null only between onCreateView and onDestroyView, which covers Save
        // button clicks.
        View view1 = getView().findViewById(R.id.view1);
        // The bitmap takes the view's current laid-out size. A view with zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view1.getWidth(), view1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view1.draw(canvas);
        savecard(bitmap);
    }

    private void CardFrontSide() {
        View view2 = getView().findViewById(R.id.view2);
        Bitmap bitmap2 = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        view2.draw(canvas2);
        savecard(bitmap2);

    }

    /**
     * Writes one side. On Android 10 and later all the work happens in saveImageToGAllery and the
     * block below is skipped; on older versions that call does nothing and the file write below
     * does the job.
     */
    private void savecard(Bitmap bitmap) {
        saveImageToGAllery(bitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Environment.getExternalStorageState().equalsIgnoreCase(
                    Environment.MEDIA_MOUNTED)) {
                File folder = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                folder.mkdirs();
                // Each file is named by the current time in milliseconds.
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Counted only after compress, flush and close all finish without an
                    // IOException.
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the path is handed to the media scanner even when the
                    // write failed partway.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]{file.getAbsolutePath()}, null, null);
                }

            }
        }
    }

    public void saveImageToGAllery(Bitmap bitmap) {
        try {

            // Below Android 10 nothing happens here and savedImages is left to savecard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH puts the image in a subfolder of the shared Pictures directory,
                // with no file-path access needed.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                // insert returns the Uri of the new media row. A null result fails requireNonNull
                // and ends in the catch below.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                savedImages++;

            }
        } catch (Exception e) {
            // Any failure shows a toast with the exception message, and the image is not counted.
            Toast.makeText(requireActivity(), "image not saved" + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAlertDialog(@LayoutRes int layoutResId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());

        // Inflated with no parent because the dialog supplies its own container through setView.
        View customLayout = getLayoutInflater().inflate(layoutResId, null);
        Button btnDialog = customLayout.findViewById(R.id.btnDialog);
        alertDialog.setView(customLayout);

        // create and show
        // the alert dialog
        AlertDialog dialog = alertDialog.create();
        dialog.show();

        // The listener is attached after show(), and clicking it only closes the dialog.
        btnDialog.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    private void EditCard() {

        // A full-screen light-themed dialog with no title bar holds the edit form.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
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
        // Each field starts with the text currently on the card, so an untouched field saves its
        // old value.
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_slogan.setText(slogan.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        // Opens the same gallery picker. The picked image arrives through onActivityResult, which
        // also sets dialog_logo because that field is now non-null.
        dialog_logo.setOnClickListener(view -> {
            OpenGallery();
            dialog_logo.setImageDrawable(null);
            dialog_logo.setImageURI(fullPhotoUri);

        });

        dialog_dob.setOnClickListener(view -> {
            // The picker opens on today's date each time, not on the date already in the field.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    requireActivity(),
                    (datePicker, year, monthOfYear, dayOfMonth) ->
                            dialog_dob.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year),
                    mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        // The dialog fields start with the card's text; this copies whatever they hold, empty
        // text included, over all eight card fields.
        dialog_Save.setOnClickListener(view -> {

            // Each dialog save also requests an ad and so advances the shared counter.
            loadInterstitial1();
            String name = dialog_company_name.getText().toString();
            String sloganx = dialog_slogan.getText().toString();
            String yournamex = dialog_your_name.getText().toString();
            String designationx = dialog_designation.getText().toString();
            String idnumberx = dialog_idnumber.getText().toString();
            String dobx = dialog_dob.getText().toString();
            String phonex = dialog_phone.getText().toString();
            String emailx = dialog_emailxyz.getText().toString();

            edttext_companyName.setText(name);
            slogan.setText(sloganx);
            yourname.setText(yournamex);
            designation.setText(designationx);
            idNumber.setText(idnumberx);
            dob.setText(dobx);
            phone.setText(phonex);
            emailxyz.setText(emailx);
            // Closing only after all eight fields are copied means the card never shows a mix of
            // old and new values.
            dialog.dismiss();


        });

        dialog.show();
    }


    /**
     * Returns true only when there is an active network and it reports itself as connected. A
     * missing network gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
