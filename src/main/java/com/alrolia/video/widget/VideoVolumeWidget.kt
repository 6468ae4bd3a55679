/*
 * Shows a volume bar and icon over the video panel and drives the music stream volume from step
 * buttons or from gestures. Volume is handled as a fraction of the stream maximum. Each change is
 * clamped, written to AudioManager, then mirrored to the holder's bar and icon when a holder
 * exists. A gesture needs onGestureStart first, which captures the base volume that each
 * onGestureProgress offset is added to.
 */
package com.alrolia.video.widget

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R
import com.alrolia.view.VideoGestureView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class VideoVolumeWidget(panel: FrameLayout) :
    MutexVideoWidget<VideoVolumeWidget.Holder>(panel, R.layout.video_value_widget),
    VideoGestureView.GestureListener {

    class Holder(widget: View) : FlashWidget.Holder {
        val icon: ImageView = widget.findViewById<ImageView>(R.id.icon)!!
        val progressBar: SeekBar = widget.findViewById<SeekBar>(R.id.progress)!!
    }

    /**
     * Stream volume fraction captured at gesture start, so gesture progress acts as an offset from
     * it rather than accumulating.
     */
    private var savedVolume = 0f
    private var currentVolume = 0f
    private val audioManager: AudioManager =
        panel.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    // Volume is a fraction from 0 to 1 of the music stream's maximum
    private fun setVolume(volume: Float) {
        currentVolume = min(1f, max(0f, volume))
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            (currentVolume * maxVolume).roundToInt(),
            0
        )
        currentHolder?.run {
            progressBar.progress = (currentVolume * 100).roundToInt()
            if (currentVolume > 0) {
                icon.setImageResource(R.drawable.video_volume_widget_icon_open)
            } else {
                icon.setImageResource(R.drawable.video_volume_widget_icon_close)
            }
        }
    }

    private fun getVolume(): Float = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume

    fun decreaseVolume() {
        show()
        // Steps exactly one stream unit: level 7 of 15 gives 7/15 minus 1/15, which sets step 6,
        // and the clamp stops at 0.
        setVolume(getVolume() - 1f / maxVolume)
        hideAfter(1200)
    }

    fun increaseVolume() {
        show()
        setVolume(getVolume() + 1f / maxVolume)
        hideAfter(1200)
    }

    override fun onGestureStart() {
        savedVolume = getVolume()
        show()
    }

    override fun onGestureEnd() {
        hideAfter(1200)
    }

    override fun onGestureProgress(progress: Float) {
        setVolume(savedVolume + progress)
    }

    override fun createHolder(widget: View): Holder {
        return Holder(widget).also { holder ->
            if (getVolume() > 0) {
                holder.icon.setImageResource(R.drawable.video_volume_widget_icon_open)
            } else {
                holder.icon.setImageResource(R.drawable.video_volume_widget_icon_close)
            }
        }
    }
}
