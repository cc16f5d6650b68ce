/*
 * Builds an editable portrait ID card on a sticker canvas (sticker_view2) that holds icon, text
 * and image stickers over a background taken from a template grid, a color picker, the gallery or
 * the camera. onCreate wires the icon and template grids, the sticker handle icons, the opacity
 * slider and the sticker listener. Button handlers then swap icon sets, open pickers and dialogs,
 * and launch gallery, camera or crop activities whose results all return to onActivityResult,
 * where the whichcrop field set at launch decides where a cropped image goes. Saving renders the
 * canvas drawing cache to a JPEG and then shows a success dialog that leads to a rating prompt.
 * Interstitial ads are requested on icon-set switches and saves, and a shared counter decides
 * which load is shown.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

import me.toptas.fancyshowcase.FancyShowCaseView;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package.Adapter_forbg_portrait;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package.Adapter_foricons;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.BaseActivty_Package.BaseActivity;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_Addtext;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_backpress;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.History_Package.HistoryContract;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.RecyclerViewonClick_Package.RecyclerTouchListener;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.BitmapStickerIcon_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DeleteIconEvent_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.FlipHorizontallyEvent_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.Rotationevent_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.TextSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.StickerView_lib_Package.ZoomIconEvent_mbh;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor activity that keeps all of its state in fields. The views are looked up in onCreate and
 * used by every handler, so no handler may run before onCreate has finished. Of the methods taking
 * one View argument, only addMargins, funaddtext and funaddimg read it; the last two use it as the
 * target of the first-use guide.
 */
