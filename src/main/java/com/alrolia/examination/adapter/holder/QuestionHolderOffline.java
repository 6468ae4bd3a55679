/*
 * Card for a question answered away from the app. The constructor adds one finish item to the
 * candidate grid. loadQuestion shows it only when the candidates are flagged and the student
 * answer is offline. A tap then marks the answer online, and the button's selected state follows
 * isAnswered.
 */
package com.alrolia.examination.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.alrolia.examination.R;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;

public class QuestionHolderOffline extends QuestionHolder {
    private final View finishButton;

    public QuestionHolderOffline(QuestionBoardActivity activity, ViewGroup parent) {
        super(activity, parent);
        views.candidateGrid.setItemLayout(R.layout.question_board_candidate_offline);
        // Added once per holder, so rebinding rewires the same button instead of adding more
        // items.
        finishButton = views.candidateGrid.addItem().findViewById(R.id.action_finish);
    }

    @Override
    protected void loadQuestion(QuestionInfo info) {
        try {
            QuestionElement.CandidateAnswers candidate
                    = info.getElement(QuestionElement.CandidateAnswers.class);
            if (candidate.getFlag()) {
                final QuestionElement.StudentAnswer studentAnswer =
                        info.findElement(QuestionElement.StudentAnswer.class);
                if (studentAnswer instanceof QuestionElement.StudentAnswer.Offline) {
                    finishButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((QuestionElement.StudentAnswer.Offline) studentAnswer).markOnline();
                            finishButton.setSelected(studentAnswer.isAnswered());
                        }
                    });
                    // Also set at bind time, so the button reflects the saved state before any
                    // tap.
                    finishButton.setSelected(studentAnswer.isAnswered());
                    views.candidateGrid.setVisibility(View.VISIBLE);
                } else {
                    views.candidateGrid.setVisibility(View.GONE);
                }
            } else {
                views.candidateGrid.setVisibility(View.GONE);
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            views.candidateGrid.setVisibility(View.GONE);
        }
    }
}
