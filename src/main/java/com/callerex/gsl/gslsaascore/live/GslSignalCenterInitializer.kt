/*
 * Creates a signal center and connects it at once, using the activity's app id, token, user, room
 * and live ids plus user-name and version metadata, with callbacks logged through the activity.
 * Its web view is then made transparent. When the activity is created, the stage manager is
 * initialized with this center and the web container. When the activity is destroyed, the stage
 * manager is released.
 */
package com.callerex.gsl.gslsaascore.live

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import com.callerex.gaosil.signal.GslSignalCenter
import com.callerex.gaosil.signaling.IGslSignalCallBack
import com.callerex.gaosil.stage.GslStageManager
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.utils.log

/**
 * [GslSignalCenter]初始化类
 */
internal class GslSignalCenterInitializer(private val activity: GSLLive1V1Activity) : () -> GslSignalCenter {

    override fun invoke(): GslSignalCenter {
        return GslSignalCenter().also {
            // Connect is not deferred until creation, unlike the stage setup below.
            it.connect(
                activity,
                activity.params.appId,
                activity.params.token,
                activity.params.userId, activity.params.roomId, activity.params.liveId,
                mapOf(
                    "userName" to activity.params.userName,
                    "version" to "2.4.0",
                    "isApp" to "1"
                ),
                activity.log(IGslSignalCallBack::class)
            )
            // getWebView is asserted non-null, so a null web view throws here.
            it.getWebView()!!.apply {
                setBackgroundColor(Color.TRANSPARENT)
                background = ColorDrawable(Color.TRANSPARENT)
            }

            activity.doOnCreatedAndDestroy(onCreated = {
                GslStageManager.obtain().init(
                    it,
                    activity.findViewById<FrameLayout>(R.id.container_web)!!,
                    null
                )
            }, onDestroy = {
                GslStageManager.obtain().release()
            })
        }
    }
}
