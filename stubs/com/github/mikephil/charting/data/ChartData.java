// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** Data sets and the ranges of their values. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Lowest y of the sets drawn against the axis (null: all sets), or NaN if there is none. */
    public float getYMin(YAxis.AxisDependency axis) {
        // An axis with no entries gives NaN here, and the same holds in getYMax. MPAndroidChart's
        // ChartData instead returns the other axis's value.
        float min = Float.NaN;
        for (T set : dataSets) {
            if (axis == null || set.getAxisDependency() == axis) {
                for (Entry e : set.getValues()) {
                    min = Float.isNaN(min) ? e.getY() : Math.min(min, e.getY());
                }
            }
        }
        return min;
    }

    /** Highest y of the sets drawn against the axis (null: all sets), or NaN if there is none. */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = Float.NaN;
        for (T set : dataSets) {
            if (axis == null || set.getAxisDependency() == axis) {
                for (Entry e : set.getValues()) {
                    max = Float.isNaN(max) ? e.getY() : Math.max(max, e.getY());
                }
            }
        }
        return max;
    }
}
