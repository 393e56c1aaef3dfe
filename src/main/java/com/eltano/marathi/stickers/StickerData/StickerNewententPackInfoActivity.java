/*
 * Shows a sticker pack's info screen built from string extras on the launching Intent. The tray
 * icon is drawn to the left of the tray_icon text, and the website, email and privacy-policy rows
 * either open another app when tapped or are hidden when their extra is missing or empty. Taps go
 * through launchWebpage and launchEmailClient, which pass the value on to another activity by
 * Intent.
 */
package com.eltano.marathi.stickers.StickerData;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eltano.marathi.stickers.R;

import java.io.IOException;
import java.io.InputStream;

public class StickerNewententPackInfoActivity extends BaseActivity {
  private static final String TAG = "StickerNewententPackInfoActivity";

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sticker_new_pack_info);

    final String trayIconUriString = getIntent().getStringExtra("sticker_pack_tray_icon");
    final String websiteString = getIntent().getStringExtra("sticker_pack_website");
    final String emailString = getIntent().getStringExtra("sticker_pack_email");
    final String privacyPolicyWebsiteString = getIntent().getStringExtra("sticker_pack_privacy_policy");

    final TextView packNameTextView = findViewById(R.id.tray_icon);


    // Any IOException from opening or closing the stream is only logged, so the screen still
    // opens, just with no icon beside the text.
    try {
      final Uri trayIconUri = Uri.parse(trayIconUriString);
      final InputStream trayImageInputStream;

      trayImageInputStream = getContentResolver().openInputStream(trayIconUri);
      // This constructor decodes the stream into a bitmap right away, which is why the stream can
      // be closed on the next line.
      final BitmapDrawable trayImageBitmapDrawable = new BitmapDrawable(getResources(), trayImageInputStream);
      trayImageInputStream.close();
      final Drawable emailDrawable = getDrawableForAllAPIs(R.drawable.sticker_3rdparty_email);
      // setCompoundDrawables draws nothing without bounds, so the tray bitmap is given the email
      // icon's intrinsic width and height rather than the bitmap's own size.
      trayImageBitmapDrawable.setBounds(new Rect(0, 0, emailDrawable.getIntrinsicWidth(), emailDrawable.getIntrinsicHeight()));
      packNameTextView.setCompoundDrawables(trayImageBitmapDrawable, null, null, null);
    } catch (final IOException e) {
      Log.e(TAG, "could not read the tray image:" + trayIconUriString);
    }

    final TextView viewWebpage = findViewById(R.id.view_webpage);
    // TextUtils.isEmpty treats null and an empty string alike, so a missing extra and an empty one
    // both hide the row.
    if (TextUtils.isEmpty(websiteString)) {
      viewWebpage.setVisibility(View.GONE);
    } else {
      viewWebpage.setOnClickListener(view -> launchWebpage(websiteString));
    }

    final TextView sendEmail = findViewById(R.id.send_email);
    if (TextUtils.isEmpty(emailString)) {
      sendEmail.setVisibility(View.GONE);
    } else {
      sendEmail.setOnClickListener(view -> launchEmailClient(emailString));
    }

    final TextView privacyPolicyTextView = findViewById(R.id.privacy_policy);
    if (TextUtils.isEmpty(privacyPolicyWebsiteString)) {
      privacyPolicyTextView.setVisibility(View.GONE);
    } else {
      privacyPolicyTextView.setOnClickListener(view -> launchWebpage(privacyPolicyWebsiteString));
    }
  }

  private void launchEmailClient(final String emailString) {
    // The mailto URI already names the address for ACTION_SENDTO, and EXTRA_EMAIL also passes it
    // as a one-element recipient array.
    final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailString, null));
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailString});
    // The chooser lets the user pick the mail app, with the prompt string as its title.
    startActivity(Intent.createChooser(intent, getResources().getString(R.string.info_send_fun_email_to_prompt)));
  }

  private void launchWebpage(final String urlString) {
    // The string is parsed as given, and whichever app handles ACTION_VIEW for its scheme opens
    // it.
    final Uri webpage = Uri.parse(urlString);
    final Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
    startActivity(intent);
  }

  private Drawable getDrawableForAllAPIs(final int resId) {
    final Drawable drawable;
    // Context.getDrawable(int) exists from API 21 on, so older versions fall back to the Resources
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      drawable = getDrawable(resId);
    } else {
      drawable = getResources().getDrawable(resId);
    }
    return drawable;
  }

}
