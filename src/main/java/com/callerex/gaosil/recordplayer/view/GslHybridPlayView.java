/*
 * Plays a recorded hybrid lesson inside a FrameLayout, with a teacher video, student videos, a web
 * container and a chat view taken from an inflated root layout. start() opens the player the first
 * time: it switches to landscape fullscreen, creates a GslHybridPlayer bound to those views, and
 * connects with the data source. Later calls resume playback. Player callbacks update playState,
 * which is passed to the attached controller on the UI thread and to a state listener. Chat
 * history arrives as JSON and is sorted by time. Progress reports then add each message to the
 * chat view once its timestamp is reached, and the chat is rebuilt when the position moves
 * backwards. setDataSource must be called before start or before chat data arrives, because both
 * read the data source.
 */
package com.callerex.gaosil.recordplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.gspolyvsdk.GSPloyVsdkManager;
import com.callerex.gaosil.player.view.GslVideoView;
import com.callerex.gaosil.recordplayer.R;
import com.callerex.gaosil.recordplayer.controller.BaseHybridPlayController;
import com.callerex.gaosil.recordplayer.controller.GslHybridPlayerControl;
import com.callerex.gaosil.recordplayer.player.hybridplayer.GslHybridPlayer;
import com.callerex.gaosil.recordplayer.player.hybridplayer.GslHybridPlayerEventListener;
import com.callerex.gaosil.recordplayer.player.nativeplayer.NativePlayerManager;
import com.callerex.gaosil.recordplayer.view.model.GslHybridDataSource;
import com.callerex.gaosil.util.PlayerUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callerex.gsl.common.util.JsonTo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class GslHybridPlayView extends FrameLayout implements GslHybridPlayerControl, GslHybridPlayerEventListener {

    /**
     * Stored by initViews; constructors pass the context they receive.
     */
    private Context context;
    /**
     * 根布局
     */
    protected ViewGroup rootView ;
    /**
     * 控制器
     */
    BaseHybridPlayController videoController ;
    /**
     * 视频播放器
     */
    private GslHybridPlayer player ;

    /**
     * Containers and views from the root layout, handed to the player in initPlayer.
     */
    private LinearLayout webContainer,webPlayerContainer,stuVideoLayout;
    private GslVideoView teaVideoView,subVideoView;
    private TextView roomInfoView;
    /**
     * 播放数据源
     */
    private GslHybridDataSource dataSource ;
    /**
     * 播放状态监听
     */
    private   OnHybridPlayStateChangeListener stateChangeListener;

    /** 播放状态：-1 出错，0 空闲，1 开始加载，3 播放中，4 暂停，5 停止 */
    int playState = 0;

    /**
     * 用于全屏播放时设置状态栏
     */
    protected View fullscreenPlaceholder;

    @Override
    public boolean isPlaying() {
        // The state check comes first, so player is never dereferenced while it is null.
        return isPlayActive() && player.isPlaying();
    }

    /**
     * 重新获得焦点时再次隐藏系统栏
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The flags are re-applied only after fullscreen has created the placeholder view.
        if (hasWindowFocus) {
            if (fullscreenPlaceholder != null) {
                fullscreenPlaceholder.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public void onPlayerStop(boolean ensureFinash) {
        // Pauses the shared native player and disconnects the hybrid player; playState is not
        // changed here.
        NativePlayerManager.getInstance().pause();
        player.disconnect();
    }

    @Override
    public void onError(int i, String s) {
        // The code and message are ignored. After -1, start() neither opens nor resumes, because
        // the state is neither idle nor counted as started.
        setPlayState(-1);
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 until initPlayer has created the player.
        return player == null ? 0 : player.getPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getRecordLength();
    }

    @Override
    public void onProgress(long position) {
        // Repeated positions are skipped. lastPosition starts at Long.MIN_VALUE, so the first
        // report always counts as forward.
        if (position != lastPosition) {

            if (position > lastPosition) {
                // For example, going from 1000 to 5000 adds every message with a timestamp up to
                // 5000 that has not been shown yet.
                dispatchChatUpTo(position);
            } else {
                // Moving back, say from 5000 to 2000, clears the chat and replays the messages up
                // to 2000.
                resetChatTo(position);
            }

            lastPosition = position;
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(3);
    }

    /**
     * 聊天消息
     */
    @Override
    public void onImMessages(JSONArray messages) {
        // The JsonTo factory lets Gson fill each message's json field from the nested content.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY);
        Gson gson = gsonb.create();

        ChatMessageImpl[] array = gson.fromJson(messages.toString(), ChatMessageImpl[].class);

        for (ChatMessageImpl message : array) {
            // dataSource and its userflag must be set by now; each message is marked as mine when
            // its userId equals that flag.
            message.bindUserFlag(dataSource.userflag);
        }

        // Ascending timestamp order is needed because dispatchChatUpTo stops at the first message
        // later than the position.
        Arrays.sort(array, new Comparator<ChatMessageImpl>() {
            @Override
            public int compare(ChatMessageImpl o1, ChatMessageImpl o2) {
                return compareTimes(o1.timestamp, o2.timestamp);
            }

            // Compares without subtracting, so large differences between timestamps cannot
            // overflow into the wrong sign.
            int compareTimes(long time1, long time2) {
                return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
            }
        });

        chatMessages = Arrays.asList(array);
    }

    /**
     * 设置播放器页面布局
     */
    protected void initViews(Context context) {
        this.context = context;
        // Inflated without attaching and then added, so rootView can later be detached and moved
        // into the window's decor view for fullscreen.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gsl_record_player_root_player, this, false);
        addView(rootView);
        webContainer =  rootView.findViewById(R.id.webContainer);
        webPlayerContainer = rootView.findViewById(R.id.webPlayerContainer) ;
        teaVideoView = rootView.findViewById(R.id.teaVideoView);
        chatView =  rootView.findViewById(R.id.v_chat);

        subVideoView = rootView.findViewById(R.id.subVideoView);
        stuVideoLayout = rootView.findViewById(R.id.ll_video_stu);
        roomInfoView = rootView.findViewById(R.id.tv_room_info);


        // 设置
        GSPloyVsdkManager.getInstance().setVideoHolder(webPlayerContainer);
    }

    /**
     * Last position passed to onProgress, used to tell forward from backward movement.
     */
    private long lastPosition = Long.MIN_VALUE;
    /**
     * Chat history sorted by timestamp; null until onImMessages runs, and dispatch does nothing
     * while it is null.
     */
    private List<ChatMessageImpl> chatMessages;
    private GslChatView chatView;
    /**
     * Index of the next message not yet shown; every message before it has been added to the chat
     * view.
     */
    private int chatIndex = 0;

    private void dispatchChatUpTo(final long time) {
        if (chatMessages != null) {
            // View.post puts the work on the view's UI thread queue, so the chat view is only
            // changed on that thread.
            post(new Runnable() {
                @Override
                public void run() {
                    while (chatIndex < chatMessages.size()) {
                        ChatMessageImpl message = chatMessages.get(chatIndex);
                        if (message.timestamp > time) {
                            break;
                        } else {
                            chatView.addMessage(message);
                            chatIndex++;
                        }
                    }
                }
            });
        }
    }

    private void resetChatTo(final long time) {
        if (chatMessages != null) {
            // Queued like dispatch, so earlier queued forward dispatches run before this reset.
            post(new Runnable() {
                @Override
                public void run() {
                    chatView.reset();
                    chatIndex = 0;
                    // This call posts again, so the replay runs in a later queued task, after the
                    // reset and the index rewind.
                    dispatchChatUpTo(time);
                }
            });
        }
    }

    /**
     * Gson fills timestamp and json. mine is transient, so Gson skips it, and it is set only by
     * bindUserFlag.
     */
    private static class ChatMessageImpl implements GslChatView.ChatMessage {

        class Content {
            public String name;
            public String userId;
            public String role;
            public String text;
        }

        public long timestamp;
        public JsonTo<Content> json;

        private transient boolean mine;

        @Override
        public String getSenderName() {
            return json.getValue().name;
        }

        @Override
        public boolean isMine() {
            return mine;
        }

        @Override
        public boolean isTeacher() {
            // Putting the constant first makes a null role count as not a teacher.
            return "teacher".equals(json.getValue().role);
        }

        @Override
        public String getContent() {
            return json.getValue().text;
        }

        public void bindUserFlag(String userFlag) {
            // A null userFlag throws here, while a null userId just gives false.
            mine = userFlag.equals(json.getValue().userId);
        }
    }

    @Override
    public void start() {
        // Idle (state 0 or no player) opens the player. A started state (paused, stopped or
        // playing) resumes. Loading and error do nothing.
        if (isIdle()) {
            openPlayer();
        } else if (isStarted()) {
            resumePlayback();
        }
    }

    @Override
    public void pause() {
        // Only pauses when playback is active and the player reports playing; the state becomes 4.
        if (isPlaying()) {
            player.pause();
            setPlayState(4);
        }
    }

    private void initPlayer() {
        player = new GslHybridPlayer();
        // Makes this view receive the player's progress, chat, state and error callbacks.
        player.setEventListener(this);
        player.setViews(teaVideoView, stuVideoLayout, subVideoView, webContainer);
    }


    public GslHybridPlayView(Context context) {
        this(context, null);
    }

    public GslHybridPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is always inflated before any other method runs.
     */
    public GslHybridPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void seekTo(long position) {
        // The player must already exist. The chat follows on the next onProgress report.
        player.seekTo(position);
    }


    public void setDataSource(GslHybridDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The controller is updated through the activity's UI thread, while the listener is called on
     * the caller's thread.
     */
    protected void setPlayState(int playState) {
        this.playState = playState;
        if (videoController != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoController.setPlayState(playState);
                }
            });
        }
        if (stateChangeListener != null) {
            stateChangeListener.onPlayStateChanged(playState);
        }

    }

    protected boolean isPlayActive() {
        // True for 3 and 4, and for any state not listed, such as 2; 5 (stopped) does not count.
        return player != null && playState != -1 && playState != 0 && playState != 1 && playState != 5;
    }

    protected boolean isStarted() {
        // Like isPlayActive but stopped (5) also counts, so start() resumes after a stop.
        return player != null && playState != -1 && playState != 0 && playState != 1;
    }


    private boolean isIdle() {
        return playState == 0 || player == null;
    }

    private   void startFullscreen() {
        Activity activity = PlayerUtils.findActivity(getContext());
        if (activity == null) {
            return;
        }
        // Requests sensor landscape before moving the layout into the decor view.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        attachFullscreenView();
    }


    private void attachFullscreenView() {
        ViewGroup decorView = getDecorView();
        if (decorView == null) {
            return;
        }
        // 隐藏全屏播放器所在Activity的状态栏
        if (fullscreenPlaceholder == null) {
            fullscreenPlaceholder = new View(getContext());
        }
        //设置全屏
        fullscreenPlaceholder.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The placeholder inside rootView carries the immersive flags so that they apply while it
        // is shown.
        rootView.addView(fullscreenPlaceholder);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // rootView is detached from this view and added to the decor view, so it covers the whole
        // window.
        removeView(rootView);
        decorView.addView(rootView);
    }

    private void startPlayback() {
        // Marks loading before connecting; onPrepared later sets the state to 3.
        setPlayState(1);
        player.connect(dataSource, getActivity());
    }

    protected void resumePlayback() {
        setPlayState(3);
        player.resume();

    }

    protected Activity getActivity() {
        Activity activity = PlayerUtils.findActivity(getContext());
        if (activity == null) {
            // Falls back to hostController's context when this view's own context does not lead to
            // an activity.
            if (hostController == null) {
                return null;
            }
            activity = PlayerUtils.findActivity(hostController.getContext());
        }
        return activity;
    }

    protected ViewGroup getContentView() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }

    protected ViewGroup getDecorView() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return (ViewGroup) (activity.getWindow().getDecorView());
    }

    protected void openPlayer() {

        // Fullscreen first, then the player is created before startPlayback uses it.
        startFullscreen();
        initPlayer();
        startPlayback();
    }


    @Override
    public void onStateChanged(String newStatus) {
        int playerState;
        switch (newStatus) {
            case "playing":
                playerState = 1;
                break;
            case "play":
                playerState = 0;
                break;
            case "stop":
                playerState = 4;
                break;
            case "pause":
                playerState = 5;
                break;
            case "waiting":
                playerState = 3;
                break;
            case "seeking":
                playerState = 2;
                break;
            default:
                playerState = -1;
                break;
        }

        // 播放器停止时视图进入停止状态
        if (playerState == 4) {
            setPlayState(5);
        }
    }

    /**
     * Used only by getActivity as a fallback source of an activity.
     */
    BaseHybridPlayController hostController;

    public void setVideoController(BaseHybridPlayController videoController) {
        this.videoController = videoController;
        if (this.videoController != null) {
            // The controller receives this view as its media player and is laid over rootView at
            // full size, so it moves with rootView into fullscreen.
            this.videoController.setMediaPlayer(this);
            LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(this.videoController, layoutParams);
        }
    }

    public void setRoominfo(String roominfo) {
        if (roomInfoView != null) {
            roomInfoView.setText(roominfo);
        }
    }


    public void release() {
        // The player must have been created by start(); this also releases the SDK's shared
        // instance.
        player.disconnect();
        GSPloyVsdkManager.getInstance().release();

    }


}
