/*
 * Sends a CourseRenderBoardVO as an error report through the business API's APIRenderBoard service
 * and returns that call's Single unchanged, with no mapping or retry.
 */
package com.alrolia.course.provider;

import com.alrolia.course.bean.CourseRenderBoardVO;
import com.alrolia.course.interfaces.APIRenderBoard;
import com.alrolia.course.interfaces.ICourseContractRenderBoard;
import com.alrolia.network.API;

import io.reactivex.Single;

public class CourseContractRenderBoardProviderImpl implements ICourseContractRenderBoard.Provider {

    @Override
    public Single<Object> sendErrorReport(CourseRenderBoardVO vo) {
        return API.BUSINESS.create(APIRenderBoard.class).addErrorReport(vo);
    }
}
