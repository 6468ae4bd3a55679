/*
 * Live video view that stacks a gesture surface and playback controls over the base container and
 * adds volume and brightness popups and a bottom tips banner. All of these are built in the
 * initContainer override, which the base constructors call. A vertical swipe on the right changes
 * the music stream volume and one on the left changes the window brightness, each through the
 * gesture dialog. Channel callbacks from OnLiveListener and the base view's hooks either show a
 * tip (loading, error, service lost, resource error) or hide it when playback resumes. Host code
 * can take over back, fullscreen, volume and control show and hide events through the setOut
 * setters.
 */
package com.alrolia.liveplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.alrolia.liveplayer.R;
import com.alrolia.liveplayer.interfaces.ILivePlayer;
import com.alrolia.liveplayer.interfaces.ILivePlayerListener;
import com.alrolia.liveplayer.utils.BrightnessUtils;
import com.alrolia.liveplayer.view.control.LivePlayerControlView;
import com.alrolia.liveplayer.view.gesture.LivePlayerGestureManagerDialog;
import com.alrolia.liveplayer.view.gesture.LivePlayerGestureView;
import com.alrolia.liveplayer.view.gesture.LivePlayerMaskLayer;
import com.alrolia.liveplayer.view.tips.LivePlayerTipsManager;
import com.blankj.utilcode.util.AppUtils;

import io.agora.rtc.IRtcEngineEventHandler;

