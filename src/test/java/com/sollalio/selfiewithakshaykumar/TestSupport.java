package com.sollalio.selfiewithakshaykumar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.sollalio.selfiewithakshaykumar.activity.EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import javax.imageio.ImageIO;

/** What the device does for the app in the tests: the clock, the gallery provider, files. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper for ms of its clock, giving Glide's threads time too. */
    static void idle(long ms) throws InterruptedException {
        // Each 50 ms step first sleeps 20 ms of real time so background threads can post, then
        // advances the looper. ms rounds up to a multiple of 50, and 0 or less does nothing.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** EditActivity opened as the app opens it, after its 500 ms wait for the layout. */
    static EditActivity edit(String check, String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("check", check).putExtra("uri", path);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // 1000 ms covers the editor's 500 ms wait, with room to spare.
        idle(1000);
        return activity;
    }

    static Intent next(Activity activity) {
        // Each call consumes one started intent and gives null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A real JPEG of the given size, as a camera or the gallery leaves it. */
    static File jpeg(File file, int width, int height) throws Exception {
        // A bare file name has no parent, and this would throw.
        file.getParentFile().mkdirs();
        // An all-black RGB image, with no alpha, which ImageIO's JPEG writer needs.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The device's /sdcard and /storage/emulated/0 are one folder; returns the app's folder in it. */
    static File appFolder() throws Exception {
        // These are host paths, so creating them needs write access to /. If both already exist,
        // nothing is linked.
        Path storage = Paths.get("/storage/emulated/0"), sdcard = Paths.get("/sdcard");
        if (!Files.exists(sdcard)) {
            Files.createDirectories(storage);
            Files.createSymbolicLink(sdcard, storage);
        } else if (!Files.exists(storage)) {
            Files.createDirectories(storage.getParent());
            Files.createSymbolicLink(storage, sdcard);
        }
        File folder = new File("/storage/emulated/0/Selfie With Akshay Kumar");
        // listFiles gives null when the folder is missing. Subfolders that are not empty survive
        // the delete.
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        folder.mkdirs();
        return folder;
    }

    /**
     * The device's MediaStore provider: every query answers one row whose DATA is path, and a scan
     * (which the platform asks for a camera's file:// output) keeps the file's own URI.
     */
    static void mediaStore(String path) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        // Registered under the platform's MediaStore authority. The path is set after create, so a
        // later call replaces the earlier provider's answer.
        Robolectric.buildContentProvider(Media.class).create(info).get().path = path;
    }

    public static class Media extends ContentProvider {
        String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so every query must ask for exactly one column, or addRow
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
