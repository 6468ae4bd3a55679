/*
 * Carries a raw, untyped Map returned unchanged by its getter.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import java.util.Map;

@Keep
public class CourseVodDataResultVO extends CommonBaseVO {
    private Map value;

    public Map getValue() {
        return value;
    }
}
