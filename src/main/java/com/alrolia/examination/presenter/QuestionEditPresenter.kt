/*
 * Tracks answering and submission over the question list held by the QuestionInfoContract
 * presenter, counting answered and changed questions and running an answer countdown. resume
 * starts a countdown from provider.duration and sends ticks and time-up to the view; pause
 * disposes it. finishSubmit uploads each question whose answer changed and marks it synced on
 * success; submitAndGetScore requests the score after that. Results arrive on the main thread and
 * are bound to the view lifecycle.
 */
package com.alrolia.examination.presenter

import com.alrolia.APPException
import com.alrolia.enhance.rxjava.RxCountDownTimer
import com.alrolia.examination.interfaces.QuestionEditContract
import com.alrolia.examination.interfaces.QuestionInfoContract
import com.alrolia.question.QuestionInfo
import com.alrolia.question.isAnswerUpdated
import com.alrolia.question.isAnswered
import com.alrolia.question.syncAnswer

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class QuestionEditPresenter(
        private val questionInfo: QuestionInfoContract.Presenter,
        private val provider: QuestionEditContract.Provider,
        private val view: QuestionEditContract.View) : QuestionEditContract.Presenter {

    /**
     * Subscription of the running countdown; null when paused or never resumed.
     */
    private var disposable: Disposable? = null

    override fun isAllAnswered(): Boolean {
        return questionInfo.data.all { it.isAnswered }
    }

    /**
     * The score is requested only after every changed answer is submitted; if finishSubmit fails,
     * the score is never fetched and the error reaches the subscriber.
     */
    override fun submitAndGetScore(): Single<Int> {
        return finishSubmit()
                .andThen(provider.score)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
    }

    override fun pause() {
        disposable?.dispose()
        disposable = null
    }

    override fun resume() {
        // Disposes any running countdown first, so repeated resume calls never leave two timers
        // ticking.
        pause()
        // If provider.duration is null, nothing subscribes and disposable stays null.
        provider.duration
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.flatMapObservable { RxCountDownTimer.countDown(it, 1000) }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<Long> {

                    private var hasStarted = false

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onComplete() {
                        view.showTimeUpDialog()
                    }

                    override fun onNext(t: Long) {
                        onTick(t)
                    }

                    override fun onError(e: Throwable) {
                        view.showError(APPException(null, "获取作答时间失败", e))
                    }

                    private fun onTick(l: Long) {
                        // onCountdownStarted fires only on the first tick of each subscription;
                        // every tick updates the timer.
                        if (!hasStarted) {
                            hasStarted = true
                            view.onCountdownStarted()
                        }
                        view.updateTimer(l)
                    }
                })
    }

    override fun getUnsyncedCount(): Int {
        return questionInfo.data.count { it.isAnswerUpdated }
    }

    override fun finishSubmit(): Completable {
        return Observable
                .fromIterable(questionInfo.data)
                .filter { it.isAnswerUpdated }
                .flatMapCompletable(object : Function<QuestionInfo, CompletableSource> {
                    // The answer is marked synced only after its own submit completes, so a failed
                    // upload still counts in getUnsyncedCount and is sent again next time.
                    override fun apply(info: QuestionInfo): Completable {
                        return provider.submit(info)
                                .doOnComplete { info.syncAnswer() }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle<Any>())
    }

    override fun getUnansweredCount(): Int {
        return questionInfo.data.count { !it.isAnswered }
    }
}
