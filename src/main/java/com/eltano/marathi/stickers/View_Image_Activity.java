package com.eltano.marathi.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one image full screen. The "videopath" extra is an asset path such as "3/a.png", as the
 * album lists them, or else a file path.
 */
public class View_Image_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ImageView imageView = findViewById(R.id.viewImage);

        String path = getIntent().getStringExtra("videopath");
        Bitmap bitmap;
        // Assets are tried first, so a path that names both an asset and a file shows the asset.
        try (InputStream inputStream = getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // decodeFile returns null when the file cannot be read, which leaves the view blank.
            bitmap = BitmapFactory.decodeFile(path);
        }
        imageView.setImageBitmap(bitmap);
    }
}
