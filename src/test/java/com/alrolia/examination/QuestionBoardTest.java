/*
 * Opens the question board with the course-exam providers on the backend's six-question paper for
 * record 7001. One test answers five questions, relying on the backend to save the answers, and
 * then submits. The other hands the paper in empty and opens the read-only review. Both rely on
 * open() waiting until all six pages are present before any page is touched.
 */
package com.alrolia.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolia.AppTest;
import com.alrolia.course.provider.CourseExamAnswerProviderImpl;
import com.alrolia.course.provider.CourseExamResultProviderImpl;
import com.alrolia.examination.activity.QuestionBoardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The question board, as the course exam screens start it, on the backend's stored paper. */
public class QuestionBoardTest extends AppTest {

    /**
     * The exam record both providers and every backend lookup use. Answers and score are stored
     * under it.
     */
    private static final long RECORD = 7001;

    /**
     * Launches the board and waits until the pager adapter holds all six questions; page indexes 0
     * to 5 below depend on that count.
     */
    private static QuestionBoardActivity open(Intent intent) {
        QuestionBoardActivity board = launch(QuestionBoardActivity.class, intent).get();
        ViewPager pager = board.findViewById(R.id.viewpager);
        waitFor("the paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        return board;
    }

    /**
     * The container of a page's options or blanks; its children are indexed by position, so child
     * 0 is option A.
     */
    private static ViewGroup candidates(View page) {
        return page.findViewById(R.id.candidate);
    }

    @Test
    public void answerThePaperThenSubmitWithTheUnansweredWarned() {
        loginToBoard("13800000001", "abc12345");
        // One object serves as both the question source and the answer editor, so answers flow
        // back to the same record.
        CourseExamAnswerProviderImpl exam = new CourseExamAnswerProviderImpl(RECORD);
        QuestionBoardActivity board = open(new QuestionBoardActivity.Builder(app()).setTitle("单元检测")
                .setQuestionInfoProvider(exam).setQuestionEditProvider(exam).buildIntent());

        candidates(page(board, 0)).getChildAt(0).performClick();              // single: A
        ViewGroup multiple = candidates(page(board, 1));
        multiple.getChildAt(0).performClick();                                 // multiple: A, C
        multiple.getChildAt(2).performClick();
        candidates(page(board, 2)).getChildAt(0).performClick();              // indefinite: A of A, B
        ViewGroup blanks = candidates(page(board, 3));
        ((EditText) blanks.getChildAt(0).findViewById(R.id.content)).setText("4");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.content)).setText("-4");
        ((RadioButton) candidates(page(board, 4)).getChildAt(0)).setChecked(true);  // true
        // Only visited: five of six questions get answers, so exactly five are saved and one stays
        // unanswered.
        page(board, 5);                                                        // subjective left open
        // Saving is asynchronous, so the test waits for the backend rather than reading it at
        // once.
        waitFor("the answers saved", () -> backend.savedAnswers(RECORD).size() == 5);
        Map<Long, String> saved = backend.savedAnswers(RECORD);
        // Choices are saved as zero-based option positions joined by commas: A gives "0", A and C
        // give "0,2", and the two blanks give "4,-4". Ids 50001, 50002 and 50004 match the first,
        // second and fourth questions.
        assertEquals("0", saved.get(50001L));
        assertEquals("0,2", saved.get(50002L));
        assertEquals("4,-4", saved.get(50004L));

        board.findViewById(R.id.tv_answer_sheet).performClick();
        // The answer sheet holds the submit button, so its opening work runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = latestDialog();
        // The warning names the one unanswered question, the subjective one.
        assertTrue(text(confirm, "ajz_dialog_message").contains("1"));
        // In this dialog the negative button is the one that goes on to hand the paper in.
        view(confirm, "ajz_dialog_negative").performClick();
        waitFor("the result", board::isFinishing);
        // Result code 1 goes back to the screen that started the board, and the backend scores the
        // record 70.
        assertEquals(1, shadowOf(board).getResultCode());
        assertEquals(Integer.valueOf(70), backend.recordScore(RECORD));
    }

    @Test
    public void reviewShowsTheAppraisalsAndTheRightAnswers() {
        loginToBoard("13800000001", "abc12345");
        CourseExamAnswerProviderImpl exam = new CourseExamAnswerProviderImpl(RECORD);
        // blockingGet holds the test until the hand-in completes, so the review reads a finished
        // record.
        exam.getScore().blockingGet();  // handed in without answers

        QuestionBoardActivity review = open(new QuestionBoardActivity.Builder(app()).setTitle("单元检测")
                .setQuestionInfoProvider(new CourseExamResultProviderImpl(RECORD, true)).buildIntent());
        View first = page(review, 0);
        assertEquals(View.VISIBLE, review.findViewById(R.id.appraisal).getVisibility());
        assertEquals("正确答案：A", ((TextView) first.findViewById(R.id.standard_answer_text)).getText().toString());
        // With nothing answered, the student's answer reads as unanswered beside the right answer
        // A.
        assertEquals("我的答案：未作答", ((TextView) first.findViewById(R.id.student_answer_text)).getText().toString());
        candidates(first).getChildAt(1).performClick();  // read-only: nothing is saved
        assertEquals(0, backend.savedAnswers(RECORD).size());
    }
}
