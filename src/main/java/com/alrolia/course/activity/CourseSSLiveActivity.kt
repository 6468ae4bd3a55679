/*
 * Plays a live lesson stream and runs in-class quizzes whose messages travel over MQTT.
 * requestLiveInfo polls the room status every 10 seconds through handler, and on entering status 2
 * it sets the player source and calls connectMQTTServer. That method resolves and caches the room
 * id, fetches the MQTT config and token together, and hands them to connectMqtt, which builds a
 * connection, subscribes both topics on connect and reconnect, and sends each incoming message to
 * a handler by its head type. The handlers open PracticeBoardDialog boards, answers go back
 * through sendMqttMessage, and onDestroy stops both runnables and releases the connection.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.alrolia.course.R
import com.alrolia.course.bean.api.live.liveAuth.room.Token
import com.alrolia.course.bean.live.room.LiveInfo
import com.alrolia.course.bean.study.ss.live.Room
import com.alrolia.course.interfaces.APIPractice
import com.alrolia.course.interfaces.IAPISSLive
import com.alrolia.enhance.gson.Verify
import com.alrolia.enhance.rxjava.function.Zip2
import com.alrolia.extensions.inflate
import com.alrolia.extensions.json
import com.alrolia.helper.ViewHolder
import com.alrolia.listener.SimpleObserver
import com.alrolia.mqtt.IMqttConnection
import com.alrolia.mqtt.MqttConnectionManager
import com.alrolia.network.API
import com.alrolia.popups.AJZDialog
import com.alrolia.practice.dialog.PracticeBoardDialog
import com.alrolia.practice.interfaces.PracticeQuestionContract
import com.alrolia.question.QuestionElement
import com.alrolia.question.QuestionInfo
import com.alrolia.question.QuestionType
import com.alrolia.utils.Logger
import com.alrolia.utils.UseSupervision
import com.alrolia.video.AliVideoPlayer
import com.alrolia.video.widget.VideoErrorWidget
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonElement

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * SS 直播
 */
