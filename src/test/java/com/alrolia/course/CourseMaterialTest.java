/*
 * Walks a lesson's exams, homework and handouts from the course data into their pages and back.
 * material fetches the course synchronously through RecordingCourseInfoProvider and returns the
 * first subassembly of the requested type in the given lesson. open drains the main looper before
 * launching the activity that was last started, and board and submit drive a QuestionBoardActivity
 * to its result. Pages are reached either through PageRouter builders started with START, or
 * through the activities' own start methods. The steps depend on order: a paper handed in or
 * homework self-evaluated changes the state that the next material call reports.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolia.AppTest;
import com.alrolia.course.activity.CourseExamDescActivity;
import com.alrolia.course.activity.CourseExamReportJoinedActivity;
import com.alrolia.course.activity.CourseExamReportUnJoinActivity;
import com.alrolia.course.activity.CourseHomeworkReportActivity;
import com.alrolia.course.activity.LessonHandoutPdfViewerActivity;
import com.alrolia.course.activity.LessonHandoutUrlViewerActivity;
import com.alrolia.course.interfaces.ExamState;
import com.alrolia.course.provider.CourseExamAnswerProviderImpl;
import com.alrolia.course.provider.HomeworkEditProviderImpl;
import com.alrolia.course.provider.HomeworkSelfEvaluationProviderImpl;
import com.alrolia.course.provider.RecordingCourseInfoProvider;
import com.alrolia.course.struct.Course;
import com.alrolia.course.struct.Subassembly;
import com.alrolia.course.utils.PageRouter;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;

/** A lesson's materials as the course pages open them: exams, homework and handouts. */
public class CourseMaterialTest extends AppTest {

    /** The lesson's material of that type, from the course as the course page loads it. */
    /** What the routers' default action does: start the page from the given context. */
    private static final kotlin.jvm.functions.Function2<Context, Intent, kotlin.Unit> START = (context, intent) -> {
        // The lambda returns Unit.INSTANCE because the Kotlin Function2 type requires a Unit
        // result from Java callers.
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    };

