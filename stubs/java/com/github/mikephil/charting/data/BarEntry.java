/*
 * Stand-in for MPAndroidChart's BarEntry (no registry serves the library): one bar, either a single
 * value or a stack of values whose sum is its height.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        this.yVals = vals;
        float sum = 0f;
        for (float v : vals) {
            sum += v;
            if (v < 0) negativeSum += -v; else positiveSum += v;
        }
        setY(sum);
    }

    /** The stacked values, or null for a single-value bar. */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** The sum of the negative stacked values, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
