/*
 * Shows an employee ID card with a logo and text fields, lets the user edit them in a full-screen
 * dialog, and exports both card faces as JPEG images. Text is copied into the dialog when it opens
 * and back onto the card only when the dialog's save button is pressed. The logo comes from a
 * gallery pick delivered to onActivityResult, which updates the card and, once the dialog exists,
 * the dialog as well. Saving draws the two card views into bitmaps and writes each one through
 * MediaStore on Android Q and later, or into a folder on external storage before that, counting
 * successes in savedImages. Edit, save and dialog-save each request an interstitial ad, and a
 * shared counter lets only every fifth successful load be shown.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FragmentFour extends Fragment {

    ImageView top_logo,dialog_logo;
    TextView Edit, Save, edttext_companyName, slogan, phone, emailxyz, designation, dob, idNumber, yourname;
    EditText dialog_company_name, dialog_slogan, dialog_emailxyz, dialog_designation, dialog_idnumber, dialog_dob, dialog_phone, dialog_your_name;
    /**
     * Request code passed to startActivityForResult in OpenGallery and matched in onActivityResult
     * to recognise the gallery pick.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Today's date, read again on each click of the date field and used as the picker's starting
     * selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * Last picked logo URI, set only in onActivityResult and read by the dialog's logo click.
     */
    Uri fullPhotoUri;
    Button dialog_Save;
    private final String TAG = "FragmentFour";
    private Activity mActivity;
    /**
     * Latest loaded interstitial; it is set to null once shown or when a load fails, so an ad that
     * was already shown is not reused.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * Counts successful ad loads since the last shown ad. Starting at 1, loads one to four raise
     * it to 5, and the fifth load finds 5, shows the ad and resets it, so ads appear at loads 5,
     * 10, 15 and so on. Failed loads leave it unchanged.
     */
    int counter=1;
    // Images written by the current Save; the saved dialog shows only when every side was written.
    int savedImages;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_four, container, false);

        top_logo = rootView.findViewById(R.id.logo_top);
        Save = rootView.findViewById(R.id.btn_save);
        Edit = rootView.findViewById(R.id.btn_edit);
        edttext_companyName = rootView.findViewById(R.id.company_name);
        slogan = rootView.findViewById(R.id.slogan);
        yourname = rootView.findViewById(R.id.yourname);
        designation = rootView.findViewById(R.id.designation);
        idNumber = rootView.findViewById(R.id.idnumber);
        dob = rootView.findViewById(R.id.dob);
        phone = rootView.findViewById(R.id.phone);
        emailxyz = rootView.findViewById(R.id.xyzmail);

        top_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first means a cancelled pick leaves the logo blank, because
                // onActivityResult sets an image only on RESULT_OK.
                top_logo.setImageDrawable(null);
                OpenGallery();

            }
        });
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditCard();
                loadInterstitial1();
            }
        });

        Save = rootView.findViewById(R.id.btn_save);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitial1();
                // Reset before the two saves so the count covers only this press. Each side adds
                // one when its image is written, whichever storage path is used.
                savedImages = 0;
                CardBackSide();
                CardFrontSide();
                // The success dialog appears only when both back and front were written. If either
                // fails, nothing is shown here beyond any toast from saveImageToGAllery.
                if (savedImages == 2) showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }
        });


        return rootView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, RESULT_LOAD_IMAGE);


    }


    //For Card

    public void loadInterstitial1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call starts a fresh load. The decision to show is made inside onAdLoaded, so an ad
        // appears only after loading finishes, and only if the fragment is still added.
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.admob_interstitial_id), adRequest ,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd1 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {


                            }
                        });
                        if(counter == 5) {
                            if (mInterstitialAd1 != null && isAdded()) {
                                mInterstitialAd1.show(requireActivity());
                            }
                            counter=1;
                        }
                        else
                        {
                            counter++;
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd1 = null;
                    }
                });
    }

    private void CardBackSide() {

        // The view is drawn at its current laid-out size, and a width or height of zero makes
        // Bitmap.createBitmap throw. getView() is non-null only between onCreateView and
        // onDestroyView.
        View v = getView().findViewById(R.id.view1);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        savecard(b);
    }

    private void CardFrontSide() {

        View v2 = getView().findViewById(R.id.view2);
        Bitmap b2 = Bitmap.createBitmap(v2.getWidth(), v2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(b2);

        v2.draw(c2);

        savecard(b2);
    }

    private void savecard(Bitmap b) {
        saveImageToGAllery(b);
        // Before Q, the bitmap goes to a file under the external storage root. From Q on,
        // saveImageToGAllery has already written it through MediaStore and this branch is skipped,
        // so each bitmap is written by one path only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                OutputStream out;
                File sdcard = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                sdcard.mkdirs();
                // The name is the current time in milliseconds plus .jpg.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                File dest = new File(sdcard, fileName);
                try {
                    out = new FileOutputStream(dest);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Counted only after the stream closes without error. An IOException skips the
                    // count and only prints the trace.
                    savedImages++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a failed write, so the media scanner is asked to index the
                    // path either way, which lets a written file show up in gallery apps.
                    MediaScannerConnection.scanFile(requireActivity(), new String[]
                                    {dest.getAbsolutePath()},
                            null, null);

                }
            }
        }
    }


    public void saveImageToGAllery(Bitmap bmp) {
        try {
            // From Q, a row is inserted into MediaStore under Pictures/employee_idcard cards, and
            // the JPEG is streamed at full quality into the returned URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = requireActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null URI from a failed insert becomes an exception here. It is caught below
                // and shown as a toast with its message instead of reaching savedImages.
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                savedImages++;
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAlertDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The inflated layout must contain a button with id btnDialog, whose click is the only
        // dismiss action set here.
        View mView = getLayoutInflater().inflate(id, null);
        Button dialog_save = mView.findViewById(R.id.btnDialog);

        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        dialog_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    private void EditCard() {

        // The platform light theme makes the dialog fill the screen; the title bar is removed
        // before the content is set.
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_card_screen);

        //init
        dialog_logo = dialog.findViewById(R.id.dialog_logo);
        // Views are looked up again on every open, so the dialog fields always refer to the newest
        // dialog. dialog_logo is also what onActivityResult updates after a pick.
        dialog_company_name = dialog.findViewById(R.id.dialog_name);
        dialog_slogan = dialog.findViewById(R.id.dialog_slogan);
        dialog_your_name = dialog.findViewById(R.id.dialog_your_name);
        dialog_designation = dialog.findViewById(R.id.dialog_designation_name);
        dialog_idnumber = dialog.findViewById(R.id.dialog_idnumber);
        dialog_dob = dialog.findViewById(R.id.dialog_dob);
        dialog_phone = dialog.findViewById(R.id.dialog_tphone);
        dialog_emailxyz = dialog.findViewById(R.id.dialog_mailxyzedit);
        dialog_Save = dialog.findViewById(R.id.dialog_save);
        //end init
        dialog_company_name.setText(edttext_companyName.getText());
        dialog_slogan.setText(slogan.getText());
        dialog_your_name.setText(yourname.getText());
        dialog_designation.setText(designation.getText());
        dialog_idnumber.setText(idNumber.getText());
        dialog_dob.setText(dob.getText());
        dialog_phone.setText(phone.getText());
        dialog_emailxyz.setText(emailxyz.getText());

        dialog_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns asynchronously, so the next lines show the previously picked
                // logo. The new pick reaches the dialog later through onActivityResult.
                OpenGallery();
                dialog_logo.setImageDrawable(null);
                dialog_logo.setImageURI(fullPhotoUri);
            }
        });
        // The date of birth is filled from a date picker rather than typed.
        dialog_dob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker starts on today's date each time, not on the date already in the
                // field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, hence the +1. Day 5 with month
                                // index 2 becomes "5-3-" followed by the year, with no zero
                                // padding.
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

                // Each confirmation is one more load request toward the every-fifth-load rule.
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

                // Dismissed after the text is copied back. The logo is not copied here because
                // onActivityResult has already set it on the card.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private boolean isNetworkConnected() {
        // Returns true only when an active network exists and reports connected; no active network
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


}
