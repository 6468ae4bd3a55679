/*
 * Process-wide holder for two pieces of UI state: an eye-shield overlay toggled on an Activity's
 * content root, and the current input soft window. Because this is an object, mInputSoftWindow is
 * shared by all callers. Each showInputWindow replaces it, so hideInputWindow dismisses only the
 * most recent window.
 */
package com.callerex.gsl.gsl_saas.live

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.view.GSLInputSoftWindow

object UIController {
    /**
     * This is -1 while the overlay is off. Otherwise it holds the overlay's generated id, which is
     * always positive. Whether an Activity shows the overlay is read from its own views.
     */
    private var isEyeShieldMode = -1

    /**
     * The overlay is found again by this tag, so each Activity toggles its own overlay based on
     * its views, not on isEyeShieldMode.
     */
    private const val EYE_SHIELD_TAG = "gsl_saas_eye_shield"
    private var mInputSoftWindow: GSLInputSoftWindow? = null

    /**
     * 护眼模式
     */
    fun eyeShield(context: Context?): Int {
        if (context !is Activity) {
            return -1
        }
        // The content root must exist, or the !! throws.
        val mActivityRootView = context.findViewById<FrameLayout>(android.R.id.content)!!
        val shield = mActivityRootView.findViewWithTag<View>(EYE_SHIELD_TAG)
        if (shield == null) {
            val coverView = View(context)
            coverView.tag = EYE_SHIELD_TAG
            coverView.background = ContextCompat.getDrawable(context, R.drawable.gsl_saas_bg_half_eyeshield)
            isEyeShieldMode = View.generateViewId() //动态生成一个View唯一id
            coverView.id = isEyeShieldMode
            // Added at index childCount, so it draws above all existing content and fills the
            // root.
            mActivityRootView.addView(coverView, mActivityRootView.childCount, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
        } else {
            mActivityRootView.removeView(shield)
            isEyeShieldMode = -1
        }
        return isEyeShieldMode
    }

    fun hideInputWindow() {
        mInputSoftWindow?.dismiss()
    }

    fun showInputWindow(view: View, context: Context?, onClickSendListener: GSLInputSoftWindow.onClickSendListener) {
        if (context == null) return
        // A new window is built on every call, and only the reference is replaced.
        mInputSoftWindow = GSLInputSoftWindow(context)
        mInputSoftWindow?.setOnClickSendListener(onClickSendListener)
        mInputSoftWindow?.showSelf(context)
    }

}
