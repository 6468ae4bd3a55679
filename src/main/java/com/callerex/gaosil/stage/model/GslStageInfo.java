package com.callerex.gaosil.stage.model;

/**
 * Has no fields or methods, so an instance carries no stage data.
 */
public class GslStageInfo {
}
