/*
 * Drives a student's live-lesson screen: it turns a lesson id into a live room, loads the room's
 * resources, connects to an MQTT broker for chat and teacher signals, and gives the view what it
 * needs to join the Agora channel. Control runs enterRoom, loadRoomMeta and loadLiveInfo, which
 * then starts two branches: loadMqttAuth leading to connectMqtt, and onRoomMetaLoaded leading to
 * loadAgoraAuth and joinAgoraChannel. Incoming MQTT messages are decoded in onMqttMessage and sent
 * on to the mute, chat, practice and lesson-state handlers. Each network call runs on the io
 * scheduler, reports on the main thread and is bound to the view's lifecycle.
 */
package com.alrolia.course.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alrolia.ajzbase.helper.RequestMutexHelper;
import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.course.bean.CourseChatMessageDataVO;
import com.alrolia.course.bean.CourseLessonQuestionSubVO;
import com.alrolia.course.bean.CourseLiveAuthVO;
import com.alrolia.course.bean.CourseLiveInfoVO;
import com.alrolia.course.bean.CourseLiveMqttAuthVO;
import com.alrolia.course.bean.CourseLiveMqttHeaderVO;
import com.alrolia.course.bean.CourseLiveMqttVO;
import com.alrolia.course.bean.CourseLiveRoomStateVO;
import com.alrolia.course.bean.CourseLiveSignalVO;
import com.alrolia.course.bean.CourseLiveStudentInfoVO;
import com.alrolia.course.bean.CourseRoomMetaInfoVO;
import com.alrolia.course.interfaces.ICourseLiveContract;
import com.alrolia.course.interfaces.ICoursePracticeRecordContract;
import com.alrolia.course.provider.CourseLivePracticeAnswerProviderImpl;
import com.alrolia.course.provider.CourseLivePracticeStatisticsProviderImpl;
import com.alrolia.course.provider.CourseLiveProviderImpl;
import com.alrolia.course.provider.CoursePracticeRecordProviderImpl;
import com.alrolia.enhance.rxjava.function.Zip2;
import com.alrolia.enhance.rxjava.function.Zip3;
import com.alrolia.mqtt.IMqttConnection;
import com.alrolia.mqtt.MqttConnectionManager;
import com.alrolia.network.APICodeException;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class CourseLivePresenterImpl implements ICourseLiveContract.Presenter {

    /**
     * Set by joinAgoraChannel once a join has been attempted. While it is true, later Agora tokens
     * go to renewToken instead of starting a new join, and state 2 does not request a token again.
     * resetAndReload clears it.
     */
    private boolean                 authInitialized             = false;
    /**
     * Set as soon as connectMqtt runs, even when it returns without building a connection. While
     * it is set, the results of loadMqttAuth are ignored. resetAndReload clears it.
     */
    private boolean                 mqttStarted                 = false;
    private ICourseLiveContract.View mView;
    private CourseLiveInfoVO liveInfo             = null;
    /**
     * Stays -1 until a practice push is started. It is then passed to both practice providers.
     */
    private int              pushId               = -1;
    private MqttConnectionManager mqttManager;
    private ICourseLiveContract.Provider mProvider;
    private long                     lessonId;
    private long                     liveId;
    private CourseRoomMetaInfoVO     roomMetaInfo;
    private CourseLiveStudentInfoVO  studentInfo;
    /**
     * The heartbeat subscription, or null when no heartbeat is running.
     */
    private Disposable               timer;
    /**
     * Answering time left for the current practice, in milliseconds. It is set by startPractice or
     * setRemainingTime.
     */
    private int                      remainingTime;
    /**
     * Filled from the "ali_mqtt" room token in loadMqttAuth and read by connectMqtt.
     */
    private String                   mUsername            = "";
    private String                   mPassword            = "";
    /**
     * Both topics stay empty strings until subscribeMqttTopics builds them after a connect or
     * reconnect.
     */
    private String                   mPublishTopic        = "";
    private String                   mSubscribeTopic      = "";
    /**
     * Holds the seqNo of each QoS 1 message already handled, so redelivered copies are dropped. It
     * is never cleared while the presenter lives.
     */
    private List<Long>                receivedMessageIds = new ArrayList<>();
    /**
     * Null until startPractice runs.
     */
    private List<CourseLessonQuestionSubVO> questions;
    /**
     * True once a practice record has been saved. While it is true, startPractice ignores new
     * pushes, until endPracticeSession clears it.
     */
    private boolean                         mPracticeSubmit;
    private ICoursePracticeRecordContract.Provider mPracticeRecordProvider;
    /**
     * Created on first use in submitPractice.
     */
    private RequestMutexHelper mMutexHelper;

    public CourseLivePresenterImpl(ICourseLiveContract.View mView) {
        this.mView = mView;
        mProvider = new CourseLiveProviderImpl();
        mPracticeRecordProvider = new CoursePracticeRecordProviderImpl();
    }

    @Override
    public void destroy() {
        // The manager is null when connectMqtt never built one. If no subscription was ever made,
        // both topic fields are still empty strings when they are unsubscribed.
        if (mqttManager != null) {
            mqttManager.unsubscribe(mSubscribeTopic);
            mqttManager.unsubscribe(mPublishTopic);
            mqttManager.release();
        }
    }

    @Override
    public CourseLivePracticeAnswerProviderImpl getPracticeAnswerProvider() {
        List<Integer> questionIdList = new ArrayList<>();
        // questions is only assigned by startPractice, so this must be called after a practice has
        // started.
        for (CourseLessonQuestionSubVO question : questions) {
            questionIdList.add(question.getId());
        }
        return new CourseLivePracticeAnswerProviderImpl(lessonId, liveId, pushId, remainingTime, questionIdList);
    }

    @Override
    public boolean isPracticeRunning() {
        return mPracticeSubmit;
    }

    @Override
    public CourseLivePracticeStatisticsProviderImpl getPracticeStatisticsProvider() {
        return new CourseLivePracticeStatisticsProviderImpl(lessonId, pushId);
    }

    @Override
    public void endPracticeSession() {
        // Clearing the flag lets the next pushed or restored practice pass the check in
        // startPractice.
        mPracticeSubmit = false;
    }

    @Override
    public int getRemainingTime() {
        return remainingTime;
    }

    @Override
    public void enterRoom(long lessonId, String token) {
        this.lessonId = lessonId;
        // The token argument is not used; all room tokens are requested later from the provider.
        resetAndReload();
    }

    @Override
    public void stopHeartbeat() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    @Override
    public void reloadRoomState() {
        // liveId is only set once loadRoomMeta succeeds. Before that, the field's default of 0 is
        // sent.
        loadRoomState(String.valueOf(liveId));
    }

    @Override
    public void startHeartbeat() {
        // The first tick comes 60 seconds after subscribing, then one every 60 seconds. The
        // subscription is kept so stopHeartbeat can dispose it.
        timer = Observable.interval(60, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(mView.bindLifecycle())
                .subscribe(t -> sendHeartbeat(), Throwable::printStackTrace);

    }

    @Override
    public void renewAgoraToken(boolean isTeacher) {
        // Requests an "agora_live" token with the given role flag. A non-empty reply is JSON that
        // is parsed into CourseLiveAuthVO, and only its user part is passed to renewToken. An
        // empty reply changes nothing.
        mProvider.requestRoomToken(liveId, "agora_live", isTeacher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String token) {
                        if (!TextUtils.isEmpty(token)) {
                            CourseLiveAuthVO auth = new Gson().fromJson(token, CourseLiveAuthVO.class);
                            mView.renewToken(auth.getUser());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLiveError(e.getMessage());
                    }
                });
    }

    @Override
    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    private void sendHeartbeat() {
        // Sends the current session token. Both the response and any error are discarded.
        mProvider.fetchUserByToken(AJZSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void sendChatMessage(String message) {
        // Does nothing until connectMqtt has built a manager.
        if (mqttManager == null) {
            return;
        }
        if (studentInfo == null || liveInfo == null) {
            Toasts.showToast("用户信息为空，无法发送消息");
            return;
        }
        // The sender id is the MQTT device id. Receivers split it on "-_-" in onMqttMessage and
        // take the second part as the student id.
        String userId = liveInfo.getSupporterConf().getMQTT_INFO().getDeviceId();
        CourseLiveMqttVO publishMsg = new CourseLiveMqttVO();
        CourseLiveMqttHeaderVO header = new CourseLiveMqttHeaderVO();
        header.setFrom(userId);
        header.setVersion("1");
        // The current time in milliseconds serves as the sequence number. Receivers use it to drop
        // QoS 1 copies of a message they have already handled.
        header.setSeqNo(System.currentTimeMillis());
        publishMsg.setHead(header);
        CourseChatMessageDataVO dataVO = new CourseChatMessageDataVO();
        dataVO.setData(message);
        // When there is no nickname, a fixed prefix followed by the user id is sent instead.
        if(TextUtils.isEmpty(studentInfo.getNickname())){
            dataVO.setNickname("尖子生" + studentInfo.getUserId());
        }else{
            dataVO.setNickname(studentInfo.getNickname());
        }
        dataVO.setSchoolName(studentInfo.getSchoolName());
        publishMsg.setData(dataVO);
        Gson gson = new Gson();
        String msg = gson.toJson(publishMsg);
        // The chat is published on mSubscribeTopic, the topic this client also listens on with QoS
        // 0. It is an empty string until subscribeMqttTopics has run.
        mqttManager.publish(mSubscribeTopic, msg);
    }

    /**
     * 进入房间后的初始化事件重置
     */
    private void resetAndReload() {
        // Clearing both flags lets a re-entered room start the MQTT connection and the channel
        // join again.
        authInitialized = false;
        mqttStarted = false;
        loadRoomMeta(String.valueOf(lessonId));//获取直播间状态
    }

    /**
     * 获取直播间状态等基础信息(对应的liveId, 直播间元信息)
     *
     * @param lessonId lessonId
     */
    private void loadRoomMeta(String lessonId) {
        mView.showLoading();
        List<String> lessonIds = new ArrayList<>();
        lessonIds.add(String.valueOf(this.lessonId));
        // Both requests run in parallel and their results are paired. If either one fails, the
        // whole request goes to onError. The parameter shadows the field: the room id comes from
        // the parameter, the meta list from the field, and resetAndReload passes the same value to
        // both.
        Single.zip(mProvider.fetchRoomId(String.valueOf(lessonId), ""),
                mProvider.fetchRoomMetaInfo(lessonIds), Zip2.<Long, List<CourseRoomMetaInfoVO>>create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<Zip2<Long, List<CourseRoomMetaInfoVO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Zip2<Long, List<CourseRoomMetaInfoVO>> pair) {
                        if (pair == null) {
                            return;
                        }
                        // liveId must be set before loadLiveInfo, because later steps read the
                        // field and not the argument.
                        if (pair.first != null) {
                            liveId = pair.first;//获取该课程直播间对应的liveId
                            loadLiveInfo(liveId);//根据课liveId获取课程的直播资源文件
                        }
                        // Only the first meta entry is kept. It is assigned after loadLiveInfo is
                        // started, but this callback finishes on the main thread before that
                        // request's result can be delivered there, so onRoomMetaLoaded sees it.
                        if (pair.second != null && !pair.second.isEmpty()) {
                            roomMetaInfo = pair.second.get(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures that carry an API code are passed to the view.
                        if (e instanceof APICodeException) {
                            mView.showError(((APICodeException) e).getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * 根据课liveId获取课程的直播资源文件
     *
     * @param liveId liveId
     */
    private void loadLiveInfo(long liveId) {
        mProvider.fetchLiveInfo(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<CourseLiveInfoVO>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CourseLiveInfoVO t) {
                        if (t == null) {
                            return;
                        }
                        // liveInfo is stored first because connectMqtt, sendChatMessage and
                        // joinAgoraChannel all read it.
                        liveInfo = t;
                        loadMqttAuth(CourseLivePresenterImpl.this.liveId);
                        onRoomMetaLoaded(roomMetaInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLiveError(e.getMessage());
                    }
                });
    }

    /**
     * 拿到直播间元信息后,更新界面
     *
     * @param meta meta
     */
    private void onRoomMetaLoaded(CourseRoomMetaInfoVO meta) {
        if (meta == null) {
            return;
        }
        mView.showLessonState(meta.getState());//设置课程是否进行中并显示对应界面
        // A lesson already in state 2 whose channel has not been joined requests an Agora token.
        // In every other case the loading view is hidden here.
        if (!authInitialized && meta.getState() == 2) {
            loadAgoraAuth(liveId);//直播自动上课
        } else {
            mView.hideLoading();
        }
    }

    private void loadMqttAuth(long liveId) {
        // Requests the MQTT token, the room state and the student info in parallel. If any of them
        // fails, onError shows the message.
        Single.zip(mProvider.requestRoomToken(liveId, "ali_mqtt", false),
                mProvider.fetchRoomState(String.valueOf(liveId)),
                mProvider.fetchStudentInfo(liveId),
                Zip3.<String, CourseLiveRoomStateVO, CourseLiveStudentInfoVO>create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<Zip3<String, CourseLiveRoomStateVO, CourseLiveStudentInfoVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Zip3<String, CourseLiveRoomStateVO, CourseLiveStudentInfoVO> o) {
                        if (o == null) {
                            return;
                        }
                        // After connectMqtt has run once, further results are dropped until
                        // resetAndReload clears the flag.
                        if (!mqttStarted) {
                            // The student info is only stored when the room state also arrived,
                            // and sendChatMessage needs it before it will send.
                            if (o.second != null && o.third != null) {
                                studentInfo = o.third;
                                mView.showRoomState(o.second, o.third);
                            }
                            if (o.first != null && !TextUtils.isEmpty(o.first)) {
                                // The "ali_mqtt" token is JSON holding the broker user name and
                                // password.
                                CourseLiveMqttAuthVO auth = new Gson().fromJson(o.first, CourseLiveMqttAuthVO.class);
                                mUsername = auth.getUsername();
                                mPassword = auth.getPassword();
                                connectMqtt();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLiveError(e.getMessage());
                    }
                });
    }

    private void connectMqtt() {
        // The flag is raised before the checks, so a missing MQTT config still blocks later
        // attempts.
        mqttStarted = true;
        if (liveInfo == null || liveInfo.getSupporterConf() == null
                || liveInfo.getSupporterConf().getMQTT_INFO() == null) {
            return;
        }
        final CourseLiveInfoVO.MqttInfoVO mqttInfo = liveInfo.getSupporterConf().getMQTT_INFO();
        MqttConnectionManager.Builder builder = new MqttConnectionManager.Builder();
        builder.setHost(mqttInfo.getHost());
        builder.setUsername(mUsername);
        builder.setPassword(mPassword);
        builder.setClientId(mqttInfo.getClientId());
        // These are the values handed to the builder: no SSL, automatic reconnect off, at most 3
        // reconnects, and a clean session.
        builder.setUseSsl(false);
        builder.setAutomaticReconnect(false);
        builder.setMaxReconnectCount(3);
        builder.setCleanSession(true);
        mqttManager = builder.build();
        mqttManager.connect(Utils.getApp());
        mqttManager.setCallBackListener(new IMqttConnection.IClientCallBackListener() {
            @Override
            public void onConnected() {
                Log.e("MQTT", "MQTT connectSuccess");
            }

            @Override
            public void onConnectionLost() {
            }

            @Override
            public void onReconnected() {
                // With a clean session, the broker keeps no subscriptions, so the topics are
                // subscribed again after each reconnect.
                subscribeMqttTopics(mqttInfo);
                mView.onMqttReconnected();//mqtt重连成功
            }

            @Override
            public void onReconnectFailed() {
                Log.e("MQTT", "MQTT reconnectFailure");
                mView.onMqttReconnectFailed();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (!TextUtils.isEmpty(topic) && message.getPayload() != null) {
                    // The payload bytes are decoded with the platform's default charset.
                    String body = new String(message.getPayload());
                    onMqttMessage(message.getQos(), body);
                }
            }

            @Override
            public void onDeliveryComplete() {

            }
        });
        mqttManager.setConnectListener(new IMqttConnection.IClientConnectListerner() {
            @Override
            public void onSuccess() {
                // Topics are only subscribed once the first connect has succeeded.
                subscribeMqttTopics(mqttInfo);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void subscribeMqttTopics(CourseLiveInfoVO.MqttInfoVO mqttInfoVO) {
        // Each topic is the parent topic joined directly to its own name. For example, parent
        // "live/" plus "up" gives "live/up".
        mPublishTopic = mqttInfoVO.getParentTopic() + mqttInfoVO.getPublishTopic();
        mSubscribeTopic = mqttInfoVO.getParentTopic() + mqttInfoVO.getSubscribeTopic();
        // The publish topic is subscribed at QoS 1 and the subscribe topic at QoS 0. Only QoS 1
        // deliveries take part in the duplicate check.
        mqttManager.subscribe(mPublishTopic, 1, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.e("MQTT", "mPublishTopic onSuccess");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Log.e("MQTT", "mPublishTopic onFailure");
            }
        });
        mqttManager.subscribe(mSubscribeTopic, 0, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.e("MQTT", "mSubscribeTopic onSuccess");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Log.e("MQTT", "mSubscribeTopic onFailure");
            }
        });
    }

    private void onMqttMessage(int qos, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Gson gson = new Gson();
        CourseLiveMqttVO vo = gson.fromJson(message, CourseLiveMqttVO.class);
        CourseLiveMqttHeaderVO header = vo.getHead();
        // A message without a header gets seqNo -1 and an empty sender.
        long seqNo = header == null ? -1L : header.getSeqNo();
        String from = header == null ? "" : header.getFrom();
        // For example, a sender of "abc-_-42" gives the student id "42". A sender without the
        // separator gives an empty id, and chat from it is dropped.
        String[] fromParts = from.split("-_-");
        String studentId = fromParts.length > 1 ? fromParts[1] : "";
        // The data field is turned back into JSON and parsed again, so it can be read as a signal
        // with a type, a nickname and its own data.
        CourseLiveSignalVO signal = gson.fromJson(gson.toJson(vo.getData()), CourseLiveSignalVO.class);
        // The duplicate check comes before the null-signal check. Ids are only recorded after
        // dispatch, so a QoS 1 message with no signal is not recorded.
        if (qos == 1 && receivedMessageIds.contains(seqNo)) {
            return; //已经接收过这条消息了
        }
        if (signal == null) {
            return;
        }
        // An empty type marks a chat message. Types not listed here are ignored, but they are
        // still recorded when they arrive with QoS 1.
        switch (signal.getType()) {
            case "pushTest":
                handlePushTest(signal.getData());
                break;
            case "finishTest":
                onFinishTest(signal.getData());
                break;
            case "closeResult":
                onCloseResult(signal.getData());
                break;
            case "muteAll":
                muteAll();
                break;
            case "unmuteAll":
                unmuteAll();
                break;
            case "muteOne":
                handleMuteOne(signal.getData());
                break;
            case "unmuteOne":
                handleUnmuteOne(signal.getData());
                break;
            case "clear":
                clearBoard();
                break;
            case "":
                onChatMessage(studentId, signal.getNickname(), signal.getData());
                break;
            // Both begin and continue map to state 2, end maps to 4 and "classPaste" maps to 3.
            case "classBegin":
            case "classContinue":
                onLessonStateChanged(2);
                break;
            case "classEnd":
                onLessonStateChanged(4);
                break;
            case "classPaste":
                onLessonStateChanged(3);
                break;
        }
        if (qos == 1) {
            receivedMessageIds.add(seqNo);
        }
    }

    private void muteAll() {
        mView.onAllMuted();
    }

    private void unmuteAll() {
        mView.onAllUnmuted();
    }

    private void clearBoard() {
        mView.clearChatMessages();
    }

    private void handleMuteOne(Object data) {
        if (data == null) {
            return;
        }
        // Gson gives JSON numbers in untyped data back as Double, so the value may arrive as 42.0
        // or as "42". Quotes are removed before parsing: "\"42\"" becomes 42.0, which is then cast
        // to 42L.
        String temp = new Gson().toJson(data);
        double uid = Double.parseDouble(temp.replaceAll("\"", ""));
        mView.onUserMuted((long) uid);
    }

    private void handleUnmuteOne(Object data) {
        if (data == null) {
            return;
        }
        String temp = new Gson().toJson(data);
        // Same conversion as handleMuteOne.
        double uid = Double.parseDouble(temp.replaceAll("\"", ""));
        mView.onUserUnmuted((long) uid);
    }

    private void onChatMessage(String uid, String nickname, Object data) {
        // Long.parseLong expects the id to be numeric.
        if (TextUtils.isEmpty(uid) || data == null) {
            return;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        // Turning a String into JSON wraps it in quotes and escapes it. With HTML escaping
        // disabled, characters such as < stay literal, so the data hi reaches the view as "hi",
        // quotes included.
        String msg = builder.create().toJson(data.toString());
        mView.showChatMessage(Long.parseLong(uid), nickname, msg);
    }

    private void loadAgoraAuth(long liveId) {
        mProvider.requestRoomToken(liveId, "agora_live", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        CourseLiveAuthVO auth = new Gson().fromJson(data, CourseLiveAuthVO.class);
                        // The first token starts the channel join. Once authInitialized is set,
                        // later tokens only renew the user token.
                        if (!authInitialized) {
                            joinAgoraChannel(liveInfo, auth);//开始直播
                        } else {
                            mView.renewToken(auth.getUser());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLiveError(e.getMessage());
                    }
                });
    }

    private void joinAgoraChannel(CourseLiveInfoVO liveInfo, CourseLiveAuthVO auth) {
        // The flag is set before the null checks, so a join aborted for missing config still
        // counts as attempted.
        authInitialized = true;
        if (liveInfo == null || liveInfo.getSupporterConf() == null || auth == null) {
            return;
        }
        CourseLiveInfoVO.LiveInfoVO liveInfoVO = liveInfo.getSupporterConf().getLIVE_INFO();
        if (liveInfoVO == null) {
            return;
        }
        String agoraAppId = liveInfoVO.getAgoraAppId();
        int channel = liveInfoVO.getChannel();
        // The channel number is sent as a string, and the desktop id is parsed as an int.
        mView.joinLive(agoraAppId, auth.getUser(), String.valueOf(channel), Integer.parseInt(auth.getDesktop().getId()));
    }

    /**
     * 获取当前直播间的状态及推送的练习
     *
     * @param roomId roomId
     */
    public void loadRoomState(String roomId) {
        // Failures are ignored here, leaving the practice state as it was.
        mProvider.fetchRoomState(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new DisposableSingleObserver<CourseLiveRoomStateVO>() {
                    @Override
                    public void onSuccess(CourseLiveRoomStateVO t) {
                        onRoomStateLoaded(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void onRoomStateLoaded(CourseLiveRoomStateVO data) {
        if (data == null) {
            return;
        }
        // Only the last test in the list is considered.
        List<CourseLiveRoomStateVO.TestVO> tests = data.getTestList();
        if (!tests.isEmpty()) {
            CourseLiveRoomStateVO.TestVO last = tests.get(tests.size() - 1);

            if (!last.isManualFinsh()) {//练习未手动结束时,需要根据当前时间和workTime的时间做递减
                long duration = last.getPushAt();
                long now = new Date().getTime();
                // The time left is workTime minutes minus the time since the push. With workTime 5
                // (300000 ms) and a push 120000 ms ago, this gives 180000. Pushed 700000 ms ago,
                // it gives -400000, whose absolute value is over 300000, so it is reset to 300000.
                // Pushed 400000 ms ago, it stays at -100000.
                int offset = (int) (last.getWorkTime() * 60 * 1000 - (now - duration));
                if (Math.abs(offset) > (last.getWorkTime() * 60 * 1000)) {
                    offset = (last.getWorkTime() * 60 * 1000);
                }
                List<CourseLessonQuestionSubVO> questions = new ArrayList<>();
                for (String id : last.getQuestionVersionIdList()) {
                    CourseLessonQuestionSubVO question = new CourseLessonQuestionSubVO();
                    // Each question version id must be an integer string.
                    question.setQuestionId(Integer.parseInt(id));
                    questions.add(question);
                }
                startPractice(last.getExerciseId(), last.getPushId(), offset, questions);
            } else {
                // A finished test is reported as finished only if this client saved a record for
                // it. Otherwise everyone is shown as unmuted.
                if (mPracticeSubmit) {
                    mView.onPracticeFinished();
                } else {
                    mView.onAllUnmuted();
                }
            }
        } else {
            mView.onAllUnmuted();
        }
    }

    private void handlePushTest(Object data) {//推送的题库
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        // The data goes back to JSON and is parsed again, to turn the generic map into a
        // LivePushTestVO.
        String temp = gson.toJson(data);
        final CourseLiveSignalVO.LivePushTestVO pushTest = gson.fromJson(temp, CourseLiveSignalVO.LivePushTestVO.class);

        List<CourseLessonQuestionSubVO> questions = new ArrayList<>();
        for (String id : pushTest.getQuestionVersionIdList()) {
            CourseLessonQuestionSubVO question = new CourseLessonQuestionSubVO();
            question.setQuestionId(Integer.parseInt(id));
            questions.add(question);
        }
        // workTime is in minutes, so 5 becomes 300000 milliseconds.
        startPractice(pushTest.getExerciseId(), pushTest.getPushId(), pushTest.getWorkTime() * 60 * 1000, questions);
    }

    /**
     * @param remainingTime 剩余作答时间, 单位毫秒
     */
    private void startPractice(long exerciseId, int pushId, int remainingTime, List<CourseLessonQuestionSubVO> questions) {
        // Once a record has been saved, new pushes are ignored until endPracticeSession.
        if (mPracticeSubmit) { // already practiced and practice submit
            return;
        }
        this.pushId = pushId;
        this.remainingTime = remainingTime;
        this.questions = questions;
        // The ids are joined with a trailing comma. For example, ids 7 and 9 give "7,9,".
        StringBuilder builder = new StringBuilder();
        for (CourseLessonQuestionSubVO vo : questions) {
            builder.append(vo.getId());
            builder.append(",");
        }
        submitPractice(builder.toString(), exerciseId, pushId);
    }

    public void submitPractice(String questionIds, long exerciseId, int pushId) {

        // The helper is created once and reused for each later submission.
        if (mMutexHelper == null) {
            mMutexHelper = new RequestMutexHelper();
        }
        // When tryAcquire returns true, the call returns without sending.
        if (mMutexHelper.tryAcquire()) {
            return;
        }

        // The mutex transformer is composed last, after lifecycle binding, around the request.
        mPracticeRecordProvider.savePracticeRecord(questionIds, exerciseId, pushId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .compose(mMutexHelper.createTransformer())
                .subscribe(new AObserver<Object>() {
                    @Override
                    public void onComplete() {
                        // Setting the flag makes isPracticeRunning report true and blocks further
                        // startPractice calls.
                        mPracticeSubmit = true;
                        mView.onPracticeRecordSaved();
                    }
                });
    }

    private void onFinishTest(Object data) {
        if (data == null) {
            return;
        }
        // The view is told only when the signal carries data; its content is not read.
        mView.onPracticeFinished();
    }

    private void onCloseResult(Object data) {
        if (data == null) {
            return;
        }
        mView.onPracticeResultClosed();
    }

    private void onLessonStateChanged(int state) {
        // The view gets the new state first. Then state 2 starts the class and requests an Agora
        // token if no join has happened yet, state 3 shows the live mask, and state 4 does nothing
        // more.
        mView.showLessonState(state);
        switch (state) {
            case 2:
                mView.onClassBegin();
                if (!authInitialized) {
                    loadAgoraAuth(liveId);//开始直播
                }
                break;
            case 3:
                mView.showLiveMask();
                break;
        }
    }
}
