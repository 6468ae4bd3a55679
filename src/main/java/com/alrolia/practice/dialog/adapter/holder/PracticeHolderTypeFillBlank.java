/*
 * Builds one numbered text input per candidate answer and keeps the student's FillBlank answer in
 * step with them. The answer is sized to the number of blanks, each input shows the stored text
 * for its slot, and every edit is written back to that slot. Inputs are editable only when the
 * candidate flag is set, and then commas are filtered out of entered text.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrolia.helper.ViewHolder;
import com.alrolia.practice.R;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.view.StyleableTextView;

//填空题
public class PracticeHolderTypeFillBlank extends PracticeHolder {

    public PracticeHolderTypeFillBlank(ViewGroup parent) {
        super(parent);
        optionGrid.setItemLayout(R.layout.practice_item_input);
    }

    @Override
    protected void loadQuestion(QuestionInfo question) {
        optionGrid.clearItems();// 清除之前的数据
        try {
            QuestionElement.CandidateAnswers candidateAnswers = question.getElement(QuestionElement.CandidateAnswers.class);
            final QuestionElement.StudentAnswer.FillBlank fillBlank = question.getElement(QuestionElement.StudentAnswer.FillBlank.class);
            // Sized to the blank count before the loop reads or writes any slot through getAt and
            // setAt.
            fillBlank.ensureSize(candidateAnswers.getDisplays().size());

            for (int j = 0, size = candidateAnswers.getDisplays().size(); j < size; j++) {
                View view = optionGrid.addItem();
                final InputViewHolder holder = new InputViewHolder(view);
                // Blanks are numbered from 1, so slot 0 shows 1.
                holder.indexView.setText(String.valueOf(j + 1));

                if (candidateAnswers.getFlag()) {
                    holder.inputView.setEnabled(true);
                    holder.inputView.setHint(R.string.input_hint_editable);
                    // Only editable inputs get the comma filter.
                    holder.inputView.setFilters(commaFilter);
                    holder.inputView.setFocusable(true);
                } else {
                    holder.inputView.setFocusable(false);
                    holder.inputView.setEnabled(false);
                    holder.inputView.setHint(R.string.input_hint_readonly);
                }
                // The stored text is set before the watcher below is added, so loading it does not
                // trigger a write-back through that watcher.
                holder.inputView.setText(fillBlank.getAt(j));

                // A per-iteration copy of j, because the anonymous watcher can only capture an
                // effectively final local.
                final int slot = j;
                holder.inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        fillBlank.setAt(slot, editable.toString());
                    }
                });
            }
            optionGrid.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            optionGrid.setVisibility(View.GONE);
        }
    }

    /**
     * If any character in the inserted range is a comma, the whole source is returned with every
     * comma removed, so pasting "1,2" inserts "12"; returning null accepts the input unchanged.
     */
    private final InputFilter[] commaFilter = new InputFilter[]{
            new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (; start < end; start++) {
                        if (source.charAt(start) == ',') {
                            return source.toString().replace(",", "");
                        }

                    }
                    return null;
                }

            }
    };

    /**
     * Looks up the index label and the input field of one row.
     */
    class InputViewHolder extends ViewHolder {
        final StyleableTextView indexView;
        final EditText inputView;

        InputViewHolder(View view) {
            super(view);
            indexView = findView(R.id.index);
            inputView = findView(R.id.content);
        }
    }

}
