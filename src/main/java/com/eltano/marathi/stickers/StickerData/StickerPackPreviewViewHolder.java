/*
 * Holds one preview cell for a RecyclerView and looks up the sticker_preview SimpleDraweeView
 * once, when the holder is built, so binding code can set its image directly.
 */
package com.eltano.marathi.stickers.StickerData;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltano.marathi.stickers.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerPackPreviewViewHolder extends RecyclerView.ViewHolder {


    public SimpleDraweeView stickerPreviewView;


    StickerPackPreviewViewHolder(final View itemView) {
        super(itemView);

        stickerPreviewView = itemView.findViewById(R.id.sticker_preview);


    }


}
