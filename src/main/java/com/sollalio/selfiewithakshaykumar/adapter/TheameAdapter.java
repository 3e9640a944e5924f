/*
 * Feeds a RecyclerView of round theme thumbnails and applies the chosen theme to the edit screen.
 * One name can be read from two folders: its thumbnail under thumba/ is decoded when a row binds,
 * and its full image under effect/ is decoded when that row is tapped and then placed into
 * EditActivity's static ivTheame view. Thumbnail and effect files must therefore share names. The
 * constructor fetches the asset manager once, and both binding and click handling use it.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.activity.EditActivity;
import com.sollalio.selfiewithakshaykumar.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

public class TheameAdapter extends RecyclerView.Adapter<TheameAdapter.MyViewHolder> {

    private Context mContext;
    private final String[] Imageid;
    private AssetManager assetManager;

    public TheameAdapter(Context context, String[] ImageIds) {
        mContext = context;
        Imageid = ImageIds;
        assetManager = context.getAssets();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;

        public MyViewHolder(View view) {
            super(view);


            imageView = view.findViewById(R.id.image);
            // Each thumbnail is 125 px on a 1080x1920 reference: a 720x1280 screen gives
            // 720*125/1080 = 83 by 1280*125/1920 = 83 after integer division.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels * 125 / 1080, mContext.getResources().getDisplayMetrics().heightPixels * 125 / 1920);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_effect, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        InputStream open = null;

        try {
            open = assetManager.open("thumba/" + Imageid[position]);

            Log.e("TAG", "Open Frame:: " + open);
            Log.e("TAG", "ImagePath Frame:: " + Imageid[position]);
            if (open != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                holder.imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.imageView.setTag(R.id.image, position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputStream inputStream = null;
                try {
                    // The handler uses the position captured when the row was bound to choose
                    // which effect file to open.
                    inputStream = assetManager.open("effect/" + Imageid[position]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "Open Frame:: " + inputStream);
                Log.e("TAG", "ImagePath Frame:: " + Imageid[position]);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Utility.close(inputStream);
                // The decoded effect replaces whatever the edit screen's theme view showed,
                // through a static field, so ivTheame must already refer to a view when a tap
                // arrives.
                EditActivity.ivTheame.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    public int getItemCount() {
        return Imageid.length;
    }
}
