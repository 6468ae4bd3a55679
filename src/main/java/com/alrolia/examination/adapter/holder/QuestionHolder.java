/*
 * Base view holder for one question card. prepareQuestion fills it from a QuestionInfo: it renders
 * the required content, calls the loadQuestion hook for subclass-specific candidates, and then
 * binds the answer, analysis, points and self-evaluation sections. Each optional section looks up
 * its own element and hides its views when the lookup throws, so a card shows only the parts the
 * question carries. Self-evaluation changes are written back into the question element and then
 * refresh the board activity's toolbar.
 */
package com.alrolia.examination.adapter.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrolia.examination.R;
import com.alrolia.examination.activity.ImagePreviewActivity;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.base.QuestionRenderHolder;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.render.RenderView;
import com.alrolia.view.CloneGridLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import kotlin.collections.CollectionsKt;

public abstract class QuestionHolder extends QuestionRenderHolder {
    private final QuestionBoardActivity activity;
    /**
     * Initialized after the super constructor has inflated the question layout, so every findView
     * inside Views resolves against this card.
     */
    final Views views = new Views();

    public QuestionHolder(QuestionBoardActivity activity, ViewGroup parent) {
        super(parent, R.layout.question);
        this.activity = activity;
    }

    private void bindAnalysisDetails(QuestionInfo info) {
        try {
            QuestionElement.AnalysisDetails analysisDetails = info.getElement(QuestionElement.AnalysisDetails.class);
            renderWith(views.details, analysisDetails.getDisplay(), createRenderConfig());
            views.detailsContainer.setVisibility(View.VISIBLE);
            views.details.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            views.detailsContainer.setVisibility(View.GONE);
            views.details.setVisibility(View.GONE);
        }
    }

