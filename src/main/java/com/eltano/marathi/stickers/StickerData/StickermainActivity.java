package com.eltano.marathi.stickers.StickerData;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.R;
import com.eltano.marathi.stickers.utill.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sticker gallery: a grid of every sticker of every pack. A pack is a folder under the
 * bundled or the created stickers folder; its image files are its stickers.
 */
public class StickermainActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickermain);

        final List<File> stickers = new ArrayList<>();
        // Bundled packs come first, then created ones, so created stickers always sit after the
        // bundled ones in the grid.
        for (final String directory : new String[]{Constant.STICKERS_DIRECTORY_PATH, Constant.STICKERS_CREATED_DIRECTORY_PATH}) {
            final File[] packs = new File(directory).listFiles(File::isDirectory);
            // listFiles returns null when the folder is missing or unreadable; such a folder adds
            // no packs.
            if (packs == null) {
                continue;
            }
            // listFiles gives no fixed order. Sorting by path keeps the packs in the same order on
            // every launch.
            Arrays.sort(packs);
            for (final File pack : packs) {
                stickers.addAll(getStickers(pack));
            }
        }

        final RecyclerView recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new StickerPreviewAdapter(stickers));
    }

    /**
     * The pack's image files in name order; the first one is the pack's tray icon.
     */
    static List<File> getStickers(final File pack) {
        // The suffix match is case sensitive, so a file named "a.PNG" is not listed.
        final File[] files = pack.listFiles((dir, name) -> name.endsWith(".webp") || name.endsWith(".png") || name.endsWith(".jpg"));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        // Fixed-size list; it is empty when the folder has no matching images.
        return Arrays.asList(files);
    }
}
