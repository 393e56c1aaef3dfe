package com.eltano.marathi.stickers.StickerData;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the sticker screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
