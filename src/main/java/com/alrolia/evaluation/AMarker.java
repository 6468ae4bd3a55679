package com.alrolia.evaluation;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Base for the evaluation charts' markers: a marker that draws nothing until a subclass overrides
 * refreshContent (told the highlighted entry) and draw (at the highlighted value's pixel position).
 */
public abstract class AMarker implements IMarker {

    public AMarker() {
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
    }
}
