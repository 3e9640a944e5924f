/*
 * Lets the user pick a sticker image from two asset folders, "sticker" and "words", each shown in
 * its own grid, with two tabs switching which grid is visible. onCreate colours the status bar,
 * lists both folders' file names into strStickers and strWords, and binds each array to a
 * StickersAdapter. Tapping a cell decodes that asset into the static Utility.bitmap and finishes
 * with result code 2 and the file name as the "stickerId" extra. The caller therefore takes the
 * image from Utility.bitmap, not from the intent.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.adapter.StickersAdapter;
import com.sollalio.selfiewithakshaykumar.utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class StickersActivity extends AppCompatActivity {
    private static final String TAG = CelebrityActivity.class.getSimpleName();
    private GridView grid, gridWords;
    private Context context = this;
    private AssetManager assetManager;
    private TextView tvEmoji, tvWords;
    /**
     * Holds the file names from the two asset folders, filled by getImage and getWords. Grid
     * positions index these arrays directly, so their order must match what the adapters were
     * given.
     */
    private String[] strStickers, strWords;

    /**
     * On API 19 and up, makes the status bar translucent and adds a colorAccent view of exactly
     * the bar's height to the window's decor view, so the colour shows through the bar. On older
     * versions it does nothing.
     */
    public static void setStatusBarColored(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Colored view placed behind the translucent status bar
            int statusBarHeight = getStatusBarHeight(activity);
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            statusBarView.setLayoutParams(layoutParams);
            // Replaces WRAP_CONTENT with the exact pixel height, since an empty view would
            // otherwise measure to no height.
            statusBarView.getLayoutParams().height = statusBarHeight;

            ((ViewGroup) window.getDecorView()).addView(statusBarView);
            statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when no
     * such resource exists, and the height then falls back to 0.
     */
    public static int getStatusBarHeight(Activity context) {
        int heightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return heightId > 0 ? (context.getResources().getDimensionPixelSize(heightId)) : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        setStatusBarColored(this);
        assetManager = getAssets();

        grid = findViewById(R.id.grid);
        gridWords = findViewById(R.id.gridWords);
        ImageView ivBack = findViewById(R.id.ivback);
        ImageView ivDone = findViewById(R.id.ivdone);
        ImageView ivLock = findViewById(R.id.ivLock);
        TextView tvHeader = findViewById(R.id.my_header_text);
        tvEmoji = findViewById(R.id.tvEmoji);
        tvWords = findViewById(R.id.tvWords);
        LinearLayout mainLayout = findViewById(R.id.mla);

        RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 82) / 1080, (getResources().getDisplayMetrics().heightPixels * 82) / 1920);
        layoutParamsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsBack.setMargins(30, 0, 0, 0);
        ivBack.setLayoutParams(layoutParamsBack);

        // The top padding equals the bar height, so the content starts below the status bar: for a
        // 63 px bar it begins 63 px down.
        mainLayout.setPadding(0, getStatusBarHeight(this), 0, 0);

        tvHeader.setText(R.string.stickers);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        tvHeader.setTypeface(typeface);
        ivDone.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes strStickers, the same array the adapter was given, so the
                // tapped cell and the file name agree.
                String strStickerId = strStickers[position];
                Log.e(TAG, "String Stickers:: " + strStickerId);

                InputStream stream = null;
                // If the asset cannot be opened, stream stays null. BitmapFactory.decodeStream
                // then returns null, which clears Utility.bitmap, and the activity still finishes
                // with the name.
                try {
                    stream = assetManager.open("sticker/" + strStickers[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Print Stack Trace:: " + e);
                }
                // The bitmap travels through the static Utility.bitmap, not the intent, and
                // replaces whatever that field held before.
                Utility.bitmap = BitmapFactory.decodeStream(stream);
                Utility.close(stream);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("stickerId", strStickerId);
                // Uses result code 2 rather than RESULT_OK, so the caller must check for 2 to
                // accept the sticker.
                setResult(2, returnIntent);
                finish();
            }
        });

        // Follows the same flow as the sticker grid but reads strWords and the "words" asset
        // folder; the extra still uses the key "stickerId".
        gridWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String strStickerId = strWords[position];
                Log.e(TAG, "String Stickers:: " + strStickerId);

                InputStream stream = null;
                try {
                    stream = assetManager.open("words/" + strWords[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Print Stack Trace:: " + e);
                }
                Utility.bitmap = BitmapFactory.decodeStream(stream);
                Utility.close(stream);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("stickerId", strStickerId);
                setResult(2, returnIntent);
                finish();
            }
        });

        // Shows the sticker grid and hides the words grid; tvWords does the reverse, so exactly
        // one grid is visible after either tap.
        tvEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                grid.setVisibility(View.VISIBLE);
                gridWords.setVisibility(View.GONE);
            }
        });

        tvWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                grid.setVisibility(View.GONE);
                gridWords.setVisibility(View.VISIBLE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                onBackPressed();
            }
        });

        // getImage runs first. If listing the sticker folder throws, getWords is skipped, leaving
        // strWords null and the words grid without an adapter.
        try {
            getImage(context);
            getWords(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the file names in the "sticker" asset folder, copies them into strStickers and binds
     * them to the grid with adapter mode 0.
     */
    private List<String> getImage(Context context) throws IOException {
        List<String> list = Arrays.asList(assetManager.list("sticker"));
        strStickers = new String[list.size()];
        strStickers = list.toArray(strStickers);
        Log.e("TAG", "Frame Size:: " + strStickers.length);
        StickersAdapter adapter = new StickersAdapter(this, strStickers, 0);
        grid.setAdapter(adapter);
        return list;
    }

    /**
     * Works like getImage for the "words" folder and gridWords, with adapter mode 1.
     */
    private List<String> getWords(Context context) throws IOException {
        List<String> list = Arrays.asList(assetManager.list("words"));
        strWords = new String[list.size()];
        strWords = list.toArray(strWords);
        Log.e("TAG", "Frame Size:: " + strWords.length);
        StickersAdapter adapter = new StickersAdapter(this, strWords, 1);
        gridWords.setAdapter(adapter);
        return list;
    }

}
