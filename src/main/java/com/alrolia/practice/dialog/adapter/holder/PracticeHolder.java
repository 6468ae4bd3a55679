/*
 * Binds one practice question to a pager page: prepareQuestion runs a fixed sequence of bind
 * steps, each of which looks up one QuestionElement on the question. If the element exists, the
 * step renders it and shows its views; if it is absent, the step hides them. Content is the only
 * element whose absence is fatal. Subclasses fill optionGrid through the loadQuestion hook and may
 * override bindStandardAnswer and createRenderConfig. Every rich text view is rendered with a
 * config built by createRenderConfig, so font size, scale, padding and color are set in one place.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolia.APPRuntimeException;
import com.alrolia.initializer.SimpleViewInitializer;
import com.alrolia.practice.R;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.base.QuestionRenderHolder;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.render.RenderView;
import com.alrolia.view.CloneGridLayout;
import com.alrolia.view.ProportionView;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public class PracticeHolder extends QuestionRenderHolder {

    private final ImageView appraisalIcon;
    private final RenderView contentRender;
    /**
     * Protected so subclasses can set its item layout and fill it in loadQuestion; the base class
     * itself never adds items to it.
     */
    protected final CloneGridLayout optionGrid;
    /**
     * The standard-answer label and its two alternative views, rich render or plain text;
     * bindStandardAnswer shows at most one of the two.
     */
    protected final View standardAnswerLabel;
    protected final RenderView standardAnswerRender;
    protected final TextView standardAnswerText;
    /**
     * Holds one ProportionView row per option statistic and is cleared at the start of every
     * bindOptionStatistics call.
     */
    private final CloneGridLayout proportionGrid;
    private final View explainLabel;
    private final RenderView explainRender;
    private final View pointsLabel;
    private final TextView pointsText;
    private final View detailsLabel;
    private final RenderView detailsRender;

    public PracticeHolder(ViewGroup parent) {
        super(parent, R.layout.practice_board_pager_item_question);
        // 判题图标
        SimpleViewInitializer<ImageView> appraisalInitializer = new SimpleViewInitializer<>();
        // The appraisal icon and the explain, points and details sections get an initializer set
        // to GONE; each bind method later sets their visibility on every path, so this setting
        // matters only before the first bind.
        appraisalInitializer.setVisibility(View.GONE);
        appraisalIcon = findViewAs(R.id.iv_appraisal, appraisalInitializer);
        // 题干内容
        contentRender = findView(R.id.render_content);
        // 候选答案
        optionGrid = findView(R.id.grid_candidate);
        // 标准答案
        standardAnswerLabel = findView(R.id.label_standard_answer);
        standardAnswerRender = findView(R.id.tv_standard_answer_render_rich);
        standardAnswerText = findView(R.id.tv_standard_answer_render);
        // 选项统计
        proportionGrid = findView(R.id.grid_proportions);
        // 题目解析
        SimpleViewInitializer<View> explainLabelInitializer = new SimpleViewInitializer<>();
        explainLabelInitializer.setVisibility(View.GONE);
        explainLabel = findViewAs(R.id.label_explain, explainLabelInitializer);
        SimpleViewInitializer<RenderView> explainRenderInitializer = new SimpleViewInitializer<>();
        explainRenderInitializer.setVisibility(View.GONE);
        explainRender = findViewAs(R.id.render_explain, explainRenderInitializer);
        // 考点分析
        SimpleViewInitializer<View> pointsLabelInitializer = new SimpleViewInitializer<>();
        pointsLabelInitializer.setVisibility(View.GONE);
        pointsLabel = findViewAs(R.id.label_points, pointsLabelInitializer);
        SimpleViewInitializer<TextView> pointsTextInitializer = new SimpleViewInitializer<>();
        pointsTextInitializer.setVisibility(View.GONE);
        pointsText = findViewAs(R.id.tv_points, pointsTextInitializer);
        // 详细解析
        SimpleViewInitializer<View> detailsLabelInitializer = new SimpleViewInitializer<>();
        detailsLabelInitializer.setVisibility(View.GONE);
        detailsLabel = findViewAs(R.id.label_details, detailsLabelInitializer);
        SimpleViewInitializer<RenderView> detailsRenderInitializer = new SimpleViewInitializer<>();
        detailsRenderInitializer.setVisibility(View.GONE);
        detailsRender = findViewAs(R.id.render_details, detailsRenderInitializer);

    }

    /**
     * Shows the details label and render together when the AnalysisDetails element exists;
     * otherwise it hides both and sets the render's elements to null so no previously rendered
     * content stays in the view.
     */
    private void bindAnalysisDetails(QuestionInfo question) {
        try {
            QuestionElement.AnalysisDetails analysisDetails = question.getElement(QuestionElement.AnalysisDetails.class);
            renderDisplay(detailsRender, analysisDetails.getDisplay());
            detailsRender.setVisibility(View.VISIBLE);
            detailsLabel.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            detailsRender.setVisibility(View.GONE);
            detailsLabel.setVisibility(View.GONE);
            detailsRender.setElements(null);
        }
    }

    /**
     * Same pattern as bindAnalysisDetails, for the AnalysisExplain element and the explain label
     * and render.
     */
    private void bindAnalysisExplain(QuestionInfo question) {
        try {
            QuestionElement.AnalysisExplain analysisExplain = question.getElement(QuestionElement.AnalysisExplain.class);
            renderDisplay(explainRender, analysisExplain.getDisplay());
            explainRender.setVisibility(View.VISIBLE);
            explainLabel.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            explainRender.setVisibility(View.GONE);
            explainLabel.setVisibility(View.GONE);
            explainRender.setElements(null);
        }
    }

    /**
     * Maps the appraisal to an icon: HALF and RIGHT get their own drawables, while NOT_ANSWERED
     * and ERROR share the error drawable; any other value or a missing element hides the icon.
     */
    private void bindAppraisal(QuestionInfo question) {
        try {
            QuestionElement.StudentAnswerAppraisal appraisal = question.getElement(QuestionElement.StudentAnswerAppraisal.class);
            switch (appraisal) {
                case HALF:
                    appraisalIcon.setImageResource(R.drawable.answer_type_half);
                    appraisalIcon.setVisibility(View.VISIBLE);
                    break;
                case NOT_ANSWERED:
                case ERROR:
                    appraisalIcon.setImageResource(R.drawable.answer_type_error);
                    appraisalIcon.setVisibility(View.VISIBLE);
                    break;
                case RIGHT:
                    appraisalIcon.setImageResource(R.drawable.answer_type_right);
                    appraisalIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    appraisalIcon.setVisibility(View.GONE);
                    break;
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            appraisalIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A missing Content element is rethrown as APPRuntimeException, which leaves prepareQuestion
     * before any later section is bound.
     */
    private void bindContent(QuestionInfo question) {
        try {
            QuestionElement.Content element = question.getElement(QuestionElement.Content.class);
            RenderDisplay display = element.getDisplay();
            QuestionRenderContract.Config config = createRenderConfig();
            // Starts from the shared defaults and replaces only the color, so the stem uses
            // render_main_color while other renders keep render_default_color.
            config.setColor(getColor(R.color.render_main_color));
            renderWith(contentRender, display, config);
        } catch (QuestionInfo.ElementNotFoundException e) {
            throw new APPRuntimeException(e);
        }
    }

    private void bindPoints(QuestionInfo question) {
        try {
            QuestionElement.Points points = question.getElement(QuestionElement.Points.class);
            pointsLabel.setVisibility(View.VISIBLE);
            pointsText.setVisibility(View.VISIBLE);
            // Joins the items with commas, with no prefix or suffix and no limit (-1); for
            // example, items [x, y] give "x,y".
            pointsText.setText(CollectionsKt.joinToString(points.getItems(), ",", "", "", -1, "", null));
        } catch (QuestionInfo.ElementNotFoundException e) {
            pointsLabel.setVisibility(View.GONE);
            pointsText.setVisibility(View.GONE);
            pointsText.setText(null);
        }
    }

    private void bindOptionStatistics(QuestionInfo question) {
        // Cleared before the element lookup, so rows from an earlier question are gone even when
        // this question has no statistics or an unsupported type.
        proportionGrid.clearItems();
        try {
            QuestionElement.OptionStatistics optionStatistics = question.getElement(QuestionElement.OptionStatistics.class);
            // A question with no type fails here with NullPointerException rather than being
            // treated as an unsupported type.
            switch (Objects.requireNonNull(question.getType())) {
                case CHOICE_SINGLE:
                case CHOICE_MULTIPLE:
                case CHOICE_INDEFINITE:
                    // One row per count, labelled by letter: index j maps to 'A' + j, so j = 2
                    // shows C. The percentage is ratio * 100 with no decimals, so a ratio of 0.25
                    // prints 25%.
                    for (int j = 0, optionsSize = optionStatistics.getCounts().size(); j < optionsSize; j++) {
                        ProportionView proportionView = (ProportionView) proportionGrid.addItem();
                        Integer count = optionStatistics.getCounts().get(j);
                        proportionView.setText(String.format(Locale.CHINA, "选%s %d人 占比%.0f%%", (char) (j + (int) 'A'), count, optionStatistics.ratio(count) * 100F));
                        proportionView.setRatio(optionStatistics.ratio(count));
                    }
                    proportionGrid.setVisibility(View.VISIBLE);
                    break;
                case TRUE_FALSE:
                    // Shown only with exactly two counts, index 0 for the yes answer and index 1
                    // for the no answer; any other size leaves the grid empty and hidden.
                    if (optionStatistics.getCounts().size() == 2) {
                        ProportionView proportionView0 = (ProportionView) proportionGrid.addItem();
                        Integer count = optionStatistics.getCounts().get(0);
                        proportionView0.setText(String.format(Locale.CHINA, "选是 %d人 占比%.0f%%", count, optionStatistics.ratio(count) * 100F));
                        proportionView0.setRatio(optionStatistics.ratio(count));
                        ProportionView proportionView1 = (ProportionView) proportionGrid.addItem();
                        count = optionStatistics.getCounts().get(1);
                        proportionView1.setText(String.format(Locale.CHINA, "选否 %d人 占比%.0f%%", count, optionStatistics.ratio(count) * 100F));
                        proportionView1.setRatio(optionStatistics.ratio(count));
                        proportionGrid.setVisibility(View.VISIBLE);
                        break;
                    }
                    proportionGrid.setVisibility(View.GONE);
                    break;
                default:
                    proportionGrid.setVisibility(View.GONE);
                    break;
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            proportionGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Appraisal comes first, then content, which can throw and end the sequence. loadQuestion runs
     * between content and standard answer as the point where subclasses build their answer inputs.
     */
    @Override
    protected void prepareQuestion(QuestionInfo question) throws IOException {
        bindAppraisal(question);
        bindContent(question);
        loadQuestion(question);
        bindStandardAnswer(question);
        bindOptionStatistics(question);
        bindAnalysisExplain(question);
        bindAnalysisDetails(question);
        bindPoints(question);
    }

    /**
     * Hook for subclasses to build answer inputs in optionGrid; empty here, so a plain
     * PracticeHolder adds no options.
     */
    protected void loadQuestion(QuestionInfo question) {
    }

    protected QuestionRenderContract.Config createRenderConfig() {
        // The anonymous subclass ties the scale hint to the font size: each setFontSize call also
        // sets the hint to fontSize / 16, so 32 gives 2 and 16 gives 1.
        QuestionRenderContract.Config config = new QuestionRenderContract.Config() {

            @Override
            public QuestionRenderContract.Config setFontSize(float fontSize) {
                setScaleHint(fontSize / 16);
                super.setFontSize(fontSize);
                return this;
            }
        };
        // Defaults are applied in this order: line padding, scale from screen density, font size
        // (which also sets the scale hint through the override), then the default color. Callers
        // may change any of them afterwards, as bindContent does with the color.
        config.setPadding(getDimensionPixelSize(R.dimen.render_default_line_padding));
        config.setScale(itemView.getResources().getDisplayMetrics().density);
        config.setFontSize(getDimension(R.dimen.render_default_text_size));
        config.setColor(getColor(R.color.render_default_color));
        return config;
    }

    /**
     * Uses the rich render view when the answer is the Render variant and plain text otherwise,
     * then shows the label; protected so subclasses can replace it.
     */
    protected void bindStandardAnswer(QuestionInfo question) throws IOException {
        try {
            // findElement does not declare this exception; the throw keeps the catch below legal
            if (false) {
                throw (QuestionInfo.ElementNotFoundException) null;
            }
            QuestionElement.StandardAnswer standardAnswer = question.findElement(QuestionElement.StandardAnswer.class);
            if (standardAnswer instanceof QuestionElement.StandardAnswer.Render) {
                renderDisplay(standardAnswerRender, ((QuestionElement.StandardAnswer.Render) standardAnswer).getDisplay());
                standardAnswerRender.setVisibility(View.VISIBLE);
                standardAnswerText.setVisibility(View.GONE);
            } else {
                standardAnswerText.setText(standardAnswer.text());
                standardAnswerRender.setVisibility(View.GONE);
                standardAnswerText.setVisibility(View.VISIBLE);
            }
            standardAnswerLabel.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            standardAnswerRender.setVisibility(View.GONE);
            standardAnswerText.setVisibility(View.GONE);
            standardAnswerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh default config on every call, so a change one caller makes to its config
     * never carries over to another render.
     */
    protected final void renderDisplay(RenderView renderView, RenderDisplay display) {
        renderWith(renderView, display, createRenderConfig());
    }

}
