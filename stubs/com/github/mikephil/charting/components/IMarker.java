// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// the marker a chart draws over each highlighted value (the library's getOffset members are left
// out: no caller uses them).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called before draw with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the highlighted value at posX, posY (pixels). */
    void draw(Canvas canvas, float posX, float posY);
}
