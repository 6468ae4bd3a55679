/*
 * A live-player view that, once its base container is set up, lays a full-screen gesture overlay
 * over the video and shows error or network tips in response to live-session callbacks. Vertical
 * drags on the left change the window brightness and on the right change the music stream volume,
 * each through a gesture dialog that turns the drag into a new level. Gesture, stop and drag
 * events are also passed on to an optional toolbar listener. The audio manager, gesture objects
 * and tips manager are created only in initContainer, so tip and gesture methods rely on it having
 * run first.
 */
package com.alrolia.liveplayer.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.alrolia.liveplayer.R;
import com.alrolia.liveplayer.interfaces.ILivePlayer;
import com.alrolia.liveplayer.interfaces.ILivePlayerListener;
import com.alrolia.liveplayer.interfaces.ILivePlayerTooBarControlListener;
import com.alrolia.liveplayer.utils.BrightnessUtils;
import com.alrolia.liveplayer.view.gesture.LivePlayerGestureManagerDialog;
import com.alrolia.liveplayer.view.gesture.LivePlayerGestureView;
import com.alrolia.liveplayer.view.tips.LivePlayerTipsManager;
import com.blankj.utilcode.util.AppUtils;

import io.agora.rtc.IRtcEngineEventHandler;

public final class LivePlayerSingleView extends LivePlayerBaseView implements ILivePlayer.OnLiveListener {

    /**
     * Bound to the main looper; used only by showNetworkTip to queue delayed retries, and
     * removeCallbacksAndMessages(null) on it drops every pending retry at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AudioManager audioManager;
    private LivePlayerGestureManagerDialog gestureManagerDialog;
    private LivePlayerGestureView gestureView;
    /**
     * Receives the new music-stream volume after each right-side drag; stays null until
     * setOutOnLiveVolumeListener is called, and then nothing is notified.
     */
    private ILivePlayerListener.OnLiveVolumeListener volumeListener = null;
    private ILivePlayerTooBarControlListener toolBarControlListener = null;
    private LivePlayerTipsManager tipsManager;

    public LivePlayerSingleView(Context context) {
        super(context);
    }

    public LivePlayerSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LivePlayerSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resuming playback here only means hiding the current tip; it runs on video mute changes, on
     * rejoin and when setUid matches the previous uid.
     */
    private void startPlayback() {
        tipsManager.hideTips();
    }

    public void setTooBarControlListener(ILivePlayerTooBarControlListener toolBarControlListener) {
        this.toolBarControlListener = toolBarControlListener;
    }

