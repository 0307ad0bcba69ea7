// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bars and lines in one chart. It keeps its data and draws it on a Canvas, scaled into the view
 * between its axes' ranges; a tap highlights the nearest entry and shows the marker there, a
 * second tap on it clears the highlight. It neither zooms nor drags, so those settings are kept
 * only.
 */
public class CombinedChart extends View {

    /** The order in which the kinds of data are drawn; later kinds are drawn on top. */
    public enum DrawOrder {
        BAR,
        LINE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final RectF content = new RectF();
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];
    private float xMin;
    private float xMax;
    private Description description = new Description();
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private String noDataText = "No chart data available.";
    private CombinedData data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightFullBar;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawBorders;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** A null description writes no text in the corner. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    /**
     * This setter and the scale and drag setters only store their flags, which nothing reads. The
     * chart always draws at one scale, while MPAndroidChart lets the user pinch or double-tap to
     * zoom and drag the zoomed view.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Whether a highlighted stacked bar is shaded whole (it always is here). */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return data != null && !data.getDataSets().isEmpty();
    }

    private static int side(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? 1 : 0;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, int side) {
        return content.bottom - (y - yMin[side]) / (yMax[side] - yMin[side]) * content.height();
    }

    /** Works out the content area and the value ranges the data is scaled between. */
    private void computeBounds() {
        float legendHeight = legend.isDrawInsideEnabled() ? 0f : drawLegend(null, 0f);
        boolean xTop = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean xBottom = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean legendBottom = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        // The margins are fixed at 36dp for each enabled y axis and 24dp for the x axis, plus the
        // legend height. MPAndroidChart instead measures the axis labels to size these offsets, so
        // wide labels can overflow here.
        content.set(dp(axisLeft.isEnabled() ? 36 : 10),
                dp(xTop ? 24 : 10) + (legendTop ? legendHeight : 0f),
                getWidth() - dp(axisRight.isEnabled() ? 36 : 10),
                getHeight() - dp(xBottom ? 24 : 10) - (legendBottom ? legendHeight : 0f));
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : data.getXMin() - 0.5f;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : data.getXMax() + 0.5f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        yRange(axisLeft);
        yRange(axisRight);
    }

    private void yRange(YAxis axis) {
        int side = side(axis.getAxisDependency());
        float low = data.getYMin(axis.getAxisDependency());
        float high = data.getYMax(axis.getAxisDependency());
        if (Float.isNaN(low)) {
            // No set is drawn against this axis: it shows the range of all sets.
            low = data.getYMin(null);
            high = data.getYMax(null);
        }
        float space = high > low ? (high - low) * 0.1f : 1f;
        // The automatic minimum always reaches down to zero or below. MPAndroidChart only
        // subtracts its space bottom, 10% of the range by default, from the data minimum and does
        // not force zero. For example, values from 50 to 100 give space 5, a minimum of min(0, 45)
        // = 0 and a maximum of 105 here, against a minimum of 45 in the library. Set an axis
        // minimum to avoid the difference.
        yMin[side] = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : Math.min(0f, low - space);
        yMax[side] = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : high + space;
        if (yMax[side] <= yMin[side]) {
            yMax[side] = yMin[side] + 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasData()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeBounds();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, dp(4));
        drawXAxis(canvas);
        int saved = canvas.save();
        canvas.clipRect(content);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null) {
                drawBars(canvas, data.getBarData());
            } else if (order == DrawOrder.LINE && data.getLineData() != null) {
                drawLines(canvas, data.getLineData());
            }
        }
        canvas.restoreToCount(saved);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        float legendHeight = drawLegend(null, 0f);
        switch (legend.getVerticalAlignment()) {
            case TOP:
                drawLegend(canvas, dp(2));
                break;
            case CENTER:
                drawLegend(canvas, (getHeight() - legendHeight) / 2f);
                break;
            default:
                drawLegend(canvas, getHeight() - legendHeight - dp(2));
                break;
        }
        if (description != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(8));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right - dp(4), content.bottom - dp(4), paint);
        }
        Entry entry = entryFor(highlight);
        if (entry != null && marker != null) {
            int side = side(data.getDataSets().get(highlight.getDataSetIndex()).getAxisDependency());
            marker.draw(canvas, px(entry.getX()), py(entry.getY(), side));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textShift) {
        if (!axis.isEnabled()) {
            return;
        }
        int side = side(axis.getAxisDependency());
        float step = Math.max(axis.getGranularity(), niceStep((yMax[side] - yMin[side]) / 5f));
        paint.setTextSize(dp(9));
        paint.setTextAlign(align);
        paint.setStrokeWidth(dp(1));
        for (float v = (float) Math.ceil(yMin[side] / step) * step; v <= yMax[side]; v += step) {
            float y = py(v, side);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label(v, step), lineX + textShift, y + dp(3), paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        XAxis.XAxisPosition position = xAxis.getPosition();
        // This aims at up to 30 labels, or one per granularity step when that is larger.
        // MPAndroidChart aims at the axis label count, 6 by default. For example, x from 0.5 to
        // 12.5 with granularity 1 gives step max(1, 0.4) = 1 and twelve labels here.
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / 30f);
        paint.setTextSize(dp(9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(1));
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (position != XAxis.XAxisPosition.BOTTOM) {
                canvas.drawText(label(v, step), x, content.top - dp(6), paint);
            }
            if (position != XAxis.XAxisPosition.TOP) {
                canvas.drawText(label(v, step), x, content.bottom + dp(14), paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (position != XAxis.XAxisPosition.BOTTOM) {
            canvas.drawLine(content.left, content.top, content.right, content.top, paint);
        }
        if (position != XAxis.XAxisPosition.TOP) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    /** The step rounded up to 1, 2, 5 or 10 times a power of ten. */
    private static float niceStep(float step) {
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
        float digit = step / magnitude;
        return (digit <= 1f ? 1f : digit <= 2f ? 2f : digit <= 5f ? 5f : 10f) * magnitude;
    }

    private static String label(float value, float step) {
        return String.format(Locale.US, step >= 1f ? "%.0f" : "%.1f", value == 0f ? 0f : value);
    }

    private void drawBars(Canvas canvas, BarData barData) {
        float half = barData.getBarWidth() / 2f;
        RectF rect = new RectF();
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : barData.getDataSets()) {
            int index = data.getDataSets().indexOf(set);
            int side = side(set.getAxisDependency());
            float base = py(Math.max(0f, yMin[side]), side);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                if (e.isStacked()) {
                    float positive = 0f;
                    float negative = 0f;
                    float[] vals = e.getYVals();
                    for (int j = 0; j < vals.length; j++) {
                        float from = vals[j] >= 0 ? positive : negative;
                        float to = from + vals[j];
                        if (vals[j] >= 0) {
                            positive = to;
                        } else {
                            negative = to;
                        }
                        paint.setColor(set.getColor(j));
                        rect.set(left, py(from, side), right, py(to, side));
                        rect.sort();
                        canvas.drawRect(rect, paint);
                    }
                } else {
                    paint.setColor(set.getColor(i));
                    rect.set(left, py(e.getY(), side), right, base);
                    rect.sort();
                    canvas.drawRect(rect, paint);
                }
                if (highlight != null && highlight.getDataSetIndex() == index && highlight.getX() == e.getX()) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    rect.set(left, py(e.getY(), side), right, base);
                    rect.sort();
                    canvas.drawRect(rect, paint);
                }
                drawValue(canvas, set, e, (left + right) / 2f, py(e.getY(), side));
            }
        }
    }

    private void drawLines(Canvas canvas, LineData lineData) {
        for (LineDataSet set : lineData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            int side = side(set.getAxisDependency());
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = px(set.getEntryForIndex(i).getX());
                ys[i] = py(set.getEntryForIndex(i).getY(), side);
            }
            Path path = new Path();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < count; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points follow the direction through the neighbouring points.
                    int prev = Math.max(i - 2, 0);
                    int next = Math.min(i + 1, count - 1);
                    path.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) * 0.2f, ys[i - 1] + (ys[i] - ys[prev]) * 0.2f,
                            xs[i] - (xs[next] - xs[i - 1]) * 0.2f, ys[i] - (ys[next] - ys[i - 1]) * 0.2f,
                            xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
                drawValue(canvas, set, set.getEntryForIndex(i), xs[i], ys[i] - dp(set.getCircleRadius()));
            }
            Entry entry = entryFor(highlight);
            if (entry != null && data.getDataSets().get(highlight.getDataSetIndex()) == set) {
                // Only a vertical highlight line is drawn. MPAndroidChart's line sets draw both a
                // vertical and a horizontal indicator in this colour by default.
                paint.setColor(Color.rgb(255, 187, 115));
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(px(entry.getX()), content.top, px(entry.getX()), content.bottom, paint);
            }
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float top) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Values are always rounded to whole numbers here. MPAndroidChart's default value
        // formatter picks its decimal places from the size of the data's largest value, so small
        // values keep their decimals there.
        canvas.drawText(label(e.getY(), 1f), x, top - dp(3), paint);
    }

    /** Measures the legend and, given a canvas, draws it from the given top; returns its height. */
    private float drawLegend(Canvas canvas, float top) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (data != null) {
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                if (set instanceof BarDataSet && ((BarDataSet) set).getStackSize() > 1) {
                    String[] stackLabels = ((BarDataSet) set).getStackLabels();
                    for (int j = 0; j < ((BarDataSet) set).getStackSize(); j++) {
                        labels.add(j < stackLabels.length ? stackLabels[j] : "");
                        colors.add(set.getColor(j));
                    }
                } else {
                    labels.add(set.getLabel());
                    colors.add(set.getColor(0));
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(11));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float gap = dp(4);
        float space = dp(12);
        float lineHeight = dp(16);
        float[] widths = new float[labels.size()];
        List<List<Integer>> lines = new ArrayList<>();
        List<Float> lineWidths = new ArrayList<>();
        List<Integer> line = null;
        float width = 0f;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i) == null || labels.get(i).isEmpty()) {
                continue;
            }
            widths[i] = form + gap + paint.measureText(labels.get(i));
            if (line == null || legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (legend.isWordWrapEnabled() && width + space + widths[i] > getWidth() - dp(10))) {
                if (line != null) {
                    lineWidths.add(width);
                }
                line = new ArrayList<>();
                lines.add(line);
                width = widths[i];
            } else {
                width += space + widths[i];
            }
            line.add(i);
        }
        lineWidths.add(width);
        if (canvas != null) {
            for (int l = 0; l < lines.size(); l++) {
                float x;
                switch (legend.getHorizontalAlignment()) {
                    case CENTER:
                        x = (getWidth() - lineWidths.get(l)) / 2f;
                        break;
                    case RIGHT:
                        x = getWidth() - lineWidths.get(l) - dp(5);
                        break;
                    default:
                        x = dp(5);
                        break;
                }
                float middle = top + l * lineHeight + lineHeight / 2f;
                for (int i : lines.get(l)) {
                    paint.setColor(colors.get(i));
                    canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, paint);
                    paint.setColor(Color.BLACK);
                    canvas.drawText(labels.get(i), x + form + gap, middle + dp(4), paint);
                    x += widths[i] + space;
                }
            }
        }
        return lines.size() * lineHeight;
    }

    /** The entry the highlight points at, or null. */
    private Entry entryFor(Highlight h) {
        if (h == null || !hasData() || h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The entry nearest in x to the touch; among entries at that x, the one nearest in y. */
    private Highlight highlightAt(float touchX, float touchY) {
        computeBounds();
        float value = xMin + (touchX - content.left) / content.width() * (xMax - xMin);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<DataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            int side = side(sets.get(s).getAxisDependency());
            for (Entry e : sets.get(s).getValues()) {
                float dx = Math.abs(e.getX() - value);
                float dy = Math.abs(py(e.getY(), side) - touchY);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // Only a finished touch is handled, so the highlight does not follow the finger as it does
        // under MPAndroidChart's default highlight-per-drag. A drag also ends with a highlight at
        // the point where the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = highlightAt(event.getX(), event.getY());
            highlight = h == null || h.equalTo(highlight) ? null : h;
            if (highlight != null && marker != null) {
                marker.refreshContent(entryFor(highlight), highlight);
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
