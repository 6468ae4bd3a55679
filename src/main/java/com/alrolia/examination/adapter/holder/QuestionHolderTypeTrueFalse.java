/*
 * Shows a true/false question as two radio buttons that are created once and reused for every
 * question bound to this holder. loadQuestion restores the checked state with the listeners
 * detached. onCheckedChanged keeps the two buttons opposite to each other and writes the choice
 * into the StudentAnswer.TrueFalse element taken from getData(). bindStudentAnswer colors the
 * student's choice against the standard answer text.
 */
package com.alrolia.examination.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.alrolia.examination.R;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.utils.ColorfulStringBuilder;
import com.alrolia.utils.Logger;

/**
 * 详情参见：{@linkplain QuestionElement.StudentAnswer.TrueFalse}
 */
public class QuestionHolderTypeTrueFalse extends QuestionHolder implements CompoundButton.OnCheckedChangeListener {

    /**
     * Both buttons are added once in the constructor and kept for the life of the holder.
     */
    private final RadioButton rightButton;
    private final RadioButton wrongButton;

    public QuestionHolderTypeTrueFalse(QuestionBoardActivity questionBoardActivity, ViewGroup parent) {
        super(questionBoardActivity, parent);

        // 配置选项
        views.candidateGrid.setItemLayout(R.layout.question_element_candidate_radio);

        // 绑定选项
        rightButton = (RadioButton) views.candidateGrid.addItem();
        // addItem's result is cast to RadioButton, so the root of the radio item layout must be a
        // RadioButton.
        wrongButton = (RadioButton) views.candidateGrid.addItem();
        rightButton.setText(R.string.examination_right);
        wrongButton.setText(R.string.examination_error);
    }

    @Override
    protected void loadQuestion(QuestionInfo questionInfo) {
        try {
            final QuestionElement.CandidateAnswers candidateAnswers = questionInfo.getElement(QuestionElement.CandidateAnswers.class);
            // The candidate flag decides whether the student can change the choice.
            rightButton.setEnabled(candidateAnswers.getFlag());
            wrongButton.setEnabled(candidateAnswers.getFlag());

            final QuestionElement.StudentAnswer.TrueFalse studentAnswer = questionInfo.getElement(QuestionElement.StudentAnswer.TrueFalse.class);
            // 清空Listener
            rightButton.setOnCheckedChangeListener(null);
            wrongButton.setOnCheckedChangeListener(null);
            // 配置是否选择
            rightButton.setChecked(studentAnswer.isTrue());
            // An answer that is neither true nor false leaves both buttons unchecked.
            wrongButton.setChecked(studentAnswer.isFalse());
            // 配置Listener
            rightButton.setOnCheckedChangeListener(this);
            wrongButton.setOnCheckedChangeListener(this);
            // 显示
            views.candidateGrid.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            // A missing element hides both buttons.
            views.candidateGrid.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindStudentAnswer(QuestionInfo questionInfo) {
        // The standard answer defaults to "" when it is missing, so any choice is shown in red and
        // the summary still appears.
        String sa = "";
        try {
            sa = questionInfo.getElement(QuestionElement.StandardAnswer.TrueFalse.class).text();
        } catch (Exception ignore) {
        }
        try {
            final QuestionElement.StudentAnswer.TrueFalse  std = questionInfo.getElement(QuestionElement.StudentAnswer.TrueFalse.class);
            final ColorfulStringBuilder builder = new ColorfulStringBuilder();
            builder.append("我的答案：");
            // A choice of 是 is green only when the standard text is exactly "是". For example, a
            // standard "否" turns it red.
            if (std.isTrue()) {
                if (sa.equals("是")) {
                    builder.appendColored("是", getColor(R.color.ajzGreen));
                } else {
                    builder.appendColored("是", getColor(R.color.ajzRed));
                }
            } else if (std.isFalse()) {
                if (sa.equals("否")) {
                    builder.appendColored("否", getColor(R.color.ajzGreen));
                } else {
                    builder.appendColored("否", getColor(R.color.ajzRed));
                }
            } else {
                // When neither value is set, 未作答 is shown in red.
                builder.appendColored("未作答", getColor(R.color.ajzRed));
            }
            views.studentAnswerText.setText(builder.build());
            views.studentAnswerText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            views.studentAnswerText.setVisibility(View.GONE);
        }
    }

    /**
     * Example: tapping 否 checks wrongButton, so rightButton is set to unchecked with its listener
     * detached, which avoids a recursive callback, and then tf.toFalse() runs. The stored value
     * always follows rightButton's final state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            final QuestionElement.StudentAnswer.TrueFalse tf
                    = getData().getElement(QuestionElement.StudentAnswer.TrueFalse.class);

            // 反选剩下的选项
            if (buttonView == rightButton) {
                wrongButton.setOnCheckedChangeListener(null);
                wrongButton.setChecked(!rightButton.isChecked());
                wrongButton.setOnCheckedChangeListener(this);
            } else {
                rightButton.setOnCheckedChangeListener(null);
                rightButton.setChecked(!wrongButton.isChecked());
                rightButton.setOnCheckedChangeListener(this);
            }

            if (rightButton.isChecked()) {
                tf.toTrue();
            } else {
                tf.toFalse();
            }

        } catch (QuestionInfo.ElementNotFoundException e) {
            // The buttons have already changed by this point; only the write to the answer is
            // skipped.
            Logger.error(e);
        }
    }

}
