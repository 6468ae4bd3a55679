/*
 * A full-size, partly transparent black overlay that starts hidden; show and hide only toggle its
 * visibility.
 */
package com.alrolia.liveplayer.view.gesture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 蒙版层
 */

public class LivePlayerMaskLayer extends RelativeLayout {

    public LivePlayerMaskLayer(Context context) {
        super(context);
        initView();
    }

    public LivePlayerMaskLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePlayerMaskLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The ARGB string puts alpha 0x64 (100 of 255) over black, so content behind stays visible
        // but dimmed.
        setBackgroundColor(Color.parseColor("#64000000"));

        // Starts gone even if the layout declares it visible, and stays hidden until show is
        // called.
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
