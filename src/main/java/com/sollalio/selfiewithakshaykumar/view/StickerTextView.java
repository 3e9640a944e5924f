/*
 * Text sticker made of two child views in a FrameLayout. One is a padded TextView whose background
 * is a stroked border. The other is a close icon pinned top-right that removes the whole sticker
 * from its parent. The constructor sizes both from a 24 dp control unit. setText, setColor and
 * setFont change the text. setControlItemsHidden takes the border and icon away or puts them back.
 * Any touch down shows them again, and moves shift the sticker by raw screen deltas.
 */
package com.sollalio.selfiewithakshaykumar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.utils.Utility;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * A text sticker: the text inside a border, with a delete control on its top-right corner. A drag
 * moves it, and a touch shows the border and the control again after they were hidden.
 */
public class StickerTextView extends FrameLayout {
    private final TextView tvText;
    private final ImageView ivDelete;
    /**
     * A single drawable is kept so that the border can be detached and re-attached without being
     * rebuilt.
     */
    private final GradientDrawable border = new GradientDrawable();
    private float lastX, lastY;

    public StickerTextView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // The unit is 24 dp in pixels; at density 2 it is 48, which gives the text 24 px side
        // padding and 12 px top and bottom padding, and gives a 48 px icon.
        int control = (int) (24 * density);
        tvText = new TextView(context);
        tvText.setTextSize(32);
        tvText.setPadding(control / 2, control / 4, control / 2, control / 4);
        border.setStroke((int) (2 * density), Color.WHITE);
        tvText.setBackground(border);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half-unit margins on the top and sides place the text's top-right corner half a unit in
        // from the frame's top-right corner. The full-unit icon is pinned to that corner, so its
        // centre falls on the border's corner.
        textParams.setMargins(control / 2, control / 2, control / 2, 0);
        addView(tvText, textParams);

        ivDelete = new ImageView(context);
        ivDelete.setImageResource(R.drawable.close);
        addView(ivDelete, new LayoutParams(control, control, Gravity.TOP | Gravity.END));
        // The parent is cast to ViewGroup at click time, so the sticker must have been added to a
        // ViewGroup before its icon is tapped.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerTextView.this);
            }
        });
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setColor(int color) {
        tvText.setTextColor(color);
    }

    /**
     * The typeface that AddTextDialog shows for the name: a spinner name, or the name of a file in
     * assets/fonts. Any other name keeps the current typeface.
     */
    public void setFont(String name) {
        Typeface typeface = null;
        Context context = getContext();
        // Names are matched in lower case under the root locale, so Bold and bold pick the same
        // face whatever the device locale.
        switch (name.toLowerCase(Locale.ROOT)) {
            case "black jar": typeface = Utility.GetBLACKJAR(context); break;
            // The two platform faces need no asset file.
            case "sans serif": typeface = Typeface.SANS_SERIF; break;
            case "normal": typeface = Typeface.DEFAULT; break;
            case "shindlerfont": typeface = Utility.GetShindlerFont(context); break;
            case "font style1": typeface = Utility.GetFont3(context); break;
            case "font style2": typeface = Utility.GetFont5(context); break;
            case "font style4": typeface = Utility.GetFont8(context); break;
            case "font style11": typeface = Utility.GetFont34(context); break;
            case "font style12": typeface = Utility.GetFont35(context); break;
            case "font style13": typeface = Utility.GetFont36(context); break;
            case "font style14": typeface = Utility.GetFont37(context); break;
            case "font style15": typeface = Utility.GetFont38(context); break;
            case "font style16": typeface = Utility.GetFont39(context); break;
            case "font style17": typeface = Utility.GetFont40(context); break;
            case "font style18": typeface = Utility.GetFont41(context); break;
            case "font style20": typeface = Utility.GetFont43(context); break;
            case "font style21": typeface = Utility.GetFont44(context); break;
            case "bold": typeface = Utility.GetFontbold(context); break;
            case "bold italic": typeface = Utility.GetFontbolditalic(context); break;
            case "italic": typeface = Utility.GetFontitalic(context); break;
            default:
                try {
                    // The fallback lists assets/fonts on every call and compares the name exactly
                    // as given, case included. For example, italic.ttf matches no case above and
                    // loads fonts/italic.ttf here.
                    if (Arrays.asList(context.getAssets().list("fonts")).contains(name)) {
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // An unknown name, or an IOException while listing, leaves typeface null, and the text
        // keeps its previous face.
        if (typeface != null) {
            tvText.setTypeface(typeface);
        }
    }

    public void setControlItemsHidden(boolean hidden) {
        // Hiding uses null and INVISIBLE rather than GONE, so the sticker keeps its size and
        // position while the controls are off.
        tvText.setBackground(hidden ? null : border);
        ivDelete.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch down only ever shows the controls; hiding them is left to the caller.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlItemsHidden(false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the event's own x and y are relative to this
            // view, which moves with each step and would skew the delta.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Updated on every event, down included, so the first move measures from the press point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event keeps the whole gesture in this sticker, so views below don't
        // react to it.
        return true;
    }
}
