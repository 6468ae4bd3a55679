/*
 * Holds a list of video sources together with a session id.
 */
package com.callerex.gaosil.recordplayer.player.webplayer;

import java.util.ArrayList;
import java.util.List;

/**
 *@Desc 视频源数据
 */
public class NativePlayerInfo {
    public List<PlayerInfo> players = new ArrayList<>();
    public long sessionId;
}
