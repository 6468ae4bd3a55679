/*
 * Shows one lesson's detail screen. It reads the lesson's parameters from the launching Intent and
 * binds the static text once. On every resume it loads the live state and the lesson's
 * subassemblies together, then sets the action button and shows or hides the handout, topic and
 * homework entries. The action button routes by lesson type. LIVE and SS lessons open a live room
 * or a playback page, picked by the stored liveState. GROUP lessons fetch a room configuration and
 * start the live SDK. Homework moves from answering to self-evaluation to report through result
 * callbacks. If no record exists yet, a record id is fetched first.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alrolia.APPException
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.commonbase.base.CommonBaseActivity
import com.alrolia.course.R
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.bean.CourseVodParamsVO
import com.alrolia.course.bean.GroupRoomConfigVO
import com.alrolia.course.bean.api.course.student.lesson.GetUseSubassemblyByLessonId
import com.alrolia.course.interfaces.IAPPGroupLive
import com.alrolia.course.interfaces.ICourseLessonDetailsContract.LessonSubassembly
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.interfaces.LiveState
import com.alrolia.course.popups.Reminder
import com.alrolia.course.provider.HomeworkEditProviderImpl
import com.alrolia.course.provider.HomeworkSelfEvaluationProviderImpl
import com.alrolia.course.struct.Subassembly
import com.alrolia.course.utils.TimeUtils
import com.alrolia.enhance.rxjava.function.Zip2
import com.alrolia.examination.activity.QuestionBoardActivity
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.listener.LoadingViewObserver
import com.alrolia.network.API
import com.alrolia.network.subscribeOnMain
import com.alrolia.popups.AJZDialog
import com.alrolia.report.KV
import com.alrolia.report.Report
import com.alrolia.utils.Logger
import com.alrolia.utils.ReportUtils
import com.alrolia.utils.StartForResultListener
import com.alrolia.view.AJZText
import com.alrolia.view.FrameOverlayLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.callerex.gsl.gslsaascore.GsLiveManager
import com.callerex.gsl.gslsaascore.router.LiveParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播课详情页
 */
class LiveLessonActivity : CommonBaseActivity(R.layout.course_live_lesson_activity) {
    /**
     * Retrofit endpoints, each created on demand through API.BUSINESS.create. Their Singles are
     * combined in requestSubassemblies or subscribed to directly in fetchSelectedHomework.
     */
    interface APIs {
        /**
         * Form-encoded POST that returns the raw subassembly set. requestSubassemblies wraps it,
         * so the Topic entry also depends on isPushExercise.
         */
        @FormUrlEncoded
        @POST("api/course/student/subassembly/getUseSubassemblyByLessonId")
        fun getUseSubassemblyByLessonId(
                @Field("lessonId") lessonId: Int
        ): Single<GetUseSubassemblyByLessonId>

        /** 查询小节是否配有随堂练习，返回 1 表示已配置 */
        @GET("api/course/communal/isPushExerciseByLessonId")
        fun isPushExercise(
                @Query("lessonId") lessonId: Int
        ): Single<Int>

        /**获取小节对应的精选精练记录id */
        @FormUrlEncoded
        @POST("api/student/insertSubassemblyRecord")
        fun insertSubassemblyRecord(@Field("courseId")courseId:Int,@Field("lessonId")lessonId:Int,@Field("subassemblyId")subassemblyId:Int): Single<Int>
    }

    /**
     * Each extra is read from the launching Intent on first access and then cached for the
     * activity's life. A missing numeric extra gives 0, and a missing string gives null. The
     * companion start() is what puts all of them into the Intent.
     */
    private val teacherUId by lazy { intent.getLongExtra(teacherUidKey, 0) }
    private val courseId by lazy { intent.getIntExtra(courseIdKey, 0) }
    private val chapterId by lazy { intent.getIntExtra(chapterIdKey, 0) }
    private val lessonId by lazy { intent.getIntExtra(lessonIdKey, 0) }
    private val lessonName by lazy { intent.getStringExtra(lessonNameKey) }
    /**
     * The type code defaults to 0 when the extra is absent, and LessonType.fromTypeCode decides
     * what 0 maps to. The result drives dispatchLessonAction, openFirstPracticeVod and the
     * lessonType passed to every playback builder.
     */
    private val lessonType by lazy { LessonType.fromTypeCode(intent.getIntExtra(lessonTypeKey, 0)) }
    private val lessonTeacher by lazy { intent.getStringExtra(lessonTeacherKey) }
    /**
     * The start and end times feed both the date label in bindLessonInfo and
     * LiveState.requestState.
     */
    private val lessonStartTime by lazy { intent.getLongExtra(lessonStartTimeKey, 0) }
    private val lessonEndTime by lazy { intent.getLongExtra(lessonEndTimeKey, 0) }
    /**
     * This comes from the Intent, so it stays the same on every resume. Each loadLessonData call
     * passes the same value to LiveState.requestState.
     */
    private val lessonCurrentTime by lazy { intent.getLongExtra(lessonCurrentTimeKey, 0) }

