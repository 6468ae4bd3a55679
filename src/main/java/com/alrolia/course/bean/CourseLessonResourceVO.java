/*
 * Describes one lesson resource component: record id, component id, name, type code, type name,
 * upload address and an upload flag. Every String getter swaps null for an empty string, so
 * callers can compare or display the values without null checks. The int fields default to zero
 * when unset.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseLessonResourceVO extends CommonBaseVO {

    private int id;
    private int subassemblyId;
    private String subassemblyName;
    private String subassemblyType;
    private String subassemblyTypeName;
    private String uploadAddress;
    private int uploadFlag;

    public int getId() {
        return id;
    }

    public int getSubassemblyId() {
        return subassemblyId;
    }

    public String getSubassemblyName() {
        return subassemblyName == null ? "" : subassemblyName;
    }

    public String getSubassemblyType() {
        return subassemblyType == null ? "" : subassemblyType;
    }

    public String getSubassemblyTypeName() {
        return subassemblyTypeName == null ? "" : subassemblyTypeName;
    }

    public String getUploadAddress() {
        return uploadAddress == null ? "" : uploadAddress;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }
}
