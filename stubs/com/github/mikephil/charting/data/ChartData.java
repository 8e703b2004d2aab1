// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// the series a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<D extends DataSet<?>> {
    private final List<D> dataSets = new ArrayList<>();
    private IValueFormatter valueFormatter;

    @SafeVarargs
    public ChartData(D... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(D dataSet) {
        dataSets.add(dataSet);
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    /** Sets whether the values of every series are shown. */
    public void setDrawValues(boolean enabled) {
        for (D dataSet : dataSets) {
            dataSet.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
