/*
 * Engine-neutral contract for a live audio/video session, covering event handler registration,
 * role and profile, local capture and preview, joining and publishing, and rendering remote main
 * and sub streams into caller-supplied Views. Every operation returns void except getDeviceManager
 * and newLiveviewInstance, so outcomes such as join results can only come back through the
 * IGslLiveEngineEventHandler given to registerEventHandler. Remote rendering is addressed by
 * userId strings.
 */
package com.callerex.gsl.service.live.interfaces;

import android.content.Context;
import android.view.View;

import com.callerex.gsl.service.live.entity.GslAudioEncoderConfiguration;
import com.callerex.gsl.service.live.entity.GslLiveJoinParam;
import com.callerex.gsl.service.live.entity.GslVideoEncoderConfiguration;
import com.callerex.gsl.service.live.enums.GslLiveProfileType;
import com.callerex.gsl.service.live.enums.GslLiveRoleType;
import com.callerex.gsl.service.live.enums.GslLiveViewMode;

//直播或通话最核心的对象
public interface IGslLiveEngine {
    void registerEventHandler(IGslLiveEngineEventHandler handler);
    void setLiveProfile(GslLiveProfileType profileType);
    void setRole(GslLiveRoleType roleType);
    IGslLiveDeviceManager getDeviceManager(Context context);
    void enableLocalAudio(boolean isEnabled);
    void enableLocalVideo(boolean isEnabled, View videoContainerView);
    void muteLocalAudioStream(boolean isEnabled);
    void muteLocalVideoStream(boolean isEnabled);
    void startPreview(boolean isAgoraUid,View videoContainerView);
    void stopPreview();
    /**
     * Reads roomId, appId, userId and userSig from the param; with no return value, the handler's
     * onJoin(result, elapsed) is where the outcome can surface.
     */
    void join(GslLiveJoinParam joinParam);
    void publish(View videoView);
    void unpublish();
    void leave();
    void destroy();
    void setVideoEncoderConfiguration(GslVideoEncoderConfiguration configuration);
    void setAudioEncoderConfiguration(GslAudioEncoderConfiguration configuration);
    View newLiveviewInstance(Context context);
    void setRemoteViewFillMode(String userId,GslLiveViewMode mode);
    void setupRemoteView(String userId, View videoContainerView);
    void stopRemoteView(String userId);

    /**
     * Sub-stream counterparts of the three remote view methods above, matching
     * onUserSubStreamAvailable.
     */
    void setRemoteSubStreamViewFillMode(String userId,GslLiveViewMode mode);
    void setupRemoteSubStreamView(String userId, View videoContainerView);
    void stopRemoteSubStreamView(String userId);
    void setLocalViewFillMode(GslLiveViewMode mode);

}