    /**
     * Runs at construction, before onCreate. It registers the page-stay event under a fixed label.
     */
    init {
        ReportUtils.setPageStayEvent(this, "Materials Entrance")
    }

    /**
     * 是否已加载过一次数据
     */
    private var loaded = false

    /**
     * Assigned only in applyLiveState after a successful load. startOrdinaryLive and startSSLive
     * read it, so calling them before the first load completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveState: LiveState
    /**
     * Holds the latest homework from showHomework. While it is null, the homework click listener
     * does nothing. It is only replaced when the live state is FINISH, RECORD or ERROR.
     */
    private var homework: Subassembly.Homework? = null
    /**
     * Holds the latest handout from showHandout, which runs on every successful load. While it is
     * null, the handout click does nothing.
     */
    private var handout: Subassembly.Handout? = null

    /**
     * Routes LIVE lessons. WAIT and PLAYING open the live room, and RECORD opens the chat-practice
     * playback. Each goes through Reminder.requestPlayVideo with the navigation as its callback.
     * Every other state does nothing.
     */
    private fun startOrdinaryLive() {
        when (liveState) {
            LiveState.WAIT, LiveState.PLAYING -> Reminder.requestPlayVideo(this) {
                openCourseLive()
            }
            LiveState.RECORD -> Reminder.requestPlayVideo(this) {
                openChatPracticeVod()
            }
            else -> {
            }
        }
    }

    /**
     * Packs the lesson ids and names into CourseVodParamsVO and converts the Int ids to Long.
     * isB4GEnable is true only when Reminder.mobileDataAllowed equals true.
     */
    private fun openCourseLive() {
        val vodParamsVO = CourseVodParamsVO().apply {
            courseId = this@LiveLessonActivity.courseId.toLong()
            chapterId = this@LiveLessonActivity.chapterId.toLong()
            lessonId = this@LiveLessonActivity.lessonId.toLong()
            lessonName = this@LiveLessonActivity.lessonName
            teacherName = this@LiveLessonActivity.lessonTeacher
            isB4GEnable = Reminder.mobileDataAllowed == true
        }
        CourseLiveActivity.start(this@LiveLessonActivity, vodParamsVO)
    }

    /**
     * Playback for a recorded LIVE lesson, tagged with subassembly type "LIVE_VIDEO". The
     * mobile-data flag is derived the same way as in openCourseLive.
     */
    private fun openChatPracticeVod() {
        CourseChatPracticeVodActivity.Builder(this).apply {
            setCourseId(courseId.toLong()) // Long courseId
            setChapterId(chapterId.toLong()) // Long chapterId,
            setLessonId(lessonId.toLong()) // Long lessonId,
            setLessonType(lessonType.type) // Int lessonType
            title = lessonName // String lessonName
            subtitle = lessonTeacher // String teacherName
            setSubassemblyType("LIVE_VIDEO") // String catalogName
            is4GEnable = Reminder.mobileDataAllowed == true // Boolean mobileDataEnable
        }.startActivity()
    }

    /**
     * Routes SS lessons. WAIT and PLAYING both open the SS live page, but each reports a different
     * event name. The report is sent inside the callback, right after openSSLive is called. RECORD
     * opens the practice playback, and other states do nothing.
     */
    private fun startSSLive() {
        when (liveState) {
            LiveState.WAIT -> Reminder.requestPlayVideo(this) {
                openSSLive()
                Report.reportEvent(
                        "lesson_two_teacher_upcoming live",
                        KV.of("course_id", this.courseId.toString()),
                        KV.of("lesson_id", this.lessonId.toString())
                )
            }
            LiveState.PLAYING -> Reminder.requestPlayVideo(this) {
                openSSLive()
                Report.reportEvent(
                        "lesson_two_teacher_live",
                        KV.of("course_id", this.courseId.toString()),
                        KV.of("lesson_id", this.lessonId.toString())
                )
            }
            LiveState.RECORD -> Reminder.requestPlayVideo(this) {
                openPracticeVod()
            }
            else -> {
            }
        }
    }

