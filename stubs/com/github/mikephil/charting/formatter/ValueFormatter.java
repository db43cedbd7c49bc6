/*
 * Stand-in for MPAndroidChart 2.x: turns a slice's value into the text drawn on it.
 */
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
