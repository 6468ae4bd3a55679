/*
 * Shows the detail page of a recorded course: the course and the learner's last study position are
 * loaded together, then bound as summary progress, the selected chapter's lesson list and a
 * "continue learning" banner. Each lesson row holds a nested list of its materials, built from the
 * lesson's subassemblies, ordered by weight() and opened through dispatchMaterial, which routes to
 * handout, video, test-paper or homework pages. The fields course and chapter hold the bound state
 * that later clicks, reports and refreshes read. The pending* fields carry a launched video across
 * its activity result so that the lesson's next material can open. For user type 5 on a finished
 * course, opening is gated by a server purchase check first.
 */
package com.alrolia.course.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.commonbase.base.CommonBaseActivity
import com.alrolia.course.R
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.event.CourseProgressChangeEvent
import com.alrolia.course.interfaces.APIHomework
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.popups.ChapterSelectorPopups
import com.alrolia.course.popups.Reminder
import com.alrolia.course.provider.HomeworkEditProviderImpl
import com.alrolia.course.provider.HomeworkSelfEvaluationProviderImpl
import com.alrolia.course.provider.RecordingCourseInfoProvider
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.LearnHistory
import com.alrolia.course.struct.Subassembly
import com.alrolia.course.utils.NumberUtils
import com.alrolia.course.utils.PageRouter
import com.alrolia.course.utils.reportpoint.ReportUtils
import com.alrolia.enhance.rxjava.function.Zip2
import com.alrolia.examination.activity.QuestionBoardActivity
import com.alrolia.extensions.dp2px
import com.alrolia.helper.RecyclerHolder
import com.alrolia.initializer.Recycler
import com.alrolia.initializer.RecyclerInitializer
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.listener.LoadingViewObserver
import com.alrolia.listener.SimpleObserver
import com.alrolia.network.API
import com.alrolia.network.subscribeOnMain
import com.alrolia.recycler.holder.SpaceHolder
import com.alrolia.report.KV
import com.alrolia.report.Report
import com.alrolia.utils.StartForResultListener
import com.alrolia.utils.TextUtils
import com.alrolia.view.AJZText
import com.alrolia.view.OverlayLayout
import com.alrolia.view.ProgressView
import com.alrolia.view.ExpandableLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.why94.recycler.RecyclerAdapter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlin.reflect.KClass

/**
 * The course id arrives as the only intent extra, set by start() below. Views are resolved lazily,
 * so each is looked up on first use.
 */
class RecordCourseActivity : CommonBaseActivity(R.layout.course_record_activity) {

    /**
     * Read once from the launching intent. A missing extra yields 0, and that value is then sent
     * as the id to both course requests.
     */
    private val courseId: Int by lazy {
        intent.getIntExtra("course_id", 0)
    }

    // Views of course_record_activity (looked up once, on first use after setContentView).
    private val courseNameText: TextView by lazy { findViewById<TextView>(R.id.course_name)!! }
    private val courseTypeView: View by lazy { findViewById<View>(R.id.course_type)!! }
    private val courseValidityText: TextView by lazy { findViewById<TextView>(R.id.tv_course_validity)!! }
    private val learnProgressView: ProgressView by lazy { findViewById<ProgressView>(R.id.learn_progress)!! }
    private val learnLabelText: TextView by lazy { findViewById<TextView>(R.id.learn_label)!! }
    private val masterLabelText: TextView by lazy { findViewById<TextView>(R.id.master_label)!! }
    private val masterProgressView: ProgressView by lazy { findViewById<ProgressView>(R.id.master_progress)!! }
    private val chapterLayout: View by lazy { findViewById<View>(R.id.layout_chapter)!! }
    private val learnHistoryLayout: View by lazy { findViewById<View>(R.id.layout_learn_history)!! }
    private val learnHistoryNameText: TextView by lazy { findViewById<TextView>(R.id.tv_learn_history_name)!! }
    private val learnHistoryCloseAction: View by lazy { findViewById<View>(R.id.action_learn_history_close)!! }
    private val learnHistoryContinueAction: View by lazy { findViewById<View>(R.id.action_learn_history_continue)!! }
    private val chapterNameText: TextView by lazy { findViewById<TextView>(R.id.tv_chapter_name)!! }
    private val chapterLockedLayout: View by lazy { findViewById<View>(R.id.ll_chapter_locked)!! }
    private val chapterLockedIcon: View by lazy { findViewById<View>(R.id.iv_chapter_locked)!! }
    private val chapterProgressView: ProgressView by lazy { findViewById<ProgressView>(R.id.v_chapter_progress)!! }
    private val chapterProgressText: TextView by lazy { findViewById<TextView>(R.id.tv_chapter_progress)!! }
    /**
     * Passed to LoadingViewObserver in onInitFinished, so the first load shows its loading and
     * retry states over the page.
     */
    private val overlayLayout: OverlayLayout by lazy { findViewById<View>(R.id.overlay) as OverlayLayout }