public class CreateCard_potrait extends BaseActivity {
    /**
     * Request code for the image-capture intent, matched in onActivityResult. It is used both by
     * fun_bgimg_camera and by the capture started after the camera permission is granted.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Request code for the runtime camera permission. When onRequestPermissionsResult sees a grant
     * under this code, it launches the capture directly.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Two separate preference files, each holding one first-use flag: my_first_time1 for the
     * add-text button and my_first_time2 for the add-image button.
     */
    final String PREFS_NAME1 = "MyPrefsFile1";
    final String PREFS_NAME2 = "MyPrefsFile2";
    /**
     * Raw resource ids shown in the icon grid for the Others set. setupiconsrecyler gives the
     * chosen array to Adapter_foricons, and the grid click listener indexes the same array by
     * position, so the array order is the display order.
     */
    int[] othersicon_array = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8, R.raw.a9, R.raw.a10, R.raw.a11, R.raw.a12, R.raw.a13, R.raw.a14, R.raw.a15, R.raw.a16, R.raw.a17, R.raw.a18, R.raw.a19, R.raw.a20, R.raw.a21, R.raw.a22, R.raw.a23, R.raw.a24, R.raw.a25, R.raw.a26};
    int[] callicon_array = {R.raw.call1, R.raw.call2, R.raw.call3, R.raw.call4, R.raw.call5, R.raw.call6, R.raw.call7, R.raw.call18, R.raw.call19, R.raw.call20, R.raw.call21, R.raw.call22, R.raw.call23, R.raw.call24, R.raw.call25, R.raw.call26};
    /**
     * Unlike the call, others and social arrays, these two are static and are shared by every
     * instance of the activity. emailicon_array is the set loaded in onCreate and again by
     * funloademailicon.
     */
    static int[] addressicon_array = {R.raw.address1, R.raw.address2, R.raw.address3, R.raw.address4, R.raw.address5, R.raw.address6, R.raw.address7, R.raw.address8, R.raw.address9, R.raw.address10, R.raw.address11, R.raw.address12, R.raw.address13, R.raw.address14, R.raw.address15, R.raw.address16, R.raw.address17, R.raw.address18, R.raw.address19, R.raw.address20, R.raw.address21};
    static int[] emailicon_array = {R.raw.email1, R.raw.email2, R.raw.email3, R.raw.email4, R.raw.email5, R.raw.email6, R.raw.email7, R.raw.email8, R.raw.email9, R.raw.email10, R.raw.email11, R.raw.email12, R.raw.email13, R.raw.email14, R.raw.email15, R.raw.email16, R.raw.email17, R.raw.email18, R.raw.email19, R.raw.email20, R.raw.email21, R.raw.email22, R.raw.email23, R.raw.email24, R.raw.email25, R.raw.email26, R.raw.email27, R.raw.email28, R.raw.email29, R.raw.email30, R.raw.email31, R.raw.email32, R.raw.email33, R.raw.email34};
    int[] socialmedia_array = {R.raw.ic_facebook, R.raw.ic_whatsapp, R.raw.ic_nstagram, R.raw.ic_youtube, R.raw.ic_twitter, R.raw.ic_skype, R.raw.ic_snapchat, R.raw.ic_amazon, R.raw.ic_android, R.raw.ic_behance, R.raw.ic_bing, R.raw.ic_box, R.raw.ic_buffer, R.raw.ic_creative, R.raw.ic_delicious, R.raw.ic_deviantart, R.raw.ic_dribbble, R.raw.ic_dropbox, R.raw.ic_envato, R.raw.ic_etsy, R.raw.ic_flickr, R.raw.ic_foursquare, R.raw.ic_hi, R.raw.ic_howcast, R.raw.ic_html, R.raw.ic_hutterstock, R.raw.ic_inkedin, R.raw.ic_kickstarter, R.raw.ic_medium, R.raw.ic_medium, R.raw.ic_path, R.raw.ic_paypal, R.raw.ic_periscope, R.raw.ic_pinterest, R.raw.ic_plaxo, R.raw.ic_quora, R.raw.ic_reddit, R.raw.ic_rello, R.raw.ic_scribd, R.raw.ic_soundcloud, R.raw.ic_spotify, R.raw.ic_stumbleupon, R.raw.ic_tumblr, R.raw.ic_vimeo, R.raw.ic_vine, R.raw.ic_wikipedia, R.raw.ic_wordpress};
    /**
     * Made visible when a sticker is touched down. It is hidden again on click, delete, drag end,
     * zoom end, flip and double tap.
     */
    ImageView backline;
    /**
     * Static reference to the editing canvas, reassigned in onCreate each time an instance is
     * created. Every sticker, background, lock and save operation in this class goes through it.
     */
    public static StickerView_mbh sticker_view2;
    /**
     * Circular card photo. It first shows the picked image (request 15), then the oval crop result
     * replaces it when whichcrop is 2.
     */
    ImageView img_cardicon;
    /**
     * Image background layer used by the camera and gallery-crop paths. The color and template
     * paths clear it so that only sticker_view2's own background shows.
     */
    public ImageView bg_img;
    TextView seekbar_textView;
    SeekBar seekBar;
    /**
     * Panel that holds the opacity slider. Only onStickerClicked makes it visible; almost every
     * other action hides it again.
     */
    ConstraintLayout lytpgandclr;
    private Animation animation;
    /**
     * Starting color for both color pickers. It is 0 until the background picker's onOk stores a
     * color, and the tint picker never updates it.
     */
    int DefaultColor;
    Adapter_foricons adaptermain;
    /**
     * Template background drawables. A position in the three-column background grid indexes
     * directly into this array.
     */
    int[] imglisdrawable = {R.drawable.cp1, R.drawable.cp2, R.drawable.cp3, R.drawable.cp4, R.drawable.cp5, R.drawable.cp6, R.drawable.cp7, R.drawable.cp8, R.drawable.cp9, R.drawable.cp10, R.drawable.cp11, R.drawable.cp12};
    private TextSticker_mbh sticker;

    /**
     * The last loaded interstitial. It stays null until a load succeeds and is set back to null
     * when that ad is shown or a load fails.
     */
    private InterstitialAd mInterstitialAd1;
    String TAG = this.getClass().getSimpleName();


    AdView mAdView;

    private ImageView textedit;
    TextView whichrecyler;
    private RecyclerView recyclerView2;
    ImageView imgemail, imgcall, imglocation, imgsocail, imgother;
    /**
     * Icon array currently bound to the icon grid. The click listener dereferences it, so it must
     * be set before the first click; onCreate sets it through setupiconsrecyler.
     */
    private int[] arrmain;
    /**
     * Request code used by pickFromGallery for its chooser intent.
     */
    private int requestMode = 1;
    LottieAnimationView lottieAnimationView;

    /*For Save*/
    private static final String[] SAVE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed with the write-storage permission request in Savecardpermission.
     */
    private static final int REQUEST_CODE_SAVE = 44;
    /**
     * Counts successful interstitial loads and cycles from 1 to 5; loadInterstitial1 reads and
     * updates it.
     */
    int counter = 1;
    /**
     * Last opacity value applied through the slider.
     */
    private int current = 0;
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();

    /**
     * Builds the screen in a fixed order: full-screen window and layout first, then the banner ad,
     * view lookups, icon grid, handle icons, slider, animation, sticker listener and finally the
     * template grid. setupiconsrecyler must run before any icon click because the click listener
     * reads arrmain. The animation field is loaded after the listener is attached, but the
     * listener reads it only when a click happens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_potrait);

        // The initialization callback is empty, and the banner request below is sent without
        // waiting for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        lottieAnimationView = findViewById(R.id.animation_view);

        sticker_view2 = findViewById(R.id.sticker_view);

        whichrecyler = findViewById(R.id.whichrecy);

        img_cardicon = findViewById(R.id.img_cardicon);
        bg_img = findViewById(R.id.imgbg);

        seekbar_textView = findViewById(R.id.seekbartext);
        seekBar = findViewById(R.id.seekBar);
        lytpgandclr = findViewById(R.id.lytpgandclr);

        textedit = findViewById(R.id.textedit);
        backline = findViewById(R.id.backlines);
        imgemail = findViewById(R.id.imgemail);
        imgcall = findViewById(R.id.imgcall);
        imglocation = findViewById(R.id.imgloc);
        imgsocail = findViewById(R.id.imgsocial);
        imgother = findViewById(R.id.imgothers);
        recyclerView2 = findViewById(R.id.recyclerviewicon);
        recyclerView2.removeOnItemTouchListener(null);
        // Two-column vertical grid of icons. Tapping a cell builds a DrawableSticker_mbh from
        // arrmain[position], plays the animation on the canvas and adds the sticker at the
        // bottom-right position flag, while the opacity panel is hidden.
        GridLayoutManager layoutManager2 = new GridLayoutManager(CreateCard_potrait.this, 2, RecyclerView.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.addOnItemTouchListener(new RecyclerTouchListener(CreateCard_potrait.this, recyclerView2, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
                Drawable drawable = ContextCompat.getDrawable(CreateCard_potrait.this, arrmain[position]);
                sticker_view2.startAnimation(animation);
                sticker_view2.addSticker(new DrawableSticker_mbh(drawable), Sticker_mbh.Position.BOTTOM | Sticker_mbh.Position.RIGHT);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

        // Email icons are the set the grid starts with, and the label is set to match.
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");

        /////////adding default zoom/rotate icon
        BitmapStickerIcon_mbh zoomIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_scale), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent_mbh());

        ////TO FLIP HORIZONTALLY
        BitmapStickerIcon_mbh flipHorizontallyIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_flip), 1);
        flipHorizontallyIcon.setIconEvent(new FlipHorizontallyEvent_mbh());

        BitmapStickerIcon_mbh deleteIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent_mbh());

        BitmapStickerIcon_mbh rotationIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_rotate), 2);
        rotationIcon.setIconEvent(new Rotationevent_mbh());

        sticker_view2.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipHorizontallyIcon, rotationIcon));

        // Slider progress is used unchanged as the sticker's alpha. With no current sticker it
        // only hides the panels. Otherwise it unlocks the canvas, applies and records the value,
        // redraws, and shows the number in seekbar_textView. For example, progress 40 sets alpha
        // and alphaValue to 40, sets current to 40 and shows "40".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int seekbarProgressValue, boolean fromUser) {

                Log.e("log", "" + seekbarProgressValue);

                if (sticker_view2.getCurrentSticker() == null) {
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);


                } else {
                    sticker_view2.setLocked(false);
                    // The opacity is applied to the sticker and also recorded with setAlphaValue.
                    // onStickerClicked reads it back to restore the slider when this sticker is
                    // selected again.
                    sticker_view2.getCurrentSticker().setAlpha(seekbarProgressValue);
                    sticker_view2.getCurrentSticker().setAlphaValue(seekbarProgressValue);
                    sticker_view2.invalidate();
                    current = seekbarProgressValue;
                    seekbar_textView.setText(seekbarProgressValue + "");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // When the drag ends, a "done" toast is shown and the final progress is applied to the
            // current sticker again. With no selection, only the toast appears.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(CreateCard_potrait.this, "done", Toast.LENGTH_SHORT).show();

                if (sticker_view2.getCurrentSticker() != null) {
                    sticker_view2.getCurrentSticker().setAlpha(seekBar.getProgress());
                }
            }
        });


        // The same animation object is set on the canvas here and replayed by the icon grid each
        // time a sticker is added.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);
        sticker_view2.setBackgroundColor(Color.WHITE);
        sticker_view2.setLocked(false);
        sticker_view2.setAnimation(animation);
        sticker_view2.setConstrained(true);

        // Every callback here unlocks the canvas. The callbacks differ only in which overlays they
        // hide or show: touch-down shows backline, each completed gesture hides it, and adding or
        // deleting a sticker also closes the opacity panel.
        sticker_view2.setOnStickerOperationListener(new StickerView_mbh.OnStickerOperationListener() {

            @Override
            public void onStickerAdded(@NonNull Sticker_mbh sticker) {
                Log.d("", "onStickerAdded");
                sticker_view2.setLocked(false);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }

            // Selecting a sticker opens the opacity panel and restores the slider from the
            // sticker's recorded alphaValue. setProgress fires onProgressChanged when the value
            // differs from the slider's current one, so the slider callback also reapplies it. A
            // toast shows the sticker's current height.
            @Override
            public void onStickerClicked(@NonNull Sticker_mbh sticker) {

                Toast.makeText(CreateCard_potrait.this, "" + sticker.getCurrentHeight(), Toast.LENGTH_SHORT).show();
                sticker_view2.setLocked(false);
                lytpgandclr.setVisibility(View.VISIBLE);

                seekBar.setProgress(sticker.getAlphaValue());
                sticker.setAlpha(sticker.getAlphaValue());
                if (sticker instanceof TextSticker_mbh) {

                }
                Log.d(TAG, "onStickerClicked");
                backline.setVisibility(View.INVISIBLE);
            }

            // Delete clears the backline and both panels, because the sticker the opacity panel
            // edited is gone.
            @Override
            public void onStickerDeleted(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDeleted");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.INVISIBLE);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDragFinished");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.INVISIBLE);

            }

            // Touch-down is the only event that shows backline; the finish, flip and double-tap
            // events hide it.
            @Override
            public void onStickerTouchedDown(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerTouchedDown");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerFlipped");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                sticker_view2.setLocked(false);
                backline.setVisibility(View.INVISIBLE);

            }
        });


        // The template grid is set up last, once the canvas and panels it clears already exist.
        setupbackgroundcard();
    }

    // AdMob interstitial, shown on every fifth load
    public void loadInterstitial1() {
        // Each call sends a fresh load request. Only the success callback shows an ad, and only
        // when the counter allows it.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // Dismissing the ad does nothing. Once the ad is shown, the reference is cleared
                // so the same object cannot be shown twice.
                mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {


                    }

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
                });
                // counter starts at 1 and goes up by one on each successful load, so loads one to
                // four raise it to 5 and the fifth shows the ad and resets it to 1. Failed loads
                // do not change it.
                if (counter == 5) {
                    if (mInterstitialAd1 != null) {
                        mInterstitialAd1.show(CreateCard_potrait.this);
                    }

                    counter = 1;
                } else {

                    counter++;
                }


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error

                Log.i(TAG, loadAdError.getMessage());
                // After a failed load the reference is cleared, so nothing stale can be shown
                // later.
                mInterstitialAd1 = null;
            }
        });
    }

    /**
     * Binds a new icon set by swapping arrmain and the adapter together, which keeps the click
     * position and the displayed icon in step. It also hides the text and opacity panels.
     */
    private void setupiconsrecyler(int[] drawableidofimgmain) {
        arrmain = drawableidofimgmain;
        adaptermain = new Adapter_foricons(drawableidofimgmain, drawableidofimgmain.length);
        recyclerView2.setAdapter(adaptermain);
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

    }

    /**
     * Tells the crop result where to go: 1 makes an image sticker, 2 fills the circular card
     * photo, 3 sets the background image. It is set when the crop activity is started and read
     * when the crop result arrives.
     */
    int whichcrop = 0;

    /**
     * Opens an image picker for any image type under request code 15, which onActivityResult turns
     * into an oval crop.
     */
    public void funselectcircleimg() {

        Intent intentall = new Intent(Intent.ACTION_PICK);
        intentall.setType("image/*"); //allows any image file type
        startActivityForResult(intentall, 15);
    }

    /**
     * Dispatches by request code; results that are not RESULT_OK are ignored. Codes 13, 14 and 15
     * start a crop and record whichcrop. CAMERA_REQUEST uses the returned bitmap directly. The
     * crop code routes the cropped URI by whichcrop. Because these are separate if statements,
     * only the branch whose code matches does any work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery pick for the background goes to an uncropped-ratio crop and marks whichcrop 3.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            CropImage.activity(data.getData()).start(this);
            whichcrop = 3;
        }
        // Gallery pick for an image sticker goes to a crop and marks whichcrop 1.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            CropImage.activity(data.getData()).start(this);
            whichcrop = 1;
        }
        // The camera path clears the canvas background and every bg_img source, then shows the
        // bitmap from the intent's "data" extra. That extra is the capture intent's small
        // thumbnail, since no output URI is supplied.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            sticker_view2.setBackground(null);
            sticker_view2.setBackgroundResource(0);
            sticker_view2.setBackgroundColor(Color.TRANSPARENT);
            bg_img.invalidate();
            bg_img.setImageBitmap(null);
            bg_img.setBackground(null);
            bg_img.setImageResource(0);
            bg_img.setBackgroundColor(Color.TRANSPARENT);
            bg_img.setImageBitmap((Bitmap) data.getExtras().get("data"));
            textedit.setVisibility(View.GONE);
            lytpgandclr.setVisibility(View.INVISIBLE);
        }

        // The circle photo is shown uncropped at once and then sent to a fixed-ratio oval crop
        // with guidelines. The cropped result overwrites it when whichcrop is 2.
        if (requestCode == 15 && resultCode == RESULT_OK) {

            img_cardicon.setVisibility(View.VISIBLE);
            Uri uri = data.getData();
            img_cardicon.setImageURI(uri);
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropMenuCropButtonTitle("Done")
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setActivityTitle("Crop Image")
                    .setFixAspectRatio(true)
                    .start(this);
            whichcrop = 2;
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();
            if (resultCode == RESULT_OK) {
                if (whichcrop == 1) {
                    // testimg is a hidden ImageView used only to load the URI into a Drawable for
                    // the new DrawableSticker_mbh. It is shown just long enough to load, then
                    // hidden again.
                    ImageView testimg = findViewById(R.id.testimg);
                    testimg.setVisibility(View.VISIBLE);
                    testimg.setImageURI(resultUri);
                    final Drawable drawable = testimg.getDrawable();
                    sticker_view2.addSticker(new DrawableSticker_mbh(drawable));
                    testimg.setVisibility(View.INVISIBLE);
                }
                if (whichcrop == 2) {
                    img_cardicon.setImageURI(resultUri);
                }
                // Every existing background source is cleared first. The image is then loaded
                // through setImageURI only to obtain its Drawable, which is moved to bg_img's
                // background before the source is removed, so the picture is drawn as the view's
                // background.
                if (whichcrop == 3) {

                    sticker_view2.setBackground(null);
                    sticker_view2.setBackgroundResource(0);
                    sticker_view2.setBackgroundColor(Color.TRANSPARENT);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(Color.TRANSPARENT);
                    bg_img.setImageURI(resultUri);
                    Drawable drawableforsticker = bg_img.getDrawable();
                    bg_img.setBackground(drawableforsticker);
                    bg_img.setImageURI(null);
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }

        }

    }

    /**
     * Code 101 comes from pickFromGallery's storage request and retries it on a grant.
     * MY_CAMERA_PERMISSION_CODE launches the capture on a grant. A denial shows a toast and passes
     * the result to super. Only the first grant result is checked because each request asks for a
     * single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Opens a color picker seeded with DefaultColor, without an alpha slider. On OK it clears
     * every bg_img source so the chosen color set on sticker_view2 becomes the only background,
     * and it stores the color for the next picker. Cancel changes nothing.
     */
    public void fun_bgcolor_selectbucket(View view) {

        lytpgandclr.setVisibility(View.INVISIBLE);
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(CreateCard_potrait.this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);
                DefaultColor = color;

                sticker_view2.setBackgroundColor(DefaultColor);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }
        });
        colorPickerDialog.show();


    }

    /**
     * Opens an image picker under request code 13; the crop result becomes the background.
     */
    public void fun_bgimg_gallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //allows any image file type
        startActivityForResult(intent, 13);
    }

    /**
     * Three-column grid of imglisdrawable templates. A tap clears every bg_img source and sets the
     * tapped drawable as the canvas background resource, which replaces any earlier color or
     * resource on the canvas.
     */
    private void setupbackgroundcard() {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.clearOnChildAttachStateChangeListeners();
        GridLayoutManager layoutManager = new GridLayoutManager(CreateCard_potrait.this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Adapter_forbg_portrait adapter = new Adapter_forbg_portrait(imglisdrawable, imglisdrawable.length);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(CreateCard_potrait.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);
                sticker_view2.setBackgroundResource(imglisdrawable[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * From Android 6 on, it requests the camera permission and returns if the permission is
     * missing; onRequestPermissionsResult then starts the capture. With the permission granted, or
     * on older versions, it starts the capture through a chooser with an empty title.
     */
    public void fun_bgimg_camera(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            MY_CAMERA_PERMISSION_CODE);

                }
                return;
            } else {
                startActivityForResult(Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ""), CAMERA_REQUEST);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }
        } else {
            startActivityForResult(Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ""), CAMERA_REQUEST);
        }
    }


    /**
     * If read-storage access is missing, it asks through BaseActivity's requestPermission with a
     * rationale string under code 101, and the grant calls this method again. Otherwise it opens a
     * content chooser limited to openable images, further limited to JPEG and PNG from Android 4.4
     * on, under request code requestMode.
     */
    private void pickFromGallery() {
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }

            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)),
                    requestMode);
        }
    }

    /**
     * The first press only shows the guide focused on the pressed view and stores false, so the
     * dialog opens from the second press on. The add-text dialog gets a transparent window, the
     * dialog animation style, and a wrap-content size set after show().
     */
    public void funaddtext(View view) {


        final SharedPreferences prefs2 = getSharedPreferences(PREFS_NAME1, MODE_PRIVATE);

        if (prefs2.getBoolean("my_first_time1", true)) {
            // first use of this button: show the guide instead
            Log.d("Comments", "First time");
            guideView(view, "Add Text as sticker", "fancy1");
            // record that the guide has been shown
            prefs2.edit().putBoolean("my_first_time1", false).apply();

        } else {

            lytpgandclr.setVisibility(View.INVISIBLE);
            Dialog_Addtext dialog_addtext = new Dialog_Addtext(this, "p");
            dialog_addtext.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog_addtext.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_addtext.show();
            Window window = dialog_addtext.getWindow();
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Each icon-set switch requests an interstitial, hides both panels, binds the new array and
     * updates the label. The Others switch at funloadothericon is the only one that requests no
     * ad.
     */
    public void funloademailicon(View view) {

        loadInterstitial1();
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");

    }

    public void funloadcallicon(View view) {

        loadInterstitial1();

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(callicon_array);
        whichrecyler.setText("Call Icons");

    }

    public void funloadlocicon(View view) {

        loadInterstitial1();

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(addressicon_array);
        whichrecyler.setText("Location Icons");

    }

    public void funloadsocailicon(View view) {

        loadInterstitial1();
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(socialmedia_array);
        whichrecyler.setText("Social Media Icons");

    }

    /**
     * Adds the given deltas to the view's current margins instead of replacing them. For example,
     * an existing left margin of 8 plus left 4 becomes 12. The view must carry LinearLayout params
     * or the cast fails. If it has none, the method starts from wrap-content params with zero
     * margins.
     */
    public void addMargins(View view, int left, int top, int right, int bottom) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(params.leftMargin + left,
                params.topMargin + top,
                params.rightMargin + right,
                params.bottomMargin + bottom);
        view.setLayoutParams(params);
    }


    public void funloadothericon(View view) {

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(othersicon_array);
        whichrecyler.setText("Others Icons");

    }

    /**
     * Tints whatever sticker is selected and does nothing when none is. A TextSticker_mbh gets a
     * new text color and a redraw. Any other sticker's drawable is wrapped with DrawableCompat,
     * tinted, and passed as a new DrawableSticker_mbh to replace(). Cancel changes nothing.
     */
    public void funtintselet(View view) {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(CreateCard_potrait.this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                if (sticker_view2.getCurrentSticker() == null) {

                } else {
                    sticker_view2.setLocked(false);
                    if (sticker_view2.getCurrentSticker() instanceof TextSticker_mbh) {
                        TextSticker_mbh textSticker = (TextSticker_mbh) sticker_view2.getCurrentSticker();
                        textSticker.setTextColor(color);
                        sticker_view2.invalidate();

                    } else {
                        Drawable drawable = sticker_view2.getCurrentSticker().getDrawable();
                        Drawable wrapped = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(wrapped, color);
                        sticker_view2.replace(new DrawableSticker_mbh(wrapped));
                    }
                }

            }
        });
        colorPickerDialog.show();
    }

    /**
     * Flips the canvas lock state each time it is called, after hiding the text and opacity
     * panels. The else-if condition is the opposite of the first test, so exactly one branch runs.
     */
    public void stclink(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (sticker_view2.isLocked()) {

            sticker_view2.setLocked(false);
        } else if (!sticker_view2.isLocked()) {
            sticker_view2.setLocked(true);
        }
    }


    /**
     * When write-storage access is already granted, it requests an interstitial and saves.
     * Otherwise it only requests the permission under REQUEST_CODE_SAVE, and this method does not
     * save in that case.
     */
    private void Savecardpermission() {
        boolean writeExternalStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!writeExternalStorage) {
            ActivityCompat.requestPermissions(this, SAVE_PERMISSION, REQUEST_CODE_SAVE);
        } else {
            loadInterstitial1();
            savecard();
        }


    }

    /**
     * Turns on the canvas drawing cache and takes its bitmap. saveImageToGAllery writes that
     * bitmap only on Android 10 and later, while the block below writes it only on earlier
     * versions, so each version saves it exactly once. The cache is destroyed and turned off
     * afterwards.
     */
    private void savecard() {
        sticker_view2.setDrawingCacheEnabled(true);
        sticker_view2.buildDrawingCache();
        Bitmap bitmap = sticker_view2.getDrawingCache();

        saveImageToGAllery(bitmap);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                // Before Android 10, and only while external storage is mounted, the JPEG goes
                // into a folder created under the external storage root.
                File saveFile = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                saveFile.mkdirs();
                // The file name is the current time in milliseconds plus ".jpg". For example,
                // 1700000000000 gives 1700000000000.jpg, so successive saves do not collide.
                File file = new File(saveFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    showAlertDialog(R.layout.dialog_positive_layout_portrait);
                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    // The media scan runs in finally, so it is requested even when writing fails;
                    // the success dialog appears only after the stream is closed without error.
                    MediaScannerConnection.scanFile(CreateCard_potrait.this, new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        }
        sticker_view2.destroyDrawingCache();
        sticker_view2.setDrawingCacheEnabled(false);


    }

    /**
     * On Android 10 and later it inserts a MediaStore image row named "Image_.jpg" under
     * Pictures/employee_idcard cards, writes the bitmap as quality-100 JPEG to that row's stream,
     * closes the stream and shows the success dialog. Any exception is shown in a toast with its
     * message. On earlier versions it does nothing.
     */
    public void saveImageToGAllery(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");
                Uri imageuri = Objects.requireNonNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                OutputStream fos = resolver.openOutputStream(imageuri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                showAlertDialog(R.layout.dialog_positive_layout_portrait);
            }
        } catch (Exception e) {
            Toast.makeText(this, "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates the given layout, which must contain a view with id btnDialog, into an alert
     * dialog. Pressing that button opens the rating dialog and dismisses this one.
     */
    private void showAlertDialog(int layoutPositiveLayout) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(layoutPositiveLayout, null);
        Button btnDialog = view.findViewById(R.id.btnDialog);
        alertDialog.setView(view);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the rating dialog with the app icon, colors and texts, using session 3 and threshold
     * 2 from the rating library. The threshold-cleared and threshold-failed callbacks only dismiss
     * the dialog. Choosing a rating or submitting the form opens the store listing for this
     * package, trying the market scheme first and falling back to the web page when no activity
     * handles it.
     */
    public void showRatingDialog() {

        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .icon(getResources().getDrawable(R.drawable.icon))
                .session(3)
                .threshold(2)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonBackgroundColor(R.color.grey_500)
                .negativeButtonBackgroundColor(R.color.grey_500)
                .negativeButtonTextColor(R.color.white)
                .positiveButtonTextColor(R.color.white)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.lime)
                .playstoreUrl("https://play.google.com/store/apps/details?id=valbenix.employee_idcard.businesscardmaker_freecardmaker")
                .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                    @Override
                    public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
                        ratingDialog.dismiss();
                    }
                })
                .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                    @Override
                    public void onThresholdFailed(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
                        ratingDialog.dismiss();
                    }
                })
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }

                })

                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                }).build();

        ratingDialog.show();
    }

    /**
     * Shows a long toast with the custom_toast layout at the bottom center, and puts the text in
     * custom_toast_text.
     */
    public void toast(String s) {

        Toast toast = new Toast(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.custom_toast, null);
        TextView textView = layout.findViewById(R.id.custom_toast_text);
        textView.setText(s);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Records a history entry: the card name and a PNG snapshot of the canvas, both put into
     * ContentValues and inserted at HistoryContract's content URI. The canvas is locked while the
     * drawing cache is built and read, then unlocked again.
     */
    public void historyofintents(String cardname) {
        ContentValues values = new ContentValues();
        values.put("name", cardname);
        sticker_view2.setLocked(true);

        sticker_view2.buildDrawingCache();

        values.put("photo", profileImage(sticker_view2.getDrawingCache()));
        sticker_view2.setLocked(false);

        getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, values);

    }

    /**
     * PNG is lossless, so the quality argument of 0 is ignored and the bytes hold the full bitmap.
     */
    private byte[] profileImage(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 0, bos);
        return bos.toByteArray();
    }


    public void edittrxx(View view) {

    }

    /**
     * Locks the canvas before the permission check and save. The lock stays on after saving
     * because nothing in the save path unlocks it.
     */
    public void funsavecard(View view) {

        sticker_view2.setLocked(true);
        Savecardpermission();


    }

    /**
     * Like funaddtext: the first press shows the guide and stores the flag in the second
     * preference file. Later presses open an image picker under request code 14, whose crop result
     * becomes a sticker.
     */
    public void funaddimg(View view) {

        final SharedPreferences prefs2 = getSharedPreferences(PREFS_NAME2, MODE_PRIVATE);

        if (prefs2.getBoolean("my_first_time2", true)) {
            // first use of this button: show the guide instead
            Log.d("Comments", "First time");
            guideView(view, "Add Image as sticker", "fancy2");
            // record that the guide has been shown
            prefs2.edit().putBoolean("my_first_time2", false).apply();

        } else {

            Intent intentall = new Intent(Intent.ACTION_PICK);
            intentall.setType("image/*"); //allows any image file type
            startActivityForResult(intentall, 14);
        }

    }

    /**
     * Highlights the given view with a title. showOnce with the key makes FancyShowCaseView itself
     * also suppress the guide after its first showing, on top of the preference flags that the
     * callers keep.
     */
    public void guideView(View view, String header, String preferencekey) {
        // We have a FancyShowCaseView object
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                .focusOn(view)
                .title(header)
                .showOnce(preferencekey)
                .build();
        //Finally we show it on the screen
        fancyShowCaseView.show();


    }

    /**
     * Returns true only when there is an active network and it reports being connected. A null
     * active network returns false before isConnected is called.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    public void extraaa() {
        /*Gets the location of the center point, this can change as the sticker is scaled/rotated*/


        PointF center = sticker_view2.getCurrentSticker().getCenterPoint();
        float touchX = 5;
        float touchY = 5;
        /*Gets the distance from the center to the touch location*/
        float topLength = calculateDistance(center.x, center.y, touchX, touchY);
        float bottomLength = 0;

        float factor = topLength / bottomLength;

        moveMatrix.postScale(factor, factor, center.x, center.y);
    }

    /**
     * Euclidean distance between two points, computed in double and returned as float. For
     * example, (3, 4) to (0, 0) gives sqrt(9 + 16) = 5.
     */
    protected float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Back does not call super. It hides the opacity panel and shows Dialog_backpress at full
     * width and wrap-content height with the dialog animation, so leaving the screen depends on
     * that dialog.
     */
    @Override
    public void onBackPressed() {


        lytpgandclr.setVisibility(View.INVISIBLE);
        Dialog_backpress dialog_backpress = new Dialog_backpress(this);
        dialog_backpress.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_backpress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_backpress.show();
        Window window = dialog_backpress.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Delegates to funselectcircleimg, which starts the pick, oval crop and card-photo path.
     */
    public void fun_circleselect(View view) {
        funselectcircleimg();
    }
}
