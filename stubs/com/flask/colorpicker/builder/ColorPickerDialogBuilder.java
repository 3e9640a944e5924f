// Stand-in for the colour picker library's dialog builder (the library is served by no registry
// here): an AlertDialog holding a ColorPickerView and, with showColorEdit, an editable hex field.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int density = 10;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private ColorPickerView pickerView;
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * The wheel type is ignored in this stub, which always draws the same ColorPickerView, unlike
     * the library's builder, which uses the given wheel type to choose how the wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    /** The hex field's colour when it parses, else the swatch picked in the wheel. */
    private int chosenColor() {
        if (showColorEdit) {
            try {
                return Color.parseColor(colorEdit.getText().toString().trim());
            } catch (IllegalArgumentException e) {
                // not a colour: the wheel's swatch counts
            }
        }
        return pickerView.getSelectedColor();
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        pickerView = new ColorPickerView(context, density);
        layout.addView(pickerView);
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.setSingleLine(true);
            colorEdit.setText(String.format("#%08X", pickerView.getSelectedColor()));
            pickerView.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    colorEdit.setText(String.format("#%08X", color));
                }
            });
            layout.addView(colorEdit);
        }
        builder.setView(layout);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = chosenColor();
                positiveListener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return builder.create();
    }
}