    /**
     * Unlike the other builders, this one takes lessonId as the Int field directly, with no
     * conversion to Long.
     */
    private fun openSSLive() {
        CourseSSLiveActivity.Builder(this).apply {
            setLessonId(this@LiveLessonActivity.lessonId)
            setLessonName(lessonName)
            setTeacherName(lessonTeacher)
            start()
        }
    }

    /**
     * Playback for a recorded SS lesson, tagged with "DIVISION_VIDEO" instead of the "LIVE_VIDEO"
     * used by the other playback pages.
     */
    private fun openPracticeVod() {
        CoursePracticeVodActivity.Builder(this).apply {
            setCourseId(courseId.toLong()) // Long courseId
            setChapterId(chapterId.toLong()) // Long chapterId,
            setLessonId(lessonId.toLong()) // Long lessonId,
            setLessonType(lessonType.type) // Int lessonType
            title = lessonName // String lessonName
            subtitle = lessonTeacher // String teacherName
            setSubassemblyType("DIVISION_VIDEO") // String catalogName
            is4GEnable = Reminder.mobileDataAllowed == true // Boolean mobileDataEnable
        }.startActivity()
    }

    /**
     * Bound to the topic entry. LIVE lessons go to the chat variant, and every other lesson type
     * goes to CourseFirstPracticeVodActivity. Both are tagged "LIVE_VIDEO". This does not check
     * liveState, although the entry is only made visible by showTopic in RECORD.
     */
    private fun openFirstPracticeVod() {
        when (lessonType) {
            LessonType.LIVE -> openLiveFirstPractice()
            else -> CourseFirstPracticeVodActivity.Builder(this).apply {
                setCourseId(courseId.toLong()) // Long courseId
                setChapterId(chapterId.toLong()) // Long chapterId,
                setLessonId(lessonId.toLong()) // Long lessonId,
                setLessonType(lessonType.type) // Int lessonType
                title = lessonName // String lessonName
                subtitle = lessonTeacher // String teacherName
                setSubassemblyType("LIVE_VIDEO") // String catalogName
                is4GEnable = Reminder.mobileDataAllowed == true // Boolean mobileDataEnable
            }.startActivity()
        }
    }

    /**
     * Same parameters as the non-LIVE branch of openFirstPracticeVod, sent to the chat-style
     * first-practice page.
     */
    private fun openLiveFirstPractice() {
        CourseFirstChatPracticeVodActivity.Builder(this).apply {
            setCourseId(courseId.toLong()) // Long courseId
            setChapterId(chapterId.toLong()) // Long chapterId,
            setLessonId(lessonId.toLong()) // Long lessonId,
            setLessonType(lessonType.type) // Int lessonType
            title = lessonName // String lessonName
            subtitle = lessonTeacher // String teacherName
            setSubassemblyType("LIVE_VIDEO") // String catalogName
            is4GEnable = Reminder.mobileDataAllowed == true // Boolean mobileDataEnable
        }.startActivity()
    }

