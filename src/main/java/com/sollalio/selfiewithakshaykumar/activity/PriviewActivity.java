/*
 * Displays one saved image, named by the "file" intent extra and looked up in a fixed folder on
 * external storage, with share and delete buttons. onCreate resolves and decodes the image, then
 * sizes the back, share and delete buttons as fractions of the screen against a 1080 by 1920
 * reference. The share button hands imagePath to shareImage. The delete button opens a
 * confirmation dialog whose positive action removes the file and its path from
 * Utilities.IMAGEALLARY, then finishes with RESULT_OK.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

/**
 * Shows one saved image chosen by file name and lets the user share it or delete it; the full path
 * built in onCreate is kept in imagePath for both actions.
 */
public class PriviewActivity extends AppCompatActivity implements View.OnClickListener {
    private String imagePath;
    /**
     * Image on display; it is null when the file cannot be decoded, since BitmapFactory.decodeFile
     * returns null in that case.
     */
    private Bitmap bit;
    private File f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priview);
        ImageView ivImage = findViewById(R.id.iv_image);
        ImageView btnShare = findViewById(R.id.btnShare);
        ImageView btnDelete = findViewById(R.id.btnDelete);
        ImageView ivBack = findViewById(R.id.ivback);
        ImageView ivDone = findViewById(R.id.ivdone);
        ImageView ivLock = findViewById(R.id.ivLock);
        TextView tvHeader = findViewById(R.id.my_header_text);

        tvHeader.setText("SHARE");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        tvHeader.setTypeface(typeface);
        ivDone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        btnShare.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // The back button is 82 px on the reference screen and scales with the display: on 720 by
        // 1280 it is 720*82/1080 = 54 wide and 1280*82/1920 = 54 high, because the integer
        // division truncates.
        RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 82) / 1080, (getResources().getDisplayMetrics().heightPixels * 82) / 1920);
        layoutParamsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 30 px left margin is in raw pixels and does not scale with the screen.
        layoutParamsBack.setMargins(30, 0, 0, 0);
        ivBack.setLayoutParams(layoutParamsBack);
        // One params object serves both buttons, so each is 175 by 175 px on the reference screen.
        RelativeLayout.LayoutParams layoutParamsShareDelete = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 175) / 1080, (getResources().getDisplayMetrics().heightPixels * 175) / 1920);
        btnDelete.setLayoutParams(layoutParamsShareDelete);
        btnShare.setLayoutParams(layoutParamsShareDelete);

        // The extra holds only a file name. If it is absent, the concatenation below yields a path
        // ending in "null", decoding fails and the view stays empty.
        imagePath = getIntent().getStringExtra("file");
        bit = EditActivity.bm;
        imagePath = "/storage/emulated/0/Selfie With Akshay Kumar/" + imagePath;
        f = new File(imagePath);
        bit = BitmapFactory.decodeFile(f.getAbsolutePath());
        ivImage.setImageBitmap(bit);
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
        // Dispatches on the clicked view's id; onCreate registers only the back, share and delete
        // buttons with this listener.
        if (v.getId() == R.id.ivback) {
            onBackPressed();
        } else if (v.getId() == R.id.btnShare) {
            shareImage(imagePath);
        } else if (v.getId() == R.id.btnDelete) {
            // Nothing is deleted until the user picks Ok; the dialog works on imagePath as built
            // in onCreate.
            new MaterialDialog.Builder(this)
                    .title("Delete Image")
                    .content("Are you sure you want to delete this image.")
                    .positiveText("Ok")
                    .negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Deletes only when the file exists; a missing file's entry is still
                            // removed so the list cannot keep a stale path. A file that can't be
                            // deleted keeps its entry, and the screen stays.
                            File file = new File(imagePath);
                            if (file.exists() && !file.delete()) {
                                Toast.makeText(PriviewActivity.this, "Delete Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Removes the path string, the form in which MyCreationActivity
                            // lists it.
                            Utilities.IMAGEALLARY.remove(imagePath);
                            // An empty result intent with RESULT_OK tells the launching screen
                            // that an image was removed.
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Cancel takes no action, leaving the file and the list untouched.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    })
                    .show();
        }
    }
}
