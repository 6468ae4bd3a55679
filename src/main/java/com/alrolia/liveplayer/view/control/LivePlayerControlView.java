/*
 * A control-bar overlay with a back button, two title texts and a full-screen button that hides
 * itself 10 seconds after it is shown. show sets the NORMAL state and schedules the hide; hide
 * sets END and cancels it. restartHideTimer and pauseHideTimer act only in NORMAL, so callers can
 * extend or freeze the countdown while the bar is visible. Clicks and visibility changes are
 * passed to optional listeners.
 */
package com.alrolia.liveplayer.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolia.liveplayer.R;
import com.alrolia.liveplayer.interfaces.ILivePlayerViewAction;

import java.lang.ref.WeakReference;

/**
 * 点播播放器控制器
 */

public class LivePlayerControlView extends RelativeLayout implements View.OnClickListener {

    private OnBackClickListener backClickListener = null;                       //返回按钮点击监听器
    private OnControlViewActionListener controlViewActionListener = null;       //控制栏操作监听器
    private OnFullScreenClickListener fullScreenClickListener = null;           //全屏按钮点击监听器
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the view. Message code 0 is the only one used.
     */
    private ControlHandler handler = new ControlHandler(this);                  //定时隐藏控制栏
    /**
     * Null until show or hide first runs, so isNormalState is false before then.
     */
    private ILivePlayerViewAction.ActionState actionState;                      //当前的操作状态
    private TextView navTitle1;                                                   //导航标题
    private TextView navTitle2;                                                   //导航标题
    private ImageView fullScreenView;                                                 //全屏按钮
    private boolean fullScreen = false;                                               //是否是全屏显示

    private void onFullScreenClick() {
        // Always passes true. The button is hidden in full screen, so a click can only come from
        // the non-full-screen state.
        setFullScreen(true);        //切换全屏图标为缩小模式
        if (null != fullScreenClickListener) {
            fullScreenClickListener.onFullScreenClick(fullScreenView, fullScreen);
        }
    }

    private void onBackClick() {
        if (null != backClickListener) {
            backClickListener.onBackClick();
        }
    }

    // 初始化各控件
    private void initView() {
        // Attaching to this layout lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.liveplayer_control_view, this, true);
        ImageView ivBack = findViewById(R.id.iv_nav_back);
        navTitle1 = findViewById(R.id.tv_nav_title1);
        navTitle2 = findViewById(R.id.tv_nav_title2);
        fullScreenView = findViewById(R.id.iv_full_screen);

        ivBack.setOnClickListener(this);
        fullScreenView.setOnClickListener(this);

        // When the layout starts visible, the first show starts the 10-second timer and notifies
        // the listener. When it starts gone, nothing is scheduled until show is called.
        if (getVisibility() == VISIBLE) {
            //第一次初始化先延时消失
            show();
        }
    }

    //10s后自动隐藏
    private void scheduleHide() {
        // Removing first keeps at most one pending hide, so repeated calls restart the 10,000 ms
        // countdown instead of stacking hides.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 10 * 1000);
    }

    //取消自动隐藏
    private void cancelHide() {
        handler.removeMessages(0);
    }

    //更新全屏图标
    private void updateFullScreenIcon() {
        // In full screen the button is removed rather than swapped for another icon.
        if (fullScreen) {
            fullScreenView.setVisibility(GONE);
        } else {
            fullScreenView.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_nav_back == id) {
            onBackClick();
        } else if (R.id.iv_full_screen == id) {
            onFullScreenClick();
        }
    }

    // 隐藏控制栏
    public void hide() {
        setVisibility(GONE);
        // END makes restartHideTimer and pauseHideTimer no-ops until show runs again.
        actionState = ILivePlayerViewAction.ActionState.END;
        cancelHide();
        if (null != controlViewActionListener) {
            controlViewActionListener.hide();
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnControlViewActionListener {
        void hide();

        void show();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        updateFullScreenIcon();
    }

    public boolean isNormalState() {
        return ILivePlayerViewAction.ActionState.NORMAL == actionState;
    }

    /**
     * Restarts the full 10 seconds, for example after the user interacts. It does nothing while
     * the bar is hidden.
     */
    public void restartHideTimer() {
        if (ILivePlayerViewAction.ActionState.NORMAL == actionState) {
            scheduleHide();
        }
    }

    // 显示控制栏
    public void show() {
        // Also reschedules when already visible, so calling show again restarts the countdown.
        setVisibility(VISIBLE);
        actionState = ILivePlayerViewAction.ActionState.NORMAL;
        scheduleHide();
        if (null != controlViewActionListener) {
            controlViewActionListener.show();
        }
    }

    /**
     * Cancels the pending hide but keeps the NORMAL state, so restartHideTimer can resume the
     * countdown later.
     */
    public void pauseHideTimer() {
        if (ILivePlayerViewAction.ActionState.NORMAL == actionState) {
            cancelHide();
        }
    }

    public void setOutOnBackClickListener(OnBackClickListener l) {
        backClickListener = l;
    }

    public void setOutOnControlViewActionListener(OnControlViewActionListener l) {
        controlViewActionListener = l;
    }

    public void setOutOnFullScreenClickListener(OnFullScreenClickListener fullScreenClickListener) {
        this.fullScreenClickListener = fullScreenClickListener;
    }

    public LivePlayerControlView(Context context) {
        super(context);
        initView();
    }

    public LivePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnFullScreenClickListener {
        void onFullScreenClick(View view, boolean isFullScreen);
    }

    private static class ControlHandler extends Handler {
        /**
         * A weak reference, so a delayed message does not keep the view alive. If the view has
         * been collected, the message is ignored.
         */
        private WeakReference<LivePlayerControlView> viewRef;

        private ControlHandler(LivePlayerControlView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != viewRef && null != viewRef.get()) {
                // Any message hides the bar; the message code is not checked.
                viewRef.get().hide();
            }
            super.handleMessage(msg);
        }
    }
}
