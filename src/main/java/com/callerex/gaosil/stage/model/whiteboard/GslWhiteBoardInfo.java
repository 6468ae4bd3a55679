package com.callerex.gaosil.stage.model.whiteboard;

/**
 * Has no fields or methods, so an instance carries no whiteboard data.
 */
public class GslWhiteBoardInfo {
}
