// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or right side of the chart. */
public class YAxis extends AxisBase {

    /** The axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency position) {
        axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
