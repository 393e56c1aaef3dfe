/*
 * Binds each sticker file from the gallery's list to a grid cell and turns a tap into an intent
 * for the pack info screen. The list is kept as given, in the order StickermainActivity built it.
 * The pack is the tapped file's parent folder, and its tray icon is read again from that folder at
 * tap time.
 */
package com.eltano.marathi.stickers.StickerData;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.R;

import java.io.File;
import java.util.List;

/**
 * One preview a sticker file; a tap opens the info screen of the sticker's pack.
 */
public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPackPreviewViewHolder> {

    private final List<File> stickers;

    StickerPreviewAdapter(final List<File> stickers) {
        this.stickers = stickers;
    }

    @Override
    public StickerPackPreviewViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new StickerPackPreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_image_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final StickerPackPreviewViewHolder holder, final int position) {
        final File sticker = stickers.get(position);
        holder.stickerPreviewView.setImageURI(Uri.fromFile(sticker));
        // The listener is set on every bind because holders are recycled; the lambda captures this
        // position's file, so a reused cell opens the right pack.
        holder.stickerPreviewView.setOnClickListener(view -> showPackInfo(view.getContext(), sticker.getParentFile()));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    private static void showPackInfo(final Context context, final File pack) {
        final Intent intent = new Intent(context, StickerNewententPackInfoActivity.class);
        // getStickers sorts by name, so the tray icon is the pack's first image, such as 1.webp
        // for a created pack.
        intent.putExtra("sticker_pack_tray_icon", Uri.fromFile(StickermainActivity.getStickers(pack).get(0)).toString());
        // A store page link built from the running app's package name.
        intent.putExtra("sticker_pack_website", "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.putExtra("sticker_pack_email", context.getString(R.string.sticker_pack_email));
        intent.putExtra("sticker_pack_privacy_policy", context.getString(R.string.sticker_pack_privacy_policy));
        context.startActivity(intent);
    }
}
