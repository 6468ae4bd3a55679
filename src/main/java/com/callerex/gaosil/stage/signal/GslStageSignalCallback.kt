/*
 * Turns incoming signals into GslStageListener calls. onSignalReceived ignores every parentType
 * except 9999, parses the string content as JSON, and switches on subType to build course,
 * whiteboard or page models for the manager's current listener. When the connection succeeds
 * before STAGE_INIT_SUCCESS has arrived, it asks the signal center to send the stage-init request;
 * the success reply sets a flag that stops further requests. Some branches read nested objects
 * directly, while others read a field as a string and re-parse it with the private helpers.
 */
package com.callerex.gaosil.stage.signal

import com.callerex.gaosil.common.GsLiveLog
import com.callerex.gaosil.signaling.IGslSignalCallBack
import com.callerex.gaosil.signaling.entity.Signal
import com.callerex.gaosil.stage.GslStageManager
import com.callerex.gaosil.stage.model.GslCourseInfo
import com.callerex.gaosil.stage.model.GslStageInfo
import com.callerex.gaosil.stage.model.whiteboard.GslWbPageInfo
import com.callerex.gaosil.stage.model.whiteboard.GslWhiteBoardInfo

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * 舞台信令回调处理
 */
class GslStageSignalCallback(private val manager: GslStageManager) : IGslSignalCallBack {

    /**
     * Only STAGE_INIT_SUCCESS sets this, and nothing resets it, so later reconnects seen by this
     * instance don't send the init request again.
     */
    private var initialized: Boolean = false

    override fun onSignalConnected(success: Boolean) {
        if (success && !initialized) {
            GsLiveLog.error("onSignalConnected 完成=开始 initStage")
            // Does nothing if the manager has already released its signal center.
            manager.signalCenter?.sendInitStage()
        }
    }

    override fun onSignalError(code: Int, msg: String) {
        // Passes the signal layer's code and message through unchanged; nothing happens when no
        // listener is set.
        manager.stageListener?.onError(code, msg)
    }

