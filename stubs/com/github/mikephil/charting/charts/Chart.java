/*
 * Stand-in for MPAndroidChart, which no registry here serves. The charts are plain Views that keep
 * the data and settings they are given; they draw nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data, description, legend, no-data text and listener; animateY, setExtraOffsets,
 * setDragDecelerationFrictionCoef, setHighlightPerTapEnabled and setTouchEnabled have empty
 * bodies, unlike MPAndroidChart, where they animate or change drawing and touch handling.
 */
public abstract class Chart<T extends ChartData> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private String noDataText = "";
    private OnChartValueSelectedListener listener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        if (listener != null && (highs == null || highs.length == 0)) {
            listener.onNothingSelected();
        }
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }
}
