/*
 * Defines the overlay shown when video playback finishes, inflated from its own layout into the
 * given panel. Its holder keeps no view references, so the widget only binds the layout and adds
 * no behaviour.
 */
package com.callerex.gsl.saas.playback

import android.view.View
import android.widget.FrameLayout

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * ==============================================
 * CLASS: 视频播放结束指示器
 * ==============================================
 */
internal class GslSaasPlaybackCompleteIndicator(panel: FrameLayout) : GslSaasFrameWidget<GslSaasPlaybackCompleteIndicator.Holder>(
        panel, R.layout.gsl_saas_playback_complete_indicator
) {
    /**
     * Holds no views, since the indicator has nothing to update after it is inflated.
     */
    class Holder(widget: View) : GslSaasFrameWidget.Holder

    override fun onCreate(widget: View): Holder {
        return Holder(widget)
    }
}
