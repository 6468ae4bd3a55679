/*
 * Fetches saved tracking records for lists of oid and ot values plus a tag; the tracking presenter
 * uses them to restore the last watched position.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.CourseVodDataResultVO
import com.alrolia.course.interfaces.IAPIVodData
import com.alrolia.course.interfaces.ICourseTrackingContract
import com.alrolia.network.API
import io.reactivex.Single

/**
 * A new IAPIVodData service is created for each fetch.
 */
class CourseTrackingProviderImpl : ICourseTrackingContract.Provider {

    /**
     * 获取打点数据
     */
    override fun fetchVodData(oidList: List<String>, otList: List<String>, tag: String?): Single<CourseVodDataResultVO> =
            API.BUSINESS.create(IAPIVodData::class.java)
                    .getBuriedPointData(oidList, otList, tag)
}
