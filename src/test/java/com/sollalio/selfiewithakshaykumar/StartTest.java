/*
 * Robolectric tests for the main screen and the editor. They check the intents sent by the camera,
 * gallery and my-creations buttons. They check how a picked or taken photo reaches EditActivity
 * through the "check" and "uri" extras. They also check the resize arithmetic and that each
 * screen's back button finishes it. TestSupport.mediaStore registers a fake media provider before
 * MainActivity is built, so gallery lookups return a known path.
 */
package com.sollalio.selfiewithakshaykumar;

import static com.sollalio.selfiewithakshaykumar.TestSupport.edit;
import static com.sollalio.selfiewithakshaykumar.TestSupport.jpeg;
import static com.sollalio.selfiewithakshaykumar.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sollalio.selfiewithakshaykumar.activity.CelebrityActivity;
import com.sollalio.selfiewithakshaykumar.activity.EditActivity;
import com.sollalio.selfiewithakshaykumar.activity.MainActivity;
import com.sollalio.selfiewithakshaykumar.activity.MyCreationActivity;
import com.sollalio.selfiewithakshaykumar.activity.PriviewActivity;
import com.sollalio.selfiewithakshaykumar.activity.ShareActivity;
import com.sollalio.selfiewithakshaykumar.activity.StickersActivity;
import com.sollalio.selfiewithakshaykumar.utils.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final int CAMERA = 2, GALLERY = 3;

    @Test
    public void mainButtonsSendCameraAndPickIntentsAndOpenMyCreations() {
        // With a null path, the fake provider answers any query with a single null row.
        TestSupport.mediaStore(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnCamera).performClick();
        Intent camera = next(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to temp.jpg in external storage; cameraPhotoOpensFittedToTheFrame
        // writes its JPEG there before returning the result.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")),
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        main.findViewById(R.id.btnGallery).performClick();
        assertEquals(Intent.ACTION_PICK, next(main).getAction());
        main.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void galleryPathOpensInEditor() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg"), 40, 30);
        TestSupport.mediaStore(photo.getPath());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnGallery).performClick();
        shadowOf(main).receiveResult(next(main), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent open = next(main);
        assertEquals("0", open.getStringExtra("check"));
        assertEquals(photo.getPath(), open.getStringExtra("uri"));
        EditActivity edit = edit("0", open.getStringExtra("uri"));
        assertNotNull(((ImageView) edit.findViewById(R.id.ivMain)).getDrawable());
    }

    @Test
    public void cameraPhotoOpensFittedToTheFrame() throws Exception {
        TestSupport.mediaStore(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnCamera).performClick();
        Intent camera = next(main);
        jpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 400, 300);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent open = next(main);
        assertEquals("1", open.getStringExtra("check"));
        // A camera photo reaches the editor through the static MainActivity.bitmap, not through
        // the intent, so the editor is opened with a null path.
        Bitmap photo = MainActivity.bitmap;
        EditActivity edit = edit("1", null);
        FrameLayout liner = edit.findViewById(R.id.liner);
        ImageView ivMain = edit.findViewById(R.id.ivMain);
        assertEquals(photo, ((BitmapDrawable) ivMain.getDrawable()).getBitmap());
        // landscape: the width fills the frame, the height keeps the photo's shape
        assertEquals(EditActivity.frw, liner.getLayoutParams().width);
        // For the 400x300 photo the height is frw*300/400, three quarters of the frame width, with
        // integer division.
        assertEquals(EditActivity.frw * photo.getHeight() / photo.getWidth(), liner.getLayoutParams().height);
    }

    @Test
    public void resizeFitsLandscapePortraitAndTooTallPhotos() {
        // Width-limited: 1080 wide gives 1080*3000/4000 = 810 high, which fits under 1500.
        Bitmap landscape = EditActivity.sjbitmapResize(null, Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888), 1080, 1500);
        assertEquals(1080, landscape.getWidth());
        assertEquals(810, landscape.getHeight());
        // Fitting the width would give 900 high, over 600, so the height is capped at 600 and the
        // width becomes 600*1000/900 = 666, truncated.
        Bitmap tooTall = EditActivity.sjbitmapResize(null, Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888), 1000, 600);
        assertEquals(666, tooTall.getWidth());
        assertEquals(600, tooTall.getHeight());
        // 1080*2500/2000 = 1350 fits under 1600, so a portrait photo is also fitted by width.
        Bitmap portrait = EditActivity.sjbitmapResize(null, Bitmap.createBitmap(2000, 2500, Bitmap.Config.ARGB_8888), 1080, 1600);
        assertEquals(1080, portrait.getWidth());
        assertEquals(1350, portrait.getHeight());
    }

    @Test
    public void everyScreensBackButtonGoesBack() {
        // One entry at index 0 lets the preview, share and my-creations screens open; the file
        // need not exist.
        Utilities.IMAGEALLARY.clear();
        Utilities.IMAGEALLARY.add("/nowhere.jpg");
        MyCreationActivity.pos = 0;
        // One intent serves every screen; its extras are the ones the editor reads.
        Intent intent = new Intent().putExtra("check", "0").putExtra("uri", "");
        for (Class<? extends Activity> screen : Arrays.asList(EditActivity.class, StickersActivity.class,
                CelebrityActivity.class, PriviewActivity.class, ShareActivity.class, MyCreationActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            activity.findViewById(R.id.ivback).performClick();
            // The screen's simple name is the assertion message, naming the screen that failed to
            // finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
