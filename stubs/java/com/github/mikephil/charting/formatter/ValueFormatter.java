/*
 * Stand-in for MPAndroidChart's ValueFormatter (no registry serves the library): turns a value into
 * the text of an axis label. Subclasses override getFormattedValue.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
