/*
 * Callback contract for room events: initialization, errors, login and logout, scene changes,
 * state changes of the room and its parent, and users joining or leaving.
 */
package com.callerex.gsl.manager.room;

import com.callerex.gsl.common.GslException;
import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.room.entity.GslUser;

public interface IGslRoomEventHandler {
    void onInitialized();
    void onError(GslException error);
    void onLogin();
    void onLogout();
    void onRoomSceneChanged(String oldScene, String newScene);
    void onRoomStateChanged(GslRoomState state);
    void onParentRoomStateChanged(GslRoomState state);
    void onUserLogin(GslUser user);
    void onUserLogout(GslUser user);
}
