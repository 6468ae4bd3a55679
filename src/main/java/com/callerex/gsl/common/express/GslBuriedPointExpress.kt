package com.callerex.gsl.common.express

import com.callerex.gsl.GslGlobalConfigurator
import com.google.gson.Gson
import java.util.UUID

/**
 * 打点快递员。在需要进行打点的地方，可以调用打点快递实例的 [post] 方法：
 *
 * ```
 * val express = GslBuriedPointExpress("VideoModule")
 * express.post("Player-START")
 * express.post("Player-START", "result" to true)
 * express.post("Player-START", "result" to true, "errorMessage" to "error message")
 * ```
 *
 * @param module 模向名
 */
class GslBuriedPointExpress(val module: String) {

    /**
     * APPID
     */
    private val appId: Int
        get() = GslGlobalConfigurator.getInstance().getGlobalInfo().appId

    /**
     * 房间号
     */
    private val roomId: Int
        get() = GslGlobalConfigurator.getInstance().getGlobalInfo().roomId

    /**
     * 用户ID
     */
    private val userId: String
        get() = GslGlobalConfigurator.getInstance().getGlobalInfo().userId ?: ""

    /**
     * 用户名
     */
    private val userName: String
        get() = GslGlobalConfigurator.getInstance().getGlobalInfo().userName ?: ""

    /**
     * 上传打点信息
     *
     * @param event 事件名
     * @param attrs 事件的其它属性
     */
    fun post(event: String, vararg attrs: Pair<String, Any>) {
        // The ids and names are read from the global config at each call, so every point carries
        // the values current when it is posted.
        GslExpress.post(BuriedPoint(module, appId, roomId, userId, userName, event, *attrs))
    }

    class BuriedPoint(
        module: String, appId: Int, roomId: Int, userId: String, userName: String, event: String, vararg attrs: Pair<String, Any>
    ) : GslExpress.Deliverable {

        private val data = mutableMapOf<String, String>()

        init {
            // Each point gets a fresh random logId, so two posts of the same event stay distinct.
            val id = UUID.randomUUID().toString()
            data["logId"] = id // 实例 ID
            data["module"] = module // 模向
            data["appId"] = "$appId" // appId
            data["roomId"] = "$roomId" // roomId
            data["userId"] = userId // userId
            data["userName"] = userName // userName
            data["event"] = event // 事件
            // Extra attributes are written after the fixed keys. An attribute named "event" or
            // "logId" replaces that field, and among repeated keys the last one wins. Values are
            // stored as text, so true becomes "true".
            attrs.forEach { // 事件的其它属性
                data[it.first] = it.second.toString()
            }
        }

        override fun serialize(): String {
            val gson = Gson()
            return gson.toJson(data) // 对当前打点数据进行序列化
        }

    }

}
