/*
 * Drives the sticker-creation screen under Robolectric through three outcomes: storage granted and
 * an image picked, storage refused, and the pick cancelled. With access granted, the screen starts
 * an image picker for a result. Each test answers that picker through the shadow activity, then
 * checks the files written, the next screen started and that the activity finishes.
 */
package com.eltano.marathi.stickers.StickerCreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.eltano.marathi.stickers.StickerData.StickermainActivity;
import com.eltano.marathi.stickers.utill.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestGrantPermissionActivityTest {
    /**
     * Order matters: the denial test compares the requested list with this one element by element,
     * and its grant results line up by index with these two entries.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts with storage access held: the image picker is asked for. */
    private RequestGrantPermissionActivity startGranted() {
        // Granting before setup() means the activity never asks for permission and goes straight
        // to the picker.
        shadowOf(app).grantPermissions(STORAGE);
        return Robolectric.buildActivity(RequestGrantPermissionActivity.class).setup().get();
    }

    /**
     * Takes the picker launch from the for-result queue after checking that it asks for any image.
     * The returned intent is passed to receiveResult, which matches it to the activity's request
     * code.
     */
    private static ShadowActivity.IntentForResult picker(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        return pick;
    }

    @Test
    public void pickedImageBecomesA512StickerInANewPack() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The source is 300x200, not square, so the 512x512 check below shows the sticker is sized
        // to 512 on both sides whatever the input's shape.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The activity reads the picked Uri through the content resolver, which here serves these
        // PNG bytes.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        File created = new File(Constant.STICKERS_CREATED_DIRECTORY_PATH);
        String[] before = created.list();
        // list() gives null when the folder does not exist yet, which counts as no earlier packs.
        List<String> existing = before == null ? Arrays.asList() : Arrays.asList(before);

        RequestGrantPermissionActivity activity = startGranted();
        ShadowActivity.IntentForResult pick = picker(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // Packs left on disk by earlier tests stay there, so only folders missing from the
        // snapshot count as new.
        File[] packs = created.listFiles((dir, name) -> !existing.contains(name));
        assertEquals(1, packs.length);
        // The new pack's folder name is exactly STICKER_PACK_IDENTIFIER_LENGHT letters or digits.
        assertTrue(packs[0].getName().matches("[a-zA-Z0-9]{" + Constant.STICKER_PACK_IDENTIFIER_LENGHT + "}"));
        File[] stickers = packs[0].listFiles();
        assertEquals(1, stickers.length);
        Bitmap sticker = BitmapFactory.decodeFile(stickers[0].getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        assertEquals(StickermainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageAccessTellsAndFinishes() {
        RequestGrantPermissionActivity activity = Robolectric.buildActivity(RequestGrantPermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));

        // One grant and one denial: a single refused permission is enough to show the toast and
        // finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permissions are needed to create a sticker.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickFinishes() {
        RequestGrantPermissionActivity activity = startGranted();
        shadowOf(activity).receiveResult(picker(activity).intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // The picker was the only screen started: the gallery does not open.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