    /**
     * Fetches the group room configuration, passing lessonId as a string. The request runs on the
     * io scheduler and the result is handled on the main thread. A null result and an error show
     * the same toast. On success the SDK is initialised before the room is started. Both steps use
     * GsLiveManager's shared instance, so that order is needed.
     */
    private fun requestGroupRoom() {
        API.BUSINESS.create(IAPPGroupLive::class.java).getRoomUrlConfig(lessonId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(object : LoadingPopupsObserver<GroupRoomConfigVO>(this) {
                    override fun handleError(e: Throwable?) {
                        Toasts.showToast("获取直播间配置失败，请稍后重试")
                    }

                    override fun handleResult(data: GroupRoomConfigVO?) {
                        if (data == null) {
                            Toasts.showToast("获取直播间配置失败，请稍后重试")
                            return
                        }
                        initLiveSdk(data.appLiveFix, data.appId)
                        startGroupLive(data)
                    }
                })
    }

    /**
     * The dispatch table for the action button. GROUP lessons ignore liveState and go straight to
     * the room request. Any other unhandled lesson type is only reported as an APPException, and
     * no page opens.
     */
    private fun dispatchLessonAction() {
        Logger.log(lessonType, liveState)
        when (lessonType) {
            LessonType.LIVE -> startOrdinaryLive()
            LessonType.SS -> startSSLive()
            LessonType.GROUP -> requestGroupRoom()
            else -> Report.reportThrowable(APPException("跳转课中练习页面未支持${lessonType}课节类型"))
        }
    }

    /**
     * Static lesson text and click listeners are bound once here. Server data is loaded in
     * onResume instead.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        bindLessonInfo()
        bindClickListeners()
    }

    /**
     * Reloads on every resume. Returning from a live room, playback or homework page refreshes the
     * button state and the visible entries.
     */
    override fun onResume() {
        super.onResume()
        loadLessonData()
    }

    /**
     * A resource ending in ".pdf" goes through the download check and the PDF viewer. The match is
     * case-sensitive, so "notes.PDF" opens in the web view instead.
     */
    private fun bindClickListeners() {
        findViewById<AJZText>(R.id.tv_lesson_handout)!!.setOnClickListener {
            handout?.let {
                if (it.resource.endsWith(".pdf")) {
                    confirmHandoutDownload(it)
                } else {
                    openHandoutWebView(it)
                }
            }
        }

        // A recordId of -1 means no homework record exists yet. The id is fetched first, and then
        // openHomework runs with the updated homework.
        findViewById<AJZText>(R.id.tv_lesson_homework)!!.setOnClickListener {
            homework?.let {
                when (it.recordId) {
                    -1L -> fetchSelectedHomework(it)
                    else -> openHomework(it)
                }
            }
        }

        // The topic and action entries read no stored data here. Their targets depend only on
        // lessonType, and on liveState for the action button.
        findViewById<AJZText>(R.id.tv_lesson_topic)!!.setOnClickListener { openFirstPracticeVod() }
        findViewById<AJZText>(R.id.action_button)!!.setOnClickListener { dispatchLessonAction() }
    }

    /**
     * Start and end times are formatted as a range with a month-day pattern and an hour-minute
     * pattern.
     */
    private fun bindLessonInfo() {
        findViewById<TextView>(R.id.tv_lesson_name)!!.text = lessonName
        findViewById<TextView>(R.id.tv_lesson_time)!!.text = TimeUtils.formatDateRange("MM月dd日", "HH:mm", lessonStartTime, lessonEndTime)
        findViewById<TextView>(R.id.tv_lesson_teacher)!!.text = lessonTeacher
    }

    /**
     * Both sources must succeed for handleValue to run. Single.zip fails as a whole if either
     * source fails. The overlay view is passed only until the first success. After that `loaded`
     * is true and later reloads get null instead of the overlay.
     */
    private fun loadLessonData() {
        // Computes the state from the lesson id and type plus the Intent-supplied current, start
        // and end times.
        val lessonInfoSource = LiveState.requestState(lessonId, lessonType, lessonCurrentTime, lessonStartTime, lessonEndTime)
        val lessonSubassemblySource = requestSubassemblies()
        // Zip2.create builds the combiner whose first and second hold the live state and the
        // subassemblies.
        val zipSource = Single.zip(lessonInfoSource, lessonSubassemblySource, Zip2.create<LiveState, LessonSubassembly>())
        zipSource.subscribeOnMain(
                this,
                object : LoadingViewObserver<Zip2<LiveState, LessonSubassembly>>(
                        if (loaded) null else findViewById<FrameOverlayLayout>(R.id.layout_overlay)
                ) {
                    // Retry re-runs the whole load, including both requests and the `loaded`
                    // check.
                    override fun retry() {
                        loadLessonData()
                    }

                    // The live state is applied first. applyLessonSubassemblies receives the same
                    // state and uses it to decide which entries to refresh.
                    override fun handleValue(value: Zip2<LiveState, LessonSubassembly>) {
                        loaded = true
                        applyLiveState(value.first)
                        applyLessonSubassemblies(value.first, value.second)
                    }
                }
        )
    }

    /**
     * Sends the subassembly request and the exercise check, and zips their results. The returned
     * wrapper passes through every subassembly type except Topic. Topic is returned only when
     * isPushExercise gave exactly 1, so 0 or 2 makes it null and hides the topic entry.
     */
    private fun requestSubassemblies(): Single<LessonSubassembly> {
        val lessonSubassemblySource = API.BUSINESS.create(LiveLessonActivity.APIs::class.java).getUseSubassemblyByLessonId(lessonId)
        val topicEnableSource = API.BUSINESS.create(LiveLessonActivity.APIs::class.java).isPushExercise(lessonId)
                .map { it == 1 }
        return Single.zip(lessonSubassemblySource, topicEnableSource, BiFunction { value, hasPushed ->
            object : LessonSubassembly {
                // The cast is unchecked because getSubassembly is generic in T while `value` is
                // the response object. The Topic branch only filters and never changes the type.
                @Suppress("UNCHECKED_CAST")
                override fun <T : Subassembly> getSubassembly(type: Class<T>): T? {
                    return if (type == Subassembly.Topic::class.java) {
                        if (hasPushed) value.getSubassembly(type) else null
                    } else {
                        value.getSubassembly(type)
                    }
                }
            }
        })
    }

    /**
     * Stores the state for the action dispatch and updates the action button. The button is
     * enabled only for WAIT, PLAYING and RECORD, the states that the start methods act on. IDLE
     * and COMING both show IDLE's info text. PLAYING and FINISH use fixed texts. Any other state
     * leaves the button as it was.
     */
    private fun applyLiveState(liveState: LiveState) {
        this.liveState = liveState
        when (liveState) {
            LiveState.ERROR -> {
                findViewById<TextView>(R.id.action_button)!!.text = liveState.info
                findViewById<TextView>(R.id.action_button)!!.isEnabled = false
            }
            LiveState.IDLE,
            LiveState.COMING -> {
                findViewById<TextView>(R.id.action_button)!!.text = LiveState.IDLE.info
                findViewById<TextView>(R.id.action_button)!!.isEnabled = false
            }
            LiveState.WAIT -> {
                findViewById<TextView>(R.id.action_button)!!.text = liveState.info
                findViewById<TextView>(R.id.action_button)!!.isEnabled = true
            }
            LiveState.PLAYING -> {
                findViewById<TextView>(R.id.action_button)!!.text = "正在直播，进入直播间"
                findViewById<TextView>(R.id.action_button)!!.isEnabled = true
            }
            LiveState.FINISH -> {
                findViewById<TextView>(R.id.action_button)!!.text = "直播结束，等待回放上传"
                findViewById<TextView>(R.id.action_button)!!.isEnabled = false
            }
            LiveState.RECORD -> {
                findViewById<TextView>(R.id.action_button)!!.text = liveState.info
                findViewById<TextView>(R.id.action_button)!!.isEnabled = true
            }
            else -> {

            }
        }
    }

    /**
     * Initialises the shared GsLiveManager with the application context and appId, then applies
     * the config string and turns logging off. This runs again on every group room entry.
     */
    private fun initLiveSdk(cid: String?, appId: String?) {
        GsLiveManager.getInstance().init(Utils.getApp(), appId)
        GsLiveManager.getInstance().initConfig(cid);
        GsLiveManager.getInstance().setLogEnable(false)
    }

    /**
     * Copies the server's room configuration field by field into LiveParams before starting the
     * SDK on this activity.
     */
    private fun startGroupLive(data: GroupRoomConfigVO) {
        val params = LiveParams()
        params.appId = data.appId
        params.liveId = data.liveId
        params.roomId = data.roomId
        params.userId = data.userId
        params.userName = data.userName
        // A null expire becomes -1. Any other value is widened to Long.
        params.expire = data.expire?.toLong() ?: -1
        params.requestId = data.requestId
        params.tokenExpire = data.tokenExpire
        params.random = data.random
        params.sign = data.sign
        params.role = data.role
        params.userGroup = data.userGroup
        GsLiveManager.getInstance().start(this, params)
    }

    /**
     * The handout is refreshed on every load. The topic is refreshed only in RECORD, and the
     * homework only in FINISH, RECORD or ERROR. In any other state, the topic and homework keep
     * whatever visibility and stored value they already had.
     */
    private fun applyLessonSubassemblies(liveState: LiveState, subassembly: LessonSubassembly) {
        showHandout(subassembly.getSubassembly(Subassembly.Handout::class.java))
        if (liveState == LiveState.RECORD) showTopic(subassembly.getSubassembly(Subassembly.Topic::class.java))
        if (liveState == LiveState.FINISH || liveState == LiveState.RECORD || liveState == LiveState.ERROR)
            showHomework(subassembly.getSubassembly(Subassembly.Homework::class.java))
    }

    /**
     * Only toggles visibility. The topic object itself is not stored, because its click target
     * depends only on lessonType.
     */
    private fun showTopic(topic: Subassembly.Topic?) {
        if (topic == null) {
            findViewById<TextView>(R.id.tv_lesson_topic)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_lesson_topic)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the handout for the click listener and shows the entry only when one exists.
     */
    private fun showHandout(handout: Subassembly.Handout?) {
        this.handout = handout
        if (handout == null) {
            findViewById<TextView>(R.id.tv_lesson_handout)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_lesson_handout)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the homework for the click listener and shows the entry only when one exists.
     */
    private fun showHomework(homework: Subassembly.Homework?) {
        this.homework = homework
        if (homework == null) {
            findViewById<TextView>(R.id.tv_lesson_homework)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_lesson_homework)!!.visibility = View.VISIBLE
        }
    }

    private fun confirmHandoutDownload(handout: Subassembly.Handout) {
        // The confirmation dialog appears only when NetworkUtils.isWifiConnected() returns false and the file is
        // not already cached. Otherwise the PDF opens directly.
        if (!NetworkUtils.isWifiConnected() && !LessonHandoutPdfViewerActivity.isCached(handout.resource)) {
            // The positive button opens the PDF, and the negative button carries only a label.
            val dialogBuilder = AJZDialog.Builder(this)
            dialogBuilder.setMessage(getString(R.string.course_lesson_resource_traffic_remind))
            dialogBuilder.setPositiveButton("继续下载", DialogInterface.OnClickListener { _, _ ->
                openHandoutPdf(handout)
            })
            dialogBuilder.setNegativeButton("暂不下载")
            dialogBuilder.show()
        } else {
            openHandoutPdf(handout)
        }
    }


    /**
     * Reports the click as finished before starting the viewer. The displayed file name is the
     * lesson name plus ".pdf", so a null lessonName gives "null.pdf".
     */
    private fun openHandoutPdf(handout: Subassembly.Handout) {
        reportSubassemblyClick(
                courseId = courseId.toLong(),
                lessonId = lessonId,
                subassemblyId = handout.keyId,
                type = Subassembly.Handout::class.java,
                finished = true
        )
        LessonHandoutPdfViewerActivity.start(this, "$lessonName.pdf", handout.resource, false)
    }

    /**
     * Opens the shared web view route with the lesson name as the title and the resource as the
     * URL. The click report is sent after navigation, the reverse of openHandoutPdf.
     */
    private fun openHandoutWebView(handout: Subassembly.Handout) {
        ARouter.getInstance().build("/commonbusiness/webViewActivity")
                .withString("TITLE", lessonName)
                .withString("URL", handout.resource)
                .navigation(this, this)
        reportSubassemblyClick(
                courseId = courseId.toLong(),
                lessonId = lessonId,
                subassemblyId = handout.keyId,
                type = Subassembly.Handout::class.java,
                finished = true
        )
    }

    /**
     * 按精选精练状态进入作答、自评或报告页面：
     * 0 未作答，1 待自评，2 已完成
     */
    private fun openHomework(homework: Subassembly.Homework) {
        // Any state outside 0 to 2 shows an error toast and opens nothing.
        when (homework.state) {
            0 -> openHomeworkEdit(homework)
            1 -> openHomeworkSelfEvaluation(homework)
            2 -> openHomeworkReport(homework)
            else -> ToastUtils.showShort("精选精练数据异常")
        }

    }

    /**
     * 跳转自评页面，完成后再跳转查看报告页面
     */
    private fun openHomeworkSelfEvaluation(homework: Subassembly.Homework) {
        // Reported as unfinished, because the self-evaluation is not done yet.
        reportSubassemblyClick(
                courseId = courseId.toLong(),
                lessonId = lessonId,
                subassemblyId = homework.keyId,
                type = Subassembly.Homework::class.java,
                finished = false
        )
        // One HomeworkSelfEvaluationProviderImpl serves as both the question-info provider and the
        // edit provider for this record.
        QuestionBoardActivity.Builder(this).apply {
            setSubmitFailureText("自评提交失败")
            setSyncFailureWhenExitText("%s道已自评题目提交失败")
            setSyncFailureWhenSubmitText("%s道已自评题目提交失败")
            setUnansweredWhenExitText("完成自评才可查看精选精练报告，确认退出吗？")
            HomeworkSelfEvaluationProviderImpl(homework.recordId).let {
                setQuestionInfoProvider(it)
                setQuestionEditProvider(it)
            }
            setTipsUnansweredText("全部题目自评完成才可提交")
            setOptionName("自评")
            setTitle("题目自评")
        }.apply {
            // A result code of 1 means the self-evaluation was submitted. The state is set to 2
            // locally so the report opens now, and a repeated click before the next reload also
            // goes to the report.
            startActivityForResult(buildIntent(), object : StartForResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    if (resultCode == 1) {
                        // 自评提交成功
                        homework.state = 2
                        openHomeworkReport(homework)
                    }
                }
            })
        }
    }

