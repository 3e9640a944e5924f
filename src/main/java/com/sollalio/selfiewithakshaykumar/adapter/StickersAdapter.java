/*
 * Builds grid cells that each show one decoded image, taken from either the sticker or the words
 * asset folder according to a mode fixed at construction. getCount follows the array of asset file
 * names. getView inflates a cell, sizes its image to a fraction of the screen, and then opens,
 * decodes and shows the asset synchronously. getItem gives null and getItemId gives 0 for every
 * position.
 */
package com.sollalio.selfiewithakshaykumar.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalio.selfiewithakshaykumar.R;

import java.io.IOException;
import java.io.InputStream;

public class StickersAdapter extends BaseAdapter {
    private Context mContext;
    private String[] Imageid;
    /**
     * Picks the asset folder. A value of 0 selects sticker/ and any other value selects words/,
     * and the same names array is looked up in the chosen folder.
     */
    private int selectedId;

    public StickersAdapter(Context context, String[] imageIds, int selectedId) {
        mContext = context;
        Imageid = imageIds;
        this.selectedId = selectedId;

    }

    public int getCount() {
        return Imageid.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AssetManager assetManager = mContext.getAssets();
        View gridView = inflater.inflate(R.layout.grid_stickers, null);
        ImageView imageView = gridView.findViewById(R.id.grid_image);
        InputStream open;
        // Uses the same 285 px on a 1080x1920 reference as the celebrity grid: a 720x1280 screen
        // gives 720*285/1080 = 190 by 1280*285/1920 = 190.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridView.getResources().getDisplayMetrics().widthPixels * 285 / 1080, gridView.getResources().getDisplayMetrics().heightPixels * 285 / 1920);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(params);


        try {
            open = selectedId == 0 ? assetManager.open("sticker/" + Imageid[position]) : assetManager.open("words/" + Imageid[position]);

            Log.e("TAG", "Open Frame:: " + open);
            Log.e("TAG", "ImagePath Frame:: " + Imageid[position]);
            if (open != null) {
                // The whole asset is decoded at full resolution on the UI thread each time a cell
                // is drawn, and the stream is closed after.
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return gridView;
    }
}