class CourseSSLiveActivity : VideoActivity<AliVideoPlayer>(
    AliVideoPlayer(Utils.getApp()),
    R.layout.course_ss_live_activity
) {

    /**
     * Set in onBuilderReady; requestLiveInfo and connectMQTTServer read lessonId from it, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var builder: Builder

    /**
     * Replaced on every connectMqtt call, with the previous instance released first; null until
     * the first MQTT setup succeeds.
     */
    private var mqttManager: MqttConnectionManager? = null
    /**
     * Caches the room id after the first successful lookup, so later connectMQTTServer retries
     * skip queryRoomIdByResource and go through Single.just.
     */
    private var liveRoomId: Long? = null
    /**
     * Written as a side effect of the live-info request; QuestionAnswerProvider.submitAnswer reads
     * deviceId from it to sign outgoing answers.
     */
    private var mqttInfo: LiveInfo.SupporterConf.MQTTINFOBean? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity; both
     * runnables are posted and removed through it.
     */
    private val handler = Handler()
    /**
     * The board currently shown; dismiss listeners compare against it to tell a live board from
     * one that has been replaced or cleared.
     */
    private var practiceBoardDialog: PracticeBoardDialog? = null

    /**
     * 上一次获取到的直播间状态，null 表示尚未获取
     */
    private var status: Int? = null

    /**
     * Lazy, so findView runs on first use rather than at construction, when the activity has no
     * layout yet.
     */
    private val views: Views by lazy<Views> { Views() }
    private val completeWidget: VideoErrorWidget by lazy<VideoErrorWidget> {
        VideoErrorWidget(views.widgetPanel)
    }
    /**
     * Re-runs the status poll; reposted after each status 1 or 2 response and removed on every
     * terminal or error path.
     */
    private val retryRunnable: Runnable = Runnable { requestLiveInfo() }
    /**
     * Retries MQTT setup 10 seconds after a failed room-id, config or token request.
     */
    private val pollRunnable: Runnable = Runnable { connectMQTTServer() }
    /**
     * Both topics stay empty until connectMqtt fills them, and subcribeTopic, sendMqttMessage and
     * onDestroy all use whatever value is current.
     */
    private var publishTopic: String = ""
    private var subscribeTopic: String = ""

    private fun showError(message: String) {
        completeWidget.setMessage(message)
        completeWidget.setIconRes(R.drawable.video_error_widget_icon)
        completeWidget.show()
    }

    private fun hideCompleteWidget() {
        completeWidget.hide()
    }

    /**
     * Two chained requests: a token and room id for the lesson come from BUSINESS, then that token
     * is added as a header on SSBUSINESS before the room itself is fetched.
     */
    private fun requestLiveInfo() {
        API.BUSINESS.create(IAPISSLive::class.java)
            .getTokenWithResourceId(builder.lessonId)
            .flatMap { getTokenWithResourceId ->
                API.SSBUSINESS.addHeader("token", getTokenWithResourceId.token)
                API.SSBUSINESS.create(IAPISSLive::class.java).getSsLiveRoom(getTokenWithResourceId.roomid)
            }
            .compose<Room>(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Room>() {
                override fun handleResult(data: Room) {
                    Logger.log("当前直播间状态", ':', data.body?.status)
                    // Worked trace: responses 1, 1, 2, 2, 3 show the waiting message once, then
                    // start playback and MQTT once on the first 2, keep polling on the second 2,
                    // and stop everything on 3.
                    when (data.body?.status) {
                        1 -> {
                            if (status == null || status != 1) {
                                showError("老师暂未进入教室，请耐心等待")
                            }
                            // 直播尚未开始
                            handler.postDelayed(retryRunnable, 10000)
                        }
                        2 -> {
                            // Since && binds tighter than ||, this reads status == null || (status
                            // != 2 && status != 3), so setup runs only on entering 2 from no
                            // status, 1 or an unknown value.
                            if (status == null || status != 2 && status != 3) {
                                // 直播开始
                                if (data.body != null) {
                                    // A missing FLV url leaves the player without a source, while
                                    // MQTT setup and the toolbar still proceed.
                                    if (data.body!!.playUrlFlv != null) {
                                        player.setDataSource(AliVideoPlayer.UrlSource(data.body!!.playUrlFlv!!))
                                    }
                                }
                                connectMQTTServer()
                                hideCompleteWidget()
                                initToolbar()
                            }
                            // 继续轮询直播间状态
                            handler.postDelayed(retryRunnable, 10000)
                        }
                        // Terminal state: no retryRunnable is reposted, so polling ends here along
                        // with any pending MQTT retry.
                        3, 4 -> {
                            // 直播已结束
                            showError("直播已结束")
                            handler.removeCallbacks(retryRunnable)
                            handler.removeCallbacks(pollRunnable)
                            player.stop()
                        }
                        else -> {
                            // 直播状态异常(未知)
                            showError("直播间状态异常,请稍后再试")
                            handler.removeCallbacks(retryRunnable)
                            handler.removeCallbacks(pollRunnable)
                            player.stop()
                        }
                    }
                    // Updated after the branch so the comparisons above see the previous
                    // response's status; a null body stores null.
                    status = data.body?.status
                }

                // A failed request ends polling for good, the same as an unknown status; nothing
                // reschedules retryRunnable.
                override fun handleError(e: Throwable) {
                    // 直播状态异常(未知)
                    showError("直播间状态异常,请稍后再试")
                    handler.removeCallbacks(retryRunnable)
                    handler.removeCallbacks(pollRunnable)
                    player.stop()
                    e.printStackTrace()
                }
            })
    }

    /**
     * 获取直播间的 MQTT 配置与令牌并建立连接
     */
    private fun connectMQTTServer() {
        (if (liveRoomId == null) API.BUSINESS.create(IAPISSLive::class.java)
            .queryRoomIdByResource(builder.lessonId)
            .doOnSuccess { roomId ->
                liveRoomId = roomId
                // Runs only on the network path; the cached branch below skips both this log and
                // the request.
                Logger.log("获取直播间ID成功", ':', roomId)
            }
        else Single.just(liveRoomId!!)
                ).flatMap { roomId ->
                val requestLiveInfo = API.BUSINESS.create(IAPISSLive::class.java).getLiveInfo(roomId)
                    .map { it.supporterConf?.get()?.MQTT_INFO }
                    .doOnSuccess { mqttInfo = it }

                // Both requests must succeed for zip to emit; either failure goes to handleError
                // and schedules a retry.
                val requestLiveToken = API.BUSINESS.create(IAPISSLive::class.java)
                    .getSsLiveRoomToken(roomId, "ali_mqtt")
                    .map { it.get() }

                // Zip2.create pairs the two results, read later as first (MQTT config) and second
                // (token).
                Single.zip(requestLiveInfo, requestLiveToken, Zip2.create<LiveInfo.SupporterConf.MQTTINFOBean, Token>())
            }
            .compose<Zip2<LiveInfo.SupporterConf.MQTTINFOBean, Token>>(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Zip2<LiveInfo.SupporterConf.MQTTINFOBean, Token>>() {
                override fun handleResult(data: Zip2<LiveInfo.SupporterConf.MQTTINFOBean, Token>) {
                    connectMqtt(data.first, data.second)
                }

                // Retries only this MQTT setup; the status poll keeps its own schedule.
                override fun handleError(e: Throwable) {
                    handler.postDelayed(pollRunnable, 10000)
                }
            })
    }

    fun connectMqtt(mqttinfo: LiveInfo.SupporterConf.MQTTINFOBean?, token: Token?) {
        // Topics are parent plus child plus a trailing slash, e.g. parentTopic "room/" and
        // publishTopic "42" give "room/42/".
        publishTopic = mqttinfo?.parentTopic + mqttinfo?.publishTopic + '/'
        subscribeTopic = mqttinfo?.parentTopic + mqttinfo?.subscribeTopic + '/'

        //建立MQTT连接
        val mqttConnectionManagerBuilder = MqttConnectionManager.Builder()
        mqttConnectionManagerBuilder.setServerUri("wss://${mqttinfo?.host}")
        // Username, password and clientId are required; a null throws NullPointerException here,
        // before any manager is built or connected.
        mqttConnectionManagerBuilder.setUsername(token?.username!!)
        mqttConnectionManagerBuilder.setPassword(token.password!!)
        mqttConnectionManagerBuilder.setClientId(mqttinfo?.clientId!!)
        mqttConnectionManagerBuilder.setAutomaticReconnect(true)
        // With a clean session the broker drops subscriptions when the connection closes, which is
        // why onReconnected subscribes again.
        mqttConnectionManagerBuilder.setCleanSession(true)
        // Releasing first means a repeated setup replaces the previous connection instead of
        // adding a second one.
        mqttManager?.release()
        val manager = mqttConnectionManagerBuilder.build()
        mqttManager = manager

        manager.connect(Utils.getApp())
        manager.setCallBackListener(object : IMqttConnection.IClientCallBackListener {
            override fun onConnectionLost() {
            }

            // The payload is parsed into SSMqttMessage, whose verify() fills message from
            // head.type; unknown types leave message null and are ignored.
            override fun messageArrived(topic: String, message: MqttMessage) {
                if (!TextUtils.isEmpty(topic) && message != null) {
                    val value = message.toString()
                    val mqttMessage: SSMqttMessage = SSMqttMessage::class.java inflate value
                    mqttMessage.message?.let {
                        when (it) {
                            is GetRoomMessageData -> {
                                handleGetRoom(it)
                            }
                            is PushQuestionMessageData -> {
                                handlePushQuestion(it)
                            }
                            is StopAnswerMessageData -> {
                                handleStopAnswer(it)
                            }
                            is QuestionResultMessageData -> {
                                onQuestionResult(it)
                            }
                        }
                    }
                }
            }

            override fun onDeliveryComplete() {
            }

            override fun onConnected() {
            }

            // Needed because the clean session loses subscriptions across reconnects.
            override fun onReconnected() {
                subcribeTopic()
            }

            override fun onReconnectFailed() {
            }
        })

        manager.setConnectListener(object : IMqttConnection.IClientConnectListerner {
            // First subscription happens here, once the initial connect succeeds.
            override fun onSuccess() {
                subcribeTopic()
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * Subscribes both topics at QoS 1; outcomes are only logged. The !! holds because the only
     * callers are listeners of the current mqttManager.
     */
    private fun subcribeTopic() {
        mqttManager!!.subscribe(publishTopic, 1, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                Log.e("MQTT", "mPublishTopic onSuccess")
            }

            override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                Log.e("MQTT", "mPublishTopic onFailure")
            }
        })

        mqttManager!!.subscribe(subscribeTopic, 1, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                Log.e("MQTT", "mSubscribeTopic onSuccess")
            }

            override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                Log.e("MQTT", "mSubscribeTopic onFailure")
            }
        })
    }

    override fun onInitFinished() {
        requestLiveInfo()
    }

    override fun onBuilderReady(builder: VideoActivity.Builder) {
        this.builder = builder as Builder
    }

    /**
     * Seeking is switched off, as the stream is live.
     */
    override val isSeekGestureEnabled = false

    private fun handleGetRoom(data: GetRoomMessageData) {
        // Opens the board only while a push is active and the student has not answered yet;
        // question ids arrive as strings and toInt throws on non-numeric ones.
        if (data.pushQuestionState && !data.isStudentAnswer) {
            showAnswerQuestionBoard(data.pushQuestions!!.pushId, data.pushQuestions!!.questions!!.map { it.toInt() })
        }
    }

    private fun handlePushQuestion(data: PushQuestionMessageData) {
        showAnswerQuestionBoard(data.pushId, data.questions!!.map { it.toInt() })
    }

    /**
     * Closing the previous board first keeps at most one board on screen.
     */
    private fun showAnswerQuestionBoard(pushId: Int, questionIds: List<Int>) {
        practiceBoardDialog?.dismiss()

        val dialog = PracticeBoardDialog(
            this,
            QuestionAnswerProvider(pushId, questionIds),
            false
        )

        dialog.setOnDismissListener {
            // Dismissal is reported asynchronously, so by the time this runs a replacing call has
            // already reassigned practiceBoardDialog and the equality check fails; only an
            // unsubmitted, still-current board shows the reopen button.
            if (!dialog.isSubmitted && practiceBoardDialog == dialog) {
                views.openQuestionBoard.visibility = View.VISIBLE
                views.openQuestionBoard.setOnClickListener {
                    // Reopening builds a fresh dialog with the same pushId and ids, so the
                    // questions load again.
                    showAnswerQuestionBoard(pushId, questionIds)
                    views.openQuestionBoard.visibility = View.GONE
                }
            }
        }
        dialog.show()
        practiceBoardDialog = dialog
    }

    /**
     * Wraps the payload in an envelope whose head type comes from message.type and whose from is
     * the sender id; does nothing while mqttManager is null.
     */
    private fun sendMqttMessage(from: String, message: MQTTMessageSendData) {
        val json = SSMqttMessage(from, message).json
        mqttManager?.publish(publishTopic, 1, json)
    }

    /**
     * Clearing practiceBoardDialog before dismiss makes the dismiss listener's equality check
     * fail, so the reopen button stays hidden once answering stops.
     */
    private fun handleStopAnswer(data: StopAnswerMessageData) {
        val dialog = practiceBoardDialog
        if (dialog != null) {
            views.openQuestionBoard.visibility = View.GONE
            practiceBoardDialog = null
            dialog.dismiss()
        }
    }

    /**
     * Closes any open answer board the same way as handleStopAnswer, then shows the result board
     * in its place.
     */
    private fun onQuestionResult(data: QuestionResultMessageData) {
        val previousDialog = practiceBoardDialog
        if (previousDialog != null) {
            views.openQuestionBoard.visibility = View.GONE
            practiceBoardDialog = null
            previousDialog.dismiss()
        }

        val dialog = PracticeBoardDialog(
            this,
            QuestionStatisticsProvider(
                data.yourAnswers!!, data.hasRight,
                data.questions!!.map { it.toInt() }),
            false
        )

        dialog.setOnDismissListener {
        }
        dialog.show()
        practiceBoardDialog = dialog
    }

    /**
     * Answer-mode provider: concatMapSingle fetches the questions one at a time in questionIds
     * order, and toList emits once every fetch has finished.
     */
    inner class QuestionAnswerProvider(private val pushId: Int, private val questionIds: List<Int>) :
        PracticeQuestionContract.Provider {

        override fun loadQuestions(): Single<List<QuestionInfo>> {
            return Observable.fromIterable(questionIds)
                .concatMapSingle { questionId -> API.BUSINESS.create(APIPractice::class.java).getLessonTopicQuestion(questionId) }
                .map { question ->
                    val questionInfo = QuestionInfo(question.versionId, QuestionType.fromType(question.type))
                    questionInfo.addElement(QuestionElement.Content.create(question.content))
                    questionInfo.addElement(QuestionElement.CandidateAnswers.create(true, question.question))
                    // The student answer starts empty, so the board opens unanswered.
                    questionInfo.addElement(QuestionElement.StudentAnswer.create(question.type, null))
                    return@map questionInfo
                }.toList()
        }

        /**
         * Completes as soon as publish is called, not when the broker acknowledges it; a null
         * deviceId sends nothing but still completes.
         */
        override fun submitAnswer(questionInfo: QuestionInfo): Completable {
            try {
                val elem =
                    questionInfo.findElement(QuestionElement.StudentAnswer::class.java).encode()
                // A null mqttInfo throws NullPointerException here, outside the catch, rather than
                // returning an error Completable.
                mqttInfo!!.deviceId?.let { deviceId ->
                    sendMqttMessage(deviceId, SendAnswerMessageData(pushId, questionInfo.id, elem))
                }
            } catch (e: QuestionInfo.ElementNotFoundException) {
                return Completable.error(e)
            }

            return Completable.complete()
        }

        /**
         * The countdown is a fixed value, not fetched from the server.
         */
        override fun getCountdown(): Single<Long> {
            return Single.just(Long.MAX_VALUE)
        }
    }

    /**
     * Read-only result provider: the same answer string and right flag are applied to every
     * question, so ids [5, 6] with right false both get ERROR.
     */
    inner class QuestionStatisticsProvider(val answer: Any, val right: Boolean,
                                           private val questionIds: List<Int>) :
        PracticeQuestionContract.Provider {

        override fun loadQuestions(): Single<List<QuestionInfo>> {
            return Observable.fromIterable(questionIds)
                .concatMapSingle { questionId -> API.BUSINESS.create(APIPractice::class.java).getLessonTopicQuestion(questionId) }
                .map { question ->
                    val questionInfo = QuestionInfo(question.versionId, QuestionType.fromType(question.type))
                    questionInfo.addElement(QuestionElement.Content.create(question.content))
                    questionInfo.addElement(QuestionElement.CandidateAnswers.create(true, question.question))
                    questionInfo.addElement(QuestionElement.StudentAnswer.create(question.type, answer.toString()))

                    if (right) {
                        questionInfo.addElement(QuestionElement.StudentAnswerAppraisal.RIGHT)
                    } else {
                        questionInfo.addElement(QuestionElement.StudentAnswerAppraisal.ERROR)
                    }
                    questionInfo.addElement(QuestionElement.Points.create(question.point) { name })

                    // Details and explanation are both built from question.analysis.
                    questionInfo.addElement(QuestionElement.AnalysisDetails.create(question.analysis))

                    questionInfo.addElement(QuestionElement.AnalysisExplain.create(question.analysis))

                    questionInfo.addElement(QuestionElement.StandardAnswer.create(question.type, question.result))
                    return@map questionInfo
                }.toList()
        }

        /**
         * Result boards are read-only, so submitting and the countdown both fail with
         * UnsupportedOperationException.
         */
        override fun submitAnswer(questionInfo: QuestionInfo): Completable {
            return Completable.error(UnsupportedOperationException())
        }

        override fun getCountdown(): Single<Long> {
            return Single.error(UnsupportedOperationException())
        }
    }

    override fun onBackPressed() {
        // A confirmation is shown only while the stream is live (status 2); in any other state
        // back exits at once.
        if (status != null && status == 2) {
            val builder = AJZDialog.Builder(this)
            builder.setCancelable(false)
            builder.setMessage("直播未结束，是否退出")
            builder.setPositiveButton(
                "确定",
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> super.onBackPressed() })
            builder.setNegativeButton("取消")
            builder.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //开启对 Activity 的监管
        UseSupervision.getInstance().start()
    }

    /**
     * Removing both runnables first stops any further poll or MQTT retry from running after
     * destruction.
     */
    override fun onDestroy() {
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(pollRunnable)
        practiceBoardDialog?.dismiss()
        super.onDestroy()
        //关闭对 Activity 的监管
        UseSupervision.getInstance().stop()

        // Topics are unsubscribed before release closes the connection.
        mqttManager?.unsubscribe(subscribeTopic)
        mqttManager?.unsubscribe(publishTopic)
        //断开连接
        mqttManager?.run {
            release()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The navigation bar is hidden again on every focus change, since the system can show it
        // again when focus moves.
        BarUtils.setNavBarVisibility(window, false)
    }

    inner class Views : ViewHolder(this@CourseSSLiveActivity) {
        val widgetPanel: FrameLayout = findView(R.id.widget_panel)
        // 打开题目面板
        val openQuestionBoard: View = findView(R.id.open_question_board)
    }

    /**
     * Message envelope: head carries the type and sender, and data stays a raw JsonElement so its
     * concrete class can be picked after head.type is known.
     */
    @Keep
    class SSMqttMessage : Verify {

        @Keep
        class HeadBean {
            var type: String? = null
            var from: String? = null
            var version: String? = null
            var seqNo: String? = null

            constructor() {
            }

            constructor(type: String, from: String) : this() {
                this.type = type
                this.from = from
                version = "1"
                // The current time in milliseconds serves as the sequence number.
                seqNo = System.currentTimeMillis().toString()
            }
        }

        private var head: HeadBean? = null
        private var data: JsonElement? = null

        /**
         * Gson skips transient fields, so message is never serialized and is filled only by
         * verify().
         */
        @Transient
        var message: MQTTMessageReceiveData? = null
            private set

        constructor()

        constructor(from: String, data: MQTTMessageSendData) : this() {
            // The payload is serialized and parsed back into a JSON tree so it can sit beside head
            // in the envelope.
            this.data = JsonElement::class inflate data.json
            head = HeadBean(data.type, from)
        }

        /**
         * Maps head.type to a payload class: "stopAnswer", "questionResult", "getRoom" or
         * "pushQuestion"; any other type, or a missing head or data, leaves message null.
         */
        override fun verify() {
            if (head != null && data != null) {
                val data: JsonElement? = this.data
                if (data != null) {
                    val type: String? = head?.type
                    if (type != null) {
                        when (type) {
                            "stopAnswer" -> message = StopAnswerMessageData::class inflate data
                            "questionResult" -> message = QuestionResultMessageData::class inflate data
                            "getRoom" -> message = GetRoomMessageData::class inflate data
                            "pushQuestion" -> message = PushQuestionMessageData::class inflate data
                        }
                    }
                }
            }
        }
    }

    @Keep
    class PushQuestionMessageData : MQTTMessageReceiveData {
        var pushId = 0
        var questions: List<String>? = null
    }

    @Keep
    class StopAnswerMessageData : MQTTMessageReceiveData {
        var pushId = 0
    }

    @Keep
    class QuestionResultMessageData : MQTTMessageReceiveData {
        var pushId: Int = 0
        var hasRight: Boolean = false
        /**
         * statInfo and rightAnswers are parsed but not read by this activity.
         */
        var statInfo: List<Any>? = null
        var yourAnswers: Any? = null
        var rightAnswers: List<String>? = null
        var questions: List<String>? = null
    }

    @Keep
    class GetRoomMessageData : MQTTMessageReceiveData {

        @Keep
        class PushQuestionsBean {
            var pushId = 0
            var questions: List<String>? = null
        }

        var roomState: String? = null
        var pushQuestionState = false
        var isStudentAnswer = false
        var pushQuestions: PushQuestionsBean? = null

    }

    /**
     * questions carries the id of a single answered QuestionInfo, and answers carries its encoded
     * StudentAnswer element.
     */
    @Keep
    class SendAnswerMessageData(val pushId: Int, val questions: Int, val answers: String) : MQTTMessageSendData {
        override val type = "sendAnswer"
    }

    /**
     * Marker type shared by the payloads that verify() can produce.
     */
    interface MQTTMessageReceiveData

    interface MQTTMessageSendData {
        val type: String
    }

    /**
     * 进入直播间请求的参数
     */
    class Builder : VideoActivity.Builder {

        /**
         * Defaults to 0 until setLessonId is called; the Int argument is widened to Long.
         */
        var lessonId: Long = 0

        // Callers' setters: the lesson (or course) name titles the toolbar, the teacher's name is its subtitle.
        fun setLessonId(lessonId: Int) { this.lessonId = lessonId.toLong() }
        /**
         * setLessonName and setCourseName write the same title, so whichever is called last wins.
         */
        fun setLessonName(name: String?) { title = name }
        fun setCourseName(name: String?) { title = name }
        fun setTeacherName(name: String?) { subtitle = name }
        fun start() = startActivity()

        constructor(context: Context) : super(
            context,
            CourseSSLiveActivity::class.java
        )
    }
}
