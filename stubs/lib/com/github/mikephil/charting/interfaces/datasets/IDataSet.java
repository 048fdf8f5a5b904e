/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a list of entries with its range and style. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * This stub declares only a small part of MPAndroidChart's IDataSet, which has many more methods.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(T e);

    boolean addEntry(T e);

    void clear();

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    String getLabel();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();
}
