/*
 * Shows a three-column grid of sticker images read from the app's bundled assets and opens the
 * chosen one in View_Image_Activity, with ads around it. onCreate first fills filePaths from asset
 * folders 1 to 12, then starts a Facebook banner that falls back to a StartApp banner, a Facebook
 * native ad that swaps places with a StartApp medium rectangle, and the grid adapter. The adapter
 * reads filePaths by position; a click bumps a stored counter and, on even counts while online,
 * shows an interstitial before the viewer opens, otherwise it opens the viewer at once.
 */
package com.eltano.marathi.stickers;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.utill.Config;
import com.eltano.marathi.stickers.utill.Constant;
import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MydownloadsActivity extends AppCompatActivity {


    private RecyclerView imagercv;
    private RecyclerView rvEmoji;
    File[] listFile;
    private NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    /**
     * Created in the constructor, so it already exists for every click handler the adapter
     * installs.
     */
    private StartAppAd startAppAd;
    private String[] arrPath;

    private boolean[] thumbnailsselection;

    private int count;

    private Bitmap[] thumbnails;
    private AdView mAdView;
    private RelativeLayout localgrp;
    private RelativeLayout admobgrp;
    private RelativeLayout fbadgrp;
    private RelativeLayout startgrp;
    private RelativeLayout glnativead;
    private MyApplication myApplication;
    private Button mButtonLeft;
    private Button mButtonRight;
    private File imagePath;
    private Context mContext;
    private Emoji2Adapter imageAdapter;
    private String Activitytype;

    /**
     * Delay in milliseconds before the interstitial path runs after a click, used by the Handler
     * in onBindViewHolder.
     */
    private final int SPLASH_DISPLAY_TIME = 100;
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    int numplay=0;
    ImageView rate,share;

    public MydownloadsActivity() {
        // Passes the activity itself as the context even though onCreate has not run yet.
        startAppAd = new StartAppAd(this);

    }

    /**
     * Asset-relative image paths such as "4/name.png"; getAllArray fills it and Emoji2Adapter both
     * counts and indexes it, so it must be filled before the adapter is set.
     */
    ArrayList<String> filePaths = new ArrayList<String>();


    /**
     * Binds a loaded Facebook native ad into native_ad_container: it inflates native_ad_unit,
     * fills title, body, call-to-action, sponsored label and social context from the ad, then
     * registers the views for clicks and impressions.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Detaches the ad from any views registered earlier before it is bound to the newly
        // inflated layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(MydownloadsActivity.this);

        // attachToRoot is false, so the view is added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);


        MediaView nativeAdIcon = adView.findViewById(R.id.adIconView);

        TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);

        MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);

        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);

        Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

        // The media view is hidden but is still passed below as the ad's media view and as a
        // clickable view.
        nativeAdMedia.setVisibility(View.GONE);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());



        // Clears the AdChoices container; nothing is added back to it here.
        adChoicesContainer.removeAllViews();

        // Register the CTA button and the media view to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myphotos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Albums");

        // Fills filePaths before the adapter is created at the end of onCreate, so getItemCount
        // sees the full list.
        getAllArray();

        myApplication = (MyApplication) getApplication();
        // Initializes the SDK and then preloads the application's interstitial so a later click
        // can find it loaded.
        myApplication.createWallAd();
        myApplication.requestFBInterstitial();

        final RelativeLayout adgrp = findViewById(R.id.adgrp);
        adgrp.setVisibility(View.VISIBLE);
        // The banner uses the application context and the fb_banner placement; its listener is
        // attached at load time below.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.fbad1);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);

        // Only onError acts: it builds a StartApp banner and adds it to the same container the
        // Facebook banner sits in.
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to a StartApp banner when the Facebook banner fails

                Banner startAppBanner = new Banner(MydownloadsActivity.this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        Log.d("devstart","loaded");
                        // Only visibility is restored here; the StartApp banner view was already
                        // added to adContainer when it was created.
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {

                        // Hiding adgrp as well removes the whole banner area when neither network
                        // fills it.
                        adContainer.setVisibility(View.GONE);
                        adgrp.setVisibility(View.GONE);
                        Log.d("devstart","not loaded");
                    }

                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {

                    }
                });

                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adContainer.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adView.loadAd(
                adView.buildLoadAdConfig().withAdListener(listener).build());


        glnativead = findViewById(R.id.glnativead);
        glnativead.setVisibility(View.GONE);
        fbadgrp = findViewById(R.id.fbadgrp);
        startgrp = findViewById(R.id.startgrp);
        Mrec startAppMrec = findViewById(R.id.startAppMrec);
        // The StartApp medium rectangle shows from the start; the native listener swaps it with
        // fbadgrp depending on whether the Facebook native ad loads.
        startAppMrec.showBanner();
        startgrp.setVisibility(View.VISIBLE);
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));

        // Initiate a request to load an ad, with a listener to get notified on changes or when the
        // native ad is clicked.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a native ad error the Facebook slot is hidden and the StartApp rectangle
                // stays visible.
                fbadgrp.setVisibility(View.GONE);
                startgrp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbadgrp.setVisibility(View.VISIBLE);
                startgrp.setVisibility(View.GONE);
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container

                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        }).build());

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Goback view runs the same back handling, including its slide-out animation.
                onBackPressed();
            }
        });
        imagercv = findViewById(R.id.PhoneImageRecycle);
        // Three columns per row; the adapter supplies one cell per entry of filePaths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        imagercv.setLayoutManager(gridLayoutManager);
        imageAdapter = new Emoji2Adapter();
        imagercv.setAdapter(imageAdapter);

    }


    /**
     * Lists asset folders "1" to "12" in order and appends each entry as "folder/name"; a folder
     * that is missing or unreadable adds nothing. Example: folder 2 holding a.png and b.png adds
     * "2/a.png" then "2/b.png", after everything from folder 1.
     */
    public void getAllArray() {
        AssetManager assetManager;


        // Asset folders are named 1 to 12
        for (int j = 1; j <= 12; j++) {
            Log.d("dev ", "j=" + j);
            assetManager = getApplicationContext().getAssets();
            // Starts as an empty array so that if list throws, the inner loop runs zero times
            // instead of reading null.
            String[] files = new String[0];

            try {
                files = assetManager.list(String.valueOf(j));
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("devarr=", "e=" + e);
            }

            for (int i = 0; i < files.length; i++) {
                filePaths.add(j + "/" + files[i]);
            }
        }
    }



    /**
     * Collects .jpg and .png files from the Constant.Foldername folder in external storage as
     * absolute paths, appending them in reverse of listFiles order; nothing is added when that
     * path is not a directory.
     */
    public void getFromSdcard() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Constant.Foldername);
        Log.d("devfile", "ok");
        if (file.isDirectory()) {
            Log.d("devfile", "ok2");
            listFile = file.listFiles();
            // i runs from the length down to 1 and indexes i - 1, so with 3 files it reads indexes
            // 2, 1, then 0.
            for (int i = listFile.length; i > 0; i--) {
                Log.d("devfile", "ok3");

                // This is the folder's name, not the name of the entry being checked.
                String name = file.getName();
                Log.d("devfile", "oknm=" + name);

                if (listFile[i - 1].getName().endsWith(".jpg") || listFile[i - 1].getName().endsWith(".png")) {
                    filePaths.add(listFile[i - 1].getAbsolutePath());
                    Log.d("devfile", "" + file.toString());
                }
            }
        }
    }

    /**
     * Grid adapter over filePaths: each cell decodes its asset image, or a placeholder, and wires
     * the click flow that may show an interstitial before opening the viewer.
     */
    public class Emoji2Adapter extends RecyclerView.Adapter<Emoji2Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View v;
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gellerydata_list, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

            ThumbnailUtils.createVideoThumbnail(filePaths.get(position), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

            InputStream inputStream = null;
            AssetManager assetManager = getApplicationContext().getAssets();
            boolean fileexist;
            try {
                // Paths are opened relative to the assets root, so an entry such as "4/name.png"
                // reads that file from asset folder 4.
                inputStream = assetManager.open(filePaths.get(position));
                fileexist = true;
            } catch (IOException e) {
                // Any failure to open leaves fileexist false, and the cell shows the
                // ic_load_img_placeholder drawable instead.
                fileexist = false;
                e.printStackTrace();
            }
            if (fileexist) {
                // Decoding runs on the main thread during binding, once for each cell as it is
                // bound.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                viewHolder.imageview.setImageBitmap(bitmap);
            }else{

                Bitmap bitmap  = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_load_img_placeholder);
                viewHolder.imageview.setImageBitmap(bitmap);
            }
            viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The counter is raised before the check below. Example: a stored 3 becomes 4,
                    // 4 % 2 == 0, so an ad is tried; the next click makes 5 and opens the viewer
                    // directly.
                    Preference.setHomeInterstial(getApplicationContext(),Preference.getHomeInterstial(getApplicationContext())+1);

                    // Show an interstitial on every second click when online
                    if (Config.isConnected(getApplicationContext())&&Preference.getHomeInterstial(getApplicationContext())%2==0) {


                        // The Handler is created on the main thread, so the runnable runs there
                        // after SPLASH_DISPLAY_TIME milliseconds.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Takes the Facebook path only when the application's interstitial
                                // already reports loaded; otherwise the StartApp interstitial is
                                // used.
                                if(myApplication.isFbAdLoaded()){

                                    // A listener hears only the load it is given to, so the ad is loaded with this
                                    // one and shown once loaded.
                                    myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Dismissal opens the viewer, and so does an error
                                            // below, so the user reaches the image on either
                                            // outcome.
                                            startActivity(new Intent(MydownloadsActivity.this, View_Image_Activity.class).putExtra("videopath", filePaths.get(position)));
                                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            startActivity(new Intent(MydownloadsActivity.this, View_Image_Activity.class).putExtra("videopath", filePaths.get(position)));
                                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Shows the application's interstitial, the same
                                            // object this load was started on.
                                            myApplication.showFbInterstitial();
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    }).build());

                                }
                                else{

                                    // adHidden and adNotDisplayed both open the viewer, so the
                                    // click reaches the image whether or not the StartApp ad
                                    // appears.
                                    startAppAd .showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                                            startActivity(new Intent(MydownloadsActivity.this, View_Image_Activity.class).putExtra("videopath", filePaths.get(position)));
                                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                            startActivity(new Intent(MydownloadsActivity.this, View_Image_Activity.class).putExtra("videopath", filePaths.get(position)));
                                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                                        }
                                    });

                                }
                            }
                        }, SPLASH_DISPLAY_TIME);
                    } else {
                        // Odd counts, or no connection, open the viewer immediately with the asset
                        // path as the "videopath" extra.
                        startActivity(new Intent(MydownloadsActivity.this, View_Image_Activity.class).putExtra("videopath", filePaths.get(position)));
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return filePaths.size();
        }

        /**
         * Holds the thumbImage view of one grid cell.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageview;

            ViewHolder(View itemView) {
                super(itemView);
                imageview = itemView.findViewById(R.id.thumbImage);
            }
        }
    }

    /**
     * Reads a media duration in milliseconds from the Uri; any failure, including missing metadata
     * that makes parseInt throw, returns 0.
     */
    public long getfileduration(Uri inputvideo) {
        long duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, inputvideo);
                String time = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = Integer.parseInt(time);
            } finally {
                // Released in finally so the retriever is freed even when setDataSource or parsing
                // throws.
                retriever.release();
            }

        } catch (Exception e) {

            duration = 0;
        }
        return duration;
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds, and hours are dropped. Example:
     * 125000 gives 125 % 60 = 5 seconds and 2 minutes, "02:05"; 3725000 gives 62 % 60 = 2 minutes
     * and 5 seconds, also "02:05".
     */
    public String change_sec_to_time(long duration) {

        long seconds = (duration / 1000) % 60;
        long minutes = (duration / (1000 * 60)) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the left-to-right slide, the reverse of the right-to-left transition used when the
        // viewer is opened.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }
}
