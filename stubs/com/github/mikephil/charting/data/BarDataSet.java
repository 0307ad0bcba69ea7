// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Bars; a stacked bar takes one colour and one legend label per stack position. */
public class BarDataSet extends DataSet<BarEntry> {
    /**
     * Empty by default here, whereas MPAndroidChart starts with the single label "Stack".
     */
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    /** The largest number of stacked values in one bar (1 for plain bars). */
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : getValues()) {
            if (e.isStacked()) {
                size = Math.max(size, e.getYVals().length);
            }
        }
        return size;
    }
}
