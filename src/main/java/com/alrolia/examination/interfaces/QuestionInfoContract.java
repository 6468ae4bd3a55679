/*
 * Loads a question list. Provider returns QuestionInfo items as a Single, Presenter offers init
 * and getData, and View shows the questions, an empty state or a load error.
 */
package com.alrolia.examination.interfaces;

import com.alrolia.question.QuestionInfo;
import java.util.List;
import io.reactivex.Single;
import java.io.Serializable;
import com.alrolia.question.utils.IRxLifecycleView;

public interface QuestionInfoContract {

    interface Presenter {

        void init();

        List<QuestionInfo> getData();
    }

    interface Provider extends Serializable {

        Single<List<QuestionInfo>> loadQuestions();
    }

    interface View extends IRxLifecycleView {

        void showQuestions(List<QuestionInfo> questionInfoList);

        void showEmpty();

        void showLoadError(Throwable e);
    }
}
