// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// the legend's settings, kept as given.
package com.github.mikephil.charting.components;

public class Legend {
    private int textColor;

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
