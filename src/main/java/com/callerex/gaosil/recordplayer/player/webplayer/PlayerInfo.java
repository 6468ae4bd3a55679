/*
 * Describes one video source: its id, url, title, tags, and start and end times.
 */
package com.callerex.gaosil.recordplayer.player.webplayer;

import java.util.List;

/**
 *@Desc 视频源
 */
public class PlayerInfo {
    public long startTime;
    public long endTime;
    public String id;
    public String url;
    public String title;
    public List<String> tags;
}
