/*
 * Collects render jobs that pair a view, a display and a style config, then converts them in one
 * batch on an I/O thread. renderAll takes a snapshot of the pending tasks and maps each display
 * element through the provider into render elements. On success it hands each result list to its
 * view and removes those tasks from the pending list. Tasks submitted after the snapshot stay
 * pending for the next call.
 */
package com.alrolia.question.presenter;

import com.alrolia.mvp.Presenter;
import com.alrolia.question.contract.QuestionRenderContract;
import com.alrolia.question.contract.RenderDisplay;
import com.alrolia.question.provider.QuestionRenderProvider;
import com.alrolia.question.render.RenderElement;
import com.alrolia.question.render.RenderView;
import com.alrolia.question.view.MathJaxRenderView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionRenderPresenter extends Presenter implements QuestionRenderContract.Presenter {

    private final QuestionRenderContract.Provider provider;
    /**
     * Pending jobs; renderAll removes only the ones it rendered successfully, matched by identity
     * because Task does not override equals.
     */
    private final List<Task> tasks = new ArrayList<>();

    public QuestionRenderPresenter(MathJaxRenderView view) {
        provider = new QuestionRenderProvider(view);
    }

    @Override
    public void submit(RenderView textView, RenderDisplay displays, QuestionRenderContract.Config config) {
        tasks.add(new Task(textView, displays, config));
    }

    @Override
    public Completable renderAll() {
        // Iterates a copy, so tasks that submit adds later are not part of this batch.
        return Observable.fromIterable(new ArrayList<Task>(tasks))
                .map(new Function<Task, Task>() {
                    public Task renderTask(Task task) {
                        List<RenderElement> elements = new ArrayList<>();
                        // Elements are converted in order, so the view receives them in display
                        // order; one failing element fails the whole batch, which skips
                        // doOnSuccess and leaves every task pending.
                        for (RenderDisplay.Element element : task.display.getElements()) {
                            elements.add(provider.createElement(element, task.config));
                        }
                        task.setElements(elements);
                        return task;
                    }

                    @Override
                    public Task apply(Task task) throws Exception {
                        return renderTask(task);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .compose(getRegister())
                .doOnSuccess(new Consumer<List<Task>>() {
                    @Override
                    public void accept(List<Task> renderViews) throws Exception {
                        for (Task task : renderViews) {
                            task.view.setElements(task.elements);
                        }
                        // Removes only this batch's tasks; none of this work runs until the
                        // returned Completable is subscribed.
                        tasks.removeAll(renderViews);
                    }
                })
                .ignoreElement();
    }

    private static class Task {
        final RenderDisplay display;
        final RenderView view;
        final QuestionRenderContract.Config config;
        List<RenderElement> elements;

        Task(RenderView view, RenderDisplay display, QuestionRenderContract.Config config) {
            this.display = display;
            this.config = config;
            this.view = view;
        }

        void setElements(List<RenderElement> elements) {
            this.elements = elements;
        }

        @Override
        public String toString() {
            return view.toString();
        }
    }
}
