// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * A bubble built from a layout that the chart draws at the highlighted entry. Subclasses fill in
 * its views in refreshContent and move it with getOffset.
 */
public class MarkerView extends RelativeLayout {
    private final MPPointF offset = new MPPointF(0f, 0f);
    private WeakReference<CombinedChart> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(CombinedChart chart) {
        chartView = new WeakReference<>(chart);
    }

    public CombinedChart getChartView() {
        return chartView == null ? null : chartView.get();
    }

    public MPPointF getOffset() {
        return offset;
    }

    /** Called when an entry is highlighted; measures and lays out the bubble for its new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the bubble at the point plus its offset, kept inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffset();
        float x = posX + o.x;
        float y = posY + o.y;
        CombinedChart chart = getChartView();
        // With no chart set, this stub does not keep the bubble inside at all, unlike
        // MPAndroidChart, which still stops the bubble going past the left and top edges.
        if (chart != null) {
            x = Math.max(0f, Math.min(x, chart.getWidth() - getWidth()));
            y = Math.max(0f, Math.min(y, chart.getHeight() - getHeight()));
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
