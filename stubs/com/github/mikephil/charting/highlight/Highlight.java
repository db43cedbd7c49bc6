/*
 * Stand-in for MPAndroidChart 2.x: a selected value of a chart (this stand-in selects none).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