    /**
     * 跳转报告页面
     */
    private fun openHomeworkReport(homework: Subassembly.Homework) {
        // Reported as finished, then the report page opens for this record id.
        reportSubassemblyClick(
                courseId = courseId.toLong(),
                lessonId = lessonId,
                subassemblyId = homework.keyId,
                type = Subassembly.Homework::class.java,
                finished = true
        )

        CourseHomeworkReportActivity.start(this, homework.recordId)

    }

    private fun openHomeworkEdit(homework: Subassembly.Homework) {

        // Reported as unfinished before the answering page opens.
        reportSubassemblyClick(
                courseId = courseId.toLong(),
                lessonId = lessonId,
                subassemblyId = homework.keyId,
                type = Subassembly.Homework::class.java,
                finished = false
        )
        QuestionBoardActivity.Builder(this)
                .apply {
                    setSubmitFailureText("题目提交失败")
                    setSyncFailureWhenExitText("%s道已作答题目提交失败")
                    setSyncFailureWhenSubmitText("%s道已作答题目提交失败")
                    setUnansweredWhenExitText("确认退出吗？")
                    setUnansweredWhenSubmitText("你还有%s道题未作答，确认提交吗？")
                    // As with self-evaluation, one provider instance backs both the info and edit
                    // roles for the record.
                    HomeworkEditProviderImpl(homework.recordId).let {
                        setQuestionInfoProvider(it)
                        setQuestionEditProvider(it)
                    }
                    setTipsUnansweredText("你还有 %d 道题未作答")
                    setOptionName("作答")
                    setTitle("题目作答")
                }.apply {
                    // A result is acted on only with result code 1 and non-null data. The
                    // "submit_result" extra then picks the next step. 1 sets state 1 and opens
                    // self-evaluation, and 2 sets state 2 and opens the report. A missing extra
                    // reads as 0, and 0 or any other value does nothing.
                    startActivityForResult(buildIntent(), object : StartForResultListener {
                        override fun onResult(resultCode: Int, data: Intent?) {
                            if (resultCode != 1 || data == null) return
                            when (data.getIntExtra("submit_result", 0)) {
                                // 提交成功，待自评
                                1 -> {
                                    homework.state = 1
                                    openHomeworkSelfEvaluation(homework)
                                }
                                // 直接提交成功
                                2 -> {
                                    homework.state = 2
                                    openHomeworkReport(homework)
                                }
                            }
                        }
                    })
                }
    }

