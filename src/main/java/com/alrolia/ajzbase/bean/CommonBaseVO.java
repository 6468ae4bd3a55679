/*
 * Empty serializable base class with a fixed serialVersionUID, kept from code shrinking by @Keep.
 */
package com.alrolia.ajzbase.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 所有VO的基类
 */
@Keep
public class CommonBaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
