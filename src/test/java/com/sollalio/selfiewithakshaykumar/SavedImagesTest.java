/*
 * Robolectric tests that follow a saved JPEG from the editor through the preview, share and
 * my-creations screens. The editor's done button writes the image into the app folder and starts
 * the preview screen. The preview and share screens send a chooser that wraps an ACTION_SEND
 * intent. They delete the image only after the confirm dialog's positive button and then finish
 * with RESULT_OK. The my-creations grid lists the folder and reloads once it gets that result. The
 * tests share the files in appFolder() and the static Utilities.IMAGEALLARY list, and appFolder()
 * empties the folder so each test sees only the files it writes.
 */
package com.sollalio.selfiewithakshaykumar;

import static com.sollalio.selfiewithakshaykumar.TestSupport.appFolder;
import static com.sollalio.selfiewithakshaykumar.TestSupport.edit;
import static com.sollalio.selfiewithakshaykumar.TestSupport.idle;
import static com.sollalio.selfiewithakshaykumar.TestSupport.jpeg;
import static com.sollalio.selfiewithakshaykumar.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sollalio.selfiewithakshaykumar.activity.EditActivity;
import com.sollalio.selfiewithakshaykumar.activity.MyCreationActivity;
import com.sollalio.selfiewithakshaykumar.activity.PriviewActivity;
import com.sollalio.selfiewithakshaykumar.activity.ShareActivity;
import com.sollalio.selfiewithakshaykumar.utils.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    /** Shares, then asks to delete and answers the confirm dialog. */
    static String shareThenDelete(Activity screen, DialogAction answer) {
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and the shared file's URI is
        // read from that inner intent, not from the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        screen.findViewById(R.id.btnDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(answer).performClick();
        // The path is taken from the intent captured before the delete, so callers can check which
        // file was shared and then removed.
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
    }

    @Test
    public void doneSavesTheFrameAsJpegAndPreviewShowsIt() throws Exception {
        File folder = appFolder();
        // An empty path means the editor opens with no photo, and done still saves the frame.
        EditActivity edit = edit("0", "");
        edit.findViewById(R.id.ivdone).performClick();
        Intent preview = next(edit);
        assertEquals(PriviewActivity.class.getName(), preview.getComponent().getClassName());
        String name = preview.getStringExtra("file");
        // The name must be "img", exactly 14 digits, then ".jpg".
        assertTrue(name.matches("img\\d{14}\\.jpg"));
        assertTrue(new File(folder, name).length() > 0);
        assertTrue(edit.isFinishing());
        // The preview is built from the very intent the editor started, so it loads the file by
        // the "file" extra alone.
        PriviewActivity shown = Robolectric.buildActivity(PriviewActivity.class, preview).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void previewSharesAndDeletesOnlyAfterOk() throws Exception {
        File image = jpeg(new File(appFolder(), "img1.jpg"), 20, 20);
        Utilities.IMAGEALLARY.clear();
        Utilities.IMAGEALLARY.add(image.getPath());
        Intent intent = new Intent().putExtra("file", "img1.jpg");
        PriviewActivity preview = Robolectric.buildActivity(PriviewActivity.class, intent).setup().get();
        // NEGATIVE is answered first: the file must survive and the screen stay open, so only the
        // later POSITIVE deletes.
        assertEquals(image.getPath(), shareThenDelete(preview, DialogAction.NEGATIVE));
        assertTrue(image.exists());
        assertFalse(preview.isFinishing());
        shareThenDelete(preview, DialogAction.POSITIVE);
        assertFalse(image.exists());
        assertTrue(Utilities.IMAGEALLARY.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void myCreationsOpensTheTappedImageWhoseDeleteLeavesTheOther() throws Exception {
        File folder = appFolder();
        File first = jpeg(new File(folder, "img1.jpg"), 20, 20), second = jpeg(new File(folder, "img2.jpg"), 20, 20);
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        GridView grid = creations.findViewById(R.id.grid);
        // Gives the grid's image loading time to fill the grid before its children are counted.
        idle(100);
        assertEquals(2, grid.getChildCount());
        grid.performItemClick(null, 1, 1);
        Intent open = next(creations);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertEquals(second.getPath(), shareThenDelete(share, DialogAction.POSITIVE));
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertTrue(share.isFinishing());
        // Hands the share screen's result back to my creations, as the platform would, so the grid
        // reloads without the deleted file.
        shadowOf(creations).receiveResult(open, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        idle(100);
        assertEquals(1, grid.getChildCount());
        assertEquals(first.getPath(), Utilities.IMAGEALLARY.get(0));
    }
}
