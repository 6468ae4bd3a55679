/*
 * Runs one student's side of a live class. It connects a signaling channel, joins a real-time
 * audio/video room through a GslLive engine, and keeps the teacher view, six student tiles, a
 * courseware area and a class-status overlay in step with both. onCreate builds everything in a
 * fixed order, then waits for whichever comes first, the signaling connection or a 10-second
 * timer, to call enterRoom; isInTrtc makes that happen once. Signals are dispatched by parent type
 * in onSignalReceived, while room events arrive through the InterfaceRoomListener callbacks and
 * are mostly reposted to the UI thread before they touch views. currentLiveStatus and isForeground
 * are the shared state that decide whether the preview, publishing and courseware events are
 * active, and several protected or public hooks here only log or do nothing, so subclasses can
 * override them.
 */
package com.callerex.gsl.gslsaascore.live.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.easefun.gspolyvsdk.GSPloyVsdkManager;
import com.callerex.gaosil.live.GslLiveImp;
import com.callerex.gaosil.live.VideoEncoderParam;
import com.callerex.gaosil.live.entity.GslDef;
import com.callerex.gaosil.live.entity.User;
import com.callerex.gaosil.live.interfaces.GslLive;
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener;
import com.callerex.gaosil.signal.GslSignalCenter;
import com.callerex.gaosil.signaling.IGslSignalCallBack;
import com.callerex.gaosil.signaling.entity.Signal;
import com.callerex.gaosil.stage.GslStageManager;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.common.util.GslLog;
import com.callerex.gsl.gslsaascore.common.GslUtils;
import com.callerex.gsl.gslsaascore.live.base.view.GsLiveView;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.callerex.gsl.gslsaascore.utils.DeviceUtils;
import com.callerex.gsl.gslsaascore.utils.blankj.NetToolsUtil;
import com.callerex.gsl.gslsaascore.utils.blankj.NetworkUtils;
import com.callerex.gsl.gslsaascore.utils.courier.GSLBuriedPointCourier;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener twice over: initSignal passes this to GslSignalCenter.connect,
 * and initLive passes it to setRoomListener. Callbacks can therefore arrive off the UI thread, and
 * the handlers that change views or tiles wrap their work in runOnUiThread.
 */
public class GslLiveBaseActivity extends Activity implements IGslSignalCallBack, InterfaceRoomListener, Callback {

    /**
     * Replaced in onCreate by the intent extra. When that extra is missing, the activity finishes
     * before any init method runs, leaving mGslLive, gslStageManager and timer null, and the
     * teardown methods test each of them for null.
     */
    protected LiveParams params = new LiveParams();
    /**
     * gsPreview shows the local camera before class starts. gsLiveViewSub shows a remote
     * sub-stream and is visible only between the available and unavailable calls of
     * onUserSubStreamAvailable.
     */
    private GsLiveView gsPreview, gsLiveViewSub;
    private TextView tvLiveStatusTxt;
    private View divider;
    private ImageView ivLiveStatusImg;
    private FrameLayout flVideoArea;
    protected GslLive mGslLive;
    private RelativeLayout rlTeacher, webLoading, fLLiveStatus;
    private LinearLayout llVideoStu, llVideoPreview, llBaseRight, llTeacherMute, webPlayerContainer, webContainer;
    public FrameLayout flFullScreen;
    /**
     * Number of student tiles inflated into llVideoStu. The width formula in initView divides by 6
     * and subtracts 5 gaps as literals, so changing this count alone still leaves sizes computed
     * for six columns.
     */
    private final int MAX_USER = 6;
    /**
     * Class status codes as held in params.status and passed to onClassStatus; setLiveStatus
     * leaves the overlay unchanged for any other value.
     */
    protected final int LIVE_STATUS_UNLIVE = 1;//未上课
    protected final int LIVE_STATUS_LIVING = 2;//上课中
    protected final int LIVE_STATUS_PAUSE = 3;//已下课
    protected final int LIVE_STATUS_END = 4;//已结课
    private GsLiveView gvlTeacher;
    /**
     * Written by onGetMuteChatStatus and then passed to onBanMsg; nothing else in this class reads
     * it.
     */
    protected boolean isMsgForbidden;//消息是否被禁言
    /**
     * Subtypes are compared with equals against Signal.getSubType in onSignalReceived, so the
     * spelling here must match what the channel sends exactly. COURSEWARE_EVNET, SHOW_LOADING,
     * HIDDEN_LOADING and GET_NET_STATUS arrive under parent type 9999, and LIVE_TROPHY under type
     * 2.
     */
    final String COURSEWARE_EVNET = "COURSEWARE_EVNET";
    final String SHOW_LOADING = "SHOW_LOADING";
    final String HIDDEN_LOADING = "HIDDEN_LOADING";
    /**
     * Used both when sending chat in sendMsg and when matching incoming type 1 signals, so
     * outgoing and incoming chat share one subtype.
     */
    final String MSG_SIGNAL_TYPE = "TEXT";
    /**
     * NET_STATUS_CHANGED is only sent, by sendNetStatus. GET_NET_STATUS is only received, and it
     * is answered by sending the current network type.
     */
    final String NET_STATUS_CHANGED = "NET_STATUS_CHANGED";
    final String GET_NET_STATUS = "GET_NET_STATUS";
    final String LIVE_TROPHY = "LIVE_TROPHY";
    /**
     * Sent as userRole by sendMsg.
     */
    protected final String STU_ROLE = "student";
    protected final String TEACHER_ROLE = "teacher";

    /**
     * Seeded from params.status in initData and changed only in onClassStatus. initPreview,
     * onClassStatus and onStop all branch on it.
     */
    protected int currentLiveStatus;