    /**
     * @param courseId    所属课程id
     * @param lessonId    所属小节节id
     * @param subassemblyId   资料包subassemblyId
     * @param type      资料包属于[Homework]还是[Handout]
     * @param finished    资料包状态[未完成or已完成]
     */
    private fun reportSubassemblyClick(courseId: Long, lessonId: Int, subassemblyId: Int, type: Class<out Subassembly.Material?>, finished: Boolean) {
        // The object id joins the lesson and subassembly ids with an underscore. For example,
        // lessonId 12 and subassemblyId 34 give "12_34". chapterId comes from the activity field,
        // not a parameter.
        val configVO = CourseRecordDataConfigVO.ConfigVO().apply {
            oid = "${lessonId}_$subassemblyId"
            tag = "record2"
        }
        val extVO = CourseRecordDataConfigVO.Ext1VO().apply {
            this.subassemblyKeyId = subassemblyId.toLong()
            this.chapterId = this@LiveLessonActivity.chapterId.toLong()
            this.lessonId = lessonId.toLong()
            this.courseId = courseId
            this.isFinished = finished
        }

        // The class picks the URL, object type and event type. A class other than Handout or
        // Homework leaves these and subassemblyType unset, but the report is still sent.
        when (type) {
            Subassembly.Handout::class.java -> {
                extVO.subassemblyType = "HANDOUT"

                configVO.apply {
                    url = "/ard/student/handout"
                    ot = "HANDOUT"
                    et = "click"
                }
            }
            Subassembly.Homework::class.java -> {
                extVO.subassemblyType = "HOMEWORK"

                configVO.apply {
                    url = "/ard/student/course/hwresult"
                    ot = "HOMEWORK"
                    et = "answer-homework"
                }
            }
        }
        // The fully qualified name separates this reporter from the imported
        // com.alrolia.utils.ReportUtils used in init.
        com.alrolia.course.utils.reportpoint.ReportUtils.reportDefault(this, configVO, extVO)
    }

