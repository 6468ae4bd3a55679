/*
 * Callback contract for an engine after registerEventHandler: connection state, errors and
 * warnings, local join and leave, remote users arriving, leaving or toggling audio, video and sub
 * streams, plus network quality and statistics. Remote users are named by String ids, while
 * onClientRoleChanged reports the old role as an int.
 */
package com.callerex.gsl.service.live.interfaces;

import com.callerex.gsl.manager.live.GslLiveNetQuality;
import com.callerex.gsl.service.live.entity.GslStatistics;
import com.callerex.gsl.service.live.enums.GslLiveConnectionStateType;

import java.util.List;

public interface IGslLiveEngineEventHandler {
    void onConnectionStateChanged(GslLiveConnectionStateType connectionType);
    void onError(int errCode, String errDesc);
    void onWaring(int warnCode, String warnDesc);
    void onUserAudioAvailable(String uid, boolean isAudioAvailable);
    void onUserVideoAvailable(String uid, boolean isVideoAvailable);
    void onUserSubStreamAvailable(String uid, boolean isSubStreamAvailable);
    void onJoin(boolean result, long elapsed);
    void onLeave();
    void onUserJoined(String userId);
    void onUserOffline(String userID);
    void onNetworkQuality(GslLiveNetQuality localQuality, List<GslLiveNetQuality> remoteQuality);
    void onStatistics(GslStatistics statistics);
    void onClientRoleChanged(int oldRole, String s);
}