    private static <T> T material(int courseId, int lessonId, Class<T> type) {
        // blockingGet waits for the single result, so the Course reflects the backend at the
        // moment of the call; the tests fetch again after each change instead of reusing an
        // earlier object.
        Course course = RecordingCourseInfoProvider.INSTANCE.requestCourseData(courseId).blockingGet();
        for (Course.Chapter chapter : course.getChapters()) {
            for (Course.Chapter.Lesson lesson : chapter.getLessons()) {
                for (Subassembly s : lesson.getSubassemblies()) {
                    // The lesson id is checked inside the innermost loop, so every lesson's
                    // subassemblies are scanned; the first match in chapter order wins, and no
                    // match ends in the AssertionError below.
                    if (lesson.getId() == lessonId && type.isInstance(s)) {
                        return type.cast(s);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in lesson " + lessonId);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Idling first runs any pending main-thread work, so the start requested before this call
        // has happened when nextStarted looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return launch(type, nextStarted(type)).get();
    }

    private static QuestionBoardActivity board(Intent intent, int pages) {
        QuestionBoardActivity board = launch(QuestionBoardActivity.class, intent).get();
        ViewPager pager = board.findViewById(com.alrolia.examination.R.id.viewpager);
        // The pager's page count is the number of questions the provider loaded: callers pass 3
        // for the homework and 2 for its self-evaluation.
        waitFor("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages);
        return board;
    }

    private static int submit(QuestionBoardActivity board) {
        // When the submit button is not yet in the view tree, the answer sheet is opened first and
        // the looper idled, so that the button exists before the click.
        if (board.findViewById(com.alrolia.examination.R.id.tv_submit) == null) {  // the last page's answer opens the sheet
            board.findViewById(com.alrolia.examination.R.id.tv_answer_sheet).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        board.findViewById(com.alrolia.examination.R.id.tv_submit).performClick();  // all answered: no warning
        waitFor("the submission", board::isFinishing);
        // submit_result is read from the result the board set before finishing; -1 means the extra
        // is absent.
        return shadowOf(board).getResultIntent().getIntExtra("submit_result", -1);
    }

    @Test
    public void examDescriptionStartsTheBoardAndTheReportShowsTheScore() {
        HomeMainBoardActivity home = loginToBoard("13800000001", "abc12345");
        Subassembly.TestPaper paper = material(2001, 2101, Subassembly.TestPaper.class);
        assertEquals(ExamState.HAVE_IN_HAND, paper.getState());

        PageRouter.Companion.forTestPaperStart(home, paper).start(START);
        CourseExamDescActivity desc = open(CourseExamDescActivity.class);
        waitFor("the exam", () -> text(desc, R.id.count).equals("6"));
        assertEquals("第一单元限时检测", text(desc, R.id.title));
        assertEquals("100", text(desc, R.id.score));
        desc.findViewById(R.id.action_open).performClick();
        Intent answering = nextStarted(QuestionBoardActivity.class);
        // The provider is checked only by its class name appearing in the string form of the
        // extras, not by unpacking it.
        assertTrue(answering.getExtras().toString().contains("CourseExamAnswerProviderImpl"));

        // Asking for the score with nothing answered hands the paper in, which is why the
        // refetched paper is HAS_ENDED and the report shows 0 of 100.
        new CourseExamAnswerProviderImpl(paper.getRecordId()).getScore().blockingGet();  // handed in blank
        Subassembly.TestPaper ended = material(2001, 2101, Subassembly.TestPaper.class);
        assertEquals(ExamState.HAS_ENDED, ended.getState());
        PageRouter.Companion.forTestPaperReport(home, ended).start(START);
        CourseExamReportJoinedActivity report = open(CourseExamReportJoinedActivity.class);
        waitFor("the report", () -> text(report, R.id.score_total).equals("100"));
        assertEquals("0", text(report, R.id.score_get));
        assertEquals(View.GONE, report.findViewById(R.id.time).getVisibility());  // the router passes no times
        report.findViewById(R.id.action_analysis).performClick();
        // The analysis button leads back into the question board; only that start is checked.
        nextStarted(QuestionBoardActivity.class);
    }

    @Test
    public void reportOfAnExamNotTakenShowsThePaper() {
        HomeMainBoardActivity home = loginToBoard("13800000001", "abc12345");
        // The two times are epoch milliseconds exactly 3,600,000 ms (one hour) apart; the regex
        // below admits either of two days and an optional second date, so the check does not
        // depend on the time zone.
        CourseExamReportUnJoinActivity.start(home, 3203, 1_700_000_000_000L, 1_700_003_600_000L);
        CourseExamReportUnJoinActivity report = open(CourseExamReportUnJoinActivity.class);
        waitFor("the paper", () -> !text(report, R.id.title).isEmpty());
        assertEquals("数学阶段测评（三）", text(report, R.id.title));
        assertTrue(text(report, R.id.time).matches("2023\\.11\\.1[45] \\d\\d:\\d\\d-(2023\\.11\\.1[45] )?\\d\\d:\\d\\d"));
    }

    @Test
    public void homeworkIsAnsweredSelfEvaluatedAndReported() {
        HomeMainBoardActivity home = loginToBoard("13800000001", "abc12345");
        Subassembly.Homework homework = material(2002, 2402, Subassembly.Homework.class);
        // State 0 is the homework before answering; after answering and self-evaluation it is
        // expected to be 2.
        assertEquals(0, homework.getState());

        HomeworkEditProviderImpl edit = new HomeworkEditProviderImpl(homework.getRecordId());
        QuestionBoardActivity answering = board(new QuestionBoardActivity.Builder(app()).setTitle(homework.getName())
                .setQuestionInfoProvider(edit).setQuestionEditProvider(edit).buildIntent(), 3);
        ((ViewGroup) page(answering, 0).findViewById(com.alrolia.examination.R.id.candidate)).getChildAt(1).performClick();
        page(answering, 1).findViewById(com.alrolia.examination.R.id.action_finish).performClick();
        page(answering, 2).findViewById(com.alrolia.examination.R.id.action_finish).performClick();
        assertEquals(1, submit(answering));  // on to the self-evaluation

        HomeworkSelfEvaluationProviderImpl evaluation = new HomeworkSelfEvaluationProviderImpl(homework.getRecordId());
        QuestionBoardActivity evaluating = board(new QuestionBoardActivity.Builder(app()).setTitle(homework.getName())
                .setQuestionInfoProvider(evaluation).setQuestionEditProvider(evaluation).buildIntent(), 2);
        // Page 1 is rated as not doable and page 0 as right; the report below expects question 3
        // in red, question 1 in green and 67%, that is 2 of 3 rounded.
        page(evaluating, 1).findViewById(com.alrolia.examination.R.id.self_evaluation_can_not).performClick();
        page(evaluating, 0).findViewById(com.alrolia.examination.R.id.self_evaluation_right).performClick();
        submit(evaluating);
        assertEquals(2, material(2002, 2402, Subassembly.Homework.class).getState());

        CourseHomeworkReportActivity.start(home, homework.getRecordId());
        CourseHomeworkReportActivity report = open(CourseHomeworkReportActivity.class);
        RecyclerView numbers = report.findViewById(R.id.recycler);
        waitFor("the report", () -> numbers.getAdapter() != null && numbers.getAdapter().getItemCount() == 4);
        // Children exist only after measure and layout, and 2000 pixels is tall enough for all
        // four items; child indexes are layout positions, and child 3 carries the index text 3.
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1080, 2000);
        TextView third = numbers.getChildAt(3).findViewById(R.id.tv_index);
        assertEquals("3", third.getText().toString());
        assertEquals(app().getColor(R.color.ajzRed), third.getCurrentTextColor());  // evaluated "can't do"
        assertEquals(app().getColor(R.color.ajzGreen), ((TextView) numbers.getChildAt(1).findViewById(R.id.tv_index)).getCurrentTextColor());
        waitFor("the right rate", () -> text(report, R.id.tv_right_rate).equals("67%"));
    }

    @Test
    public void handoutsOpenAsPdfOrWebPage() {
        HomeMainBoardActivity home = loginToBoard("13800000001", "abc12345");
        PageRouter.Companion.forHandout(home, material(2002, 2401, Subassembly.Handout.class)).setHasNext(true)
                .start(START);
        view(latestDialog(), "ajz_dialog_positive").performClick();  // not on Wi-Fi: download anyway
        LessonHandoutPdfViewerActivity pdf = open(LessonHandoutPdfViewerActivity.class);
        PDFView pdfView = pdf.findViewById(R.id.pdf_view);
        waitFor("the handout", () -> pdfView.getVisibility() == View.VISIBLE);
        // The viewer becomes visible only after the PDF has loaded, which is why the wait is on
        // visibility before the page count is read.
        assertEquals(3, pdfView.getPageCount());
        pdf.findViewById(R.id.has_next).performClick();
        // With setHasNext(true) the viewer offers the next button, whose click sets result code 1.
        assertEquals(1, shadowOf(pdf).getResultCode());

        Subassembly.Handout web = material(2001, 2101, Subassembly.Handout.class);
        PageRouter.Companion.forHandout(home, web).start(START);
        LessonHandoutUrlViewerActivity page = open(LessonHandoutUrlViewerActivity.class);
        // The handout of lesson 2101 is a web resource, and its resource string is what the
        // WebView was last asked to load.
        assertEquals(web.getResource(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
