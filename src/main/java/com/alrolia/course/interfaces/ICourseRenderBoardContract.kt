/*
 * Contract for board rendering: the presenter's renderBoard takes a board value object, and the
 * provider submits it and returns an untyped single result.
 */
package com.alrolia.course.interfaces

import com.alrolia.commonbase.interfaces.IRxLifecycleView
import com.alrolia.course.bean.CourseRenderBoardVO

import io.reactivex.Single

interface ICourseRenderBoardContract {
    interface View : IRxLifecycleView

    interface Provider {
        fun requestRenderBoard(board: CourseRenderBoardVO): Single<Any>
    }

    interface Presenter {
        fun renderBoard(board: CourseRenderBoardVO)
    }
}
