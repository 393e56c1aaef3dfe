package com.eltano.marathi.stickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.eltano.marathi.stickers";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.5";

  public static final int VERSION_CODE = 5;

  public static final String CONTENT_PROVIDER_AUTHORITY = "com.eltano.marathi.stickers.stickercontentprovider";
}
