/*
 * Stand-in for MPAndroidChart's BarDataSet (no registry serves the library).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected float yLow(BarEntry e) {
        // Single bars here always reach zero; the library uses y alone.
        return e.isStacked() ? -e.getNegativeSum() : Math.min(0f, e.getY());
    }

    @Override
    protected float yHigh(BarEntry e) {
        return e.isStacked() ? e.getPositiveSum() : Math.max(0f, e.getY());
    }
}
