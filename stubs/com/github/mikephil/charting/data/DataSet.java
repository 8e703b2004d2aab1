// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// one labelled series of entries and how it is shown.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    /**
     * Starts empty, unlike MPAndroidChart, whose data sets start with one default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor;
    private float valueTextSize;

    public DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<E>() : entries;
        this.label = label;
    }

    public List<E> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }
}
