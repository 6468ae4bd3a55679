/*
 * Builds the live streaming object for a 1v1 activity and ties its setup and teardown to the
 * activity lifecycle. When the activity is created, it applies the room listener, fill modes and
 * the encoder settings taken from the activity's params (resolution, bitrate, frame rate). When
 * the activity is destroyed, it leaves the room and then destroys the object.
 */
package com.callerex.gsl.gslsaascore.live

import com.callerex.gaosil.live.GslLiveImp
import com.callerex.gaosil.live.VideoEncoderParam
import com.callerex.gaosil.live.interfaces.GslLive
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener
import com.callerex.gsl.gslsaascore.utils.DeviceUtils
import com.callerex.gsl.gslsaascore.utils.log

/**
 * [GslLive]初始化方法类
 */
internal class GslLiveInitializer(private val activity: GSLLive1V1Activity) : () -> GslLive {

    override fun invoke(): GslLive {
        return GslLiveImp.createLive(activity).apply {
            // The first block runs at creation and the second at destroy.
            activity.doOnCreatedAndDestroy({
                setRoomListener(activity.log(InterfaceRoomListener::class))
                setLocalViewFillMode(0)
                // The rotation overrides apply only on devices that DeviceUtils.isMzyDevice
                // reports.
                if (DeviceUtils.isMzyDevice()) {
                    setLocalViewRotation(1)
                    setVideoEncoderRotation(2)
                }
                // The remote view is keyed by the params userId converted to a string.
                setRemoteViewFillMode(activity.params.userId.toString(), 0)
                setVideoEncoderParam(
                    VideoEncoderParam(
                        activity.params.videoResolution,
                        0,
                        activity.params.videoBitrate,
                        activity.params.videoFps
                    )
                )
                setNetworkQosPreference(1)
            }, {
                exitRoom()
                destroy()
            })
        }
    }
}
