/*
 * Stand-in for MPAndroidChart 2.x: writes a value as a percentage with one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