    override fun onInitFinished() {
        super.onInitFinished()
        // Both requests must succeed before anything is bound. The zipped pair carries the course
        // first and the learn history second.
        Single.zip(requestCourse(), requestLearnHistory(), Zip2.create())
                .subscribeOnMain(this,
                        object : LoadingViewObserver<Zip2<Course, LearnHistory>>(overlayLayout) {
                            override fun handleValue(data: Zip2<Course, LearnHistory>) {
                                // Course must be bound first: bindLearnHistory looks up chapters
                                // in the course field that bindCourse sets.
                                bindCourse(data.first)
                                bindLearnHistory(data.second)
                            }

                            override fun retry() {
                                // A retry re-issues both requests, not just the one that failed.
                                onInitFinished()
                            }
                        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // The recycler has to exist before onCurrentChapterChanged fills it, which happens once
        // the first load returns.
        setupClickListeners()
        initRecycler()
    }

    override fun onReturnedToForeground() {
        super.onReturnedToForeground()
        // Refreshes progress after the learner returns from a material page, keeping the same
        // chapter position selected.
        loadCourseData()
    }

    private fun setupClickListeners() {
        chapterLayout.setOnClickListener { openChapterSelector() }
        learnHistoryCloseAction.setOnClickListener { hideLearnHistory() }
        learnHistoryContinueAction.setOnClickListener { continueHistoryLearn() }
    }

    /**
     * Set by bindCourse. It is read by the chapter selector, loadCourseData, lock checks, player
     * builders and reports, so all of these depend on the first load having finished.
     */
    private lateinit var course: Course

    /**
     * The chapter whose lessons the list shows. It is set only by onCurrentChapterChanged and read
     * for lesson wrapping, lock checks, reports and player parameters.
     */
    private lateinit var chapter: Course.Chapter

    /**
     * Target of the "continue learning" banner. It is filled by bindLearnHistory and cleared by
     * hideLearnHistory. playLastLearned acts only when both this and learnHistoryMaterial are set.
     */
    private var learnHistoryLesson: Course.Chapter.Lesson? = null

    private var learnHistoryMaterial: Subassembly.Material? = null

    /**
     * The chapter named by the learn history, or null when no chapter id matched.
     */
    private var currentChapter: Course.Chapter? = null

    /**
     * Opens the last studied material. For any user type other than 5, or for a course that is not
     * finished, it plays at once. Otherwise the history chapter must pass an unlock check first.
     */
    private fun continueHistoryLearn() {
        Report.reportEvent("course_detail_lastlearning_click")

        // The user type comes from the shared session preferences. The same read and comparison
        // with 5 appear in checkLockAndOpen.
        val userType = SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE")

        if (userType != 5) {
            playLastLearned()
            return
        }

        if (!course.isFinished) {
            playLastLearned()
            return
        }

        // require unlock
        currentChapter?.let {
            // When no history chapter matched, currentChapter is null, the whole block is skipped
            // and the click does nothing. A chapter with order 1 is refused without any server
            // call.
            if (it.order == 1) {
                Toasts.showToast("任务未解锁，解锁后方可学习")
                return
            }

            // The server answer is treated as "locked": true shows the not-unlocked toast, false
            // plays the material. A request error shows the error message instead.
            checkChapterBought(it.id)
                    .subscribeOnMain(this, object : LoadingPopupsObserver<Boolean>(this) {
                        override fun handleError(e: Throwable) {
                            ToastUtils.showShort(e.message)
                        }

                        override fun handleResult(locked: Boolean) {
                            if (locked) {
                                ToastUtils.showShort("任务未解锁，解锁后方可学习")
                            } else {
                                playLastLearned()
                            }
                        }
                    })
        }
    }

    /**
     * Needs both history targets. After dispatching, the banner is hidden, so a second tap cannot
     * replay the material.
     */
    private fun playLastLearned() {
        val lesson = learnHistoryLesson
        val material = learnHistoryMaterial
        if (lesson != null
                && material != null) {
            dispatchMaterial(lesson, material)
            hideLearnHistory()
        }
    }

    /**
     * Clearing both fields matters as well as hiding the layout: it makes a later playLastLearned
     * a no-op. Every material opener calls this, so opening anything dismisses the banner.
     */
    private fun hideLearnHistory() {
        learnHistoryLayout.visibility = View.GONE
        learnHistoryLesson = null
        learnHistoryMaterial = null
    }

    private lateinit var recycler: Recycler<LinearLayoutManager, RecyclerAdapter>

    /**
     * The outer list shows one spacer row followed by one LessonHolder row per lesson of the
     * current chapter.
     */
    private fun initRecycler() {
        recycler = Recycler(
                findViewById<RecyclerView>(R.id.recycler),
                LinearLayoutManager(this),
                RecyclerAdapter(
                        this
                )
        )
    }

    private fun openChapterSelector() {
        ChapterSelectorPopups(this).apply {
            // Each item's id is the chapter's index in course.chapters, which is how the listener
            // below maps a selection back to its chapter.
            addItems(course.chapters.mapIndexed { index, it ->
                ChapterSelectorPopups.Item(index, it.name, it.progress)
            })
            setItemListener { item ->
                onCurrentChapterChanged(course.chapters[item.id])
                // After switching chapters, the list jumps to the first lesson that is still
                // unfinished.
                scrollToExpandedLesson()
            }
            show()
        }
    }

    /**
     * Silent reload, with no loading view. It broadcasts the new progress on the EventBus, rebinds
     * the summary and re-selects the chapter at the same index.
     */
    private fun loadCourseData() {
        requestCourse().subscribeOnMain(
                this, object : SimpleObserver<Course>() {
            override fun handleResult(data: Course) {
                EventBus.getDefault()
                        .post(CourseProgressChangeEvent(data.id, data.progress))
                // The index is taken from the old course before bindCourse replaces the course
                // field. The lookup relies on Chapter equality between the old chapter field and
                // the old list.
                val index = course.chapters.indexOf(chapter)
                bindCourse(data)
                // If the new data has fewer chapters, or the index was -1, it falls back to the
                // last chapter. For example, old index 3 with only 3 new chapters gives
                // getOrNull(3) == null, so the last chapter is used.
                onCurrentChapterChanged(data.chapters.getOrNull(index) ?: data.chapters.last())
            }
        })
    }

    private fun requestCourse(): Single<Course> {
        return RecordingCourseInfoProvider.requestCourseData(courseId)
    }

    private fun requestLearnHistory(): Single<LearnHistory> {
        return LearnHistory.request(courseId)
    }

    /**
     * Wrappers are rebuilt from lesson progress rather than read from the adapter, so "expanded"
     * here means progress below 1, not what the user toggled. Index i is shifted by one because
     * adapter position 0 is the spacer row. The row lands 12dp below the top.
     */
    private fun scrollToExpandedLesson() {
        val lessonList = wrapLessonList()
        for (i in lessonList.indices) {
            if (!lessonList[i].expanded) continue
            recycler.layoutManager.scrollToPositionWithOffset(i + 1, ConvertUtils.dp2px(12f))
            break
        }
    }

    private fun wrapLessonList(): List<LessonWrapper> {
        // Runs synchronously through blockingGet, producing fresh wrappers each time, so any
        // expand state the user set on old wrappers is not carried over.
        return Observable.fromIterable(chapter.lessons)
                .map { LessonWrapper(it) }
                .doOnNext {
                    it.locked = chapter.isLocked(it.info)
                    // A lesson starts expanded while unfinished. For example, progress 0.4 is
                    // expanded and 1.0 is collapsed.
                    it.expanded = it.info.progress < 1f
                }
                .toList()
                .blockingGet()
    }

    /**
     * Binds only the summary header and the chapter-picker visibility. The lesson list is
     * refreshed separately through onCurrentChapterChanged.
     */
    private fun bindCourse(o: Course) {
        course = o

        // The name is indented by the width of the courseTypeView badge plus 4dp, so the text starts
        // after the badge.
        courseNameText.text = TextUtils.indent(o.name, courseNameText.paint, courseTypeView.layoutParams.width + ConvertUtils.dp2px(4f))
        courseValidityText.text = DateFormat.format("有效期至yyyy年MM月dd日", o.endTime)

        learnProgressView.setProgress(o.progress)
        // Rounded to the nearest integer with rint: progress 0.456 gives 45.6, which becomes
        // "46%". Exact halves round to even, so 0.125 gives 12.5 and then "12%".
        learnLabelText.text = String.format(Locale.getDefault(), "%.0f%%", Math.rint((o.progress * 100).toDouble()).toFloat())
        // A negative score is shown as "--" with an empty bar. Otherwise the score is rounded for
        // the label and divided by 100 for the bar, so a score of 87 shows "87" with the bar at
        // 0.87.
        if (o.score < 0) {
            masterLabelText.text = "--"
            masterProgressView.setProgress(0f)
        } else {
            masterLabelText.text = Math.rint(o.score.toDouble()).toInt().toString()
            masterProgressView.setProgress(o.score / 100f)
        }
        // The chapter selector is offered only for a finished course.
        chapterLayout.visibility = if (o.isFinished) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindLearnHistory(history: LearnHistory) {
        // The history is resolved step by step: chapter by id, lesson by id within it, subassembly
        // by keyId within the lesson. Any miss leaves the later steps null.
        currentChapter = course.chapters.firstOrNull { it.id == history.chapterId }
        learnHistoryLesson = currentChapter?.lessons?.firstOrNull { it.id == history.lessonId }
        val subassembly = learnHistoryLesson?.subassemblies?.firstOrNull { it.keyId == history.subassemblyIndex }
        // A subassembly that is itself a Material is used directly. For a MaterialVideos group,
        // the video with the history's material id is used. Any other kind gives null.
        learnHistoryMaterial = when (subassembly) {
            is Subassembly.Material -> subassembly
            is Subassembly.MaterialVideos -> subassembly.materials.firstOrNull { it.id == history.subassemblyMaterialId }
            else -> null
        }
        // When no material was resolved, the banner's visibility is left unchanged. When a
        // material was resolved but is not one of the listed kinds, the banner is hidden.
        if (learnHistoryMaterial != null) {
            val name = when (val material = learnHistoryMaterial) {
                is Subassembly.Handout -> "课节讲义：${material.subassembly.lesson.name}"
                is Subassembly.Homework -> "精选精练：${material.subassembly.lesson.name}"
                is Subassembly.PlaybackVideo,
                is Subassembly.MaterialVideos.Video ->
                    "视频：${material.name}"
                is Subassembly.TestPaper -> "测试：${material.name}"
                else -> null
            }

            if (name != null) {
                learnHistoryNameText.text = name
                learnHistoryLayout.visibility = View.VISIBLE
            } else {
                learnHistoryLayout.visibility = View.GONE
            }
        }

        // Falls back to the last chapter when the history names no known chapter. This throws if
        // the course has no chapters.
        onCurrentChapterChanged(currentChapter ?: course.chapters.last())
        scrollToExpandedLesson()
    }

    @SuppressLint("SetTextI18n")
    private fun onCurrentChapterChanged(p: Course.Chapter) {
        chapter = p
        chapterNameText.text = p.name

        if (p.order == 0) {
            recycler.view.visibility = View.VISIBLE
            chapterLockedLayout.visibility = View.GONE
            chapterLockedIcon.visibility = View.GONE
            chapterProgressView.visibility = View.VISIBLE
            chapterProgressText.visibility = View.VISIBLE
            chapterProgressView.setProgress(p.progress)
            // Uses ceil, unlike the rint used for the course label: progress 0.451 gives 45.1,
            // which becomes "46%", so any started chapter shows at least 1%.
            chapterProgressText.text = String.format("%.0f%%", Math.ceil((p.progress * 100).toDouble()).toFloat())
            recycler.adapter.apply {
                beginTransaction()
                clear()
                // The spacer holds adapter position 0. This is why scrollToExpandedLesson adds 1
                // and why bindTitle's adapterPosition starts lesson numbering at 1.
                add(SpaceHolder::class.java, SpaceHolder.Data(8.dp2px(), -1))
                add(LessonHolder::class.java, wrapLessonList())
                commitTransaction(object : RecyclerAdapter.DifferenceComparator<LessonWrapper>(LessonHolder::class.java) {
                    override fun areItemsTheSame(oldItem: LessonWrapper, newItem: LessonWrapper): Boolean =
                            oldItem.info.id == newItem.info.id

                    // Contents are never reported as equal, so every lesson that is kept is
                    // rebound, which picks up new progress and lock state after a reload.
                    override fun areContentsTheSame(oldItem: LessonWrapper, newItem: LessonWrapper): Boolean =
                            false
                })
            }
        } else {
            recycler.view.visibility = View.GONE
            chapterLockedLayout.visibility = View.VISIBLE
            chapterLockedIcon.visibility = View.VISIBLE
            chapterProgressView.visibility = View.GONE
            chapterProgressText.visibility = View.GONE
        }
    }

    inner class LessonHolder(group: ViewGroup)
        : RecyclerHolder<LessonWrapper>(
            group, R.layout.course_record_lesson_item
    ) {

        private val tv_lesson_name: TextView = view(R.id.tv_lesson_name)

        private val v_lesson_lock: ImageView = view(R.id.v_lesson_lock)

        private val tv_lesson_progress: TextView = view(R.id.tv_lesson_progress)

        private val cbx_lesson_expand: CheckBox = view(R.id.cbx_lesson_expand)

        private val layout_material: ExpandableLayout = view(R.id.layout_material)

        /**
         * The nested adapter is constructed with this holder, which lets it create the inner
         * MaterialHolder classes that need a LessonHolder instance.
         */
        private val recycler_material: Recycler<LinearLayoutManager, RecyclerAdapter> =
                findViewAs(R.id.recycler_material,
                        RecyclerInitializer<LinearLayoutManager, RecyclerAdapter>().apply {
                            set(LinearLayoutManager(this@RecordCourseActivity))
                            set(RecyclerAdapter(this@LessonHolder))
                        }
                )

        init {
            tv_lesson_name.setOnClickListener {
                toggleExpand()
            }

            recycler_material.apply {
                // With nested scrolling off, the inner list does not scroll on its own inside the
                // outer one. Removing focusability keeps it from taking focus.
                view.isNestedScrollingEnabled = false
                view.isFocusableInTouchMode = false
                view.isFocusable = false
            }
        }

        /**
         * Rebuilds the nested material list in one adapter transaction. Nothing here switches
         * threads, so the whole stream, and the begin, add and commit steps, run within the
         * subscribe call.
         */
        private fun onMaterialListChanged() {
            // builds the diff comparator for one material holder type
            val comparator = { holder: KClass<out RecyclerHolder<out Subassembly.Material>> ->
                object : RecyclerAdapter.DifferenceComparator<Subassembly.Material>(holder.java) {
                    override fun areItemsTheSame(oldItem: Subassembly.Material, newItem: Subassembly.Material): Boolean =
                            oldItem.id == newItem.id

                    override fun areContentsTheSame(oldItem: Subassembly.Material, newItem: Subassembly.Material): Boolean =
                            oldItem.isRequired == newItem.isRequired
                }
            }
            // Uses the same filtered, weight-sorted order as startNextMaterialPage, so the "next"
            // material matches what the list shows.
            getLessonMaterials(data.info)
                    .subscribe(object : SimpleObserver<Subassembly.Material>() {
                        override fun onSubscribed() {
                            recycler_material.adapter.apply {
                                beginTransaction()
                                clear()
                            }
                        }

                        override fun handleResult(v: Subassembly.Material) {
                            // The five kinds here are exactly those with a non-negative weight, so
                            // every material that passes getLessonMaterials gets a row.
                            when (v) {
                                is Subassembly.Handout -> recycler_material.adapter.add(HandoutMaterialHolder::class.java, v)
                                is Subassembly.Homework -> recycler_material.adapter.add(HomeworkMaterialHolder::class.java, v)
                                is Subassembly.MaterialVideos.Video -> recycler_material.adapter.add(MaterialVideoMaterialHolder::class.java, v)
                                is Subassembly.PlaybackVideo -> recycler_material.adapter.add(PlaybackVideoMaterialHolder::class.java, v)
                                is Subassembly.TestPaper -> recycler_material.adapter.add(TestPaperMaterialHolder::class.java, v)
                            }
                        }

                        override fun onSucceed() {
                            // One comparator per holder class. Rows match by material id and are
                            // rebound only when isRequired changes.
                            recycler_material.adapter.commitTransaction(
                                    comparator(HandoutMaterialHolder::class),
                                    comparator(PlaybackVideoMaterialHolder::class),
                                    comparator(MaterialVideoMaterialHolder::class),
                                    comparator(HomeworkMaterialHolder::class),
                                    comparator(TestPaperMaterialHolder::class)
                            )
                        }

                    })
        }

        private fun toggleExpand() {
            cbx_lesson_expand.toggle()
            // The state is stored on the wrapper so that later rebinds through bindExpandState
            // keep what the user chose.
            data.expanded = cbx_lesson_expand.isChecked
            layout_material.setExpandedAnimated(cbx_lesson_expand.isChecked, 360)
            Report.reportEvent("course_detail_lesson_click",
                    KV.of("status",
                            if (cbx_lesson_expand.isChecked) "fold"
                            else "unfold"
                    )
            )
        }

        private fun bindTitle() {
            // Uses the adapter position as the lesson number. Because of the spacer at 0, the
            // first lesson shows the Chinese numeral for 1.
            tv_lesson_name.text = String.format("第%s节 %s", NumberUtils.toChineseNumber(adapterPosition),
                    data.info.name)
        }

        @SuppressLint("SetTextI18n")
        private fun bindLockState() {
            // Branch order matters. A lesson with no subassemblies is greyed out with no controls,
            // even if it is locked. A locked lesson shows the lock icon. An unstarted lesson
            // (progress exactly 0) shows the unfinished icon. Anything else shows a ceil-rounded
            // percentage.
            when {
                data.info.subassemblies.isEmpty() -> {
                    tv_lesson_progress.visibility = View.GONE
                    cbx_lesson_expand.visibility = View.GONE
                    v_lesson_lock.visibility = View.GONE
                    tv_lesson_name.setTextColor(getColor(R.color.ajz_text_level_3))
                }
                data.locked -> {
                    tv_lesson_progress.visibility = View.GONE
                    cbx_lesson_expand.visibility = View.VISIBLE
                    v_lesson_lock.visibility = View.VISIBLE
                    v_lesson_lock.setImageResource(R.drawable.lock)
                    tv_lesson_name.setTextColor(getColor(R.color.ajz_text_level_3))
                }
                data.info.progress == 0f -> {
                    v_lesson_lock.visibility = View.VISIBLE
                    cbx_lesson_expand.visibility = View.VISIBLE
                    tv_lesson_progress.visibility = View.GONE
                    v_lesson_lock.setImageResource(R.drawable.lesson_unfinish)
                    tv_lesson_name.setTextColor(getColor(R.color.ajz_text_level_1))
                }
                else -> {
                    v_lesson_lock.visibility = View.GONE
                    cbx_lesson_expand.visibility = View.VISIBLE
                    tv_lesson_progress.visibility = View.VISIBLE
                    tv_lesson_progress.text = String.format("%.0f%%", Math.ceil((data.info.progress * 100).toDouble()).toFloat())
                    tv_lesson_name.setTextColor(getColor(R.color.ajz_text_level_1))
                }
            }
        }

        override fun onBind(position: Int, data: LessonWrapper, extra: Any?) {
            // Extras select which parts are rebound: the first check covers title and expand
            // state, the second covers lock state and the material list.
            if (payload(extra)) {
                bindTitle()
                bindExpandState()
            }
            if (payload(extra, 1)) {
                bindLockState()
                onMaterialListChanged()
            }
        }

        private fun bindExpandState() {
            // Sets the expanded state without animation, unlike toggleExpand.
            cbx_lesson_expand.isChecked = data.expanded
            layout_material.isExpanded = data.expanded
        }

        /**
         * Base row for one material of the enclosing lesson. Subclasses supply the label and the
         * click action, while lock display and lock refusal come from the enclosing lesson's
         * wrapper.
         */
        abstract inner class MaterialHolder<T : Subassembly.Material>(group: ViewGroup)
            : RecyclerHolder<T>(group, R.layout.course_record_material_item) {

            private val tv_material_name: AJZText = view(R.id.tv_material_name)

            private val stateIcon: ImageView = view(R.id.iv_material_state)

            init {
                itemView.setOnClickListener {
                    onItemClick()
                }
            }

            private fun bindState() {
                // When the lesson is locked, the state icon is cleared and the name greyed out.
                // Otherwise isRequired chooses between the finish and unfinish icons.
                if (this@LessonHolder.data.locked) {
                    stateIcon.setImageResource(0)
                    tv_material_name.setTextColor(getColor(R.color.ajz_text_level_3))
                } else if (data.isRequired) {
                    stateIcon.setImageResource(R.drawable.lesson_finish)
                    tv_material_name.setTextColor(getColor(R.color.ajz_text_level_1))
                } else {
                    stateIcon.setImageResource(R.drawable.lesson_unfinish)
                    tv_material_name.setTextColor(getColor(R.color.ajz_text_level_1))
                }
            }

            private fun onItemClick() {
                // A tap on a locked lesson's material shows a toast chosen by lesson type, reports
                // an "unlocked" click and stops there. Other lesson types get no toast but are
                // still reported.
                if (this@LessonHolder.data.locked) {
                    when (this@LessonHolder.data.info.type) {
                        LessonType.RECORD_PLAYBACK,
                        LessonType.RECORD_MATERIAL -> {
                            ToastUtils.showShort("完成之前的测试讲可解锁")
                        }
                        LessonType.EXAM -> {
                            ToastUtils.showShort("完成之前的点播讲可解锁")
                        }
                        else -> {
                        }
                    }
                    Report.reportEvent("course_detail_mission_click", KV.of("type", "unlocked"))
                    return
                }
                onMaterialClick()
            }

            /**
             * Called only for the first payload check in onBind, with the view that shows the
             * material name.
             */
            abstract fun bindName(view: TextView, data: T)

            override fun onBind(position: Int, data: T, extra: Any?) {
                if (payload(extra)) {
                    bindName(tv_material_name, data)
                }
                if (payload(extra, 1)) {
                    bindState()
                }
            }

            /**
             * Runs only when the enclosing lesson is not locked. Each subclass reports its type
             * and then goes through checkLockAndOpen.
             */
            abstract fun onMaterialClick()
        }

        inner class HandoutMaterialHolder(group: ViewGroup)
            : MaterialHolder<Subassembly.Handout>(group) {

            override fun bindName(view: TextView, data: Subassembly.Handout) {
                // A fixed label, since a lesson's handout needs no name of its own.
                view.text = "课节讲义"
            }

            override fun onMaterialClick() {
                Report.reportEvent("course_detail_mission_click", KV.of("type", "handout"))
                checkLockAndOpen(this@LessonHolder.data.info, data)
            }

        }

        inner class HomeworkMaterialHolder(group: ViewGroup)
            : MaterialHolder<Subassembly.Homework>(group) {

            override fun bindName(view: TextView, data: Subassembly.Homework) {
                view.text = "精选精练"
            }

            override fun onMaterialClick() {
                Report.reportEvent("course_detail_mission_click", KV.of("type", "homework"))
                checkLockAndOpen(this@LessonHolder.data.info, data)
            }

        }

        abstract inner class VideoMaterialHolder<T : Subassembly.Material>(group: ViewGroup)
            : MaterialHolder<T>(group) {

            /**
             * Final, so both video kinds share one label format, for example "视频：" followed by the
             * video's name.
             */
            final override fun bindName(view: TextView, data: T) {
                view.text = String.format(Locale.getDefault(), "视频：%s", data.name)
            }

        }

        inner class MaterialVideoMaterialHolder(group: ViewGroup)
            : VideoMaterialHolder<Subassembly.MaterialVideos.Video>(group) {

            override fun onMaterialClick() {
                Report.reportEvent("course_detail_mission_click", KV.of("type", "MaterialVideo"))
                checkLockAndOpen(this@LessonHolder.data.info, data)
            }
        }

        inner class PlaybackVideoMaterialHolder(group: ViewGroup)
            : VideoMaterialHolder<Subassembly.PlaybackVideo>(group) {

            override fun onMaterialClick() {
                Report.reportEvent("course_detail_mission_click", KV.of("type", "PlaybackVideo"))
                checkLockAndOpen(this@LessonHolder.data.info, data)
            }
        }


        inner class TestPaperMaterialHolder(group: ViewGroup)
            : MaterialHolder<Subassembly.TestPaper>(group) {

            override fun bindName(view: TextView, data: Subassembly.TestPaper) {
                // Labelled with the paper's own name, prefixed like the video label.
                view.text = String.format(Locale.getDefault(), "测试：%s", data.name)
            }

            override fun onMaterialClick() {
                Report.reportEvent("course_detail_mission_click", KV.of("type", "exam"))
                checkLockAndOpen(this@LessonHolder.data.info, data)
            }
        }


    }

    /**
     * The next three fields are set inside the video reminder callback just before a player
     * starts. onActivityResult reads them to open the material that follows, then clears them.
     */
    private var pendingVideo: Subassembly.MaterialVideos.Video? = null

    private var pendingLesson: Course.Chapter.Lesson? = null

    private var pendingPlaybackVideo: Subassembly.PlaybackVideo? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch needs both the request code and the result code to equal the code that its
        // player was started with (1001 for material videos, 1002 for playback videos), plus both
        // pending values. Otherwise the pending values stay as they are.
        when {
            requestCode == 1001 && resultCode == 1001 -> {
                pendingLesson?.let { lesson ->
                    pendingVideo?.let { video ->
                        startNextMaterialPage(lesson, video)
                        pendingLesson = null
                        pendingVideo = null
                    }
                }
            }
            requestCode == 1002 && resultCode == 1002 -> {
                pendingLesson?.let { lesson ->
                    pendingPlaybackVideo?.let { video ->
                        startNextMaterialPage(lesson, video)
                        pendingLesson = null
                        pendingPlaybackVideo = null
                    }
                }
            }
        }

    }

    /**
     * UI state for one lesson row: locked comes from the chapter, expanded starts from progress
     * and then follows the user's toggles.
     */
    class LessonWrapper(val info: Course.Chapter.Lesson) {

        var expanded: Boolean = false

        var locked: Boolean = false
    }

    companion object {

        /**
         * The only way the course id is passed in. The key must match the one read by courseId.
         */
        fun start(context: Context, courseId: Int) {
            val intent = Intent(context, RecordCourseActivity::class.java)
            intent.putExtra("course_id", courseId)
            context.startActivity(intent)
        }

    }

    /**
     * Gate applied to every material click. Users whose type is not 5, courses that are not
     * finished, and chapters whose order is not 0 open directly. Only type 5 on a finished course
     * with an order-0 chapter asks the server, and a true answer refuses with a toast.
     */
    private fun checkLockAndOpen(i: Course.Chapter.Lesson, j: Subassembly.Material) {
        if (SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE") != 5) {
            dispatchMaterial(i, j)
            return
        }

        if (!course.isFinished) {
            dispatchMaterial(i, j)
            return
        }

        if (chapter.order != 0) {
            dispatchMaterial(i, j)
            return
        }

        checkChapterBought(chapter.id).subscribeOnMain(this, object : LoadingPopupsObserver<Boolean>(this) {
            override fun handleError(e: Throwable) {
                ToastUtils.showShort(e.message)
            }

            override fun handleResult(locked: Boolean) {
                if (locked) {
                    ToastUtils.showShort("任务未解锁，解锁后方可学习")
                } else {
                    dispatchMaterial(i, j)
                }
            }
        })
    }

    /**
     * The server answer is treated by both callers as "locked": true blocks opening.
     */
    private fun checkChapterBought(id: Int): Single<Boolean> {
        return RecordingCourseInfoProvider
                .isBoughtByChapterId(id)
    }

    /**
     * Materials of any other kind are ignored.
     */
    private fun dispatchMaterial(i: Course.Chapter.Lesson, j: Subassembly.Material) {
        when (j) {
            is Subassembly.TestPaper -> startTestPaperPage(i, j)
            is Subassembly.Homework -> openHomeworkMaterial(i, j)
            is Subassembly.Handout -> startHandoutPage(i, j)
            is Subassembly.PlaybackVideo -> startPlaybackVideoPage(i, j)
            is Subassembly.MaterialVideos.Video -> startMaterialVideoPage(i, j)
        }
    }

    /**
     * Opens the material after the given one in the lesson's sorted order. For example, with
     * handout, video, homework and test, finishing the video opens the homework. If the material
     * is last or absent, nothing is emitted and nothing opens.
     */
    internal fun startNextMaterialPage(lesson: Course.Chapter.Lesson, material: Subassembly.Material) {
        getLessonMaterials(lesson)
                .skipWhile { it != material } // to next
                .skip(1L)
                .take(1L)
                .subscribe(object : SimpleObserver<Subassembly.Material>() {
                    override fun handleResult(material: Subassembly.Material) {
                        dispatchMaterial(lesson, material)
                    }
                })
    }

    /**
     * Flattens every subassembly's materials, drops kinds with a negative weight, and sorts by
     * weight: handout, then videos, then homework, then test paper.
     */
    private fun getLessonMaterials(lesson: Course.Chapter.Lesson): Observable<Subassembly.Material> {
        return Observable.fromIterable(lesson.subassemblies)
                .concatMapIterable { it.materials }
                .filter { it.weight() >= 0 }
                .sorted { o1, o2 ->
                    o1.weight().compareTo(o2.weight())
                }
    }

    /**
     * The order key for getLessonMaterials. -1 marks kinds that are never listed or opened from
     * the lesson.
     */
    private fun Subassembly.Material.weight(): Int {
        return when (this) {
            is Subassembly.Handout -> 0
            is Subassembly.MaterialVideos.Video,
            is Subassembly.PlaybackVideo -> 1
            is Subassembly.Homework -> 2
            is Subassembly.TestPaper -> 3
            else -> -1
        }
    }

    /**
     * True when the material is not the lesson's last. For an empty list, blockingLast returns the
     * material itself, which gives false. A material absent from a non-empty list still gives
     * true.
     */
    private fun isMaterialPending(lesson: Course.Chapter.Lesson, material: Subassembly.Material): Boolean {
        // if has next.
        val next = getLessonMaterials(lesson)
                .blockingLast(material)
        return next != material
    }

    /**
     * A page router action that opens the page for a result and, when the page answers 1 (a
     * submitted exam), goes on to the lesson's next material.
     */
    private fun openThenNext(i: Course.Chapter.Lesson, j: Subassembly.Material): (Context, Intent) -> Unit = { _, intent ->
        startActivityForResult(intent) { resultCode, _ ->
            if (resultCode == 1) startNextMaterialPage(i, j)
        }
    }

    /**
     * The lesson name becomes the page title. The banner is hidden only after the router has been
     * started.
     */
    private fun startHandoutPage(i: Course.Chapter.Lesson, j: Subassembly.Handout) {
        // The launcher reports the handout, then opens the next material when the page answers 1.
        PageRouter.forHandout(this, j)
                .setTitle(i.name)
                .setHasNext(isMaterialPending(i, j))
                .start(HandoutPageLauncher(this, i, j))
        hideLearnHistory()
    }

    /**
     * The banner is hidden before the network reminder, so it goes even if the video never starts.
     */
    private fun startMaterialVideoPage(i: Course.Chapter.Lesson, j: Subassembly.MaterialVideos.Video) {
        hideLearnHistory()

        val k = j.subassembly

        // The callback's flag is passed to the player as its mobile-data permission, and the
        // pending fields are only set once playback is going ahead.
        Reminder.requestPlayVideo(this) { mobileDataAllowed ->
            pendingLesson = i
            pendingVideo = j
            val builder = CourseTrackingVodActivity.Builder(this)
            builder.setChapterId(chapter.id.toLong())
            builder.setCourseId(course.id.toLong())
            builder.setLessonId(i.id.toLong())
            builder.setLessonType(i.type.type)
            builder.setSubassemblyKeyId(k.keyId)
            builder.setSubassemblyType("EXCELLENTVIDEO")
            // The oid joins the lesson id, the subassembly keyId and the video id, for example
            // "12_3_45".
            builder.setOid(String.format(Locale.getDefault(), "%s_%s_%s", i.id, k.keyId, j.id))
            builder.setOt("EXCELLENTVIDEO")
            builder.setResource(j.resource)
            builder.title = j.name
            builder.subtitle = i.teacher
            builder.setVideoId(j.id)
            builder.is4GEnable = mobileDataAllowed
            builder.setHasNext(isMaterialPending(i, j))
            // Request code 1001 pairs with the first branch of onActivityResult.
            builder.startForResult(1001)
        }

    }

    private fun startTestPaperPage(i: Course.Chapter.Lesson, j: Subassembly.TestPaper) {
        hideLearnHistory()
        // A pending exam opens the start page and a running one opens the continue page, and both
        // chain to the next material on result 1. An ended exam opens its report with no chaining.
        // Other states do nothing.
        when (j.state) {
            ExamState.PENDING_PARTICIPATION -> {
                reportMaterialClick(this, i, j, false)
                PageRouter.forTestPaperStart(this, j)
                        .start(openThenNext(i, j))
            }
            ExamState.HAVE_IN_HAND -> {
                PageRouter.forTestPaperContinue(this, j)
                        .start(openThenNext(i, j))
            }
            ExamState.HAS_ENDED -> {
                reportMaterialClick(this, i, j, true)
                PageRouter.forTestPaperReport(this, j)
                        .start()
            }
            else -> {
            }
        }

    }

    private fun openHomeworkReport(j: Subassembly.Homework) {
        CourseHomeworkReportActivity.start(this@RecordCourseActivity, j.recordId)
    }

    /**
     * Opens the self-evaluation board for an existing homework record. The same provider object
     * serves as both the question source and the editor.
     */
    private fun openSelfEvaluation(j: Subassembly.Homework) {
        val provider = HomeworkSelfEvaluationProviderImpl(j.recordId)
        val builder = QuestionBoardActivity.Builder(this)
        builder.setSubmitFailureText("自评提交失败")
        builder.setSyncFailureWhenSubmitText("%s道已自评题目提交失败")
        builder.setSyncFailureWhenExitText("%s道已自评题目提交失败")
        builder.setUnansweredWhenExitText("完成自评才可查看精选精练报告，确认退出吗？")
        builder.setQuestionInfoProvider(provider)
        builder.setQuestionEditProvider(provider)
        builder.setTipsUnansweredText("全部题目自评完成才可提交")
        builder.setEventPageStayKey("homework_evaluation_page")
        builder.setOptionName("自评")
        builder.setTitle("题目自评")
        startActivityForResult(builder.buildIntent(), object : StartForResultListener {
            override fun onResult(i: Int, data: Intent?) {
                when (i) {
                    1 -> {
                        // The local state moves to 2, so the next tap on this homework goes
                        // straight to its report without a reload.
                        j.state = 2
                        openHomeworkReport(j)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun insertHomeworkRecord(j: Subassembly.Homework) {
        val i = j.subassembly.lesson
        // Creates the server-side homework record. The returned id is stored on the material, and
        // the normal state routing in openHomework follows.
        API.BUSINESS
                .create(APIHomework::class.java)
                .insertSubassemblyRecord(i.chapter.course.id.toLong(), i.id.toLong(), j.id.toLong())
                .compose(bindLifecycle<Long>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingPopupsObserver<Long>(
                        this@RecordCourseActivity) {
                    override fun handleResult(l: Long?) {
                        j.recordId = l!!
                        openHomework(i, j)
                    }

                    override fun handleError(e: Throwable) {
                        Toast.makeText(this@RecordCourseActivity, "获取精选精练失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun openHomeworkMaterial(i: Course.Chapter.Lesson, j: Subassembly.Homework) {
        hideLearnHistory()
        // A recordId of -1 is treated as "no record yet", so one is created first. Otherwise the
        // homework opens by its current state.
        if (j.recordId == -1L) {
            reportMaterialClick(this, i, j, false)
            insertHomeworkRecord(j)
        } else {
            openHomework(i, j)
        }
    }

    private fun openHomework(i: Course.Chapter.Lesson, j: Subassembly.Homework) {
        // State 0 opens answering, 1 opens self-evaluation and 2 opens the report. Any other value
        // does nothing.
        when (j.state) {
            0 -> {
                reportMaterialClick(this, i, j, false)
                openHomeworkEdit(j)
            }
            1 -> {
                reportMaterialClick(this, i, j, false)
                openSelfEvaluation(j)
            }
            2 -> {
                reportMaterialClick(this, i, j, true)
                openHomeworkReport(j)
            }
        }
    }

    /**
     * Opens the answering board. When it is submitted, the result extra decides whether
     * self-evaluation or the report comes next.
     */
    private fun openHomeworkEdit(j: Subassembly.Homework) {
        val provider = HomeworkEditProviderImpl(j.recordId)
        val builder = QuestionBoardActivity.Builder(this)
        builder.setSubmitFailureText("题目提交失败")
        builder.setSyncFailureWhenExitText("%s道已作答题目提交失败")
        builder.setUnansweredWhenSubmitText("你还有%s道题未作答，确认提交吗？")
        builder.setSyncFailureWhenSubmitText("%s道已作答题目提交失败")
        builder.setUnansweredWhenExitText("确认退出吗？")
        builder.setQuestionInfoProvider(provider)
        builder.setQuestionEditProvider(provider)
        builder.setEventPageStayKey("homework_answer_page")
        builder.setTipsUnansweredText("你还有 %d 道题未作答")
        builder.setOptionName("作答")
        builder.setTitle("题目作答")
        startActivityForResult(builder.buildIntent(), object : StartForResultListener {
            override fun onResult(i: Int, data: Intent?) {
                when (i) {
                    1 -> {
                        // Without result data, the submit result is unknown and nothing follows.
                        if (data == null) return

                        val submitResult = data.getIntExtra("submit_result", 0)
                        // A submit result of 1 moves on to self-evaluation with state 1, and 2
                        // goes straight to the report with state 2. Other values change nothing.
                        when (submitResult) {
                            1 -> {
                                j.state = 1
                                openSelfEvaluation(j)
                            }
                            2 -> {
                                j.state = 2
                                openHomeworkReport(j)
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Sends a click report for a handout, homework or test-paper material. Course and chapter ids
     * come from the displayed course and chapter fields, not from the lesson's own parents.
     */
    internal fun reportMaterialClick(context: Context, i: Course.Chapter.Lesson, material: Subassembly.Material, finished: Boolean) {
        val j = material.subassembly

        val configVO = CourseRecordDataConfigVO.ConfigVO()
        // The oid joins the lesson id and the subassembly keyId, for example "12_3".
        configVO.oid = i.id.toString() + "_" + j.keyId
        configVO.tag = "record2"

        val ext1VO = CourseRecordDataConfigVO.Ext1VO()
        ext1VO.subassemblyKeyId = j.keyId.toLong()
        ext1VO.courseId = course.id.toLong()
        ext1VO.chapterId = chapter.id.toLong()
        ext1VO.lessonId = i.id.toLong()
        ext1VO.isFinished = finished
        // Only these three kinds set the type, url, ot and et values. For any other material they
        // are left as the defaults of the new objects.
        when (j) {
            is Subassembly.Handout -> {
                ext1VO.subassemblyType = "HANDOUT"
                configVO.apply {
                    url = "/ard/student/handout"
                    ot = "HANDOUT"
                    et = "click"
                }
            }
            is Subassembly.Homework -> {
                ext1VO.subassemblyType = "HOMEWORK"
                configVO.apply {
                    url = "/ard/student/course/hwresult"
                    ot = "HOMEWORK"
                    et = "answer-homework"
                }
            }
            is Subassembly.TestPaper -> {
                ext1VO.subassemblyType = "TESTPAPER"
                configVO.apply {
                    url = "/ard/student/course/testresult"
                    ot = "TESTPAPER"
                    et = "answer-exam"
                }
            }
        }

        ReportUtils.reportDefault(context, configVO, ext1VO)
    }

    /**
     * Mirrors startMaterialVideoPage for lesson playback: the lesson name is the title, the oid
     * omits a video id, and request code 1002 pairs with the second branch of onActivityResult.
     */
    private fun startPlaybackVideoPage(i: Course.Chapter.Lesson, j: Subassembly.PlaybackVideo) {
        hideLearnHistory()

        val k = j.subassembly

        Reminder.requestPlayVideo(this) { mobileDataAllowed ->
            pendingLesson = i
            pendingPlaybackVideo = j
            val builder = CoursePracticeVodActivity.Builder(this)
            builder.setCourseId(course.id.toLong())
            builder.setChapterId(chapter.id.toLong())
            builder.setLessonId(i.id.toLong())
            builder.setLessonType(i.type.type)
            builder.title = i.name
            builder.subtitle = i.teacher
            builder.setSubassemblyKeyId(j.keyId)
            builder.setSubassemblyType("EXCELLENTVIDEO_PLAYBACK")
            builder.setOid(String.format(Locale.getDefault(), "%s_%s", i.id, k.keyId))
            builder.setOt("EXCELLENTVIDEO_PLAYBACK")
            builder.is4GEnable = mobileDataAllowed
            builder.setHasNext(isMaterialPending(i, j))
            builder.startForResult(1002)
        }

    }

}
