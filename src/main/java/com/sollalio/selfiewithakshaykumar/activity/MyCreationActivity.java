/*
 * Grid of the image files found in one fixed storage folder. onCreate refills the shared static
 * list Utilities.IMAGEALLARY from that folder, sorted by path. An anonymous adapter reads the list
 * directly, so the list and the grid show the same entries. A tap stores its index in the static
 * pos before starting ShareActivity. On an OK result, the adapter is told that the list changed.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.utils.Utilities;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the images that EditActivity saved, as full paths in Utilities.IMAGEALLARY; a tap opens
 * ShareActivity on the image at pos.
 */
public class MyCreationActivity extends AppCompatActivity {
    /**
     * Marks ShareActivity's result in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_CODE_SHARE = 1;
    /** The index in Utilities.IMAGEALLARY of the image that ShareActivity shows. */
    public static int pos;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        CelebrityActivity.setUpHeader(this, "MY CREATIONS");

        // The folder that EditActivity.saveBitmap writes to, by the name PriviewActivity reads.
        Utilities.IMAGEALLARY.clear();
        // listFiles returns null when the folder is missing or can't be read; the list then stays
        // empty and so does the grid.
        File[] files = new File("/storage/emulated/0/Selfie With Akshay Kumar").listFiles();
        if (files != null) {
            // File compares by path name, so the creations appear in name order.
            Arrays.sort(files);
            for (File file : files) {
                Utilities.IMAGEALLARY.add(file.getAbsolutePath());
            }
        }

        adapter = new BaseAdapter() {
            public int getCount() {
                return Utilities.IMAGEALLARY.size();
            }

            public Object getItem(int position) {
                return Utilities.IMAGEALLARY.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh cell is inflated for each call, and Glide loads the file at that path
                // into its image view asynchronously.
                View gridView = getLayoutInflater().inflate(R.layout.grid_celebrity, parent, false);
                ImageView imageView = gridView.findViewById(R.id.grid_image);
                Glide.with(MyCreationActivity.this).load(Utilities.IMAGEALLARY.get(position)).into(imageView);
                return gridView;
            }
        };
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The index travels through the static pos rather than the intent, so it is set
                // before the start.
                pos = position;
                startActivityForResult(new Intent(MyCreationActivity.this, ShareActivity.class), ACTIVITY_REQUEST_CODE_SHARE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareActivity has removed the deleted image's entry from the list.
        if (requestCode == ACTIVITY_REQUEST_CODE_SHARE && resultCode == RESULT_OK) {
            // Only redraws from the shared list; the folder is not listed again here.
            adapter.notifyDataSetChanged();
        }
    }
}
