// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.data;

/** Bar data sets; each bar takes this share of the step between two x values. */
public class BarData extends ChartData<BarDataSet> {
    /**
     * This width is fixed here, whereas MPAndroidChart's BarData lets setBarWidth change it.
     */
    private final float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        for (BarDataSet set : dataSets) {
            addDataSet(set);
        }
    }

    public float getBarWidth() {
        return barWidth;
    }
}
