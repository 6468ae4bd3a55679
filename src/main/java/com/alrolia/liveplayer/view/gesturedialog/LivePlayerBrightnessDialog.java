/*
 * Brightness popup on the gesture base dialog, with a bar ranged 0 to 255. setBrightness stores a
 * starting level, calculateBrightness adds a swipe delta to it and clamps the sum, and
 * updateBrightnessView swaps the icon and moves the bar.
 */
package com.alrolia.liveplayer.view.gesturedialog;

import android.content.Context;

import com.alrolia.liveplayer.R;

public final class LivePlayerBrightnessDialog extends LivePlayerGestureBaseDialog {

    private int brightness;

    public LivePlayerBrightnessDialog(Context context) {
        super(context);
        icon.setBackgroundResource(R.drawable.liveplayer_brightness_close);
        seekBar.setMax(255);
    }

    /**
     * Example: stored 200 plus delta 80 is 280, clamped to 255; delta -250 gives -50, clamped to
     * 0. The stored level itself is left unchanged.
     */
    public int calculateBrightness(int value) {
        value += brightness;
        if (255 < value) {
            value = 255;
        } else if (0 > value) {
            value = 0;
        }
        return value;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void updateBrightnessView(int brightness) {
        if (0 == brightness) {
            icon.setBackgroundResource(R.drawable.liveplayer_brightness_close);
        } else {
            icon.setBackgroundResource(R.drawable.liveplayer_brightness_open);
        }
        seekBar.setProgress(brightness);
    }
}
