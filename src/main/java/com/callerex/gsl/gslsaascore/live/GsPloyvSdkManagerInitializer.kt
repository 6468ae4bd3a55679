/*
 * Returns the shared GSPloyVsdkManager instance and attaches the player container as its video
 * holder once the activity is created.
 */
package com.callerex.gsl.gslsaascore.live

import android.widget.FrameLayout
import com.easefun.gspolyvsdk.GSPloyVsdkManager
import com.callerex.gsl.gslsaascore.R

/**
 * [GSPloyVsdkManager]初始化方法类
 */
internal class GsPloyvSdkManagerInitializer(private val activity: GSLLive1V1Activity) : () -> GSPloyVsdkManager {

    override fun invoke(): GSPloyVsdkManager {
        return GSPloyVsdkManager.getInstance().apply {
            activity.doOnCreated {
                setVideoHolder(activity.findViewById<FrameLayout>(R.id.container_web_player))
            }
            // This is registered on pause rather than destroy, so release runs each time the
            // activity pauses.
            activity.doOnPause { release() }
        }
    }
}
