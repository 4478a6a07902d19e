/*
 * Stand-in for MPAndroidChart's Legend (no registry serves the library). The app switches it off
 * and styles its text; the chart draws one coloured mark and label per data set when it is on.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
