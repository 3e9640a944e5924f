/*
 * Builds an edited picture: a main photo inside the frame `liner`, a theme overlay `ivTheame`
 * whose opacity follows a seek bar, and image and text stickers laid on `relAdd`. It then saves
 * the frame's drawing cache as a JPEG and opens a preview. `onCreate` binds and sizes the views
 * through `findView`, then after a short delay records the frame size and calls `open`. `open`
 * shows either a file path passed in the intent or `MainActivity.bitmap` scaled to fit the frame.
 * Toolbar taps go through `onClick`, and each result is handled in `onActivityResult`. State is
 * shared with other screens through static bitmaps and through `Utility.check` and
 * `Utility.bitmap`.
 */
package com.sollalio.selfiewithakshaykumar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.adapter.TheameAdapter;
import com.sollalio.selfiewithakshaykumar.dialog.AddTextDialog;
import com.sollalio.selfiewithakshaykumar.onTouch.MultiTouchListener;
import com.sollalio.selfiewithakshaykumar.utils.Utility;
import com.sollalio.selfiewithakshaykumar.view.StickerTextView;
import com.sollalio.selfiewithakshaykumar.view.StickerView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Editing screen. It is its own click listener for every toolbar icon, and it routes on the view
 * id inside `onClick`.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the camera intent. The `CAMERA_CAPTURE` branch of `onActivityResult` reads
     * the photo back from temp.jpg.
     */
    private static final int CAMERA_CAPTURE = 2;
    private ImageView ivLock, ivMain, ivGallery, ivHero,ivText,ivStickers,ivEffect,ivdone,ivback;
    private TextView my_header_text;
    /**
     * `lock` mirrors the lock icon and whether `ivMain` takes touches. `flagForEffect` is true
     * while the theme strip is hidden, so the next tap on the effect icon shows it.
     */
    public Boolean lock = false,flagForEffect = true;
    /**
     * Static theme overlay, bound in `findView`. The seek bar listener sets its alpha.
     */
    public static ImageView ivTheame;
    private FrameLayout liner;
    private LinearLayout linerm,relRecycler;
    private LinearLayout linerMain;
    private RelativeLayout liner1,relMain;
    private RecyclerView recyclerList;
    private RelativeLayout relAdd;
    private File myDir;
    private String fileName;
    private SeekBar seeksize;

    /**
     * Both request codes below are 0. A result for either request therefore enters the Celebrity
     * branch of `onActivityResult`, which adds a sticker on result code 2 exactly as the stickers
     * branch would.
     */
    private static final int ACTIVITY_REQUEST_CODE_Celebrity = 0;
    private static final int ACTIVITY_REQUEST_CODE_STICKERS = 0;
    /**
     * The sticker currently in edit mode. It is null until the first sticker is added, and
     * `setCurrentEdit` keeps at most one sticker in edit mode.
     */
    private StickerView mCurrentView;
    /**
     * Image stickers in stacking order, with the last entry treated as top by `onTop`.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Ids of the text stickers added through `_addtext`. `removeBorder` uses them to find those
     * views again inside `relAdd`.
     */
    private ArrayList<Integer> stickerviewId = new ArrayList<>();

    View line1,line2,line3,line4;

    private String[] strEffect;


    /**
     * `bitmap` holds the last decoded camera photo, `bm` holds the frame capture made in
     * `saveBitmap`, and `mybitimg` is the source scaled by `bitmapResize`.
     */
    public static Bitmap bitmap,mybitimg,bm;

    /**
     * Source dimensions set in `open` from `MainActivity.bitmap`. `camBitmapResize` reads them, so
     * they must be set before it runs.
     */
    public int BitWidth,BitHeight;
    LinearLayout btmlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        setStatusBarColored(this);
        findView();
        // Waits 500 ms so the frame has been laid out. Before layout, `getWidth` and `getHeight`
        // return 0, and `open` fits the picture to the frame's measured size.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                frw = liner.getWidth();
                frh = liner.getHeight();
                open();
            }
        }, 500);

        // A disabled view does not pass touches to its `OnTouchListener`, so the lock toggle in
        // `onClick` also stops this listener.
        ivMain.setOnTouchListener(new MultiTouchListener());
        // Touching the background hides every text sticker's controls and ends sticker edit mode.
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        linerMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
          removeBorder();
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);

                return false;
            }
        });
    }

    private static final int ACTIVITY_REQUEST_CODE_Effect = 22;
    private static final int ACTIVITY_REQUEST_CODE_Cam = 55;

    @Override
    public void onClick(View v) {
        // lock belongs to this editor, so it starts unlocked like the icon in the layout.
        if (v.getId() == R.id.ivLock) {
            if (lock) {
                ivLock.setImageResource(R.drawable.unlook);
                ivMain.setEnabled(true);
                lock = false;
            } else {
                ivLock.setImageResource(R.drawable.look);
                ivMain.setEnabled(false);
                lock = true;
            }
        }
        else if (v.getId() == R.id.ivback) {
            onBackPressed();

        }  else if (v.getId() == R.id.ivGallery) {

            // Dialog that offers the camera, the gallery or cancel as the source of a new photo.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_dialogbtns);

            TextView icons= dialog.findViewById(R.id.icons);
            TextView title= dialog.findViewById(R.id.titlen);
            title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF"));



            ImageView close= dialog.findViewById(R.id.close);
            LinearLayout myDialog= dialog.findViewById(R.id.mlay);


            ImageView take= dialog.findViewById(R.id.takeimg);
            ImageView choose= dialog.findViewById(R.id.chooimg);
            ImageView cancel= dialog.findViewById(R.id.cancelimg);


            // Sizes scale from a 1080x1920 reference screen with integer division. On a 720x1280
            // screen this box is 842*720/1080 = 561 pixels wide and 719*1280/1920 = 479 pixels
            // high.
            RelativeLayout.LayoutParams dialogLP=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *842/1080,
                    getResources().getDisplayMetrics().heightPixels *719/1920);
            myDialog.setLayoutParams(dialogLP);
            RelativeLayout.LayoutParams iconsLP=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *44/1080,
                    getResources().getDisplayMetrics().heightPixels *44/1920);
            icons.setLayoutParams(iconsLP);

            RelativeLayout.LayoutParams closeLP=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *76/1080,
                    getResources().getDisplayMetrics().heightPixels *76/1920);
            close.setLayoutParams(closeLP);

            LinearLayout.LayoutParams buttonLP=new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels *560/1080,
                    getResources().getDisplayMetrics().heightPixels *108/1920);

            buttonLP.gravity= Gravity.CENTER;
            take.setLayoutParams(buttonLP);
            choose.setLayoutParams(buttonLP);
            cancel.setLayoutParams(buttonLP);



            take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera writes the full-size photo to temp.jpg in the external storage
                    // root instead of returning a thumbnail. The `CAMERA_CAPTURE` result branch
                    // looks for that file by name.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                    startActivityForResult(cameraIntent, CAMERA_CAPTURE);
                    dialog.dismiss();

                }
            });

            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picked image comes back under request code 22. It is resolved to a file
                    // path, and this screen is reopened on that path.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, ACTIVITY_REQUEST_CODE_Effect);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });



            dialog.show();

        } else if (v.getId() == R.id.ivHero) {
            // A result code of 2 from this screen means a sticker was chosen. The sticker's image
            // is then taken from `Utility.bitmap`.
            Intent i = new Intent(this, CelebrityActivity.class);
            startActivityForResult(i, ACTIVITY_REQUEST_CODE_Celebrity);


        } else if (v.getId() == R.id.ivText) {
            // Opens the text dialog with empty text. It reports back through `_addtext`, which
            // creates the text sticker or opens the color picker.
            new AddTextDialog(this, "", _addtext).show();

        } else if (v.getId() == R.id.ivStickers) {
            Intent i = new Intent(this, StickersActivity.class);
            startActivityForResult(i, ACTIVITY_REQUEST_CODE_STICKERS);

        }

        else if (v.getId() == R.id.ivEffect) {

            // flagForEffect starts true, so the first tap shows the strip with its themes. Each
            // tap after that flips it between shown and hidden.
            if(flagForEffect){

                relRecycler.setVisibility(View.VISIBLE);
                flagForEffect =false;

                // Starts from an empty array, so the adapter still gets a list if reading the
                // effect asset folder throws.
                String[] list = new String[0];
                try {
                    list = getAssets().list("effect");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                strEffect = list;

                // A new adapter and horizontal layout manager are built each time the strip opens,
                // so the list is read again from assets every time.
                TheameAdapter adapter = new TheameAdapter(this,strEffect);

                recyclerList.setAdapter(adapter);


                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerList.setLayoutManager(layoutManager);

            }else {
                relRecycler.setVisibility(View.INVISIBLE);
                flagForEffect =true;
            }

        }
        else if (v.getId() == R.id.ivdone) {
            // Capturing, saving and moving on to the preview all happen inside `saveBitmap`.
            saveBitmap();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. The content URI is queried for its DATA column to get a file path that
        // `open` can load as a `File`.
        if (requestCode == ACTIVITY_REQUEST_CODE_Effect && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));

            Log.e("File Path 3 ", ":: " + picturePath);
            cursor.close();

            Utility.check = false;

            // Starts a fresh editor with check "0", so its `open` loads the picked path. This
            // instance then finishes.
            Intent next_intent = new Intent(this,EditActivity.class);
            next_intent.putExtra("uri", picturePath);
            next_intent.putExtra("check", "0");
            startActivityForResult(next_intent, ACTIVITY_REQUEST_CODE_Cam);
            finish();

        }
        // Only a photo taken (RESULT_OK) replaces the one shown; a cancelled camera leaves it.
        else if (requestCode == CAMERA_CAPTURE && resultCode == RESULT_OK) {
            // Searches the storage root for the temp.jpg the camera wrote. `f` starts as the root
            // directory and is replaced when the file is found.
            File f = new File(Environment.getExternalStorageDirectory().toString());
            for (File temp : f.listFiles()) {
                if (temp.getName().equals("temp.jpg")) {
                    f = temp;
                    break;
                }
            }
            try {
                Log.e("File ", ":: " + f.getAbsolutePath());
                // Decodes and recompresses the camera file at quality 75 into the static `bitmap`.
                bitmap = new Compressor(this).setQuality(75).compressToBitmap(f);
                String root = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";


                // Deletes the temp file once it is decoded. The copy below is written from the
                // decoded bitmap, not from this file.
                f.delete();

                // The copy is named after the current time in milliseconds, under Phoenix/default
                // in external storage.
                File output = new File(root, String.valueOf(System.currentTimeMillis()) + ".jpg");

                Log.e("File Path 2 ", ":: " + output.getAbsolutePath());

                // Writes the copy at JPEG quality 85. Write errors are only printed, so the photo
                // is still shown below.
                try (OutputStream buffer = new FileOutputStream(output)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, buffer);
                    buffer.flush();
                    buffer.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set true after a camera photo, while the gallery branch sets it false before
            // relaunching.
            Utility.check = true;


            Log.e("TAG", "Bitmap:: " + bitmap);

            ivMain.setImageBitmap(bitmap);
        }

        else if (requestCode == ACTIVITY_REQUEST_CODE_Celebrity) {
            if (resultCode == 2) {
                String str_id = data.getStringExtra("stickerId");
                addSticker();
                Log.e("TAG2", "Stiker Id:: " + str_id);
            }

        }
        else if(requestCode == ACTIVITY_REQUEST_CODE_STICKERS){
            if (resultCode == 2) {
                String str_id = data.getStringExtra("stickerId");
                addSticker();
                Log.e("TAG2", "Stiker Id:: " + str_id);
            }
        }

        // A separate `if` rather than an `else if`, so this is checked after any branch above has
        // run. A successful result for code 55 re-runs `open`.
        if (requestCode == ACTIVITY_REQUEST_CODE_Cam && resultCode == RESULT_OK && data != null) {
            open();
        }
    }

    /**
     * Binds every view, sizes them from the 1080x1920 reference screen, registers this activity as
     * their click listener, and sets the header font and the seek bar.
     */
    public void findView() {
        ivLock = findViewById(R.id.ivLock);
        ivMain = findViewById(R.id.ivMain);
        ivGallery = findViewById(R.id.ivGallery);
        ivTheame = findViewById(R.id.ivTheame);
        liner = findViewById(R.id.liner);
        linerm= findViewById(R.id.linerm);
        linerMain= findViewById(R.id.linerMain);
        relAdd = findViewById(R.id.relAdd);
        liner1 = findViewById(R.id.liner1);
        btmlay= findViewById(R.id.botmlay);

        ivback= findViewById(R.id.ivback);
        ivdone= findViewById(R.id.ivdone);
        my_header_text= findViewById(R.id.my_header_text);

        ivHero = findViewById(R.id.ivHero);
        ivText= findViewById(R.id.ivText);
        ivStickers= findViewById(R.id.ivStickers);
        relRecycler= findViewById(R.id.relRecycler);
        ivEffect= findViewById(R.id.ivEffect);
        seeksize = findViewById(R.id.seeksize);

        RelativeLayout themeLayout= findViewById(R.id.themelay);

        line1= findViewById(R.id.line1);
        line2= findViewById(R.id.line2);
        line3= findViewById(R.id.line3);
        line4= findViewById(R.id.line4);
        recyclerList = findViewById(R.id.recyclerList);

        // The status bar is made translucent in `setStatusBarColored`, so the top layout is padded
        // by its height to keep content below it.
        linerm.setPadding(0,getStatusBarHeight(this),0,0);

        LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 2/1080,
                getResources().getDisplayMetrics().heightPixels * 166/1920);
        lineLP.gravity=Gravity.CENTER_VERTICAL;

        line1.setLayoutParams(lineLP);
        line2.setLayoutParams(lineLP);
        line3.setLayoutParams(lineLP);
        line4.setLayoutParams(lineLP);


        RelativeLayout.LayoutParams themeLP = new RelativeLayout.
                LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080,
                getResources().getDisplayMetrics().heightPixels * 138/1920);
        themeLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
        themeLayout.setLayoutParams(themeLP);

        ivLock.setOnClickListener(this);
        ivback.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivHero.setOnClickListener(this);
        ivText.setOnClickListener(this);
        ivStickers.setOnClickListener(this);
        ivEffect.setOnClickListener(this);
        ivdone.setOnClickListener(this);

        my_header_text.setText("EDIT IMAGE");

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ROCK.TTF");
        my_header_text.setTypeface(typeface);


        // Starts at 100, so the theme overlay begins fully opaque (alpha 1.0).
        seeksize.setProgress(100);
        seeksize.setOnSeekBarChangeListener(new seekbar());



        RelativeLayout.LayoutParams backLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 82 / 1080,
                getResources().getDisplayMetrics().heightPixels * 82 / 1920);
        backLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // This margin is 30 raw pixels and is not scaled to the screen like the sizes are.
        backLP.setMargins(30,0,0,0);




        RelativeLayout.LayoutParams doneLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 71 / 1080,
                getResources().getDisplayMetrics().heightPixels * 71 / 1920);

        RelativeLayout.LayoutParams lockLP = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 80 / 1080,
                getResources().getDisplayMetrics().heightPixels * 80 / 1920);
        ivLock.setLayoutParams(lockLP);
        ivback.setLayoutParams(backLP);
        ivdone.setLayoutParams(doneLP);


        RelativeLayout.LayoutParams menuitemsLP = new RelativeLayout.
                LayoutParams(getResources().getDisplayMetrics().widthPixels * 110 /1080,
                getResources().getDisplayMetrics().heightPixels * 125 /1920);

        menuitemsLP.addRule(RelativeLayout.CENTER_IN_PARENT);

        ivGallery.setLayoutParams(menuitemsLP);
        ivHero.setLayoutParams(menuitemsLP);
        ivEffect.setLayoutParams(menuitemsLP);
        ivText.setLayoutParams(menuitemsLP);
        ivStickers.setLayoutParams(menuitemsLP);


        RelativeLayout.LayoutParams bottomLP =new RelativeLayout.
                LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,
                getResources().getDisplayMetrics().heightPixels*240/1920);

        bottomLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btmlay.setLayoutParams(bottomLP);



    }

    public void open() {

        // Check "0" means a file path arrives in the "uri" extra. Any other value means the
        // picture is the shared `MainActivity.bitmap`.
        if (getIntent().getStringExtra("check").equals("0")){
            String picturePath = getIntent().getStringExtra("uri");
            File fl = new File(picturePath);

            Log.e("File Path 1 ", ":: " + fl.getAbsolutePath());


            // If the file is missing, `ivMain` keeps whatever it showed before.
            if (fl.exists()) {

                Glide.with(getApplicationContext()).load(fl.getAbsolutePath()).into(ivMain);

            }

        } else {

            // These dimensions feed `camBitmapResize`, which fits them to the frame size.
            BitWidth = MainActivity.bitmap.getWidth();
            BitHeight = MainActivity.bitmap.getHeight();

            Bitmap myBitmap = camBitmapResize();


            // The frame and the image are sized to the fitted bitmap. The second `setLayoutParams`
            // on `ivMain` replaces the first, leaving centered `FrameLayout` params.
            liner.setLayoutParams(new RelativeLayout.LayoutParams(myBitmap.getWidth(), myBitmap.getHeight()));
            ivMain.setLayoutParams(new RelativeLayout.LayoutParams(myBitmap.getWidth(), myBitmap.getHeight()));
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(myBitmap.getWidth(), myBitmap.getHeight());
            layout.gravity = Gravity.CENTER;
            ivMain.setLayoutParams(layout);

            // Shows the unscaled bitmap. `myBitmap` was used only for its size, so the view scales
            // the image to the fitted box.
            ivMain.setImageBitmap(MainActivity.bitmap);
        }
    }

    // Scales the bitmap to fit within maxSize x maxSize2, keeping its aspect ratio.
    public static Bitmap sjbitmapResize(Context c, Bitmap bitmap, int maxSize, int maxSize2) {
        // A landscape 4000x3000 image into 1080x1200 becomes 1080 by 1080*3000/4000 = 810. A
        // 2000x1900 image into 1080x900 first gives height 1026, which is over 900, so width
        // becomes 1080*900/1026 = 947 and height 900.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= height) {
            int newWidth = maxSize;
            int newHeight = (newWidth * height) / width;
            if (newHeight > maxSize2) {
                newWidth = (maxSize * maxSize2) / newHeight;
                newHeight = maxSize2;
            }
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        // Portrait branch with the roles swapped. A 3000x4000 image into 1080x1200 becomes
        // 3000*1200/4000 = 900 wide and 1200 high.
        int newHeight2 = maxSize2;
        int newWidth2 = (width * newHeight2) / height;
        if (newWidth2 > maxSize) {
            newHeight2 = (maxSize2 * maxSize) / newWidth2;
            newWidth2 = maxSize;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth2, newHeight2, true);
    }

    /**
     * Frame width and height, recorded in the delayed runnable in `onCreate` once layout has
     * happened.
     */
    public static int frw,frh;

    /**
     * Same fitting arithmetic as `sjbitmapResize`. The bounds are the frame's current size and the
     * source size is `BitWidth`/`BitHeight`, but the pixels scaled come from `mybitimg`.
     */
    public Bitmap bitmapResize() {
        int maxSize = liner.getWidth();
        int maxSize2 = liner.getHeight();
        int width = BitWidth;
        int height = BitHeight;
        if (width >= height) {
            int newWidth = maxSize;
            int newHeight = (newWidth * height) / width;
            if (newHeight > maxSize2) {
                newWidth = (maxSize * maxSize2) / newHeight;
                newHeight = maxSize2;
            }
            return Bitmap.createScaledBitmap(mybitimg, newWidth, newHeight, true);
        }
        int newHeight2 = maxSize2;
        int newWidth2 = (width * newHeight2) / height;
        if (newWidth2 > maxSize) {
            newHeight2 = (maxSize2 * maxSize) / newWidth2;
            newWidth2 = maxSize;
        }
        return Bitmap.createScaledBitmap(mybitimg, newWidth2, newHeight2, true);
    }

    /**
     * Same fitting as `bitmapResize` but scales `MainActivity.bitmap`. It needs
     * `BitWidth`/`BitHeight` set and the frame laid out, which `open` arranges.
     */
    public Bitmap camBitmapResize() {
        int maxSize = liner.getWidth();
        int maxSize2 = liner.getHeight();
        int width = BitWidth;
        int height = BitHeight;
        if (width >= height) {
            int newWidth = maxSize;
            int newHeight = (newWidth * height) / width;
            if (newHeight > maxSize2) {
                newWidth = (maxSize * maxSize2) / newHeight;
                newHeight = maxSize2;
            }
            return Bitmap.createScaledBitmap(MainActivity.bitmap, newWidth, newHeight, true);
        }
        int newHeight2 = maxSize2;
        int newWidth2 = (width * newHeight2) / height;
        if (newWidth2 > maxSize) {
            newHeight2 = (maxSize2 * maxSize) / newWidth2;
            newWidth2 = maxSize;
        }
        return Bitmap.createScaledBitmap(MainActivity.bitmap, newWidth2, newHeight2, true);
    }


    /**
     * Maps seek progress to the theme overlay's alpha. With the default maximum of 100, progress
     * 40 gives alpha 0.4.
     */
    class seekbar implements SeekBar.OnSeekBarChangeListener{

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float alpha = progress / 100f;
            ivTheame.setAlpha(alpha);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Creates an image sticker from `Utility.bitmap` that fills `relAdd`. It is appended to
     * `mViews` as the top entry and becomes the one in edit mode.
     */
    public void addSticker() {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(Utility.bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting drops the sticker both from the stacking list and from the layout.
                mViews.remove(sticker);
                relAdd.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Tapping a sticker hands edit mode over, so only the new one shows its edit
                // state.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of `mViews` unless it is already last. Only the
                // list order changes here; `relAdd`'s child order is not touched.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relAdd.addView(sticker, layoutParams);
        mViews.add(sticker);
        setCurrentEdit(sticker);
    }


    /**
     * On KitKat and later, makes the status bar translucent and adds a view of the status bar's
     * height, in the accent color, to the window's decor view.
     */
    public static void setStatusBarColored(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(activity);
            View statusBarView = new View(activity);
            statusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            statusBarView.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) window.getDecorView()).addView(statusBarView);
            statusBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        }

    }

    /**
     * Reads the system dimension resource "status_bar_height". It returns 0 when the resource is
     * not found.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Ends edit mode on the previous sticker before starting it on the new one, so at most one
     * sticker is in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Hides the controls of every text sticker before a capture or a background touch. An id whose
     * view is gone yields null, which fails `instanceof` and is skipped.
     */
    private void removeBorder() {

        for (int i = 0; i < stickerviewId.size(); i++) {

            View view = relAdd.findViewById(stickerviewId.get(i));
            if (view instanceof StickerTextView) {
                StickerTextView stickerTV = (StickerTextView) view;
                stickerTV.setControlItemsHidden(true);
            }
        }

    }

    /**
     * Callback given to `AddTextDialog`. `setTextview` places a new text sticker, and
     * `selectcolor` opens a color picker and then reopens the dialog with the color.
     */
    public Utility.AddText _addtext = new Utility.AddText() {
        @Override
        public void setTextview(String _text, int _color, String font, String pPath) {

            // Each call adds a new sticker to `relAdd`. Earlier text stickers stay in place.
            final StickerTextView tview = new StickerTextView(EditActivity.this);
            tview.setText(_text);
            relAdd.addView(tview);
            tview.setColor(_color);
            tview.setFont(font);
            // random id, made positive so it can be looked up again in removeBorder()
            int id = new Random().nextInt();
            if (id < 0) {
                id = -id;
            }
            tview.setId(id);
            stickerviewId.add(id);
        }

        @Override
        public void selectcolor(final String _text, final String font) {
            // A flower-style wheel with density 12 and an editable color field. Both buttons
            // reopen the text dialog with the same text and font.
            ColorPickerDialogBuilder
                    .with(EditActivity.this)
                    .setTitle("Choose Color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("Ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            new AddTextDialog(EditActivity.this, _addtext, selectedColor, _text, font).show();

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancel still reopens the dialog, with the fixed color 0xff4488cc, so
                            // the typed text is not lost.
                            new AddTextDialog(EditActivity.this, _addtext, 0xff4488cc, _text, font).show();

                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(EditActivity.this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        }

    };

    /**
     * Hides sticker controls and edit state first, so they are not drawn into the capture. It then
     * writes the frame's drawing cache as a JPEG, asks the media scanner to index it, opens the
     * preview and finishes.
     */
    public void saveBitmap() {
        removeBorder();
        try {
            if (mCurrentView != null)
                mCurrentView.setInEdit(false);


            liner.setDrawingCacheEnabled(true);
            liner.buildDrawingCache();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // The file name becomes "img" plus 14 digits in yyyyMMddHHmmss form, so two saves
            // within the same second share a name.
            String formattedDate = df.format(c.getTime());

            liner.setDrawingCacheEnabled(true);
            liner.buildDrawingCache();
            // The drawing cache is a bitmap of the frame as drawn on screen, including the photo,
            // the theme and the stickers.
            bm = liner.getDrawingCache();
            fileName = "img" + formattedDate + ".jpg";
            myDir = new File("/sdcard/Selfie With Akshay Kumar");
            myDir.mkdirs();
            File file = new File(myDir, fileName);
            // A file with the same name is removed before writing, so a save in the same second
            // replaces the earlier one.
            if (file.exists())
                file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90. A failure here shows the failure toast, but the code below
                // still runs.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();

                Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();


            } catch (Exception e) {

                Toast.makeText(this, "Saved Failed", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before KitKat a media-mounted broadcast rescans the whole storage root, while later
        // versions scan only the saved file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,

                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));

        } else {

            // The saved file is scanned, so it shows in the gallery.
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{new File(myDir, fileName).toString()}, null,

                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {

                            Log.i("ExternalStorage", "Scanned " + path + ":");

                            Log.i("ExternalStorage", "-> uri=" + uri);

                        }

                    });

        }


        // The preview receives only the file name, not the directory it was saved in.
        Intent mainIntent = new Intent(EditActivity.this, PriviewActivity.class);

        mainIntent.putExtra("file", fileName);

        EditActivity.this.startActivity(mainIntent);

        EditActivity.this.finish();
    }

}