public final class LivePlayerDesktopView extends LivePlayerBaseView
        implements ILivePlayer.OnLiveListener {
    private LivePlayerControlView controlView;
    private LivePlayerGestureView gestureView;
    private LivePlayerMaskLayer maskLayer;
    private LivePlayerGestureManagerDialog gestureDialog;
    private LivePlayerTipsManager tipsManager;
    private ILivePlayerListener.OnLiveBackClickListener liveBackClickListener;
    private ILivePlayerListener.OnControlViewActionListener controlActionListener;
    private ILivePlayerListener.OnLiveVolumeListener liveVolumeListener;
    private ILivePlayerListener.OnFullScreenClickListener fullScreenClickListener;
    private AudioManager audioManager;
    private Handler mainHandler;

    public LivePlayerDesktopView(Context context) {
        super(context);
        // Assigned after super returns, because the base constructor has already run
        // initContainer; being bound to the main Looper, its posted runnables run on the main
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        liveBackClickListener = null;
        controlActionListener = null;
        liveVolumeListener = null;
        fullScreenClickListener = null;
    }

    public LivePlayerDesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        liveBackClickListener = null;
        controlActionListener = null;
        liveVolumeListener = null;
        fullScreenClickListener = null;
    }

    public LivePlayerDesktopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainHandler = new Handler(Looper.getMainLooper());
        liveBackClickListener = null;
        controlActionListener = null;
        liveVolumeListener = null;
        fullScreenClickListener = null;
    }

    /**
     * Separate from the base class's private startPlayback: it only hides the tips banner and does
     * not touch the player. Every recovery path below ends here.
     */
    private void startPlayback() {
        tipsManager.hideTips();
    }

    private void initAudioManager() {
        audioManager = (AudioManager) getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    private void initBrightness() {
        // Turns auto-brightness mode on only when BrightnessUtils already reports it on; a manual
        // setting is left alone.
        if (BrightnessUtils.isAutoBrightnessMode()) {
            BrightnessUtils.setAutoBrightnessMode(true);
        }
    }

    private void initControlView() {
        controlView = new LivePlayerControlView(getContext());
        addFullScreenView(controlView);
        setControlListeners();
    }

    /**
     * Order sets the stacking: the base container first, then the gesture view, then the control
     * view on top of it. The gesture dialog and tips manager cast getContext() to Activity, so
     * this view must be created with an Activity context.
     */
    @Override
    protected void initContainer() {
        super.initContainer();
        this.setKeepScreenOn(true);
        initBrightness();
        initAudioManager();
        initGestureView();
        initControlView();
        initGestureDialog();
        initTipsManager();
    }

    private void setControlListeners() {
        // With no host listener, back releases the player and finishes the hosting Activity when
        // the context is one.
        controlView.setOutOnBackClickListener(new LivePlayerControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (null != liveBackClickListener) {
                    liveBackClickListener.onLiveBackClick();
                } else {
                    player.release();
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        controlView.setOutOnControlViewActionListener(new LivePlayerControlView.OnControlViewActionListener() {
            @Override
            public void hide() {
                if (null != controlActionListener) {
                    controlActionListener.hide();
                }
            }

            @Override
            public void show() {
                if (null != controlActionListener) {
                    controlActionListener.show();
                }
            }
        });
        // The fullScreen flag from the control view is not passed on; the host listener gets only
        // the view.
        controlView.setOutOnFullScreenClickListener(new LivePlayerControlView.OnFullScreenClickListener() {
            @Override
            public void onFullScreenClick(View view, boolean fullScreen) {
                if (null != fullScreenClickListener) {
                    fullScreenClickListener.onFullScreenClick(view);
                }
            }
        });
    }

    public void setFullScreen(boolean fullScreen) {
        // Ignored until initContainer has built the control view.
        if (null != controlView) {
            controlView.setFullScreen(fullScreen);
        }
    }

    public void setOutOnControlViewActionListener(ILivePlayerListener.OnControlViewActionListener listener) {
        this.controlActionListener = listener;
    }

    public void setOutOnFullScreenClickListener(ILivePlayerListener.OnFullScreenClickListener listener) {
        fullScreenClickListener = listener;
    }

    public void setOutOnLiveBackClickListener(ILivePlayerListener.OnLiveBackClickListener listener) {
        liveBackClickListener = listener;
    }

    public void setOutOnLiveVolumeListener(ILivePlayerListener.OnLiveVolumeListener listener) {
        liveVolumeListener = listener;
    }

    private void initGestureDialog() {
        gestureDialog = new LivePlayerGestureManagerDialog((Activity) getContext());
    }

    private void initGestureView() {
        gestureView = new LivePlayerGestureView(getContext());
        addFullScreenView(gestureView);
        setGestureListeners();
    }

    private void setGestureListeners() {
        gestureView.setOutOnVodGestureListener(new LivePlayerGestureView.OnVodGestureListener() {

            // Scales the movement of this one event to the stream's range. Example: max 15, view
            // height 1000 px, previous 300 and newY 500 give 200 * 15 / 1000 = 3.0, so the
            // adjustment is 3. The int cast truncates toward zero, so a move worth less than one
            // step, such as 2.9, still counts only 2.
            @Override
            public void onRightVerticalScroll(float newY, float previous) {
                int volume;
                // Without an AudioManager the whole handler returns, including the control-view
                // update below.
                if (null == audioManager) {
                    return;
                }
                if (null != gestureDialog) {
                    final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float swipeValue = (newY - previous) * maxVolume / getHeight();
                    // The current stream volume is read again on every scroll event and handed to
                    // the dialog along with the maximum.
                    int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    gestureDialog.showVolumeDialog(LivePlayerDesktopView.this, curVolume, maxVolume);
                    volume = gestureDialog.adjustVolume((int) swipeValue);
                    // Flag 0 means no system volume UI is shown.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    if (null != liveVolumeListener) {
                        liveVolumeListener.onLiveVolume(volume);
                    }
                }
                // During a gesture the controls are shown and their auto-hide timer is paused;
                // onGestureEnd restarts the timer.
                if (!controlView.isNormalState()) {
                    controlView.show();
                    controlView.pauseHideTimer();
                }
                if (maskLayer != null) {
                    maskLayer.show();
                }
            }

            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onLeftVerticalScroll(float newY, float previous) {
                if (null != gestureDialog) {
                    // Same per-event scaling to 0..255: a 100 px move on a 1000 px tall view gives
                    // 25.5, truncated to 25.
                    float swipeValue = (newY - previous) * 255 / getHeight();
                    // Casts the context to Activity to reach its Window, both to read the current
                    // brightness and to write the new one.
                    int curBrightness = BrightnessUtils.getWindowBrightness(((Activity) getContext()).getWindow());
                    gestureDialog.showBrightnessDialog(LivePlayerDesktopView.this, curBrightness);
                    int brightness = gestureDialog.adjustBrightness((int) swipeValue);
                    BrightnessUtils.setWindowBrightness(((Activity) getContext()).getWindow(), brightness);
                }
                if (!controlView.isNormalState()) {
                    controlView.show();
                    controlView.pauseHideTimer();
                }
                if (maskLayer != null) {
                    maskLayer.show();
                }
            }

            @Override
            public void onGestureEnd() {
                // Both popups are dismissed whichever one was showing.
                if (null != gestureDialog) {
                    gestureDialog.dismissVolumeDialog();
                    gestureDialog.dismissBrightnessDialog();
                }
                if (null != controlView) {
                    controlView.restartHideTimer();
                }
                if (maskLayer != null) {
                    maskLayer.hide();
                }
            }

            @Override
            public void onHorizontalScroll(float newX, float previous) {
            }

            @Override
            public void onSingleTap() {
                // Toggles the controls: shown when not in the normal state, hidden otherwise.
                if (!controlView.isNormalState()) {
                    controlView.show();
                } else {
                    controlView.hide();
                }
            }
        });
    }

    private void initTipsManager() {
        tipsManager = new LivePlayerTipsManager((Activity) getContext());
    }

    /**
     * The banner ignores showTips while a tip is up, so an error tip cannot replace a loading tip
     * still on screen until startPlayback hides it.
     */
    private void showLiveError() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_error);
    }

    @Override
    public void onJoinChannel(String channel, int uid, int elapsed) {
        // Joining the channel only clears the tips here; the base play path does the rendering.
        startPlayback();
    }

    @Override
    public void onConnectionInterrupted() {
        showLoadingTips();
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRejoinChannel(String channel, int uid, int elapsed) {
    }

    @Override
    public void onWarning(int warn) {
    }

    @Override
    public void onConnectionBanned() {
        showServiceLost();
    }

    private void showLoadingTips() {
        // On this brand the tips wait until AppUtils.isAppForeground() returns true, polling every 3000 ms. Once
        // they show, all pending callbacks on mainHandler are cleared, which also stops duplicate
        // polls from repeated calls. Other brands show the tips at once.
        if ("OPPO".equals(Build.BRAND)) {
            if (AppUtils.isAppForeground()) {
                tipsManager.showTips(
                        LivePlayerDesktopView.this, R.drawable.liveplayer_loading, R.string.liveplayer_live_network);
                mainHandler.removeCallbacksAndMessages(null);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingTips();
                    }
                }, 3000L);
            }
        } else {
            tipsManager.showTips(LivePlayerDesktopView.this, R.drawable.liveplayer_loading, R.string.liveplayer_live_network);
        }
    }

    @Override
    public void onError(int error) {
        showLiveError();
    }

    @Override
    public void onTokenExpired() {
        showResourceError();
    }

    private void showResourceError() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_resource_error);
    }

    @Override
    public void onConnectionLost() {
        showLoadingTips();
    }

    private void showServiceLost() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_service_lost);
    }

    @Override
    protected void onVideoMuteChanged(int uid, boolean muted) {
        // Any mute change, muted or unmuted, hides the tips.
        startPlayback();
    }

    @Override
    protected void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Only acted on while the player is LIVING; in other states the report is ignored.
        if (ILivePlayer.LiveState.LIVING == player.getState()) {
            // && binds tighter than ||, so this reads rxQuality == 0 or 4 through 6. Example: 5
            // shows the loading tip, while 2 hides the tips.
            if (0 == rxQuality || 4 <= rxQuality && 6 >= rxQuality) {
                showLoadingTips();
            } else {
                startPlayback();
            }
        }
    }

    @Override
    protected void setUid(int uid, int elapsed) {
        super.setUid(uid, elapsed);
        // super.setUid has just stored uid, so the first test holds; the tips are hidden whenever
        // the container exists and the player is not in RELEASE.
        if (this.uid == uid && null != container
                && ILivePlayer.LiveState.RELEASE != player.getState()) {
            startPlayback();
        }
    }
}
