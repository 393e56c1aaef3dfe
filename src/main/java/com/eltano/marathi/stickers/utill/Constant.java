/*
 * Holds app-wide static values that other code reads by name. The two storage paths are built from
 * the external storage root when the class is first loaded, and each ends in a slash so file names
 * can be appended directly.
 */
package com.eltano.marathi.stickers.utill;

import android.os.Environment;

import java.io.Serializable;

public class Constant implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String STICKERS_DIRECTORY_PATH = Environment.getExternalStorageDirectory() + "/marathistickerPacks/";
    public static final String STICKERS_CREATED_DIRECTORY_PATH = Environment.getExternalStorageDirectory() + "/marathistickersCreated/";
    public static String Foldername = "PhotoCollage";

    public static final Boolean ISFBAD = false;
    public final static String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
    public static final int STICKER_PACK_IDENTIFIER_LENGHT = 20;



}
