/*
 * Multiple-answer choice card built on QuestionHolder. loadQuestion fills the candidate grid with
 * one rendered, lettered option per candidate display. When the candidates are flagged, it
 * restores the saved selection and lets taps toggle options. Selection is held in each item view's
 * selected state and mirrored into the StudentAnswer.Choice element of the holder's current data.
 * bindStudentAnswer prints the chosen letters, each coloured by whether it is in the standard
 * answer.
 */
package com.alrolia.examination.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolia.examination.R;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.render.RenderView;
import com.alrolia.view.CloneGridLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 不定项选择题
 */
public class QuestionHolderChoiceIndefinite extends QuestionHolder {
    public QuestionHolderChoiceIndefinite(QuestionBoardActivity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected void loadQuestion(final QuestionInfo info) {
        final CloneGridLayout candidateGrid = views.candidateGrid;
        candidateGrid.setItemLayout(R.layout.question_element_candidate_option);
        QuestionElement.StudentAnswer.Choice studentAnswer;
        try {
            QuestionElement.CandidateAnswers candidateAnswers = info.getElement(QuestionElement.CandidateAnswers.class);
            try {
                // A missing student answer is not fatal: the options still render, only without a
                // restored selection.
                studentAnswer = info.getElement(QuestionElement.StudentAnswer.Choice.class);
            } catch (Exception e) {
                studentAnswer = null;
            }
            final List<OptionHolder> options =
                    candidateAnswers.getFlag() ? new ArrayList<OptionHolder>() : Collections.<OptionHolder>emptyList();
            for (int i = 0; i < candidateAnswers.getDisplays().size(); i++) {
                final OptionHolder holder = new OptionHolder(i, candidateGrid.addItem());

                RenderView renderView = holder.contentView;
                RenderDisplay renderDisplay = (RenderDisplay) candidateAnswers.getDisplays().get(i);

                QuestionRenderContract.Config renderConfig = createRenderConfig()
                        .setFontSize(getDimensionPixelSize2(R.dimen.examination_candidate_answer_text_size));
                renderConfig.setColor(getThemedColor(R.color.examination_candidate_answer_text_color));

                renderWith(renderView, renderDisplay, renderConfig);
                if (candidateAnswers.getFlag()) {
                    if (studentAnswer != null) {
                        // Restoring goes through setOptionChecked, which also writes each option's
                        // state back into the answer with select or deselect.
                        holder.setOptionChecked(studentAnswer.selectionView().contains(i));
                    }

                    final List<OptionHolder> finalOptions = options;
                    View.OnClickListener optionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleOption(finalOptions, holder);
                        }
                    };

                    holder.itemView.setOnClickListener(optionListener);
                    // The listener goes on both the item and its rendered content, so a tap on
                    // either toggles the option.
                    holder.contentView.setOnClickListener(optionListener);
                    options.add(holder);

                }
            }
            candidateGrid.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            candidateGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Flips only the tapped option; the other entries in options are left as they are.
     */
    protected void toggleOption(List<OptionHolder> options, OptionHolder holder) {
        holder.setOptionChecked(!holder.isOptionSelected());
    }

    public class OptionHolder extends ViewHolder {
        private final TextView indexView = (TextView) findView(R.id.index);
        private final RenderView contentView = (RenderView) findView(R.id.content);

        private final int position;

        public OptionHolder(int position, View itemView) {
            super(itemView);
            this.position = position;
            // Position 0 shows A, and position 2 shows C.
            indexView.setText(String.valueOf((char) ('A' + position)));
        }

        /**
         * The view state changes even when the answer element is missing; only the element write
         * is skipped.
         */
        public void setOptionChecked(boolean selected) {
            try {
                // 改变 item UI
                itemView.setSelected(selected);

                // 设置学生答案
                QuestionElement.StudentAnswer.Choice studentAnswer
                        = ((QuestionInfo) QuestionHolderChoiceIndefinite.this.getData())
                        .getElement(QuestionElement.StudentAnswer.Choice.class);
                if (selected) {
                    studentAnswer.select(position);
                } else {
                    studentAnswer.deselect(position);
                }
            } catch (QuestionInfo.ElementNotFoundException e) {
                // 忽略
            }
        }

        /**
         * The item view's selected flag is the source of truth for whether the option is chosen.
         */
        public boolean isOptionSelected() {
            return itemView.isSelected();
        }
    }

    @Override
    protected void bindStudentAnswer(QuestionInfo info) {
        try {
            QuestionElement.StandardAnswer.Choice standard =
                    info.getElement(QuestionElement.StandardAnswer.Choice.class);
            QuestionElement.StudentAnswer.Choice student
                    = info.getElement(QuestionElement.StudentAnswer.Choice.class);

            // Builds "我的答案：" followed by the letters joined with ", ", mapping index 0 to A.
            final String str = CollectionsKt.joinToString(student.selectionView(), ", ", "我的答案：", "", -1, "", new Function1<Integer, CharSequence>() {
                @Override
                public CharSequence invoke(Integer integer) {
                    return Character.toString((char) ((int) 'A' + integer));
                }
            });

            List<Integer> standardIndex = ArraysKt.toList((int[]) standard.getAnswer());
            // Copied in selectionView order, the same order joinToString used, so position i here
            // is the i-th letter in str.
            List<Integer> studentIndex = new ArrayList<>(student.selectionView());
            final SpannableString text = new SpannableString(str);
            int colorGreen = views.studentAnswerText.getResources().getColor(R.color.ajzGreen);
            int colorRed = views.studentAnswerText.getResources().getColor(R.color.ajzRed);
            // Each option letter sits after the 5-char prefix, separated by ", "
            for (int i = 0; i < studentIndex.size(); i++) {
                if (standardIndex.contains(studentIndex.get(i))) {
                    // For selection [0, 2] the text is "我的答案：A, C"; i = 0 spans 5 to 6 (A), and i
                    // = 1 spans 8 to 9 (C).
                    text.setSpan(
                            new ForegroundColorSpan(colorGreen),
                            i * 3 + 5, 5 + i * 3 + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } else {
                    text.setSpan(
                            new ForegroundColorSpan(colorRed),
                            i * 3 + 5, 5 + i * 3 + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
            views.studentAnswerText.setText(text);
            views.studentAnswerText.setVisibility(View.VISIBLE);
            views.answerContainer.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            // A missing standard or student element hides the line instead.
            views.studentAnswerText.setVisibility(View.GONE);
        }
    }
}