    /**
     * 获取小节对应的精选精练记录id，更新到 homework 后进入精选精练
     */
    private fun fetchSelectedHomework(homework: Subassembly.Homework){
        // Creates the record from homework.id, which is not the keyId used in reports, and shows
        // errors as a toast. The Int result becomes the new recordId.
        API.BUSINESS.create(APIs::class.java).insertSubassemblyRecord(courseId,lessonId,homework.id).subscribeOnMain(this, object : LoadingPopupsObserver<Int>(this) {
            override fun handleResult(data: Int) {
                recordIdReceived(data)
            }

            override fun handleError(e: Throwable) {
                ToastUtils.showShort("获取精选精练失败")
            }

            // After the recordId is set it is no longer -1, so openHomework dispatches by state.
            // Later clicks in this session skip the fetch.
            fun recordIdReceived(recordId: Int) {
                homework.recordId = recordId.toLong()
                openHomework(homework)
            }
        })
    }

    /**
     * Intent extra keys shared by start() and the lazy fields. Renaming any of them breaks that
     * pairing.
     */
    companion object {
        val courseIdKey = "COURSE_ID"
        val chapterIdKey = "CHAPTER_ID"
        val lessonIdKey = "LESSON_ID"
        val lessonTypeKey = "LESSON_TYPE"
        val lessonTeacherKey = "LESSON_TEACHER"
        val lessonNameKey = "LESSON_NAME"
        val lessonStartTimeKey = "LESSON_START_TIME"
        val lessonEndTimeKey = "LESSON_END_TIME"
        val lessonCurrentTimeKey = "LESSON_CURRENT_TIME"
        //直播课老师uid
        val teacherUidKey = "KEY_TEACHER_UID"

        /**
         * Puts every lesson field into an Intent under its matching key and starts this activity
         * from the given context. The Int ids stay Int, and the lazy fields read them with
         * getIntExtra.
         */
        fun start(
                context: Context, courseId: Int, chapterId: Int, lessonId: Int, lessonName: String?, lessonType: Int,
                lessonTeacher: String?, lessonStartTime: Long, lessonEndTime: Long, lessonCurrentTime: Long,teacherUid: Long
        ) {
            Intent(context, LiveLessonActivity::class.java).apply {
                putExtra(courseIdKey, courseId)
                putExtra(lessonIdKey, lessonId)
                putExtra(lessonTypeKey, lessonType)
                putExtra(lessonTeacherKey, lessonTeacher)
                putExtra(lessonNameKey, lessonName)
                putExtra(lessonStartTimeKey, lessonStartTime)
                putExtra(lessonEndTimeKey, lessonEndTime)
                putExtra(lessonCurrentTimeKey, lessonCurrentTime)
                putExtra(chapterIdKey, chapterId)
                putExtra(teacherUidKey, teacherUid)
                context.startActivity(this)
            }
        }
    }
}
