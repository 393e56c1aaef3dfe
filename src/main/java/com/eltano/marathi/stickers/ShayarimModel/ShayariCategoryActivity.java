/*
 * Shows a two-column grid of shayari categories, interleaves interstitial ads with navigation, and
 * reaches the per-category screen when a tile is tapped. onCreate fills mCategories from two
 * parallel string-array resources and binds Emoji2Adapter, which decodes each tile image from the
 * assets and reads the same list on every click. A SharedPreferences-style counter in Preference
 * is bumped on every tile tap and every back press; each even value, when online, puts an ad
 * (Facebook interstitial, otherwise StartApp) before the navigation or finish. A bundled SQLite
 * file is copied out of the assets only when no database file exists yet.
 */
package com.eltano.marathi.stickers.ShayarimModel;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.airbnb.lottie.LottieAnimationView;
import com.eltano.marathi.stickers.MyApplication;
import com.eltano.marathi.stickers.R;
import com.eltano.marathi.stickers.utill.Config;
import com.eltano.marathi.stickers.utill.DataBaseHelper;
import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ShayariCategoryActivity extends AppCompatActivity {

    /**
     * Starts empty so getItemCount reports zero rows until onCreate replaces it with the list
     * built by getAllArray; the adapter indexes this list by adapter position.
     */
    ArrayList<CategorieModel> mCategories = new ArrayList<CategorieModel>();
    private Emoji2Adapter imageAdapter;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    private String[] arrPath;
    private boolean[] thumbnailsselection;
    private Button mButtonLeft, mButtonRight;
    private RecyclerView rvEmoji;

    private File imagePath;
    private Context mContext;
    /**
     * Delay in milliseconds given to Handler.postDelayed before an interstitial is loaded or
     * shown, on both the tile-click and back paths.
     */
    private final int SPLASH_DISPLAY_TIME = 100;
    ImageView share, rate;
    private Bitmap[] thumbnails;
    private int count;

    private MyApplication myApplication;
    private DataBaseHelper mDBHelper;

    private RecyclerView imagercv;
    private RelativeLayout glnativead, fbadgrp;
    private AdView mAdView;
    private String Activitytype;

    File[] listFile;
    int numplay = 0;

    /**
     * Builds one CategorieModel per entry of the pagename array, pairing it by index with the
     * tablename array; the index doubles as the category id that is later sent as the id_cat
     * extra.
     */
    public ArrayList<CategorieModel> getAllArray() {
        String[] pageNames = getResources().getStringArray(R.array.pagename);
        String[] tableNames = getResources().getStringArray(R.array.tablename);
        ArrayList<CategorieModel> categories = new ArrayList<CategorieModel>();

        // Reading pageNames[0] throws if pagename is empty.
        Log.d("strarray", "aar=" + pageNames[0]);
        Log.d("strarray", "aarl=" + pageNames.length);

        // tablename must have at least as many entries as pagename, otherwise tableNames[i] throws
        // ArrayIndexOutOfBoundsException; extra tablename entries are ignored.
        for (int i = 0; i < pageNames.length; i++) {
            CategorieModel category = new CategorieModel();
            category.setId(i);
            category.setName(pageNames[i]);
            category.setTname(tableNames[i]);
            // Every category gets the same file name; the adapter only passes it to decodeFile and
            // a log line, while the tile image is chosen from getTname instead.
            category.setFileName("inlove");
            categories.add(category);
        }
        return categories;
    }

    /**
     * Streams the marathishayari.sqlite asset to DataBaseHelper.DBLOCATION + DBNAME and returns
     * true only if the whole copy finished; any exception (missing asset, unwritable path) is
     * printed and yields false, possibly leaving a partial file behind.
     */
    private boolean copyDatabase(Context context) {
        boolean result = false;
        String outFileName = DataBaseHelper.DBLOCATION + DataBaseHelper.DBNAME;
        try (InputStream inputStream = context.getAssets().open("marathishayari.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, so the loop stops there; each pass writes only the
            // length bytes actually read, not the full 1024-byte buffer.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("MainActivity", "DB copied");
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Order matters here: the database helper is set up and ads are requested before the database
     * check, because a failed copy returns early and skips everything after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayaridata);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Status Category");

        DataBaseHelper.setmDatabase(this);
        mDBHelper = new DataBaseHelper(this);
        myApplication = (MyApplication) getApplication();

        // Both ad requests go through the shared application object; the click and back handlers
        // later ask myApplication.isFbAdLoaded() and reuse myApplication.interstitialAd.
        myApplication.createWallAd();
        myApplication.requestFBInterstitial();
        final LottieAnimationView animationView = findViewById(R.id.animation_view);
        final RelativeLayout adgrp = findViewById(R.id.adgrp);
        adgrp.setVisibility(View.VISIBLE);
        // The Facebook banner is added to adcontainer first; the StartApp banner from onError is
        // appended to the same container, so it appears only on that error path.
        final com.facebook.ads.AdView fbadView = new com.facebook.ads.AdView(getApplicationContext(),getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adcontainer = findViewById(R.id.fbad1);
        adcontainer.setVisibility(View.VISIBLE);
        adcontainer.addView(fbadView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Fall back to a StartApp banner when the Facebook banner fails
                Banner banner = new Banner(ShayariCategoryActivity.this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        Log.d("devstart","loaded");
                        adcontainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        adcontainer.setVisibility(View.GONE);
                        adgrp.setVisibility(View.GONE);

                        Log.d("devstart","not loaded");
                    }

                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onImpression(View view) {

                    }
                });
                // Full width, wrap height, centred and bottom-aligned within the parent.
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Add the ad to the view.
                adcontainer.addView(banner, bannerParameters);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbadView.loadAd(fbadView.buildLoadAdConfig().withAdListener(adListener).build());
        // Routing the back button through onBackPressed makes it bump the same ad counter as the
        // system back key.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imagercv = findViewById(R.id.rvCategory);

        // The copy runs only when no database file exists yet; the helper is opened and closed
        // first, and if copyDatabase returns false onCreate stops, so the loading animation stays
        // visible and the grid gets no adapter.
        if (!getApplicationContext().getDatabasePath(DataBaseHelper.DBNAME).exists()) {
            mDBHelper.getReadableDatabase();

            mDBHelper.close();
            if (!copyDatabase(this)) {
                return;
            }
        }

        // The category list comes from the resource arrays, not from the database, so the grid
        // fills even though nothing is queried here.
        mCategories = getAllArray();
        animationView.setVisibility(View.GONE);
        // Two tiles per row; with five categories the grid shows three rows, the last holding one
        // tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        imagercv.setLayoutManager(gridLayoutManager);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_bottom);
        imagercv.setAnimation(animation);

        imageAdapter = new Emoji2Adapter();
        imagercv.setAdapter(imageAdapter);
    }

    /**
     * Returns a media item's duration in milliseconds, or 0 when the source cannot be set or read;
     * release runs in finally so the retriever is freed even when parsing fails.
     */
    public long getfileduration(Uri videoUri) {
        int file_duration = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(ShayariCategoryActivity.this, videoUri);
                String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // extractMetadata can return null or non-numeric text; parseInt then throws, the
                // outer catch returns the initial 0.
                file_duration = Integer.parseInt(durationStr);
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception e) {
            return file_duration;
        }
        return file_duration;
    }

    /**
     * Formats milliseconds as MM:SS with two-digit fields; e.g. 3725000 ms gives total_secs 3725,
     * seconds 5, total_mins 62, minutes 2, so the result is "02:05".
     */
    public String change_sec_to_time(long time_in_millisecond) {
        long total_secs, total_mins;
        int seconds, minutes;
        String minute_in_string = "00";
        String seconds_in_string;
        String finaltime;
        total_secs = time_in_millisecond / 1000;
        seconds = (int) (total_secs % 60);
        seconds_in_string = String.format("%02d", seconds);
        // Minutes are taken modulo 60, so whole hours are dropped from the output rather than
        // carried into the minute field.
        total_mins = time_in_millisecond / (1000 * 60);
        minutes = (int) (total_mins % 60);
        minute_in_string = String.format("%02d", minutes);
        finaltime = minute_in_string + ":" + seconds_in_string;
        return finaltime;
    }
    /**
     * Binds mCategories to item_shayaricat tiles; each tile shows the category name and an image,
     * and its click handler decides between an ad and direct navigation.
     */
    public class Emoji2Adapter extends RecyclerView.Adapter<Emoji2Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shayaricat, parent, false);

            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Runs for every bind, so the asset is reopened and decoded each time a tile scrolls into
         * view; the position i is captured by the click listener and used to look up the category
         * when the ad callbacks fire.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            BitmapFactory.decodeFile(mCategories.get(i).getFileName());
            AssetManager assetManager = getApplicationContext().getAssets();
            InputStream inputStream = null;
            boolean is_asset = false;

            try {
                //load_Bitmap_from_Asset
                Log.d("devfile","fi="+mCategories.get(i).getFileName());
                // The tile image is looked up as categories/<table name>.webp in the assets;
                // is_asset is set only when open succeeds.
                inputStream = assetManager.open("categories/" + mCategories.get(i).getTname() + ".webp");
                is_asset = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the asset cannot be opened, the launcher icon is shown instead, so a category
            // with no matching webp still gets a picture.
            if (is_asset) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                viewHolder.imageview.setImageBitmap(bitmap);
            } else {
                Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),R.mipmap.ic_launcher);
                viewHolder.imageview.setImageBitmap(icon);
             }


            viewHolder.tvLatest.setText(mCategories.get(i).getName());

            viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The counter is persisted and shared with onBackPressed, so taps and back
                    // presses advance the same sequence; e.g. a stored 3 becomes 4 here.
                    Preference.setHomeInterstial(getApplicationContext(),Preference.getHomeInterstial(getApplicationContext())+1);
                    // An ad is attempted only when connected and the new counter value is even: 4
                    // takes the ad path, the next tap (5) goes straight through.
                    if(Config.isConnected(getApplicationContext())&&Preference.getHomeInterstial(getApplicationContext())%2==0) {
                        // The no-argument Handler uses the looper of the UI thread this click runs
                        // on, so the ad calls and startActivityForResult happen on the main
                        // thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the Facebook interstitial is reported loaded, it is loaded
                                // again with a listener that shows it on load; otherwise the
                                // StartApp ad is shown. In each branch the category screen opens
                                // only from a dismiss, hide, error or not-displayed callback.
                                if(myApplication.isFbAdLoaded()) {
                                    // A listener hears only the load it is given to, so the ad is loaded with this
                                    // one and shown once loaded.
                                    myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {

                                            // Extras read by ShayariVIewActivity: id_cat is the
                                            // array index, title the page name and table the table
                                            // name, started with request code 1.
                                            Intent intent = new Intent(ShayariCategoryActivity.this, ShayariVIewActivity.class);
                                            intent.putExtra("id_cat", mCategories.get(i).getId());
                                            intent.putExtra("title", mCategories.get(i).getName());
                                            intent.putExtra("table", mCategories.get(i).getTname());
                                            startActivityForResult(intent, 1);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent intent = new Intent(ShayariCategoryActivity.this, ShayariVIewActivity.class);
                                            intent.putExtra("id_cat", mCategories.get(i).getId());
                                            intent.putExtra("title", mCategories.get(i).getName());
                                            intent.putExtra("table", mCategories.get(i).getTname());
                                            startActivityForResult(intent, 1);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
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
                                else
                                {startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        // Both adHidden and adNotDisplayed open the category
                                        // screen, so navigation still happens when StartApp fails
                                        // to show an ad.
                                        Intent intent = new Intent(ShayariCategoryActivity.this, ShayariVIewActivity.class);
                                        intent.putExtra("id_cat", mCategories.get(i).getId());
                                        intent.putExtra("title", mCategories.get(i).getName());
                                        intent.putExtra("table", mCategories.get(i).getTname());
                                        startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent intent = new Intent(ShayariCategoryActivity.this, ShayariVIewActivity.class);
                                        intent.putExtra("id_cat", mCategories.get(i).getId());
                                        intent.putExtra("title", mCategories.get(i).getName());
                                        intent.putExtra("table", mCategories.get(i).getTname());
                                        startActivityForResult(intent, 1);
                                    }
                                });
                                }
                            }
                        }, SPLASH_DISPLAY_TIME);
                    }
                    else
                    {
                        // Offline or odd counter: navigation happens at once with the same three
                        // extras and request code.
                        Intent intent = new Intent(ShayariCategoryActivity.this, ShayariVIewActivity.class);
                        intent.putExtra("id_cat", mCategories.get(i).getId());
                        intent.putExtra("title", mCategories.get(i).getName());
                        intent.putExtra("table", mCategories.get(i).getTname());
                        startActivityForResult(intent, 1);
                    }

                }
            });
        }

        /**
         * Caches the tile's image and title views so binding avoids repeated findViewById calls.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageview;

            TextView tvLatest;

            ViewHolder(View itemView) {
                super(itemView);

                imageview = itemView.findViewById(R.id.ivCat);
                tvLatest = itemView.findViewById(R.id.tvLatest);

            }
        }

        /**
         * Mirrors mCategories, so the grid is empty when the early return in onCreate left the
         * list unfilled.
         */
        @Override
        public int getItemCount() {

            return mCategories.size();

        }
    }

    /**
     * Constructed with this activity while the instance is being created; used only from the
     * delayed ad callbacks, which run after onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Applies the same even-counter ad gate as a tile tap, but the ad callbacks finish the
     * activity with a slide-out transition instead of opening a category.
     */
    @Override
    public void onBackPressed() {
        Preference.setHomeInterstial(getApplicationContext(),Preference.getHomeInterstial(getApplicationContext())+1);
        if(Config.isConnected(getApplicationContext())&&Preference.getHomeInterstial(getApplicationContext())%2==0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(myApplication.isFbAdLoaded()) {
                        myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // finish is called from the dismiss and error callbacks, so the
                                // screen closes only after the Facebook interstitial is gone or
                                // has failed.
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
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
                    else
                    {startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }
                    });
                    }
                }
            }, SPLASH_DISPLAY_TIME);
        }
        else
        {
            // Offline or odd counter: the activity closes immediately with the same left-in,
            // right-out animation used on the ad paths.
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
