// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// the entries of one data set with their label, colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected ValueFormatter mValueFormatter;
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;
    protected boolean mVisible = true;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<T>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            if (e == null) continue;
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        // An index outside the list gives null here, whereas the library's getEntryForIndex throws
        // IndexOutOfBoundsException.
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        float bestDx = Float.MAX_VALUE;
        // This is a linear scan over every entry, so entries need not be sorted by x. The library
        // does a binary search that expects entries in ascending x order.
        for (T e : mValues) {
            float dx = Math.abs(e.getX() - xValue);
            if (dx < bestDx || (dx == bestDx && best != null && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
                bestDx = dx;
            }
        }
        return best;
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    public void setColors(List<Integer> colors) {
        // The list is copied, so later edits to the caller's list don't change the set. The
        // library keeps the given list itself.
        mColors = new ArrayList<>(colors);
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        // A null formatter is stored here, while the library ignores a null argument.
        mValueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // This gives null while no formatter is set. The library returns its shared default
        // formatter in that case.
        return mValueFormatter;
    }

    @Override
    public boolean needsFormatter() {
        return mValueFormatter == null;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        // As in setColors, the list is copied here rather than kept as the library keeps it.
        mValueColors = new ArrayList<>(colors);
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueColors.get(index % mValueColors.size());
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
