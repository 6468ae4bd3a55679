// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// the description text at the chart's bottom right.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
