/*
 * Stand-in for MPAndroidChart's Description (no registry serves the library): the text shown in a
 * corner of the chart. Empty unless set; the app only switches it off and styles it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
