/*
 * Stand-in for MPAndroidChart 2.x: a set of light slice colours.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            0xFF9CCC65, 0xFFEF9A9A, 0xFFFFE082, 0xFF90CAF9, 0xFFCE93D8
    };
}
