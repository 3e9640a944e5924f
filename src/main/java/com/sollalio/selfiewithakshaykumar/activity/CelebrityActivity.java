package com.sollalio.selfiewithakshaykumar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
    private String[] strCelebrity = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity);
        StickersActivity.setStatusBarColored(this);

        GridView grid = findViewById(R.id.grid);
        ImageView ivBack = findViewById(R.id.ivback);
        TextView tvHeader = findViewById(R.id.my_header_text);
        LinearLayout mainLayout = findViewById(R.id.mla);
        mainLayout.setPadding(0, StickersActivity.getStatusBarHeight(this), 0, 0);

        tvHeader.setText("CELEBRITY");
        tvHeader.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF"));
        findViewById(R.id.ivdone).setVisibility(View.GONE);
        findViewById(R.id.ivLock).setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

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
                    stream = getAssets().open("celebrity/" + strCelebrity[position]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Utility.bitmap = BitmapFactory.decodeStream(stream);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("stickerId", strCelebrity[position]);
                setResult(2, returnIntent);
                finish();
            }
        });
    }
}
