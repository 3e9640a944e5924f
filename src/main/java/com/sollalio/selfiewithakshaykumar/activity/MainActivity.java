/*
 * Start screen that routes a photo into EditActivity. The camera and gallery buttons each start a
 * picker for a result under their own request code, and my creations opens MyCreationActivity
 * directly. When a picker returns OK, onActivityResult takes one of two paths. For the camera, it
 * compresses the written file into the static bitmap and sends check "1". For the gallery, it
 * resolves the pick to a path sent as uri with check "0". Cancelled or unmatched results open
 * nothing.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sollalio.selfiewithakshaykumar.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

/**
 * The start screen: a photo from the camera or the gallery opens in EditActivity, and my creations
 * lists the saved images.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes only need to differ from each other, so that onActivityResult can tell the two
     * pickers apart.
     */
    private static final int CAMERA_CAPTURE = 2;
    private static final int GALLERY_PICK = 3;
    /** The camera photo that EditActivity shows when it opens with check "1". */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCamera) {
            // As in EditActivity, the camera writes its full-size result to temp.jpg in external
            // storage.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            startActivityForResult(cameraIntent, CAMERA_CAPTURE);
        } else if (v.getId() == R.id.btnGallery) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_PICK);
        } else if (v.getId() == R.id.btnMyCreation) {
            startActivity(new Intent(this, MyCreationActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves this screen as it was and opens no editor.
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent editIntent = new Intent(this, EditActivity.class);
        // The branches below fill the extras; both end at the same startActivity.
        if (requestCode == CAMERA_CAPTURE) {
            try {
                // The camera's data intent is not used, because the photo was written to the file
                // named in the request; the same path is read back here. If reading fails, the
                // method returns before the editor opens.
                bitmap = new Compressor(this).compressToBitmap(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            editIntent.putExtra("check", "1");
        } else if (requestCode == GALLERY_PICK && data != null) {
            // The file path is read from the DATA column, as in EditActivity's gallery branch.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The picked content URI is queried for the DATA column, and the first row's value is
            // sent as uri, a plain path string rather than a URI.
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            cursor.moveToFirst();
            editIntent.putExtra("uri", cursor.getString(cursor.getColumnIndex(filePathColumn[0])));
            cursor.close();
            editIntent.putExtra("check", "0");
        } else {
            // A gallery result without data, or any other request code, opens nothing.
            return;
        }
        // Every path that reaches here has set check; uri is set only for a gallery pick.
        startActivity(editIntent);
    }
}
