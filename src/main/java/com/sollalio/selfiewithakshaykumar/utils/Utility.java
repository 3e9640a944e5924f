/*
 * Static state shared by the screens, a callback type for the text dialog, a null-tolerant stream
 * closer, and one typeface getter per bundled font. Each getter builds a new Typeface from its
 * file in assets/fonts on every call and caches nothing. StickerTextView.setFont picks among the
 * getters by the dialog's font names.
 */
package com.sollalio.selfiewithakshaykumar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared state between the screens and the typefaces of the text dialog's font names, each loaded
 * from its own file in assets/fonts.
 */
public class Utility {
    /** The sticker or celebrity image that StickersActivity and CelebrityActivity hand back. */
    public static Bitmap bitmap;
    /** True when the current photo came from the camera, false after a gallery pick. */
    public static boolean check;

    /**
     * Two callbacks that carry the dialog's text and font name; setTextview also carries a colour
     * int and a texture string.
     */
    public interface AddText {
        void setTextview(String text, int color, String font, String texture);

        void selectcolor(String text, String font);
    }

    /** Closes an asset stream once its image is decoded; a stream that failed to open is null. */
    public static void close(InputStream stream) {
        // An IOException on close is printed and swallowed, so callers need no try block of their
        // own.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Typeface GetBLACKJAR(Context context) {
        // createFromAsset throws rather than returning null when the file is absent from assets,
        // so each named file must ship with the app.
        return Typeface.createFromAsset(context.getAssets(), "fonts/BLACKJAR.TTF");
    }

    public static Typeface GetShindlerFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/ShindlerFont.ttf");
    }

    /**
     * The number in a getter's name matches its file name, not the spinner's style number; for
     * example, StickerTextView maps font style1 to GetFont3.
     */
    public static Typeface GetFont3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font3.ttf");
    }

    public static Typeface GetFont5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font5.ttf");
    }

    public static Typeface GetFont8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font8.ttf");
    }

    public static Typeface GetFont34(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font34.ttf");
    }

    public static Typeface GetFont35(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font35.ttf");
    }

    public static Typeface GetFont36(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font36.ttf");
    }

    public static Typeface GetFont37(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font37.ttf");
    }

    public static Typeface GetFont38(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font38.ttf");
    }

    public static Typeface GetFont39(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font39.ttf");
    }

    public static Typeface GetFont40(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font40.ttf");
    }

    public static Typeface GetFont41(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font41.ttf");
    }

    public static Typeface GetFont43(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font43.ttf");
    }

    public static Typeface GetFont44(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font44.ttf");
    }

    /**
     * Bold, italic and bold italic come from separate font files, not from Typeface style flags.
     */
    public static Typeface GetFontbold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
    }

    public static Typeface GetFontbolditalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/bolditalic.ttf");
    }

    public static Typeface GetFontitalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/italic.ttf");
    }
}
