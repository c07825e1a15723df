// Stand-in for the colour picker library com.flask.colorpicker (not served here): only the wheel
// kind that the app names.
package com.flask.colorpicker;

public class ColorPickerView {
    /**
     * Library also has CIRCLE.
     */
    public enum WHEEL_TYPE {FLOWER}
}
