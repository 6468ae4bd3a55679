/*
 * Shows a fill-in-the-blank question as one numbered input row per candidate display, and later
 * builds a colored summary of the student's answers. loadQuestion rebuilds the rows and writes
 * each edit into the StudentAnswer.FillBlank element at that row's index. bindStudentAnswer reads
 * the same element slot by slot and compares it with the standard answer split on commas. Each
 * input row gets a filter that removes commas.
 */
package com.alrolia.examination.adapter.holder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolia.examination.R;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.utils.ColorfulStringBuilder;

/**
 * 详情参见：{@linkplain QuestionElement.StudentAnswer.FillBlank}
 */
public class QuestionHolderTypeFillBlank extends QuestionHolder {

    // 答案以逗号拼接，输入时去掉逗号
    private final InputFilter[] inputFilters = new InputFilter[]{new InputFilter() {
        // Returning null accepts the typed text unchanged. If any character in the range is a
        // comma, the text is returned with every comma removed, so pasting "a,b" inserts "ab".
        @Override
        public CharSequence filter(CharSequence source,
                                   int start, int end,
                                   Spanned dest,
                                   int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == ',') {
                    return source.toString().replace(",", "");
                }
            }
            return null;
        }
    }};

    public QuestionHolderTypeFillBlank(QuestionBoardActivity activity, ViewGroup parent) {
        super(activity, parent);
        // Every row that addItem adds to the grid inflates this input layout.
        views.candidateGrid.setItemLayout(R.layout.question_element_candidate_input);
    }

    @Override
    protected void loadQuestion(QuestionInfo questionInfo) {
        // The grid is cleared first so that loading again does not add new rows after the old
        // ones.
        views.candidateGrid.clearItems();
        try {
            final QuestionElement.CandidateAnswers candidateAnswers = questionInfo.getElement(QuestionElement.CandidateAnswers.class);
            if (candidateAnswers.getFlag()) {
                final QuestionElement.StudentAnswer.FillBlank studentAnswer = questionInfo.getElement(QuestionElement.StudentAnswer.FillBlank.class);
                // The student answer is sized to the number of displays before any row reads it or
                // writes it by index.
                studentAnswer.ensureSize(candidateAnswers.getDisplays().size());
                for (int i = 0, size = candidateAnswers.getDisplays().size(); i < size; i++) {
                    // The loop index is copied into a final local so the text watcher below can
                    // capture it.
                    final int position = i;
                    final View view = views.candidateGrid.addItem();
                    final InputViewHolder holder = new InputViewHolder(view);
                    // The row label is the 1-based index, for example "1." and "2.".
                    holder.indexView.setText((i + 1) + ".");
                    if (candidateAnswers.getFlag()) {
                        holder.contentView.setEnabled(true);
                        holder.contentView.setHint(R.string.examination_input_hint_editable);
                        holder.contentView.setFilters(inputFilters);
                        holder.contentView.setFocusable(true);
                    } else {
                        holder.contentView.setFocusable(false);
                        holder.contentView.setEnabled(false);
                        holder.contentView.setHint(R.string.examination_input_hint_readonly);
                    }
                    // The stored answer is filled in before the watcher is attached, so this first
                    // setText does not call setAt.
                    holder.contentView.setText(studentAnswer.getAt(i));
                    holder.contentView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Each edit replaces the slot at this row's position with the field's
                            // whole text.
                            studentAnswer.setAt(position, editable.toString());
                        }
                    });
                }
                views.candidateGrid.setVisibility(View.VISIBLE);
            } else {
                // When the flag is false, no rows are built and the grid is hidden.
                views.candidateGrid.setVisibility(View.GONE);
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            // The grid is also hidden when either element is missing.
            views.candidateGrid.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindStudentAnswer(QuestionInfo questionInfo) {
        try {
            // Splitting the standard text "a,b" gives ["a","b"]. The loop below walks these parts,
            // not the student rows.
            final String[] sa = questionInfo.getElement(QuestionElement.StandardAnswer.FillBlank.class).text().split(",");
            final QuestionElement.StudentAnswer.FillBlank  std = questionInfo.getElement(QuestionElement.StudentAnswer.FillBlank.class);
            final ColorfulStringBuilder builder = new ColorfulStringBuilder();
            builder.append("我的答案：");
            // Example: a standard answer "a,b" and a student answer ["a",""] produce "我的答案：a,
            // 未作答", with "a" in green and 未作答 in red.
            for (int i = 0; i < sa.length; i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                final String studentAnswer = std.getAt(i);
                // An empty slot counts as unanswered. Only an exact string match is green, and any
                // other text is red.
                if ("".equals(studentAnswer)) {
                    builder.appendColored("未作答", getColor(R.color.ajzRed));
                } else if (studentAnswer.equals(sa[i])) {
                    builder.appendColored(studentAnswer, getColor(R.color.ajzGreen));
                } else {
                    builder.appendColored(studentAnswer, getColor(R.color.ajzRed));
                }
            }
            views.studentAnswerText.setText(builder.build());
            views.studentAnswerText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception, including a missing element, hides the answer line and does not show
            // a partial one.
            views.studentAnswerText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the index label and the edit field of one inflated input row.
     */
    class InputViewHolder extends ViewHolder {

        final TextView indexView;
        final EditText contentView;

        InputViewHolder(View itemView) {
            super(itemView);
            indexView = findView(R.id.index);
            contentView = findView(R.id.content);
        }
    }
}
