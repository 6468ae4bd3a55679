package com.callerex.gaosil.stage.model;

/**
 * One courseware as the stage signals describe it; fields keep the signal's key names.
 */
public class GslCourseInfo {
    public String stageId = "";
    public int id;
    public String name = "";
    public String fileType = "";
    public String solution = "";
    public String platform = "";
    public int currentPageNum;
    public int currentStepNum;
    public int totalPageCount;
    public int currentPageTotalStepCount;
}
