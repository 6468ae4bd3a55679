/*
 * Adapts the Aliyun player SDK to the abstract VideoPlayer contract. Construction creates one SDK
 * player, turns on autoplay and registers listeners that turn SDK callbacks into calls on the base
 * class's listener properties. setDataSource clears info, resets the player, hands it a URL or
 * VidSts source and prepares it. When the SDK reports state 2, the media duration goes into a new
 * InfoImpl, and later position and buffer reports update that object. seekTo does nothing until
 * then, setDisplay binds the video to a SurfaceHolder, and release frees the SDK player.
 */
package com.alrolia.video

import android.app.Application
import android.util.Log
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidSts
import java.io.Serializable

class AliVideoPlayer(application: Application) : VideoPlayer() {
    /**
     * Each field is copied one to one into an SDK VidSts in setDataSource; null fields are passed
     * on as they are.
     */
    class VidStsSource : DataSource, Serializable {
        var vid: String? = null
        var accessKeyId: String? = null
        var accessKeySecret: String? = null
        var securityToken: String? = null
    }

    /**
     * The uri is copied into an SDK UrlSource in setDataSource.
     */
    class UrlSource(val uri: String) : DataSource, Serializable

    /**
     * The single SDK instance behind this object; every override delegates to it.
     */
    private val player = AliPlayerFactory.createAliPlayer(application)

    /**
     * Set by the state-changed listener, and directly to ERROR by setDataSource for an unsupported
     * source.
     */
    override var state: State = State.INVALID
        private set
    /**
     * Null from setDataSource until the SDK reports state 2; while null, seekTo and the info
     * listener ignore their input.
     */
    override var info: Info? = null
        private set

    init {

        // With autoplay on, prepare() leads into playback without a separate start() call.
        player.setAutoPlay(true)

        player.setOnInfoListener(object : IPlayer.OnInfoListener {
            override fun onInfo(infoBean: InfoBean) {
                Log.i("AliVideoPlayer", "信息:${infoBean.code},${infoBean.extraValue},${infoBean.extraMsg ?: ""}")
                // Position reports that arrive before preparation are dropped.
                val current = info as? InfoImpl ?: return
                when (infoBean.code) {
                    InfoCode.CurrentPosition -> {
                        // Notifies only on change: two reports of 5000 in a row fire the listener
                        // once.
                        if (infoBean.extraValue != current.current) {
                            current.current = infoBean.extraValue
                            currentPositionListener?.invoke(this@AliVideoPlayer, infoBean.extraValue)
                        }
                    }
                    InfoCode.BufferedPosition -> {
                        if (infoBean.extraValue != current.buffered) {
                            current.buffered = infoBean.extraValue
                            bufferedPositionListener?.invoke(this@AliVideoPlayer, infoBean.extraValue)
                        }
                    }
                    else -> Unit
                }
            }
        })

        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                Log.i("AliVideoPlayer", "缓冲:开始")
                loadingBeginListener?.invoke(this@AliVideoPlayer)
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                Log.i("AliVideoPlayer", "缓冲:${percent}(${kbps}/kbps)")
                // Scales the percentage to a fraction, so 45 becomes 0.45f.
                loadingProgressListener?.invoke(this@AliVideoPlayer, percent / 100f)
            }

            override fun onLoadingEnd() {
                Log.i("AliVideoPlayer", "缓冲:结束")
                loadingEndListener?.invoke(this@AliVideoPlayer)
            }
        })

        player.setOnErrorListener(object : IPlayer.OnErrorListener {
            override fun onError(error: com.aliyun.player.bean.ErrorInfo) {
                // Wraps the SDK error in the base ErrorInfo, using the numeric value of the SDK's
                // code enum.
                errorListener?.invoke(this@AliVideoPlayer, VideoPlayer.ErrorInfo(
                    code = error.code.value,
                    message = error.msg,
                    extra = error.extra
                ))
            }
        })

        // Redraws on every video size change so the surface shows the frame at its new size.
        player.setOnVideoSizeChangedListener { _, _ ->
            player.redraw()
        }

        // Maps the player's numeric state codes onto State
        player.setOnStateChangedListener {
            Log.i("AliVideoPlayer", "状态:${it}")
            val old = state
            state = when (it) {
                1 -> State.INITIALIZED
                2 -> {
                    // Reads the duration once at preparation; the new InfoImpl starts with current
                    // and buffered at 0.
                    val mediaInfo = player.mediaInfo
                    info = InfoImpl(mediaInfo.duration)
                    State.PREPARED
                }
                3 -> State.STARTED
                4 -> State.PAUSED
                5 -> State.STOPPED
                6 -> State.COMPLETION
                7 -> State.ERROR
                else -> State.INVALID
            }
            println(">>>>>>>>>>$state?${old}?${stateListener}")
            // Repeated reports of the same state do not notify the listener.
            if (state != old) {
                stateListener?.invoke(this, state)
            }
        }
    }

    override val speed get() = player.speed

    override fun seekTo(position: Long) {
        // Seeks only after preparation, in accurate mode, then calls start so a seek from pause
        // also resumes playback.
        if (info != null) {
            player.seekTo(position, IPlayer.SeekMode.Accurate)
            player.start()
        }
    }

    override fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    override fun setDisplay(display: SurfaceHolder) {
        player.setDisplay(display)
        // Keeps the player bound across surface recreation: it reattaches on create, redraws on
        // resize and detaches with null on destroy.
        display.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                player.redraw()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                player.setDisplay(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player.setDisplay(null)
            }
        })
    }

    override fun setDataSource(source: DataSource) {
        // Clearing info and resetting first keeps old position data and seeks from applying to the
        // new media.
        info = null
        player.reset()
        when (source) {
            is UrlSource -> {
                val s = com.aliyun.player.source.UrlSource()
                s.setUri(source.uri)
                player.setDataSource(s)
            }
            is VidStsSource -> {
                val s = VidSts()
                s.setVid(source.vid)
                s.setAccessKeyId(source.accessKeyId)
                s.setAccessKeySecret(source.accessKeySecret)
                s.setSecurityToken(source.securityToken)
                player.setDataSource(s)
            }
            else -> {
                // The state is set without notifying stateListener; the error listener gets code 6
                // and prepare is skipped.
                state = State.ERROR
                errorListener?.invoke(this, ErrorInfo(6, "暂不支持此视频类型", "暂不支持此视频类型"))
                return
            }
        }
        player.prepare()
    }

    override fun pause() {
        player.pause()
    }

    override fun release() {
        player.release()
    }

    override fun start() {
        player.start()
    }

    override fun stop() {
        player.stop()
    }

    /**
     * length stays fixed at the duration, while the info listener overwrites current and buffered.
     */
    private data class InfoImpl(
        override val length: Long,
        override var current: Long = 0,
        var buffered: Long = 0
    ) : Info
}
