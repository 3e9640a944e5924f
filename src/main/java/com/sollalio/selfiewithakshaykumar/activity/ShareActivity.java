/*
 * Shows the image at index MyCreationActivity.pos of Utilities.IMAGEALLARY and lets the user share
 * or delete it. No path is kept in a field; the entry is read from the list again at each use. As
 * a result, onCreate, the share click and the delete callback all rely on pos and the list staying
 * unchanged while the screen is open. Confirmed deletion removes both the file and the list entry
 * at pos, then finishes with RESULT_OK.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.utils.Utilities;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView ivImage = findViewById(R.id.iv_image);
        ImageView btnShare = findViewById(R.id.btnShare);
        ImageView btnDelete = findViewById(R.id.btnDelete);
        ImageView ivBack = findViewById(R.id.ivback);
        ImageView ivDone = findViewById(R.id.ivdone);
        ImageView ivLock = findViewById(R.id.ivLock);
        TextView tvHeader = findViewById(R.id.my_header_text);
        // The list entry is a file path string parsed into a URI. pos must already be a valid
        // index, set by MyCreationActivity before this screen starts, or the lookup fails.
        ivImage.setImageURI(Uri.parse(Utilities.IMAGEALLARY.get(MyCreationActivity.pos)));
        tvHeader.setText("SHARE");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        tvHeader.setTypeface(typeface);
        ivDone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        btnShare.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Sizes are fractions of the 1080 by 1920 reference: on a 1440 by 2560 screen the back
        // button is 1440*82/1080 = 109 by 2560*82/1920 = 109 px, truncated, and the share and
        // delete buttons are 233 by 233.
        RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 82) / 1080, (getResources().getDisplayMetrics().heightPixels * 82) / 1920);
        layoutParamsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left margin is 30 raw pixels and is not scaled with the screen.
        layoutParamsBack.setMargins(30, 0, 0, 0);
        ivBack.setLayoutParams(layoutParamsBack);
        RelativeLayout.LayoutParams layoutParamsShareDelete = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 175) / 1080, (getResources().getDisplayMetrics().heightPixels * 175) / 1920);
        btnDelete.setLayoutParams(layoutParamsShareDelete);
        btnShare.setLayoutParams(layoutParamsShareDelete);


    }

    public void shareImage(String filePath) {
        File file = new File(filePath);
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnShare) {
            // The path is read at click time, so it reflects the list as it stands when the button
            // is pressed.
            shareImage(Utilities.IMAGEALLARY.get(MyCreationActivity.pos));
        } else if (v.getId() == R.id.btnDelete) {
            // Nothing is deleted until the user picks Ok in the confirmation dialog.
            new MaterialDialog.Builder(this)
                    .title("Delete Image")
                    .content("Are you sure you want to delete this image.")
                    .positiveText("Ok")
                    .negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The path is read before removal, because removing at pos first would
                            // shift the list and delete the wrong file. A file that can't be
                            // deleted keeps its entry, and the screen stays.
                            File file = new File(Utilities.IMAGEALLARY.get(MyCreationActivity.pos));
                            if (file.exists() && !file.delete()) {
                                Toast.makeText(ShareActivity.this, "Delete Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Removes by index, not by value. Later entries shift down one place,
                            // and pos itself is left unchanged.
                            Utilities.IMAGEALLARY.remove(MyCreationActivity.pos);
                            // An empty result intent with RESULT_OK lets the launching screen know
                            // that an entry was removed.
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Cancel takes no action, leaving the file and the list as they were.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.ivback) {
            onBackPressed();
        }
    }
}
