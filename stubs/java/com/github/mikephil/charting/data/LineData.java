/*
 * Stand-in for MPAndroidChart's LineData (no registry serves the library).
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
