/*
 * Fetches resources for several room and playback pairs in one GET call and regroups the JSON
 * reply by resolution. execute adds the token and a joined playbacks value to the base parameters
 * and calls HttpClient.get. The success lambda parses the body into one DefinitionMediaResource
 * per resolution. Both lambdas post an ObtainEntity to the caller through BaseUtil.mainHandler.
 */
package com.callerex.gaosil.usecase

import com.callerex.gaosil.arch.AbsUseCase
import com.callerex.gaosil.arch.EmptyRepository
import com.callerex.gaosil.model.ObtainEntity
import com.callerex.gaosil.model.media_resource.DefinitionMediaResource
import com.callerex.gaosil.model.media_resource.PlaybackMediaResource
import com.callerex.gaosil.network.HttpClient
import com.callerex.gaosil.util.BaseUtil
import com.callerex.gaosil.util.GslDataUtil
import com.callerex.gaosil.util.GslPlayerLog
import com.callerex.gaosil.util.GslUtil
import org.json.JSONObject

/**
 * 获取回放视频拼接资源用例
 */
class PlaybackConcatCase : AbsUseCase<EmptyRepository, PlaybackMediaResource, ObtainEntity<List<DefinitionMediaResource>>>(
    EmptyRepository
) {
    /**
     * 获取回放视频拼接资源
     * @param [request] 回放资源请求入参
     * @param [response] 回放资源结果返回
     */
    fun execute(request: PlaybackMediaResource, response: (ObtainEntity<List<DefinitionMediaResource>>) -> Unit) {
        val baseParams = getBaseParams()
        baseParams["token"] = request.token
        val roomIds = request.roomIds
        val playbackIds = request.playbackIds
        val sb = StringBuilder()
        // Pairs are matched by index, so playbackIds needs at least as many entries as roomIds;
        // rooms r1, r2 with playbacks p1, p2 build r1:p1,r2:p2, followed by a trailing comma.
        for (i in roomIds.indices) {
            sb.append("${roomIds[i]}:${playbackIds[i]}")
            sb.append(",")
        }
        // Drops the trailing comma to give r1:p1,r2:p2; this needs at least one room id.
        val playbackSb = sb.substring(0, sb.length - 1)
        baseParams["playbacks"] = playbackSb
        var code: String = ""
        var message: String = ""
        val url = NetConfig.getInstance().baseUrl + "/playback/getMultiResources?" + GslUtil.buildQueryString(baseParams)
        // Logs only the part before the query string, so the token stays out of the log.
        GslPlayerLog.logError(url.substringBefore("?"))
        HttpClient.get(
            url,
            {
                GslPlayerLog.logError(it)
                val list = ArrayList<DefinitionMediaResource>()
                var failed = false
                try {
                    // 数据不完整时直接回调已解析的结果，解析失败时回调错误信息
                    run parse@{
                        val jsonObject = JSONObject(it)
                        // A success value of "false" keeps the server code and message; parsing
                        // still runs, but null data is posted whenever failed is true.
                        failed = "false" == jsonObject.optString("success")
                        if (failed) {
                            code = jsonObject.optString("code")
                            message = jsonObject.optString("message")
                        }
                        // Each early return happens before anything is added, so a reply without
                        // data, list or a first-item resolutionRatioList posts an empty list, not
                        // an error.
                        val data = jsonObject.optJSONObject("data") ?: return@parse
                        val array = data.optJSONArray("list") ?: return@parse
                        val resolution = ArrayList<String>()
                        val arrayLength = array.length()
                        // Resolution names come from the first item only; every item is then
                        // searched for entries with those names.
                        val resolutionRatioList =
                            array.optJSONObject(0)?.optJSONArray("resolutionRatioList") ?: return@parse
                        for (i in 0 until resolutionRatioList.length()) {
                            val resolutionChild = resolutionRatioList.optJSONObject(i)?.optString("resolution")
                                ?: continue
                            resolution.add(resolutionChild)
                        }
                        if (!GslDataUtil.matchesResolutions(resolution, array)) {
                            return@parse
                        }
                        // With two items that both offer 720p, the 720p resource collects two urls
                        // and two mimeTypes in item order, while label and priority keep the last
                        // match.
                        for (reso in resolution) {
                            val phResource = DefinitionMediaResource()
                            phResource.resolution = reso
                            for (j in 0 until arrayLength) {
                                val resolutionRatioList2 = array.optJSONObject(j)?.optJSONArray("resolutionRatioList")
                                    ?: continue
                                val length = resolutionRatioList2.length()
                                for (k in 0 until length) {
                                    // getString throws when url or mimeType is absent; the catch
                                    // below then reports the error message with null data.
                                    val resolution2 = resolutionRatioList2.optJSONObject(k).optString("resolution")
                                    val label2 = resolutionRatioList2.optJSONObject(k).optString("label")
                                    val priority2 = resolutionRatioList2.optJSONObject(k).optInt("priority")
                                    val url2 = resolutionRatioList2.optJSONObject(k).getString("url")
                                    val mimeType2 = resolutionRatioList2.optJSONObject(k).getString("mimeType")
                                    if (reso == resolution2) {
                                        phResource.label = label2
                                        phResource.priority = priority2
                                        phResource.urls.add(url2)
                                        phResource.mimeTypes.add(mimeType2)
                                    }
                                }
                            }
                            list.add(phResource)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including an unparseable body, replaces the message with the
                    // exception text.
                    failed = true
                    message = e.message ?: e.toString()
                }
                BaseUtil.mainHandler.post {
                    response.invoke(ObtainEntity(code, message, if (failed) null else list))
                }
            },
            {
                // Transport failures post their own code and message and skip parsing.
                BaseUtil.mainHandler.post {
                    response.invoke(ObtainEntity(it.code, it.message, null))
                }
            }
        )
    }
}
