/*
 * Shows a loading panel with a Lottie animation and a line of text. show(info) stores the text and
 * then asks the base to show; onUpdate copies the text into the TextView and starts the animation.
 * onDetach stops the animation and clears the stored text.
 */
package com.callerex.gsl.saas.playback

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * 显示加载状态的 Widget
 *
 */
internal class GslSaasPlaybackLoadingIndicator(panel: FrameLayout) :
    GslSaasFrameWidget<GslSaasPlaybackLoadingIndicator.Holder>(panel, R.layout.gsl_saas_playback_loading_indicator) {

    internal class Holder (widget: View) : GslSaasFrameWidget.Holder {
        val tv_loading_lottie: LottieAnimationView = widget.findViewById<LottieAnimationView>(R.id.v_loading_lottie)!!
        val tv_loading_text: TextView = widget.findViewById<TextView>(R.id.tv_loading_text)!!
    }

    /**
     * Null after each detach; onUpdate writes it as it is, so a plain show() without text leaves
     * the label empty.
     */
    private var info: String? = null

    fun show(info: String) {
        // Set before super.show() so the text is in place whenever the base calls onUpdate.
        this.info = info
        super.show()
    }

    override fun onCreate(widget: View) = Holder(widget)

    override fun onDetach(widget: View, holder: Holder) {
        holder.tv_loading_lottie.cancelAnimation()
        info = null
    }

    override fun onUpdate(widget: View, holder: Holder) {
        holder.tv_loading_text.text = info
        holder.tv_loading_lottie.playAnimation()
    }

}
