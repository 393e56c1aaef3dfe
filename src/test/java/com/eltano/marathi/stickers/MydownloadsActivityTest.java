/*
 * Robolectric tests of the album screen and the image viewer. The album lists images from the test
 * build's assets as folder/name paths. As on the home screen, a tap bumps the home interstitial
 * counter. An odd new value opens View_Image_Activity at once, while an even one with filled ads
 * waits for the interstitial. The viewer tests cover both ways it loads a path: first as an asset
 * and, when the asset lookup fails, as a plain file.
 */
package com.eltano.marathi.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.LoadAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MydownloadsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Assumes the view holds a BitmapDrawable, as setImageBitmap creates; any other drawable makes
     * the cast fail.
     */
    private static Bitmap shown(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Starts the viewer with the given intent and returns the bitmap it displays.
     */
    private static Bitmap view(Intent intent) {
        View_Image_Activity viewer = Robolectric.buildActivity(View_Image_Activity.class, intent).setup().get();
        return shown(viewer.findViewById(R.id.viewImage));
    }

    @Test
    public void albumListsTheAssetImagesAndOpensTheTappedOne() {
        MydownloadsActivity activity = Robolectric.buildActivity(MydownloadsActivity.class).setup().get();
        // Paths are relative to the assets root and must come in exactly this order.
        assertEquals(Arrays.asList("1/a.png", "1/b.png", "3/a.png"), activity.filePaths);
        RecyclerView grid = activity.findViewById(R.id.PhoneImageRecycle);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is 1/b.png, and its cell shows a bitmap 48 pixels wide.
        assertEquals(48, shown((ImageView) grid.findViewHolderForAdapterPosition(1).itemView).getWidth());

        // The tap turns 0 into 1, an odd count, so the viewer opens without an ad.
        Preference.setHomeInterstial(app, 0);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("3/a.png", open.getStringExtra("videopath"));

        // The path opens as an asset; its 32-pixel width and the colour of its first pixel confirm
        // the right image was decoded.
        Bitmap image = view(open);
        assertEquals(32, image.getWidth());
        assertEquals(Color.rgb(30, 136, 229), image.getPixel(0, 0));

        activity.findViewById(R.id.Goback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filledAdsShowTheNativeAdAndOpenTheImageAfterTheInterstitial() {
        LoadAdConfig.setFillForTests(true);
        try {
            MydownloadsActivity activity = Robolectric.buildActivity(MydownloadsActivity.class).setup().get();
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fbadgrp).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.startgrp).getVisibility());

            // The tap turns 1 into 2, an even count, so the image opens only after the
            // interstitial, within 100 ms of idle time.
            Preference.setHomeInterstial(app, 1);
            RecyclerView grid = activity.findViewById(R.id.PhoneImageRecycle);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("1/a.png", shadowOf(activity).getNextStartedActivity().getStringExtra("videopath"));
        } finally {
            LoadAdConfig.setFillForTests(false);
        }
    }

    @Test
    public void viewerOpensAFilePathThatIsNoAsset() throws Exception {
        // A file in the app's files folder has no asset at that path, so getAssets().open throws
        // and the viewer falls back to decodeFile.
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap image = view(new Intent(app, View_Image_Activity.class).putExtra("videopath", file.getPath()));
        // 20x10 matches the bitmap written above, which shows that the file branch ran.
        assertEquals(20, image.getWidth());
        assertEquals(10, image.getHeight());
    }
}
