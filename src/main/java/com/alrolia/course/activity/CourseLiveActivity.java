/*
 * Runs a live lesson screen. It reads lesson ids and names from the launch intent, creates the
 * live and render-board presenters, and once initialization finishes asks the live presenter to
 * enter the room and start a heartbeat. The presenter then calls back through the view methods
 * here to join the video channel, deliver room and mute state, push chat messages, change lesson
 * state and drive practice boards. Chat input is gated by three flags, all-muted, user-muted and
 * an eight-second cooldown, checked in that order by both the send button and the quick-reply
 * popup. Two weak-referenced handlers run the practice countdown, the toolbar auto-hide and the
 * cooldown expiry.
 */
package com.alrolia.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.course.bean.AppConfigVO;
import com.alrolia.course.bean.CourseLiveAuthVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRenderBoardVO;
import com.alrolia.course.bean.CourseVodParamsVO;
import com.alrolia.course.bean.LiveChatDataBeanVO;
import com.alrolia.course.interfaces.ICourseContractRenderBoard;
import com.alrolia.course.interfaces.ICourseLiveContract;
import com.alrolia.course.popups.InputPopupWindow;
import com.alrolia.course.popups.QuickMsgPopup;
import com.alrolia.course.popups.ToastPopup;
import com.alrolia.course.presenter.CourseContractRenderBoardPresenterImpl;
import com.alrolia.course.presenter.CourseLivePresenterImpl;
import com.alrolia.course.view.tips.CourseMessageBottomTips;
import com.alrolia.course.view.tips.CourseVodLiveMessageTips;
import com.alrolia.drawable.AJZLoadingDrawable;
import com.alrolia.liveplayer.interfaces.ILivePlayer;
import com.alrolia.liveplayer.interfaces.ILivePlayerListener;
import com.alrolia.liveplayer.interfaces.ILivePlayerTooBarControlListener;
import com.alrolia.liveplayer.media.LivePlayerManager;
import com.alrolia.liveplayer.widget.LivePlayerSingleView;
import com.alrolia.popups.AJZDialog;
import com.alrolia.practice.dialog.PracticeBoardDialog;
import com.alrolia.question.base.QuestionRenderHolder;
import com.alrolia.recycler.adapter.LiveChatAdapter;
import com.alrolia.report.Continuous;
import com.alrolia.report.KV;
import com.alrolia.report.Report;
import com.alrolia.utils.EyeProtector;
import com.alrolia.utils.KeyboardStateObserver;
import com.alrolia.utils.UseSupervision;
import com.alrolia.view.AJZText;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CourseLiveActivity extends CommonBaseActivity implements ICourseLiveContract.View,ICourseContractRenderBoard.View,View.OnClickListener {

    private ConstraintLayout toolbarLayout;
    private CheckedTextView eyeProtectorView; //护眼
    private CheckedTextView chatControlView; //聊天
    private ImageView msgIcon; //只看主讲、全部
    private AJZText inputText; //输入框
    private TextView quickMsgText; //快捷回复
    private RecyclerView chatRecycler;

    private RelativeLayout contentLayout;
    private RelativeLayout liveLayout;
    private RelativeLayout chatLayout;
    private View spaceDivider;
    private LivePlayerSingleView livePlayerView;
    private ImageView spinner;
    private View liveMask;
    private RelativeLayout questionMinLayout;
    private TextView timerText;

    /**
     * Whether playback may go on over a non-Wi-Fi connection; seeded from the "4g" intent extra
     * and overwritten by the answer given in the mobile-data dialog of onNetworkChanged.
     */
    private boolean is4g = false;
    /**
     * Both handlers are built while the activity is constructed, so they post to that thread's
     * looper; timerHandler only ever uses message 0, the one-second practice tick.
     */
    private TimerHandler timerHandler = new TimerHandler(this);
    private LiveTimerHandler liveTimerHandler = new LiveTimerHandler(this);
    /**
     * Set by the first rendered frame and cleared by onLiveCompleted; while true, back asks for
     * confirmation instead of leaving at once.
     */
    private boolean liveStarted;
    private boolean toolbarVisible = true;//是否显示工具栏
    /**
     * Holds the global eye-protector state read once by syncEyeProtector; finish writes it back,
     * and while it is true the toggle only shows a toast.
     */
    private boolean eyeProtectorOn = false; //护眼模式开启状态
    private boolean teacherOnly = false; //只看主讲
    private boolean chatAllowed = true; //可发言
    private ICourseLiveContract.Presenter livePresenter;
    private ICourseContractRenderBoard.Presenter renderBoardPresenter;
    private CourseLiveRoomStateVO.TeacherVO teacher;
    /**
     * Replaced from the room snapshot by showRoomState; messages from these ids get type 1 and
     * still pass while everyone is muted.
     */
    private List<Long> tutoriumIds = new ArrayList<>();
    private CourseLiveStudentInfoVO studentInfo;
    /**
     * Replaced by the student info's list in showRoomState, then kept current by onUserMuted and
     * onUserUnmuted; showChatMessage drops messages from these ids unless everyone is muted.
     */
    private List<Long> forbidUserIds = new ArrayList<>();//被禁言的用户
    //发言
    private InputPopupWindow inputPopup;
    private List<LiveChatDataBeanVO> messageList;//消息列表
    private LiveChatAdapter messageAdapter;
    private List<LiveChatDataBeanVO> teacherMessageList; //老师消息列表
    private LiveChatAdapter teacherAdapter; //老师adapter
    /**
     * Both ids default to -1 when the launch intent lacks them.
     */
    private long courseId, lessonId;
    private String lessonName, teacherName;
    private LivePlayerManager livePlayerManager;
    private int screenWidth = 0, screenHeight = 0;
    /**
     * practiceBoardDialog is the answerable board driven by the countdown, renderBoardDialog the
     * statistics board shown after it.
     */
    private PracticeBoardDialog practiceBoardDialog, renderBoardDialog;
    /**
     * Remaining practice time in milliseconds, loaded from the presenter by onPracticeRecordSaved
     * and lowered by 1000 per tick; reopening the minimized board does not reset it.
     */
    private int countdownMs;
    /**
     * Set when the countdown stops and cleared when a board is shown; the practice dialog's
     * dismiss listener reads it to decide whether the minimized bar appears.
     */
    private boolean questionSuspended;
    private CourseVodLiveMessageTips vodLiveMessageTips;//提示
    private CourseMessageBottomTips networkTips;
    private CourseMessageBottomTips waitingTips;
    //快捷回复的popup
    private QuickMsgPopup quickMsgPopup;
    private ToastPopup toastPopup;
    /**
     * Unsent draft from the input popup, mirrored into inputText and put back into the popup when
     * inputText is tapped; a successful send and every mute path clear it.
     */
    private String pendingInput = "";
    private boolean userMuted = false; //单独禁言
    private boolean allMuted = false; //全员禁言
    /**
     * Last value passed to showLessonState, compared so the waiting and resting tips are shown
     * only when the state changes.
     */
    private int liveState;
    private ImageView iv_msg;

    /**
     * Filter for the system broadcast sent when system dialogs close; the receiver below narrows
     * it by the broadcast's "reason" extra.
     */
    private IntentFilter closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");

    /**
     * Stops playback when the reason is "homekey", and onResume later resumes the manager.
     * Registered in onInitLayout and unregistered in onDestroy.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                //表示按了home键,程序到了后台
                if (reason != null && reason.equals("homekey")) {
                    if (livePlayerManager != null)
                        livePlayerManager.stop();
                }
            }
        }

    };

    public CourseLiveActivity() {
        super(R.layout.course_activity_live);
    }

    /**
     * Static with a weak reference so a queued tick does not keep a finished activity alive; a
     * tick arriving after the activity is collected is dropped.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<CourseLiveActivity> activityRef;

        private TimerHandler(CourseLiveActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().onTimerTick();
            }
        }
    }

    @Override
    public void onUserMuted(long userId) {
        // This also records other users' mutes, so their later messages are filtered out in
        // showChatMessage. Each id is added only once. The input changes only when the id is this
        // student's.
        if(forbidUserIds != null && !forbidUserIds.contains(userId)) {
            forbidUserIds.add(userId);
        }
        // From here on only this student's own mute matters; a null studentInfo, before any room
        // state, also exits here.
        if(!(null != studentInfo && userId == studentInfo.getUserId())) return;
        userMuted = true;
        // An open popup keeps its text for now; onKeyboardHidden clears it for muted users when
        // the keyboard goes away.
        if (!inputPopup.isShowing()) {
            inputPopup.getInputEditText().setText("");
            pendingInput = "";
        }
        this.showMuteHint("您已被禁言");
        // When everyone is muted too, this second hint replaces the first, so the all-mute text is
        // what remains shown.
        if (allMuted) {
            this.showMuteHint("全员禁言中");
        }
    }

    /**
     * Handles two message codes: 1 hides the toolbar, queued 6 seconds ahead by
     * scheduleToolbarHide, and 2 ends the chat cooldown, queued 8 seconds ahead by
     * startChatCooldown.
     */
    private static class LiveTimerHandler extends Handler {
        private WeakReference<CourseLiveActivity> activityRef;

        private LiveTimerHandler(CourseLiveActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                switch (msg.what) {
                    case 1:
                        activityRef.get().hideToolbar();
                        break;
                    case 2:
                        activityRef.get().setChatAllowed(true);
                        break;
                }
            }
        }
    }

    /**
     * Cleans the text, then files it into messageList, plus teacherMessageList for the teacher.
     * The bean type is 0 for the teacher, 1 for tutorium ids, 3 for this student shown as "我", and
     * 2 for anyone else.
     */
    @Override
    public void showChatMessage(long userId, String nicName, String message) {
        // Removes every double quote, then the two-character sequence backslash-n, then real line
        // breaks; for example a"b followed by a literal backslash-n and cd becomes abcd.
        String msg = message.replace("\"", "");//过滤双引号
        msg = msg.replace("\\n", "");//处理回车换行
        //把全部的回车换行符去掉，(\r\n|\r|\n|\n\r)
        msg = msg.replaceAll("(\r\n|\r|\n|\n\r|)","");
        // While everyone is muted only the teacher and tutorium ids are shown and the per-user
        // mute list is not consulted; the null checks cover messages arriving before
        // showRoomState.
        if(this.allMuted) {
            // The teacher uid is a string parsed on every message, so a non-numeric uid makes
            // Long.parseLong throw NumberFormatException.
            if(teacher == null || tutoriumIds == null || !(userId == Long.parseLong(teacher.getUid()) || tutoriumIds.contains(userId))) return;
            LiveChatDataBeanVO beanVO = new LiveChatDataBeanVO();
            beanVO.setId(userId);
            if (userId == Long.parseLong(teacher.getUid())) {
                beanVO.setType(0);
                beanVO.setName(teacher.getTeacherName());
                beanVO.setMessage(msg);
                messageList.add(beanVO);
                teacherMessageList.add(beanVO);
                // notifyTeacherMessage and notifyNewMessage each return early unless their adapter
                // is the attached one, so calling both only updates the visible list.
                notifyTeacherMessage();
                notifyNewMessage();
            } else if (tutoriumIds.contains(userId)) {
                beanVO.setType(1);
                beanVO.setName(nicName);
                beanVO.setMessage(msg);
                messageList.add(beanVO);
                notifyNewMessage();
            }

        } else {
            // Outside all-mute, messages from muted users are dropped before any bean is built.
            if(forbidUserIds != null && forbidUserIds.contains(userId)) return;
            LiveChatDataBeanVO beanVO = new LiveChatDataBeanVO();
            beanVO.setId(userId);
            beanVO.setMessage(msg);
            if (userId == Long.parseLong(teacher.getUid())) {
                beanVO.setType(0);
                beanVO.setName(teacher.getTeacherName());
                teacherMessageList.add(beanVO);
                notifyTeacherMessage();
            } else if (tutoriumIds.contains(userId)) {
                beanVO.setType(1);
                beanVO.setName(nicName);
            } else if (userId == studentInfo.getUserId()) {
                beanVO.setType(3);
                beanVO.setName("我");
            } else {
                beanVO.setType(2);
                beanVO.setName(nicName);
            }
            messageList.add(beanVO);
            notifyNewMessage();
        }
    }

    /**
     * Applies a room snapshot by replacing the teacher, tutorium and mute lists, then setting the
     * input state. The individual mute is checked first and returns before the all-mute check, so
     * allMuted is left as it was in that case. In both mute branches quickMsgText keeps its
     * current enabled state, which is disabled on first load.
     */
    @Override
    public void showRoomState(CourseLiveRoomStateVO vo, CourseLiveStudentInfoVO studentInfoVO) {
        teacher = vo.getTeacher();
        tutoriumIds = vo.getTutoriumIds();
        // From now on forbidUserIds is the list returned by getForbidUserIdList, so later adds and
        // removes act on that list; null means no one is individually muted.
        forbidUserIds = studentInfoVO.getForbidUserIdList();
        studentInfo = studentInfoVO;
        if(null != forbidUserIds && forbidUserIds.contains(studentInfoVO.getUserId())) {
            userMuted = true;
            if(null != inputPopup)
            inputPopup.getInputEditText().setText("");
            this.showMuteHint("您已被禁言");
            return;
        }
        if(vo.isAllMute()) {
            allMuted = true;
            if(null != inputPopup)
                inputPopup.getInputEditText().setText("");
            this.showMuteHint("全员禁言中");
            return;
        }
        else {
            // resetInputView enables both input controls, here and whenever a mute is lifted.
            // onInitLayout leaves both input controls disabled until the room state arrives.
            quickMsgText.setEnabled(true);
            resetInputView();
        }
    }

    /**
     * Enters the room by lesson id, with an empty string as the second argument, and starts the
     * heartbeat that onDestroy stops; livePresenter comes from onIntentUpdated.
     */
    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        livePresenter.enterRoom(lessonId, "");
        livePresenter.startHeartbeat();
    }

    /**
     * Hands a new token to the running manager; startPlayer's expiry listener asks the presenter
     * for one through renewAgoraToken.
     */
    @Override
    public void renewToken(CourseLiveAuthVO.AuthVO vo) {
        vodLiveMessageTips.dismiss();
        livePlayerManager.renewToken(vo.getToken());

    }

    /**
     * Measures the screen, binds views and listeners, starts the watch-time metric, registers the
     * network callback and home-key receiver, and sets up the chat lists, input popup and quick
     * phrases.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // The navigation bar height is taken off the width when the device supports one;
        // screenWidth and screenHeight later size the live area in showChatPanel and
        // hideChatPanel.
        if (BarUtils.isSupportNavBar()) {
            screenWidth = ScreenUtils.getScreenWidth() - BarUtils.getNavBarHeight();
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        screenHeight = ScreenUtils.getScreenHeight();
        // Starts the "live_duration_ms" continuous metric; onPause ends it with course and lesson
        // details, so one start is sent here while an end is sent on every pause.
        Report.INSTANCE.report(Continuous.ofStart("live_duration_ms"),new KV("label","直播观看时长"));
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        liveLayout = (RelativeLayout) findViewById(R.id.rl_live);
        spaceDivider = findViewById(R.id.space_divider);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
        livePlayerView = (LivePlayerSingleView) findViewById(R.id.lpv_desktop);//直播画面拉流
        spinner = (ImageView) findViewById(R.id.iv_spinner);
        liveMask = findViewById(R.id.live_mask);
        questionMinLayout = (RelativeLayout) findViewById(R.id.rl_question_min);
        timerText = (TextView) findViewById(R.id.tv_timer);
        toolbarLayout = (ConstraintLayout) findViewById(R.id.toolbar_layout);
        AJZText title = (AJZText) findViewById(R.id.title);
        AJZText subtitle = (AJZText) findViewById(R.id.subtitle);
        eyeProtectorView = (CheckedTextView) findViewById(R.id.eye_protector);
        chatControlView = (CheckedTextView) findViewById(R.id.chat_control);
        iv_msg = (ImageView) findViewById(R.id.iv_msg);
        inputText = (AJZText) findViewById(R.id.tv_input);
        quickMsgText = (TextView) findViewById(R.id.tv_quick_msg);
        chatRecycler = (RecyclerView) findViewById(R.id.rv_chat);
        findViewById(R.id.tv_board_without).setOnClickListener(this);

        //提示
        vodLiveMessageTips = new CourseVodLiveMessageTips(this);
        networkTips = new CourseMessageBottomTips(this);
        waitingTips = new CourseMessageBottomTips(this);
        title.setText(lessonName);
        subtitle.setText(getString(R.string.course_live_teacher_name, teacherName));
        eyeProtectorView.setOnClickListener(this);
        chatControlView.setOnClickListener(this);
        inputText.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        quickMsgText.setOnClickListener(this);

        // Both input controls start disabled and are enabled only by resetInputView or by
        // showRoomState once the room is known not to be muted.
        inputText.setEnabled(false);
        quickMsgText.setEnabled(false);

        // Back toggles the toolbar, more and refresh cancel the pending auto-hide so it stays up,
        // and switch restarts the 6-second auto-hide.
        livePlayerView.setTooBarControlListener(new ILivePlayerTooBarControlListener() {
            @Override
            public void onBackClick() {
                // 切换工具栏的显示
                if (toolbarVisible) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            }

            @Override
            public void onMoreClick() {
                cancelToolbarHide();
            }

            @Override
            public void onSwitchClick() {
                scheduleToolbarHide();
            }

            @Override
            public void onRefreshClick() {
                cancelToolbarHide();
            }
        });

        // The first decoded frame marks the live as started, which hides the spinner, arms the
        // auto-hide and makes back ask for confirmation.
        livePlayerView.setOutOnFirstFrameStartListener(new ILivePlayerListener.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                liveStarted = true;
                hideLoading();
                scheduleToolbarHide();
            }
        });
        livePlayerView.setFullScreen(true);

        this.registerNetworkCallback();

        //注册home键监听广播
        registerReceiver(homeKeyReceiver, closeDialogFilter);
        // Captures the global eye-protector state once; finish restores exactly this value.
        syncEyeProtector(eyeProtectorView);
        // Tapping the minimized bar reopens the board only while one exists; showPracticeBoard
        // builds a fresh dialog and resumes the countdown from the current countdownMs.
        questionMinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (practiceBoardDialog != null) {
                    showPracticeBoard();
                    questionMinLayout.setVisibility(View.GONE);
                }
            }
        });

        //设置状态栏和底部虚拟键盘
        BarUtils.setStatusBarVisibility(this, false);
        BarUtils.setNavBarVisibility(this, false);
        initChatLists();
        // The chat toggle starts checked with the panel shown, so its first tap hides the panel.
        chatControlView.setChecked(true);
        this.showChatPanel();


        initInputPopup();
        loadQuickPhrases();
    }

    /**
     * Teacher beans are shared by both lists; one RecyclerView swaps between the two adapters,
     * starting with the full list.
     */
    private void initChatLists() {
        messageList = new ArrayList<>();
        teacherMessageList = new ArrayList<>();
        messageAdapter = new LiveChatAdapter(this, messageList);
        teacherAdapter = new LiveChatAdapter(this, teacherMessageList);
        chatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chatRecycler.setAdapter(messageAdapter);
    }

    /**
     * Cooldown started after each sent message, typed or quick reply, until LiveTimerHandler
     * message 2 restores chatAllowed.
     */
    private static final long CHAT_COOLDOWN_MS = 8 * 1000L;
    private KeyboardStateObserver keyboardObserver;
    /**
     * Creates the input popup and wires keyboard, send and text-change handling; if the popup
     * lacks its send button or edit text, it returns before any wiring.
     */
    private void initInputPopup() {
        inputPopup = new InputPopupWindow(this);
        final TextView sendButton = inputPopup.getSendButton();
        final EditText inputEditText = inputPopup.getInputEditText();
        if (sendButton == null || inputEditText == null) return;

        keyboardObserver = KeyboardStateObserver.from(this);
        keyboardObserver.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard always closes the popup; muted users also lose their draft,
                // while unmuted users keep it in pendingInput for the next tap on inputText.
                if (allMuted || userMuted) {
                    inputEditText.setText("");
                    pendingInput = "";
                }
                inputPopup.dismissAndClear();
            }
        });
        // Checks run in the order all-muted, user-muted, cooldown, empty text. The mute branches
        // also discard the draft and close the popup, while cooldown and empty text leave it open;
        // text of only spaces counts as empty after trim.
        sendButton.setOnClickListener(v -> {
            if (allMuted) {
                Toasts.showToast("全员禁言中");
                inputEditText.setText("");
                pendingInput = "";
                inputPopup.dismissAndClear();
                return;
            }

            if (userMuted) {
                Toasts.showToast("您已被禁言");
                inputEditText.setText("");
                pendingInput = "";
                inputPopup.dismissAndClear();
                return;
            }

            if (!chatAllowed) {
                Toasts.showToast("发言间隔过短，请稍后再试");
                return;
            }

            if(TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                Toasts.showToast("请输入有效字符");
                return;
            }
            // Sends the trimmed text, then clears the draft in the edit text, pendingInput and
            // inputText, turns the button off and starts the cooldown.
            livePresenter.sendChatMessage(inputEditText.getText().toString().trim());
            inputEditText.setText("");
            pendingInput = "";
            sendButton.setBackgroundResource(R.drawable.action_button_off_background);
            sendButton.setClickable(false);
            inputText.setText("");
            inputPopup.dismissAndClear();
            startChatCooldown();
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button turns on for any non-empty text, spaces included; the trimmed check
                // at send time rejects those.
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    sendButton.setBackgroundResource(R.drawable.action_button_off_background);
                    sendButton.setClickable(false);
                } else {
                    sendButton.setBackgroundResource(R.drawable.action_button_background);
                    sendButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The draft is mirrored only while the popup is open and the user may chat, so the
                // clearing setText calls made while closed or muted never overwrite the mute hint
                // in inputText.
                if (!userMuted && !allMuted && inputPopup.isShowing()) {
                    pendingInput = inputEditText.getText().toString();
                    inputText.setText(inputEditText.getText().toString());
                }
            }
        });
    }


    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;

    /**
     * Registers for every network through an empty request; capability changes arrive off the main
     * thread and are posted to the main looper, because onNetworkChanged touches views and shows
     * dialogs.
     */
    private void registerNetworkCallback() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onNetworkChanged();
                    }
                });
            }
        };

        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().build(),
                    networkCallback);
        }

    }

    /**
     * Reads the app config JSON stored under "AppConfig" in the "CONFIG" preferences. With no
     * config or no phrases, quickMsgPopup stays null and the quick-reply view is not made visible
     * here, so its click handler returns early.
     */
    private void loadQuickPhrases() {
        String config = SPUtils.getInstance("CONFIG").getString("AppConfig", "");
        if (!TextUtils.isEmpty(config)) {
            AppConfigVO vo = new Gson().fromJson(config, AppConfigVO.class);
            if (vo.getPhrase() == null || vo.getPhrase().size() == 0) {
                return;
            }
            quickMsgText.setVisibility(View.VISIBLE);
            quickMsgPopup = new QuickMsgPopup(this); //加载快速回复消息
            quickMsgPopup.setMessages(vo.getPhrase());
            // Uses the same mute and cooldown checks as the send button, closing the popup first
            // in every case.
            quickMsgPopup.setItemClickListener(message -> {
                quickMsgPopup.dismiss();
                if (allMuted) {
                    Toasts.showToast("全员禁言中");
                    return;
                }
                if (userMuted) {
                    Toasts.showToast("您已被禁言");
                    return;
                }
                if (!chatAllowed) {
                    Toasts.showToast("发言间隔过短，请稍后再试");
                    return;
                }

                livePresenter.sendChatMessage(message);
                startChatCooldown();
            });
            // Restores the label that onClick switches to "收起" when the popup opens, whichever
            // path closes it.
            quickMsgPopup.setDismissListener(() -> quickMsgText.setText("快捷回复"));
        }
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.course_mobstat_live_play);
    }

    /**
     * Slides the toolbar back to its rest position and re-arms the 6-second auto-hide.
     */
    private void showToolbar() {
        toolbarVisible = true;
        toolbarLayout.animate().translationY(0).start();
        scheduleToolbarHide();
    }

    /**
     * Removing any queued tick first keeps at most one pending, so calling this again does not
     * make the countdown run faster.
     */
    private void scheduleTimerTick() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Only one cooldown message is pending at a time, because every send path returns while
     * chatAllowed is false.
     */
    private void startChatCooldown() {
        if (liveTimerHandler == null) return;
        chatAllowed = false;
        liveTimerHandler.sendEmptyMessageDelayed(2, CHAT_COOLDOWN_MS);
    }

    /**
     * Drops earlier pending hides so only the latest 6-second delay counts.
     */
    private void scheduleToolbarHide() {
        if (liveTimerHandler == null) return;
        liveTimerHandler.removeMessages(1);
        liveTimerHandler.sendEmptyMessageDelayed(1, 6000);
    }

    /**
     * Stops the countdown, marks it suspended so the practice dialog's dismiss listener will not
     * show the minimized bar, and hides that bar now.
     */
    private void suspendQuestionTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
            questionSuspended = true;
            hideQuestionMin();
        }
    }

    private void cancelChatCooldown() {
        if (liveTimerHandler == null) return;
        liveTimerHandler.removeMessages(2);
    }

    private void cancelToolbarHide() {
        if (liveTimerHandler == null) return;
        liveTimerHandler.removeMessages(1);
    }

    /**
     * Moves the toolbar up by its layout height so it slides above the screen; a pending hide is
     * cancelled because the hide has just happened.
     */
    private void hideToolbar() {
        toolbarVisible = false;
        toolbarLayout.animate().translationY(-toolbarLayout.getLayoutParams().height).start();
        cancelToolbarHide();
    }

    // 答题倒计时每秒回调一次，结束时提交答题板
    private void onTimerTick() {
        // Lowers the time before checking, so the board submits one tick after 00:00 shows: from
        // 2000 ms the ticks show 00:01 and 00:00, then the third reaches -1000 and submits. The
        // presenter gets each new value, including that final negative one.
        countdownMs -= 1000;
        livePresenter.setRemainingTime(countdownMs);
        if (countdownMs < 0) {
            if (practiceBoardDialog != null) {
                practiceBoardDialog.submit();
                practiceBoardDialog = null;
            }
            suspendQuestionTimer();
            if (livePresenter.isPracticeRunning()) {
                showRenderBoard();
            }
        } else {
            // Minutes then seconds, each modulo 60: 125000 ms shows 02:05, and 3725000 ms also
            // shows 02:05 because whole hours are dropped.
            timerText.setText(String.format(Locale.US, "%02d:%02d", countdownMs / 60000 % 60, countdownMs / 1000 % 60));
            scheduleTimerTick();
        }
    }

    /**
     * Reads the extras under the keys that start writes, starts usage supervision, which onDestroy
     * stops, and creates both presenters and the render reporter.
     */
    @Override
    protected void onIntentUpdated() {
        super.onIntentUpdated();
        Intent intent = getIntent();
        courseId = intent.getLongExtra("courseId", -1);
        lessonId = intent.getLongExtra("lessonId", -1);
        lessonName = intent.getStringExtra("lessonName");
        teacherName = intent.getStringExtra("teacherName");
        is4g = intent.getBooleanExtra("4g", false);
        UseSupervision.getInstance().start();
        livePresenter = new CourseLivePresenterImpl(this);
        renderBoardPresenter = new CourseContractRenderBoardPresenterImpl(this);
        setupRenderReporter();
    }

    private QuestionRenderHolder.Reporter renderReporter;

    private void setupRenderReporter() {
        // This replaces a static reporter, so render errors anywhere go through this activity
        // until another reporter is set or this activity is destroyed. Each report is tagged with
        // this page's path, matching getPageCode.
        QuestionRenderHolder.reporter = renderReporter = new QuestionRenderHolder.Reporter() {
            @Override
            public void reportError(int objectId, Throwable throwable) {
                CourseRenderBoardVO vo = new CourseRenderBoardVO();
                vo.setBizName("appss");
                vo.setException(throwable.getMessage());
                vo.setObjectId(objectId);
                vo.setUrl("/ard/student/course/live");
                renderBoardPresenter.reportError(vo);
            }
        };
    }

    /**
     * Acts only while the full list is attached; items added during teacher-only mode appear when
     * onClick rebinds messageAdapter.
     */
    public void notifyNewMessage() {
        if(teacherOnly) return;
        messageAdapter.notifyItemInserted(messageList.size() - 1);
        chatRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Acts only while the teacher list is attached, the mirror of notifyNewMessage.
     */
    private void notifyTeacherMessage() {
        if(!teacherOnly) return;
        teacherAdapter.notifyItemInserted(teacherMessageList.size() - 1);
        chatRecycler.scrollToPosition(teacherAdapter.getItemCount() - 1);
    }

    /**
     * Writes back the state captured at layout time, so an eye-protector toggle made during the
     * lesson lasts only while this screen is open.
     */
    @Override
    public void finish() {
        super.finish();
        EyeProtector.INSTANCE.setEnabled(eyeProtectorOn);
    }

    @Override
    public void onBackPressed() {
        if (!liveStarted) {
            super.onBackPressed();
        } else {
            confirmExit(true);
        }
    }

    /**
     * true shows a non-cancelable dialog whose positive button finishes the screen and whose
     * negative button only closes the dialog; false finishes at once.
     */
    private void confirmExit(boolean finish) {
        if (finish) {
            AJZDialog.Builder builder = new AJZDialog.Builder(this);
            builder.setMessage(getString(R.string.course_live_back_msg));
            builder.setPositiveButton(getString(R.string.course_live_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CourseLiveActivity.this.finish();
                }
            });
            builder.setNegativeButton(getString(R.string.course_live_cancel));
            builder.setCancelable(false);
            builder.show();
        } else {
            CourseLiveActivity.this.finish();
        }
    }

    /**
     * Dispatches taps by view id for the reload, teacher-only, eye-protector, chat-panel, input
     * and quick-reply views.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.tv_board_without == id) {
            livePresenter.reloadRoomState();
        } else if(R.id.iv_msg == id) {
            if (messageAdapter == null || messageList == null) return;
            // Switching swaps the RecyclerView's adapter instead of filtering, then scrolls to
            // that list's last item; both lists keep filling in either mode.
            teacherOnly = !teacherOnly;
            if(teacherOnly) {
                Toasts.showToast("您开启了只看主讲");
                iv_msg.setImageResource(R.drawable.course_icon_only_teacher);
                chatRecycler.setAdapter(teacherAdapter);
                chatRecycler.scrollToPosition(teacherAdapter.getItemCount() - 1);
            } else {
                Toasts.showToast("您关闭了只看主讲");
                iv_msg.setImageResource(R.drawable.course_icon_not_only_teacher);
                chatRecycler.setAdapter(messageAdapter);
                chatRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            }

        } else if(R.id.eye_protector == id) {
            // When the protector was on at entry, it cannot be turned off here; the tap only
            // toasts and reports "hadopen".
            if (eyeProtectorOn) {
                Toasts.showToast("护眼模式已开启");
                Report.INSTANCE.reportEvent("rep_play_click_eyeprotection",KV.of("status", "hadopen"));
                return;
            }
            if (eyeProtectorView.isChecked()) {
                eyeProtectorView.setChecked(false);
                EyeProtector.INSTANCE.setEnabled(false);
                Report.INSTANCE.reportEvent("rep_play_click_eyeprotection",KV.of("status", "close"));
            } else {
                eyeProtectorView.setChecked(true);
                EyeProtector.INSTANCE.setEnabled(true);
                Report.INSTANCE.reportEvent("rep_play_click_eyeprotection",KV.of("status", "open"));
            }
        } else if(R.id.chat_control == id) {
            if (chatControlView.isChecked()) {
                chatControlView.setChecked(false);
                this.hideChatPanel();
            } else {
                chatControlView.setChecked(true);
                this.showChatPanel();
            }
        } else if(R.id.tv_input == id) {
            // A non-empty draft is put back into the popup with the cursor at its end; while muted
            // no draft is restored, though the popup still opens.
            if(inputPopup == null) return;
            if(!allMuted && !userMuted) {
                if(!TextUtils.isEmpty(pendingInput)) {
                    EditText editText = inputPopup.getInputEditText();
                    editText.setText(pendingInput);
                    editText.setSelection(editText.getText().toString().length());
                }
            }
            inputPopup.show();
        } else if(R.id.tv_quick_msg == id) {
            if(quickMsgPopup == null) return;
            if(allMuted) {
                Toasts.showToast("全员禁言中");
                return;
            }
            if(userMuted) {
                Toasts.showToast("您已被禁言");
                return;
            }
            // The label reads "收起" while the popup is open and "快捷回复" while closed.
            if (quickMsgPopup.isShowing()) {
                quickMsgText.setText("快捷回复");
                quickMsgPopup.dismiss();
            } else {
                quickMsgText.setText("收起");
                quickMsgPopup.showAsDropDown(quickMsgText);
            }
        }
    }

    /**
     * Releases what onIntentUpdated, onInitLayout and onInitFinished set up: the keyboard
     * observer, handler messages, player, presenter, network callback, receiver, tips, practice
     * board and heartbeat.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardObserver.release();
        cancelToolbarHide();
        cancelChatCooldown();
        if(null != toastPopup) toastPopup.dismiss();
        if (livePlayerManager != null) {
            livePlayerManager.release();
        }
        UseSupervision.getInstance().stop();
        livePresenter.destroy();
        // Clears the static reporter only if it is still this activity's, so one installed by
        // another screen in the meantime stays in place.
        if (QuestionRenderHolder.reporter == renderReporter) {
            QuestionRenderHolder.reporter = null;
        }
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        vodLiveMessageTips.dismiss();
        networkTips.dismiss();
        waitingTips.dismiss();
        unregisterReceiver(homeKeyReceiver);
        if (practiceBoardDialog != null) {
            practiceBoardDialog.dismiss();
            practiceBoardDialog = null;
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
        livePresenter.stopHeartbeat();
    }

    /**
     * Stops playback on every pause, with onResume resuming it, and closes the watch-time metric
     * with the lesson name, ids and the session mobile, empty when there is none.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (livePlayerManager != null) {
            livePlayerManager.stop();
        }
        String mobile = AJZSession.getMobile() == null ? "" : AJZSession.getMobile();
        Map<String,String> kv = new HashMap<>();
        kv.put("课程ID",String.valueOf(courseId));
        kv.put("课节ID",String.valueOf(lessonId));
        kv.put("课节名称",lessonName);
        kv.put("用户ID",mobile);
        kv.put("label","直播观看时长");
        Report.INSTANCE.report(Continuous.ofEnd("live_duration_ms"),kv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (livePlayerManager != null) {
            livePlayerManager.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void hideLoading() {
        // Clearing the drawable stops holding on to the loading animation that showLoading set.
        spinner.setImageDrawable(null);
        spinner.setVisibility(View.GONE);
    }

    /**
     * Dismisses the quick-reply popup, hides the chat side and divider, and gives the live area
     * the full measured screen size.
     */
    private void hideChatPanel() {
        if (quickMsgPopup != null && quickMsgPopup.isShowing()) {
            quickMsgPopup.dismiss();
        }
        spaceDivider.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) liveLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        liveLayout.setLayoutParams(layoutParams);
    }

    /**
     * Hides the spinner and shows a bottom tip chosen by connectivity, the resource-error text
     * when connected and the network text when not; the passed message does not change which text
     * is shown.
     */
    @Override
    public void showLiveError(String message) {
        hideLoading();
        int messageRes = NetworkUtils.isConnected() ? R.string.course_live_resource_error : R.string.course_live_network;
        networkTips.show(contentLayout, R.drawable.course_live_resting, messageRes);
    }

    /**
     * Lifting the room-wide mute leaves an individual mute in force; only a student without one
     * gets the input back.
     */
    @Override
    public void onAllUnmuted() {
        allMuted = false;
        if (userMuted) {
            this.showMuteHint("您已被禁言");
        } else {
            resetInputView();
        }
    }

    @Override
    public void onClassBegin() {
        hideMask();
        if (livePlayerManager != null) {
            livePlayerManager.resume();
        }
    }

    @Override
    public void showLiveMask() {
        showMask();
        if (livePlayerManager != null) {
            livePlayerManager.stop();
        }
    }

    /**
     * toastPopup is created only by a failed reconnect, so a reconnect before any failure does
     * nothing here.
     */
    @Override
    public void onMqttReconnected() {
        if(null == toastPopup) return;
        toastPopup.dismiss();
    }

    /**
     * Called by LiveTimerHandler message 2 to end the chat cooldown.
     */
    private void setChatAllowed(boolean allowed) {
        chatAllowed = allowed;
    }

    /**
     * Shows the mute text grey, centred and disabled, and drops the draft so a later restore
     * cannot bring back stale text.
     */
    private void showMuteHint(String message) {
        pendingInput = "";
        inputText.setTextColor(getResources().getColor(R.color.course_color_BBBDBD));
        inputText.setGravity(Gravity.CENTER);
        inputText.setText(message);
        inputText.setEnabled(false);
    }

    /**
     * Reverses showMuteHint: dark, start-aligned, empty text, with both input controls enabled
     * again.
     */
    private void resetInputView() {
        inputText.setTextColor(getResources().getColor(R.color.course_color_1C1A1B));
        inputText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        inputText.setText("");
        inputText.setEnabled(true);
        quickMsgText.setEnabled(true);
    }

    private void showMask() {
        liveMask.setVisibility(View.VISIBLE);
    }

    private void hideMask() {
        liveMask.setVisibility(View.GONE);
    }

    @Override
    public void onMqttReconnectFailed() {
        if(null == toastPopup) toastPopup = new ToastPopup(this);
        toastPopup.show("网络异常，请稍后重试", contentLayout);
    }

    /**
     * Sets a new loading drawable on each call; hideLoading removes it.
     */
    @Override
    public void showLoading() {
        spinner.setImageDrawable(new AJZLoadingDrawable());
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a pushed end of practice the same way as an expired countdown: submits any open
     * board, stops the countdown, and shows statistics if the presenter still reports practice
     * running.
     */
    @Override
    public void onPracticeFinished() {
        if (practiceBoardDialog != null) {
            practiceBoardDialog.submit();
            practiceBoardDialog = null;
        }
        suspendQuestionTimer();
        if(livePresenter.isPracticeRunning()) {
            showRenderBoard();
        }
    }

    @Override
    public void showNoBoardToast() {
        Toasts.showToastById(R.string.course_live_no_found_board);
    }

    /**
     * Ends the practice session and closes the statistics board if one is open.
     */
    @Override
    public void onPracticeResultClosed() {
        livePresenter.endPracticeSession();
        if (renderBoardDialog != null) {
            renderBoardDialog.dismiss();
            renderBoardDialog = null;
        }
    }

    /**
     * Starts playback with the given channel credentials and clears any network error tip.
     */
    @Override
    public void joinLive(String agoraAppId, CourseLiveAuthVO.AuthVO authVO, String channelName, int anchorUid) {
        startPlayer(agoraAppId, authVO, channelName, anchorUid);
        networkTips.dismiss();
    }

    /**
     * Builds a manager for the app id, joins the channel with the token and the numeric id parsed
     * from authVO.getId(), then wires listeners and gives the view the same channel info before
     * play; a non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    private void startPlayer(String agoraAppId, CourseLiveAuthVO.AuthVO authVO, String channelName, int anchorUid) {
        livePlayerManager = new LivePlayerManager(this, agoraAppId);
        livePlayerManager.joinChannel(authVO.getToken(), channelName, Integer.parseInt(authVO.getId()), anchorUid);
        livePlayerManager.setOnLiveListener(livePlayerView);
        // Asks the presenter for a fresh token before the current one lapses; renewToken passes
        // the new token on.
        livePlayerManager.setOnTokenWillExpireListener(new ILivePlayer.OnTokenWillExpireListener() {
            @Override
            public void onTokenWillExpire(String s) {
                livePresenter.renewAgoraToken(false);
            }
        });
        livePlayerManager.setOnLiveReleaseListener(new ILivePlayer.OnLiveReleaseListener() {
            @Override
            public void onLiveRelease() {
                livePlayerView.stop();
            }
        });
        livePlayerView.setChannelInfo(authVO.getToken(), channelName, Integer.parseInt(authVO.getId()), anchorUid);
        livePlayerView.play();
    }

    /**
     * Case 1 shows the waiting tip and case 3 the resting tip, each only when the state differs
     * from the last, 2 dismisses the tip, and 4 ends the live; other values only update liveState.
     * For example 1, 1, 3 shows the waiting tip once, then the resting tip.
     */
    @Override
    public void showLessonState(int state) {
        switch (state) {
            case 1:
                if(state != liveState) {
                    waitingTips.show(contentLayout, R.drawable.course_live_resting, R.string.course_live_waiting);
                }
                break;
            case 2:
                waitingTips.dismiss();
                break;
            case 3:
                if(state != liveState) {
                    waitingTips.show(contentLayout, R.drawable.course_live_resting, R.string.course_live_resting);
                }
                break;
            case 4:
                onLiveCompleted();
                break;
        }
        liveState = state;
    }

    /**
     * Narrows the live area by 200 dp and makes it 4:3 only when that width is below four thirds
     * of the screen height. With 1920 px width, 400 px for 200 dp and 1200 px height, 1520 is
     * below 1600, so the area becomes 1520 by 1140. Otherwise the existing params, including a
     * full-screen size left by hideChatPanel, are applied unchanged.
     */
    private void showChatPanel() {
        spaceDivider.setVisibility(View.VISIBLE);
        chatLayout.setVisibility(View.VISIBLE);
        int width = screenWidth - SmartUtil.dp2px(200);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveLayout.getLayoutParams();
        if (width < (screenHeight / 3) * 4) {
            layoutParams.width = width;
            layoutParams.height = (width / 4) * 3;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        liveLayout.setLayoutParams(layoutParams);
    }

    private void showQuestionMin() {
        questionMinLayout.setVisibility(View.VISIBLE);
    }

    private void hideQuestionMin() {
        questionMinLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces any open board with one on the presenter's answer provider, clears the suspended
     * flag, resumes the countdown from countdownMs and sets the minimize icon.
     */
    private void showPracticeBoard() {
        if (practiceBoardDialog != null) {
            practiceBoardDialog.dismiss();
            practiceBoardDialog = null;
        }
        questionSuspended = false;
        refreshTimerText();
        final PracticeBoardDialog dialog = new PracticeBoardDialog(this, livePresenter.getPracticeAnswerProvider(), false);
        practiceBoardDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A submitted board hides the minimized bar. An unsubmitted one shows the bar,
                // unless the timer was suspended by a timeout or by onPracticeFinished.
                if (dialog.isSubmitted()) {
                    hideQuestionMin();
                } else if (!questionSuspended) {
                    showQuestionMin();
                }
            }
        });
        practiceBoardDialog.setCloseIcon(R.drawable.course_board_min);
        practiceBoardDialog.show();
    }

    /**
     * Shows the statistics board on the presenter's statistics provider, replacing any earlier
     * one.
     */
    private void showRenderBoard() {
        if (renderBoardDialog != null) {
            renderBoardDialog.dismiss();
            renderBoardDialog = null;
        }
        renderBoardDialog = new PracticeBoardDialog(this, livePresenter.getPracticeStatisticsProvider(), false);
        renderBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the statistics board ends the practice, so the next pushed one can start.
                livePresenter.endPracticeSession();
            }
        });
        renderBoardDialog.show();
    }

    /**
     * Schedules the next tick and shows the current time at once, so a newly opened board displays
     * the remaining time without waiting a second.
     */
    private void refreshTimerText() {
        scheduleTimerTick();
        timerText.setText(String.format(Locale.US, "%02d:%02d", countdownMs / 60000 % 60, countdownMs / 1000 % 60));
    }

    private void syncEyeProtector(CheckedTextView checkedTextView) {
        eyeProtectorOn = EyeProtector.INSTANCE.isEnabled();
        checkedTextView.setChecked(eyeProtectorOn);
    }

    //直播结束
    private void onLiveCompleted() {
        // Ends the live by releasing the player, clearing liveStarted so back leaves without
        // asking, dismissing the other tips, hiding chat and showing the completion tip.
        if (livePlayerManager != null) {
            livePlayerManager.release();
        }
        liveStarted = false;
        waitingTips.dismiss();
        networkTips.dismiss();
        hideChatPanel();
        vodLiveMessageTips.show(contentLayout, R.drawable.course_vod_live_wait, R.string.course_live_completion);
    }

    /**
     * On Wi-Fi, or on another link once mobile playback is allowed, playback resumes. On such a
     * link without that permission, a non-cancelable dialog asks and its answer sets is4g. With no
     * connection, playback stops and the network tip shows.
     */
    private void onNetworkChanged() {
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected() || is4g) {
                if (livePlayerManager != null) {
                    livePlayerManager.resume();
                }
            } else {
                AJZDialog.Builder builder = new AJZDialog.Builder(this);
                //创建自定义对话框样式
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.course_live_network_msg));
                builder.setPositiveButton(getString(R.string.course_live_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        is4g = true;
                        if (livePlayerManager != null) {
                            livePlayerManager.resume();
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.course_live_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        is4g = false;
                        if (livePlayerManager != null) {
                            livePlayerManager.stop();
                        }
                    }
                });
                builder.show();
            }
        } else {
            if (livePlayerManager != null) {
                livePlayerManager.stop();
            }
            networkTips.show(contentLayout, R.drawable.course_live_resting, R.string.course_live_network);
        }
    }

    /**
     * From API 23 the lesson opens only if the app may write system settings; otherwise a dialog
     * leads to this package's write-settings page. The extras written here are the keys
     * onIntentUpdated reads.
     */
    public static void start(Context ctx, CourseVodParamsVO vo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(ctx)) {
                AJZDialog.Builder builder = new AJZDialog.Builder(ctx);
                //创建自定义对话框样式
                builder.setCancelable(false);
                builder.setMessage(ctx.getString(R.string.course_live_system_setting_write_msg));
                builder.setPositiveButton(ctx.getString(R.string.course_live_permission_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                            ctx.startActivity(intent);
                        } catch (Exception e) {
                            // When the settings page cannot be opened, the user gets a toast and
                            // the exception is reported.
                            Toast.makeText(ctx, "抱歉,授权页面已失效,请到修改系统设置中手动允许示例课堂相关权限", Toast.LENGTH_SHORT).show();
                            Report.INSTANCE.reportThrowable(e);
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton(ctx.getString(R.string.course_live_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            } else {
                Intent intent = new Intent(ctx, CourseLiveActivity.class);
                intent.putExtra("courseId", vo.getCourseId());
                intent.putExtra("lessonId", vo.getLessonId());
                intent.putExtra("lessonName", vo.getLessonName());
                intent.putExtra("teacherName", vo.getTeacherName());
                intent.putExtra("4g", vo.isB4GEnable());
                ctx.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ctx, CourseLiveActivity.class);
            intent.putExtra("courseId", vo.getCourseId());
            intent.putExtra("lessonId", vo.getLessonId());
            intent.putExtra("lessonName", vo.getLessonName());
            intent.putExtra("teacherName", vo.getTeacherName());
            intent.putExtra("4g", vo.isB4GEnable());
            ctx.startActivity(intent);
        }
    }

    /**
     * The long id is boxed, so remove drops it by value rather than by index; input is restored
     * only for this student and only when no room-wide mute remains.
     */
    @Override
    public void onUserUnmuted(long userId) {
        if (null != forbidUserIds && forbidUserIds.size() > 0) {
            forbidUserIds.remove(userId);
        }
        if(null != studentInfo && userId == studentInfo.getUserId()) {
            userMuted = false;
            if (allMuted) {
                this.showMuteHint("全员禁言中");
            } else {
                resetInputView();
            }
        } else {
            return;
        }

    }

    @Override
    public void showError(int i, String s) {

    }

    /**
     * Clears both lists in either mode but notifies only the attached adapter; the other one shows
     * its empty list when it is next bound.
     */
    @Override
    public void clearChatMessages() {
        if(teacherOnly) {
            if(teacherMessageList == null || teacherAdapter == null) return;
            messageList.clear();
            teacherMessageList.clear();
            teacherAdapter.notifyDataSetChanged();
        }
        else {
            if(messageList == null || messageAdapter == null) return;
            messageList.clear();
            teacherMessageList.clear();
            messageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The draft is cleared now unless the popup is open, in which case onKeyboardHidden clears it.
     */
    @Override
    public void onAllMuted() {
        allMuted = true;
        if (!inputPopup.isShowing()) {
            inputPopup.getInputEditText().setText("");
            pendingInput = "";
        }
        this.showMuteHint("全员禁言中");
    }

    /**
     * Loads the remaining time from the presenter before the board opens, so the countdown starts
     * from that value.
     */
    @Override
    public void onPracticeRecordSaved() {
        countdownMs = livePresenter.getRemainingTime();
        showPracticeBoard();
    }

    /**
     * The same path that setupRenderReporter puts on its error reports.
     */
    @Override
    protected String getPageCode() {
        return "/ard/student/course/live";
    }
}
