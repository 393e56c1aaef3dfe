/*
 * Shows the shayari texts of one category, whose table and title arrive as intent extras, and lets
 * the user copy each one, share it as text or share the rendered card as an image. onCreate sets
 * up the banner area and, when the bundled SQLite database is not yet on the device, copies it
 * from assets. It then calls adapterTags, which loads the rows into mTags; the inner Emoji2Adapter
 * reads mTags by position. Each copy, share, image share and back press adds one to a counter kept
 * in Preference. onBackPressed uses that counter to decide whether an interstitial comes before
 * the activity finishes.
 */
package com.eltano.marathi.stickers.ShayarimModel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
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
import java.util.List;

public class ShayariVIewActivity extends AppCompatActivity {

    /**
     * Rebuilt on each adapterTags call, so it always pairs with the current mTags.
     */
    private Emoji2Adapter imageAdapter;
    private Button mButtonRight, mButtonLeft;
    private RecyclerView imagercv, rvEmoji;
    /**
     * Opened in onCreate before the database-exists check, because that check may need it to open
     * and close once before the asset copy.
     */
    private DataBaseHelper mDBHelper;
    String tname;
    String name;
    int categorie_id;
    private String Activitytype;
    /**
     * Rows read by getItemCount and onBindViewHolder; it is set in adapterTags before the adapter
     * is attached, so binding never sees it unset.
     */
    private List<TagsModel> mTags;
    /**
     * Kept as a field because onBackPressed reads its interstitial state and calls its show
     * method.
     */
    private MyApplication myApplication;

    private int count;
    private Bitmap[] thumbnails;
    private boolean[] thumbnailsselection;
    private String[] arrPath;
    File[] listFile;

    private File imagePath;
    private RelativeLayout glnativead, fbadgrp;
    private AdView mAdView;
    private Context mContext;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    ImageView share, rate;
    int numplay = 0;
    ArrayList<CategorieModel> mCategories = new ArrayList<>();

    /**
     * Each category's id is its index in R.array.pagename. R.array.tablename must have at least as
     * many entries, or the loop throws. The pageNames[0] log also needs pagename to be non-empty.
     */
    public ArrayList<CategorieModel> getAllArray() {

        String[] pageNames = getResources().getStringArray(R.array.pagename);
        String[] tableNames = getResources().getStringArray(R.array.tablename);

        ArrayList<CategorieModel> categories = new ArrayList<CategorieModel>();

        Log.d("strarray", "aar=" + pageNames[0]);
        Log.d("strarray", "aarl=" + pageNames.length);
        for (int i = 0; i < pageNames.length; i++) {
            CategorieModel category = new CategorieModel();
            category.setId(i);
            category.setName(pageNames[i]);
            category.setTname(tableNames[i]);
            category.setFileName("inlove");
            categories.add(category);
        }
        return categories;
    }

    /**
     * Bound to this activity at construction; onBackPressed uses it only when the Facebook
     * interstitial is not loaded.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Delay in milliseconds before onBackPressed starts its interstitial attempt.
     */
    private final int SPLASH_DISPLAY_TIME = 100;

