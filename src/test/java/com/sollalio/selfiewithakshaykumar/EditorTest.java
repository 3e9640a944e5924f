/*
 * Robolectric tests that drive the editor screen through clicks, synthetic touches and picker
 * results handed back by hand. They then check what lands in relAdd, the photo's transforms, and
 * the state of the dialogs. The static helpers build touches and drags, read StickerView's private
 * inEdit by reflection, run a picker screen end to end, search view trees, and read the font file
 * behind a TextView's typeface. The helpers edit, idle, jpeg and next come from TestSupport. Each
 * test opens a fresh EditActivity with check "0" and a generated photo or an empty path.
 */
package com.sollalio.selfiewithakshaykumar;

import static com.sollalio.selfiewithakshaykumar.TestSupport.edit;
import static com.sollalio.selfiewithakshaykumar.TestSupport.idle;
import static com.sollalio.selfiewithakshaykumar.TestSupport.jpeg;
import static com.sollalio.selfiewithakshaykumar.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import com.sollalio.selfiewithakshaykumar.activity.EditActivity;
import com.sollalio.selfiewithakshaykumar.activity.CelebrityActivity;
import com.sollalio.selfiewithakshaykumar.activity.StickersActivity;
import com.sollalio.selfiewithakshaykumar.view.StickerTextView;
import com.sollalio.selfiewithakshaykumar.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    static void touch(View view, int action, float x, float y) {
        // The event is dispatched straight to the view with no parent offset, so its raw
        // coordinates equal x and y. This lets the raw-delta drags in the app's views be checked
        // in plain numbers.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so views must not keep it.
        event.recycle();
    }

    /**
     * Sends a down, a single move by (dx, dy) and an up.
     */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static boolean inEdit(StickerView sticker) throws Exception {
        // inEdit has no getter, so it is read by reflection; renaming the field breaks these
        // tests.
        java.lang.reflect.Field field = StickerView.class.getDeclaredField("inEdit");
        field.setAccessible(true);
        return field.getBoolean(sticker);
    }

    /** Opens a picker screen from its editor button, taps an image (on tab, if any) and hands the result back. */
    static StickerView pick(EditActivity edit, int button, Class<? extends Activity> screen, int tab) throws Exception {
        edit.findViewById(button).performClick();
        Intent open = next(edit);
        // The button must start exactly the expected picker screen.
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The picker is built from the real intent and fully set up, so its onCreate lists and
        // fills its grid as on a device.
        Activity picker = Robolectric.buildActivity(screen, open).setup().get();
        if (tab != 0) {
            picker.findViewById(tab).performClick();
        }
        // The words tab has its own grid id; every other case uses the shared grid.
        GridView grid = picker.findViewById(tab == R.id.tvWords ? R.id.gridWords : R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Each list is expected to hold two entries; the tap is on the second.
        grid.performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the editor by hand.
        shadowOf(edit).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        RelativeLayout relAdd = edit.findViewById(R.id.relAdd);
        // The newest sticker is the last child of relAdd.
        return (StickerView) relAdd.getChildAt(relAdd.getChildCount() - 1);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The search is depth-first and the first match wins, with the root itself checked first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String fontFile(TextView view) {
        // The shadow records the asset path that a typeface was created from as its family name,
        // for example fonts/italic.ttf.
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    /** A landscape gallery photo, wider than the screen. */
    static File landscape() throws Exception {
        return jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/landscape.jpg"), 480, 360);
    }

    /** Half way down the frame's band above the photo. */
    static float aboveThePhoto(EditActivity edit) {
        // ivMain's top is the height of the band above it, so half of that lands in the middle of
        // the band, outside the photo.
        return edit.findViewById(R.id.ivMain).getTop() / 2f;
    }

    @Test
    public void photoDialogTakesAPhotoChoosesFromGalleryAndCloses() throws Exception {
        // Prepares a 30x20 JPEG for the gallery pick below; the later assertion checks that the
        // resolved path ends with DCIM/a.jpg.
        TestSupport.mediaStore(jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 30, 20).getPath());
        EditActivity edit = edit("0", landscape().getPath());
        ImageView ivMain = edit.findViewById(R.id.ivMain);
        idle(1000); // Glide's first load in a run can outlast edit()'s wait
        Drawable photo = ivMain.getDrawable();
        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeimg).performClick();
        // A cancelled camera result must keep the very same drawable instance.
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_CANCELED, null);
        assertSame(photo, ivMain.getDrawable());

        edit.findViewById(R.id.ivGallery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.takeimg).performClick();
        assertFalse(dialog.isShowing());
        Intent camera = next(edit);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is written at the path the camera intent targets, and then an OK result arrives
        // with no data.
        File temp = jpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 60, 40);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) edit.findViewById(R.id.ivMain)).getDrawable());
        // The editor deletes temp.jpg once it has read it.
        assertFalse(temp.exists());

        edit.findViewById(R.id.ivGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooimg).performClick();
        Intent pick = next(edit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        // A gallery pick reopens the editor rather than loading in place. The new intent carries
        // the path as uri and check 0, and the current editor is finishing.
        Intent reopen = next(edit);
        assertEquals(EditActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getStringExtra("uri").endsWith("DCIM/a.jpg"));
        assertEquals("0", reopen.getStringExtra("check"));
        assertTrue(edit.isFinishing());

        // Both the cancel button and the close icon dismiss the dialog.
        for (int id : new int[]{R.id.cancelimg, R.id.close}) {
            edit.findViewById(R.id.ivGallery).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void stickersAndWordsLandInEditOneAtATimeAndDelete() throws Exception {
        EditActivity edit = edit("0", landscape().getPath());
        RelativeLayout relAdd = edit.findViewById(R.id.relAdd);
        StickerView first = pick(edit, R.id.ivStickers, StickersActivity.class, R.id.tvEmoji);
        // A freshly placed sticker is in edit mode, and each new pick moves edit mode to the
        // newest sticker.
        assertTrue(inEdit(first));
        StickerView second = pick(edit, R.id.ivStickers, StickersActivity.class, R.id.tvWords);
        assertEquals(2, relAdd.getChildCount());
        assertTrue(inEdit(second));
        assertFalse(inEdit(first));

        // a touch on the frame above the photo ends edit mode
        touch(edit.findViewById(R.id.linerMain), MotionEvent.ACTION_DOWN, 1, aboveThePhoto(edit));
        assertFalse(inEdit(second));

        // the word (300x120) sits in the middle at half the width: a tap on it selects it, a tap
        // outside it is not taken
        float w = relAdd.getWidth(), h = relAdd.getHeight();
        // The 300x120 word is w/2 wide and so w/2*120/300 = w/5 tall, centred in relAdd; the
        // middle is on the image.
        touch(second, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        assertTrue(inEdit(second));
        // A touch at (1, 1) is outside the image, so dispatch returns false.
        assertFalse(second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // its delete handle, on the image's top-left corner, removes it
        touch(second, MotionEvent.ACTION_DOWN, w / 4, h / 2 - w / 2 * 120 / 300 / 2);
        // The touch above hit the top-left corner at (w/2 - w/4, h/2 - w/10) = (w/4, h/2 - w/10),
        // which is the delete handle.
        assertEquals(1, relAdd.getChildCount());
        assertEquals(first, relAdd.getChildAt(0));
    }

    @Test
    public void celebrityLandsAsASticker() throws Exception {
        EditActivity edit = edit("0", "");
        StickerView celebrity = pick(edit, R.id.ivHero, CelebrityActivity.class, 0);
        assertTrue(inEdit(celebrity));
        assertEquals(1, ((RelativeLayout) edit.findViewById(R.id.relAdd)).getChildCount());
    }

    @Test
    public void stickerDragsScalesAndTurnsAboutItsMiddle() throws Exception {
        EditActivity edit = edit("0", "");
        StickerView sticker = pick(edit, R.id.ivStickers, StickersActivity.class, 0);
        RelativeLayout relAdd = edit.findViewById(R.id.relAdd);
        // the 200x200 sticker starts half as wide as relAdd, in its middle
        float w = relAdd.getWidth(), x = w / 2 + 10, y = relAdd.getHeight() / 2f + 10;
        // The down is on the image centre, not a handle, so this drags the centre to (x, y).
        drag(sticker, w / 2, y - 10, 10, 10);
        // its scale handle, now at the middle + (w/4, w/4), drawn to twice as far and a quarter turn on
        drag(sticker, x + w / 4, y + w / 4, -w / 4 - w / 2, w / 2 - w / 4);
        // so the delete handle, once at the middle - (w/4, w/4), is at the middle + (w/2, -w/2)
        touch(sticker, MotionEvent.ACTION_DOWN, x + w / 2, y - w / 2);
        // The removal proves the handle drag scaled by 2 and turned 90 degrees about the centre.
        // The vector from the middle to the handle went from (w/4, w/4) to (-w/2, w/2), which
        // takes the delete handle from (-w/4, -w/4) to (w/2, -w/2).
        assertEquals(0, relAdd.getChildCount());
    }

    static void twoFingers(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Builds a two-pointer event with ids 0 and 1; action may carry a pointer index in its
        // upper bits.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoMovesZoomsAndTurnsUnlessLocked() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "p.jpg"), 60, 40);
        EditActivity edit = edit("0", photo.getPath());
        ImageView ivMain = edit.findViewById(R.id.ivMain), ivLock = edit.findViewById(R.id.ivLock);
        // Raw deltas of (20, 10) carry over one for one into the photo's translation.
        drag(ivMain, 5, 5, 20, 10);
        assertEquals(20, ivMain.getTranslationX(), 0.01);
        assertEquals(10, ivMain.getTranslationY(), 0.01);
        touch(ivMain, MotionEvent.ACTION_DOWN, 10, 10);
        // Pointer index 1 goes down with the fingers 10 px apart along the x axis.
        twoFingers(ivMain, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 20, 10);
        // The second finger moves to 20 px below the first, so the distance goes from 10 to 20 and
        // the angle from 0 to 90: scale 2 and a 90 degree turn.
        twoFingers(ivMain, MotionEvent.ACTION_MOVE, 10, 10, 10, 30);
        assertEquals(2, ivMain.getScaleX(), 0.01);
        assertEquals(90, ivMain.getRotation(), 0.01);

        ivLock.performClick();
        assertEquals(R.drawable.look, shadowOf(ivLock.getDrawable()).getCreatedFromResId());
        // While locked, the drag leaves the translation at 20.
        drag(ivMain, 5, 5, 20, 10);
        assertEquals(20, ivMain.getTranslationX(), 0.01);
        ivLock.performClick();
        drag(ivMain, 5, 5, 20, 10);
        // Once unlocked again, the same drag adds another 20.
        assertEquals(40, ivMain.getTranslationX(), 0.01);

        // a new editor, opened while this one is locked, starts unlocked and locks on the first tap
        ivLock.performClick();
        EditActivity next = edit("0", photo.getPath());
        next.findViewById(R.id.ivLock).performClick();
        // The lock shows as a disabled photo; the first tap in the new editor disables it.
        assertFalse(next.findViewById(R.id.ivMain).isEnabled());
    }

    @Test
    public void textNeedsWordsThenLandsWithItsFontAndPickedColour() throws Exception {
        EditActivity edit = edit("0", landscape().getPath());
        edit.findViewById(R.id.ivText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edit_new_text_dialog);
        field.setText("  ");
        dialog.findViewById(R.id.done_text).performClick();
        // Text made only of whitespace is rejected with an error on the field, and the dialog
        // stays open.
        assertEquals("Please enter text.", field.getError().toString());
        assertTrue(dialog.isShowing());

        field.setText("Hello");
        ((Spinner) dialog.findViewById(R.id.font)).setSelection(1);
        // Spinner index 1 is expected to load fonts/BLACKJAR.TTF, as the assertion below checks.
        idle(100);
        dialog.findViewById(R.id.color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(100);
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // the left-most of the 12 swatches around the hue circle is cyan
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.12f, wheel.getHeight() / 2f);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Picking a colour shows the text dialog again, so the latest dialog is fetched anew and
        // must still hold the typed text.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.edit_new_text_dialog)).getText().toString());
        dialog.findViewById(R.id.done_text).performClick();

        RelativeLayout relAdd = edit.findViewById(R.id.relAdd);
        StickerTextView sticker = (StickerTextView) relAdd.getChildAt(0);
        // The text view is the first TextView found inside the sticker.
        TextView text = find(sticker, TextView.class);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.CYAN, text.getCurrentTextColor());
        assertEquals("fonts/BLACKJAR.TTF", fontFile(text));

        // a touch on the frame above the photo hides its border and delete control, a drag on the
        // photo moves the photo, and a touch on the text shows them
        ImageView delete = find(sticker, ImageView.class);
        View linerMain = edit.findViewById(R.id.linerMain), ivMain = edit.findViewById(R.id.ivMain);
        // A touch in the band above the photo hides the border and the delete icon.
        touch(linerMain, MotionEvent.ACTION_DOWN, 1, aboveThePhoto(edit));
        assertNull(text.getBackground());
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // The drag starts 5 px above the photo's bottom edge, inside the frame, and moves the
        // photo up by 10.
        drag(linerMain, ivMain.getWidth() / 2f, ivMain.getBottom() - 5, 0, -10);
        assertEquals(-10, ivMain.getTranslationY(), 0.01);
        drag(sticker, 5, 5, 30, 20);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The sticker starts at x 0, so a 30 px raw drag puts it at 30, and its down shows the
        // controls again.
        assertEquals(30, sticker.getX(), 0.01);
        delete.performClick();
        assertEquals(0, relAdd.getChildCount());
    }

    @Test
    public void fontPickedFromTheFontListReachesTheText() throws Exception {
        EditActivity edit = edit("0", "");
        edit.findViewById(R.id.ivText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fonta).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        ListView list = fonts.findViewById(R.id.list);
        // The font list is expected to follow the asset listing order, so the index of italic.ttf
        // in that listing is the row to tap.
        int italic = Arrays.asList(edit.getAssets().list("fonts")).indexOf("italic.ttf");
        list.performItemClick(null, italic, 0);
        assertFalse(fonts.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_new_text_dialog)).setText("Hi");
        dialog.findViewById(R.id.done_text).performClick();
        TextView text = find(((RelativeLayout) edit.findViewById(R.id.relAdd)).getChildAt(0), TextView.class);
        // A file name such as italic.ttf matches no case in StickerTextView.setFont and is loaded
        // through its asset-list fallback.
        assertEquals("fonts/italic.ttf", fontFile(text));
    }

    @Test
    public void effectStripShowsOnFirstTapAndLaysAnEffectWithItsOpacity() throws Exception {
        EditActivity edit = edit("0", "");
        View strip = edit.findViewById(R.id.relRecycler);
        edit.findViewById(R.id.ivEffect).performClick();
        // The first tap shows the effect strip; the last tap hides it as INVISIBLE.
        assertEquals(View.VISIBLE, strip.getVisibility());
        idle(100);
        RecyclerView thumbnails = edit.findViewById(R.id.recyclerList);
        // Two effect thumbnails are expected once the list has laid out.
        assertEquals(2, thumbnails.getChildCount());
        ImageView ivTheame = edit.findViewById(R.id.ivTheame);
        thumbnails.getChildAt(1).findViewById(R.id.image).performClick();
        assertNotNull(ivTheame.getDrawable());
        ((SeekBar) edit.findViewById(R.id.seeksize)).setProgress(50);
        // A progress of 50 must give the effect an alpha of 0.5.
        assertEquals(0.5f, ivTheame.getAlpha(), 0.001);
        edit.findViewById(R.id.ivEffect).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }
}
