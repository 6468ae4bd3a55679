/*
 * Loads the statistics detail for one exam record and turns each statistics question into a
 * QuestionInfo built from display elements. The elements are added in a fixed order: content,
 * candidate answers, the student's answer, its appraisal, analysis, points, scores and standard
 * answer. Test paper questions of type 5 with a matching version id then add a difficulty element.
 * The record id is fixed at construction and reused by every loadQuestions call, and the result
 * keeps the order of statisticsQuestions.
 */
package com.alrolia.evaluation.provider;

import android.text.TextUtils;

import com.alrolia.evaluation.bean.DataBean;
import com.alrolia.evaluation.bean.QuestionInfoVO;
import com.alrolia.evaluation.interfaces.APIExamination;
import com.alrolia.examination.interfaces.QuestionInfoContract;
import com.alrolia.network.API;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;
import com.alrolia.utils.Null;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class ExaminationProviderResultImpl implements QuestionInfoContract.Provider {

	public ExaminationProviderResultImpl(int mRecordId) {
		this.mRecordId = mRecordId;
	}

	private final int mRecordId;

	@Override
	public Single<List<QuestionInfo>> loadQuestions() {
		return API.BUSINESS.create(APIExamination.class)
				.getStatisticsDetail(mRecordId)
				.map(new Function<DataBean, List<QuestionInfo>>() {

					@Override
					public List<QuestionInfo> apply(DataBean dataBean) {
						List<QuestionInfo> list = new ArrayList<>();

						for (QuestionInfoVO qInfoVo : dataBean.statisticsQuestions) {
							QuestionInfo questionInfo = toQuestionInfo(qInfoVo);

							// Every test paper question is scanned for each statistics question,
							// so the work grows with the product of both list sizes. Several
							// matches add several difficulty elements.
							for (DataBean.TestPaperQuestionsBean paperBean : dataBean.testPaperQuestions) {
								if (5 == paperBean.type && paperBean.questionVersionId == qInfoVo.questionVersionId) {
									questionInfo.addElement(new QuestionElement.Difficult(paperBean.difficuty));
								}
							}

							list.add(questionInfo);
						}

						return list;
					}

					private QuestionInfo toQuestionInfo(QuestionInfoVO qInfoVo) {

						QuestionInfo info = new QuestionInfo(qInfoVo.questionVersionId, QuestionType.Companion.fromType(qInfoVo.type));

						info.addElement(QuestionElement.Content.Companion.create(qInfoVo.content));

						info.addElement(QuestionElement.CandidateAnswers.Companion.create(false, qInfoVo.question));

						// image answer
						if (!TextUtils.isEmpty(qInfoVo.answerImg)) {
							// With an image answer, the text answer is added only when it is
							// non-empty. Without one, the text answer is always added, even when
							// empty.
							info.addElement(new QuestionElement.ImageAnswer(qInfoVo.answerImg));

							if (!TextUtils.isEmpty(qInfoVo.answer)) {
								info.addElement(QuestionElement.StudentAnswer.Companion.create(qInfoVo.type, qInfoVo.answer));
							}
						}

						// text answer
						else {
							info.addElement(QuestionElement.StudentAnswer.Companion.create(qInfoVo.type, qInfoVo.answer));
						}

						// NOT_JOINED's type is passed to Null.orDefault as the fallback for
						// answerResult before it is turned into an appraisal element.
						info.addElement(QuestionElement.StudentAnswerAppraisal.Companion.fromType(Null.orDefault(qInfoVo.answerResult, QuestionElement.StudentAnswerAppraisal.NOT_JOINED.getType())));

						info.addElement(QuestionElement.AnalysisExplain.Companion.create(qInfoVo.analysis));
						// The same analysis text feeds both the explanation element and the
						// details element.
						info.addElement(QuestionElement.AnalysisDetails.Companion.create(qInfoVo.analysis));

						// The identity function passes each point string through unchanged.
						info.addElement(QuestionElement.Points.Companion.create(qInfoVo.point, new Function1<String, String>() {
							@Override
							public String invoke(String s) {
								return s;
							}
						}));

						info.addElement(new QuestionElement.ScoreGet(qInfoVo.myScore));

						info.addElement(new QuestionElement.ScoreTotal(qInfoVo.questionScore));

						info.addElement(QuestionElement.StandardAnswer.Companion.create(qInfoVo.type, qInfoVo.result));

						return info;
					}
				});
	}
}
