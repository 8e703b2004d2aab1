// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// labels a value as a percentage with one decimal, e.g. 12.5 as "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
