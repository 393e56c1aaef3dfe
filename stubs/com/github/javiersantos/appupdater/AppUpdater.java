package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Replacement for the AppUpdater library (not served here). It keeps the dialog settings it is
 * given and, on start(), shows the update dialog only when its store stand-in reports a version
 * code above the installed one. The store stand-in knows no newer version: only a test's own call
 * to setStoreVersionCode gives it one.
 */
public class AppUpdater {
    /**
     * -1 is below any installed version code, so start() never shows the dialog; the real library
     * looks the version up in the store.
     */
    private static int storeVersionCode = -1;

    private final Context context;
    private String title;
    private String content;
    private boolean cancelable = true;
    private String buttonUpdate;
    private String buttonDismiss;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /** The store stand-in's latest version code; for tests only. */
    public static void setStoreVersionCode(int versionCode) {
        storeVersionCode = versionCode;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        this.title = title;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.content = content;
        return this;
    }

    public AppUpdater setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The dialog has no "do not show again" button; MainActivity passes null, which removes it. */
    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        this.buttonUpdate = text;
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        this.buttonDismiss = text;
        return this;
    }

    public void start() {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (storeVersionCode <= installed) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(buttonUpdate, (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))))
                .setNegativeButton(buttonDismiss, null)
                .show();
    }
}
