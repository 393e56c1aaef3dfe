/*
 * Keeps two int counters and two strings through static getters and setters that reopen the same
 * preferences file on every call, so this class holds no state of its own. The setters use apply,
 * which updates the in-memory values at once and writes them to disk in the background, so a
 * getter called right after a setter already sees the new value.
 */
package com.eltano.marathi.stickers.utill;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one preferences file opened with MODE_PRIVATE. Key strings must match
 * exactly between each getter and setter.
 */
public class Preference {


    /**
     * Both int getters return 0 until their setter has run, and both String getters return null.
     */
    public static int getShareRateCount(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).getInt("ShareRateCount", 0);
    }

    public static int getHomeInterstial(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).getInt("HomeInterstial", 0);
    }

    public static String getKey(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).getString("Key", null);
    }

    public static String getWebService(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).getString("WebService", null);
    }


    /**
     * The count is stored exactly as passed, so any incrementing or resetting is up to the caller.
     */
    public static void setShareRateCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).edit();
        editor.putInt("ShareRateCount", count);
        editor.apply();
    }

    /**
     * Passing null to putString removes the key, so getKey then returns null again.
     */
    public static void setKey(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).edit();
        editor.putString("Key", key);
        editor.apply();
    }

    public static void setHomeInterstial(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).edit();
        editor.putInt("HomeInterstial", count);
        editor.apply();
    }

    public static void setWebService(Context context, String webService) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", Context.MODE_PRIVATE).edit();
        editor.putString("WebService", webService);
        editor.apply();
    }
}
