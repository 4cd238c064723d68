/*
 * Receives the colour picker's result; onCancel leaves everything unchanged.
 */
package hitech.innovationlauncher.settings;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSelectListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpenClick owner;

    ColorSelectListener(ColorPickerOpenClick owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {}

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Masking with 0xFFFFFF drops alpha and %06X pads to six upper-case hex digits. So
        // Color.GREEN (0xFF00FF00) becomes "#00FF00", and then "00FF00" after substring(1).
        String colorVal = String.format("#%06X", (16777215 & color));
        ThemePicker.applyTheme(owner.preferences, owner.activity, colorVal.substring(1));
    }
}
