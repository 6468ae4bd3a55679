/*
 * Drives the in-class practice dialog against the backend: a student logs in, answers both
 * questions of exercise 41 and submits, and the test waits until the backend holds each answer. A
 * second dialog on the same lesson and exercise, built with the statistics provider, must then
 * show the class's share for each option. The helpers find a page of the dialog's ViewPager and
 * hold each step until the pager's adapter reports both questions.
 */
package com.alrolia.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolia.AppTest;
import com.alrolia.course.provider.CourseLivePracticeAnswerProviderImpl;
import com.alrolia.course.provider.CourseLivePracticeStatisticsProviderImpl;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.practice.dialog.PracticeBoardDialog;

import org.junit.Test;

import java.util.Arrays;

/** The in-class practice dialog, with the live lesson's providers (lesson 4001, live 2201, exercise 41), on the backend's stored practice. */
public class PracticeBoardTest extends AppTest {

    /**
     * Hands the dialog's pager and its window's decor view to the three-argument page helper, so
     * callers only give a position.
     */
    private static View page(PracticeBoardDialog dialog, int position) {
        return page(dialog.findViewById(R.id.pager), dialog.getWindow().getDecorView(), position);
    }

    /**
     * Shows the dialog first, then polls until the pager has an adapter that counts exactly two
     * pages, one for each question of this exercise. Returns the same dialog so a call can wrap
     * its constructor.
     */
    private static PracticeBoardDialog showWhenLoaded(PracticeBoardDialog dialog) {
        dialog.show();
        ViewPager pager = dialog.findViewById(R.id.pager);
        waitFor("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return dialog;
    }

    @Test
    public void answerSubmitThenSeeTheClassStatistics() {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        // The answer provider gets the lesson, live and exercise ids and the two question ids
        // 60001 and 60002, the same ids the backend is queried with after submitting.
        PracticeBoardDialog practice = showWhenLoaded(new PracticeBoardDialog(board,
                new CourseLivePracticeAnswerProviderImpl(4001, 2201, 41, 60_000, Arrays.asList(60001, 60002)), false));
        ((ViewGroup) page(practice, 0).findViewById(R.id.grid_candidate)).getChildAt(1).performClick();   // B
        ((RadioButton) ((ViewGroup) page(practice, 1).findViewById(R.id.grid_candidate)).getChildAt(1)).setChecked(true);  // 否
        // Both picks were the child at index 1 of their candidate grid, and the wait expects "1"
        // stored for each question id.
        practice.findViewById(R.id.click_submit).performClick();
        waitFor("the answers", () -> "1".equals(backend.practiceAnswer(4001, "13800000001", 60001))
                && "1".equals(backend.practiceAnswer(4001, "13800000001", 60002)));
        assertTrue(practice.isSubmitted());

        // The statistics provider takes only the lesson and exercise ids, so it reads the answers
        // just submitted for exercise 41.
        PracticeBoardDialog statistics = showWhenLoaded(new PracticeBoardDialog(board,
                new CourseLivePracticeStatisticsProviderImpl(4001, 41), false));
        ViewGroup proportions = page(statistics, 0).findViewById(R.id.grid_proportions);
        // The proportions grid fills in after the page loads, so the wait looks for its four
        // children before the text of the child at index 1 is read.
        waitFor("the statistics", () -> proportions.getChildCount() == 4);
        assertEquals("选B 3人 占比60%", ((TextView) proportions.getChildAt(1)).getText().toString());
    }
}
