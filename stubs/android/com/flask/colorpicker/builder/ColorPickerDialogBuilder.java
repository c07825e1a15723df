// Stand-in for the colour picker library com.flask.colorpicker (not served here): a dialog with
// `density` swatches around the hue wheel and, when asked, a hex field. A swatch tap or a valid hex
// sets the colour and tells the OnColorSelectedListener; the positive button hands the colour on.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor, density = 8, colorEditTextColor = Color.BLACK;
    private boolean showColorEdit;
    private OnColorSelectedListener colorSelectedListener;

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

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // Ignored here; the library uses the wheel type to choose how its colour wheel is drawn.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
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

    private void select(int color) {
        selectedColor = color;
        if (colorSelectedListener != null) {
            colorSelectedListener.onColorSelected(color);
        }
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        layout.addView(swatches);
        EditText edit = showColorEdit ? new EditText(context) : null;
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        // A row of density equal hue steps at full saturation and value takes the place of the
        // library's wheel. With density 8 the hues are 0, 45, 90 and so on up to 315 degrees.
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[]{360f * i / density, 1, 1});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            // With a hex field the swatch writes its colour there, and the field selects it.
            swatch.setOnClickListener(v -> {
                if (edit != null) {
                    edit.setText(String.format("%08X", color));
                } else {
                    select(color);
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, height, 1));
        }
        if (edit != null) {
            edit.setTextColor(colorEditTextColor);
            edit.setText(String.format("%08X", selectedColor));
            edit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        select(Color.parseColor("#" + s));
                    } catch (IllegalArgumentException notAColour) {
                        // kept until the text is a colour
                    }
                }
            });
            layout.addView(edit);
        }
        return builder.setView(layout).create();
    }
}
