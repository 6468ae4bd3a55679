/*
 * Page holder that renders one question by passing its content to a MathJax render view shared by
 * the whole window, through a QuestionRenderPresenter. Binding runs the subclass hook
 * prepareQuestion and then the presenter's renderAll, with loading and error state shown on the
 * overlay layout. Recycling tells the presenter to recycle. Subclasses queue single displays
 * through renderWith, and the static reporter, when set, receives render failures with the
 * question id.
 */
package com.alrolia.question.base;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrolia.adapter.RecyclerPagerAdapter;
import com.alrolia.listener.LoadingViewObserver;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.R;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.presenter.QuestionRenderPresenter;
import com.alrolia.question.render.RenderView;
import com.alrolia.question.view.MathJaxRenderView;
import com.alrolia.view.OverlayLayout;
import com.alrolia.view.overlay.ThrowableOverlay;

import java.io.IOException;

public class QuestionRenderHolder extends RecyclerPagerAdapter.Holder<QuestionInfo> {
    /**
     * Static, so one reporter is shared by every holder. While it is null, errors are only shown
     * on the overlay.
     */
    public static Reporter reporter;
    private final QuestionRenderContract.Presenter presenter;
    /**
     * Field initializers run after super(parent, viewType) returns, so findView is called on the
     * already constructed base holder.
     */
    private final OverlayLayout overlayLayout = (OverlayLayout) findView(R.id.overlay);

    public QuestionRenderHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);

        // Every holder in the same window gets the same render view, so their presenters all
        // render through one control.
        MathJaxRenderView renderView = createRenderView(parent);
        presenter = new QuestionRenderPresenter(renderView);
    }

    @Override
    protected final void onRecycle(int position, QuestionInfo question) {
        presenter.recycle();
    }

    /**
     * 为每一个窗口创建一个单例渲染控件
     *
     * @param renderViewParent 渲染控件父容器
     * @return 渲染控件
     */
    private MathJaxRenderView createRenderView(ViewGroup renderViewParent) {
        // The render view is cached as a tag on the window's android.R.id.content. The first
        // holder creates it and adds it there, and later holders in that window reuse it.
        FrameLayout contentView = renderViewParent.getRootView().findViewById(android.R.id.content);
        Object res = contentView.getTag(R.id.math_jax_render_view);
        if (res instanceof MathJaxRenderView) {
            return (MathJaxRenderView) res;
        }

        MathJaxRenderView renderView = new MathJaxRenderView(contentView.getContext());
        contentView.setTag(R.id.math_jax_render_view, renderView);
        contentView.addView(renderView);
        return renderView;
    }

    @Override
    protected final void onBind(int position, QuestionInfo question) {
        // If prepareQuestion throws, renderAll is never started. Any exception thrown
        // synchronously here is shown as a ThrowableOverlay instead of crashing the bind.
        try {
            prepareQuestion(question);
            loadQuestion(question);
        } catch (Exception e) {
            overlayLayout.showOverlay(new ThrowableOverlay(e, () -> null));
        }
    }

    protected void prepareQuestion(QuestionInfo question) throws QuestionInfo.ElementNotFoundException, IOException {
    }

    private void loadQuestion(QuestionInfo question) {
        // retry subscribes again to a fresh renderAll for the same question.
        presenter.renderAll().subscribe(new LoadingViewObserver(overlayLayout) {
            @Override
            protected void retry() {
                loadQuestion(question);
            }

            @Override
            protected void handleError(Throwable throwable) {
                // The base handling runs first, so the overlay shows the error before the reporter
                // is told about it.
                super.handleError(throwable);

                if (reporter != null) reporter.reportError(question.getId(), throwable);
            }
        });
    }

    /**
     * Forwards one display, together with its target view and config, to the presenter this holder
     * created.
     */
    protected void renderWith(RenderView renderView, RenderDisplay display, QuestionRenderContract.Config config) {
        presenter.submit(renderView, display, config);
    }

    public interface Reporter {
        void reportError(int questionId, Throwable error);
    }
}