    private void bindAnalysisExplain(QuestionInfo info) {
        try {
            QuestionElement.AnalysisExplain analysisExplain = info.getElement(QuestionElement.AnalysisExplain.class);
            renderWith(views.explain, analysisExplain.getDisplay(), createRenderConfig());
            views.explainContainer.setVisibility(View.VISIBLE);
            views.explain.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            views.explainContainer.setVisibility(View.GONE);
            views.explain.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the answer block and binds the standard answer first; bindStandardAnswer shows
     * answerContainer again when it succeeds. Which student answer line follows depends on the
     * appraisal element, and any exception, including a missing appraisal, hides the text line.
     */
    private void bindStudentAppraisal(QuestionInfo info) {
        views.answerContainer.setVisibility(View.GONE);
        views.studentAnswerImg.setVisibility(View.GONE);
        views.studentAnswerImgPreview.setVisibility(View.GONE);
        bindStandardAnswer(info);
        try {
            QuestionElement.StudentAnswerAppraisal appraisal
                    = info.getElement(QuestionElement.StudentAnswerAppraisal.class);
            switch (appraisal) {
                case NOT_JOINED: {
                    SpannableString s = new SpannableString("我的答案：未参与");
                    // Span 5 to 8 colours red the three characters after the five-character
                    // prefix, i.e. the status word.
                    s.setSpan(new ForegroundColorSpan(getThemedColor(R.color.ajzRed)), 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    views.studentAnswerText.setText(s);
                    views.studentAnswerText.setVisibility(View.VISIBLE);
                    break;
                }
                case NOT_ANSWERED: {
                    SpannableString s = new SpannableString("我的答案：未作答");
                    s.setSpan(new ForegroundColorSpan(getThemedColor(R.color.ajzRed)), 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    views.studentAnswerText.setText(s);
                    views.studentAnswerText.setVisibility(View.VISIBLE);
                    break;
                }
                case RIGHT:
                case ERROR:
                case HALF: {
                    // Text is bound before the image so that bindStudentImageAnswer adds its bare
                    // label only when no text answer made the line visible.
                    bindStudentAnswer(info);
                    bindStudentImageAnswer(info);
                    break;
                }
                default: {
                    views.studentAnswerText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            views.studentAnswerText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void prepareQuestion(QuestionInfo info) throws QuestionInfo.ElementNotFoundException {
        bindContent(info);
        loadQuestion(info);
        bindStudentAppraisal(info);
        bindAnalysisDetails(info);
        bindAnalysisExplain(info);
        bindPoints(info);
        bindSelfEvaluation(info);
    }

    /**
     * Builds a fresh config on every call, so a caller can change font size or colour without
     * affecting other sections.
     */
    QuestionRenderContract.Config createRenderConfig() {
        final QuestionRenderHolder holder = QuestionHolder.this;
        QuestionRenderContract.Config config = new QuestionRenderContract.Config() {
            @Override
            public QuestionRenderContract.Config setFontSize(float fontSize) {
                // The scale hint tracks font size relative to 16, e.g. a 32 px font gives a hint
                // of 2.0; the setFontSize call at the end of this method also goes through here.
                setScaleHint(fontSize * 1.f / 16);
                super.setFontSize(fontSize);
                return this;
            }
        };
        config.setPadding((int) holder.getDimension2(R.dimen.examination_render_default_line_padding));
        config.setScale(itemView.getResources().getDisplayMetrics().density);
        config.setColor(holder.getThemedColor(R.color.ajzShade1));
        config.setFontSize(ConvertUtils.dp2px(14.0F));
        return config;
    }

    private void bindContent(QuestionInfo info) throws QuestionInfo.ElementNotFoundException {
        QuestionElement.Content content = info.getElement(QuestionElement.Content.class);
        // Replaces the default 14 dp font with 16 dp for the question stem; the override
        // recomputes the scale hint as well.
        renderWith(views.renderContent, content.getDisplay(),
                createRenderConfig().setFontSize(ConvertUtils.dp2px(16.0F)));
    }

    /**
     * A Render answer is drawn rich below a bare label, and any other kind is flattened into the
     * label via text(). answerContainer becomes visible only on success; any exception hides both
     * views and leaves the container as the caller set it.
     */
    private void bindStandardAnswer(QuestionInfo info) {
        try {
            QuestionElement.StandardAnswer answer
                    = info.findElement(QuestionElement.StandardAnswer.class);
            if (answer instanceof QuestionElement.StandardAnswer.Render) {
                views.standardAnswerText.setText("正确答案：");
                renderWith(views.standardAnswerRich, ((QuestionElement.StandardAnswer.Render) answer).getDisplay(),
                        createRenderConfig());
                views.standardAnswerRich.setVisibility(View.VISIBLE);
                views.standardAnswerText.setVisibility(View.VISIBLE);
            } else {
                views.standardAnswerText.setText("正确答案：" + answer.text());
                views.standardAnswerRich.setVisibility(View.GONE);
                views.standardAnswerText.setVisibility(View.VISIBLE);
            }
            views.answerContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            views.standardAnswerText.setVisibility(View.GONE);
            views.standardAnswerRich.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses to show the student's own answer text; the base only hides the line.
     */
    protected void bindStudentAnswer(QuestionInfo info) {
        views.studentAnswerText.setVisibility(View.GONE);
    }

    /**
     * Clears the preview badge and click handler first, so state from an earlier binding cannot
     * carry over when this question has no large image.
     */
    private void bindStudentImageAnswer(QuestionInfo info) {
        views.studentAnswerImgPreview.setVisibility(View.GONE);
        views.studentAnswerImg.setOnClickListener(null);
        try {
            final QuestionElement.ImageAnswer imageAnswer
                    = info.getElement(QuestionElement.ImageAnswer.class);

            views.studentAnswerImgPreview.setVisibility(View.GONE);
            RequestBuilder<Bitmap> builder =
                    Glide.with(views.studentAnswerImg).asBitmap();

            builder.load(imageAnswer.getImage());
            // Requests the bitmap at its native size, so the width check below compares real image
            // pixels against the screen width.
            builder.apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
            builder.into(new ImageViewTarget<Bitmap>(views.studentAnswerImg) {
                @Override
                protected void setResource(Bitmap resource) {
                    if (resource != null) {
                        System.out.println(">>>>>>>>" + resource.getWidth() + ":" + resource.getHeight() + ":" + imageAnswer.getImage());
                        view.setImageBitmap(resource);
                        // Only images at least as wide as the screen get a full-screen preview
                        if (resource.getWidth() >= Resources.getSystem().getDisplayMetrics().widthPixels) {
                            views.studentAnswerImgPreview.setVisibility(View.VISIBLE);
                            views.studentAnswerImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Reads the element from the holder's current data at
                                        // click time, not the one captured when binding.
                                        QuestionInfo info = (QuestionInfo) QuestionHolder.this.getData();
                                        QuestionElement.ImageAnswer element
                                                = info.getElement(QuestionElement.ImageAnswer.class);
                                        ImagePreviewActivity.start(
                                                (Activity) views.studentAnswerImg.getContext(),
                                                views.studentAnswerImg, element.getImage());
                                    } catch (QuestionInfo.ElementNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        view.setImageBitmap(null);
                    }
                }
            });
            // Adds a bare label only if no text answer is shown, so an image answer still has a
            // heading.
            if (views.studentAnswerText.getVisibility() != View.VISIBLE) {
                views.studentAnswerText.setVisibility(View.VISIBLE);
                views.studentAnswerText.setText("我的答案：");
            }
            views.studentAnswerImg.setVisibility(View.VISIBLE);
            views.answerContainer.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            views.studentAnswerImg.setVisibility(View.GONE);
        }
    }

    private void bindPoints(QuestionInfo info) {
        try {
            QuestionElement.Points points = info.getElement(QuestionElement.Points.class);
            // Joins the items with "、" and no prefix, postfix or limit (-1); the null transform
            // uses each item's string form, so ["a","b"] becomes "a、b".
            views.points.setText(CollectionsKt.joinToString(points.getItems(), "、", "", "", -1, "", null));
            views.pointsContainer.setVisibility(View.VISIBLE);
            views.points.setVisibility(View.VISIBLE);
        } catch (QuestionInfo.ElementNotFoundException e) {
            views.pointsContainer.setVisibility(View.GONE);
            views.points.setVisibility(View.GONE);
        }
    }

    private void bindSelfEvaluation(QuestionInfo info) {
        final RadioGroup group = (RadioGroup) findView(R.id.self_evaluation_group);
        try {
            final QuestionElement.SelfEvaluation selfEvaluation
                    = info.getElement(QuestionElement.SelfEvaluation.class);
            // The listener is detached while the saved appraisal is checked; otherwise the
            // programmatic check would write it back and refresh the board.
            group.setOnCheckedChangeListener(null);
            switch (selfEvaluation.getAppraisal()) {
                case RIGHT:
                    group.check(R.id.self_evaluation_right);
                    break;
                case ERROR:
                    group.check(R.id.self_evaluation_wrong);
                    break;
                case CAN_NOT:
                    group.check(R.id.self_evaluation_can_not);
                    break;
                default:
                    // -1 clears any selection left from a previous binding.
                    group.check(-1);
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each choice writes the matching appraisal into the element and refreshes the
                    // toolbar; a cleared group (-1) changes nothing.
                    if (checkedId == R.id.self_evaluation_right) {
                        selfEvaluation.setAppraisal(QuestionElement.StudentAnswerAppraisal.RIGHT);
                        refreshBoard();
                    } else if (checkedId == R.id.self_evaluation_wrong) {
                        selfEvaluation.setAppraisal(QuestionElement.StudentAnswerAppraisal.ERROR);
                        refreshBoard();
                    } else if (checkedId == R.id.self_evaluation_can_not) {
                        selfEvaluation.setAppraisal(QuestionElement.StudentAnswerAppraisal.CAN_NOT);
                        refreshBoard();
                    }
                }
            });
            group.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            group.setVisibility(View.GONE);
        }
    }

    private void refreshBoard() {
        activity.initToolbar();
    }

    protected void loadQuestion(QuestionInfo info) {
    }

    /**
     * Looks up every section view once per holder; it must be created inside QuestionHolder
     * because it calls the holder's findView.
     */
    public class Views {
        final RenderView renderContent = (RenderView) findView(R.id.content);
        final CloneGridLayout candidateGrid = (CloneGridLayout) findView(R.id.candidate);
        final View answerContainer = findView(R.id._answer);
        final TextView standardAnswerText = (TextView) findView(R.id.standard_answer_text);
        final RenderView standardAnswerRich = (RenderView) findView(R.id.standard_answer_rich);
        final TextView studentAnswerText = (TextView) findView(R.id.student_answer_text);
        final ImageView studentAnswerImg = (ImageView) findView(R.id.student_answer_img);
        final View studentAnswerImgPreview = findView(R.id.student_answer_img_preview);
        final View detailsContainer = findView(R.id._details);
        final RenderView details = (RenderView) findView(R.id.details);
        final View explainContainer = findView(R.id._explain);
        final RenderView explain = (RenderView) findView(R.id.explain);
        final View pointsContainer = findView(R.id._points);
        final TextView points = (TextView) findView(R.id.points);
    }
}