    override fun onSignalReceived(entity: Signal) {
        // Logs every received signal, including its full content, before filtering by type.
        GsLiveLog.error("onSignalReceived=${entity.parentType}_${entity.subType}_${entity.content}")
        if (entity.parentType == 9999) { // 舞台相关信令
            // Content must be a String holding a JSON object; otherwise the cast or the JSONObject
            // constructor throws, and nothing in this method catches it.
            var msgContent = JSONObject()
            if (entity.content != null) {
                val bodyMessage = entity.content as String
                msgContent = JSONObject(bodyMessage)
            }
            // Unknown subtypes fall into the empty else branch and are dropped.
            when (entity.subType) {
                "STAGE_INIT_SUCCESS" -> { // 舞台初始化成功
                    // Set before notifying the listener, so any later onSignalConnected skips the
                    // init request.
                    initialized = true
                    manager.stageListener?.onStageInitSuccess()
                }
                "CURRENT_STAGE_INFO" -> { // 当前舞台信息
                    // stageInfo and its courseware and whiteboard members must be JSON objects; if
                    // one is absent, optJSONObject gives null and the field reads below throw.
                    val stageData = msgContent
                        .optJSONObject("stageInfo")
                    val coursewareInfo = stageData
                        .optJSONObject("courseware")
                    val whiteboardInfo = stageData
                        .optJSONObject("whiteboard")

                    val stageInfo = GslStageInfo()

                    // 课件信息
                    stageInfo.courseware.stageId = coursewareInfo.optString("stageId")
                    stageInfo.courseware.id = coursewareInfo.optInt("currentCoursewareId")
                    stageInfo.courseware.currentPageNum = coursewareInfo.optInt("currentCoursewarePageNum")
                    stageInfo.courseware.currentStepNum = coursewareInfo.optInt("currentCoursewareStepNum")

                    // 白板信息
                    stageInfo.whiteboard.currentPageId = whiteboardInfo.optString("currentPageId")
                    stageInfo.whiteboard.currentPageIndex = whiteboardInfo.optInt("currentPageIndex")
                    stageInfo.whiteboard.id = whiteboardInfo.optString("id")
                    stageInfo.whiteboard.name = whiteboardInfo.optString("name")
                    stageInfo.whiteboard.pageCount = whiteboardInfo.optInt("pageCount")
                    stageInfo.whiteboard.type = whiteboardInfo.optString("type")
                    manager.stageListener?.onCurrentStageInfo(stageInfo)
                }
                "CURRENT_COURSEWARE_INFO" -> { // 当前课件信息
                    // Reads message as an object, whereas COURSEWARE_CHANGED reads it as a string.
                    // This branch also copies name, fileType, solution and platform, which
                    // parseCourseInfo leaves unset.
                    val coursewareInfo = msgContent.optJSONObject("message")
                    val courseInfo = GslCourseInfo()

                    courseInfo.stageId = coursewareInfo.optString("stageId")
                    courseInfo.id = coursewareInfo.optInt("id")
                    courseInfo.name = coursewareInfo.optString("name")
                    courseInfo.fileType = coursewareInfo.optString("fileType")
                    courseInfo.solution = coursewareInfo.optString("solution")
                    courseInfo.platform = coursewareInfo.optString("platform")
                    courseInfo.currentPageNum = coursewareInfo.optInt("currentPageNum")
                    courseInfo.currentStepNum = coursewareInfo.optInt("currentStepNum")
                    courseInfo.totalPageCount = coursewareInfo.optInt("totalPageCount")
                    courseInfo.currentPageTotalStepCount = coursewareInfo.optInt("currentPageTotalStepCount")
                    manager.stageListener?.onCurrentCoursewareInfo(courseInfo)
                }
                "CURRENT_WHITEBOARD_INFO" -> { // 当前白板信息
                    // Reads whiteboardInfo as an object, whereas WHITEBOARD_CREATE reads it as
                    // text; the fields copied match parseWhiteboardInfo.
                    val whiteboardInfo =
                        msgContent.optJSONObject("whiteboardInfo")
                    val wbInfo = GslWhiteBoardInfo()

                    wbInfo.id = whiteboardInfo.optString("id")
                    wbInfo.name = whiteboardInfo.optString("name")
                    wbInfo.type = whiteboardInfo.optString("type")
                    wbInfo.pageCount = whiteboardInfo.optInt("pageCount")
                    wbInfo.currentPageIndex = whiteboardInfo.optInt("currentPageIndex")
                    wbInfo.currentPageId = whiteboardInfo.optString("currentPageId")
                    wbInfo.isCurrent = whiteboardInfo.optBoolean("isCurrent")

                    manager.stageListener?.onCurrentWhiteboardInfo(wbInfo)
                }
                "COURSEWARE_CHANGED" -> { // 课件信息全量更新
                    // Parsing happens only when a listener is set, so with no listener a malformed
                    // message is never parsed and cannot throw.
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewareChanged(coursewareInfo)
                    }
                }
                "COURSEWARE_PAGE_CHANGED" -> { // 课件信息页数更新
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewarePageChanged(coursewareInfo)
                    }
                }
                "COURSEWARE_STEP_CHANGED" -> { // 课件信息步数更新
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewareStepChanged(coursewareInfo)
                    }
                }
                "COURSEWARE_RESOURCES" -> { // 课件资源列表
                    // message.list must exist, and each entry is read with getJSONObject, which
                    // throws if an entry is not an object. Entries carry only id, name, platform,
                    // solution and fileType, so page and step counts keep their defaults.
                    val contentMsgContent = msgContent.optJSONObject("message")
                        .optJSONArray("list")
                    val coursewareList =
                        ArrayList<GslCourseInfo>()
                    val contentMsgContentLenght = contentMsgContent.length()
                    // With length 0 the range is 0..-1, which runs no iterations, and an empty
                    // list is still delivered.
                    for (i: Int in 0..contentMsgContentLenght - 1) {
                        val item = contentMsgContent.getJSONObject(i)
                        val itemCourseInfo = GslCourseInfo()
                        itemCourseInfo.id = item.optInt("id")
                        itemCourseInfo.name = item.optString("name")
                        itemCourseInfo.platform = item.optString("platform")
                        itemCourseInfo.solution = item.optString("solution")
                        itemCourseInfo.fileType = item.optString("fileType")

                        coursewareList.add(itemCourseInfo)
                    }
                    // Unlike the branches guarded by let, this list is built even when no listener
                    // is set.
                    manager.stageListener?.onCoursewareResources(coursewareList)
                }
                "COURSEWARE_PAGE_WILLCHANGE" -> { // 课件页切换前准备
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewarePageWillChange(coursewareInfo)
                    }
                }
                "COURSEWARE_WILLCHANGE" -> { // 课件全量切换前准备
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewareWillChange(coursewareInfo)
                    }
                }
                "COURSEWARE_STEP_WILLCHANGE" -> { // 课件步切换前准备
                    manager.stageListener?.let { listener ->
                        val messageStr = msgContent.optString("message")
                        val coursewareInfo = parseCourseInfo(messageStr)
                        listener.onCoursewareStepWillChange(coursewareInfo)
                    }
                }
                "WHITEBOARD_PAGE_CHANGED" ->  { // 白板页更新
                    // The new page sits under pageInfo.currentInfo, and both levels are re-parsed
                    // from text. For example, pageInfo {currentInfo:{id:"p2",index:1}} yields id
                    // p2, index 1 and isCurrent false.
                    manager.stageListener?.let { listener ->
                        val pageInfo = msgContent.optString("pageInfo")
                        val currentInfo = JSONObject(pageInfo)
                            .optString("currentInfo")
                        val wbPageInfo = parseWbPageInfo(currentInfo)

                        listener.onWhiteboardPageChanged(wbPageInfo)
                    }
                }
                "WHITEBOARD_RESOURCES" -> { // 白板资源列表
                    // Whiteboard resources are read from the top level, not from under message as
                    // courseware resources are.
                    val whiteboardResourcesJSONArray =
                        msgContent.optJSONArray("whiteboardResources")
                    val whiteBoardInfoList = ArrayList<GslWhiteBoardInfo>()
                    // The same empty-range behaviour applies: zero entries deliver an empty list.
                    val contentMsgContentLenght = whiteboardResourcesJSONArray.length()
                    for (i: Int in 0..contentMsgContentLenght - 1) {
                        val item = whiteboardResourcesJSONArray.getJSONObject(i)
                        val whiteboardInfoItem = GslWhiteBoardInfo()
                        whiteboardInfoItem.id = item.optString("id")
                        whiteboardInfoItem.name = item.optString("name")
                        whiteboardInfoItem.type = item.optString("type")
                        whiteboardInfoItem.pageCount = item.optInt("pageCount")
                        whiteboardInfoItem.currentPageIndex = item.optInt("currentPageIndex")
                        whiteboardInfoItem.currentPageId = item.optString("currentPageId")
                        whiteboardInfoItem.isCurrent = item.optBoolean("isCurrent")

                        whiteBoardInfoList.add(whiteboardInfoItem)
                    }
                    manager.stageListener?.onWhiteboardResources(whiteBoardInfoList)
                }
                "WHITEBOARD_PAGE_CREATE" -> {
                    manager.stageListener?.let { listener ->
                        val pageInfo = msgContent.optString("pageInfo")
                        val wbPageInfo = parseWbPageInfo(pageInfo)

                        listener.onWhiteboardPageCreated(wbPageInfo)
                    }
                }
                "WHITEBOARD_CREATE" -> {
                    // whiteboardInfo holds the created whiteboard directly.
                    manager.stageListener?.let { listener ->
                        val whiteboardInfo = msgContent.optString("whiteboardInfo")
                        val wbInfo = parseWhiteboardInfo(whiteboardInfo)

                        listener.onWhiteboardCreated(wbInfo)
                    }
                }
                "WHITEBOARD_WILL_CHANGE" -> {
                    // Will-change signals carry the outgoing whiteboard under oldInfo, while
                    // WHITEBOARD_CHANGED carries the incoming one under currentInfo.
                    manager.stageListener?.let { listener ->
                        val whiteboardInfo = msgContent.optString("whiteboardInfo")
                        val oldInfo = JSONObject(whiteboardInfo)
                            .optString("oldInfo")
                        val wbInfo = parseWhiteboardInfo(oldInfo)
                        listener.onWhiteboardWillChange(wbInfo)
                    }
                }
                "WHITEBOARD_PAGE_WILL_CHANGE" -> {
                    manager.stageListener?.let { listener ->
                        val pageInfo = msgContent.optString("pageInfo")
                        // oldInfo is the page being left; the page being entered arrives later in
                        // WHITEBOARD_PAGE_CHANGED under currentInfo.
                        val oldInfo = JSONObject(pageInfo)
                            .optString("oldInfo")
                        val wbPageInfo = parseWbPageInfo(oldInfo)

                        listener.onWhiteboardPageWillChange(wbPageInfo)
                    }
                }
                "WHITEBOARD_CHANGED" -> {
                    manager.stageListener?.let { listener ->
                        val whiteboardInfo = msgContent.optString("whiteboardInfo")
                        val currentInfo = JSONObject(whiteboardInfo)
                            .optString("currentInfo")

                        val wbInfo = parseWhiteboardInfo(currentInfo)
                        listener.onWhiteboardChanged(wbInfo)
                    }
                }
                "ERROR" -> {
                    // Server-reported errors always use code -2002 with the message text, which is
                    // empty when the key is absent.
                    val message = msgContent.optString("message")
                    manager.stageListener?.onError(-2002, message)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The stage ignores join and leave events.
     */
    override fun onSignalUserJoin(
        userFlag: String,
        groupFlag: String,
        role: String,
        bodyMessage: String
    ) {
    }

    override fun onSignalUserLeave(
        userId: String,
        groupFlag: String,
        role: String,
        bodyMessage: String
    ) {
    }


    /**
     * 课件信息
     */
    @Throws(JSONException::class)
    private fun parseCourseInfo(messageStr: String): GslCourseInfo {
        // Copies only identity and position fields; name, fileType, solution and platform keep
        // their GslCourseInfo defaults. Throws JSONException when the text is not a JSON object,
        // such as the empty string returned for a missing key.
        val  currentInfo = JSONObject(messageStr)
        val courseInfo = GslCourseInfo()
        courseInfo.stageId = currentInfo.optString("stageId")
        courseInfo.id = currentInfo.optInt("id")
        courseInfo.currentPageNum = currentInfo.optInt("currentPageNum")
        courseInfo.currentStepNum = currentInfo.optInt("currentStepNum")
        courseInfo.totalPageCount = currentInfo.optInt("totalPageCount")
        courseInfo.currentPageTotalStepCount = currentInfo.optInt("currentPageTotalStepCount")

        return courseInfo
    }

    private fun parseWbPageInfo(messageStr: String): GslWbPageInfo {
        // Absent keys give an empty id, index 0 and isCurrent false; text that is not a JSON
        // object throws JSONException.
        val  currentInfo = JSONObject(messageStr)
        val pageInfo = GslWbPageInfo()
        pageInfo.id = currentInfo.optString("id")
        pageInfo.index = currentInfo.optInt("index")
        pageInfo.isCurrent = currentInfo.optBoolean("isCurrent")
        return pageInfo
    }

    private fun parseWhiteboardInfo(messageStr: String): GslWhiteBoardInfo {

        // Used by the create, will-change and changed signals, with the same fields as the
        // CURRENT_WHITEBOARD_INFO branch; text that is not a JSON object throws JSONException.
        val whiteboardInfo = JSONObject(messageStr)

        val wbInfo = GslWhiteBoardInfo()

        wbInfo.id = whiteboardInfo.optString("id")
        wbInfo.name = whiteboardInfo.optString("name")
        wbInfo.type = whiteboardInfo.optString("type")
        wbInfo.pageCount = whiteboardInfo.optInt("pageCount")
        wbInfo.currentPageIndex = whiteboardInfo.optInt("currentPageIndex")
        wbInfo.currentPageId = whiteboardInfo.optString("currentPageId")
        wbInfo.isCurrent = whiteboardInfo.optBoolean("isCurrent")

        return wbInfo
    }
}
