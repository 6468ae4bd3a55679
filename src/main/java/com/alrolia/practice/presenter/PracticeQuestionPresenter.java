/*
 * Loads a practice session's questions together with its countdown time, drives the view's timer,
 * and submits only the answers that changed. init zips the two loads and stores the questions,
 * which getQuestions and submitAnswers then read, so both see an empty list until init succeeds. A
 * countdown starts only when at least one question has non-empty candidate answers: Long.MAX_VALUE
 * marks the session untimed, and -1 marks a failed time load. Both init and the timer are composed
 * through getRegister, and submitAnswers sends each updated answer and syncs it locally once its
 * own submit completes.
 */
package com.alrolia.practice.presenter;

import com.alrolia.enhance.rxjava.RxCountDownTimer;
import com.alrolia.mvp.Presenter;
import com.alrolia.practice.interfaces.PracticeQuestionContract;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionElementKt;
import com.alrolia.question.QuestionInfo;
import com.alrolia.utils.Null;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

public class PracticeQuestionPresenter extends Presenter implements PracticeQuestionContract.Presenter {
    private final PracticeQuestionContract.Provider provider;
    private final PracticeQuestionContract.View view;

    private List<QuestionInfo> questions;

    public PracticeQuestionPresenter(PracticeQuestionContract.Provider provider, PracticeQuestionContract.View view) {
        this.provider = provider;
        this.view = view;
    }

    @Override
    public CompletableSource init() {
        // The clamp runs before the error fallback, so only a failed load yields -1. A loaded
        // value of -2000 becomes 0 and still reaches startCountdown. If loadQuestions fails, the
        // whole zip fails and questions is left unset.
        return Single
                .zip(
                        provider.getCountdown()
                                .map((Function<Long, Long>) millis -> Math.max(0, millis))
                                // -1 表示答题时间加载失败，不启动倒计时
                                .onErrorReturnItem(-1L),
                        provider.loadQuestions(),
                        Pair<Long, List<QuestionInfo>>::new
                )
                .compose(this.<Pair<Long, List<QuestionInfo>>>getRegister())
                .doOnSuccess(zip -> {
                    // Stored before the timer decision, because getQuestions and submitAnswers
                    // read this field rather than the zip result.
                    questions = zip.getSecond();

                    // When no question has candidate answers, neither setUntimed nor
                    // startCountdown is called, so the view gets no timer state at all.
                    if (hasCandidateAnswers(zip.getSecond())) {
                        // Long.MAX_VALUE skips the countdown and only calls setUntimed(true).
                        // A value of -1 (the load failure) starts nothing.
                        if (zip.getFirst() == Long.MAX_VALUE) {
                            view.setUntimed(true);
                        } else if (zip.getFirst() >= 0) {
                            startCountdown(zip.getFirst());
                        }
                    }
                })
                .ignoreElement();
    }

    /**
     * Returns true at the first question whose CandidateAnswers element has displays. A question
     * without that element is skipped through the caught exception, and an empty list gives false.
     */
    private boolean hasCandidateAnswers(List<QuestionInfo> questions) {
        for (QuestionInfo question : questions) {
            try {
                if (!question.getElement(QuestionElement.CandidateAnswers.class).getDisplays().isEmpty()) {
                    return true;
                }
            } catch (QuestionInfo.ElementNotFoundException ignored) {
            }
        }

        return false;
    }

    /**
     * Ticks every 1000 ms from the given milliseconds. Error and completion end the session the same
     * way.
     */
    private void startCountdown(long millis) {
        // setUntimed(false) is sent on subscribe, before the first tick, and each tick passes the
        // remaining value straight to showCountdown.
        RxCountDownTimer
                .create(millis, 1000L)
                .compose(this.<Long>getRegister())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showCountdown(0);
                        view.onTimeUp();
                    }

                    @Override
                    public void onComplete() {
                        view.showCountdown(0);
                        view.onTimeUp();
                    }

                    @Override
                    public void onNext(Long millis) {
                        view.showCountdown(millis);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.setUntimed(false);
                    }
                });
    }

    @Override
    public List<QuestionInfo> getQuestions() {
        // questions is null until init succeeds, and Null.orEmpty covers that case for callers.
        return Null.orEmpty(questions);
    }

    @Override
    public boolean isAnswered(QuestionInfo question) {
        return QuestionElementKt.isAnswered(question);
    }

    @Override
    public CompletableSource submitAnswers() {
        // flatMapCompletable runs the submits of all updated questions concurrently. A question is
        // synced only after its own submit completes. The first failing submit ends the returned
        // completable and disposes the submits still running.
        return Observable
                .fromIterable(Null.orEmpty(questions))
                .filter(this::needsSubmit)
                .flatMapCompletable(question ->
                        provider
                                .submitAnswer(question)
                                .doOnComplete(() -> QuestionElementKt.syncAnswer(question))
                )
                .compose(getRegister());
    }

    /**
     * Used as the filter in submitAnswers, so only questions reported as updated are sent.
     */
    public boolean needsSubmit(QuestionInfo question) {
        return QuestionElementKt.isAnswerUpdated(question);
    }
}
