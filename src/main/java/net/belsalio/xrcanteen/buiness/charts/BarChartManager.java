/*
 * Wraps one BarChart. showBarChart turns parallel name and value lists into a single coloured data
 * set, puts the x axis at the bottom, labels each bar with its name and redraws.
 */
package net.belsalio.xrcanteen.buiness.charts;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个 BarChart 上画单色柱状图，横轴标签为各柱的名称
 */
public class BarChartManager {

    private final BarChart barChart;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
    }

    /**
     * names 与 values 按下标一一对应
     */
    public void showBarChart(final List<String> names, List<Float> values, int color) {
        List<BarEntry> entries = new ArrayList<>();
        // Each value's index becomes its x position, so bar i sits at x = i and the formatter
        // below maps it back to names.get(i).
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }
        // The label is empty, so the legend entry has no text.
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(color);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, e.g. 2.7 becomes 2; an index out of range, such as when
                // names is shorter than values, gets an empty label.
                int index = (int) value;
                return index >= 0 && index < names.size() ? names.get(index) : "";
            }
        });
        barChart.setData(new BarData(dataSet));
        barChart.invalidate();
    }
}
