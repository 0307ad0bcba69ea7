/*
 * Replaces a text range with the same text drawn over a rounded box; the width comes from
 * measuring the text, the height from the line the span sits on.
 */
package com.obletia.digestionpatient.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded box of backgroundColor, like a small label.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;

    private final int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Leaves fm untouched, so the span takes the text's width without changing the line
        // height.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        paint.setColor(backgroundColor);
        // The box fills the line from top to bottom, with corners a quarter of its height, for
        // example 10 px on a 40 px line.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), (bottom - top) / 4f, (bottom - top) / 4f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
