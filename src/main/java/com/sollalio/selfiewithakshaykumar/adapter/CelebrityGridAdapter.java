/*
 * Builds grid cells that each show one image from the celebrity asset folder, sized as a fixed
 * fraction of the screen. The adapter keeps the context and the array of asset file names given at
 * construction. getCount follows that array's length. getView inflates a cell, sizes its image,
 * confirms the named asset opens, and then hands the asset URI to Glide, which fills the image
 * later. getItem gives null and getItemId gives 0 for every position.
 */
package com.sollalio.selfiewithakshaykumar.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollalio.selfiewithakshaykumar.R;

import java.io.IOException;
import java.io.InputStream;

public class CelebrityGridAdapter extends BaseAdapter {
    private Context mContext;
    private String[] Imageid;

    public CelebrityGridAdapter(Context context, String[] imageIds) {
        mContext = context;
        Imageid = imageIds;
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
        View gridView = inflater.inflate(R.layout.grid_celebrity, null);
        ImageView imageView = gridView.findViewById(R.id.grid_image);
        InputStream open;
        // Both sides are 285 px scaled from a 1080x1920 reference: a 1440x2560 screen gives
        // 1440*285/1080 = 380 by 2560*285/1920 = 380. Multiplying before dividing keeps integer
        // division from truncating early.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridView.getResources().getDisplayMetrics().widthPixels * 285 / 1080, gridView.getResources().getDisplayMetrics().heightPixels * 285 / 1920);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(params);


        try {
            // Opening the asset only checks that it exists and throws IOException if not; the
            // stream is closed unread, since Glide loads the image itself from the
            // android_asset URI below.
            open = assetManager.open("celebrity/" + Imageid[position]);
            Log.e("TAG", "Open Frame:: " + open);
            Log.e("TAG", "ImagePath Frame:: " + Imageid[position]);
            if (open != null) {
                Glide.with(mContext)
                        .load("file:///android_asset/celebrity/" + Imageid[position])
                        .into(imageView);
                open.close();
            }
        } catch (IOException e) {
            // A missing asset is only printed, and the cell is still returned without an image.
            e.printStackTrace();
        }

        return gridView;
    }


}
