// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// an axis: its range, where its labels go (mEntries), and what of it is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    private DefaultValueFormatter mDefaultFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;
    private int mLabelCount = 6;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mSpaceMin = 0.f;
    protected float mSpaceMax = 0.f;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public AxisBase() {
        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        this.mYOffset = Utils.convertDpToPixel(5f);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Labels between the grid positions rather than on them (for grouped bars). */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter != null) return mAxisValueFormatter;
        if (mDefaultFormatter == null || mDefaultFormatter.getDecimalDigits() != mDecimals)
            mDefaultFormatter = new DefaultValueFormatter(mDecimals);
        return mDefaultFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) longest = text;
        }
        return longest;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Space added below the smallest value, in axis units. */
    public void setSpaceMin(float spaceMin) {
        mSpaceMin = spaceMin;
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    /** Space added above the largest value, in axis units. */
    public void setSpaceMax(float spaceMax) {
        mSpaceMax = spaceMax;
    }

    public float getSpaceMax() {
        return mSpaceMax;
    }

    /** Sets the axis range from the data range. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
