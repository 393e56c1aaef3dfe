/*
 * Checks the sticker gallery and the pack information screen under Robolectric against real files
 * on disk. The helper pack empties a sticker folder and writes small PNG images into one named
 * subfolder, so each test starts from known content. The helper info builds a tray-icon pack that
 * way and launches the information screen with the extras the gallery itself sends. The gallery
 * test follows a click from a grid cell to that screen, and the other two tests check the screen's
 * icon, link buttons and hidden rows.
 */
package com.eltano.marathi.stickers.StickerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.R;
import com.eltano.marathi.stickers.utill.Constant;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StickerGalleryTest {
    /**
     * The store page is passed to the information screen and is also expected as the website extra
     * the gallery sends.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.eltano.marathi.stickers";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Empties the folder (a sticker test before may have left packs), then writes the images. */
    private static File pack(String directory, String name, String... images) throws IOException {
        File folder = new File(directory);
        File[] old = folder.listFiles();
        // Clears two levels: each child of the folder and the files inside it, so folders left by
        // other tests are removed before the new one is written.
        for (int i = 0; old != null && i < old.length; i++) {
            File[] files = old[i].listFiles();
            for (int j = 0; files != null && j < files.length; j++) {
                files[j].delete();
            }
            old[i].delete();
        }
        File pack = new File(folder, name);
        pack.mkdirs();
        for (String image : images) {
            try (FileOutputStream out = new FileOutputStream(new File(pack, image))) {
                // Each image is a transparent 8x8 PNG.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return pack;
    }

    private StickerNewententPackInfoActivity info(String email, String privacyPolicy) throws IOException {
        // Writing the tray pack empties the Constant.STICKERS_DIRECTORY_PATH folder, so packs
        // written by other tests are gone before the information screen opens.
        File tray = new File(pack(Constant.STICKERS_DIRECTORY_PATH, "tray", "tray.png"), "tray.png");
        Intent intent = new Intent(app, StickerNewententPackInfoActivity.class)
                .putExtra("sticker_pack_tray_icon", Uri.fromFile(tray).toString())
                .putExtra("sticker_pack_website", STORE_PAGE)
                .putExtra("sticker_pack_email", email)
                .putExtra("sticker_pack_privacy_policy", privacyPolicy);
        return Robolectric.buildActivity(StickerNewententPackInfoActivity.class, intent).setup().get();
    }

    @Test
    public void galleryShowsEveryStickerOfEveryPackAndOpensItsPackInfo() throws IOException {
        File bundled = pack(Constant.STICKERS_DIRECTORY_PATH, "bundled", "a.png", "b.png");
        File created = pack(Constant.STICKERS_CREATED_DIRECTORY_PATH, "created", "c.png");
        // Expected grid order: the bundled pack first, its stickers a then b, then the created
        // pack's single sticker.
        File[] stickers = {new File(bundled, "a.png"), new File(bundled, "b.png"), new File(created, "c.png")};

        StickermainActivity activity = Robolectric.buildActivity(StickermainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sticker_list);
        assertEquals(stickers.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < stickers.length; i++) {
            StickerPackPreviewViewHolder holder = (StickerPackPreviewViewHolder) grid.findViewHolderForAdapterPosition(i);
            // Each cell's Fresco controller is compared with one freshly built for the sticker's
            // file Uri, which checks the image request rather than the controller object.
            PipelineDraweeController given = (PipelineDraweeController) holder.stickerPreviewView.getController();
            assertTrue(given.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(stickers[i])).build()));
        }

        ((StickerPackPreviewViewHolder) grid.findViewHolderForAdapterPosition(1)).stickerPreviewView.performClick();
        // Clicking cell 1 (b.png) opens the information screen for that sticker's pack.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerNewententPackInfoActivity.class.getName(), info.getComponent().getClassName());
        // The tray icon sent is a.png, the first sticker of the clicked sticker's pack, not the
        // clicked sticker itself.
        assertEquals(Uri.fromFile(stickers[0]).toString(), info.getStringExtra("sticker_pack_tray_icon"));
        assertEquals(STORE_PAGE, info.getStringExtra("sticker_pack_website"));
        // Email and privacy policy come from string resources, while the website is the fixed
        // store page.
        assertEquals(app.getString(R.string.sticker_pack_email), info.getStringExtra("sticker_pack_email"));
        assertEquals(app.getString(R.string.sticker_pack_privacy_policy), info.getStringExtra("sticker_pack_privacy_policy"));
    }

    @Test
    public void packInfoShowsTheTrayIconAndOpensItsLinks() throws IOException {
        StickerNewententPackInfoActivity activity = info("stickers@example.com", "https://example.com/privacy");

        // Index 0 of getCompoundDrawables is the left drawable, where the tray icon is set.
        Drawable trayIcon = ((TextView) activity.findViewById(R.id.tray_icon)).getCompoundDrawables()[0];
        assertNotNull(trayIcon);
        // The tray icon's bounds are set to the intrinsic width of the email drawable, whatever
        // the tray image's own size.
        assertEquals(activity.getDrawable(R.drawable.sticker_3rdparty_email).getIntrinsicWidth(), trayIcon.getBounds().width());

        activity.findViewById(R.id.view_webpage).performClick();
        Intent webpage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, webpage.getAction());
        assertEquals(STORE_PAGE, webpage.getDataString());

        activity.findViewById(R.id.send_email).performClick();
        // The email button opens a chooser that wraps an ACTION_SENDTO mailto: Intent, whose
        // scheme-specific part is the address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("stickers@example.com", email.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void packInfoHidesARowWhoseLinkIsEmpty() throws IOException {
        // An empty email and a null policy both hide their rows, while the website extra, always
        // set by info, keeps its row visible.
        StickerNewententPackInfoActivity activity = info("", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_webpage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.send_email).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_policy).getVisibility());
    }
}