    private final String TAG = "GslLiveBaseActivity = ";
    private String liveTitle = "";
    private String roomId = "";
    /**
     * Cleared in onStop and set again in onResume; while it is false, courseware events in
     * onSignalReceived are dropped.
     */
    private boolean isForeground = true;
    /**
     * Mirrors the last connected flag passed to onSignalConnected.
     */
    protected boolean isSignalSuccess = false;
    /**
     * Set to true only by enterRoom and never reset. Both callers check it first on the UI thread,
     * so the room is entered at most once per activity even when the timer and the signaling
     * connection both fire.
     */
    private boolean isInTrtc = false;
    /**
     * Event names posted to GSLBuriedPointCourier, some with a small string map of details.
     */
    private final String ELK_LIVE_CREATE = "create";
    private final String ELK_LIVE_JOIN = "join";
    private final String ELK_LIVE_LEAVE = "leave";
    private final String ELK_LIVE_SWITCHROLE = "switchRole";
    private final String ELK_LIVE_PUBLISH = "publish";
    private final String ELK_LIVE_UNPUBLISH = "unpublish";
    private final String ELK_LIVE_MUTE_LOCAL_AUDIO = "muteLocalAudio";
    private final String ELK_LIVE_MUTE_LOCAL_VIDEO = "muteLocalVideo";
    private final String ELK_LIVE_REMOTE_AUDIO_STATE_CHANGED = "remoteAudioStateChanged";
    private final String ELK_LIVE_REMOTE_VIDEO_STATE_CHANGED = "remoteVideoStateChanged";
    private final String ELK_LIVE_STATISTICS = "statistics";
    private final String ELK_LIVE_ERROR = "error";
    private TextView tvWebLoading;
    /**
     * Created in initStage and released in both onBackPressed and onDestroy.
     */
    private GslStageManager gslStageManager;
    private GslSignalCenter gslSignalCenter;
    /**
     * Started by countDown and cancelled in onDestroy, so onFinish cannot call enterRoom after
     * teardown.
     */
    private CountDownTimer timer;

    /**
     * Runs on the UI thread from the HIDDEN_LOADING branch. Clearing the text means no old message
     * shows the next time the overlay appears.
     */
    private void dismissWebloading() {
        webLoading.setVisibility(View.GONE);
        tvWebLoading.setText("");
    }


    /**
     * msg comes from optString, which returns an empty string for a missing key, so the overlay
     * can appear with no text.
     */
    private void showWebloading(String msg) {
        webLoading.setVisibility(View.VISIBLE);
        tvWebLoading.setText("" + msg);
    }


