package com.callerex.gaosil.stage.model.whiteboard;

/**
 * One whiteboard page as the stage signals describe it.
 */
public class GslWbPageInfo {
    public String id = "";
    public int index;
    public boolean isCurrent;
}
