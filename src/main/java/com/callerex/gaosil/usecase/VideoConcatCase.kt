/*
 * Fetches resources for a list of video ids in one GET call and merges the entries of every video
 * by resolution. execute sends the ids as one comma-joined videoIds parameter alongside the base
 * parameters and token. The success lambda builds one DefinitionMediaResource per resolution. The
 * failure lambda forwards the HttpClient error. Each outcome is posted to the caller through
 * BaseUtil.mainHandler as an ObtainEntity.
 */
package com.callerex.gaosil.usecase

import com.callerex.gaosil.arch.AbsUseCase
import com.callerex.gaosil.arch.EmptyRepository
import com.callerex.gaosil.model.ObtainEntity
import com.callerex.gaosil.model.media_resource.DefinitionMediaResource
import com.callerex.gaosil.model.media_resource.VideoMediaResource
import com.callerex.gaosil.network.HttpClient
import com.callerex.gaosil.util.BaseUtil
import com.callerex.gaosil.util.GslDataUtil
import com.callerex.gaosil.util.GslPlayerLog
import com.callerex.gaosil.util.GslUtil
import org.json.JSONObject

/**
 * 获取视频拼接资源用例
 */
class VideoConcatCase : AbsUseCase<EmptyRepository, VideoMediaResource, ObtainEntity<List<DefinitionMediaResource>>>(
    EmptyRepository
) {

    /**
     * 获取视频拼接资源
     * @param [request] 视频资源请求入参
     * @param [response] 视频资源结果返回
     */
    fun execute(request: VideoMediaResource, response: (ObtainEntity<List<DefinitionMediaResource>>) -> Unit){
        val baseParams = getBaseParams()
        baseParams["token"] = request.token
        val sb = StringBuilder()
        val videoIds = request.videoIds
        // Each element is appended with a comma, so ids 11 and 12 build 11,12, with a trailing
        // comma.
        for (i in videoIds) {
            sb.append("$i")
            sb.append(",")
        }
        // Removing the last character yields 11,12; an empty videoIds leaves no character to
        // remove.
        val videoIdsSb = sb.substring(0, sb.length - 1)
        baseParams["videoIds"] = videoIdsSb
        // These locals are set only inside the success lambda and read when its result is posted.
        var code: String = ""
        var message: String = ""
        val url = NetConfig.getInstance().baseUrl + "/video/getMultiResources?" + GslUtil.buildQueryString(baseParams)
        // Only the path is logged; the query with the token is left out.
        GslPlayerLog.logError(url.substringBefore("?"))
        HttpClient.get(
            url,
            {
                GslPlayerLog.logError(it)
                val list = ArrayList<DefinitionMediaResource>()
                var failed = false
                try {
                    // 数据不完整时直接回调已解析的结果
                    run parse@{
                        val jsonObject = JSONObject(it)
                        // When success is "false", the server code and message are kept and the
                        // list is discarded, even if parsing completes.
                        failed = "false" == jsonObject.optString("success")
                        if (failed) {
                            code = jsonObject.optString("code")
                            message = jsonObject.optString("message")
                        }
                        // Any missing data, videoGetResourcesResponseList or first-item
                        // resolutionRatioList stops parsing before anything is added, so an empty
                        // list is posted.
                        val data = jsonObject.optJSONObject("data") ?: return@parse
                        val array = data.optJSONArray("videoGetResourcesResponseList") ?: return@parse
                        val resolution = ArrayList<String>()
                        val arrayLength = array.length()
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
                        // Every video is scanned for each resolution, so for two videos offering
                        // 1080p the 1080p resource holds one url per video, in list order, and
                        // takes label and priority from the last match.
                        for (reso in resolution) {
                            val phResource = DefinitionMediaResource()
                            phResource.resolution = reso
                            for (j in 0 until arrayLength) {
                                val resolutionRatioList2 = array.optJSONObject(j)?.optJSONArray("resolutionRatioList")
                                    ?: continue
                                val length = resolutionRatioList2.length()
                                for (k in 0 until length) {
                                    // A missing url or mimeType makes getString throw, so the
                                    // callback reports an error with null data.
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
                    // An exception marks the result failed and puts the exception text in message,
                    // so the data is null.
                    failed = true
                    message = e.message ?: e.toString()
                }
                BaseUtil.mainHandler.post {
                    response.invoke(ObtainEntity(code, message, if (failed) null else list))
                }
            },
            {
                // Network errors pass the client's code and message through without parsing.
                BaseUtil.mainHandler.post {
                    response.invoke(ObtainEntity(it.code, it.message, null))
                }
            }
        )
    }
}
