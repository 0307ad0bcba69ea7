// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.components;

/** What an axis shows (labels, axis line, grid lines) and its range, when set by hand. */
public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private Float axisMinimum;
    private Float axisMaximum;

    /** A disabled axis draws neither labels, line nor grid lines. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The minimum set by hand, or null to fit the data. */
    public Float getAxisMinimum() {
        // Until set by hand this gives null here, unlike MPAndroidChart, whose getAxisMinimum
        // returns a float, either the set value or one computed from the data.
        return axisMinimum;
    }

    /** The maximum set by hand, or null to fit the data. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
