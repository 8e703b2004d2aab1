// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// turns a data value into its label.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    String getFormattedValue(float value);
}
