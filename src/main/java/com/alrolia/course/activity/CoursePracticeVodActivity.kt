/*
 * Plays a recorded lesson and pops practice questions at set playback positions. The vod presenter
 * loads the lesson and answers through showVodUrl and showQuestions. The questions are copied into
 * mQuestionPushList and drawn as seek-bar marks. A question fires either when playback reaches its
 * second or when its mark is tapped. A practice record is then submitted, and showSaveSuccess
 * opens the answer dialog, followed by a statistics dialog if answers were submitted.
 * questionShown keeps one question in progress until a dialog closes or saving fails, and
 * onBuilderReady must run before loadVod because it creates the builder and presenters.
 */
package com.alrolia.course.activity

import android.content.Context
import android.view.Window

import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.course.R
import com.alrolia.course.bean.CourseLessonQuestionPushVO
import com.alrolia.course.bean.CourseRenderBoardVO
import com.alrolia.course.interfaces.ICoursePracticeRecordContract
import com.alrolia.course.interfaces.ICoursePracticeVodContract
import com.alrolia.course.interfaces.ICourseRenderBoardContract
import com.alrolia.course.presenter.CoursePracticeRecordPresenterImpl
import com.alrolia.course.presenter.CoursePracticeVodPresenterImpl
import com.alrolia.course.presenter.CourseRenderBoardPresenterImpl
import com.alrolia.course.provider.CourseVodPracticeAnswerProviderImpl
import com.alrolia.course.provider.CourseVodPracticeStatisticsProviderImpl
import com.alrolia.helper.ViewHolder
import com.alrolia.practice.dialog.PracticeBoardDialog
import com.alrolia.question.base.QuestionRenderHolder
import com.alrolia.report.Report
import com.alrolia.video.VideoPlayer
import com.alrolia.view.VideoSeekView
import com.blankj.utilcode.util.BarUtils
import java.util.Objects

/**
 * 回放练习页面
 */
