/*
 * Drives the evaluation screens for two test accounts: it logs in, selects the board's evaluations
 * tab and reads that fragment's list, clicks rows, captures the intents they start and launches
 * those by hand when the test goes on. One account has evaluations and the other has none, so the
 * list shows either real rows or the single empty-state row. The details screen and the statistics
 * report are opened for fixed ids. The report's three charts, its per-question result list and the
 * review it opens are checked against the backend's figures.
 */
package com.alrolia.evaluation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.evaluation.activity.EvaluationDetailsActivity;
import com.alrolia.evaluation.activity.EvaluationStatisticsActivity;
import com.alrolia.evaluation.view.StatisticsDetailsChartView;
import com.alrolia.evaluation.view.StatisticsGradeDistributionView;
import com.alrolia.evaluation.view.StatisticsWholeChartView;
import com.alrolia.evaluation.fragment.EvaluationListFragment;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.user.activity.FragmentPanelActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** The evaluations tab, an evaluation's exams, and an exam's report, from the main board. */
public class EvaluationTest extends AppTest {

    /**
     * Returns the list of the EvaluationListFragment that the tab selection brings up. The tab
     * must be selected before the fragment manager is read.
     */
    private static RecyclerView evaluationTab(HomeMainBoardActivity board) {
        ((BottomNavigationView) board.findViewById(com.alrolia.home.R.id.home_main_navigation))
                .setSelectedItemId(com.alrolia.home.R.id.home_main_tab_evaluation);
        // Runs the main-looper work the selection posted, so the tab's fragment is attached before
        // the fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() and requireView() throw if the fragment or its view is absent, so a
        // missing tab fails the test here rather than later on a null list.
        return board.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EvaluationListFragment)
                .findFirst().get().requireView().findViewById(R.id.recycler_view);
    }

    /**
     * RecyclerView creates its row views only during layout, so getChildAt returns null until this
     * runs.
     */
    private static void layOut(View view) {
        // A fixed 1080 by 4000 pixel size, tall enough to lay out the rows these tests index.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static String titleOf(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listShowsTheStudentsEvaluationsOrTheEmptyState() {
        RecyclerView list = evaluationTab(loginToBoard("13800000001", "abc12345"));
        // At least two, not an exact count: only the first row's title and click are checked.
        waitFor("the evaluations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layOut(list);
        assertEquals("2024秋季八年级阶段测评", titleOf(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        // The click only sends an intent, which nextStarted captures, so the extra can be read
        // without launching the screen.
        Intent details = nextStarted(EvaluationDetailsActivity.class);
        // 8001 is the first evaluation's id, the same id the details test opens directly.
        assertEquals(8001, details.getIntExtra("id", -1));

        // the "me" tab's entry shows the same list in a panel
        FragmentPanelActivity.start(list.getContext(), "/evaluation/evaluation");
        // start() only issues the intent. The panel exists only once the captured intent is
        // launched.
        FragmentPanelActivity panel = launch(FragmentPanelActivity.class, nextStarted(FragmentPanelActivity.class)).get();
        assertTrue(panel.getSupportFragmentManager().getFragments().get(0) instanceof EvaluationListFragment);
    }

    @Test
    public void noEvaluationsShowsTheEmptyState() {
        RecyclerView list = evaluationTab(loginToBoard("13800000002", "xyz67890"));
        // The empty state is a one-row placeholder, so an account with no evaluations shows a
        // count of 1, not 0.
        waitFor("the empty state", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        // The placeholder's title view comes from the commonbase module's resources, not this
        // module's.
        assertEquals("暂无测评", ((TextView) list.getChildAt(0).findViewById(com.alrolia.commonbase.R.id.tv_title)).getText().toString());
    }

    @Test
    public void detailsListReleasedAndUnreleasedExams() {
        loginToBoard("13800000001", "abc12345");
        // Opened directly with the id and a title, without going through the list.
        EvaluationDetailsActivity details = launch(EvaluationDetailsActivity.class,
                new Intent(app(), EvaluationDetailsActivity.class).putExtra("id", 8001).putExtra("title", "阶段测评")).get();
        RecyclerView exams = details.findViewById(R.id.recycler);
        waitFor("the exams", () -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 4);  // 2 released, divider, 1 unreleased
        layOut(exams);
        // Rows 0 and 1 are the released exams and row 2 is the divider, so row 3 is the unreleased
        // exam; it must carry a start-time view.
        assertTrue(exams.getChildAt(3).findViewById(R.id.time_start) != null);
    }

    @Test
    public void reportOfAnExamWithItsChartsAndQuestionReview() {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        // The board serves as the context; 3201 is the exam whose report is checked below.
        EvaluationStatisticsActivity.loadAndStart(board, 3201, "八年级阶段测评");
        EvaluationStatisticsActivity report = launch(EvaluationStatisticsActivity.class, nextStarted(EvaluationStatisticsActivity.class)).get();
        // The student's score, 75, is shown as a bare number.
        assertEquals("75", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("击败了60.0%的同学", ((TextView) report.findViewById(R.id.tv_score_ranking)).getText().toString());

        BarData whole = ((StatisticsWholeChartView) report.findViewById(R.id.chart_statistics_whole)).getData();
        // Slot order follows the name as written: the student's score, the total, the top score
        // and the average, all read from the first data set.
        float[] me_total_top_average = new float[4];
        for (int i = 0; i < 4; i++) {
            me_total_top_average[i] = whole.getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        // Expected 75, 100, 100 and 59.5, each within 0.01.
        assertArrayEquals(new float[]{75, 100, 100, 59.5f}, me_total_top_average, 0.01f);
        BarData perQuestion = ((StatisticsDetailsChartView) report.findViewById(R.id.chart_statistics_details)).getData();
        assertEquals(3, perQuestion.getDataSetCount());  // per question: the student's score, the average, the full score
        // Six entries, one per question, matching the six rows of the result list further down.
        assertEquals(6, perQuestion.getDataSetByIndex(0).getEntryCount());
        // Entry 1 is the second question: the student scored 15 on it, against an average of 7.5
        // in data set 1.
        assertEquals(15f, perQuestion.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
        assertEquals(7.5f, perQuestion.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.01f);
        PieData grades = ((StatisticsGradeDistributionView) report.findViewById(R.id.chart_statistics_grade_distribution)).getData();
        // The pie's single data set holds one slice per band.
        assertEquals(5, grades.getDataSetByIndex(0).getEntryCount());  // five score bands

        RecyclerView results = report.findViewById(R.id.recycler_result);
        // Already filled when the report opens, so there is no wait here.
        assertEquals(6, results.getAdapter().getItemCount());
        // Lays out the rows so that row 2 exists and can be clicked.
        layOut(results);
        results.getChildAt(2).performClick();
        Intent review = nextStarted(QuestionBoardActivity.class);
        // The clicked position, 2, passes through as question_index, so the review opens on the
        // third question.
        assertEquals(2, review.getIntExtra("question_index", -1));
    }
}
