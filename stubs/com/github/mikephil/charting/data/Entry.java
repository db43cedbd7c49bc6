/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): a value and the x index
 * that names its label in the chart's data.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