    /**
     * One-shot fallback for joining the room: a 10-second countdown whose 1-second ticks do
     * nothing. If signaling connects at, say, 3 seconds, onSignalConnected enters the room and
     * sets isInTrtc, and at 10 seconds onFinish finds it true and returns. If signaling never
     * connects, onFinish enters the room itself.
     */
    private void countDown() {
        timer = new CountDownTimer(1000 * 10, 1000) { // 10秒后仍未进房，直接进房
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!isInTrtc) {
                    enterRoom(gslSignalCenter);
                }
            }
        };
        timer.start();
    }


    /**
     * Hit test delegated to StuVideoManager, which holds the tile container given to it in
     * initView.
     */
    public boolean isInStuArea(MotionEvent event) {
        return StuVideoManager.getInstance().isInStuVideos(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsl_sass_core_activity_gsl_live);
        // The extra under "LivingParams" must be a LiveParams; a missing extra gives null and ends
        // the activity just below.
        params = (LiveParams) getIntent().getSerializableExtra("LivingParams");
        // The return after finish stops the rest of onCreate, since every init method below
        // dereferences params or mGslLive.
        if (null == params) {
            Toast.makeText(this, "LiveParams 参数为 null:3", Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        isForeground = true;

        // Order matters: initView finds webPlayerContainer before it is handed over below,
        // initSignal creates gslSignalCenter before initStage binds it, and initLive creates
        // mGslLive before initPreview, the timer and onSignalConnected use it.
        initData();
        initView();
        // Must follow initView, which looks up webPlayerContainer; until then the field is null.
        GSPloyVsdkManager.getInstance().setVideoHolder(webPlayerContainer);

        initSignal();
        initStage();
        initLive();
        initPreview();


        // Started only after initLive, because onFinish calls enterRoom, which calls mGslLive.
        countDown();

        // Applies the starting status to the overlay; for example, a class that has already ended
        // shows the end image at once.
        setLiveStatus(getClassStatus());

        // Runs after initLive, so the create event posted there goes out before these ids are set
        // on the courier.
        initElk();
        initNetChange();

    }

    /**
     * Forwards every network change to the room as a NET_STATUS_CHANGED signal; the listener is
     * removed in onDestroy.
     */
    private void initNetChange() {
        NetToolsUtil.getInstance().registerNetChange(this, new NetToolsUtil.NetChangeListener() {
            @Override
            public void onNetChange(int netWorkState) {
                GslLog.e("网络状态变化=" + netWorkState);
                sendNetStatus(netWorkState);
            }
        });
    }

    /**
     * Binds the stage manager to the signaling center and webContainer, so initSignal and initView
     * must both have run.
     */
    private void initStage() {
        gslStageManager = GslStageManager.Companion.obtain();
        gslStageManager.init(gslSignalCenter, webContainer, null);
    }

    private void initElk() {
        GSLBuriedPointCourier.getInstance().setUserFlag(params.userId);
        GSLBuriedPointCourier.getInstance().setLiveId(params.liveId);
        GSLBuriedPointCourier.getInstance().setRoomId(params.roomId);
    }

    private void initPreview() {
        // Only before class starts: shows the local camera in the preview strip with the
        // microphone muted. onClassStatus hides the strip once the status moves on.
        if (currentLiveStatus == LIVE_STATUS_UNLIVE) {
            llVideoPreview.setVisibility(View.VISIBLE);
            mGslLive.setLocalViewFillMode(0);
            mGslLive.muteLocal(true, false);
            mGslLive.startLocalPreview(true, gsPreview);
        }
    }

    /**
     * Creates the engine with this activity as its context and room listener. It then sets view
     * fill modes, a device-specific rotation, the encoder settings from params and a QoS
     * preference, all before any room is entered. Finally the engine is handed to StuVideoManager.
     */
    private void initLive() {
        mGslLive = GslLiveImp.createLive(this);
        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_CREATE);
        mGslLive.setRoomListener(this);
        mGslLive.setLocalViewFillMode(0);
        // Local view and encoder rotation change only when DeviceUtils.isMzyDevice returns true;
        // other devices keep the defaults.
        if (DeviceUtils.isMzyDevice()) {
            mGslLive.setLocalViewRotation(1);
            mGslLive.setVideoEncoderRotation(2);

        }
        // The + "" turns userId into a String, whatever its declared type.
        mGslLive.setRemoteViewFillMode(params.userId + "", 0);
        // Resolution, bitrate and frame rate come from params; the second argument is fixed at 0.
        VideoEncoderParam videoEncoderParam = new VideoEncoderParam(params.videoResolution, 0, params.videoBitrate, params.videoFps);
        mGslLive.setVideoEncoderParam(videoEncoderParam);
        mGslLive.setNetworkQosPreference(1);
        StuVideoManager.getInstance().bindLiveImp(mGslLive);
    }

    /**
     * Connects signaling with this activity as the callback and a metadata map holding userName, a
     * version string and an isApp flag; onSignalConnected later triggers entering the room. If the
     * signal center returns a WebView, it is made fully transparent so the content behind it shows
     * through.
     */
    private void initSignal() {
        GslLog.e("信令初始化开始。。");
        gslSignalCenter = new GslSignalCenter();
        HashMap<String, String> metaData = new HashMap<>();
        metaData.put("userName", params.userName + "");
        metaData.put("version", "2.4.0");
        metaData.put("isApp", "1");
        gslSignalCenter.connect(GslLiveBaseActivity.this, params.appId, params.token, params.userId, params.roomId, params.liveId, metaData, this);
        WebView mWebView = gslSignalCenter.getWebView();
        if (null != mWebView) {
            // Three layers of transparency: a zero ARGB background colour, a transparent drawable,
            // and alpha 0 on that drawable.
            mWebView.setBackgroundColor(0x00000000);
            mWebView.setBackground(getResources().getDrawable(R.color.gsl_sass_core_transparent));
            mWebView.getBackground().setAlpha(0);
        }

    }

    /**
     * String concatenation gives liveTitle and roomId non-null values even when the params fields
     * are null.
     */
    private void initData() {
        currentLiveStatus = params.status;
        liveTitle = "" + params.liveTitle;
        roomId = "" + params.roomId;
    }

    private void initView() {
        webLoading = findViewById(R.id.webLoading);
        tvWebLoading = findViewById(R.id.tvLoading);
        webPlayerContainer = findViewById(R.id.webPlayerContainer);
        flVideoArea = findViewById(R.id.fl_video_area);
        gsPreview = findViewById(R.id.gsPreview);
        gsLiveViewSub = findViewById(R.id.gsLiveviewSub);
        llBaseRight = findViewById(R.id.ll_base_right);
        llTeacherMute = findViewById(R.id.ll_teacher_mute);
        FrameLayout fLBaseLeft = findViewById(R.id.fl_base_left);
        // Width 0 with weights 3 and 1 splits the row between the left area and the right column;
        // a 1200 px row becomes 900 px and 300 px.
        LinearLayout.LayoutParams layoutParamsLeft = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3);
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        fLBaseLeft.setLayoutParams(layoutParamsLeft);
        llBaseRight.setLayoutParams(layoutParamsRight);
        fLLiveStatus = findViewById(R.id.fLLiveStatus);
        ivLiveStatusImg = findViewById(R.id.ivLiveStatusImg);
        tvLiveStatusTxt = findViewById(R.id.tvLiveStatusTxt);

        // Each click flips the selected state and passes the new state to switchFullScreen.
        // Selected means full screen, and the label switches between two vertical two-character
        // texts.
        TextView tvFullScreen = findViewById(R.id.tvFullScreen);
        flFullScreen = findViewById(R.id.fl_full_screen);
        tvFullScreen.setSelected(false);
        flFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFullScreen.setSelected(!tvFullScreen.isSelected());
                switchFullScreen(tvFullScreen.isSelected());
                if (tvFullScreen.isSelected()) {
                    tvFullScreen.setText("展\n开");
                } else {
                    tvFullScreen.setText("收\n起");
                }
            }
        });
        divider = findViewById(R.id.view_divider);
        rlTeacher = findViewById(R.id.rl_teacher);
        // post defers sizing until after layout, when the measured width is known. Height is width
        // * 3 / 4, so a 400 px wide teacher area becomes 300 px tall, a 4:3 box.
        rlTeacher.post(new Runnable() {
            @Override
            public void run() {
                int width = rlTeacher.getMeasuredWidth();
                int height = width * 3 / 4;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTeacher.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                rlTeacher.setLayoutParams(layoutParams);
            }
        });
        gvlTeacher = findViewById(R.id.glv_teacher);
        webContainer = findViewById(R.id.webContainer);
        // Setting a listener makes the view clickable, so taps on it are consumed here instead of
        // reaching the views beneath it.
        webContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        llVideoStu = findViewById(R.id.ll_video_stu);
        // Builds the six student tiles after layout. With a 1000 px strip and a horSpace of 8 px,
        // itemWidth is (1000 - 5*8) / 6 = 160 and itemHeight is 120. fh = 120 / 55 ≈ 2.18 scales
        // every inner size against a 55-unit reference height, so the operate icon becomes 20 * fh
        // ≈ 43 px and the trophy text 10 * fh ≈ 21.8 px.
        llVideoStu.post(new Runnable() {
            @Override
            public void run() {

                int horSpace = GslUtils.dp2px(GslLiveBaseActivity.this, 4L);
                int itemWidth = (llVideoStu.getMeasuredWidth() - 5 * horSpace) / 6;
                int itemHeight = itemWidth * 3 / 4;

                // Float division keeps the fraction; integer division would truncate 120 / 55 to
                // 2.
                float fh = (float) itemHeight * 1.0F / 55;

                for (int i = 0; i < MAX_USER; i++) {
                    View itemView = LayoutInflater.from(GslLiveBaseActivity.this).inflate(R.layout.gsl_sass_core_layout_stu_liveview, null);
                    CardView cardView = itemView.findViewById(R.id.card_stu_live_view);
                    // This local shadows the params field inside the runnable; here it holds the
                    // card's layout params.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                    params.height = itemHeight;
                    params.width = itemWidth;
                    params.topMargin = GslUtils.dp2px(GslLiveBaseActivity.this, 8L);
                    params.bottomMargin = GslUtils.dp2px(GslLiveBaseActivity.this, 8L);
                    cardView.setLayoutParams(params);
                    ImageView ivStuOperate = itemView.findViewById(R.id.iv_stu_operate);
                    RelativeLayout.LayoutParams stuOperatePrams = (RelativeLayout.LayoutParams) ivStuOperate.getLayoutParams();
                    stuOperatePrams.width = (int) (fh * 20f);
                    stuOperatePrams.height = (int) (fh * 20f);
                    stuOperatePrams.rightMargin = (int) (fh * 5f);
                    stuOperatePrams.topMargin = (int) (fh * 4f);

                    ImageView ivStuSound = itemView.findViewById(R.id.iv_stu_sound);
                    RelativeLayout.LayoutParams stuSoundPrams = (RelativeLayout.LayoutParams) ivStuSound.getLayoutParams();
                    stuSoundPrams.width = (int) (fh * 20f);
                    stuSoundPrams.height = (int) (fh * 20f);
                    stuSoundPrams.rightMargin = (int) (fh * 5f);
                    stuSoundPrams.topMargin = (int) (fh * 30f);


                    LinearLayout llTrophyNum = itemView.findViewById(R.id.ll_trophy_num);

                    RelativeLayout.LayoutParams trophyRiseLayoutParams = (RelativeLayout.LayoutParams) llTrophyNum.getLayoutParams();
                    trophyRiseLayoutParams.width = (int) (fh * 42f);
                    trophyRiseLayoutParams.height = (int) (fh * 13f);
                    trophyRiseLayoutParams.leftMargin = (int) (fh * 4f);
                    trophyRiseLayoutParams.topMargin = (int) (fh * 4f);


                    ImageView ivTrophy = itemView.findViewById(R.id.ivIconTrophy);
                    LinearLayout.LayoutParams ivTrophyLayoutParams = (LinearLayout.LayoutParams) ivTrophy.getLayoutParams();
                    ivTrophyLayoutParams.width = (int) (fh * 9f);
                    ivTrophyLayoutParams.height = (int) (fh * 8f);
                    ivTrophyLayoutParams.rightMargin = (int) (fh * 4f);
                    ivTrophyLayoutParams.leftMargin = (int) (fh * 3f);

                    TextView tvTrophy = itemView.findViewById(R.id.tvTrophyNum);
                    Paint paint = tvTrophy.getPaint();
                    // Text size is set directly on the Paint, in pixels.
                    paint.setTextSize(fh * 10f);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTrophy.getLayoutParams();
                    layoutParams.rightMargin = (int) (fh * 3);
                    layoutParams.bottomMargin = (int) (fh * 1);
                    // Tiles start hidden. Each slot is added with a width of itemWidth + horSpace
                    // and a height of itemHeight plus 16 dp, which covers the 8 dp top and bottom
                    // margins set on the card; in the example above that is 168 px wide and 120 px
                    // plus 16 dp tall.
                    itemView.setVisibility(View.GONE);
                    llVideoStu.addView(itemView, itemWidth + horSpace, GslUtils.dp2px(GslLiveBaseActivity.this, 16L) + itemHeight);
                }
            }
        });
        llVideoPreview = findViewById(R.id.ll_video_preview);
        // Sizes the single card already in the preview strip with the same six-column formula but
        // a 3 dp gap, so the local preview matches a tile's width; no fh scaling is applied here.
        llVideoPreview.post(new Runnable() {
            @Override
            public void run() {

                int horSpace = GslUtils.dp2px(GslLiveBaseActivity.this, 3L);
                int itemWidth = (llVideoPreview.getMeasuredWidth() - 5 * horSpace) / 6;
                int itemHeight = itemWidth * 3 / 4;
                CardView cardView = llVideoPreview.findViewById(R.id.card_stu_live_view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                params.height = itemHeight;
                params.width = itemWidth;
                params.topMargin = GslUtils.dp2px(GslLiveBaseActivity.this, 8L);
                params.bottomMargin = GslUtils.dp2px(GslLiveBaseActivity.this, 8L);
                cardView.setLayoutParams(params);

            }
        });
        // Runs before the posted runnable above adds the tiles to llVideoStu.
        StuVideoManager.getInstance().init(llVideoStu, this);
        // Same empty listener as on webContainer: it consumes taps on the teacher area.
        rlTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * onCreate passes this result to setLiveStatus, so an override changes the starting overlay.
     */
    protected int getClassStatus() {
        return currentLiveStatus;
    }

    @Override
    public void onSignalError(int code, String errMsg) {
        GslLog.e("信令报错：" + errMsg);
    }

    @Override
    public void onSignalReceived(final Signal signal) {
        // Dispatches on parent type: 1 chat, 2 trophies, 4 notifications, 600 state sync, and 9999
        // courseware, loading and network requests; other types are ignored. Branches that change
        // views post to the UI thread, but chat goes straight to onRecieveMsg.
        int parentTYpe = signal.getParentType();
        switch (parentTYpe) {
            case 1:
                if (MSG_SIGNAL_TYPE.equals(signal.getSubType())) {
                    try {
                        // A malformed payload is logged and the message is dropped.
                        JSONObject object = new JSONObject("" + signal.getContent());
                        String userId = object.optString("userFlag");
                        String userName = object.optString("userName");
                        String userRole = object.optString("userRole");
                        String content = object.optString("message");
                        // isSelf is the same check onBanAudio uses to decide whether a ban
                        // targets this device. Chat messages for which it is true are not passed
                        // to onRecieveMsg.
                        if (!mGslLive.isSelf(userId)) {
                            onRecieveMsg(userId, userName, userRole, content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // 消息类型
                if (LIVE_TROPHY.equals(signal.getSubType())) {
                    try {
                        JSONObject object = new JSONObject("" + signal.getContent());
                        String userId = object.optString("userFlag");
                        boolean hasTrophyNum = object.has("trophyNum");
                        int trophyNum = object.optInt("trophyNum");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (hasTrophyNum) {
                                    StuVideoManager.getInstance().setTrophyNum(userId, trophyNum);
                                } else {
                                    StuVideoManager.getInstance().addTrophyNum(userId);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                //通知类型
                String subType = signal.getSubType();
                // Only CROWDOUT is handled; other notification subtypes do nothing.
                switch (subType) {
                    case "CROWDOUT":
                        onSignalReceivedCrowdOut();


                        break;
                }
                break;
            // Any exception, including a missing "cls" or "us" key from getJSONObject, is caught
            // here, so a bad sync payload is only logged.
            case 600:
                // 状态同步
                try {
                    onSignalReceivedSync(signal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9999:
                //课件
                if (isForeground && COURSEWARE_EVNET.equals(signal.getSubType())) {
                    try {
                        JSONObject eventInfo = new JSONObject("" + signal.getContent());
                        final String action = eventInfo.optString("action");
                        final String actionInfo = eventInfo.optString("actionInfo");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // action is first mapped to a type number. An unknown action
                                // leaves type at -1, which no case matches.
                                int type = -1;
                                switch (action) {
                                    case "PLAYER_VIDEO_SEEK":
                                        type = 0;
                                        break;
                                    case "PLAYER_VIDEO_PLAY_PAUSE":
                                        type = 1;
                                        break;
                                    case "PLAYER_GO_PAGE":
                                        type = 2;
                                        break;
                                    case "PLAYER_BEFORE_GO_PAGE":
                                        type = 3;
                                        break;
                                    case "SWITCH_COURSEWARE":
                                        type = 4;
                                        break;
                                    case "PLAYER_INFO_POLLING":
                                        type = 5;
                                        break;

                                }
                                // Cases 0 to 2 share one shape: parse actionInfo, read videoInfo,
                                // and forward it only if non-empty. If actionInfo is not valid
                                // JSON, actionInfoObj becomes null and videoInfo stays null, so
                                // TextUtils.isEmpty is true and nothing is forwarded.
                                String videoInfo = null;
                                JSONObject actionInfoObj;
                                switch (type) {
                                    case 0:
                                        GslLog.e("WebPlayer = " + "PLAYER_VIDEO_SEEK" + "______" + actionInfo);
                                        try {
                                            actionInfoObj = new JSONObject(actionInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            actionInfoObj = null;
                                        }
                                        if (actionInfoObj != null) {
                                            videoInfo = actionInfoObj.optString("videoInfo");
                                        }
                                        if (!TextUtils.isEmpty(videoInfo)) {
                                            GSPloyVsdkManager.getInstance().seek(videoInfo);
                                        }
                                        break;
                                    case 1:
                                        GslLog.e("WebPlayer = " + "PLAYER_VIDEO_PLAY_PAUSE" + "______" + actionInfo);
                                        try {
                                            actionInfoObj = new JSONObject(actionInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            actionInfoObj = null;
                                        }
                                        if (actionInfoObj != null) {
                                            videoInfo = actionInfoObj.optString("videoInfo");
                                        }
                                        if (!TextUtils.isEmpty(videoInfo)) {
                                            GSPloyVsdkManager.getInstance().playOrPause(videoInfo);
                                        }
                                        break;
                                    case 2:
                                        GslLog.e("WebPlayer = " + "PLAYER_GO_PAGE" + "______" + actionInfo);
                                        try {
                                            actionInfoObj = new JSONObject(actionInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            actionInfoObj = null;
                                        }
                                        if (actionInfoObj != null) {
                                            videoInfo = actionInfoObj.optString("videoInfo");
                                        }
                                        if (!TextUtils.isEmpty(videoInfo)) {
                                            GSPloyVsdkManager.getInstance().goPage(videoInfo);
                                        }
                                        break;
                                    case 3:
                                        GslLog.e("WebPlayer = " + "PLAYER_BEFORE_GO_PAGE" + "______" + actionInfo);
                                        // Cases 3 and 4 release GSPloyVsdkManager; their
                                        // actionInfo is only logged.
                                        GSPloyVsdkManager.getInstance().release();
                                        break;
                                    case 4:
                                        GslLog.e("WebPlayer =" + "SWITCH_COURSEWARE" + "______" + actionInfo);
                                        GSPloyVsdkManager.getInstance().release();
                                        break;
                                    case 5:
                                        //播课提供的时间
                                        checkTimeline(actionInfo);
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (HIDDEN_LOADING.equals(signal.getSubType())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            dismissWebloading();
                        }
                    });


                } else if (SHOW_LOADING.equals(signal.getSubType())) {
                    // If the content is not valid JSON, the object stays null and no overlay is
                    // shown.
                    JSONObject objShowLoading = null;
                    try {
                        objShowLoading = new JSONObject("" + signal.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (objShowLoading != null) {
                        final String message = objShowLoading.optString("message");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWebloading(message);

                            }
                        });

                    }
                } else if (GET_NET_STATUS.equals(signal.getSubType())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the network type on the UI thread and replies through
                            // sendNetStatus.
                            sendNetStatus(NetworkUtils.getNetworkType().value);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Same parse-and-check as the seek cases, but on the widgetsInfo key. An invalid or empty
     * value stops before GSPloyVsdkManager is called.
     */
    private void checkTimeline(String actionInfo) {
        JSONObject actionInfoObj;
        try {
            actionInfoObj = new JSONObject(actionInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            actionInfoObj = null;
        }
        String widgetsInfo = null;
        if (actionInfoObj != null) {
            widgetsInfo = actionInfoObj.optString("widgetsInfo");
            GslLog.e("WebPlayer = PLAYER_INFO_POLLING" + " = " + widgetsInfo);
        }
        if (!TextUtils.isEmpty(widgetsInfo)) {
            GSPloyVsdkManager.getInstance().checkTimeline(widgetsInfo);
        }
    }

    /**
     * Signaling and the room are torn down first. Then a dialog that cannot be cancelled is shown,
     * so its button, which calls finish, is the way out.
     */
    private void onSignalReceivedCrowdOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gslSignalCenter != null) {
                    gslSignalCenter.release();
                }
                if (mGslLive != null) {
                    mGslLive.exitRoom();
                    mGslLive.destroy();
                }
                new AlertDialog.Builder(GslLiveBaseActivity.this).setMessage("您在其他设备进入了直播间")
                        .setPositiveButton("知道了,关闭此页面", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }).setCancelable(false).show();

            }
        });
    }

    /**
     * Expects content shaped like {"cls":{"us":{"u1":3,"u2":0}}}. A missing object throws
     * JSONException to onSignalReceived, which catches it.
     */
    private void onSignalReceivedSync(Signal signal) throws JSONException {
        JSONObject objT = new JSONObject("" + signal.getContent());
        JSONObject objTT = objT.getJSONObject("cls");
        onSignalReceivedSyncTrophy(objTT);
    }

    private void onSignalReceivedSyncTrophy(JSONObject objTT) throws JSONException {

        JSONObject userStatusList = objTT.getJSONObject("us");
        Iterator<String> keys = userStatusList.keys();
        // getInt throws on a non-numeric value, so one bad entry drops the whole sync. The map is
        // built on the calling thread and handed whole to the UI thread.
        Map<String, Integer> data = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            data.put(key, userStatusList.getInt(key));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StuVideoManager.getInstance().syncTrophyNum(data);
            }
        });
    }

    @Override
    public void onSignalConnected(boolean connected) throws JSONException {
        GslLog.e("信令连接：" + (connected ? "成功" : "失败"));
        gslSignalCenter.muteChat(mGslLive.getUserId(), "student");
        isSignalSuccess = connected;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isInTrtc) {
                    enterRoom(gslSignalCenter);
                }
            }
        });
    }


    @Override
    public void onSignalUserJoin(String userFlag, String userName, String usrRole, String extra) {
        GslLog.w("用户进入房间_onSignalUserJoin=" + userFlag + "_" + userName + "_" + usrRole + "_" + extra);
    }

    @Override
    public void onSignalUserLeave(String userFlag, String userName, String usrRole, String extra) {
        GslLog.w("用户退出房间_onSignalUserJoin=" + userFlag + "_" + userName + "_" + usrRole + "_" + extra);
    }

    /**
     * Full screen hides the video area, the right column and the divider; false shows all three
     * again.
     */
    protected void switchFullScreen(boolean isFull) {
        flVideoArea.setVisibility(isFull ? View.GONE : View.VISIBLE);
        llBaseRight.setVisibility(isFull ? View.GONE : View.VISIBLE);
        divider.setVisibility(isFull ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorShow(boolean isShow) {

    }

    @Override
    public void onLoadingShow(boolean isShow) {

    }

    @Override
    public void onBanMsg(boolean isMute) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionRecovery() {

    }

    /**
     * Only code -5000 is reported. The last underscore-separated part of errMsg becomes errorCode:
     * "abc_xyz_42" gives "42", and a message without an underscore gives "".
     */
    @Override
    public void onError(int errCode, String errMsg) {
        GslLog.e(TAG + "错误：" + errMsg);
        if (errCode == -5000) {
            Map<String, String> eventMap = new HashMap<>();
            String[] errorContent = errMsg.split("_");
            if (errorContent.length > 1) {
                eventMap.put("errorCode", errorContent[errorContent.length - 1]);
            } else {
                eventMap.put("errorCode", "");
            }
            GSLBuriedPointCourier.getInstance().post(ELK_LIVE_ERROR, eventMap);
        }
    }

    @Override
    public void onWarning(int warnCode, String warnMsg) {

    }

    @Override
    public void onGetUserList(List<User> userList) {

    }

    /**
     * Stores the chat ban flag and forwards it to onBanMsg, which is empty here.
     */
    @Override
    public void onGetMuteChatStatus(boolean muteStatus) {
        GslLog.e("禁言状态变化 isMute=" + muteStatus);
        isMsgForbidden = muteStatus;
        onBanMsg(isMsgForbidden);
    }

    /**
     * Only a positive result is logged; other values are not acted on.
     */
    @Override
    public void onEnterRoom(long result) {
        if (result > 0) {
            GslLog.e("TRTC 加入房间成功");
        }
    }

    @Override
    public void onRecieveMsg(String userId, String userName, String userRole, String content) {
        GslLog.e("收到聊天消息 userId=" + userId + ",userName=" + userName + ",userRole=" + userRole + ",content:" + content);
    }

    @Override
    public void onBanAudio(final String userId, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("收到禁音 userId=" + userId + ";isSelf=" + mGslLive.isSelf(userId) + ";isMute=" + muted);

                // Only acts when the banned user passes isSelf.
                // The status notify takes "available", hence !muted.
                if (mGslLive.isSelf(userId)) {
                    mGslLive.muteLocalAudio(muted);
                    StuVideoManager.getInstance().notifyAudioStatusChanged(userId, !muted);
                    // The detail map carries the ban flag, not the availability passed to the
                    // tile.
                    Map<String, String> metaMap = new HashMap<>();
                    metaMap.put("mute", String.valueOf(muted));
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_MUTE_LOCAL_AUDIO, metaMap);

                }
            }
        });
    }

    @Override
    public void onBanVideo(final String userId, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("收到禁画 userId=" + userId + ";isSelf=" + mGslLive.isSelf(userId) + ";isMute=" + muted);
                // Same rule as onBanAudio: the local camera is muted only for a user that passes
                // isSelf, and the tile receives !muted as availability.
                if (mGslLive.isSelf(userId)) {
                    mGslLive.muteLocalVideo(muted);

                    StuVideoManager.getInstance().notifyVideoStatusChanged(userId, !muted);
                    Map<String, String> metaMap = new HashMap<>();
                    metaMap.put("mute", String.valueOf(muted));
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_MUTE_LOCAL_VIDEO, metaMap);
                }
            }
        });
    }

    /**
     * StuVideoManager supplies a tile for this user, the local stream is published into it, and
     * both audio and video are marked available. When onMemberEnter returns null, nothing is
     * published and no events are posted.
     */
    @Override
    public void onInviteLink() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("GslLiveBaseActivity = 收到连麦邀请，开始连麦");
                GsLiveView preview = StuVideoManager.getInstance().onMemberEnter(mGslLive.getUserId());
                if (preview != null) {
                    mGslLive.publish(preview);
                    StuVideoManager.getInstance().notifyVideoStatusChanged(mGslLive.getUserId(), true);
                    StuVideoManager.getInstance().notifyAudioStatusChanged(mGslLive.getUserId(), true);
                    onLineStatus(true);
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_PUBLISH);
                    Map<String, String> metaMap = new HashMap<>();
                    metaMap.put("role", "anchor");
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_SWITCHROLE, metaMap);
                }
            }
        });
    }

    @Override
    public void onRefuseApply(final boolean isRefused) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("GslLiveBaseActivity = " + (isRefused ? "连麦申请被拒绝" : "连麦申请被通过"));
                // An approved application follows the same path as onInviteLink. A refusal puts
                // the hand down again.
                if (isRefused) {
                    onLineStatus(false);
                } else {
                    GsLiveView preview = StuVideoManager.getInstance().onMemberEnter(mGslLive.getUserId());
                    if (preview != null) {
                        mGslLive.publish(preview);
                        StuVideoManager.getInstance().notifyVideoStatusChanged(mGslLive.getUserId(), true);
                        StuVideoManager.getInstance().notifyAudioStatusChanged(mGslLive.getUserId(), true);
                        onLineStatus(true);
                        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_PUBLISH);
                        Map<String, String> metaMap = new HashMap<>();
                        metaMap.put("role", "anchor");
                        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_SWITCHROLE, metaMap);

                    }
                }
            }
        });
    }

    @Override
    public void onBreakLine(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("被下麦 userId=" + userId);
                // Local preview and publish events are stopped only for a user passing
                // isSelf. The tile is removed for any user taken off the mic.
                if (mGslLive.isSelf(userId)) {
                    mGslLive.unpublish();
                    onLineStatus(false);
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_UNPUBLISH);
                    Map<String, String> metaMap = new HashMap<>();
                    metaMap.put("role", "audience");
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_SWITCHROLE, metaMap);

                }
                StuVideoManager.getInstance().onMemberLeave(userId);
            }
        });
    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onNetworkQuality(GslDef.TRTCQuality trtcQualityLocal, ArrayList<GslDef.TRTCQuality> arrayListRemote) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<GslDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

    }

    /**
     * Worked cases: a change from 1 to 2 stops the preview and hides the preview strip. A change
     * from 2 to 3 skips stopPreview, unpublishes, removes this user's tile and shows the rest
     * overlay for 3 seconds. A change from 1 to 4 does both. currentLiveStatus is updated before
     * setLiveStatus, so the two agree.
     */
    @Override
    public void onClassStatus(final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("课堂状态变化 status=" + status);
                // stopPreview is called only on the first move away from "not started". Later
                // status changes do not call it again.
                if (currentLiveStatus == LIVE_STATUS_UNLIVE && status != LIVE_STATUS_UNLIVE) {
                    mGslLive.stopPreview();
                }
                currentLiveStatus = status;
                if (currentLiveStatus != LIVE_STATUS_UNLIVE) {
                    llVideoPreview.setVisibility(View.GONE);
                }
                // On pause or end, the local stream is unpublished and this user's tile is freed
                // whether or not it was publishing.
                if (status == LIVE_STATUS_END || status == LIVE_STATUS_PAUSE) {
                    mGslLive.unpublish();
                    onLineStatus(false);
                    StuVideoManager.getInstance().onMemberLeave(mGslLive.getUserId());
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_UNPUBLISH);
                    Map<String, String> metaMap = new HashMap<>();
                    metaMap.put("role", "audience");
                    GSLBuriedPointCourier.getInstance().post(ELK_LIVE_SWITCHROLE, metaMap);
                }
                setLiveStatus(status);
            }
        });
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {

    }

    /**
     * The anchor always goes to the teacher view. Any other user gets a tile from StuVideoManager,
     * and a null tile leaves that stream unrendered.
     */
    @Override
    public void onUserEnter(final String userId, final boolean isAnchor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("用户 进入 userId=" + userId + ";isAnchor=" + isAnchor);
                if (isAnchor) {
                    mGslLive.startRemoteView(userId, gvlTeacher);
                } else {
                    GsLiveView preview = StuVideoManager.getInstance().onMemberEnter(userId);
                    if (preview != null) {
                        mGslLive.startRemoteView(userId, preview);
                    }
                }
            }
        });
    }

    @Override
    public void onUserExit(final String userId, final int reason, final boolean isAnchor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("用户 离开 userId=" + userId + ";reason=" + reason + ";isAnchor=" + isAnchor);
                // stopRemoteView is called for every exiting user, teacher or student. A teacher leaving
                // shows the teacher mute overlay instead of freeing a student tile.
                mGslLive.stopRemoteView(userId);
                if (isAnchor) {
                    llTeacherMute.setVisibility(View.VISIBLE);
                } else {
                    StuVideoManager.getInstance().onMemberLeave(userId);
                }

            }
        });
    }

    /**
     * The tile or teacher overlay is updated later on the UI thread, while the event below is
     * posted at once on the calling thread. For the anchor, unavailable video shows the teacher
     * mute overlay.
     */
    @Override
    public void onUserVideoAvailable(final String userId, final boolean available, final boolean isAnchor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("视 频流变化 userId=" + userId + ";是否可用=" + available + ";isAnchor=" + isAnchor);

                if (isAnchor) {
                    llTeacherMute.setVisibility(available ? View.GONE : View.VISIBLE);
                } else {
                    StuVideoManager.getInstance().notifyVideoStatusChanged(userId, available);
                }
            }
        });
        Map<String, String> metaMap = new HashMap<>();
        metaMap.put("userId", userId);
        // State is "STARTING" when available and "STOPPED" otherwise.
        metaMap.put("state", available ? "STARTING" : "STOPPED");
        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_REMOTE_VIDEO_STATE_CHANGED, metaMap);
    }

    /**
     * There is no isAnchor flag here, so every user's audio change, the teacher's included, goes
     * to StuVideoManager.
     */
    @Override
    public void onUserAudioAvailable(final String userId, final boolean available) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("音 频流变化 userId=" + userId + ";是否可用=" + available);
                StuVideoManager.getInstance().notifyAudioStatusChanged(userId, available);
            }
        });
        Map<String, String> metaMap = new HashMap<>();
        metaMap.put("userId", userId);
        metaMap.put("state", available ? "STARTING" : "STOPPED");
        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_REMOTE_AUDIO_STATE_CHANGED, metaMap);
    }

    /**
     * One sub-stream view is shared by all users: it is shown and rendered when a stream becomes
     * available, and hidden and stopped by userId otherwise.
     */
    @Override
    public void onUserSubStreamAvailable(final String userId, final boolean available, final boolean isAnchor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GslLog.e("桌面共享流 userId=" + userId + ";是否可用=" + available + ";isAnchor=" + isAnchor);
                if (available) {
                    gsLiveViewSub.setVisibility(View.VISIBLE);
                    mGslLive.startRemoteSubStreamView(userId, gsLiveViewSub);

                } else {
                    gsLiveViewSub.setVisibility(View.GONE);
                    mGslLive.stopRemoteSubStreamView(userId);
                }

            }
        });
    }

    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int vwVideoResolution) {

    }

    @Override
    public void onFirstAudioFrame(String userId) {

    }

    @Override
    public void onExitRoom(int reason) {

    }

    /**
     * Null-guarded because mGslLive is unset when onCreate returned early.
     */
    protected void cancelHandup() {
        if (mGslLive != null) {
            GslLog.e("取消举手");
            mGslLive.cancelApplyLink();
        }
    }

    /**
     * Same guard as cancelHandup.
     */
    protected void handUp() {
        if (mGslLive != null) {
            GslLog.e("主动举手");
            mGslLive.applyLink();
        }
    }

    /**
     * Routes through onBackPressed, so leaving by this path runs the same teardown.
     */
    protected void goBack() {

        onBackPressed();

    }

    /**
     * Empty here; a subclass can override it.
     */
    protected void reload() {

    }

    /**
     * Leaves the room and destroys the engine, posts the leave event, releases the stage and
     * clears trophy counts before finishing. super.onBackPressed is not called; finish() ends the
     * activity instead.
     */
    @Override
    public void onBackPressed() {
        if (mGslLive != null) {
            mGslLive.exitRoom();
            mGslLive.destroy();
            GSLBuriedPointCourier.getInstance().post(ELK_LIVE_LEAVE);
        }
        if (gslStageManager != null) {
            gslStageManager.release();
        }
        StuVideoManager.getInstance().clearTrophy();
        finish();
    }

    /**
     * Set in initData; both getters return "" if onCreate returned early.
     */
    protected String getLiveTitle() {
        return liveTitle;
    }

    protected String getRoomid() {
        return roomId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets courseware events through again. Publishing stopped in onStop is not restored,
        // since within this class publish is only called from onInviteLink and onRefuseApply.
        isForeground = true;
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Each stop releases GSPloyVsdkManager. If class is in progress, the student is taken off
        // the mic as in onClassStatus for pause or end, and both events are posted even if this
        // user was not publishing.
        isForeground = false;
        GSPloyVsdkManager.getInstance().release();
        if(mGslLive != null && currentLiveStatus == LIVE_STATUS_LIVING){
            mGslLive.unpublish();
            onLineStatus(false);
            StuVideoManager.getInstance().onMemberLeave(mGslLive.getUserId());
            GSLBuriedPointCourier.getInstance().post(ELK_LIVE_UNPUBLISH);
            Map<String, String> metaMap = new HashMap<>();
            metaMap.put("role", "audience");
            GSLBuriedPointCourier.getInstance().post(ELK_LIVE_SWITCHROLE, metaMap);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the engine, releases the stage and GSPloyVsdkManager, cancels the fallback
        // timer and removes the network listener, all before super.onDestroy.
        if (mGslLive != null) {
            mGslLive.destroy();
        }
        if (gslStageManager != null) {
            gslStageManager.release();
        }
        GSPloyVsdkManager.getInstance().release();
        if (timer != null) {
            timer.cancel();
        }
        NetToolsUtil.getInstance().unRegisterNetChange();
        super.onDestroy();
    }
    /**
     * isInTrtc is set first, so a later timer finish or signaling connect skips this method. The
     * join event sends params.liveId under the key "roomId", with the role "audience".
     */
    private void enterRoom(GslSignalCenter gslSignalCenter) {
        GslLog.e("开始进入TRTC房间");
        isInTrtc = true;
        mGslLive.enterRoom(gslSignalCenter, params.appId, params.userId, params.token, params.liveId);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("roomId", params.liveId);
        paramMap.put("role", "audience");
        GSLBuriedPointCourier.getInstance().post(ELK_LIVE_JOIN, paramMap);
    }

    /**
     * A JSONException from put() is rethrown to the caller. The field names match what
     * onSignalReceived reads from type 1 "TEXT" signals.
     */
    protected void sendMsg(String msg) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("userName", params.userName + "");
        object.put("userFlag", params.userId + "");
        object.put("userRole", STU_ROLE);
        object.put("message", msg);
        // Parent type 1 with MSG_SIGNAL_TYPE is the pair that case 1 of onSignalReceived accepts.
        Signal signal = new Signal(1, MSG_SIGNAL_TYPE, "", "", object);
        gslSignalCenter.sendSignal(signal);
    }

    /**
     * Called from the network listener and from the GET_NET_STATUS branch. A failed put is only
     * logged, and the signal still goes out with an empty object.
     */
    protected void sendNetStatus(int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Signal signal = new Signal(9999, NET_STATUS_CHANGED, "", "", object);
        gslSignalCenter.sendSignal(signal);
    }

    //实时更改课程状态，控制ui变化
    private void setLiveStatus(int liveStatus) {
        switch (liveStatus) {
            case LIVE_STATUS_UNLIVE:
            case LIVE_STATUS_LIVING:
                if (fLLiveStatus == null) {
                    return;
                }
                fLLiveStatus.setVisibility(View.GONE);
                break;
            case LIVE_STATUS_PAUSE:
                if (fLLiveStatus == null) {
                    return;
                }
                int nextLiveTimeSecond = 3;
                ivLiveStatusImg.setImageResource(R.mipmap.gsl_sass_core_img_livestatus_rest);
                tvLiveStatusTxt.setText(getString(R.string.gsl_sass_core_tip_class_rest));
                fLLiveStatus.setVisibility(View.VISIBLE);
                fLLiveStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fLLiveStatus.setVisibility(View.GONE);
                    }
                }, nextLiveTimeSecond * 1000);
                break;
            case LIVE_STATUS_END:
                ivLiveStatusImg.setImageResource(R.mipmap.gsl_sass_core_img_livestatus_end);
                tvLiveStatusTxt.setText(getString(R.string.gsl_sass_core_tip_class_end));
                fLLiveStatus.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLineStatus(boolean isOnline) {
        GslLog.e(isOnline ? "开始连麦了" : "开始下麦了");
    }

}
