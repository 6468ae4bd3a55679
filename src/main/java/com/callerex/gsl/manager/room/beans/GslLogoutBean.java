package com.callerex.gsl.manager.room.beans;

/**
 * room/logout 的返回数据，没有用到的字段
 */
public class GslLogoutBean {
}
