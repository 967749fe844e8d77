package cn.selsafen.celldataking.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels the bar chart's x axis with the day of each bar.
 */
public class FlowAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> labels;

    public FlowAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
