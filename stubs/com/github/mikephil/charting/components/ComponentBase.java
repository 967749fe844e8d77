/*
 * Stand-in for MPAndroidChart, which no registry here serves. The charts are plain Views that keep
 * the data and settings they are given; they draw nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
    }
}
