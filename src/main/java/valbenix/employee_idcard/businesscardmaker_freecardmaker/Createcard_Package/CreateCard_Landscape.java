/*
 * Lets the user build a landscape card on a StickerView_mbh canvas. The background can come from a
 * template list, a colour picker, the camera or a cropped gallery image, and icon, text and image
 * stickers go on top. Icon taps, tab switches and saves that already hold write permission all
 * call showInterAdmob, which shows an interstitial on every third call. Gallery picks return
 * through onActivityResult, where the request code picks the crop to start and the whichcrop
 * field, set at launch, picks where the cropped picture goes. Saving turns sticker_view's drawing
 * cache into a JPEG, then opens a success dialog that leads to a rating prompt.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

import me.toptas.fancyshowcase.FancyShowCaseView;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package.Adapter_forbg;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package.Adapter_foricons;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.BaseActivty_Package.BaseActivity;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_Addtext;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Dialogs_Package.Dialog_backpress2;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class CreateCard_Landscape extends BaseActivity implements UCropFragmentCallback {

    /**
     * Static, so each new instance's onCreate overwrites these and they point at the background
     * image view and canvas of the latest screen.
     */
    public static ImageView bg_img;
    public static StickerView_mbh sticker_view;

    private TextSticker_mbh sticker;
    /**
     * Loaded later in onCreate than the icon tap listener that uses it, which is fine because the
     * listener reads the field only when a tap happens.
     */
    private Animation animation;

    /**
     * Raw resource ids for the Shape tab. setupiconsrecyler makes one of these arrays the list the
     * icon recycler shows, and a tapped position indexes straight into it.
     */
    static int[] shapesicon_array = new int[]{
            R.raw.shape1, R.raw.shape2, R.raw.shape3, R.raw.shape4, R.raw.shape5, R.raw.shape6, R.raw.shape7, R.raw.shape8, R.raw.shape9, R.raw.shape10,
            R.raw.shape11, R.raw.shape12, R.raw.shape13, R.raw.shape14, R.raw.shape15, R.raw.shape16, R.raw.shape17, R.raw.shape18, R.raw.shape19, R.raw.shape20, R.raw.shape21};

    static int[] addressicon_array = new int[]{
            R.raw.address1, R.raw.address2, R.raw.address3, R.raw.address4, R.raw.address5, R.raw.address6, R.raw.address7, R.raw.address8, R.raw.address9, R.raw.address10,
            R.raw.address11, R.raw.address12, R.raw.address13, R.raw.address14, R.raw.address15, R.raw.address16, R.raw.address17, R.raw.address18, R.raw.address19, R.raw.address20, R.raw.address21};

    static int[] emailicon_array = new int[]{
            R.raw.email1, R.raw.email2, R.raw.email3, R.raw.email4, R.raw.email5,
            R.raw.email6, R.raw.email7, R.raw.email8, R.raw.email9, R.raw.email10,
            R.raw.email11, R.raw.email12, R.raw.email13, R.raw.email14, R.raw.email15, R.raw.email16,
            R.raw.email17, R.raw.email18, R.raw.email19, R.raw.email20,
            R.raw.email21, R.raw.email22, R.raw.email23, R.raw.email24, R.raw.email25,
            R.raw.email26, R.raw.email27, R.raw.email28, R.raw.email29, R.raw.email30,
            R.raw.email31, R.raw.email32, R.raw.email33, R.raw.email34};

    /**
     * Loaded by funloadsocailicon; its order is both the order shown in the Social Media tab and
     * the index a tap resolves to.
     */
    static int[] socialmedia_array = new int[]{
            R.raw.ic_facebook,
            R.raw.ic_whatsapp,
            R.raw.ic_nstagram,
            R.raw.ic_youtube,
            R.raw.ic_twitter,
            R.raw.ic_skype,
            R.raw.ic_snapchat,
            R.raw.ic_amazon,
            R.raw.ic_android,
            R.raw.ic_behance,
            R.raw.ic_bing,
            R.raw.ic_box,
            R.raw.ic_buffer,
            R.raw.ic_creative,
            R.raw.ic_delicious,
            R.raw.ic_deviantart,
            R.raw.ic_dribbble,
            R.raw.ic_dropbox,
            R.raw.ic_envato,
            R.raw.ic_etsy,
            R.raw.ic_flickr,
            R.raw.ic_foursquare,
            R.raw.ic_hi,
            R.raw.ic_howcast,
            R.raw.ic_html,
            R.raw.ic_hutterstock,
            R.raw.ic_inkedin,
            R.raw.ic_kickstarter,
            R.raw.ic_medium,
            R.raw.ic_medium,
            R.raw.ic_path,
            R.raw.ic_paypal,
            R.raw.ic_periscope,
            R.raw.ic_pinterest,
            R.raw.ic_plaxo,
            R.raw.ic_quora,
            R.raw.ic_reddit,
            R.raw.ic_rello,
            R.raw.ic_scribd,
            R.raw.ic_soundcloud,
            R.raw.ic_spotify,
            R.raw.ic_stumbleupon,
            R.raw.ic_tumblr,
            R.raw.ic_vimeo,
            R.raw.ic_vine,
            R.raw.ic_wikipedia,
            R.raw.ic_wordpress
    };

    /**
     * Background template drawables. The position tapped in the list built by setupbackgroundcard
     * indexes straight into this array, so the adapter and the tap handler must keep using the
     * same array.
     */
    static int[] imglisdrawable = new int[]{
            R.drawable.cc1, R.drawable.cc2, R.drawable.cc3, R.drawable.cc4, R.drawable.cc5,
            R.drawable.cc6, R.drawable.cc7, R.drawable.cc8, R.drawable.cc9, R.drawable.cc10,
            R.drawable.cc11, R.drawable.cc12, R.drawable.cc13, R.drawable.cc14, R.drawable.cc15,
            R.drawable.cc16, R.drawable.cc17,
            R.drawable.c1, R.drawable.c2, R.drawable.cp1, R.drawable.cp2,
            R.drawable.cp3, R.drawable.cp4, R.drawable.c3, R.drawable.c4, R.drawable.c5,
            R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.cp5,
            R.drawable.cp6, R.drawable.cp7, R.drawable.cp8, R.drawable.c9, R.drawable.c10,
            R.drawable.c11, R.drawable.c12, R.drawable.cp9, R.drawable.cp10,
            R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.cp11, R.drawable.cp12, R.drawable.c20, R.drawable.c21, R.drawable.c22,
            R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28, R.drawable.c29, R.drawable.c30,
            R.drawable.c31, R.drawable.c32, R.drawable.c33, R.drawable.c34, R.drawable.c35};

    /**
     * DefaultColor starts at 0 and changes only when a background colour is confirmed; both colour
     * pickers open at it. imgwhich is read by handleCropResult to choose between background and
     * sticker.
     */
    int DefaultColor, imgwhich;

    /**
     * PREFS_NAME1 and PREFS_NAME2 name the preference files where funaddtext and funaddimg record
     * that their first tap has already happened.
     */
    final String PREFS_NAME1 = "MyPrefsFile1";
    final String PREFS_NAME2 = "MyPrefsFile2";
    final String PREFS_NAME3 = "MyPrefsFile3";
    final String PREFS_NAME4 = "MyPrefsFile4";
    final String PREFS_NAME5 = "MyPrefsFile5";

    private RecyclerView recyclerView2;

    ConstraintLayout lytpgandclr;

    /**
     * The array the icon recycler currently shows. It is replaced together with the adapter in
     * setupiconsrecyler, so a tapped position always matches the drawable that gets added.
     */
    private int[] arrmain;
    SeekBar seekBar;
    TextView seekbar_textView;
    TextView whichrecyler;
    Adapter_foricons adaptermain;
    /**
     * counter moves between 1 and 3 in showInterAdmob; starting at 1 makes the third call the
     * first to show an ad. othersicon_array and callicon_array are the raw icon lists for the
     * Others and Call tabs.
     */
    int counter = 1, othersicon_array[] = new int[]{
            R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8, R.raw.a9, R.raw.a10,
            R.raw.a11, R.raw.a12, R.raw.a13, R.raw.a14, R.raw.a15, R.raw.a16, R.raw.a17, R.raw.a18, R.raw.a19, R.raw.a20,
            R.raw.a21, R.raw.a22, R.raw.a23, R.raw.a24, R.raw.a25, R.raw.a26},
            callicon_array[] = new int[]{
                    R.raw.call1, R.raw.call2, R.raw.call3, R.raw.call4, R.raw.call5, R.raw.call6, R.raw.call7,
                    R.raw.call18, R.raw.call19, R.raw.call20, R.raw.call21, R.raw.call22, R.raw.call23, R.raw.call24,
                    R.raw.call25, R.raw.call26};
    ImageView imglocation, imgcall, imgsocail, imgemail, imgother, imgshape;

    /**
     * Base name of the UCrop output in the cache folder. startCrop appends ".jpg", so each crop
     * writes over the file left by the previous one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * MY_CAMERA_PERMISSION_CODE is matched in onRequestPermissionsResult to open the camera once
     * access is granted. CAMERA_REQUEST is matched in onActivityResult to read the captured
     * thumbnail.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private AdView mAdView;
    /**
     * Holds a loaded interstitial ready to show. It is null before loading finishes, after a
     * failed load, and from the moment an ad is shown.
     */
    private InterstitialAd mInterstitialAd1;
    String TAG = this.getClass().getSimpleName();
    private static final int REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 0x02;
    private static final int REQUEST_CODE_SAVE = 0x2C;
    private static final String[] SAVE_PERMISSION = {WRITE_EXTERNAL_STORAGE};
    /**
     * Used both as the request code for the gallery picker and as the switch in startCrop. With
     * value 1 it differs from REQUEST_SELECT_PICTURE_FOR_FRAGMENT, so startCrop takes the activity
     * path.
     */
    private int requestMode = 1;
    private UCropFragment fragment;
    LottieAnimationView lottieAnimationView;
    Button btnBack;
    ImageView backline, img_cardicon;
    private int current = 0;
    /**
     * Set in onActivityResult when a CropImage crop is launched and read when its result arrives:
     * 1 adds the crop as a sticker, 2 shows it in img_cardicon, 3 makes it the background.
     */
    int whichcrop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which follows, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.createcard_landscape);

        lottieAnimationView = findViewById(R.id.animation_view);

        // Starts the Mobile Ads SDK. The completion callback is empty, so the interstitial and
        // banner loads below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadInterstitial1();

        sticker_view = findViewById(R.id.sticker_view);

        whichrecyler = findViewById(R.id.whichrecy);

        bg_img = findViewById(R.id.imgbg);

        seekbar_textView = findViewById(R.id.seekbartext);

        seekBar = findViewById(R.id.seekBar);

        lytpgandclr = findViewById(R.id.lytpgandclr);

        backline = findViewById(R.id.backlines);

        img_cardicon = findViewById(R.id.img_cardicon);

        imgemail = findViewById(R.id.imgemail);

        imgcall = findViewById(R.id.imgcall);

        imglocation = findViewById(R.id.imgloc);

        imgsocail = findViewById(R.id.imgsocial);

        imgother = findViewById(R.id.imgothers);

        imgshape = findViewById(R.id.imgshape);

        recyclerView2 = findViewById(R.id.recyclerviewicon);
        recyclerView2.removeOnItemTouchListener(null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView2.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView2, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // A tap on an icon hides lytpgandclr, counts toward the interstitial, and adds the
                // tapped drawable as a sticker at the bottom-right of the canvas while the add
                // animation plays.
                lytpgandclr.setVisibility(View.INVISIBLE);
                showInterAdmob();
                // arrmain[position] refers to whichever tab setupiconsrecyler loaded last.
                Drawable mDrawable = ContextCompat.getDrawable(CreateCard_Landscape.this, arrmain[position]);
                sticker_view.startAnimation(animation);
                sticker_view.addSticker(new DrawableSticker_mbh(mDrawable), Sticker_mbh.Position.BOTTOM | Sticker_mbh.Position.RIGHT);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The panel starts hidden; the only place it is made visible is onStickerClicked.
        lytpgandclr.setVisibility(View.INVISIBLE);

        // Email icons are the tab shown on first open, matching the label set on the next line.
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");

        // Handle icons for the selected sticker. Each BitmapStickerIcon_mbh pairs a drawable with
        // the event its touch runs: zoom, flip, delete and rotate.
        BitmapStickerIcon_mbh zoomIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_scale), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent_mbh());

        BitmapStickerIcon_mbh flipIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_flip), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent_mbh());

        BitmapStickerIcon_mbh deleteIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent_mbh());

        BitmapStickerIcon_mbh rotationIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_rotate), 2);
        rotationIcon.setIconEvent(new Rotationevent_mbh());

        sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotationIcon));

        // Progress is written to the selected sticker twice. setAlpha changes how it draws, and
        // setAlphaValue stores it. onStickerClicked later reads the stored value back to move the
        // bar to that sticker's level. With nothing selected, the panel is hidden and no sticker
        // changes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean b) {

                Log.e("log", "" + progress);

                if (sticker_view.getCurrentSticker() == null) {

                    lytpgandclr.setVisibility(View.INVISIBLE);

                } else {
                    sticker_view.getCurrentSticker().setAlpha(progress);
                    sticker_view.getCurrentSticker().setAlphaValue(progress);
                    sticker_view.invalidate();
                    current = progress;

                    seekbar_textView.setText("" + progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {

                Toast.makeText(CreateCard_Landscape.this, "done", Toast.LENGTH_SHORT).show();
                // Applies the final progress again when the finger lifts. Only the drawn alpha is
                // set here, because onProgressChanged already stored the value.
                if (sticker_view.getCurrentSticker() != null) {
                    sticker_view.getCurrentSticker().setAlpha(seek.getProgress());
                }
            }

        });

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);

        // White is the canvas colour until a background is chosen through one of the background
        // actions.
        sticker_view.setBackgroundColor(Color.WHITE);
        sticker_view.setLocked(false);
        sticker_view.setAnimation(animation);
        sticker_view.setConstrained(true);
        // Keeps two overlays in step with sticker events. backline is shown on touch-down and
        // hidden again on click, delete, drag end, zoom end, flip and double tap. lytpgandclr
        // opens on a click and closes on add or delete.
        sticker_view.setOnStickerOperationListener(new StickerView_mbh.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker_mbh sticker) {
                Log.d("", "onStickerAdded");
                lytpgandclr.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerClicked(@NonNull Sticker_mbh sticker) {
                Toast.makeText(CreateCard_Landscape.this, "" + sticker.getCurrentHeight(), Toast.LENGTH_SHORT).show();
                lytpgandclr.setVisibility(View.VISIBLE);
                // Moves the bar to the alpha stored on this sticker. When the value changes,
                // setProgress fires onProgressChanged, which writes it back to whichever sticker
                // sticker_view reports as current.
                seekBar.setProgress(sticker.getAlphaValue());
                sticker.setAlpha(sticker.getAlphaValue());
                boolean isTextSticker = sticker instanceof TextSticker_mbh;
                Log.d(TAG, "onStickerClicked");
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDeleted");
                backline.setVisibility(View.INVISIBLE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDragFinished");
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerTouchedDown");

                backline.setVisibility(View.VISIBLE);


            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerFlipped");
                backline.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                backline.setVisibility(View.INVISIBLE);

            }
        });
        setupbackgroundcard();

        btnBack = findViewById(R.id.btnback);
        // The back button and system back both open Dialog_backpress2 the same way, hiding the
        // panel first.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lytpgandclr.setVisibility(View.INVISIBLE);

                Dialog_backpress2 cdd = new Dialog_backpress2(CreateCard_Landscape.this);
                cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.show();

            }
        });
        loadBannerad();
    }

    /**
     * Requests one banner for the adView in the layout. No listener is attached, so load failures
     * are not reported here.
     */
    public void loadBannerad() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Loads the interstitial with the ad unit id from resources. On success it stores the ad and
     * attaches the full-screen callbacks that drive the next load.
     */
    public void loadInterstitial1() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd1 = interstitialAd;

                        Log.i(TAG, "onAdLoaded");
                        // Dismissal starts the next load, so a fresh ad is requested after each
                        // one closes. The reference is cleared as soon as an ad shows, so
                        // showInterAdmob cannot show the same ad twice.
                        mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                loadInterstitial1();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                mInterstitialAd1 = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves no ad. showInterAdmob starts a new load the next
                        // time its count reaches 3.
                        mInterstitialAd1 = null;

                    }
                });


    }

    /**
     * Acts on every third call. counter 1 becomes 2 and 2 becomes 3. A call that finds 3 shows the
     * ad if one is loaded, or otherwise starts loading one, and then resets to 1. A missing ad
     * therefore skips that turn instead of carrying it over.
     */
    public void showInterAdmob() {

        if (counter == 3) {

            if (mInterstitialAd1 != null) {
                mInterstitialAd1.show(CreateCard_Landscape.this);
            } else {
                loadInterstitial1();
            }
            counter = 1;
        } else {
            counter++;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Callers set the tab label in whichrecyler themselves after this call; the panel is hidden
     * because the selection it edited no longer matches the list.
     */
    private void setupiconsrecyler(int[] array) {

        arrmain = array;
        adaptermain = new Adapter_foricons(arrmain, arrmain.length);
        recyclerView2.setAdapter(adaptermain);


        lytpgandclr.setVisibility(View.INVISIBLE);
    }

    /**
     * 101 is the code pickFromGallery uses when asking for storage access. A granted result
     * goes straight back into pickFromGallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == 101) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();

            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                // Denied results for either code are also passed on to the superclass handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            }

        }

        // On a granted camera permission, the capture intent starts directly, without the chooser
        // that fun_bgimg_camera uses; the result still arrives under CAMERA_REQUEST.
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

    public void fun_bgcolor_selectbucket(View v) {
        lytpgandclr.setVisibility(View.INVISIBLE);

        // The picker opens at the last confirmed background colour, 0 before any. On OK, bg_img is
        // emptied of bitmap, background, resource and colour, so a camera or cropped background
        // left there is dropped, and the colour goes on sticker_view.
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(0);

                DefaultColor = color;
                sticker_view.setBackgroundColor(color);


                lytpgandclr.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });

        colorPickerDialog.show();

    }

    /**
     * Request code 13 is matched in onActivityResult, which crops the pick and, through whichcrop
     * 3, makes it the background.
     */
    public void fun_bgimg_gallery(View v) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 13);

    }

    /**
     * Picking a background clears the image view, as a colour does, then sets the sticker view's
     * resource.
     */
    private void setupbackgroundcard() {
        RecyclerView recyclerbg = findViewById(R.id.recyclerview);
        recyclerbg.setAdapter(new Adapter_forbg(imglisdrawable, imglisdrawable.length));
        recyclerbg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerbg.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerbg, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(0);
                // The tapped position indexes imglisdrawable, the same array the adapter was built
                // from. Clearing bg_img first leaves the template as the only background set.
                sticker_view.setBackgroundResource(imglisdrawable[position]);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * The permission check runs only on Android M and later, where runtime permissions exist;
     * older versions start the camera directly.
     */
    public void fun_bgimg_camera(View v) {
        lytpgandclr.setVisibility(View.INVISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //ask for permission
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the permission this call only asks. The camera opens from
                    // onRequestPermissionsResult once code 100 comes back granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                }

            } else {

                startActivityForResult(Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ""), CAMERA_REQUEST);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }
        } else {
            startActivityForResult(Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ""), CAMERA_REQUEST);
        }

    }

    /**
     * Code 15 returns to onActivityResult, which shows the raw pick in img_cardicon at once and
     * later replaces it with the crop.
     */
    public void funselectcircleimg() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 15);
    }

    /**
     * Asks for read access with code 101 when it is missing. onRequestPermissionsResult calls this
     * method again on a grant, and that second pass reaches the picker.
     */
    private void pickFromGallery() {
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Check Permission for External Storage
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    101);

        } else {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Limits the picker to JPEG and PNG where the extra exists, from KitKat on.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            }
            // The result returns under requestMode, the same field startCrop checks to choose
            // fragment or activity cropping.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), requestMode);

        }

    }

    public void funaddtext(View view) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME1, MODE_PRIVATE);
        // The flag defaults to true, so the very first tap only runs the guide and clears the
        // flag; from the second tap on, the text dialog opens.
        boolean hasVisited = settings.getBoolean("my_first_time1", true);
        if (hasVisited) {
            Log.d("Comments", "First time");
            guideView(view,"Add Text as sticker","fancy1");
            settings.edit().putBoolean("my_first_time1", false).apply();
        } else {

            lytpgandclr.setVisibility(View.INVISIBLE);

            Dialog_Addtext cdd = new Dialog_Addtext(CreateCard_Landscape.this, "l");
            cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdd.show();

            cdd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Highlights the given view with a title. showOnce ties the highlight to key s, so the library
     * shows it a single time per key.
     */
    public void guideView(View view, String title, String s) {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                .focusOn(view)
                .title(title)
                .showOnce(s)
                .build();

        fancyShowCaseView.show();
    }

    /**
     * super.onBackPressed is not called, so back opens the confirmation dialog instead of closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        lytpgandclr.setVisibility(View.INVISIBLE);

        Dialog_backpress2 cdd = new Dialog_backpress2(CreateCard_Landscape.this);
        cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.show();


    }

    /**
     * Each tab loader counts toward the interstitial, hides the panel, swaps the icon array and
     * relabels the list; the five loaders after this one differ only in array and label.
     */
    public void funloademailicon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(emailicon_array);

        whichrecyler.setText("Email Icons");
    }

    public void funloadcallicon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(callicon_array);
        whichrecyler.setText("Call Icons");
    }

    public void funloadlocicon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(addressicon_array);
        whichrecyler.setText("Location Icons");
    }

    public void funloadsocailicon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(socialmedia_array);
        whichrecyler.setText("Social Media Icons");
    }

    public void funloadothericon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(othersicon_array);
        whichrecyler.setText("Others Icons");
    }

    public void funloadshapeicon(View v) {
        showInterAdmob();

        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(shapesicon_array);
        whichrecyler.setText("Shape Icons");
    }

    /**
     * Writes the crop to the fixed cache file. The two config helpers apply the source aspect
     * ratio and then JPEG output, in that order.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);

        // The fragment path reports back through onCropFinish, which this class implements from
        // UCropFragmentCallback.
        if (requestMode == REQUEST_SELECT_PICTURE_FOR_FRAGMENT) {
            setupFragment(uCrop);
        } else {
            uCrop.start(CreateCard_Landscape.this);
        }
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        return uCrop.useSourceImageAspectRatio();
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);


        return uCrop.withOptions(options);
    }

    /**
     * A null output Uri only shows a toast. With imgwhich 1, every background source is cleared
     * and the cropped file goes into bg_img as both image and background drawable. Any other value
     * adds it as a sticker at the bottom-right.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {

            if (imgwhich == 1) {

                sticker_view.setBackground(null);
                sticker_view.setBackgroundResource(0);
                sticker_view.setBackgroundColor(0);
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(0);

                bg_img.setImageURI(resultUri);
                try {
                    // If the stream cannot be opened, the catch clears everything again and leaves
                    // only the image set by setImageURI, without the background drawable.
                    InputStream ims = getContentResolver().openInputStream(resultUri);
                    Drawable d = Drawable.createFromStream(ims, resultUri.toString());
                    bg_img.setBackground(d);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                } catch (FileNotFoundException ex) {

                    sticker_view.setBackground(null);
                    sticker_view.setBackgroundResource(0);
                    sticker_view.setBackgroundColor(0);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(0);
                    bg_img.setImageURI(resultUri);

                    lytpgandclr.setVisibility(View.INVISIBLE);
                }
            } else {
                try {
                    InputStream ims = getContentResolver().openInputStream(resultUri);
                    Drawable d = Drawable.createFromStream(ims, resultUri.toString());
                    sticker_view.addSticker(new DrawableSticker_mbh(d), Sticker_mbh.Position.BOTTOM | Sticker_mbh.Position.RIGHT);

                } catch (FileNotFoundException e) {
                    // Without a stream, no sticker is added and only the stack trace is printed.
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the library's error message when there is one; a missing Throwable falls back to a
     * generic text.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * UCropFragment calls this while it loads; the options menu is rebuilt every time, whatever
     * showLoader holds.
     */
    @Override
    public void loadingProgress(boolean showLoader) {
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // Only OK and error are handled, and an error also finishes this activity. The fragment is
        // removed for every result code, including ones the switch ignores.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                finish();
                break;
        }
        removeFragmentFromScreen();
    }

    /**
     * Needs setupFragment to have run first, since it removes the fragment stored there.
     */
    public void removeFragmentFromScreen() {
        getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    /**
     * Builds the UCrop fragment from the extras UCrop would put in its activity intent and adds it
     * to fragment_container. commitAllowingStateLoss lets the add go through even after the state
     * has been saved.
     */
    public void setupFragment(UCrop uCrop) {
        fragment = uCrop.getFragment(uCrop.getIntent(CreateCard_Landscape.this).getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, "UCropFragment")
                .commitAllowingStateLoss();
    }

    public void funtintselet(View view) {

        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(CreateCard_Landscape.this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                // With nothing selected, the chosen colour is dropped. Text stickers get a new
                // text colour. Other stickers have their drawable wrapped and tinted, and
                // sticker_view.replace receives a new DrawableSticker_mbh holding it.
                if (sticker_view.getCurrentSticker() != null) {

                    if (sticker_view.getCurrentSticker() instanceof TextSticker_mbh) {
                        ((TextSticker_mbh) sticker_view.getCurrentSticker()).setTextColor(color);
                        sticker_view.invalidate();
                    } else {

                        Drawable wrapDrawable = DrawableCompat.wrap(sticker_view.getCurrentSticker().getDrawable());
                        DrawableCompat.setTint(wrapDrawable, color);
                        sticker_view.replace(new DrawableSticker_mbh(wrapDrawable));

                    }

                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });

        colorPickerDialog.show();
    }

    public void stclink(View v) {
        lytpgandclr.setVisibility(View.INVISIBLE);

    }

    /**
     * With write access, the interstitial counter advances and the card saves at once. Without it,
     * the request goes out under REQUEST_CODE_SAVE and this call saves nothing.
     */
    private void Savecardpermission() {
        int p_write = ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (p_write == PackageManager.PERMISSION_GRANTED) {

            showInterAdmob();

            savecard();
        } else {

            ActivityCompat.requestPermissions(this, SAVE_PERMISSION, REQUEST_CODE_SAVE);
        }
    }

    private void savecard() {

        // The card image is sticker_view's drawing cache, so it holds what the canvas draws at its
        // on-screen size.
        sticker_view.setDrawingCacheEnabled(true);
        sticker_view.buildDrawingCache();
        Bitmap bitmap = sticker_view.getDrawingCache();

        // On Q and later this writes through MediaStore. On older versions it does nothing, and
        // the block below writes the file instead.
        saveImageToGAllery(bitmap);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            // Nothing is written and no dialog opens if external storage is not mounted. Files are
            // named by the current time in milliseconds, so two saves collide only within the same
            // millisecond.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                File folder = new File(Environment.getExternalStorageDirectory(), "employee_idcard cards");
                folder.mkdirs();
                File file = new File(folder, String.valueOf(System.currentTimeMillis()) + ".jpg");

                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    showAlertDialog(R.layout.dialog_positive_layout_landscape);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The media scan runs in finally, whether or not the write succeeded, so the
                    // gallery can index the new file.
                    MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);

                }

            }

        }
        // The cache is freed on both paths so the next save builds a new one.
        sticker_view.destroyDrawingCache();
        sticker_view.setDrawingCacheEnabled(false);

    }


    public void saveImageToGAllery(@NonNull Bitmap bitmap) {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                ContentResolver contentResolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Each save goes to the employee_idcard cards folder under Pictures as JPEG, with
                // the same display name every time.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "employee_idcard cards");

                Uri imageuri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri from insert throws here and lands in the catch, which shows the
                // exception message in a toast. The success dialog appears only after the stream
                // closes.
                Objects.requireNonNull(imageuri);
                OutputStream outputStream = contentResolver.openOutputStream(imageuri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();


                showAlertDialog(R.layout.dialog_positive_layout_landscape);
            }

        } catch (Exception e) {
            Toast.makeText(this, "image not saved \n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The layout must contain btnDialog. Its tap opens the rating dialog and then dismisses this
     * one.
     */
    private void showAlertDialog(int layout) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(layout, null);
        Button btnDialog = v.findViewById(R.id.btnDialog);

        alert.setView(v);
        AlertDialog b = alert.create();
        b.show();
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRatingDialog();
                b.dismiss();
            }
        });

    }

    /**
     * session and threshold go to the rating library. The listeners below dismiss the dialog on
     * both threshold outcomes and send rating selections and form submissions to the store
     * listing.
     */
    public void showRatingDialog() {
        new RatingDialog.Builder(this)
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
                        // Tries the market scheme first. If no app handles it,
                        // ActivityNotFoundException leads to the web listing for the same package.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                }).build().show();
    }
    /**
     * Shows the custom_toast layout with the given text, anchored to the end edge, vertically
     * centred, shifted by offsets of 300 and 250 pixels, for the long duration.
     */
    public void toast(@NonNull String text) {

        Toast toast = new Toast(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.custom_toast, null);
        TextView textView = layout.findViewById(R.id.custom_toast_text);
        textView.setText(text);

        toast.setView(layout);
        toast.setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 300, 250);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Stores a history row with the given name and a JPEG snapshot of the canvas in the
     * HistoryContract provider. The canvas is locked only while the drawing cache is built and
     * read.
     */
    public void historyofintents(String s) {

        ContentValues values = new ContentValues();
        values.put("name", s);

        sticker_view.setLocked(true);
        sticker_view.buildDrawingCache();
        values.put("photo", profileImage(sticker_view.getDrawingCache()));
        sticker_view.setLocked(false);

        getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, values);

    }

    /**
     * Quality 0 asks the JPEG encoder for its strongest compression, giving the smallest byte
     * array for the stored photo.
     */
    private byte[] profileImage(Bitmap bmp) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 0, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /**
     * sticker_view stays locked from the permission check through the save and is unlocked
     * afterwards, also when the call only asked for permission.
     */
    public void funsavecard(View v) {

        sticker_view.setLocked(true);
        Savecardpermission();
        sticker_view.setLocked(false);

    }

    public void fun_circleselect(View view) {

        funselectcircleimg();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each request code is tested in its own if, so a result runs the block whose code and
        // RESULT_OK match it.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            CropImage.activity(intent.getData())
                    .start(CreateCard_Landscape.this);
            // whichcrop is set after the crop activity starts, which is still in time because the
            // crop result arrives in a later onActivityResult call.
            whichcrop = 3;

        }
        if (requestCode == 14 && resultCode == RESULT_OK) {
            CropImage.activity(intent.getData())
                    .start(CreateCard_Landscape.this);
            whichcrop = 1;

        }

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            sticker_view.setBackground(null);
            sticker_view.setBackgroundResource(0);
            sticker_view.setBackgroundColor(0);
            bg_img.invalidate();
            bg_img.setImageBitmap(null);
            bg_img.setBackground(null);
            bg_img.setImageResource(0);
            bg_img.setBackgroundColor(0);

            // With no output Uri given, the capture app returns a small bitmap in the data extra,
            // and that thumbnail becomes the background.
            bg_img.setImageBitmap((Bitmap) intent.getExtras().get("data"));
            lytpgandclr.setVisibility(View.INVISIBLE);

        }

        if (requestCode == 15 && resultCode == RESULT_OK) {

            // The raw pick shows in img_cardicon right away; whichcrop 2 makes the crop result
            // replace it when it arrives.
            img_cardicon.setVisibility(View.VISIBLE);
            Uri imageUri = intent.getData();
            img_cardicon.setImageURI(imageUri);
            CropImage.activity(imageUri)
                    .start(this);
            whichcrop = 2;

        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            Uri resultUri = result.getUri();
            ImageView testimg;


            if (resultCode == RESULT_OK) {

                if (whichcrop == 1) {

                    // testimg serves as a decoder here: the cropped Uri is loaded into it, its
                    // drawable becomes a sticker, and the view is hidden again.
                    testimg = findViewById(R.id.testimg);
                    testimg.setVisibility(View.VISIBLE);

                    testimg.setImageURI(resultUri);

                    sticker_view.addSticker(new DrawableSticker_mbh(testimg.getDrawable()));



                    testimg.setVisibility(View.INVISIBLE);

                }
                if (whichcrop == 2) {

                    img_cardicon.setImageURI(resultUri);

                }
                if (whichcrop == 3) {

                    sticker_view.setBackground(null);
                    sticker_view.setBackgroundResource(0);
                    sticker_view.setBackgroundColor(0);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(0);

                    // The cropped picture is loaded as the image, its drawable is moved to the
                    // background, and the image is cleared. bg_img then draws it as a background
                    // stretched to the view's bounds, not by its scale type.
                    bg_img.setImageURI(resultUri);
                    Drawable d = bg_img.getDrawable();
                    bg_img.setBackground(d);
                    bg_img.setImageURI(null);
                    lytpgandclr.setVisibility(View.INVISIBLE);

                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Follows the same first-tap rule as funaddtext, with its own preference file and key. Later
     * taps pick an image under code 14, which onActivityResult crops and adds as a sticker.
     */
    public void funaddimg(View v) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME2, MODE_PRIVATE);
        boolean hasVisited = settings.getBoolean("my_first_time2", true);
        if (hasVisited) {
            Log.d("Comments", "First time");
            guideView(v,"Add Image as sticker","fancy2");

            settings.edit().putBoolean("my_first_time2", false).apply();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 14);
        }

    }

    /**
     * getActiveNetworkInfo is read twice. A null result means there is no active network and
     * returns false.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
