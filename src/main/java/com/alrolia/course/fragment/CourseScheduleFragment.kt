/*
 * Shows a week calendar on top of a list of the selected day's lessons. Once the view is ready it
 * fetches the current week's timetable, groups the entries into yyyymmdd day keys and marks those
 * days on the calendar. Selecting a day requests that day's lessons, looks up the live state of
 * each distinct lesson id, and pairs every lesson with its state. The pairs fill the list as
 * LessonHolder rows, or as one EmptyHolder row when the day is empty. Each row's label, enabled
 * state, arrow and click target all depend on that state.
 */
package com.alrolia.course.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrolia.commonbase.base.CommonBaseListFragment
import com.alrolia.commonbase.interfaces.IRefreshAble
import com.alrolia.course.R
import com.alrolia.course.activity.LiveLessonActivity
import com.alrolia.course.fragment.CourseListFragment.Bean.GetLessonsDateBetweenResponseVO
import com.alrolia.course.fragment.CourseListFragment.Bean.GetUserTimetableVO
import com.alrolia.course.interfaces.LiveState
import com.alrolia.course.popups.Reminder
import com.alrolia.course.utils.PlayerRouter
import com.alrolia.course.utils.TimeUtils
import com.alrolia.extensions.dp2px
import com.alrolia.helper.RecyclerHolder
import com.alrolia.listener.LoadingViewObserver
import com.alrolia.listener.SimpleObserver
import com.alrolia.network.API
import com.alrolia.network.RequestToken
import com.alrolia.network.subscribeOnMain
import com.alrolia.utils.RecyclerSpaceDivider
import com.alrolia.view.FrameOverlayLayout
import com.alrolia.view.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CourseScheduleFragment : CommonBaseListFragment(R.layout.course_schedule_fragment),
    IRefreshAble {

    companion object {

        // Packs the date as yyyymmdd
        fun createArguments(year: Int, month: Int, day: Int): Bundle {
            val bundle = Bundle()
            // The month fills the hundreds and tens places and the day the last two digits, so
            // month 7 and day 9 add 709 to year * 10000; setupCalendar splits the value back with
            // the same divisors.
            bundle.putInt("init_date", year * 10000 + month * 100 + day)
            return bundle
        }
    }

    /**
     * Used as the owner when subscribing to day-lesson requests, while the timetable request
     * passes the fragment itself.
     */
    private val requestToken = RequestToken(this)

    private fun setupToolbar() {
        // The toolbar's back button finishes the whole host activity, not just this fragment.
        view?.findViewById<Toolbar>(R.id.toolbar_id)?.setOnClickBackButtonListener { activity?.finish() }
    }

    private fun setupRecyclerView() {
        // Adds 16dp of spacing between list rows.
        recyclerView.addItemDecoration(RecyclerSpaceDivider(16.dp2px()))
    }

    private fun setupCalendar() {
        // The calendar draws its week rows with CourseCalendarView.
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.setWeekView(CourseCalendarView::class.java)
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar) {}
                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    // The selected calendar's month is one-based, the same convention as the
                    // yyyymmdd keys, and one is subtracted before it goes to TimeUtils; the
                    // request covers only that single day.
                    requestLessonsForRange(
                        TimeUtils.getDayStart(
                            calendar.year, calendar.month - 1, calendar.day
                        ),
                        TimeUtils.getDayEnd(calendar.year, calendar.month - 1, calendar.day)
                    )
                }
            })

        // This is null only when the fragment has no arguments; a bundle without init_date yields
        // 0, which decodes to year, month and day all 0.
        arguments?.getInt("init_date")?.let {
            val year = it / 10000
            val month = (it / 100) % 100
            val day = it % 100

            requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.scrollToCalendar(year, month, day)
        }
    }

    private fun requestScheduleData() {
        // Only the current week is marked, even if the user scrolls the calendar to another week.
        val startTime = TimeUtils.getThisWeekStart()
        val endTime = TimeUtils.getThisWeekEnd()

        API.BUSINESS.create(CourseListFragment.APIS::class.java)
            .fetchTimetable(startTime, endTime)
            .observeOn(Schedulers.computation())
            .flatMapObservable { Observable.fromIterable(it) }
            .groupBy {
                // Groups the entries by their day as yyyymmdd
                val calendar = java.util.Calendar.getInstance()
                calendar.timeInMillis = it.lessonTime
                // java.util.Calendar months start at 0, so one is added to match the one-based
                // month that markSchemeDates decodes from the key.
                calendar.get(java.util.Calendar.YEAR) * 10000 +
                        (calendar.get(java.util.Calendar.MONTH) + 1) * 100 +
                        calendar.get(java.util.Calendar.DAY_OF_MONTH)
            }
            .observeOn(Schedulers.computation())
            .reduce(HashMap<Int, List<GetUserTimetableVO>>()) { reduce, grouped ->
                reduce[grouped.key!!] = grouped.toList().blockingGet()
                reduce
            }.subscribeOnMain(this, object : SimpleObserver<Map<Int, List<GetUserTimetableVO>>>() {
                override fun handleResult(data: Map<Int, List<GetUserTimetableVO>>) {
                    markSchemeDates(data)
                }
            })
    }

    override fun refresh() {
        // Scrolls back to the already selected date, passing true as the last argument, so the
        // select listener can request that day's lessons again; nothing happens when no date is
        // selected.
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.selectedCalendar?.let {
            requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.scrollToCalendar(
                it.year, it.month, it.day,
                false,
                true
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only the week marks are loaded here; the day list loads once the calendar reports a
        // selection.
        requestScheduleData()
    }

    private fun markSchemeDates(map: Map<Int, List<GetUserTimetableVO>>) {
        // Groups made by groupBy are never empty, so first() always finds an entry; each mark's
        // scheme text is the first entry's lessonEndTime.
        val dates = map.keys.map { key ->
            Calendar().apply {
                year = key / 10000
                month = (key / 100) % 100
                day = key % 100
                scheme = map.getValue(key).first().lessonEndTime.toString()
            }
        }

        // Keys the marks by each Calendar's toString() before passing the map to setSchemeDate.
        requireView().findViewById<CalendarView>(R.id.v_schedule_calendar)!!.setSchemeDate(dates.associateBy {
            it.toString()
        })
    }

    private fun requestLessonsForRange(startTime: Long, endTime: Long) {
        // Lesson ids are deduplicated before the state request, and each lesson is paired with
        // LiveState.getState from its type, its fetched state (null when the id is absent from the
        // map), nowTime and item times.
        API.BUSINESS.create(CourseListFragment.APIS::class.java)
            .fetchLessonsBetween(startTime, endTime).flatMap { lessons ->
                return@flatMap LiveState.requestStates(lessons.map { it.id }.distinct()).map { states ->
                    lessons.map { it to LiveState.getState(it.clientLessonType, states[it.id], it.nowTime, it.itemStartTime, it.itemEndTime) }
                }
            }.subscribeOnMain(requestToken, object : LoadingViewObserver<List<Pair<GetLessonsDateBetweenResponseVO, LiveState>>>(
                    requireView().findViewById<FrameOverlayLayout>(R.id.layout_schedule_content)!!,
                    null
            ) {

                override fun onStarted() {
                    // Clears the previous day's rows before the new result arrives, so a failed
                    // request leaves the list empty.
                    adapter.clear()
                }

                override fun handleError(e: Throwable) {
                    showData(null)
                }

                override fun handleValue(data: List<Pair<GetLessonsDateBetweenResponseVO, LiveState>>) {
                    bindLessons(data)
                    showData(data)
                }

                override fun retry() {
                    // Retries with the same range that was captured when the request was made.
                    requestLessonsForRange(startTime, endTime)
                }

            })
    }

    @SuppressLint("SetTextI18n")
    private fun bindLessons(list: List<Pair<GetLessonsDateBetweenResponseVO, LiveState>>) {
        when {
            // An empty day still adds one row, holding null data, so the list shows an empty-state
            // layout rather than nothing.
            list.isEmpty() -> adapter.add(EmptyHolder::class.java, null as Any?)
            else -> adapter.add(LessonHolder::class.java, list)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setupToolbar()
        setupCalendar()
        setupRecyclerView()
    }

    private inner class EmptyHolder(group: ViewGroup) :
        RecyclerHolder<Any>(group, R.layout.course_schedule_fragment_item_empty)

    inner class LessonHolder(group: ViewGroup) :
        RecyclerHolder<Pair<GetLessonsDateBetweenResponseVO, LiveState>>(group, R.layout.course_schedule_fragment_item) {

        private fun getLessonPair(holder: LessonHolder): Pair<GetLessonsDateBetweenResponseVO, LiveState> {
            // Unchecked cast of the holder's bound data; every state update and click handler
            // reads the lesson through this at the moment it runs.
            return holder.data as Pair<GetLessonsDateBetweenResponseVO, LiveState>
        }

        private fun handleItemClick(holder: LessonHolder) {
            holder.onActionClick()
        }

        private fun handleActionClick(holder: LessonHolder) {
            holder.startLessonLearnPage()
        }

        private val tvCourseName = view<TextView>(R.id.tv_course_name)
        private val tvLessonTime = view<TextView>(R.id.tv_lesson_time)
        private val tvLessonName = view<TextView>(R.id.tv_lesson_name)
        private val actionState = view<TextView>(R.id.action_state)
        private val ivActionArrow = view<View>(R.id.iv_action_arrow)

        private fun updateArrowVisibility() {
            // Shows the arrow in exactly the cases where onActionClick opens the live lesson, so
            // the arrow signals that the row can be opened.
            when (getLessonPair(this).second) {
                LiveState.IDLE, LiveState.COMING -> {
                    ivActionArrow.setVisibility(
                        if (getLessonPair(this).first.haveHandout()) View.VISIBLE else View.GONE
                    )
                }
                LiveState.WAIT, LiveState.PLAYING, LiveState.FINISH, LiveState.RECORD -> {
                    ivActionArrow.setVisibility(View.VISIBLE)
                }
                else -> ivActionArrow.setVisibility(
                    if (getLessonPair(this).first.haveContent()) View.VISIBLE else View.GONE
                )
            }
        }

        private fun updateActionState() {
            // Only RECORD, WAIT and PLAYING leave the label enabled, and a disabled view does not
            // deliver clicks, so startLessonLearnPage is reachable only in those three states.
            when (getLessonPair(this).second) {
                LiveState.RECORD -> {
                    actionState.isEnabled = true
                    actionState.text = "观看回放"
                }
                LiveState.WAIT, LiveState.PLAYING -> {
                    actionState.isEnabled = true
                    actionState.text = "进入教室"
                }
                LiveState.IDLE, LiveState.COMING -> {
                    actionState.isEnabled = false
                    actionState.text = "未开始"
                }
                LiveState.FINISH -> {
                    actionState.isEnabled = false
                    actionState.text = "回放上传中"
                }
                LiveState.ERROR -> {
                    actionState.isEnabled = false
                    actionState.text = "无视频资源"
                }
            }
        }

        private fun openLiveLesson() {
            LiveLessonActivity.start(
                context!!,
                getLessonPair(this).first.courseId,
                getLessonPair(this).first.chapterId,
                getLessonPair(this).first.id,
                getLessonPair(this).first.itemName,
                getLessonPair(this).first.itemType,
                getLessonPair(this).first.itemTeacherName,
                getLessonPair(this).first.itemStartTime,
                getLessonPair(this).first.itemEndTime,
                getLessonPair(this).first.nowTime,
                getLessonPair(this).first.itemTeacherUid
            )

        }

        private fun startLessonLearnPage() {
            // Inside the apply blocks, this means the PlayerRouter, which is why those calls name
            // this@LessonHolder; the mobile-data flag is true only when Reminder.mobileDataAllowed
            // is exactly true, so a null value counts as false.
            Reminder.requestPlayVideo(context!!) { _ ->
                PlayerRouter(
                    context!!,
                    getLessonPair(this).first.courseId,
                    getLessonPair(this).first.chapterId,
                    getLessonPair(this).first.id
                ).apply { setB4GEnable(Reminder.mobileDataAllowed == true) }
                    .apply { setTeacherName(getLessonPair(this@LessonHolder).first.itemTeacherName) }
                    .apply { setLessonName(getLessonPair(this@LessonHolder).first.itemName) }
                    .routeLesson(getLessonPair(this@LessonHolder).first.clientLessonType)
                    .withState(getLessonPair(this@LessonHolder).second) {
                        // A missing info value is shown as an empty toast.
                        ToastUtils.showShort(it?.info ?: "")
                    }.open()
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int, data: Pair<GetLessonsDateBetweenResponseVO, LiveState>, payload: Any?) {
            tvCourseName.text = data.first.courseName
            // Both times are millisecond timestamps shown in 24-hour form, for example
            // 09:00-10:30.
            val startTime = DateFormat.format("HH:mm", data.first.itemStartTime)
            val endTime = DateFormat.format("HH:mm", data.first.itemEndTime)
            tvLessonTime.text = "$startTime-$endTime"
            tvLessonName.text = data.first.itemName
            // These read the pair through data rather than the data parameter, so they rely on
            // data already holding this row's pair.
            updateActionState()
            updateArrowVisibility()
        }

        private fun onActionClick() {

            when (getLessonPair(this).second) {
                // Lessons that have not started open only when a handout exists; otherwise a toast
                // says the lesson has not started.
                LiveState.IDLE, LiveState.COMING -> {
                    if (getLessonPair(this).first.haveHandout())
                        openLiveLesson()
                    else
                        ToastUtils.showShort("课节未开始")
                }
                LiveState.WAIT, LiveState.PLAYING, LiveState.FINISH, LiveState.RECORD -> {
                    openLiveLesson()
                }
                else -> {
                    if (getLessonPair(this).first.haveContent())
                        openLiveLesson()
                    else
                        ToastUtils.showShort("无学习任务")
                }
            }
        }

        init {
            // Each listener is attached once per holder and reads the data at click time, so a
            // recycled holder acts on the row it currently shows.
            itemView.setOnClickListener { handleItemClick(this) }
            actionState.setOnClickListener { handleActionClick(this) }
        }
    }

    /**
     * Fixed page name and path that the base fragment gets through these overrides.
     */
    override fun getPageName(): String = "全部课表"

    override fun getPageCode(): String = "/ard/student/course/schedule"
}
