/*
 * Robolectric tests of the two shayari screens. On first run ShayariCategoryActivity copies the
 * bundled marathishayari.sqlite into the databases folder and shows one grid item per name in
 * R.array.pagename. A tap passes the position, that name and the matching R.array.tablename entry
 * to ShayariVIewActivity. That screen lists the rows of the named table, each with copy, share and
 * share-as-image actions. Taps and back presses go through the home interstitial counter: an odd
 * new value acts at once, while an even one waits for the ad or its 100 ms fallback.
 */
package com.eltano.marathi.stickers.ShayarimModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.R;
import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.LoadAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShayariTest {
    /**
     * Expected text of the first row in the bundled love table.
     */
    private static final String FIRST_LOVE_LINE = "तुझ्या हसण्यात माझं जग आहे.";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the texts screen directly with the extras that a category tap passes.
     */
    private ShayariVIewActivity openTexts(String table, String title) {
        Intent intent = new Intent(app, ShayariVIewActivity.class)
                .putExtra("id_cat", 0).putExtra("title", title).putExtra("table", table);
        return Robolectric.buildActivity(ShayariVIewActivity.class, intent).setup().get();
    }

    private static RecyclerView.ViewHolder item(android.app.Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rvCategory)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Share actions wrap their intent in a chooser; this checks the wrapper and returns the inner
     * intent.
     */
    private static Intent chosen(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void firstRunCopiesTheDatabaseAndListsTheCategories() {
        File database = app.getDatabasePath("marathishayari.sqlite");
        // Each test starts with an empty app data folder, so no copy exists yet.
        assertFalse(database.exists());

        ShayariCategoryActivity activity = Robolectric.buildActivity(ShayariCategoryActivity.class).setup().get();

        assertTrue(database.exists());
        String[] names = app.getResources().getStringArray(R.array.pagename);
        RecyclerView grid = activity.findViewById(R.id.rvCategory);
        assertEquals(names.length, grid.getAdapter().getItemCount());
        // Position 1 shows the second name from the same array, so grid order follows the array.
        assertEquals(names[1], ((TextView) item(activity, 1).itemView.findViewById(R.id.tvLatest)).getText().toString());

        // The tap turns 0 into 1, an odd count, so the texts screen opens at once.
        Preference.setHomeInterstial(app, 0);
        item(activity, 1).itemView.findViewById(R.id.ivCat).performClick();
        Intent texts = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShayariVIewActivity.class.getName(), texts.getComponent().getClassName());
        // Position 1 gives id_cat 1, names[1] as the title and tablename[1] as the table.
        assertEquals(1, texts.getIntExtra("id_cat", -1));
        assertEquals(names[1], texts.getStringExtra("title"));
        assertEquals(app.getResources().getStringArray(R.array.tablename)[1], texts.getStringExtra("table"));
    }

    @Test
    public void laterRunKeepsTheExistingDatabase() {
        File database = app.getDatabasePath("marathishayari.sqlite");
        // The databases folder may not exist before any database is opened, so it is created
        // first.
        database.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, null);
        // Only the columns id and text are created, and that is enough for the texts screen to
        // read the row.
        db.execSQL("CREATE TABLE love (id INTEGER, text TEXT)");
        db.execSQL("INSERT INTO love VALUES (1, 'kept')");
        db.close();

        ShayariVIewActivity activity = openTexts("love", "प्रेम");

        // One row rather than the bundled two, so the existing file was kept and not replaced by
        // the copy.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        assertEquals("kept", ((TextView) item(activity, 0).itemView.findViewById(R.id.tvStory)).getText().toString());
    }

    @Test
    public void textsScreenListsTheTableAndCopies() {
        ShayariVIewActivity activity = openTexts("love", "प्रेम");

        assertEquals("प्रेम", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        // The bundled love table holds two rows.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        RecyclerView.ViewHolder first = item(activity, 0);
        assertEquals(FIRST_LOVE_LINE, ((TextView) first.itemView.findViewById(R.id.tvStory)).getText().toString());

        first.itemView.findViewById(R.id.llCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST_LOVE_LINE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.hashtags_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTextAndShareImageAReadablePng() throws Exception {
        ShayariVIewActivity activity = openTexts("love", "प्रेम");
        RecyclerView.ViewHolder first = item(activity, 0);

        first.itemView.findViewById(R.id.rlShare).performClick();
        Intent text = chosen(activity);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // startsWith, because the shared text may have more appended after the line.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(FIRST_LOVE_LINE));

        first.itemView.findViewById(R.id.llShareImage).performClick();
        Intent image = chosen(activity);
        assertEquals("image/*", image.getType());
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content Uri served by the app's provider, not as a file Uri.
        assertEquals("ibabentertainappmarathi.provider", uri.getAuthority());
        try (InputStream png = app.getContentResolver().openInputStream(uri)) {
            // Decoding through the content resolver shows that the provider returns a readable
            // image.
            assertNotNull(BitmapFactory.decodeStream(png));
        }
    }

    @Test
    public void categoriesBackFinishesAtOnceOnAnOddCount() {
        ShayariCategoryActivity activity = Robolectric.buildActivity(ShayariCategoryActivity.class).setup().get();
        // 0 becomes 1, an odd count, so back finishes without an ad.
        Preference.setHomeInterstial(app, 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textsBackFinishesThroughTheAdFallbackOnAnEvenCount() {
        ShayariVIewActivity activity = openTexts("life", "जीवन");
        Preference.setHomeInterstial(app, 1);
        activity.onBackPressed();
        // 1 becomes 2, an even count; with no ad filled, the finish waits for the 100 ms fallback.
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filledInterstitialOpensTheCategoryAndBackFinishesAfterItCloses() {
        // Static fill switch, cleared in finally so other tests see unfilled ads.
        LoadAdConfig.setFillForTests(true);
        try {
            ShayariCategoryActivity categories = Robolectric.buildActivity(ShayariCategoryActivity.class).setup().get();
            Preference.setHomeInterstial(app, 1);
            item(categories, 2).itemView.findViewById(R.id.ivCat).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // With a filled interstitial, the tap on position 2 still opens its texts screen once
            // the ad is done.
            assertEquals(2, shadowOf(categories).getNextStartedActivity().getIntExtra("id_cat", -1));

            // A fresh category screen for the back-press check; each step sets the counter to 1 so
            // every action takes the even, interstitial path.
            categories = Robolectric.buildActivity(ShayariCategoryActivity.class).setup().get();
            Preference.setHomeInterstial(app, 1);
            categories.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(categories.isFinishing());

            ShayariVIewActivity texts = openTexts("life", "जीवन");
            Preference.setHomeInterstial(app, 1);
            texts.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(texts.isFinishing());
        } finally {
            LoadAdConfig.setFillForTests(false);
        }
    }
}