open class CoursePracticeVodActivity : CourseTrackingVodActivity(),
        ICoursePracticeVodContract.View,
        ICourseRenderBoardContract.View,
        ICoursePracticeRecordContract.View {

    /**
     * Set in onBuilderReady; reading it or the other lateinit presenters earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVodPresenter: ICoursePracticeVodContract.Presenter

    private lateinit var views: Views
    private lateinit var builder: Builder

    private var vodUrl: String? = null
    /**
     * True from the moment a question fires until its dialog is dismissed or its save fails; while
     * true, checkQuestionTrigger does nothing.
     */
    private var questionShown: Boolean = false
    /**
     * Holds the fired question between submitting its record and the save callback, which opens or
     * discards it.
     */
    private var currentQuestion: CourseLessonQuestionPushVO? = null
    private lateinit var mRecordPresenter: ICoursePracticeRecordContract.Presenter

    private lateinit var mRenderPresenter: ICourseRenderBoardContract.Presenter

    /**
     * Positions match the mark indices built in setQuestionMarks, so a tapped mark's index selects
     * its question here.
     */
    private val mQuestionPushList = ArrayList<CourseLessonQuestionPushVO>()

    private var mReporter: QuestionRenderHolder.Reporter? = null

    /**
     * Each mark carries the push time in milliseconds and its list position, e.g. a second
     * question pushed at 90000 ms becomes Mark(90000, 1).
     */
    private fun setQuestionMarks(list: List<CourseLessonQuestionPushVO>) {
        val marks = ArrayList<VideoSeekView.Mark>()
        for (i in list.indices) {
            val mark = list[i].relativePustAtOfMs
            marks.add(VideoSeekView.Mark(mark, i))
        }
        views.seekView!!.addMarks(marks)
    }

    private fun installRenderReporter() {
        // When rendering a question fails, sends a render-board record with the object id and
        // exception message through the render presenter.
        val reporter = QuestionRenderHolder.Reporter { objectId, throwable ->
            val vo = CourseRenderBoardVO()
            vo.bizName = "appss"
            vo.exception = throwable.message
            vo.objectId = objectId
            vo.url = "/ard/student/course/vod"
            mRenderPresenter.renderBoard(vo)
        }
        mReporter = reporter
        // The reporter is a shared static slot, so onDestroy only clears it if it still holds this
        // activity's instance.
        QuestionRenderHolder.reporter = reporter
    }

    override fun onDestroy() {
        // Identity check keeps a reporter installed later by another activity from being removed.
        if (QuestionRenderHolder.reporter === mReporter) {
            QuestionRenderHolder.reporter = null
        }
        mReporter = null
        super.onDestroy()
    }

    override fun onInitLayout() {
        super.onInitLayout()

        // The bounds check guards against a mark whose index is past the current list, and the
        // time comparison confirms the mark still matches that entry.
        views.seekView!!.setOnMarkClickListener { mark ->
            if (mark.index < mQuestionPushList.size) {
                val question = mQuestionPushList[mark.index]
                if (question.relativePustAtOfMs == mark.time) {
                    //如果题目真出现了
                    questionShown = true
                    // Playback jumps to the push time before the record is submitted.
                    player.seekTo(mark.time.toLong())
                    currentQuestion = question
                    //记录问题的提交
                    submitPracticeRecord(question)
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        views = Views()
    }

    override fun retryPlayback() {
        // An empty vodUrl means no video URL has arrived yet, so the vod is loaded again
        // instead of replaying.
        if (vodUrl.isNullOrEmpty()) {
            initToolbar()
            loadVod()
        } else {
            super.retryPlayback()
        }
    }

    override fun showVodUrl(vodUrl: String?) {
        playVodUrl(vodUrl)
        // retryPlayback reads the URL as a sign that playback data has loaded.
        this.vodUrl = vodUrl
    }

    override fun loadVod() {
        mVodPresenter.loadLesson(builder.getLessonId())
    }

    /**
     * Called after the practice record is saved; opens the stored question, then drops it.
     */
    override fun showSaveSuccess() {
        onQuestionOpened(currentQuestion)
        currentQuestion = null
    }

    /**
     * Every position update is checked against the push times.
     */
    override fun onVideoPlayerCurrentUpdate(player: VideoPlayer, newCurrent: Long) {
        super.onVideoPlayerCurrentUpdate(player, newCurrent)
        checkQuestionTrigger(newCurrent, mQuestionPushList)
    }

    /**
     * The cast throws ClassCastException unless the activity was started with this Builder or a
     * subclass of it.
     */
    override fun onBuilderReady(builder: VideoActivity.Builder) {
        super.onBuilderReady(builder)

        //得到创建的 builder
        this.builder = builder as Builder

        //初始化 presenter
        mVodPresenter = CoursePracticeVodPresenterImpl(this)
        mRecordPresenter = CoursePracticeRecordPresenterImpl(this)
        mRenderPresenter = CourseRenderBoardPresenterImpl(this)
        installRenderReporter()
    }

    override fun showQuestions(questionPushList: List<CourseLessonQuestionPushVO>) {
        mQuestionPushList.clear()
        mQuestionPushList.addAll(questionPushList)
        setQuestionMarks(mQuestionPushList)
    }

    override fun showError(throwable: Throwable) {
        showVideoError(throwable)
    }

    /**
     * Resetting both fields lets the same question fire again when playback next reaches its
     * second.
     */
    override fun showSaveError(code: Int, msg: String?) {
        Toasts.showToast(msg)
        questionShown = false
        currentQuestion = null
    }

    private fun onQuestionOpened(question: CourseLessonQuestionPushVO?) {
        question ?: return
        val bean = question.bean ?: return

        val questionIds = ArrayList<Int>()
        question.subList.forEach { questionIds.add(it.id) }

        // The deadline is converted from seconds to milliseconds, e.g. 30 becomes 30000.
        showAnswerDialog(builder.getLessonId(), bean.roomId, bean.id, bean.durationTimeOfSeconds * 1000, questionIds)

        hideController()

        //将播放器的速度恢复成 1.0f
        player.setSpeed(1.0f)

        val params = HashMap<String, String>()
        params["推题ID"] = bean.id.toString()
        params["label"] = "回放课中练习打开次数"
        Report.reportEvent("vod_reply_train_open_time", params)
    }

    /**
     * Times are compared in whole seconds by integer division, e.g. a push at 65400 ms fires at
     * any position from 65000 to 65999 ms.
     */
    private fun checkQuestionTrigger(currentPositionMs: Long, questionPushList: List<CourseLessonQuestionPushVO>) {
        questionPushList.forEach { question ->
            //如果已经显示过了就不用看了
            if (questionShown) {
                // forEach is inline, so this return leaves checkQuestionTrigger itself, ending the
                // scan once a question has fired.
                return
            }
            //逐个比较时间，如果时间到了，就显示
            if (question.relativePustAtOfMs / 1000 == currentPositionMs / 1000) {
                //如果题目真出现了
                questionShown = true
                currentQuestion = question
                //记录问题的提交
                submitPracticeRecord(question)
            }
        }
    }

    private fun submitPracticeRecord(question: CourseLessonQuestionPushVO?) {
        question ?: return
        val bean = question.bean
        // Without a bean or sub-questions nothing can be shown, so the state is reset and no
        // record is sent.
        if (bean == null || question.subList.isEmpty()) {
            questionShown = false
            currentQuestion = null
            return
        }
        // Sub-question ids are joined with commas, e.g. ids 12 and 34 give "12,34".
        val sb = StringBuilder()
        for (idx in 0 until question.subList.size) {
            if (idx > 0) {
                sb.append(",")
            }
            sb.append(question.subList[idx].questionId)
        }
        val questionIds = sb.toString()

        // Success or failure comes back through showSaveSuccess or showSaveError.
        mRecordPresenter.submitPracticeRecord(questionIds, mVodPresenter.getExerciseId(), bean.id)
    }


    /**
     * On dismissal a submitted dialog leads to the statistics dialog; otherwise playback resumes
     * through onVideoPlayerLoadingComplete. Either way questionShown is cleared and the navigation
     * bar is hidden again.
     */
    private fun showAnswerDialog(lessonId: Long, roomId: Long,
                                 questionPushId: Int, questionDeadline: Int,
                                 questionIds: MutableList<Int>) {
        val dialog = PracticeBoardDialog(this, CourseVodPracticeAnswerProviderImpl(lessonId,
                roomId, questionPushId, questionDeadline.toLong(), questionIds), false)
        dialog.setOnDismissListener {
            if (dialog.isSubmitted) {
                showStatisticsDialog(lessonId, questionPushId.toLong())
            } else {
                onVideoPlayerLoadingComplete(player)
            }
            this.questionShown = false
            BarUtils.setNavBarVisibility(this, false)
        }
        // requireNonNull throws NullPointerException if the dialog has no window.
        BarUtils.setNavBarVisibility(Objects.requireNonNull<Window>(dialog.window), false)
        dialog.show()
    }

    /**
     * Closing the statistics dialog resumes playback and lets the next question fire.
     */
    private fun showStatisticsDialog(lessonId: Long, questionPushId: Long) {
        val dialog = PracticeBoardDialog(this, CourseVodPracticeStatisticsProviderImpl(
                lessonId, questionPushId), false)

        dialog.setOnDismissListener {
            onVideoPlayerLoadingComplete(player)
            this.questionShown = false
            BarUtils.setNavBarVisibility(this, false)
        }
        BarUtils.setNavBarVisibility(Objects.requireNonNull<Window>(dialog.window), false)
        dialog.show()
    }

    /**
     * Created in onInitView; seekView is looked up by id and must exist before marks are added or
     * a click listener is set.
     */
    inner class Views : ViewHolder(this@CoursePracticeVodActivity) {
        val seekView: VideoSeekView? = findView(R.id.video_seek)
    }

    /**
     * The two-argument constructor lets subclasses launch their own activity class; the
     * one-argument form targets this activity.
     */
    open class Builder : CourseTrackingVodActivity.Builder {

        constructor(context: Context, type: Class<out CoursePracticeVodActivity>) : super(context, type)

        constructor(context: Context) : this(context, CoursePracticeVodActivity::class.java)

    }

}
