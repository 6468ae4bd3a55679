/*
 * Keeps an app-wide eye-protection flag, persisted in the "EyeProtector" preferences, and paints a
 * warm translucent overlay over activity windows while it is on. setEnabled saves the flag and
 * updates all live activities, and the lifecycle callback registered when the object is first used
 * covers activities created later. Each window's overlay drawable is remembered in a decor-view
 * tag, so applying twice updates the colour instead of stacking a second layer, and removal finds
 * the same instance. applySavedState restores the saved flag at startup.
 */
package com.alrolia.utils

import android.app.Activity
import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import com.alrolia.framework.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * 护眼模式管理器
 */
object EyeProtector {

    private var enabled: Boolean = false
    /**
     * NaN marks "not loaded yet"; the first read caches the stored percent (default 0.375), and
     * later preference changes are not re-read.
     */
    private var blueFilterPercent: Float = Float.NaN

    private fun getBlueFilterPercent(): Float {
        if (blueFilterPercent.isNaN()) {
            blueFilterPercent = CustomSPUtils.of("EyeProtector")
                .getFloat("BLUE_FILTER_PERCENT", 0.375f)
        }
        return blueFilterPercent
    }

    val isEnabled: Boolean
        get() = enabled

    /**
     * 从持久化数据恢复护眼状态并应用
     */
    fun applySavedState() {
        setEnabled(CustomSPUtils.of("EyeProtector").getBoolean("IS_EYE_PROTECTOR_OPEN", false))
    }

    /**
     * 应用护眼蓝光滤镜到指定 Window
     */
    private fun applyBlueFilter(window: Window) {
        val decorView = window.decorView
        // The tag is the only link from a window to its overlay; without it a second call would
        // add another layer.
        val existingFilter = decorView.getTag(R.id.tag_eye_protector_overlay)
        if (existingFilter != null) {
            (existingFilter as BlueFilterOverlay).updateColor(getBlueFilterPercent())
        } else {
            val overlay = BlueFilterOverlay(getBlueFilterPercent())
            decorView.setTag(R.id.tag_eye_protector_overlay, overlay)
            decorView.overlay.add(overlay)
        }
    }

    /**
     * 设置护眼模式开启/关闭
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        CustomSPUtils.of("EyeProtector").putBoolean("IS_EYE_PROTECTOR_OPEN", enabled)

        // 立即应用到所有已存在的 Activity
        ActivityUtils.getActivityList().forEach { activity ->
            applyFilterToWindow(activity.window)
        }
    }

    /**
     * 移除护眼蓝光滤镜
     */
    private fun removeBlueFilter(window: Window) {
        val decorView = window.decorView
        val existingFilter = decorView.getTag(R.id.tag_eye_protector_overlay)
        if (existingFilter != null) {
            decorView.setTag(R.id.tag_eye_protector_overlay, null)
            decorView.overlay.remove(existingFilter as Drawable)
        }
    }

    /**
     * 根据护眼状态（默认为当前状态）应用/移除滤镜到 Window
     */
    fun applyFilterToWindow(window: Window, enabled: Boolean = this.enabled) {
        if (enabled) {
            applyBlueFilter(window)
        } else {
            removeBlueFilter(window)
        }
    }

    /**
     * 按当前护眼状态刷新 Window 的滤镜
     */
    fun refreshWindowFilter(window: Window) {
        applyFilterToWindow(window)
    }

    /**
     * Activity 创建时按当前护眼状态应用/移除护眼滤镜
     */
    private val activityCreateListener = object : Application.ActivityLifecycleCallbacks {
        // Only creation is handled here; windows of activities that already exist are updated by
        // setEnabled.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            applyFilterToWindow(activity.window)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    // region 蓝光滤镜 Drawable
    private class BlueFilterOverlay(percent: Float) : Drawable() {

        private var color: Int = 0

        init {
            updateColor(percent)
        }

        fun updateColor(percent: Float) {
            // Stronger percent raises alpha and darkens the tint: 0 gives argb(0,200,180,60),
            // invisible; the default 0.375 gives argb(67,128,116,37); 1 gives argb(180,10,10,0).
            color = Color.argb(
                (180 * percent).toInt(),
                (200 - 190 * percent).toInt(),
                (180 - 170 * percent).toInt(),
                (60 - 60 * percent).toInt()
            )
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            canvas.drawColor(color)
        }

        /**
         * Alpha and colour filters set from outside are ignored; the tint changes only through
         * updateColor.
         */
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}
    }
    // endregion

    // region Init
    init {
        // Runs on first access of the object; activityCreateListener is declared above this block,
        // so it is already initialised when registered.
        Utils.getApp().registerActivityLifecycleCallbacks(activityCreateListener)
    }
    // endregion
}
