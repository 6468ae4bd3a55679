package com.callerex.gaosil.stage.model;

/**
 * Has no fields or methods, so an instance carries no course data.
 */
public class GslCourseInfo {
}
