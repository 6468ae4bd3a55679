/*
 * Shows a true/false question as two radio buttons created once in the constructor and kept for
 * every question, since loadQuestion never clears optionGrid. loadQuestion enables them according
 * to the candidate flag and shows the stored answer. onCheckedChanged keeps exactly one button
 * checked after a user change and records that button as the student's answer.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.alrolia.practice.R;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.utils.Logger;

//对错题
public class PracticeHolderTypeTrueFalse extends PracticeHolder implements CompoundButton.OnCheckedChangeListener {

    private final RadioButton trueButton;
    private final RadioButton falseButton;

    public PracticeHolderTypeTrueFalse(ViewGroup parent) {
        super(parent);
        optionGrid.setItemLayout(R.layout.practice_item_radio);
        // Added once here, true first and then false; loadQuestion relies on these two items
        // staying in the grid.
        trueButton = (RadioButton) optionGrid.addItem();
        falseButton = (RadioButton) optionGrid.addItem();
        trueButton.setOnCheckedChangeListener(this);
        falseButton.setOnCheckedChangeListener(this);

        trueButton.setText(R.string.right);
        falseButton.setText(R.string.error);
    }

    @Override
    protected void loadQuestion(QuestionInfo question) {
        try {
            QuestionElement.CandidateAnswers candidateAnswers = question.getElement(QuestionElement.CandidateAnswers.class);
            trueButton.setEnabled(candidateAnswers.getFlag());
            falseButton.setEnabled(candidateAnswers.getFlag());
            QuestionElement.StudentAnswer.TrueFalse studentAnswerTrueFalse = question.getElement(QuestionElement.StudentAnswer.TrueFalse.class);
            // The listeners are detached while the stored answer is shown, so loading it does not
            // write an answer back.
            trueButton.setOnCheckedChangeListener(null);
            falseButton.setOnCheckedChangeListener(null);
            // If isTrue and isFalse both return false, both buttons end up unchecked.
            trueButton.setChecked(studentAnswerTrueFalse.isTrue());
            falseButton.setChecked(studentAnswerTrueFalse.isFalse());
            trueButton.setOnCheckedChangeListener(this);
            falseButton.setOnCheckedChangeListener(this);
            optionGrid.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            optionGrid.setVisibility(View.GONE);
        }
    }

    /**
     * The element is looked up first, so for a question without a TrueFalse answer the method only
     * logs and leaves the other button unchanged. The partner button is set to the opposite of the
     * changed one with its listener detached, which avoids a second callback; for example,
     * checking false unchecks true, and the answer is then recorded with toFalse.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        try {
            QuestionElement.StudentAnswer.TrueFalse answerTrueFalse = getData().getElement(QuestionElement.StudentAnswer.TrueFalse.class);
            if (compoundButton == trueButton) {
                falseButton.setOnCheckedChangeListener(null);
                falseButton.setChecked(!trueButton.isChecked());
                falseButton.setOnCheckedChangeListener(this);
            } else {
                trueButton.setOnCheckedChangeListener(null);
                trueButton.setChecked(!falseButton.isChecked());
                trueButton.setOnCheckedChangeListener(this);
            }

            if (trueButton.isChecked()) {
                answerTrueFalse.toTrue();
            } else {
                answerTrueFalse.toFalse();
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            Logger.error(e);
        }
    }
}
