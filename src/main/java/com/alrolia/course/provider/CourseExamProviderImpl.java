/*
 * Fetches exam info by exam and course id and saves an exam record. Each method builds the APIExam
 * service and returns its Observable unchanged.
 */
package com.alrolia.course.provider;

import com.alrolia.course.interfaces.ICourseExamContract;

import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;
import com.alrolia.course.interfaces.APIExam;
import com.alrolia.network.API;

import io.reactivex.Observable;

public class CourseExamProviderImpl implements ICourseExamContract.Provider {
    @Override
    public Observable<CourseExamInfoVO> fetchExamInfo(long examId, long courseId) {
        return API.BUSINESS.create(APIExam.class).getExaminationById(examId, courseId);
    }

    @Override
    public Observable<Long> saveExamRecord(CourseExamRecordVO vo) {
        // Emits whatever Long the service returns for the inserted record.
        return API.BUSINESS.create(APIExam.class).insertExaminationRecord(vo);
    }
}
