/*
 * Builds one selectable row per candidate answer in optionGrid and keeps each row's selected state
 * in step with the student's Choice answer. OptionHolder.setOptionSelected sets the view's
 * selected flag and calls select or deselect on the Choice of the question currently bound. Clicks
 * go through toggleOption, which here flips one option; subclasses override it to change the
 * selection rule.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolia.helper.ViewHolder;
import com.alrolia.practice.R;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.render.RenderView;
import com.alrolia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PracticeHolderTypeChoicesIndefinite extends PracticeHolder {

    public PracticeHolderTypeChoicesIndefinite(ViewGroup parent) {
        super(parent);
        optionGrid.setItemLayout(R.layout.practice_item_option);
    }

    @Override
    protected void loadQuestion(QuestionInfo question) {
        optionGrid.clearItems();// 清除之前的数据
        try {
            // Both elements are required; if either is missing, the grid is hidden and the
            // exception is logged.
            QuestionElement.CandidateAnswers candidateAnswers = question.getElement(QuestionElement.CandidateAnswers.class);
            QuestionElement.StudentAnswer.Choice studentAnswerChoice = question.getElement(QuestionElement.StudentAnswer.Choice.class);

            final List<OptionHolder> optionHolders = new ArrayList<>();
            for (int i = 0, size = candidateAnswers.getDisplays().size(); i < size; i++) {
                View view = optionGrid.addItem();
                final OptionHolder holder = new OptionHolder(i, view);
                renderDisplay(holder.contentView, candidateAnswers.getDisplays().get(i));
                // Preselecting through setOptionSelected also calls select or deselect for index
                // i, which writes the stored selection back to the answer.
                holder.setOptionSelected(studentAnswerChoice.selectionView().contains(i));
                // Click listeners are attached only when getFlag() is true; otherwise the rows
                // show the answer but cannot be changed.
                if (candidateAnswers.getFlag()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // optionHolders is shared by all listeners and is complete by the time
                            // a click arrives, because clicks are handled after this loop has
                            // finished.
                            toggleOption(optionHolders, holder);
                        }
                    });
                }
                optionHolders.add(holder);
            }
            optionGrid.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            optionGrid.setVisibility(View.GONE);
            Logger.error(e);
        }
    }

    protected void toggleOption(List<OptionHolder> options, OptionHolder target) {
        target.setOptionSelected(!target.isOptionSelected());
    }

    public class OptionHolder extends ViewHolder {

        private final int index;
        private final RenderView contentView;

        public OptionHolder(int index, View parent) {
            super(parent);
            contentView = findView(R.id.content);
            TextView indexView = findView(R.id.index);
            // The label letter is 'A' plus the index, so 0 gives A and 3 gives D.
            indexView.setText(String.valueOf((char) (index + (int) 'A')));
            this.index = index;
        }

        public boolean isOptionSelected() {
            return itemView.isSelected();
        }

        public void setOptionSelected(boolean selected) {
            try {
                itemView.setSelected(selected);
                // The Choice is fetched from getData() at call time, so the write goes to the
                // question bound now; if that question has no Choice, the view still changes but
                // nothing is recorded.
                QuestionElement.StudentAnswer.Choice studentAnswerChoice = PracticeHolderTypeChoicesIndefinite.this.getData().getElement(QuestionElement.StudentAnswer.Choice.class);
                if (selected) {
                    studentAnswerChoice.select(index);
                } else {
                    studentAnswerChoice.deselect(index);
                }
            } catch (QuestionInfo.ElementNotFoundException ignore) {
            }
        }
    }

}