    /**
     * Streams the asset "marathishayari.sqlite" in 1024-byte chunks to DBLOCATION + DBNAME. It
     * returns false on any exception, and onCreate then stops setup. The loop ends when read
     * returns -1 at end of stream; the try-with-resources closes both streams even when a write
     * fails.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = DataBaseHelper.DBLOCATION + DataBaseHelper.DBNAME;
        try (InputStream inputStream = context.getAssets().open("marathishayari.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayaridata);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // setSupportActionBar on the line before makes the action bar non-null here.
        getSupportActionBar().setTitle("Status Category");
        DataBaseHelper.setmDatabase(this);
        mDBHelper = new DataBaseHelper(this);

        myApplication = (MyApplication) getApplication();
        myApplication.createWallAd();
        myApplication.requestFBInterstitial();
        LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);
        // Made visible up front; it is hidden only when the StartApp fallback also fails, so no
        // empty ad strip is left behind.
        RelativeLayout adgrp = findViewById(R.id.adgrp);
        adgrp.setVisibility(View.VISIBLE);


        // The banner is added to fbad1 before loading, so it shows in place as soon as the ad
        // arrives.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.fbad1);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);

        // Fall back to a StartApp banner when the Facebook banner fails
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Built only inside onError, so a successful Facebook load never creates a
                // StartApp banner; on failure it is added to the same container.
                Banner startAppBanner = new Banner(ShayariVIewActivity.this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        Log.d("startbanner", "loaded");
                        adContainer.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        // Hiding both the container and the outer group collapses the whole ad
                        // area when neither network fills.
                        adContainer.setVisibility(View.GONE);
                        adgrp.setVisibility(View.GONE);
                        Log.d("startbanner", "not loaded");

                    }

                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onImpression(View view) {

                    }
                });

                RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adContainer.addView(startAppBanner, layoutParameters);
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

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());


        // The toolbar back button goes through onBackPressed, so it also adds to the interstitial
        // counter and can trigger an ad.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imagercv = findViewById(R.id.rvCategory);


        // The copy runs only the first time: once the file exists at the database path, later
        // launches reuse it as it is.
        boolean mDataBaseExist = getApplicationContext().getDatabasePath(DataBaseHelper.DBNAME).exists();
        if (!mDataBaseExist) {
            // The helper is opened and closed before the copy, so whatever that open writes at its
            // location is finished before copyDatabase writes the asset file there.
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            if (!copyDatabase(this)) {
                // On a failed copy the method ends here: the list gets no layout manager or
                // adapter, and the title is not set.
                return;
            }
        }

        final TextView username = findViewById(R.id.username);


        // id_cat falls back to 1 when absent; table and title have no default and are passed to
        // getTagsByCat and the title view as they arrive.
        categorie_id = getIntent().getIntExtra("id_cat", 1);
        tname = getIntent().getStringExtra("table");
        name = getIntent().getStringExtra("title");
        lottieAnimationView.setVisibility(View.GONE);
        username.setText(name);
        adapterTags(tname, name);

    }

    /**
     * Each call replaces mTags and attaches a fresh adapter rather than notifying the old one. A
     * GridLayoutManager with a span count of 1 lays the rows out as a single vertical list.
     */
    public void adapterTags(String tname, String name) {
        mTags = mDBHelper.getTagsByCat(tname, name);
        //-----------Recyclerview----------------------
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        imagercv.setLayoutManager(gridLayoutManager);

        // The entrance animation is set on the RecyclerView as a whole, not on each row.
        imagercv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_bottom));
        imageAdapter = new Emoji2Adapter();
        imagercv.setAdapter(imageAdapter);
    }

    /**
     * Copies the view's drawing cache into a new bitmap before disabling the cache, so the
     * returned bitmap stays valid after the cache is released. The view must already be laid out
     * and drawn for the cache to hold an image.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * This returns null if writing the PNG fails; the caller then tells the user and shares
     * nothing.
     */
    public static Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            // The timestamp in the name makes each share write a new file, so an image another app
            // is still reading is not overwritten.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the encoder.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority string must match a FileProvider declared for this app; the receiving
            // app reads the file through this content URI, not a file path.
            bmpUri = FileProvider.getUriForFile(context, "ibabentertainappmarathi.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Inner, non-static class: it reads mTags and calls the activity's startActivity and resources
     * directly.
     */
    public class Emoji2Adapter extends RecyclerView.Adapter<Emoji2Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The click listeners below capture this position. That holds because mTags is
            // replaced only together with a new adapter in adapterTags.
            holder.tvStory.setText(mTags.get(position).getHashtags());

            holder.llCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row action adds one to the counter that onBackPressed tests for
                    // evenness, so copying shifts when the next ad appears. For example, at 3 a
                    // copy makes it 4, and a back press then makes it 5, which is odd, so no ad.
                    Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The trimmed text goes to the clipboard under the label "hashtags".
                    ClipData clip = ClipData.newPlainText("hashtags", mTags.get(position).getHashtags().trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.hashtags_copied), Toast.LENGTH_LONG).show();
                }
            });

            holder.rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/html");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(R.string.app_name));
                    // The shared text is the trimmed row text followed by a line that points to
                    // this app's store page, built from getPackageName.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mTags.get(position).getHashtags().trim() + " \n\n Share Via.Download free  app 👉🏽 https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            });

            holder.llShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);

                    // Captures rlScreen rather than the whole row, so the image holds only the
                    // card as it looks on screen.
                    Bitmap bitmap = getScreenShot(holder.rlScreen);
                    Uri uri = getLocalBitmapUri(bitmap, ShayariVIewActivity.this);
                    // A null URI means the PNG could not be written, so the share is dropped after
                    // the toast.
                    if (uri == null) {
                        Toast.makeText(getApplicationContext(), "Could not save the image.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");

                    String shareBody = "Share Via.Download free Sticker app 👉🏽 https://play.google.com/store/apps/details?id=" + getPackageName();
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // This grants the chosen app read access to the content URI; without it the
                    // receiver could not open the image.
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(Intent.createChooser(whatsappIntent, "Share"));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "app have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows mTags directly.
            return mTags.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout rlShare, llCopy, llShareImage;
            TextView tvStory, tvLatest;
            ImageView imageview;
            RelativeLayout rlScreen;

            public ViewHolder(View itemView) {
                super(itemView);
                tvStory = itemView.findViewById(R.id.tvStory);

                rlShare = itemView.findViewById(R.id.rlShare);
                llCopy = itemView.findViewById(R.id.llCopy);
                llShareImage = itemView.findViewById(R.id.llShareImage);
                rlScreen = itemView.findViewById(R.id.rlScreen);
            }
        }
    }

    /**
     * The counter is raised before the parity test. For example, 5 becomes 6, which is even, and
     * if the device is online the ad path starts after the delay. At 7 the activity finishes at
     * once, and when offline it finishes at once whatever the count. On the ad path, only the ad
     * callbacks finish the activity, so it stays open during the delay and while the ad loads or
     * shows.
     */
    @Override
    public void onBackPressed() {

        Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);

        if (Config.isConnected(getApplicationContext())) {

            // Show an interstitial on every second back press
            if (Preference.getHomeInterstial(getApplicationContext()) % 2 == 0)
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Even when the Facebook interstitial reports loaded, loadAd is called
                        // again with this listener. The ad is shown only from onAdLoaded, and
                        // dismissal or error finishes the activity.
                        if (myApplication.isFbAdLoaded()) {
                            myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    finish();
                                    // Plays the slide-back transition in place of the default
                                    // close animation; the same pair follows every finish in this
                                    // method.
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
                        } else {
                            // The StartApp path finishes the activity from both adHidden and
                            // adNotDisplayed, so the user leaves whether or not an ad appears.
                            startAppAd.showAd(new AdDisplayListener() {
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
            else {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

            }
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

        }

    }
}
