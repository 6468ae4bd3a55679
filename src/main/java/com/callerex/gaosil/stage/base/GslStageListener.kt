/*
 * Declares the callbacks a stage host implements to receive stage events. GslStageSignalCallback
 * parses each stage signal and calls the matching method here. It passes course, whiteboard, page
 * or stage-info models built from the JSON payload. The events are: init success; errors;
 * snapshots of the current stage, courseware or whiteboard; full resource lists; creation of
 * whiteboards and pages; and notices sent before and after a change.
 */
package com.callerex.gaosil.stage.base

import com.callerex.gaosil.stage.model.GslCourseInfo
import com.callerex.gaosil.stage.model.GslStageInfo
import com.callerex.gaosil.stage.model.whiteboard.GslWbPageInfo
import com.callerex.gaosil.stage.model.whiteboard.GslWhiteBoardInfo

import java.util.ArrayList

/**
 * onError receives three kinds of code: -2001 from GslStageManager.init when the signal client is
 * not connected, -2002 from an ERROR signal, and any code passed through from onSignalError.
 * GslStageManager stores the implementation, and the callback reaches it on every signal through
 * manager.stageListener.
 */
interface GslStageListener {

    /**
     * 舞台初始化成功
     */
    fun onStageInitSuccess()

    /**
     * 错误提示
     * @param code 错误码
     * @param message 错误描述
     */
    fun onError(code: Int, message: String)

    /**
     * 课件全量更新
     */
    fun onCoursewareChanged(coursewareInfo :GslCourseInfo)

    /**
     * 课件页数--翻页
     */
    fun onCoursewarePageChanged(coursewareInfo :GslCourseInfo)

    /**
     * 课件步数 --步骤
     */
    fun onCoursewareStepChanged(coursewareInfo :GslCourseInfo)

    /**
     * 课件资源列表更新
     */
    fun onCoursewareResources(coursewareList:ArrayList<GslCourseInfo>)

    /**
     * 课件页切换前信令
     */
    fun onCoursewarePageWillChange(coursewareInfo :GslCourseInfo)

    /**
     * 课件全量切换前信令
     */
    fun onCoursewareWillChange(coursewareInfo :GslCourseInfo)

    /**
     * 课件步切换前信令
     */
    fun onCoursewareStepWillChange(coursewareInfo :GslCourseInfo)

    /**
     * 白板信息更新
     */
    fun onWhiteboardChanged(WhiteBoardInfo : GslWhiteBoardInfo)

    /**
     * 白板页更新
     */
    fun onWhiteboardPageChanged(wbPageInfo :GslWbPageInfo)

    /**
     * 白板列表更新
     */
    fun onWhiteboardResources(whiteboardList : ArrayList<GslWhiteBoardInfo>)

    /**
     * 创建白板页
     */
    fun onWhiteboardPageCreated(wbPageInfo :GslWbPageInfo)

    /**
     * 白板创建
     */
    fun onWhiteboardCreated(whiteBoardInfo :GslWhiteBoardInfo)

    /**
     * 白板切换前调用
     */
    fun onWhiteboardWillChange(WhiteBoardInfo : GslWhiteBoardInfo)

    /**
     * 白板页切换前调用
     */
    fun onWhiteboardPageWillChange(wbPageInfo :GslWbPageInfo)

    /**
     * 回调当前的舞台信息
     */
    fun onCurrentStageInfo(stageInfo: GslStageInfo)

    /**
     * 当前课件信息更新回调
     */
    fun onCurrentCoursewareInfo(coursewareInfo :GslCourseInfo)

    /**
     * 当前白板信息更新回调
     */
    fun onCurrentWhiteboardInfo(whiteboardInfo : GslWhiteBoardInfo)

}
