package com.alrolia.question.contract;

import com.alrolia.mvp.Contract$Presenter;
import com.alrolia.question.render.RenderView;

import io.reactivex.Completable;

public interface QuestionRenderContract$Presenter extends Contract$Presenter {
    /**
     * Queues a view with its display and config for the next renderAll.
     */
    void submit(RenderView textView, RenderDisplay renderDisplays, QuestionRenderContract$Config config);

    Completable renderAll();
}
