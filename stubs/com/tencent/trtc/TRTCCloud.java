// Stand-in for TRTCCloud of the Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC), written for this project: the SDK's native code can't load on the JVM.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The SDK's API, only the members the live engine calls, plus createSubCloud and screen capture so that a test can
 * enter a room as the teacher and share a sub stream, and the older room wrapper's rotation, sensor, audio route and QoS
 * settings, and the live engine's preview mirror. The work is done in TRTCCloudImpl.
 */
public abstract class TRTCCloud {
    public static TRTCCloud sharedInstance(Context context) {
        return TRTCCloudImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        TRTCCloudImpl.destroySharedInstance();
    }

    public abstract TRTCCloud createSubCloud();
    public abstract void setListener(TRTCCloudListener listener);
    public abstract void enterRoom(TRTCCloudDef.TRTCParams param, int scene);
    public abstract void exitRoom();
    public abstract void switchRole(int role);
    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);
    public abstract void stopLocalPreview();
    public abstract void muteLocalVideo(boolean mute);
    public abstract void startLocalAudio();
    public abstract void stopLocalAudio();
    public abstract void muteLocalAudio(boolean mute);
    public abstract void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams);
    public abstract void stopScreenCapture();
    public abstract void startRemoteView(String userId, TXCloudVideoView view);
    public abstract void stopRemoteView(String userId);
    public abstract void startRemoteSubStreamView(String userId, TXCloudVideoView view);
    public abstract void stopRemoteSubStreamView(String userId);
    public abstract void setLocalViewFillMode(int mode);
    public abstract void setRemoteViewFillMode(String userId, int mode);
    public abstract void setRemoteSubStreamViewFillMode(String userId, int mode);
    public abstract void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param);
    public abstract void enableAudioVolumeEvaluation(int intervalMs);
    public abstract void switchCamera();
    public abstract void setLocalViewRotation(int rotation);
    public abstract void setLocalViewMirror(int mirrorType);
    public abstract void setVideoEncoderRotation(int rotation);
    public abstract void setGSensorMode(int mode);
    public abstract void setAudioRoute(int route);
    public abstract void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param);
}