    private void initAudioManager() {
        // If this stays null, onRightVerticalScroll returns at once and volume gestures are
        // ignored.
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void restoreAutoBrightness() {
        // Calls setAutoBrightnessMode(true) only when auto mode is already on, so manual
        // brightness settings are left as they are.
        if (BrightnessUtils.isAutoBrightnessMode()) BrightnessUtils.setAutoBrightnessMode(true);
    }

    private void initGestureManagerDialog() {
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or this throws ClassCastException; initTipsManager has the same requirement.
        gestureManagerDialog = new LivePlayerGestureManagerDialog((Activity) getContext());
    }

    private void initGestureView() {
        gestureView = new LivePlayerGestureView(getContext());
        // Added as a full-screen child so gestures over the whole video area reach this overlay.
        addFullScreenView(gestureView);
        setGestureListener();
    }

    private void setGestureListener() {
        gestureView.setOutOnVodGestureListener(new LivePlayerGestureView.OnVodGestureListener() {
            @Override
            public void onGestureEnd() {
                // Both dialogs are dismissed because the end event does not say whether a
                // brightness or a volume drag was in progress.
                if (gestureManagerDialog != null) {
                    gestureManagerDialog.dismissVolumeDialog();
                    gestureManagerDialog.dismissBrightnessDialog();
                }
                if (toolBarControlListener != null) toolBarControlListener.onSwitchClick();
            }

            @Override
            public void onSingleTap() {
                if (toolBarControlListener != null) toolBarControlListener.onBackClick();
            }

            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onLeftVerticalScroll(float fingerX, float fingerY) {
                if (gestureManagerDialog != null) {
                    // The drag is scaled so one view height equals the full 0–255 brightness
                    // range; for example, with a difference of 540 on a 1080-pixel-high view, (540
                    // * 255) / 1080 = 127 is added.
                    int brightnessNeedChange = (int) ((fingerX - fingerY) * 255.0F / getHeight());
                    Activity activity = (Activity) getContext();
                    int currentBrightness = BrightnessUtils.getWindowBrightness(activity.getWindow());
                    // The dialog is shown with the current window brightness before
                    // adjustBrightness runs, so the delta is applied to that value; the result is
                    // then written back to the window.
                    gestureManagerDialog.showBrightnessDialog(LivePlayerSingleView.this, currentBrightness);
                    currentBrightness = gestureManagerDialog.adjustBrightness(brightnessNeedChange);
                    BrightnessUtils.setWindowBrightness(activity.getWindow(), currentBrightness);
                }
                if (toolBarControlListener != null) toolBarControlListener.onMoreClick();
            }

            @Override
            public void onRightVerticalScroll(float fingerX, float fingerY) {
                if (audioManager == null) return;
                if (gestureManagerDialog != null) {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Same scaling as brightness, using the stream maximum: with maxVolume 15 and
                    // a difference of 216 on a 1080-pixel view, 216 * 15 / 1080 = 3 steps.
                    int volumeNeedChange = (int) ((fingerX - fingerY) * maxVolume / getHeight());
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    gestureManagerDialog.showVolumeDialog(LivePlayerSingleView.this, currentVolume, maxVolume);
                    currentVolume = gestureManagerDialog.adjustVolume(volumeNeedChange);
                    // Flags 0 sets the volume without showing the system volume panel, since the
                    // gesture dialog already shows it.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    if (volumeListener != null) volumeListener.onLiveVolume(currentVolume);
                }
                if (toolBarControlListener != null) toolBarControlListener.onMoreClick();
            }

            @Override
            public void onHorizontalScroll(float fingerX, float fingerY) {
            }
        });
    }

    private void initTipsManager() {
        tipsManager = new LivePlayerTipsManager((Activity) getContext());
    }

    /**
     * 直播间异常提示
     */
    private void showLiveErrorTip() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_error);
    }

    /**
     * 直播断流提示
     */
    private void showNetworkTip() {
        // On OPPO devices the tip is shown only while the app is in the foreground; otherwise a
        // retry is queued every 3000 ms until the app returns. Once the tip is shown, all queued
        // retries are removed, so retries left by earlier calls stop. On other brands the tip is
        // shown at once.
        if ("OPPO".equals(Build.BRAND)) {
            if (AppUtils.isAppForeground()) {
                tipsManager.showTips(this, R.drawable.liveplayer_loading, R.string.liveplayer_live_network);
                handler.removeCallbacksAndMessages(null);
            } else {
                Runnable delay = new Runnable() {
                    @Override
                    public void run() {
                        showNetworkTip();
                    }
                };
                handler.postDelayed(delay, 3000);
            }
        } else {
            tipsManager.showTips(this, R.drawable.liveplayer_loading, R.string.liveplayer_live_network);
        }
    }

    /**
     * 直播资源错误提示
     */
    private void showResourceErrorTip() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_resource_error);
    }

    /**
     * 直播业务中断提示
     */
    private void showServiceLostTip() {
        tipsManager.showTips(this, R.drawable.liveplayer_error, R.string.liveplayer_live_service_lost);
    }

    @Override
    public void stop() {
        // After the base stop, the toolbar listener is sent onRefreshClick and progress updates
        // are cancelled.
        super.stop();
        if (toolBarControlListener != null) toolBarControlListener.onRefreshClick();
        cancelProgressUpdate();
    }

    public void setFullScreen(boolean fullscreen) {
    }

    @Override
    protected void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Only acts while the player is LIVING. A receive quality of 0 or of 4 to 6 shows the
        // network tip; any other value, such as 1 to 3, hides the current tip.
        if (ILivePlayer.LiveState.LIVING == player.getState()) {
            if (0 == rxQuality || (4 <= rxQuality && 6 >= rxQuality))
                showNetworkTip();
            else tipsManager.hideTips();
        }
    }

    @Override
    protected void setUid(int last, int current) {
        super.setUid(last, current);
        // After the base class records the change, the tip is hidden only when the uid field
        // equals the previous value, a container exists and the player has not been released.
        if (uid == last) {
            if (container != null) {
                if (ILivePlayer.LiveState.RELEASE != player.getState()) startPlayback();
            }
        }
    }

    @Override
    protected void onVideoMuteChanged(int uid, boolean muted) {
        startPlayback();
    }

    public void setOutOnControlViewActionListener(ILivePlayerListener.OnControlViewActionListener onControlViewActionListener) {
    }

    public void setOutOnFullScreenClickListener(ILivePlayerListener.OnFullScreenClickListener onFullScreenClickListener) {
    }

    public void setOutOnLiveBackClickListener(ILivePlayerListener.OnLiveBackClickListener onLiveBackClickListener) {
    }

    public void setOutOnLiveVolumeListener(ILivePlayerListener.OnLiveVolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    @Override
    protected void initContainer() {
        // Keeps the screen on while the view exists. The gesture view is created before its
        // dialog, and the tips manager is created last; every tip method depends on it.
        super.initContainer();
        setKeepScreenOn(true);
        restoreAutoBrightness();
        initAudioManager();
        initGestureView();
        initGestureManagerDialog();
        initTipsManager();
    }

    @Override
    public void onConnectionLost() {
        showNetworkTip();
    }

    @Override
    public void onConnectionInterrupted() {
        showNetworkTip();
    }

    @Override
    public void onTokenExpired() {
        showResourceErrorTip();
    }

    @Override
    public void onWarning(int warn) {
    }

    @Override
    public void onError(int error) {
        showLiveErrorTip();
    }

    @Override
    public void onConnectionBanned() {
        showServiceLostTip();
    }

    @Override
    public void onJoinChannel(String channel, int uid, int elapsed) {
    }

    @Override
    public void onRejoinChannel(String channel, int uid, int elapsed) {
        startPlayback();
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }
}
