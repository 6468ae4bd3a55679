/*
 * Shows one course and one of its chapters as a list of lesson cards, with a banner for any lesson
 * that is live now, and routes taps to the live, replay, group-room or exam screens. The course is
 * loaded first and stored by bindCourse. Per-lesson live states are then requested for every
 * lesson in the course and stored by setLiveStates, which also refreshes the banner.
 * onChapterChanged picks the lessons of one chapter and rebuilds the adapter with
 * LearnLessonHolder or ExamLessonHolder items, which read the shared course, learnLessons and
 * liveStates fields when they bind or are tapped. Pull-to-refresh and returning to the foreground
 * reload the course and the states, then redraw the chapter whose id is held in chapterId.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.commonbase.base.CommonBaseActivity
import com.alrolia.course.R
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.bean.CourseVodParamsVO
import com.alrolia.course.bean.GroupRoomConfigVO
import com.alrolia.course.bean.api.course.GetExaminationRecord
import com.alrolia.course.interfaces.APIExam
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.interfaces.IAPPGroupLive
import com.alrolia.course.interfaces.ICourseContract
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.interfaces.LiveState
import com.alrolia.course.popups.ChapterSelectorPopups
import com.alrolia.course.provider.CourseExamAnswerProviderImpl
import com.alrolia.course.provider.SimpleCourseInfoProvider
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.LearnHistory
import com.alrolia.course.struct.courseLiveProcessNum
import com.alrolia.course.struct.courseTotalLiveNum
import com.alrolia.course.struct.lessonPaperVersionId
import com.alrolia.course.struct.lessonExamState
import com.alrolia.course.struct.lessonHaveHandout
import com.alrolia.course.struct.lessonHaveContent
import com.alrolia.course.struct.lessonScore
import com.alrolia.course.struct.lessonPaperSubassemblyKeyId
import com.alrolia.course.utils.PlayerRouter
import com.alrolia.course.utils.TimeUtils
import com.alrolia.course.utils.reportpoint.ReportUtils
import com.alrolia.examination.activity.QuestionBoardActivity
import com.alrolia.extensions.dp2px
import com.alrolia.helper.RecyclerHolder
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.listener.LoadingViewObserver
import com.alrolia.listener.SimpleObserver
import com.alrolia.network.API
import com.alrolia.network.doOnSuccessOnMain
import com.alrolia.network.subscribeOnMain
import com.alrolia.report.KV
import com.alrolia.report.Report
import com.alrolia.utils.RecyclerSpaceDivider
import com.alrolia.utils.StartForResultListener
import com.alrolia.utils.TextUtils
import com.alrolia.view.AJZText
import com.alrolia.view.CardConstraintLayout
import com.alrolia.view.FrameOverlayLayout
import com.alrolia.view.HorizontalProgressView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.callerex.gsl.gslsaascore.GsLiveManager
import com.callerex.gsl.gslsaascore.router.LiveParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.why94.recycler.RecyclerAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import kotlin.reflect.KClass

class LiveCourseActivity : CommonBaseActivity(R.layout.course_live_activity) {

    /**
     * Card for a LIVE, SS or GROUP lesson. Its label, arrow and tap behaviour come from the
     * liveStates entry for the lesson id. When there is no entry, they fall back to the
     * lessonHaveContent flag.
     */
    inner class LearnLessonHolder(group: ViewGroup) :
        RecyclerHolder<Course.Chapter.Lesson>(group, R.layout.course_live_learn_lesson) {

        private val tvIndex: TextView = view(R.id.tv_index) as TextView
        private val tvLessonName: TextView = view(R.id.tv_lesson_name) as TextView
        private val ivActionArrow: View = view(R.id.iv_action_arrow)
        private val tvLessonTime: TextView = view(R.id.tv_lesson_time) as TextView
        private val tvTeacherName: TextView = view(R.id.tv_teacher_name) as TextView
        private val actionPlay: TextView = view(R.id.action_play) as TextView

        init {
            itemView.setOnClickListener {
                onItemClick()
            }
            actionPlay.setOnClickListener {
                handlePlayClick()
            }
        }

        /**
         * Acts only in WAIT/PLAYING, which enters the room, and in RECORD, which opens the replay.
         * A lesson with no state entry returns at once, and IDLE, COMING and FINISH fall to the
         * empty branch, so the disabled button states set in onBind are not the only guard. GROUP
         * lessons go through enterGroupLive in both cases.
         */
        private fun handlePlayClick() {
            val liveState = liveStates[data.id] ?: return
            when (liveState) {
                LiveState.WAIT, LiveState.PLAYING -> {
                    when (data.type) {
                        LessonType.LIVE -> openVodLesson(data)
                        LessonType.SS -> openSSLive(data)
                        LessonType.GROUP -> enterGroupLive(data)
                        else -> {}
                    }
                    // Only the enter-room path reports a click event; replay taps report nothing
                    // here.
                    Report.reportEvent("course_detail_lessoncard_livingroom_click")
                }
                LiveState.RECORD -> {
                    when(data.type) {
                        LessonType.LIVE -> {
                            openLiveRecord(data)
                        }
                        LessonType.SS -> {
                            openSSRecord(data)
                        }
                        LessonType.GROUP -> {
                            enterGroupLive(data)
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Hands LiveLessonActivity the course, chapter and lesson ids plus the lesson's timing
         * fields, so the detail screen starts without reloading the course.
         */
        private fun openLessonDetail() {
            Report.reportEvent("course_detail_lessoncard_click", KV("type", "live"), KV("status", "detail"))
            LiveLessonActivity.start(
                this@LiveCourseActivity,
                course.id,
                data.chapter.id,
                data.id,
                data.name,
                data.type.type,
                data.teacher,
                data.startTime,
                data.endTime,
                data.duration,
                data.watchTime
            )
        }

        override fun onBind(position: Int, data: Course.Chapter.Lesson, payloads: MutableList<Any>) {
            // The number is the lesson's position among learnLessons, the chapter's LIVE/SS/GROUP
            // lessons, not its adapter position, so exam cards do not use up numbers. For example,
            // a chapter holding LIVE, EXAM, SS shows the SS card as 2.
            tvIndex.text = (learnLessons.indexOf(data) + 1).toString()
            tvLessonName.text = data.name
            tvLessonTime.text = TimeUtils.formatDateRange("M月d日", "HH:mm", data.startTime, data.endTime)
            tvTeacherName.text = data.teacher

            // Each known state returns early, so only a missing entry or an unmatched state
            // reaches the content fallback below.
            val liveState = liveStates[data.id]
            if (liveState != null) {
                when(liveState) {
                    LiveState.IDLE, LiveState.COMING -> {
                        // Before the start, the arrow appears only when a handout exists, matching
                        // onItemClick, which opens the detail page only in that case.
                        setActionState(data.getFieldValue(lessonHaveHandout), "未开始", false)
                        return
                    }
                    LiveState.WAIT, LiveState.PLAYING -> {
                        setActionState(true, "进入教室", true)
                        return
                    }
                    LiveState.FINISH -> {
                        setActionState(true, "回放生成中", false)
                        return
                    }
                    LiveState.RECORD -> {
                        setActionState(true, "观看回放", true)
                        return
                    }
                    else -> {
                    }
                }
            }
            // Reached when no live state applies: the arrow follows lessonHaveContent, and the
            // button stays disabled.
            setActionState(data.getFieldValue(lessonHaveContent), "无视频", false)
        }

        private fun setActionState(showArrow: Boolean, actionLabel: String, actionEnable: Boolean) {
            ivActionArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
            actionPlay.isEnabled = actionEnable
            actionPlay.text = actionLabel
        }

        /**
         * Whole-card tap, kept in step with onBind: the detail page opens in the same cases where
         * onBind shows the arrow.
         */
        private fun onItemClick() {
            val liveState = liveStates[data.id]
            if (liveState != null) {
                when (liveState) {
                    LiveState.IDLE, LiveState.COMING -> {
                        if (data.getFieldValue(lessonHaveHandout)) {
                            openLessonDetail()
                            return
                        }
                        ToastUtils.showShort("课节未开始")
                        when(data.type) {
                            LessonType.LIVE -> Report.reportEvent("course_detail_lessoncard_click", KV("type", "live"), KV("status", "not_start"))
                            LessonType.SS -> Report.reportEvent("course_detail_lessoncard_click", KV("type", "doubleteacher"), KV("status", "not_start"))
                            else -> {}
                        }
                        return
                    }
                    LiveState.WAIT, LiveState.PLAYING, LiveState.FINISH, LiveState.RECORD -> {
                        openLessonDetail()
                        return
                    }
                    else -> {
                    }
                }
            }
            // Without a state entry, whether the detail page opens depends only on
            // lessonHaveContent.
            if (data.getFieldValue(lessonHaveContent)) {
                openLessonDetail()
            } else {
                ToastUtils.showShort("无学习任务")
                when(data.type) {
                    LessonType.LIVE -> Report.reportEvent("course_detail_lessoncard_click", KV("type", "live"), KV("status", "no_resource"))
                    LessonType.SS -> Report.reportEvent("course_detail_lessoncard_click", KV("type", "doubleteacher"), KV("status", "no_resource"))
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends a record report for a lesson's paper component. The oid joins lesson id and
     * subassembly key with an underscore, so lesson 12 with key 345 gives "12_345". Only EXAM
     * lessons get the TESTPAPER type, url, ot and et fields. isFinished tells whether the attempt
     * is over.
     */
    fun reportSubassemblyClick(data: Course.Chapter.Lesson, isFinished: Boolean) {
        val configVO = CourseRecordDataConfigVO.ConfigVO()
        configVO.setOid(data.id.toString() + "_" + data.getFieldValue(lessonPaperSubassemblyKeyId).toString())
        configVO.setTag("record2")
        val ext1VO = CourseRecordDataConfigVO.Ext1VO()
        ext1VO.setSubassemblyKeyId(data.getFieldValue(lessonPaperSubassemblyKeyId))
        ext1VO.setChapterId(data.chapter.id.toLong())
        ext1VO.setLessonId(data.id.toLong())
        ext1VO.setCourseId(data.chapter.course.id.toLong())
        ext1VO.setFinished(isFinished)
        if (data.type == LessonType.EXAM) {
            ext1VO.setSubassemblyType("TESTPAPER")
            configVO.setUrl("/ard/student/course/testresult")
            configVO.setOt("TESTPAPER")
            configVO.setEt("answer-exam")
        }
        ReportUtils.reportDefault(this, configVO, ext1VO)
    }

    /**
     * Card for an EXAM lesson. It shows either an answer button or a rounded score, chosen from
     * lessonHaveContent and lessonExamState.
     */
    inner class ExamLessonHolder(group: ViewGroup) :
        RecyclerHolder<Course.Chapter.Lesson>(group, R.layout.course_live_exam_lesson) {

        private val ivActionArrow: View = view(R.id.iv_action_arrow)
        private val tvLessonTime: TextView = view(R.id.tv_lesson_time) as TextView
        private val tvLessonName: TextView = view(R.id.tv_lesson_name) as TextView
        private val actionAnswer: TextView = view(R.id.action_answer) as TextView
        private val tvExamScore: TextView = view(R.id.tv_exam_score) as TextView
        private val tvExamScoreUnit: View = view(R.id.tv_exam_score_unit)

        init {
            itemView.setOnClickListener {
                handleExamClick()
            }
        }

        /**
         * Opens the report for an exam the user did not join. No record id is needed, unlike the
         * joined report.
         */
        private fun openUnjoinedReport() {
            CourseExamReportUnJoinActivity.start(this@LiveCourseActivity, data.id.toLong(), data.startTime, data.endTime)
        }

        /**
         * Checks lessonHaveContent before lessonExamState, the same order onBind uses, so the
         * toast matches the label shown on the card.
         */
        private fun handleExamClick() {
            if (!data.getFieldValue(lessonHaveContent)) {
                // Compares the lesson's duration field with startTime. For example, duration 100
                // and startTime 200 gives the not-started toast, while 300 and 200 gives the
                // no-resource toast.
                if (data.duration < data.startTime) {
                    ToastUtils.showShort("考试未开始")
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "not_start"))
                } else {
                    ToastUtils.showShort("无考试资源")
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "no_resource"))
                }
                return
            }
            // PENDING_PARTICIPATION opens the exam description. HAVE_IN_HAND and HAS_ENDED first
            // fetch the record id through startExamPage, then continue answering or show the
            // result. NOT_PARTICIPATE opens the unjoined report. Only the last three report the
            // attempt as finished, and HAVE_IN_HAND reports it as unfinished.
            when (data.getFieldValue(lessonExamState)) {
                ExamState.UNKNOWN -> {
                    ToastUtils.showShort("无考试资源")
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "no_resource"))
                }
                ExamState.NOT_YET_BEGUN -> {
                    ToastUtils.showShort("考试未开始")
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "not_start"))
                }
                ExamState.PENDING_PARTICIPATION -> {
                    openExamDesc()
                    reportSubassemblyClick(data, false)
                    Report.reportEvent("course_detail_lessoncard_takepartin_click")
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "detail"))
                }
                ExamState.HAVE_IN_HAND -> {
                    startExamPage(::startExamContinueActivity)
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "detail"))
                    reportSubassemblyClick(data, false)
                }
                ExamState.HAS_ENDED -> {
                    startExamPage(::startExamJoinedResultActivity)
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "detail"))
                    reportSubassemblyClick(data, true)
                }
                ExamState.NOT_PARTICIPATE -> {
                    openUnjoinedReport()
                    reportSubassemblyClick(data, true)
                    Report.reportEvent("course_detail_lessoncard_click", KV("type", "exam"), KV("status", "detail"))
                }
                else -> {
                }
            }
        }

        /**
         * Label rules: no content gives "no exam resource"; UNKNOWN and NOT_YET_BEGUN both show
         * not started; only pending and in-progress exams enable the button; HAS_ENDED swaps the
         * button for the score.
         */
        override fun onBind(position: Int, data: Course.Chapter.Lesson) {
            tvLessonName.text = data.name
            tvLessonTime.text = TimeUtils.formatDateRange("M月d日", "HH:mm", data.startTime, data.endTime)
            if (!data.getFieldValue(lessonHaveContent)) {
                setActionState(false, false, "无考试资源", null)
            } else when (data.getFieldValue(lessonExamState)) {
                ExamState.UNKNOWN, ExamState.NOT_YET_BEGUN -> setActionState(false, false, "未开始", null)
                ExamState.PENDING_PARTICIPATION -> setActionState(false, true, "去作答", null)
                ExamState.HAVE_IN_HAND -> setActionState(false, true, "继续作答", null)
                ExamState.HAS_ENDED -> setActionState(true, false, "", data.getFieldValue(lessonScore))
                ExamState.NOT_PARTICIPATE -> setActionState(true, false, "未参加", null)
                else -> {
                }
            }
        }

        /**
         * A non-null score hides the button and shows the score and its unit. A null score shows
         * the button with the given label and enabled state.
         */
        private fun setActionState(showArrow: Boolean, actionEnable: Boolean, actionLabel: String, score: Float?) {
            ivActionArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
            if (score == null) {
                actionAnswer.visibility = View.VISIBLE
                actionAnswer.isEnabled = actionEnable
                actionAnswer.text = actionLabel

                tvExamScore.visibility = View.GONE
                tvExamScoreUnit.visibility = View.GONE
            } else {
                actionAnswer.visibility = View.GONE

                tvExamScore.visibility = View.VISIBLE
                tvExamScoreUnit.visibility = View.VISIBLE
                // Math.rint rounds halves to the even neighbour, so 89.5 shows "90" while 88.5
                // shows "88".
                tvExamScore.text = Math.rint(score.toDouble()).toFloat().toInt().toString()
            }
        }

        /**
         * Fetches the examination record for this lesson, delivers it on the main thread behind a
         * loading popup, and passes its recordId to handler. The subscription is tied to the
         * activity lifecycle, and a failure only toasts the error message.
         */
        private fun startExamPage(handler: (recordId: Long) -> Unit) {
            API.BUSINESS.create(APIExam::class.java)
                .getExaminationRecord(data.id.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(object : LoadingPopupsObserver<GetExaminationRecord>(this@LiveCourseActivity) {
                    override fun handleResult(t: GetExaminationRecord) {
                        handler.invoke(t.recordId)
                    }

                    override fun handleError(e: Throwable) {
                        ToastUtils.showShort(e.message)
                    }
                })
        }

        private fun startExamJoinedResultActivity(recordId: Long) {
            CourseExamReportJoinedActivity.start(this@LiveCourseActivity, recordId, data.startTime, data.endTime)
        }

        /**
         * Opens the exam description for a result. Only result code 1 with a record_id extra above
         * 0 leads to the joined report; a missing extra reads as 0 and does nothing.
         */
        private fun openExamDesc() {
            val intent = CourseExamDescActivity.createIntent(
                this@LiveCourseActivity,
                data.name,
                course.id.toLong(),
                data.id.toLong(),
                data.getFieldValue(lessonPaperVersionId),
                course.type.type
            )
            startActivityForResult(intent, object : StartForResultListener {
                override fun onResult(resultCode: Int, result: Intent?) {
                    if (resultCode == 1 && result != null) {
                        val recordId = result.getLongExtra("record_id", 0L)
                        if (recordId > 0L) {
                            CourseExamReportJoinedActivity.start(this@LiveCourseActivity, recordId, data.startTime, data.endTime)
                        }
                    }
                }
            })
        }

        /**
         * One CourseExamAnswerProviderImpl for the record serves as both the question-info and the
         * question-edit provider, so the answer board reads and writes the same record.
         */
        private fun startExamContinueActivity(recordId: Long) {
            val provider = CourseExamAnswerProviderImpl(recordId)
            val builder = QuestionBoardActivity.Builder(this@LiveCourseActivity)
            builder.setTitle(data.name)
            builder.setQuestionInfoProvider(provider)
            builder.setQuestionEditProvider(provider)

            builder.setSubmitFailureText("试卷提交失败")
            builder.setSyncFailureWhenExitText("%s道已作答题目提交失败")
            builder.setSyncFailureWhenSubmitText("%s道已作答题目提交失败")
            builder.setUnansweredWhenExitText("现在离开考试，将在考试时间结束时，自动提交试卷，确认退出吗？")
            builder.setUnansweredWhenSubmitText("你还有%s道题未作答，确认提交吗？")
            builder.setDelayUseSupervision(true)

            val intent = builder.buildIntent()
            // Result code 1 opens the joined report for the same recordId the board was started
            // with.
            startActivityForResult(intent, object : StartForResultListener {
                override fun onResult(resultCode: Int, result: Intent?) {
                    if (resultCode == 1) {
                        CourseExamReportJoinedActivity.start(this@LiveCourseActivity, recordId, data.startTime, data.endTime)
                    }
                }
            })
        }
    }

    /**
     * Read lazily from the launching intent; it is -1 when the extra is missing. start() in the
     * companion is what supplies it.
     */
    private val courseId by lazy { intent.getIntExtra("course_id", -1) }
    /**
     * Set only by bindCourse. Every method that reads it, including holder clicks and the chapter
     * selector, must run after the first course load succeeds.
     */
    private lateinit var course: Course

    /**
     * Id of the chapter on screen. refreshData uses it to redraw the same chapter after a reload;
     * it stays 0 until onChapterChanged first runs.
     */
    private var chapterId: Int = 0
    /**
     * LIVE, SS and GROUP lessons of the current chapter, used only for card numbering.
     */
    private lateinit var learnLessons: List<Course.Chapter.Lesson>
    /**
     * Lesson id to state for every lesson in the course, replaced as a whole on each state
     * request.
     */
    private lateinit var liveStates: Map<Int, LiveState>

    private lateinit var lessonAdapter: RecyclerAdapter

    /**
     * Starts the first load once the base activity has finished its setup.
     */
    override fun onInitFinished() {
        super.onInitFinished()
        requestInitData()
    }

    /**
     * The chapter card is visible only for finished courses (see bindCourse).
     */
    override fun onInitLayout() {
        findViewById<CardConstraintLayout>(R.id.layout_chapter)!!.setOnClickListener {
            val popups = ChapterSelectorPopups(this)
            // Each popup item's id is the chapter's list index, which the listener uses to index
            // course.chapters again.
            popups.addItems(course.chapters.mapIndexed { i, chapter ->
                ChapterSelectorPopups.Item(i, chapter.name)
            })
            popups.setItemListener {
                onChapterChanged(it.id, course.chapters[it.id])
            }
            popups.show()
        }

        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setOnRefreshListener {
            refreshData()
        }
        setupLessonList()
    }

    /**
     * Reloads on return so that results from screens opened here, such as a finished exam, show on
     * the cards.
     */
    override fun onReturnedToForeground() {
        super.onReturnedToForeground()
        refreshData()
    }

    private fun setupLessonList() {
        findViewById<RecyclerView>(R.id.recycler_lesson)!!.addItemDecoration(
            RecyclerSpaceDivider(16.dp2px())
        )
        findViewById<RecyclerView>(R.id.recycler_lesson)!!.layoutManager = LinearLayoutManager(this)
        lessonAdapter = RecyclerAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_lesson)!!.adapter = lessonAdapter
    }

    /**
     * Chain: load the course and bind it, then load the states and store them, then redraw the
     * chapter matching chapterId. If no chapter matches, the list keeps its old items. The refresh
     * header is closed as failed on any error and as succeeded otherwise.
     */
    private fun refreshData() {
        requestCourseData().doOnSuccessOnMain(this) {
            bindCourse(it)
        }.flatMap {
            requestLessonLiveState().doOnSuccessOnMain(this) {
                setLiveStates(it)
                course.chapters.forEachIndexed { index, chapter ->
                    if (chapter.id == chapterId) {
                        onChapterChanged(index, chapter)
                    }
                }
            }
        }.subscribeOnMain(this, object : SimpleObserver<Any>() {
            override fun handleError(e: Throwable) {
                findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishRefresh(false)
            }

            override fun onSucceed() {
                findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishRefresh(true)
            }
        })
    }

    private fun requestCourseData(): Single<Course> {
        return SimpleCourseInfoProvider.getCourseInfo(courseId)
    }

    /**
     * First load behind an overlay whose retry reruns this whole chain. The starting chapter
     * depends on the course's isFinished flag and on how far each chapter has got, and it is
     * chosen once the course is bound.
     */
    private fun requestInitData() {
        requestCourseData().doOnSuccessOnMain(this) {
            bindCourse(it)
        }.flatMap {
            val request = requestLessonLiveState().doOnSuccessOnMain(this) {
                setLiveStates(it)
            }
            // An unfinished course starts at chapter 0. A finished one starts at the first chapter
            // with a lesson that isChapterFinished does not count as done.
            if (!course.isFinished) {
                onChapterChanged(0, course.chapters[0])
                request
            } else {
                val index = findUnfinishedChapter(course)
                if (index != -1) {
                    onChapterChanged(index, course.chapters[index])
                    request
                } else {
                    // When every chapter counts as done, the learn history is fetched only after
                    // the state request succeeds, and its chapter is shown.
                    request.flatMap {
                        // all lesson is finished, restore learn progress to last
                        LearnHistory.request(course.id).doOnSuccessOnMain(this) {
                            restoreLearnProgress(it)
                        }
                    }
                }
            }
        }.subscribeOnMain(this, object : LoadingViewObserver<Any>(
            findViewById<FrameOverlayLayout>(R.id.overlay)!!
        ) {
            override fun retry() {
                requestInitData()
            }
        })
    }

    /**
     * Gathers the lessons of all chapters keyed by id, so if two lessons share an id the later one
     * wins. It asks for their raw states, then turns each into a LiveState using the lesson's type
     * and timing fields.
     */
    private fun requestLessonLiveState(): Single<Map<Int, LiveState>> {
        val lessons = course.chapters.flatMap { it.lessons }
        val lessonMap = mutableMapOf<Int, Course.Chapter.Lesson>()
        lessons.forEach { lessonMap[it.id] = it }
        return LiveState.requestStates(lessonMap.keys.toList())
            .map<Map<Int, LiveState>> {
                mutableMapOf<Int, LiveState>().apply {
                    it.forEach { (id, liveState)->
                        val lesson = lessonMap[id]!!
                        // The !! requires every id in the response to be one of the requested
                        // lesson ids.
                        this[id] = LiveState.getState(lesson.type, liveState, lesson.duration, lesson.startTime, lesson.endTime)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .doOnSuccess {
                // The state map is stored here, and both callers also store it in their own
                // success steps.
                setLiveStates(it)
            }
    }

    /**
     * The banner follows the first lesson, across all chapters in order, whose state is WAIT or
     * PLAYING. Its button opens that lesson the same way a card's play button does.
     */
    private fun updateLivingLesson() {
        val lesson = course.chapters.flatMap { it.lessons }.firstOrNull {
            val state = liveStates[it.id]
            state == LiveState.WAIT || state == LiveState.PLAYING
        }
        if (lesson != null) {
            findViewById<LinearLayout>(R.id.living_layout)!!.visibility = View.VISIBLE
            findViewById<AJZText>(R.id.tv_living_name)!!.text = lesson.name
            findViewById<AJZText>(R.id.action_living)!!.setOnClickListener {
                Report.reportEvent("course_detail_livingroom_click")
                when (lesson.type) {
                    LessonType.LIVE -> openVodLesson(lesson)
                    LessonType.SS -> openSSLive(lesson)
                    LessonType.GROUP -> enterGroupLive(lesson)
                    else -> {}
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.living_layout)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.living_layout)!!.setOnClickListener(null)
        }
    }

    /**
     * Stores the course for all later steps and fills the header. The first line of the name is
     * indented 36dp to make room for the type label.
     */
    private fun bindCourse(course: Course) {
        this.course = course
        findViewById<AJZText>(R.id.tv_course_name)!!.apply {
            // The first line is indented 36dp, leaving room for the course type label.
            text = TextUtils.indent(course.name, paint, 36.dp2px())
        }
        findViewById<AJZText>(R.id.tv_course_type)!!.text = when(course.type) {
            ICourseContract.CourseType.LIVE -> "直播"
            ICourseContract.CourseType.SS -> "双师"
            else -> ""
        }
        findViewById<AJZText>(R.id.tv_course_validity)!!.apply {
            text = DateFormat.format("有效期至yyyy年MM月dd日", course.endTime)
        }

        // Progress is learned out of total. For 3 of 8, the text is "3/8" and the bar is 3*100/8 =
        // 37.5, rounded to 38. A total of 0 gives 0 rather than dividing by zero.
        val totalLesson = course.getFieldValue(courseTotalLiveNum)
        val learnedLesson = course.getFieldValue(courseLiveProcessNum)
        findViewById<AJZText>(R.id.tv_live_progress)!!.text = String.format("%d/%d", learnedLesson, totalLesson)
        findViewById<HorizontalProgressView>(R.id.v_live_progress)!!
            .setProgress(if (totalLesson == 0) 0 else (learnedLesson * 100f / totalLesson).roundToInt())

        // The chapter selector is hidden while the course is not finished.
        findViewById<CardConstraintLayout>(R.id.layout_chapter)!!.visibility =
            if (!course.isFinished) View.GONE else View.VISIBLE
    }

    /**
     * Every state update goes through here so the banner matches the cards.
     */
    private fun setLiveStates(liveStates: Map<Int, LiveState>) {
        this.liveStates = liveStates
        updateLivingLesson()
    }

    /**
     * Returns the index of the first chapter that isChapterFinished rejects, or -1 when all pass
     * or there are no chapters.
     */
    private fun findUnfinishedChapter(course: Course): Int {
        course.chapters.forEachIndexed { i, chapter ->
            if (!isChapterFinished(chapter)) {
                return i
            }
        }
        return -1
    }

    /**
     * A lesson counts as done when its duration is at least its endTime. For example, 500 against
     * 400 is done, and 300 against 400 is not. A chapter with no lessons counts as finished.
     */
    private fun isChapterFinished(chapter: Course.Chapter): Boolean {
        return chapter.lessons.all {
            it.duration >= it.endTime
        }
    }

    /**
     * Entry point for LIVE lessons in WAIT or PLAYING. It builds the params for CourseLiveActivity
     * with B4G turned off.
     */
    private fun openVodLesson(lesson: Course.Chapter.Lesson) {
        val vo = CourseVodParamsVO()
        vo.setCourseId(course.id.toLong())
        vo.setLessonId(lesson.id.toLong())
        vo.setLessonName(lesson.name)
        vo.setTeacherName(lesson.teacher)
        vo.setB4GEnable(false)
        CourseLiveActivity.start(this@LiveCourseActivity, vo)
    }

    /**
     * Builder-based start of the SS live room for the lesson.
     */
    private fun openSSLive(lesson: Course.Chapter.Lesson) {
        val builder = CourseSSLiveActivity.Builder(this)
        builder.setLessonName(lesson.name)
        builder.setTeacherName(lesson.teacher)
        builder.setLessonId(lesson.id)
        builder.start()
    }

    /**
     * PlayerRouter picks the player from the lesson type, and the current live state is passed on
     * with it.
     */
    private fun openLiveRecord(lesson: Course.Chapter.Lesson) {
        val type = PlayerRouter(this, course.id, lesson.chapter.id, lesson.id).routeLesson(lesson.type)
        type.withState(liveStates[lesson.id]).open()
    }

    /**
     * Same routing as openLiveRecord, used for SS replays.
     */
    private fun openSSRecord(lesson: Course.Chapter.Lesson) {
        val type = PlayerRouter(this, course.id, lesson.chapter.id, lesson.id).routeLesson(lesson.type)
        type.withState(liveStates[lesson.id]).open()
    }

    /**
     * Shows the chapter whose id matches the history. If none matches, it shows the first chapter.
     */
    private fun restoreLearnProgress(learnHistory: LearnHistory) {
        course.chapters.forEachIndexed { index, chapter ->
            if (chapter.id == learnHistory.chapterId) {
                onChapterChanged(index, chapter)
                return
            }
        }
        onChapterChanged(0, course.chapters.first())
    }

    /**
     * Sets chapterId and the title, recomputes learnLessons, then rebuilds the list inside one
     * adapter transaction. LIVE, SS and GROUP lessons get LearnLessonHolder, EXAM lessons get
     * ExamLessonHolder, and other types are left out.
     */
    private fun onChapterChanged(index: Int, chapter: Course.Chapter) {
        chapterId = chapter.id
        findViewById<AJZText>(R.id.tv_chapter_name)!!.text = chapter.name
        learnLessons = chapter.lessons.filter {
            it.type == LessonType.LIVE || it.type == LessonType.SS || it.type == LessonType.GROUP
        }
        lessonAdapter.beginTransaction()
        lessonAdapter.clear()
        chapter.lessons.forEach {
            when (it.type) {
                LessonType.SS, LessonType.LIVE, LessonType.GROUP -> {
                    lessonAdapter.add(LearnLessonHolder::class.java, it)
                }
                LessonType.EXAM -> {
                    lessonAdapter.add(ExamLessonHolder::class.java, it)
                }
                else -> {
                }
            }
        }

        // Lessons are the same item when their ids match; a change is always reported
        fun <T : Course.Chapter.Lesson> differenceComparator(
            type: KClass<out RecyclerAdapter.Holder<T>>
        ): RecyclerAdapter.DifferenceComparator<T> {
            return object : RecyclerAdapter.DifferenceComparator<T>(type.java) {
                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                    return oldItem.id == newItem.id
                }

                /**
                 * Returning a payload for every matched pair makes each kept card bind again, so
                 * state changes show after a refresh.
                 */
                override fun getChangePayload(oldItem: T, newItem: T): Any {
                    return true
                }
            }
        }

        // One comparator is given for each holder type, since items of both types sit in the same
        // list.
        lessonAdapter.commitTransaction(*arrayOf(
            differenceComparator(LearnLessonHolder::class),
            differenceComparator(ExamLessonHolder::class)
        ))
    }

    /**
     * Fetches the group room config on the IO scheduler and handles it on the main thread. A null
     * result or an error shows the same toast. Otherwise the live SDK is set up before the room
     * starts, which startGroupRoom relies on.
     */
    private fun enterGroupLive(lesson: Course.Chapter.Lesson) {
        API.BUSINESS.create(IAPPGroupLive::class.java)
            .getRoomUrlConfig(lesson.id.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : LoadingPopupsObserver<GroupRoomConfigVO>(this@LiveCourseActivity) {
                override fun handleError(e: Throwable?) {
                    Toasts.showToast("获取直播间配置失败，请稍后重试")
                }

                override fun handleResult(result: GroupRoomConfigVO?) {
                    if (result == null) {
                        Toasts.showToast("获取直播间配置失败，请稍后重试")
                    } else {
                        initLiveSdk(result.appLiveFix, result.appId)
                        startGroupRoom(result)
                    }
                }
            })
    }

    /**
     * Runs on every group room entry with the appId and appLiveFix from the fetched config, and
     * turns off SDK logging.
     */
    private fun initLiveSdk(appLiveFix: String?, appId: String?) {
        GsLiveManager.getInstance().init(Utils.getApp(), appId)
        GsLiveManager.getInstance().initConfig(appLiveFix)
        GsLiveManager.getInstance().setLogEnable(false)
    }

    /**
     * Copies the fetched config into LiveParams. An expire of null becomes -1L; every other field
     * is copied unchanged.
     */
    private fun startGroupRoom(groupRoomConfigVO: GroupRoomConfigVO) {
        val liveParams = LiveParams()
        liveParams.appId = groupRoomConfigVO.appId
        liveParams.liveId = groupRoomConfigVO.liveId
        liveParams.roomId = groupRoomConfigVO.roomId
        liveParams.userId = groupRoomConfigVO.userId
        liveParams.userName = groupRoomConfigVO.userName
        liveParams.expire = groupRoomConfigVO.expire?.toLong() ?: -1L
        liveParams.requestId = groupRoomConfigVO.requestId
        liveParams.tokenExpire = groupRoomConfigVO.tokenExpire
        liveParams.random = groupRoomConfigVO.random
        liveParams.sign = groupRoomConfigVO.sign
        liveParams.role = groupRoomConfigVO.role
        liveParams.userGroup = groupRoomConfigVO.userGroup
        GsLiveManager.getInstance().start(this, liveParams)
    }

    companion object {

        /**
         * Puts the course id under the "course_id" key that courseId reads.
         */
        fun start(context: Context, courseId: Int) {
            val intent = Intent(context, LiveCourseActivity::class.java)
            intent.putExtra("course_id", courseId)
            context.startActivity(intent)
        }
    }
}
