/*
 * Volume popup on the gesture base dialog: setVolume stores the starting volume, setMaxVolume sets
 * the upper bound and the bar range, calculateVolume adds a swipe delta and clamps it, and
 * updateVolumeView swaps the icon and moves the bar.
 */
package com.alrolia.liveplayer.view.gesturedialog;

import android.content.Context;

import com.alrolia.liveplayer.R;

public final class LivePlayerVolumeDialog extends LivePlayerGestureBaseDialog {

    /**
     * Zero until setMaxVolume runs, so any positive sum clamps to 0 before then.
     */
    private int maxVolume;
    private int volume;

    public LivePlayerVolumeDialog(Context context) {
        super(context);
        icon.setBackgroundResource(R.drawable.liveplayer_volume_close);
        // Provisional range; setMaxVolume replaces it.
        seekBar.setMax(100);
    }

    /**
     * Example: volume 10, max 15, delta 8 gives 18, clamped to 15; delta -12 gives -2, clamped to
     * 0.
     */
    public int calculateVolume(int value) {
        value += volume;
        if (maxVolume < value) {
            value = maxVolume;
        } else if (0 > value) {
            value = 0;
        }
        return value;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
        seekBar.setMax(maxVolume);
    }

    public void updateVolumeView(int volume) {
        if (0 == volume) {
            icon.setBackgroundResource(R.drawable.liveplayer_volume_close);
        } else {
            icon.setBackgroundResource(R.drawable.liveplayer_volume_open);
        }
        seekBar.setProgress(volume);
    }
}
