/*
 * Builds the Intent for a lesson screen and hands it to a launch action, which by default calls
 * startActivity. Callers get a router from the companion factories, set optional values on it and
 * then call start, and each subclass reads its handout or test paper only at that moment. Handouts
 * ending in .pdf open in a PDF viewer, after a mobile-data prompt when not on Wi-Fi and not
 * cached, and other handouts open in a URL viewer. Test papers route to a start page, the answer
 * board or a report.
 */
package com.alrolia.course.utils

import android.content.Context
import android.content.Intent
import com.alrolia.course.R
import com.alrolia.course.activity.CourseExamDescActivity
import com.alrolia.course.activity.CourseExamReportJoinedActivity
import com.alrolia.course.activity.LessonHandoutPdfViewerActivity
import com.alrolia.course.activity.LessonHandoutUrlViewerActivity
import com.alrolia.course.provider.CourseExamAnswerProviderImpl
import com.alrolia.course.struct.Subassembly
import com.alrolia.examination.activity.QuestionBoardActivity
import com.alrolia.popups.AJZDialog
import com.blankj.utilcode.util.NetworkUtils

abstract class PageRouter(protected val context: Context) {

    /**
     * Overrides inherit this default, so start() with no argument launches the Intent directly;
     * pass another action to launch it some other way, for example for a result.
     */
    abstract fun start(action: (Context, Intent) -> Unit = Companion.DEFAULT_INTENT_ACTION)

    class HandoutPageRouter(context: Context, private val handout: Subassembly.Handout) : PageRouter(context) {
        private var title: String = handout.name
        private var hasNext = false

        // Call this before start, since title is read only when the Intent is built; it returns
        // this for chaining.
        fun setTitle(title: String): HandoutPageRouter {
            this.title = title
            return this
        }

        fun setHasNext(hasNext: Boolean): HandoutPageRouter {
            this.hasNext = hasNext
            return this
        }

        override fun start(action: (Context, Intent) -> Unit) {
            when {
                // The suffix match is case-sensitive, so a resource ending in .PDF takes the URL
                // branch.
                handout.resource.endsWith(".pdf") -> startWithTrafficCheck(action)
                else -> openUrl(action)
            }
        }

        private fun startWithTrafficCheck(action: (Context, Intent) -> Unit) {
            when {
                // Opens straight away when NetworkUtils.isWifiConnected() is true or the file is already cached;
                // otherwise it asks before downloading.
                NetworkUtils.isWifiConnected() || LessonHandoutPdfViewerActivity.isCached(handout.resource) -> {
                    openPdf(action)
                }
                else -> {
                    AJZDialog.Builder(context).run {
                        setMessage(context.getString(R.string.course_lesson_resource_traffic_remind))
                        // Opening is deferred to the button callback, so with no Wi-Fi and no
                        // cache the action runs after start has returned, or not at all.
                        setPositiveButton("继续下载") { _, _ -> openPdf(action) }
                        setNegativeButton("暂不下载")
                        show()
                    }
                }
            }
        }

        private fun openPdf(action: (Context, Intent) -> Unit) {
            // The title becomes the file name, so for example "Week 1" is passed as "Week 1.pdf".
            val intent = LessonHandoutPdfViewerActivity.createIntent(context, "$title.pdf", handout.resource, hasNext)
            action.invoke(context, intent)
        }

        private fun openUrl(action: (Context, Intent) -> Unit) {
            val intent = LessonHandoutUrlViewerActivity.createIntent(context, title, handout.resource, hasNext)
            action.invoke(context, intent)
        }
    }

    class TestPaperStartPageRouter(context: Context, private val material: Subassembly.TestPaper) : PageRouter(context) {
        override fun start(action: (Context, Intent) -> Unit) {
            val subassembly = material.subassembly
            val lesson = subassembly.lesson
            val chapter = lesson.chapter
            val course = chapter.course
            // Identifies the exam by its course, lesson and subassembly ids, reached through the
            // parent references and converted to Long.
            val intent = CourseExamDescActivity.createIntent(
                context,
                material.name,
                course.id.toLong(),
                lesson.id.toLong(),
                subassembly.id.toLong(),
                course.type.type
            )
            action.invoke(context, intent)
        }
    }

    class TestPaperContinuePageRouter(context: Context, private val testPaper: Subassembly.TestPaper) : PageRouter(context) {
        override fun start(action: (Context, Intent) -> Unit) {
            // One provider built from recordId serves as both the question source and the edit
            // sink, so answers are written to the same record being resumed.
            val provider = CourseExamAnswerProviderImpl(testPaper.recordId)
            val intent = QuestionBoardActivity.Builder(context).run {
                setTitle(testPaper.name)
                setQuestionInfoProvider(provider)
                setQuestionEditProvider(provider)
                setSubmitFailureText("试卷提交失败")
                setSyncFailureWhenExitText("%s道已作答题目提交失败")
                setSyncFailureWhenSubmitText("%s道已作答题目提交失败")
                setUnansweredWhenExitText("现在离开考试，将在考试时间结束时，自动提交试卷，确认退出吗？")
                setUnansweredWhenSubmitText("你还有%s道题未作答，确认提交吗？")
                setEventPageStayKey("exam_answer_timeEvent")
                setTipsUnansweredText("你还有 %d 道题未作答")
                setDelayUseSupervision(true)
                setOptionName("作答")
                buildIntent()
            }
            action.invoke(context, intent)
        }
    }

    class TestPaperReportPageRouter(context: Context, private val testPaper: Subassembly.TestPaper) : PageRouter(context) {
        /**
         * No setter exists, so the report intent always receives -1 for both times.
         */
        private var startTime = -1L
        private var endTime = -1L

        override fun start(action: (Context, Intent) -> Unit) {
            val intent = CourseExamReportJoinedActivity.createIntent(context, testPaper.recordId, startTime, endTime)
            action.invoke(context, intent)
        }
    }

    companion object {

        fun forHandout(context: Context, handout: Subassembly.Handout): HandoutPageRouter {
            return HandoutPageRouter(context, handout)
        }

        fun forTestPaperReport(context: Context, testPaper: Subassembly.TestPaper): TestPaperReportPageRouter {
            return TestPaperReportPageRouter(context, testPaper)
        }

        fun forTestPaperStart(context: Context, testPaper: Subassembly.TestPaper): TestPaperStartPageRouter {
            return TestPaperStartPageRouter(context, testPaper)
        }

        fun forTestPaperContinue(context: Context, testPaper: Subassembly.TestPaper): TestPaperContinuePageRouter {
            return TestPaperContinuePageRouter(context, testPaper)
        }

        /**
         * This is private, yet usable as the default of the public start because the default is
         * evaluated inside PageRouter.
         */
        private val DEFAULT_INTENT_ACTION: (Context, Intent) -> Unit = { context, intent -> context.startActivity(intent) }
    }
}
