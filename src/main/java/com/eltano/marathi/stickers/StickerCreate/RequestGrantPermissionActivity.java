/*
 * A chain of callbacks that closes the activity on every path. onCreate checks both storage
 * permissions and then either picks an image or asks for them. onRequestPermissionsResult then
 * picks or gives up, and onActivityResult builds the sticker and opens the gallery. createSticker
 * writes a single file named 1.webp into a folder named by newIdentifier. StickermainActivity
 * lists a pack's images in name order, so that file becomes the new pack's first sticker and its
 * tray icon.
 */
package com.eltano.marathi.stickers.StickerCreate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.eltano.marathi.stickers.StickerData.StickermainActivity;
import com.eltano.marathi.stickers.utill.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

/**
 * Starts sticker creation: asks for storage access, lets the user pick an image, and saves it
 * as a 512x512 WEBP sticker in a new pack folder, then opens the sticker gallery.
 */
public class RequestGrantPermissionActivity extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Matched in onActivityResult; a result with any other request code only finishes the
     * activity.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 2;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 62 characters; newIdentifier draws each character of a pack folder name from these.
     */
    private static final String IDENTIFIER_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both permissions must be held to skip the request; if either is missing, both are
        // requested again.
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // Starts false when the result is empty, which is what a cancelled request returns, so a
        // cancel counts as denied. Example: {GRANTED, DENIED} gives true, then true, then false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            pickImage();
        } else {
            Toast.makeText(getApplicationContext(), "Storage permissions are needed to create a sticker.", Toast.LENGTH_SHORT).show();
            // Without storage access no sticker can be written, so the activity closes instead of
            // waiting.
            finish();
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content Uri, skips straight to finish().
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                createSticker(data.getData());
                // Reached only when createSticker returned without throwing, so the gallery opens
                // with the new pack already on disk.
                startActivity(new Intent(this, StickermainActivity.class));
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Could not create the sticker.", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after success, failure or cancel alike, so this activity closes after any picker
        // result.
        finish();
    }

    /**
     * Scales the picked image to 512x512 and saves it as the first sticker of a new pack.
     */
    private void createSticker(Uri imageUri) throws IOException {
        Bitmap image;
        // try-with-resources closes the input stream even when decoding fails.
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            image = BitmapFactory.decodeStream(inputStream);
        }
        // decodeStream returns null for data it cannot decode; turning that into IOException sends
        // it to the same toast as a write failure.
        if (image == null) {
            throw new IOException("not an image: " + imageUri);
        }
        // The identifier is appended directly to the constant's text; no separator is added here.
        File pack = new File(Constant.STICKERS_CREATED_DIRECTORY_PATH + newIdentifier());
        // mkdirs returns false both when the folder already exists and when it cannot be made;
        // either way the attempt ends before any file is written.
        if (!pack.mkdirs()) {
            throw new IOException("could not create " + pack);
        }
        try (OutputStream outputStream = new FileOutputStream(new File(pack, "1.webp"))) {
            // The image is stretched to 512x512 whatever its aspect ratio; for example, a 1024x768
            // photo is scaled by 0.5 across and about 0.67 down.
            Bitmap.createScaledBitmap(image, 512, 512, true).compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
        }
    }

    private static String newIdentifier() {
        // A new SecureRandom on each call; each nextInt(62) returns an index from 0 to 61, so
        // every character is equally likely.
        SecureRandom random = new SecureRandom();
        StringBuilder identifier = new StringBuilder();
        for (int i = 0; i < Constant.STICKER_PACK_IDENTIFIER_LENGHT; i++) {
            identifier.append(IDENTIFIER_CHARACTERS.charAt(random.nextInt(IDENTIFIER_CHARACTERS.length())));
        }
        return identifier.toString();
    }
}
