/*
 * Reads and writes the system screen-brightness settings through the app-wide context from
 * Utils.getApp(), and converts between the system's 0–255 scale and a window's 0.0–1.0 override.
 * setWindowBrightness and getWindowBrightness form a pair: the getter reverses the setter's
 * scaling and falls back to getScreenBrightness when the window has no override.
 */
package com.alrolia.liveplayer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.alrolia.utils.Logger;
import com.blankj.utilcode.util.Utils;

/**
 * 亮度工具类
 */

public final class BrightnessUtils {

    /**
     * 开启、关闭 自动调节屏幕亮度 模式
     */
    public static boolean setAutoBrightnessMode(boolean isAuto) {
        // From API 23 on, writing system settings needs a permission the user grants by hand.
        // Without it, the method opens that settings screen for this package and returns false
        // without changing the mode, so the caller must call again after the grant. Below API 23
        // the check is skipped.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.System.canWrite(Utils.getApp())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
            return false;
        }
        return Settings.System.putInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                isAuto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 获取屏幕亮度模式，开启自动亮度模式时为true，开启手动亮度模式时为false
     */
    public static boolean isAutoBrightnessMode() {
        // Stays false when the setting is missing, so a missing value counts as manual mode.
        boolean settings = false;
        int mode = 0;
        try {
            mode = Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            settings = mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            Logger.error(e);
        }
        return settings;
    }

    /**
     * 获取屏幕的亮度
     *
     * @return 屏幕亮度级别（0-255）
     */
    public static int getScreenBrightness() {
        try {
            return Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.error(e);
            // A missing setting is logged and reported as 0, the darkest level.
            return 0;
        }
    }

    public static void setWindowBrightness(Window window, int brightness) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The float cast keeps the fraction: 128 becomes about 0.502, where integer division would
        // give 0 for every value below 255.
        float f = (float)brightness / 255;
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    public static int getWindowBrightness(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float screenBrightness = layoutParams.screenBrightness;
        // A negative value means the window has no override and follows the system, so the system
        // value is read instead. Otherwise the value is scaled back and truncated: 0.502 × 255 =
        // 128.01, which becomes 128.
        return screenBrightness < 0 ? getScreenBrightness() : (int) (screenBrightness * 255);
    }
}
