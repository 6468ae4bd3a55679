/*
 * Groups the stage's one courseware and one whiteboard; both are created with the holder and never
 * replaced.
 */
package com.callerex.gaosil.stage.model;

import com.callerex.gaosil.stage.model.whiteboard.GslWhiteBoardInfo;

/**
 * The stage's current courseware and whiteboard.
 */
public class GslStageInfo {
    public final GslCourseInfo courseware = new GslCourseInfo();
    public final GslWhiteBoardInfo whiteboard = new GslWhiteBoardInfo();
}
