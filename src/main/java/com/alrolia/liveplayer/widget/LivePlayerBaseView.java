/*
 * Abstract RelativeLayout that plays a remote live video stream through the LivePlayer returned by
 * LivePlayer.getInstance(). Every constructor sets the same fields and then calls initContainer,
 * which adds a transparent full-screen FrameLayout as the render target. setChannelInfo must be
 * called before play; play then registers a callback listener for the channel's anchor and asks
 * the player to render that anchor into the container. The listener routes player callbacks to
 * protected hooks that are empty here and are meant for subclasses to override. A weakly
 * referenced Handler drives a progress tick once per second, which stops once retryCount passes 3.
 */
package com.alrolia.liveplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alrolia.liveplayer.bean.LivePlayerChannelVO;
import com.alrolia.liveplayer.interfaces.ILivePlayer;
import com.alrolia.liveplayer.interfaces.ILivePlayerControl;
import com.alrolia.liveplayer.interfaces.ILivePlayerListener;
import com.alrolia.liveplayer.media.LivePlayer;

import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;

public abstract class LivePlayerBaseView
        extends RelativeLayout {
    protected LivePlayer player;
    /**
     * Null until setChannelInfo runs; play returns early and stop skips the render cleanup while
     * it is null, but startPlayback and registerLiveListener dereference it without a check.
     */
    protected LivePlayerChannelVO channel;
    protected FrameLayout container;
    protected ProgressUpdateHandler progressHandler;
    /**
     * Incremented by updateProgress on each tick that sees the player in RELEASE; once above 3 the
     * tick stops. No method shown here resets it.
     */
    protected int retryCount;
    /**
     * Set only through setUid, which the onUserJoined callback calls.
     */
    protected int uid;
    protected ILivePlayerListener.OnFirstFrameStartListener firstFrameListener;

    public LivePlayerBaseView(Context context) {
        super(context);
        player = LivePlayer.getInstance();
        channel = null;
        firstFrameListener = null;
        progressHandler = new ProgressUpdateHandler(this);
        retryCount = 0;
        // initContainer can be overridden and runs here, before any subclass constructor body, so
        // an override sees that subclass's own fields still unset.
        initContainer();
    }

    public LivePlayerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = LivePlayer.getInstance();
        channel = null;
        firstFrameListener = null;
        progressHandler = new ProgressUpdateHandler(this);
        retryCount = 0;
        initContainer();
    }

    public LivePlayerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = LivePlayer.getInstance();
        channel = null;
        firstFrameListener = null;
        progressHandler = new ProgressUpdateHandler(this);
        retryCount = 0;
        initContainer();
    }

    @TargetApi(21)
    public LivePlayerBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        player = LivePlayer.getInstance();
        channel = null;
        firstFrameListener = null;
        progressHandler = new ProgressUpdateHandler(this);
        retryCount = 0;
        initContainer();
    }

    /**
     * Private, so the subclass method of the same name does not override it; it is reached only
     * from play, after the null check on channel.
     */
    private void startPlayback() {
        registerLiveListener();
        player.setRemoteView(channel.getAnchorId(), container);
    }

    /**
     * Later children draw above earlier ones, so the container added in initContainer sits beneath
     * any view a subclass adds after calling super.initContainer.
     */
    protected void addFullScreenView(View view) {
        this.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    protected void onUserStateChanged(int uid, int state) {
    }

    /**
     * elapsed is not used; the subclass override adds the playback check.
     */
    protected void setUid(int uid, int elapsed) {
        this.uid = uid;
    }

    protected void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    protected void onRemoteStateChanged(int uid, int state) {
    }

    /**
     * Routes player callbacks to the hooks. Connection-state and audio-quality callbacks are
     * dropped.
     */
    protected void registerLiveListener() {
        // The listener is registered under the anchor id taken from channel, which must already be
        // set.
        player.setOnUserLiveListener(channel.getAnchorId(), new ILivePlayer.OnUserLiveListener() {
            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                // The internal hook runs before the external first-frame listener.
                LivePlayerBaseView.this.onFirstFrame();
                if (null != LivePlayerBaseView.this.firstFrameListener) {
                    LivePlayerBaseView.this.firstFrameListener.onFirstFrameStart();
                }
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                LivePlayerBaseView.this.onVideoMuteChanged(uid, muted);
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                LivePlayerBaseView.this.setUid(uid, elapsed);
            }

            @Override
            public void onUserOffline(int uid, int state) {
                // The offline reason arrives as the state argument of the hook.
                LivePlayerBaseView.this.onUserStateChanged(uid, state);
            }

            @Override
            public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
                LivePlayerBaseView.this.onVideoSizeChange(uid, width, height, rotation);
            }

            @Override
            public void onRemoteVideoState(int uid, int state) {
                LivePlayerBaseView.this.onRemoteStateChanged(uid, state);
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                LivePlayerBaseView.this.onNetworkQuality(uid, txQuality, rxQuality);
            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                LivePlayerBaseView.this.onAudioMuteChanged(uid, muted);
            }

            @Override
            public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            }

            @Override
            public void onAudioQuality(int uid, int quality, short delay, short lostRate) {
            }
        });
    }

    protected void onVideoMuteChanged(int uid, boolean muted) {
    }

    protected void onVideoSizeChange(int uid, int width, int height, int rotation) {
    }

    protected void onAudioMuteChanged(int uid, boolean muted) {
    }

    protected void initContainer() {

        this.container = new FrameLayout(this.getContext());
        this.container.setBackgroundColor(Color.TRANSPARENT);
        this.addFullScreenView(this.container);
    }

    protected void onFirstFrame() {
    }

    public void play() {
        // Without channel info, play does nothing.
        if (null == channel) {
            return;
        }
        startPlayback();
    }

    /**
     * Cancels the pending tick first, then hides the anchor's SurfaceView from
     * player.getRenderView, if there is one, and removes it from this view.
     */
    public void stop() {
        cancelProgressUpdate();
        if (null != channel) {
            SurfaceView render = player.getRenderView(channel.getAnchorId());
            if (null != render) {
                render.setVisibility(GONE);
                removeView(render);
            }
        }
    }

    /**
     * Only message code 0 is used. Removing pending ones first keeps at most one tick queued, so
     * repeated calls restart the 1000 ms delay instead of stacking ticks.
     */
    protected void scheduleProgressUpdate() {

        if (null != progressHandler) {
            progressHandler.removeMessages(0);
            progressHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    protected void cancelProgressUpdate() {

        if (null != progressHandler) {
            progressHandler.removeMessages(0);
        }
    }

    protected void onProgressTick() {
    }

    /**
     * Example with the player staying in RELEASE from count 0: ticks at counts 0, 1, 2 and 3 call
     * onProgressTick and reschedule, and the fifth tick sees 4, cancels and queues nothing more.
     * The RELEASE check runs after rescheduling on every tick.
     */
    protected void updateProgress() {
        if (3 < retryCount) {
            cancelProgressUpdate();
        } else {
            onProgressTick();
            scheduleProgressUpdate();
        }
        if (ILivePlayer.LiveState.RELEASE == player.getState()) {
            retryCount++;
        }
    }

    public void setLiveVolume(int volume) {
        player.muteRemoteAudio(volume);
    }

    public void setOutOnCompletionListener(ILivePlayerListener.OnCompletionListener listener) {
    }

    public void setOutOnFirstFrameStartListener(ILivePlayerListener.OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
    }

    /**
     * Static with a WeakReference so queued messages do not keep the view reachable; a tick that
     * arrives after the view has been collected is ignored. The no-argument Handler constructor
     * binds it to the Looper of the thread that builds the view.
     */
    protected static class ProgressUpdateHandler extends Handler {

        private WeakReference<LivePlayerBaseView> viewRef;

        ProgressUpdateHandler(LivePlayerBaseView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().updateProgress();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * HD maps to 1280x720 at 15 fps, UHD to 1920x1080 at 30 fps, and anything else, null included,
     * to 640x480 at 15 fps; all three pass 0 as the third argument and use adaptive orientation.
     */
    protected void setVideoDimensions(ILivePlayerControl.Dimensions dimensions) {
        VideoEncoderConfiguration encoderConfiguration;
        if (ILivePlayerControl.Dimensions.HD == dimensions) {
            encoderConfiguration = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_1280x720,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        } else if (ILivePlayerControl.Dimensions.UHD == dimensions) {
            encoderConfiguration = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_1920x1080,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        } else {
            encoderConfiguration = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x480,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        }
        player.setVideoEncoderConfiguration(encoderConfiguration);
    }

    /**
     * Replaces any earlier channel object without stopping or restarting playback, so play must be
     * called for it to take effect.
     */
    public void setChannelInfo(String name, String token, int channelType, int anchorId) {
        channel = new LivePlayerChannelVO(name, token, channelType, anchorId);
    }

}
