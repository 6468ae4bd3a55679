/*
 * Runs a full-screen course video player configured by a serializable Builder taken from the
 * launching intent. onInitData reads the Builder and calls onBuilderReady, which registers a
 * network listener and builds a consent dialog. onInitView then fills the toolbar from the
 * Builder, so onInitData must run first. Off Wi-Fi, without prior consent, the dialog asks before
 * mobile playback, and its buttons start or pause the player; disconnects and player errors become
 * messages for showVideoError.
 */
package com.alrolia.course.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.alrolia.activity.VideoPlayerActivity
import com.alrolia.course.R
import com.alrolia.helper.ViewHolder
import com.alrolia.popups.AJZDialog
import com.alrolia.report.KV
import com.alrolia.report.Report
import com.alrolia.utils.EyeProtector
import com.alrolia.video.VideoPlayer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

open class VideoActivity<T : VideoPlayer>(player: T, @LayoutRes layoutId: Int) :
    VideoPlayerActivity(player, layoutId) {

    private lateinit var views: Views
    private lateinit var builder: Builder
    private lateinit var networkListener: NetworkUtils.OnNetworkStatusChangedListener
    private lateinit var networkDialog: Dialog
    /**
     * Read only by the dialog's positive button: when false, accepting records consent but does
     * not start the player.
     */
    private var allowPlay = true

    protected fun setAllowPlay(allowPlay: Boolean) {
        this.allowPlay = allowPlay
    }

    override fun onInitView() {
        super.onInitView()
        views = Views().also {
            it.title.text = builder.title
            it.subtitle.text = builder.subtitle
        }
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarVisibility(this, false)

        // The eye-protector toggle is optional in the layout, so its setup is skipped when
        // findView returns null.
        val view2 = views.eyeProtector
        if (view2 != null) {
            initViewEyeProtector(view2)
        }
    }

    /**
     * Snapshots EyeProtector.isEnabled. If it was already on, clicks only show a toast and report
     * the status as already open. Otherwise each click flips the check mark and the global setting
     * together and reports open or close. On destroy the setting returns to the snapshot, so
     * turning it on here is undone on leaving.
     */
    private fun initViewEyeProtector(view: CheckedTextView) {
        val ab = AtomicBoolean()
        ab.set(EyeProtector.isEnabled)
        if (ab.get()) {
            view.isChecked = true
            view.setOnClickListener({
                Toast.makeText(this, "护眼模式已开启", Toast.LENGTH_SHORT).show()
                Report.reportEvent("rep_play_click_eyeprotection", KV.of("status", "hadopen"))
            })
        }else {
            view.isChecked = false
            view.setOnClickListener({
                if (view.isChecked) {
                    view.isChecked = false
                    EyeProtector.setEnabled(false)
                    Report.reportEvent("rep_play_click_eyeprotection", KV.of("status", "close"))
                }else {
                    view.isChecked = true
                    EyeProtector.setEnabled(true)
                    Report.reportEvent("rep_play_click_eyeprotection", KV.of("status", "open"))
                }
            })
        }
        // Restore the eye protector state that was active when the view was set up
        addOnDestroyAction({ EyeProtector.setEnabled(ab.get()) })
    }

    /**
     * Once the user accepts, is4GEnable stays true, so later reconnections on mobile data pass
     * silently; requireNonNull throws if the dialog has no window.
     */
    private fun checkNetwork() {
        if (!NetworkUtils.isWifiConnected()) {
            // Ask the user unless mobile playback was already allowed
            if (!builder.is4GEnable) {
                BarUtils.setNavBarVisibility(Objects.requireNonNull<Window>(networkDialog.window), false)
                networkDialog.show()
            }
        }
    }

    /**
     * The destroy action unregisters the listener, so callbacks stop with the activity; a
     * reconnect re-runs checkNetwork, a disconnect reports the no-connection message.
     */
    private fun initNetworkListener() {
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                checkNetwork()
            }

            override fun onDisconnected() {
                showVideoError(Throwable(getString(R.string.course_vod_network_could_not_connect)))
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        addOnDestroyAction({ NetworkUtils.unregisterNetworkStatusChangedListener(networkListener) })
        // Not cancelable, so the user must choose; both buttons store the choice in
        // builder.is4GEnable and re-hide the navigation bar.
        networkDialog = AJZDialog.Builder(this).run {
            setCancelable(false)
            setMessage(getString(R.string.course_live_network_msg))
            setPositiveButton(getString(R.string.course_live_sure), DialogInterface.OnClickListener { _, _ ->
                builder.is4GEnable = true
                if (isAllowPlay()) {
                    player.start()
                }
                BarUtils.setNavBarVisibility(this@VideoActivity, false)
            })
            setNegativeButton(getString(R.string.course_live_cancel), DialogInterface.OnClickListener { _, _ ->
                builder.is4GEnable = false
                player.pause()
                BarUtils.setNavBarVisibility(this@VideoActivity, false)
            })
            create()
        }
    }

    protected fun isAllowPlay(): Boolean {
        return allowPlay
    }

    override fun hideController() {
        super.hideController()
        // Slides the toolbar up by its layout height, e.g. 144 px gives translationY -144, moving
        // it out of view; showController returns it to 0.
        views.toolbarLayout.animate()
            .translationY(-views.toolbarLayout.layoutParams.height.toFloat())
            .start()
    }

    override fun showController() {
        super.showController()
        views.toolbarLayout.animate().translationY(0f).start()
    }

    override fun onInitData(intent: Intent) {
        super.onInitData(intent)
        // The cast throws if the extra is missing. Context and type are transient, so only title,
        // subtitle and is4GEnable arrive here.
        builder = intent.getSerializableExtra("builder") as Builder
        onBuilderReady(builder)
    }

    /**
     * Two player codes map to the no-connection and loading-timeout messages; any other becomes
     * code, colon, message.
     */
    override fun onVideoPlayerError(player: VideoPlayer, info: VideoPlayer.ErrorInfo) {
        val throwable = Throwable(
            when (info.code) {
                537198596 -> getString(R.string.course_vod_network_could_not_connect)
                537067524 -> getString(R.string.course_vod_loading_timeout)
                else -> info.code.toString() + ": " + info.message
            }
        )
        showVideoError(throwable)
    }

    /**
     * Overrides must call super, or the network listener and consent dialog are never created.
     */
    open fun onBuilderReady(builder: Builder) {
        initNetworkListener()
    }

    @Suppress("LeakingThis")
    inner class Views : ViewHolder(this@VideoActivity) {
        val toolbarLayout: View = findView(R.id.toolbar_layout)
        val title: TextView = findView(R.id.title)
        val subtitle: TextView = findView(R.id.subtitle)
        val eyeProtector: CheckedTextView? = findView(R.id.eye_protector)
    }

    /**
     * createIntent stores the Builder itself under the "builder" key that onInitData reads back;
     * startActivity launches it from the held context.
     */
    abstract class Builder(
        @Transient
        val context: Context,

        @Transient
        private val type: Class<out VideoActivity<*>>
    ) : Serializable {
        var title: String? = null
        var subtitle: String? = null
        var is4GEnable = false

        fun createIntent(): Intent {
            return Intent(context, type).putExtra("builder", this)
        }

        fun startActivity() {
            context.startActivity(createIntent())
        }
    }

    companion object
}
