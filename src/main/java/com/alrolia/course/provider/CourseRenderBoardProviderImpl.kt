/*
 * Sends a render-board record to the server through the addErrorReport call of APIRenderBoard.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.CourseRenderBoardVO
import com.alrolia.course.interfaces.APIRenderBoard
import com.alrolia.course.interfaces.ICourseRenderBoardContract
import com.alrolia.network.API
import io.reactivex.Single

class CourseRenderBoardProviderImpl : ICourseRenderBoardContract.Provider {

    /**
     * 上报渲染数据
     */
    override fun requestRenderBoard(boardVO: CourseRenderBoardVO): Single<Any> {
        // The response is typed Any, so callers get no typed result back.
        return API.BUSINESS.create(APIRenderBoard::class.java)
                .addErrorReport(boardVO)
    }

}
