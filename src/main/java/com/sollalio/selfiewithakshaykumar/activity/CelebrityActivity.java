/*
 * Shows every file in the assets folder celebrity as a grid of images and returns the one the user
 * taps. setUpHeader, which MyCreationActivity also calls, sets up the shared header first.
 * onCreate then lists the folder and hands the names to the adapter. A tap opens the picked asset
 * and decodes it into the static Utility.bitmap. It then returns the file name under the extra
 * stickerId with result code 2 and finishes, so the caller reads the image from Utility rather
 * than from the intent.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.adapter.CelebrityGridAdapter;
import com.sollalio.selfiewithakshaykumar.utils.Utility;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the images in the assets folder "celebrity"; a tap hands the decoded image back through
 * Utility.bitmap and finishes with result code 2, as StickersActivity does.
 */
public class CelebrityActivity extends AppCompatActivity {
    /**
     * Starts empty so that the adapter and the tap handler still get an array when listing the
     * folder throws; a successful list replaces it.
     */
    private String[] strCelebrity = new String[0];

    /** The grid screens' header: coloured status bar, title and back button, no done or lock. */
    static void setUpHeader(final Activity activity, String title) {
        StickersActivity.setStatusBarColored(activity);
        // Top padding equal to the status bar's height keeps the header's content below the status
        // bar.
        activity.findViewById(R.id.mla).setPadding(0, StickersActivity.getStatusBarHeight(activity), 0, 0);
        TextView tvHeader = activity.findViewById(R.id.my_header_text);
        tvHeader.setText(title);
        tvHeader.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/ROCK.TTF"));
        activity.findViewById(R.id.ivdone).setVisibility(View.GONE);
        activity.findViewById(R.id.ivLock).setVisibility(View.GONE);
        activity.findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the activity's own back handling; neither caller shown here
                // overrides it.
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity);
        setUpHeader(this, "CELEBRITY");
        GridView grid = findViewById(R.id.grid);

        try {
            strCelebrity = getAssets().list("celebrity");
        } catch (IOException e) {
            e.printStackTrace();
        }
        grid.setAdapter(new CelebrityGridAdapter(this, strCelebrity));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                InputStream stream = null;
                try {
                    // position indexes the same array the adapter was built from, so the tapped
                    // cell and the opened file match.
                    stream = getAssets().open("celebrity/" + strCelebrity[position]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the open failed, stream is still null; decodeStream then returns null, and
                // Utility.bitmap becomes null.
                Utility.bitmap = BitmapFactory.decodeStream(stream);
                Utility.close(stream);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("stickerId", strCelebrity[position]);
                // 2 is a plain number, not RESULT_OK, so the caller must test for 2 to see a pick.
                setResult(2, returnIntent);
                finish();
            }
        });
    }
}
