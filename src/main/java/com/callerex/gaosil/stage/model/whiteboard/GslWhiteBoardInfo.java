package com.callerex.gaosil.stage.model.whiteboard;

/**
 * One whiteboard as the stage signals describe it; fields keep the signal's key names.
 */
public class GslWhiteBoardInfo {
    public String id = "";
    public String name = "";
    public String type = "";
    public int pageCount;
    public int currentPageIndex;
    public String currentPageId = "";
    public boolean isCurrent;
}
