// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// a pie data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
