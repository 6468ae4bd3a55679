/*
 * Loads the question list from the provider and keeps it in memory. init starts a load only when
 * none is running and none has succeeded, so calling init after a failure retries, while calling
 * it after success does nothing. Loaded questions arrive on the main thread, are appended to the
 * list and passed to the view.
 */
package com.alrolia.examination.presenter

import com.alrolia.examination.interfaces.QuestionInfoContract
import com.alrolia.listener.SimpleObserver
import com.alrolia.question.QuestionInfo

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.Collections

class QuestionInfoPresenter(
        private val infoProvider: QuestionInfoContract.Provider,
        private val view: QuestionInfoContract.View) : QuestionInfoContract.Presenter {

    /**
     * Read-only wrapper over questions; it reflects later additions instead of copying them.
     */
    override fun getData(): List<QuestionInfo> =
        Collections.unmodifiableList(questions)

    private val questions = ArrayList<QuestionInfo>()

    private var loading = false

    private var completed = false

    override fun init() {
        if (!loading && !completed) {
            infoProvider.loadQuestions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindToLifecycle())
                    .subscribe(object : SimpleObserver<List<QuestionInfo>>() {
                        override fun onSubscribed() {
                            // The view shows its empty state while the load runs.
                            loading = true
                            view.showEmpty()
                        }

                        override fun handleError(e: Throwable) {
                            view.showLoadError(e)
                        }

                        override fun handleResult(question: List<QuestionInfo>) {
                            questions.addAll(question)
                            view.showQuestions(this@QuestionInfoPresenter.data)
                            completed = true
                        }

                        override fun onTerminate() {
                            // Clears the running flag on both success and error, letting a failed
                            // load be retried.
                            loading = false
                        }
                    })
        }
    }

}
