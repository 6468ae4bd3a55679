/*
 * Exercises the my-courses tab, the schedule panel, and the live course and live lesson pages for
 * the test student, mostly by reading row texts and checking which page an action starts. rows
 * lays out the whole window 6000 pixels tall and collects the bound view for each adapter
 * position; row and names search those views, and row throws when nothing matches. openCourse goes
 * from the tab to course 2001's page, while openFinishedCourse first ends that course's validity
 * in the backend, which changes which chapter opens and whether the chapter picker shows.
 * liveProgress and the schedule checks read lesson times from the backend, so some expectations
 * follow the current clock.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.course.activity.CourseChatPracticeVodActivity;
import com.alrolia.course.activity.CourseExamDescActivity;
import com.alrolia.course.activity.CourseExamReportJoinedActivity;
import com.alrolia.course.activity.CourseExamReportUnJoinActivity;
import com.alrolia.course.activity.CourseFirstChatPracticeVodActivity;
import com.alrolia.course.activity.CourseLiveActivity;
import com.alrolia.course.activity.FragmentPanelActivity;
import com.alrolia.course.activity.LiveCourseActivity;
import com.alrolia.course.activity.LiveLessonActivity;
import com.alrolia.course.activity.RecordCourseActivity;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.List;

/** The "my courses" tab, the full schedule, and the live course's and live lesson's pages. */
public class LiveCourseTest extends AppTest {

