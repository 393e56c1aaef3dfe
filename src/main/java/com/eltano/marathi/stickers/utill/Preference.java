package com.eltano.marathi.stickers.utill;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one preferences file opened with mode 0 (private). Key strings must match
 * exactly between each getter and setter.
 */
public class Preference {


    /**
     * Counters read as 0 and strings as null until first set.
     */
    public static int getShareRateCount(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", 0).getInt("ShareRateCount", 0);
    }

    public static int getHomeInterstial(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", 0).getInt("HomeInterstial", 0);
    }

    public static String getKey(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", 0).getString("Key", null);
    }

    public static String getWebService(Context context) {
        return context.getSharedPreferences("entertainappsmarathistickers", 0).getString("WebService", null);
    }


    /**
     * apply() updates memory at once and writes to disk asynchronously, so a read right after sees
     * the new value.
     */
    public static void setShareRateCount(Context context, int rate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", 0).edit();
        editor.putInt("ShareRateCount", rate);
        editor.apply();
    }

    public static void setKey(Context context, String rate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", 0).edit();
        editor.putString("Key", rate);
        editor.apply();
    }

    public static void setHomeInterstial(Context context, int rate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", 0).edit();
        editor.putInt("HomeInterstial", rate);
        editor.apply();
    }

    public static void setWebService(Context context, String rate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("entertainappsmarathistickers", 0).edit();
        editor.putString("WebService", rate);
        editor.apply();
    }
}
