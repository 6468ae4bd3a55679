/*
 * Lazily creates a volume popup and a brightness popup for a weakly held activity, shows them
 * centred over a parent view, and turns swipe distances into values through the popups. Expected
 * order per gesture: a show call creates and opens the popup, adjust calls follow while the finger
 * moves, then dismiss. An adjust call made before any popup exists returns 0 and changes nothing.
 */
package com.alrolia.liveplayer.view.gesture;

import android.app.Activity;
import android.view.View;

import com.alrolia.liveplayer.view.gesturedialog.LivePlayerBrightnessDialog;
import com.alrolia.liveplayer.view.gesturedialog.LivePlayerVolumeDialog;

import java.lang.ref.WeakReference;

/**
 * 手势管理类--Dialog
 */

public class LivePlayerGestureManagerDialog {

    private LivePlayerVolumeDialog volumeDialog;                //音量手势管理 Dialog
    private LivePlayerBrightnessDialog brightnessDialog;        //亮度手势管理 Dialog

    /**
     * Weak, so this manager does not keep the activity alive. Once the activity is collected, no
     * new popup is created.
     */
    private WeakReference<Activity> activityRef;

    private Activity getActivity() {
        return null != activityRef ? activityRef.get() : null;
    }

    public LivePlayerGestureManagerDialog(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
    /**
     * 显示音量大小监听器dialog
     */
    public void showVolumeDialog(View parent, int volume, int volumeMax) {
        // The popup is created once and reused for later gestures.
        if (volumeDialog == null && getActivity() != null) {
            volumeDialog = new LivePlayerVolumeDialog(getActivity());
        }
        // While the popup is already showing the call does nothing, so the initial volume applies
        // only at the start of a gesture. Later values arrive through adjustVolume.
        if (!volumeDialog.isShowing()) {
            volumeDialog.setMaxVolume(volumeMax);
            volumeDialog.setVolume(volume);
            volumeDialog.showCenteredOn(parent);
            volumeDialog.updateVolumeView(volume);
        }
    }

    /**
     * 根据移动距离调节音量大小
     *
     * @param distance 移动的距离
     * @return 手机的音量
     */
    public int adjustVolume(int distance) {
        // 0 is returned when no volume popup has been created yet.
        int volume = 0;
        if (null != volumeDialog) {
            volume = volumeDialog.calculateVolume(distance);
            volumeDialog.updateVolumeView(volume);
        }
        return volume;
    }

    /**
     * 隐藏音量大小监听器dialog
     */
    public void dismissVolumeDialog() {
        if (null != volumeDialog) {
            // Only dismissed, not cleared, so the next showVolumeDialog reuses it.
            volumeDialog.dismiss();
        }
    }

    /**
     * 显示亮度大小监听器dialog
     */
    public void showBrightnessDialog(View parent, int brightness) {
        if (brightnessDialog == null && getActivity() != null) {
            brightnessDialog = new LivePlayerBrightnessDialog(getActivity());
        }
        // As with volume, a popup that is already showing is left unchanged.
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.setBrightness(brightness);
            brightnessDialog.showCenteredOn(parent);
            brightnessDialog.updateBrightnessView(brightness);
        }
    }

    /**
     * 根据移动距离调节亮度大小
     *
     * @param distance 移动的距离
     * @return 屏幕的亮度
     */
    public int adjustBrightness(int distance) {
        // 0 is returned when no brightness popup exists yet.
        int brightness = 0;
        if (null != brightnessDialog) {
            brightness = brightnessDialog.calculateBrightness(distance);
            brightnessDialog.updateBrightnessView(brightness);
        }
        return brightness;
    }

    /**
     * 隐藏亮度大小监听器dialog
     */
    public void dismissBrightnessDialog() {
        if (null != brightnessDialog) {
            brightnessDialog.dismiss();
        }
    }
}