    /** The list's rows (not those on their way out), the window laid out tall enough to bind them all. */
    private static List<View> rows(Activity activity, RecyclerView list) {
        View root = activity.getWindow().getDecorView();
        // Laying out the decor view rather than the list alone lets the list's parents size it;
        // the 6000-pixel height is meant to bind every position, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        // The adapter is re-checked in the loop condition, so a list without an adapter yields an
        // empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A null holder means that position has no bound view, so it is skipped.
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row whose text view (id) reads name. */
    private static View row(Activity activity, RecyclerView list, int id, String name) {
        for (View row : rows(activity, list)) {
            // contains rather than equals lets a partial name match; the first matching row in
            // adapter order wins.
            if (row.findViewById(id) != null && text(row, id).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The names in the rows' text views (id). */
    private static List<String> names(Activity activity, RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, list)) {
            if (row.findViewById(id) != null) {
                // Trimming keeps padding spaces from breaking equality with the expected names.
                names.add(text(row, id).trim());
            }
        }
        return names;
    }

    /** Live lessons of course 2001 held by now: three in earlier weeks, and 2104 when its day this week has passed. */
    private static String liveProgress() {
        // The expectation moves with the clock: if element 1 of lesson 2104's times is already
        // past, the text is 4/10, otherwise 3/10.
        return (backend.lessonTimes(2104)[1] < System.currentTimeMillis() ? 4 : 3) + "/10";
    }

    private static HomeMainBoardActivity board() {
        return loginToBoard("13800000001", "abc12345");
    }

    /** Course 2001's page, as the "my courses" tab opens it. */
    private static LiveCourseActivity openCourse(HomeMainBoardActivity board) {
        RecyclerView courses = board.findViewById(id("recycler_view"));
        // Three courses are expected for this student; the course row is found by its name rather
        // than its position.
        waitFor("the courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 3);
        row(board, courses, R.id.tv_course_name, "初二数学同步提高班").performClick();
        LiveCourseActivity page = launch(LiveCourseActivity.class, nextStarted(LiveCourseActivity.class)).get();
        // The page counts as open once at least one lesson row is bound.
        waitFor("the lessons", () -> !rows(page, lessons(page)).isEmpty());
        return page;
    }

    /**
     * Course 2001's page once the course has finished (its validity ended): it opens on the first
     * chapter not over and offers the chapter picker.
     */
    private static LiveCourseActivity openFinishedCourse() {
        // The validity has to end before openCourse runs, so that the page loads the course in its
        // finished state.
        backend.endValidity(2001);
        return openCourse(board());
    }

    private static RecyclerView lessons(LiveCourseActivity page) {
        return page.findViewById(R.id.recycler_lesson);
    }

    /** Picks the course's first chapter in the chapter picker. */
    private static void pickFirstChapter(LiveCourseActivity page) {
        tap(page.findViewById(R.id.layout_chapter));
        RecyclerView chapters = latestDialog().findViewById(R.id.recycler);
        // The dialog's list is laid out by hand so that its children exist before child 0, the
        // first chapter, is tapped.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 1080, 2000);
        tap(chapters.getChildAt(0));
    }

    /** The lesson's page, as a tap on its row of the course page opens it. */
    private static LiveLessonActivity openLesson(LiveCourseActivity page, String name) {
        row(page, lessons(page), R.id.tv_lesson_name, name).performClick();
        LiveLessonActivity lesson = launch(LiveLessonActivity.class, nextStarted(LiveLessonActivity.class)).get();
        // The action button becoming enabled is taken as the sign that the lesson's state has
        // loaded.
        waitFor("the lesson's state", () -> lesson.findViewById(R.id.action_button).isEnabled());
        return lesson;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void myCoursesTabListsTheCoursesFiltersThemAndOpensTheirPages() {
        HomeMainBoardActivity board = board();
        RecyclerView courses = board.findViewById(id("recycler_view"));
        waitFor("the courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 3);
        View live = row(board, courses, R.id.tv_course_name, "初二数学同步提高班");
        assertEquals("直播进度", text(live, R.id.tv_course_progress_label));
        assertEquals(liveProgress(), text(live, R.id.tv_course_progress_text));
        View recorded = row(board, courses, R.id.tv_course_name, "初二英语语法精讲");
        assertEquals("学习进度", text(recorded, R.id.tv_course_progress_label));
        assertEquals("40%", text(recorded, R.id.tv_course_progress_text));  // 2 of 5 lessons
        row(board, courses, R.id.tv_course_name, "初二数学双师培优课");

        live.performClick();
        // The course id travels as an int extra; -1 would mean it was missing.
        assertEquals(2001, nextStarted(LiveCourseActivity.class).getIntExtra("course_id", -1));

        TextView filter = board.findViewById(R.id.tv_filter);
        // The filter only appears once the subjects have loaded, so the test waits for it before
        // the click.
        waitFor("the subjects", () -> filter.getVisibility() == View.VISIBLE);
        filter.performClick();
        RecyclerView subjects = latestDialog().findViewById(R.id.recycler_subject);
        subjects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        subjects.layout(0, 0, 1080, 1000);
        assertEquals("英语", ((TextView) subjects.getChildAt(2)).getText().toString());  // 全部, 数学, 英语
        subjects.getChildAt(2).performClick();
        // The subject choice is expected to filter the list once the dialog is closed.
        latestDialog().findViewById(R.id.action_close).performClick();
        waitFor("the English courses", () -> names(board, courses, R.id.tv_course_name).size() == 1);
        row(board, courses, R.id.tv_course_name, "初二英语语法精讲").performClick();
        // The recorded course opens RecordCourseActivity rather than the live course page.
        assertEquals(2002, nextStarted(RecordCourseActivity.class).getIntExtra("course_id", -1));
    }

    @Test
    public void scheduleShowsTheDayOfTheWeekStripWithItsLessonsAndOpensALesson() {
        HomeMainBoardActivity board = board();
        View today = board.findViewById(R.id.layout_schedule_content_lesson);
        waitFor("today's lessons", () -> today.getVisibility() == View.VISIBLE);
        board.findViewById(R.id.action_to_schedule).performClick();
        FragmentPanelActivity panel = launch(FragmentPanelActivity.class, nextStarted(FragmentPanelActivity.class)).get();
        RecyclerView list = panel.findViewById(id("recycler_view"));
        waitFor("the day's lessons", () -> names(panel, list, R.id.tv_lesson_name).contains("一元二次方程的解法"));
        List<String> lessons = names(panel, list, R.id.tv_lesson_name);
        // The count on the home board's today section must equal the number of lesson rows the
        // schedule lists for today.
        assertEquals(text(board, R.id.tv_lesson_count), String.valueOf(lessons.size()));
        assertTrue(lessons.toString(), lessons.containsAll(Arrays.asList("一元二次方程 小组直播", "等腰三角形")));
        assertEquals("进入教室", text(row(panel, list, R.id.tv_lesson_name, "一元二次方程的解法"), R.id.action_state));

        // the week strip: a tap on the day of 2104 (this week, two days off) shows that day's lesson
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(backend.lessonTimes(2104)[0]);
        View week = ((CalendarView) panel.findViewById(R.id.v_schedule_calendar)).getChildAt(0);
        // The strip's width is split into seven columns starting with Sunday, and the added 0.5
        // aims at a column's middle; on a 700-pixel strip a Tuesday (DAY_OF_WEEK 3) gives 100 ×
        // 2.5 = 250.
        float x = week.getWidth() / 7f * (day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 0.5f);
        tap(week, x, 10, SystemClock.uptimeMillis());
        // After the tap, only the tapped day's single lesson is listed.
        waitFor("that day's lessons", () -> names(panel, list, R.id.tv_lesson_name).equals(Collections.singletonList("一元二次方程的应用")));
        row(panel, list, R.id.tv_lesson_name, "一元二次方程的应用").performClick();
        Intent lesson = nextStarted(LiveLessonActivity.class);
        assertEquals(2104, lesson.getIntExtra("LESSON_ID", 0));
        // The lesson intent also carries the chapter id, 2012 for lesson 2104.
        assertEquals(2012, lesson.getIntExtra("CHAPTER_ID", 0));
    }

    @Test
    public void runningCourseShowsItsFirstChapterWithoutThePickerAndEntersTheLivingLesson() {
        LiveCourseActivity page = openCourse(board());
        assertTrue(text(page, R.id.tv_course_name).contains("初二数学同步提高班"));
        assertEquals("直播", text(page, R.id.tv_course_type));
        assertEquals(liveProgress(), text(page, R.id.tv_live_progress));
        // While the course runs, the chapter picker stays hidden and the first chapter is shown.
        assertEquals(View.GONE, visibility(page, R.id.layout_chapter));
        assertEquals("第一单元 实数与方程", text(page, R.id.tv_chapter_name));
        assertEquals(Arrays.asList("第一单元 实数与方程", "平方根与立方根"), names(page, lessons(page), R.id.tv_lesson_name));
        assertEquals(View.VISIBLE, visibility(page, R.id.living_layout));
        assertEquals("一元二次方程的解法", text(page, R.id.tv_living_name));

        page.findViewById(R.id.action_living).performClick();
        Intent room = nextStarted(CourseLiveActivity.class);
        assertEquals(4001L, room.getLongExtra("lessonId", 0));
        assertEquals("陈老师", room.getStringExtra("teacherName"));
    }

    @Test
    public void finishedCourseShowsItsChaptersAndLessonStates() {
        LiveCourseActivity page = openFinishedCourse();
        assertEquals("第二单元 一元二次方程", text(page, R.id.tv_chapter_name));  // the first chapter not over
        // Lesson states load after the rows, so the first check waits and the others can then be
        // read directly.
        waitFor("the lesson states", () -> "进入教室".equals(text(row(page, lessons(page), R.id.tv_lesson_name, "一元二次方程的解法"), R.id.action_play)));
        assertEquals("未开始", text(row(page, lessons(page), R.id.tv_lesson_name, "根与系数的关系"), R.id.action_play));
        assertEquals("进入教室", text(row(page, lessons(page), R.id.tv_lesson_name, "一元二次方程 小组直播"), R.id.action_play));
        assertEquals("观看回放", text(row(page, lessons(page), R.id.tv_lesson_name, "配方法 小组直播"), R.id.action_play));

        pickFirstChapter(page);
        // After the first chapter is picked, the list shows its lesson, which is now offered as a
        // replay.
        assertEquals("第一单元 实数与方程", text(page, R.id.tv_chapter_name));
        assertEquals(Arrays.asList("第一单元 实数与方程", "平方根与立方根"), names(page, lessons(page), R.id.tv_lesson_name));
        assertEquals("观看回放", text(row(page, lessons(page), R.id.tv_lesson_name, "平方根与立方根"), R.id.action_play));
    }

    private static View exam(LiveCourseActivity page, String name) {
        return row(page, lessons(page), R.id.tv_lesson_name, name);
    }

    @Test
    public void examRowsLeadToTheExamAndItsReportsByTheStudentsState() {
        LiveCourseActivity page = openFinishedCourse();
        assertEquals("去作答", text(exam(page, "一元二次方程单元测试"), R.id.action_answer));  // open, not taken
        tap(exam(page, "一元二次方程单元测试"));
        Intent descIntent = nextStarted(CourseExamDescActivity.class);
        assertEquals(3107L, descIntent.getLongExtra("subassemblyId", 0));  // its paper
        CourseExamDescActivity desc = launch(CourseExamDescActivity.class, descIntent).get();
        waitFor("the exam", () -> text(desc, R.id.title).equals("一元二次方程单元测试"));
        tap(desc.findViewById(R.id.action_open));
        nextStarted(QuestionBoardActivity.class);

        // Relaunching with the same intent reloads the course, so the row reflects the exam begun
        // when the board was opened above.
        LiveCourseActivity again = launch(LiveCourseActivity.class, page.getIntent()).get();
        waitFor("the exam begun", () -> text(exam(again, "一元二次方程单元测试"), R.id.action_answer).equals("继续作答"));
        tap(exam(again, "一元二次方程单元测试"));
        nextStarted(QuestionBoardActivity.class);

        assertEquals("50", text(exam(again, "配方法随堂测"), R.id.tv_exam_score));  // handed in
        tap(exam(again, "配方法随堂测"));
        CourseExamReportJoinedActivity joined = launch(CourseExamReportJoinedActivity.class, nextStarted(CourseExamReportJoinedActivity.class)).get();
        waitFor("the report", () -> text(joined, R.id.score_get).equals("50"));

        assertEquals("未参加", text(exam(again, "因式分解法随堂测"), R.id.action_answer));  // over, not taken
        tap(exam(again, "因式分解法随堂测"));
        CourseExamReportUnJoinActivity unjoined = launch(CourseExamReportUnJoinActivity.class, nextStarted(CourseExamReportUnJoinActivity.class)).get();
        waitFor("the paper", () -> text(unjoined, R.id.title).equals("因式分解法随堂测"));
    }

    private static View group(LiveCourseActivity page) {
        return row(page, lessons(page), R.id.tv_lesson_name, "一元二次方程 小组直播");
    }

    @Test
    public void groupLessonEntersItsRoomThroughTheLiveSdk() {
        LiveCourseActivity page = openFinishedCourse();
        // The play button stays disabled until the group lesson's state has loaded.
        waitFor("its state", () -> group(page).findViewById(R.id.action_play).isEnabled());
        group(page).findViewById(R.id.action_play).performClick();
        // Group lessons are entered through the live SDK's router activity with a serialized
        // LiveParams, not through CourseLiveActivity.
        LiveParams params = (LiveParams) nextStarted(GslRouterActivity.class).getSerializableExtra("LiveParams");
        assertEquals("7001", params.roomId);
        assertEquals("100001", params.userId);  // the student
    }

    @Test
    public void livingLessonShowsItsHandoutAndEntersTheRoom() {
        LiveLessonActivity lesson = openLesson(openFinishedCourse(), "一元二次方程的解法");
        assertEquals("一元二次方程的解法", text(lesson, R.id.tv_lesson_name));
        assertEquals("陈老师", text(lesson, R.id.tv_lesson_teacher));
        assertEquals("正在直播，进入直播间", text(lesson, R.id.action_button));
        assertEquals(View.VISIBLE, visibility(lesson, R.id.tv_lesson_handout));
        // A living lesson shows only its handout; the homework and topic views are gone.
        assertEquals(View.GONE, visibility(lesson, R.id.tv_lesson_homework));
        assertEquals(View.GONE, visibility(lesson, R.id.tv_lesson_topic));
        lesson.findViewById(R.id.action_button).performClick();
        view(latestDialog(), "ajz_dialog_positive").performClick();  // on mobile data
        assertEquals(4001L, nextStarted(CourseLiveActivity.class).getLongExtra("lessonId", 0));
    }

    @Test
    public void endedLessonShowsItsMaterialsAndOpensTheReplayAndItsPractice() {
        LiveLessonActivity lesson = openLesson(openCourse(board()), "平方根与立方根");
        assertEquals("观看回放", text(lesson, R.id.action_button));
        assertEquals(View.VISIBLE, visibility(lesson, R.id.tv_lesson_handout));
        assertEquals(View.VISIBLE, visibility(lesson, R.id.tv_lesson_homework));
        assertEquals(View.VISIBLE, visibility(lesson, R.id.tv_lesson_topic));  // a practice was pushed in its class
        lesson.findViewById(R.id.action_button).performClick();
        // Confirming the network dialog is what lets the replay page start.
        view(latestDialog(), "ajz_dialog_positive").performClick();
        nextStarted(CourseChatPracticeVodActivity.class);
        lesson.findViewById(R.id.tv_lesson_topic).performClick();
        // The topic entry opens the first-practice replay, whose start at the first pushed
        // practice ChatReplayTest checks.
        nextStarted(CourseFirstChatPracticeVodActivity.class);
    }
}
