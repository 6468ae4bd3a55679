/*
 * Drives a student's course screen: a week calendar with today's schedule card sits above a paged
 * list of the student's courses that can be filtered. On view ready it loads this week's timetable
 * (turned into calendar scheme marks), the subject map that gates the filter, and the lessons of
 * today; picking a day reloads the schedule card for that day. loadPage, called by the base list
 * fragment, reloads subjects and the course list, and also the timetable when its flag is true.
 * Filter state in rateState and subjectFilter is shared by the filter popup, the filter button
 * styling and every course page request. Lesson taps first ask LiveState for the lesson state,
 * then open the lesson or show a toast.
 */
package com.alrolia.course.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrolia.commonbase.base.CommonBaseListFragment
import com.alrolia.commonbase.helper.SmartRefreshHelper
import com.alrolia.commonbase.interfaces.IRefreshLoadMoreAble
import com.alrolia.course.R
import com.alrolia.course.activity.LiveCourseActivity
import com.alrolia.course.activity.LiveLessonActivity
import com.alrolia.course.activity.RecordCourseActivity
import com.alrolia.course.event.CourseProgressChangeEvent
import com.alrolia.course.fragment.CourseListFragment.Bean.GetLessonsDateBetweenResponseVO
import com.alrolia.course.fragment.CourseListFragment.Bean.GetUserSubjectAndCourseSystemVO
import com.alrolia.course.fragment.CourseListFragment.Bean.GetUserTimetableVO
import com.alrolia.course.fragment.CourseListFragment.Bean.MyCoursesRequestVO
import com.alrolia.course.fragment.CourseListFragment.Bean.MyCoursesResponseVO
import com.alrolia.course.interfaces.ICourseContract
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.interfaces.LiveState
import com.alrolia.course.popups.CourseFilterPopups
import com.alrolia.course.utils.TimeUtils
import com.alrolia.drawable.GifLoadingDrawable
import com.alrolia.extensions.dp2px
import com.alrolia.helper.RecyclerHolder
import com.alrolia.listener.LoadingPopupsObserver
import com.alrolia.listener.LoadingViewObserver
import com.alrolia.listener.SimpleObserver
import com.alrolia.network.API
import com.alrolia.network.APIvo
import com.alrolia.network.RequestToken
import com.alrolia.network.subscribeOnMain
import com.alrolia.report.Page
import com.alrolia.report.Report
import com.alrolia.utils.RecyclerSpaceDivider
import com.alrolia.view.AJZText
import com.alrolia.view.FrameOverlayLayout
import com.alrolia.view.HorizontalProgressView
import com.alrolia.view.overlay.LoadingOverlay
import com.alrolia.view.overlay.ThrowableOverlay
import com.alibaba.android.arouter.launcher.ARouter
import com.alrolia.course.activity.FragmentPanelActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.haibin.calendarview.CalendarView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class CourseListFragment : CommonBaseListFragment(R.layout.course_fragment_course_list),
    IRefreshLoadMoreAble {

    /**
     * Token bound to this fragment; only the schedule-card request subscribes with it, every other
     * request subscribes with the fragment itself.
     */
    private val requestToken = RequestToken(this)

    /**
     * Subject id chosen in the filter popup; null means no subject filter. Sent as the subject
     * field of each course page request.
     */
    private var subjectFilter: Int? = null

    /**
     * Rate filter sent with each course page request; 3 is the starting value and, with no subject
     * chosen, counts as the unfiltered state in refreshFilterView.
     */
    private var rateState: Int = 3

    /**
     * Subjects from the server ordered by id; stays null until a successful response carries a
     * subject map, and while null the filter button is hidden and ignores clicks.
     */
    private var subjectMap: Map<Int, String>? = null

    /**
     * Called after every subjects request, success or failure, so the button reflects the latest
     * subjectMap and filter state.
     */
    private fun refreshFilterView() {
        if (subjectMap == null) {
            requireView().findViewById<TextView>(R.id.tv_filter)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_filter)!!.visibility = View.VISIBLE
        }

        // Grey text and disabled icon only for the starting state (rateState 3, no subject); any
        // other choice shows red text and the enabled icon.
        if (rateState == 3 && subjectFilter == null) {
            requireView().findViewById<TextView>(R.id.tv_filter)!!.setTextColor(resources.getColor(R.color.ajzShade2))
            requireView().findViewById<TextView>(R.id.tv_filter)!!.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.filter_disable,0)
        } else {
            requireView().findViewById<TextView>(R.id.tv_filter)!!.setTextColor(resources.getColor(R.color.ajzRed))
            requireView().findViewById<TextView>(R.id.tv_filter)!!.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.filter_enable,0)
        }
    }

    // USER_TYPE 为 5 时显示退出按钮
    private fun setupExitButtons() {
        // USER_TYPE is read from the session preferences each time the view is set up, so a change
        // shows after the view is recreated.
        val sp = SPUtils.getInstance("AJZ_SESSION_SP")
        val identity = sp.getInt("USER_TYPE")
        if (identity == 5) {
            requireView().findViewById<AJZText>(R.id.exit)!!.visibility = View.VISIBLE
            requireView().findViewById<AJZText>(R.id.exit2)!!.visibility = View.VISIBLE
            val onClickListener = View.OnClickListener {
                // CLEAR_TASK together with NEW_TASK starts the login screen in a fresh task with
                // every existing activity removed, so back does not return here.
                ARouter.getInstance().build("/login/loginActivity")
                    .apply {
                        withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    .navigation(activity)
            }
            requireView().findViewById<AJZText>(R.id.exit)!!.setOnClickListener(onClickListener)
            requireView().findViewById<AJZText>(R.id.exit2)!!.setOnClickListener(onClickListener)
        } else {
            requireView().findViewById<AJZText>(R.id.exit)!!.visibility = View.GONE
            requireView().findViewById<AJZText>(R.id.exit2)!!.visibility = View.GONE
        }
    }

    private fun setupRecyclerDecoration() {
        // Adds 16dp of space between course rows.
        recyclerView.addItemDecoration(RecyclerSpaceDivider(16.dp2px()))
    }

    private fun setupFilterClick() {
        requireView().findViewById<TextView>(R.id.tv_filter)!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Clicks before the subjects load do nothing, as the popup needs the subject map.
                subjectMap ?: return
                // The callback stores both chosen values before startRefresh, since
                // requestCourseList reads them when it builds the next page request.
                CourseFilterPopups(requireContext(), rateState, subjectFilter, subjectMap!!){ rs, sf ->
                    rateState = rs
                    subjectFilter = sf

                    startRefresh()
                }.show()
            }
        })
    }

    private fun setupCalendar() {
        // Days in the week strip are drawn by CourseCalendarView, which gets each day's scheme
        // string set in renderSchedule.
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.setWeekView(CourseCalendarView::class.java)
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {

                override fun onCalendarSelect(
                    calendar: com.haibin.calendarview.Calendar,
                    isClick: Boolean
                ) {
                    // The library's month is one-based, so it is passed minus one; the day start
                    // and day end from TimeUtils frame the lessons request for the whole picked
                    // day.
                    val startTime = TimeUtils.getDayStart(
                        calendar.year,
                        calendar.month - 1,
                        calendar.day
                    )
                    val endTime = TimeUtils.getDayEnd(
                        calendar.year,
                        calendar.month - 1,
                        calendar.day
                    )
                    requestScheduleLessons(startTime, endTime)
                }

                // Picks outside the calendar range are ignored.
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
                }
            })
    }

    private fun setupAppBarListener() {
        requireView().findViewById<AppBarLayout>(R.id.layout_app_bar)!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Once the app bar has scrolled up more than 48dp the floating toolbar fades in; e.g.
            // an offset of -60dp shows it and -30dp hides it again.
            private val threshold = 48.dp2px()
            // Tracks the toolbar's current state so each fade runs once per change, not on every
            // offset callback.
            private var toolbarShown = false

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (-verticalOffset > threshold) {
                    showToolbar()
                } else {
                    hideToolbar()
                }
            }

            private fun showToolbar() {
                // Offset callbacks can arrive after the view is gone; the null check stops
                // requireView from throwing then.
                if (view?.findViewById<FrameLayout>(R.id.layout_toolbar) == null) return
                if (toolbarShown) return
                toolbarShown = true

                // Alpha is reset to 0 before showing so the fade always starts from fully
                // transparent.
                requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.alpha = 0f
                requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.animate()
                    .alpha(1f)
                    .start()
            }

            private fun hideToolbar() {
                if (view?.findViewById<FrameLayout>(R.id.layout_toolbar) == null) return
                if (!toolbarShown) return
                toolbarShown = false

                // The view is set to GONE only when the fade-out ends, so it stays visible while
                // fading.
                requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.animate()
                    .alpha(0f)
                    .withEndAction { requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.visibility = View.GONE }
                    .start()
            }
        })
    }

    private fun requestSubjects() {
        // Subjects are always requested with rateState 3, whatever filter is chosen now.
        API.BUSINESS.create(APIS::class.java).fetchSubjects(rateState = 3)
            .observeOn(Schedulers.computation())
            .subscribeOnMain(this,
                object : SingleObserver<GetUserSubjectAndCourseSystemVO> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(t: GetUserSubjectAndCourseSystemVO) {
                        // A response without a subject map leaves the earlier map in place;
                        // sorting then associate gives an insertion-ordered map, so the popup
                        // lists subjects by ascending id.
                        t.subject?.let { subject ->
                            subjectMap = subject.entries.sortedBy { ent -> ent.key }.associate { ent -> ent.key to ent.value }
                        }
                        refreshFilterView()
                    }

                    override fun onError(e: Throwable) {
                        refreshFilterView()
                    }
                })
    }

    /**
     * Loads this week's timetable, groups its entries by calendar day and hands the day-to-entries
     * map to renderSchedule.
     */
    private fun requestTimetable() {
        val startTimestamp = TimeUtils.getThisWeekStart()
        val endTimestamp = TimeUtils.getThisWeekEnd()
        API.BUSINESS.create(APIS::class.java)
            .fetchTimetable(startTimestamp, endTimestamp)
            .observeOn(Schedulers.computation())
            .flatMapObservable { Observable.fromIterable(it) } // 解开列表
            .groupBy(object : Function<GetUserTimetableVO, Int> {
                // One Calendar instance is reused for every key, so keys must be computed one at a
                // time.
                private val calendar = java.util.Calendar.getInstance()
                override fun apply(v: GetUserTimetableVO): Int {
                    calendar.timeInMillis = v.lessonTime
                    return calendar.get(java.util.Calendar.YEAR) * 10000 +
                            (calendar.get(java.util.Calendar.MONTH) + 1) * 100 +
                            calendar.get(java.util.Calendar.DAY_OF_MONTH)
                }
            })
            .observeOn(Schedulers.computation())
            .reduce<MutableMap<Int, List<GetUserTimetableVO>>>(HashMap(), BiFunction { result, value ->
                result[value.key!!] = value.toList().blockingGet()
                result
            })
            .subscribeOnMain(
                this,
                object : SimpleObserver<MutableMap<Int, List<GetUserTimetableVO>>>() {
                    override fun handleResult(data: MutableMap<Int, List<GetUserTimetableVO>>) {
                        renderSchedule(data)
                    }
                })
    }

    /**
     * The showLoadingPopups flag also decides, inside requestCourseList, whether the list is
     * cleared before the page is added, and whether the timetable is reloaded here.
     */
    override fun loadPage(showLoadingPopups: Boolean, start: Int, limit: Int) {
        if (showLoadingPopups) {
            renderTimetableAfterRefresh()
        }
        requestSubjectsAfterRefresh()
        requestCourseList(showLoadingPopups, start, limit)
    }

    private fun renderTimetableAfterRefresh() {
        // After reloading marks, the calendar scrolls back to the selected day without animation.
        requestTimetable()
        // 滑动日历
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.selectedCalendar?.also {
            requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.scrollToCalendar(
                it.year,
                it.month,
                it.day,
                false,
                true
            )
        }
    }

    private fun requestSubjectsAfterRefresh() {
        // 刷新个人选科
        requestSubjects()
    }

    private fun openSchedulePage() {
        // Opens the full schedule page at the day now selected in the calendar.
        val calendarItem = requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.selectedCalendar
        // 跳转页面
        val args = CourseScheduleFragment.createArguments(
            calendarItem.year,
            calendarItem.month,
            calendarItem.day
        )
        FragmentPanelActivity.start(
            context,
            CourseScheduleFragment::class.java,
            args
        )
    }


    override fun getPageName(): String {
        return getString(R.string.course_mobstat_course_list)
    }

    /**
     * First load of the three data sources above the list; the course list itself is loaded
     * through loadPage.
     */
    override fun onViewReady() {
        super.onViewReady()
        // 日程列表
        requestTimetable()
        // 刷新个人选科
        requestSubjects()
        // 当日日程
        requestScheduleLessons(
            TimeUtils.getTodayStart(),
            TimeUtils.getTodayEnd()
        )
    }

    /**
     * The setup calls all look up views with requireView, so they need the inflated view that
     * super.initView provides.
     */
    override fun initView(view1: View, savedInstanceState: Bundle?) {
        super.initView(view1, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.layout_toolbar)!!.also {
            // 拦截点击事件
            it.setOnClickListener {}
        }

        setupCalendar()
        setupRecyclerDecoration()
        setupAppBarListener()
        setupFilterClick()
        setupExitButtons()
    }

    /** Indents the first line of text by px, leaving room for a label drawn over its start. */
    private fun indent(text: CharSequence, paint: Paint, px: Int): CharSequence {
        // LeadingMarginSpan.Standard(px, 0) indents only the first line, by px, over the whole
        // text; later lines start at the left edge.
        return SpannableString(text).apply {
            setSpan(LeadingMarginSpan.Standard(px, 0), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is destroyed, so the RecyclerView that goes with
        // the view no longer holds it.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The page pause and resume events are reported only while the fragment has a context.
        context?.also {
            Report.report(Page.ofPause(it, "course_list_page"))
        }
    }

    override fun onResume() {
        super.onResume()
        context?.also {
            Report.report(Page.ofResume(it, "course_list_page"))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderTodayLesson(list: List<GetLessonsDateBetweenResponseVO>) {
        // 取第一节未结束的课节，都已结束时取最后一节
        val now = System.currentTimeMillis()
        // e.g. lessons ending at 9:00, 11:00 and 15:00: at 12:00 the 15:00 one is picked, at 16:00
        // the last one, and at 8:00 the first; an empty list shows the empty panel and returns
        // early.
        val targetLesson = list.firstOrNull { it.itemEndTime >= now } ?: list.lastOrNull() ?: run {
            requireView().findViewById<LinearLayout>(R.id.layout_schedule_content_empty)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layout_schedule_content_lesson)!!.visibility = View.GONE
            // In the empty state a tap on the panel still opens the schedule page.
            requireView().findViewById<LinearLayout>(R.id.layout_schedule_content_empty)!!.setOnClickListener {
                openSchedulePage()
            }
            return
        }

        requireView().findViewById<ConstraintLayout>(R.id.layout_schedule_content_lesson)!!.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layout_schedule_content_empty)!!.visibility = View.GONE
        requireView().findViewById<AJZText>(R.id.action_to_schedule)!!.setOnClickListener {
            openSchedulePage()
        }
        requireView().findViewById<ConstraintLayout>(R.id.layout_schedule_content_lesson)!!.setOnClickListener {
            // A tap on the card asks for the lesson state first; requestLessonState then decides
            // whether to open it.
            requestLessonState(targetLesson)
        }

        // The count is the size of the whole list for the picked day, not just the lessons still
        // to come.
        requireView().findViewById<AJZText>(R.id.tv_lesson_count)!!.text = list.size.toString()
        requireView().findViewById<AJZText>(R.id.tv_course_name)!!.text = targetLesson.courseName

        val timeStart = DateFormat.format("HH:mm", targetLesson.itemStartTime)
        val timeEnd = DateFormat.format("HH:mm", targetLesson.itemEndTime)
        requireView().findViewById<AJZText>(R.id.tv_lesson_time)!!.text = "$timeStart-$timeEnd"
        requireView().findViewById<AJZText>(R.id.tv_lesson_name)!!.text = targetLesson.itemName

    }

    /**
     * Turns the timetable map into calendar scheme marks, one per day that has entries.
     */
    private fun renderSchedule(map: MutableMap<Int, List<GetUserTimetableVO>>) {
        val calendarList = map.keys.map { key ->
            com.haibin.calendarview.Calendar().also {
                // Splits the packed key back out: key/10000 is the year, (key/100)%100 the
                // one-based month and key%100 the day.
                it.setYear(key / 10000)
                it.setMonth((key / 100) % 100)
                it.setDay(key % 100)
                // The scheme string carries the end time of the first entry for that day; the week
                // view reads it from there.
                it.setScheme(map.getValue(key).first().lessonEndTime.toString())
            }
        }
        // The map given to setSchemeDate is keyed by each Calendar's toString().
        val calendarMap = calendarList.associateBy { it.toString() }
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.setSchemeDate(calendarMap)
    }

    private fun launchLesson(
        lesson: GetLessonsDateBetweenResponseVO
    ) {
        // Passes the lesson's ids, name, type, teacher, times and server time to the lesson
        // screen.
        LiveLessonActivity.start(
            requireContext(),
            lesson.courseId,
            lesson.chapterId,
            lesson.id,
            lesson.itemName,
            lesson.itemType,
            lesson.itemTeacherName,
            lesson.itemStartTime,
            lesson.itemEndTime,
            lesson.nowTime,
            lesson.itemTeacherUid
        )
    }

    /**
     * Requests one page of courses with the current rate and subject filters; isRefresh decides
     * whether the list is replaced or extended.
     */
    private fun requestCourseList(isRefresh: Boolean, start: Int, limit: Int) {
        API.BUSINESS.create(APIS::class.java)
            .fetchMyCourses(MyCoursesRequestVO(start, limit, rateState, subjectFilter))
            .subscribeOnMain(this,
                object : SimpleObserver<MyCoursesResponseVO>() {
                    override fun handleResult(data: MyCoursesResponseVO) {
                        requireView().findViewById<FrameOverlayLayout>(R.id.layout_course_overlay)!!
                            .hideOverlay()
                        // The rows are rendered through renderCourses first, then the list is
                        // passed to showData.
                        renderCourses(isRefresh, data)
                        showData(data.list)
                    }

                    override fun onSubscribed() {
                        // The loading overlay appears only when the list has no rows, lifted by
                        // 160dp; with rows present the refresh control shows progress instead.
                        if (adapter.isEmpty()) {
                            requireView().findViewById<FrameOverlayLayout>(R.id.layout_course_overlay)!!
                                .showOverlay(LoadingOverlay().setTranslationY(ConvertUtils.dp2px(-160.0f).toFloat()))
                        }
                    }

                    override fun handleError(e: Throwable) {
                        // The error overlay also appears only on an empty list. It is shifted up
                        // by half the app bar's scroll range, and retrying runs startRefresh.
                        if (adapter.isEmpty()) {
                            val overlay = ThrowableOverlay(e) { startRefresh() }
                            overlay.setTranslationY(
                                -requireView().findViewById<AppBarLayout>(R.id.layout_app_bar)!!.totalScrollRange / 2f)
                            requireView().findViewById<FrameOverlayLayout>(R.id.layout_course_overlay)!!
                                .showOverlay(overlay)
                        }
                        // showData gets null on failure.
                        showData(null)
                    }
                })
    }

    override fun getPageCode(): String = "/ard/student/course/listcourse"

    /**
     * All changes go in one adapter transaction; a refresh clears old rows first.
     */
    private fun renderCourses(isRefresh: Boolean, result: MyCoursesResponseVO) {
        adapter.beginTransaction()
        if (isRefresh) {
            adapter.clear()
        }

        adapter.add(CourseHolder::class.java, result.list)
        // If the transaction still has no rows after adding the courses, an EmptyHolder row with
        // null data is added instead.
        if (adapter.isTransactionEmpty()) {
            adapter.add(EmptyHolder::class.java, null as Any?)
        }
        adapter.commitTransaction()
    }

    private fun openCourse(
        courseType: ICourseContract.CourseType,
        id: Int
    ) {
        // SS and LIVE courses open the live course screen, RECORD opens the recorded course
        // screen, and any other type does nothing on tap.
        when (courseType) {
            ICourseContract.CourseType.SS,
            ICourseContract.CourseType.LIVE -> {
                LiveCourseActivity.start(requireActivity(), id)
            }
            ICourseContract.CourseType.RECORD -> {
                RecordCourseActivity.start(requireActivity(), id)
            }
            else -> {

            }
        }
    }

    /**
     * Mapping of state to action: IDLE and COMING open the lesson only if it has a handout; WAIT,
     * PLAYING, FINISH and RECORD always open it; any other state opens it only if it has homework
     * or a handout, and otherwise shows a toast.
     */
    private fun requestLessonState(lesson: GetLessonsDateBetweenResponseVO) {
        LiveState.requestState(
            lesson.id, lesson.clientLessonType, lesson.nowTime,
            lesson.itemStartTime, lesson.itemEndTime
        ).subscribeOnMain(this, object : LoadingPopupsObserver<LiveState>(context) {
            override fun handleResult(lessonState: LiveState) {
                when (lessonState) {
                    LiveState.IDLE,
                    LiveState.COMING -> {
                        if (lesson.haveHandout()) {
                            launchLesson(lesson)
                        } else {
                            ToastUtils.showShort("课节未开始")
                        }
                    }
                    LiveState.WAIT,
                    LiveState.PLAYING,
                    LiveState.FINISH,
                    LiveState.RECORD -> {
                        launchLesson(lesson)
                    }
                    else -> {
                        if (lesson.haveContent()) {
                            launchLesson(lesson)
                        } else {
                            ToastUtils.showShort("无学习任务")
                        }
                    }
                }
            }

            override fun handleError(e: Throwable) {
                // Any failure to get the state shows a toast and opens nothing.
                ToastUtils.showShort("获取课程状态失败,请稍后重试")
            }
        })
    }

    /**
     * Loads the lessons between two timestamps into the schedule card, with loading and retry
     * handled by LoadingViewObserver on the card's overlay layout.
     */
    private fun requestScheduleLessons(leftTime: Long, rightTime: Long) {
        API.BUSINESS.create(APIS::class.java)
            .fetchLessonsBetween(leftTime = leftTime, rightTime = rightTime)
            .subscribeOnMain(requestToken, object :
                LoadingViewObserver<List<GetLessonsDateBetweenResponseVO>>(
                    requireView().findViewById<FrameOverlayLayout>(R.id.layout_schedule_content)!!, null) {
                override fun createLoadingOverlay(msg: String?): LoadingOverlay {
                    // The card's loading overlay uses a 24dp GIF drawable in place of the default
                    // one.
                    return object : LoadingOverlay(msg) {
                        override fun createLoadingDrawable(): Drawable {
                            return GifLoadingDrawable().apply {
                                setUniformSize(24.dp2px().toFloat())
                            }
                        }
                    }
                }

                override fun handleValue(data: List<GetLessonsDateBetweenResponseVO>) {
                    handleData(data)
                }

                // Retry repeats the request with the same time range.
                override fun retry() {
                    requestScheduleLessons(
                        leftTime = leftTime,
                        rightTime = rightTime
                    )
                }

                private fun handleData(data: List<GetLessonsDateBetweenResponseVO>) {
                    renderTodayLesson(data)
                }

            })
    }

    /**
     * Row for one course; it keeps its progress views current through EventBus while attached.
     */
    inner class CourseHolder(parent: ViewGroup) :
        RecyclerHolder<MyCoursesResponseVO.Course>(
            parent,
            R.layout.course_fragment_course_list_item
        ) {

        private val tvCourseName = view<TextView>(R.id.tv_course_name)
        private val tvCourseType = view<TextView>(R.id.tv_course_type)
        private val tvCourseValidity = view<TextView>(R.id.tv_course_validity)
        private val tvCourseProgressLabel = view<TextView>(R.id.tv_course_progress_label)
        private val tvCourseProgressText = view<TextView>(R.id.tv_course_progress_text)
        private val progressView = view<HorizontalProgressView>(R.id.v_course_progress)

        init {
            // The click reads course at tap time, so it uses whatever data is bound then.
            itemView.setOnClickListener {
                openCourse(course.customWatchType, course.courseId)
            }
        }

        val course: MyCoursesResponseVO.Course get() = data

        override fun onViewAttachedToWindow() {
            // Registration lasts only while the row is on screen; it is undone on detach, so rows
            // out of view get no events.
            EventBus.getDefault().register(this)
        }

        override fun onViewDetachedFromWindow() {
            EventBus.getDefault().unregister(this)
        }

        @Subscribe
        fun onCourseLearnProgressChangeEvent(e: CourseProgressChangeEvent) {
            // Only the row for the matching course id changes; the new rate is written into the
            // bound course and just the progress views are redrawn.
            if (course.courseId == e.courseId) {
                course.courseProcessRate = e.progress
                bindProgress()
            }
        }

        override fun onBind(
            position: Int,
            data: MyCoursesResponseVO.Course,
            payload: Any?
        ) {
            bindType()
            bindName()
            bindValidity()
            bindProgress()
        }


        private fun bindProgress() {
            // Live-type courses show attended over total lessons, e.g. 3 of 12 gives "3/12" and a
            // bar at 0.25; RECORD shows the rate as a percent, e.g. 0.456 gives "46%"; any other
            // type hides all three views.
            val nowVisible: Boolean = when (course.customWatchType) {
                ICourseContract.CourseType.SS,
                ICourseContract.CourseType.LIVE -> {
                    tvCourseProgressLabel.text = "直播进度"
                    tvCourseProgressText.text = String.format(
                        "%d/%d",
                        course.liveProcessNum,
                        course.totalLiveNum
                    )
                    progressView.setProgress(course.liveProcessNum / course.totalLiveNum.toFloat())
                    true
                }
                ICourseContract.CourseType.RECORD -> {
                    tvCourseProgressLabel.text = "学习进度"
                    tvCourseProgressText.text = String.format(
                        "%d%%",
                        ((course.courseProcessRate * 100).roundToInt())
                    )
                    progressView.setProgress(course.courseProcessRate)
                    true
                }
                else -> false
            }
            val newVisibility = if (nowVisible) View.VISIBLE else View.GONE
            tvCourseProgressLabel.visibility = newVisibility
            tvCourseProgressText.visibility = newVisibility
            progressView.visibility = newVisibility
        }

        private fun bindValidity() {
            // The validity date is shown for SS, LIVE and RECORD courses and hidden for any other
            // type.
            val nowVisible: Boolean = when (course.customWatchType) {
                ICourseContract.CourseType.SS,
                ICourseContract.CourseType.LIVE,
                ICourseContract.CourseType.RECORD -> {
                    tvCourseValidity.text = DateFormat.format(
                        "有效期至yyyy年MM月dd日",
                        course.courseValidityEnd
                    )
                    true
                }
                else -> false
            }
            tvCourseValidity.visibility = if (nowVisible) View.VISIBLE else View.GONE
        }

        private fun bindName() {
            // A null name shows as empty text.
            val text = course.courseName ?: ""
            // 为课程类型标签留出宽度
            tvCourseName.text =
                indent(
                    text,
                    tvCourseName.paint,
                    tvCourseType.layoutParams.width + 4.dp2px()
                )
        }

        private fun bindType() {
            tvCourseType.text = course.customWatchType.description
        }

    }

    /**
     * Row added when a page has no courses; its content depends on USER_TYPE in the session
     * preferences.
     */
    inner class EmptyHolder(parent: ViewGroup) :
        RecyclerHolder<Any>(parent, R.layout.course_fragment_course_list_empty) {
        init {
            val view_help = view<View>(R.id.get_help)
            val sp = SPUtils.getInstance("AJZ_SESSION_SP")
            val identity = sp.getInt("USER_TYPE")
            // USER_TYPE 5 gets the no-courses text and no help button; any other user gets a help
            // button that opens the feedback route.
            if (identity == 5) {
                val info = view<TextView>(R.id.info)
                info.text = "暂无课程"
                view_help.visibility = View.GONE
            } else {
                view_help.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ARouter
                            .getInstance()
                            .build("/flutter/FlutterActivity")
                            .withString("route", "feedback")
                            .withAction("android.intent.action.RUN")
                            .navigation(this@CourseListFragment.activity,this@CourseListFragment)
                    }

                })
            }
        }
    }

    /**
     * Retrofit endpoints; each call returns a Single that the callers above observe.
     */
    interface APIS {

        @POST("api/course/student/v2/myCourses")
        fun fetchMyCourses(@Body request: MyCoursesRequestVO): Single<MyCoursesResponseVO>

        @GET("api/course/communal/getUserSubjectAndCourseSystem")
        fun fetchSubjects(@Query("rateState") rateState: Int): Single<GetUserSubjectAndCourseSystemVO>

        /**
         * 查询指定时间范围内的日程列表
         * @param leftTime 起始时间
         * @param rightTime 结束时间
         */
        @GET("api/course/student/v2/getLessonsDateBetween")
        fun fetchLessonsBetween(@Query("leftTime") leftTime: Long,
                                @Query("rightTime") rightTime: Long,
        ): Single<List<GetLessonsDateBetweenResponseVO>>

        @GET("api/course/communal/getUserTimetable")
        fun fetchTimetable(@Query("leftTime") leftTime: Long,
                           @Query("rightTime") rightTime: Long,
        ) : Single<List<GetUserTimetableVO>>

    }

    /**
     * Holds the request and response types of the endpoints above.
     */
    class Bean {

        @Keep
        class MyCoursesRequestVO(
            val currentPageNo: Int,
            val pageSize: Int,
            val rateState: Int,
            val subject: Int?,
        ) {
            /**
             * Only this class can set it and it never does, so it is always sent as null.
             */
            var courseSystem: Int? = null
                private set

        }

        @Keep
        class GetUserSubjectAndCourseSystemVO: APIvo {
            /**
             * Subject id to name; stored sorted into subjectMap.
             */
            var subject: Map<Int, String>? = null
        }

        @Keep
        class GetUserTimetableVO : APIvo {
            /**
             * 日程日期的时间戳
             */
            var lessonTime: Long = 0L

            /**
             * Becomes the calendar scheme string in renderSchedule.
             */
            var lessonEndTime: Long = 0L
        }

        @Keep
        class GetLessonsDateBetweenResponseVO : APIvo {
            var courseId = 0
            var chapterId = 0
            var id = 0
            var itemStartTime = 0L
            var itemEndTime = 0L
            var itemType = 0
            var itemName: String? = null
            var itemTeacherName: String? = null
            /**
             * -1 until the response gives a teacher uid.
             */
            var itemTeacherUid: Long = -1
            /**
             * Server time passed to LiveState and the lesson screen, next to the lesson's start
             * and end times.
             */
            var nowTime = 0L
            var courseName: String? = null
            private var subassemblys: List<Map<String, Any>>? = null

            /**
             * Worked out from itemType on first read and then fixed, so it has to be read only
             * after itemType holds its final value.
             */
            val clientLessonType by lazy { LessonType.fromTypeCode(itemType) }

            /**
             * 是否有可学习的内容
             */
            fun haveContent(): Boolean {
                // Each entry's subassemblyType is compared through toString(), so a missing type
                // turns into "null" and matches neither kind.
                subassemblys ?: return false
                // True if any entry is HOMEWORK or HANDOUT.
                return subassemblys!!.firstOrNull { it["subassemblyType"].toString() == "HOMEWORK" || it["subassemblyType"].toString() == "HANDOUT"} != null
            }

            fun haveHandout(): Boolean {
                subassemblys ?: return false
                // True if any entry is HANDOUT.
                return subassemblys!!.firstOrNull { it["subassemblyType"].toString() == "HANDOUT" } != null
            }
        }

        /**
         * 我的课程列表网络响应
         */
        @Keep
        class MyCoursesResponseVO : APIvo {

            /**
             * Rows for one page; null is passed through to showData as is.
             */
            var list: List<Course>? = null

            @Keep
            class Course : APIvo {

                var courseId: Int = 0
                var courseName: String? = null
                var courseValidityEnd: Long = 0
                private var watchType: Int = 0
                /**
                 * Fraction from 0 to 1 for recorded courses; CourseHolder also overwrites it from
                 * progress events.
                 */
                var courseProcessRate: Float = 0f
                /**
                 * Live lessons attended; shown over totalLiveNum.
                 */
                var liveProcessNum: Int = 0
                var totalLiveNum: Int = 0

                /**
                 * Worked out from watchType on first read and then cached; every type-based branch
                 * in CourseHolder reads it.
                 */
                val customWatchType by lazy { ICourseContract.CourseType.fromType(watchType) }

            }

        }
    }

}
