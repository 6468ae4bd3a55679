/*
 * Keeps app-wide UI state in one object: a single loading dialog, an eye-shield overlay toggle and
 * the latest input window. loading replaces any showing dialog with a new one whose Lottie
 * animation plays until dismissLoading cancels it and drops the reference. eyeShield adds or
 * removes a full-screen tinted view on the activity's content frame and reports which state it
 * left.
 */
package com.callerex.gsl.gslsaascore.live.skin

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.toastCenter
import com.callerex.gsl.gslsaascore.windows.InputSoftWindow

object UIController {

    /**
     * Only one loading dialog is tracked; a second loading call dismisses the first before
     * creating its own.
     */
    private var mLoadingDialog: AlertDialog? = null
    /**
     * -1 while no overlay is shown; otherwise it holds the id given to the overlay view.
     */
    private var isEyeShieldMode: Int = -1

    private const val EYE_SHIELD_TAG = "gsl_sass_core_eye_shield"

    private var mInputSoftWindow: InputSoftWindow? = null

    fun showSoftInput(){
    }

    fun hideSoftInput(){
    }

    @JvmStatic
    fun dismissLoading() {
        try {
            mLoadingDialog?.let {
                if (it.isShowing) {
                    val animation: LottieAnimationView = it.findViewById<LottieAnimationView>(R.id.lottieView)!!
                    animation.cancelAnimation()
                    mLoadingDialog?.dismiss()
                }
            }
        } catch (e: Exception) {

        }
        // Cleared even when the dialog was not showing or dismissal threw, so the next loading
        // call starts fresh.
        mLoadingDialog = null
    }

    @JvmStatic
    fun loading(context: Context?) {
        // Only an Activity can host the dialog, so null or other contexts, and destroyed
        // activities, are ignored without notice.
        if(context !is Activity) return;
        if (context.isDestroyed) {
            return
        }
        mLoadingDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
        val endLoading = AlertDialog
                .Builder(context, R.style.gsl_sass_core_WrapDialog)
                .create()
        mLoadingDialog = endLoading

        val vv = LayoutInflater
                .from(context.applicationContext)
                .inflate(R.layout.gsl_sass_core_layout_loading, null)
        endLoading.setView(vv)
        endLoading.setCanceledOnTouchOutside(false)
        if (!endLoading.isShowing && !context.isDestroyed) {
            endLoading.show()
            val animation: LottieAnimationView = endLoading.findViewById<LottieAnimationView>(R.id.lottieView)!!
            animation.playAnimation()
        }
    }

    @JvmStatic
    fun showToast(context: Context?, msg: String) {
        context?.let {
            toastCenter(it, msg)
        }
    }

    /**
     * Toggles the overlay and returns the new state: the overlay's view id after adding it, or -1
     * after removing it or for a non-Activity context.
     */
    fun eyeShield(context: Context?): Int {
        if (context !is Activity) {
            return -1
        } else {
            val viewGroup = context
                    .findViewById<FrameLayout>(android.R.id.content)!!
            // The tag lookup in this activity's own content frame decides the toggle, so the
            // shared isEyeShieldMode value does not affect it.
            val shield = viewGroup.findViewWithTag<View>(EYE_SHIELD_TAG)
            if (shield == null) {
                val view = View(context)
                view.tag = EYE_SHIELD_TAG
                view.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.gsl_sass_core_bg_half_eyeshield
                )
                // generateViewId never returns 0 or less, so the returned id is always positive.
                isEyeShieldMode = View.generateViewId()
                view.id = isEyeShieldMode
                // Adding at index childCount places the overlay last, so it draws above all
                // existing content.
                viewGroup.addView(view, viewGroup.childCount,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            } else {
                viewGroup.removeView(shield)
                isEyeShieldMode = -1
            }

            return isEyeShieldMode
        }
    }

    fun showInputWindow(
            view: View,
            context: Context?,
            onClickSendListener: InputSoftWindow.onClickSendListener) {
        if(context == null) return
        // Each call builds a new window and replaces the stored one.
        mInputSoftWindow = InputSoftWindow(context)
        mInputSoftWindow?.setOnClickSendListener(onClickSendListener)
        mInputSoftWindow?.showSelf(context)
    }
}
