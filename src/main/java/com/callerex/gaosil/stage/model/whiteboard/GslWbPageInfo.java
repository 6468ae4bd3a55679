package com.callerex.gaosil.stage.model.whiteboard;

/**
 * Has no fields or methods, so an instance carries no page data.
 */
public class GslWbPageInfo {
}
