/*
 * Holds a student's profile, from school and grade to contacts, region codes and course counts,
 * with Gson mapping JSON keys to fields. String getters never return null: a missing value becomes
 * an empty string, and parentMobile and qq also treat a stored "0" as empty. Setters cover the
 * editable profile fields. studentUid, hasInfo, courseJoinTime and courseNumber have no setter and
 * keep the values the object was built with.
 */
package com.alrolia.user.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfoVO extends CommonBaseVO {

    private int area;
    private long birthday;
    private int city;
    private long courseJoinTime;
    private long courseNumber;
    private int dictSchoolId;
    private String dictSchoolName;
    private int grade;
    private String gradeName;
    private int hasInfo;
    private String headUrl;
    private String nickname;
    private String parentMobile;
    private int province;
    private String qq;
    private String realName;
    private int sex;
    private int store;
    /**
     * Gson accepts either the key studentUid or uid for this field, so payloads using either name
     * fill the same id.
     */
    @SerializedName(value = "studentUid", alternate = {"uid"})
    private int studentUid;
    private int subject;
    private String wechat;

    public int getArea() {
        return this.area;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public int getCity() {
        return this.city;
    }

    public long getCourseJoinTime() {
        return this.courseJoinTime;
    }

    public long getCourseNumber() {
        return this.courseNumber;
    }

    public int getDictSchoolId() {
        return this.dictSchoolId;
    }

    /**
     * Null becomes an empty string, so callers can show or compare the name without a null check.
     */
    public String getDictSchoolName() {
        String dictSchoolName = this.dictSchoolName;
        return dictSchoolName == null ? "" : dictSchoolName;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getGradeName() {
        String gradeName = this.gradeName;
        return gradeName == null ? "" : gradeName;
    }

    public int getHasInfo() {
        return this.hasInfo;
    }

    public String getHeadUrl() {
        String headUrl = this.headUrl;
        return headUrl == null ? "" : headUrl;
    }

    public String getNickname() {
        String nickname = this.nickname;
        return nickname == null ? "" : nickname;
    }

    /**
     * A null or exactly "0" value yields an empty string, and anything else comes back unchanged,
     * including an empty or blank string. For example, "0" gives "" while "00" is returned as is.
     */
    public String getParentMobile() {
        String parentMobile = this.parentMobile;
        return (parentMobile == null || TextUtils.equals("0", parentMobile)) ? "" : this.parentMobile;
    }

    public int getProvince() {
        return this.province;
    }

    /**
     * Same rule as getParentMobile: null and "0" both read as an empty string.
     */
    public String getQq() {
        String qq = this.qq;
        return (qq == null || TextUtils.equals("0", qq)) ? "" : this.qq;
    }

    public String getRealName() {
        String realName = this.realName;
        return realName == null ? "" : realName;
    }

    public int getSex() {
        return this.sex;
    }

    public int getStore() {
        return this.store;
    }

    public int getStudentUid() {
        return this.studentUid;
    }

    public int getSubject() {
        return this.subject;
    }

    public String getWechat() {
        String wechat = this.wechat;
        return wechat == null ? "" : wechat;
    }

    /**
     * Setters store values as given, without checks; a null or "0" passed to a string setter is
     * only smoothed over when read back through its getter.
     */
    public void setArea(int area) {
        this.area = area;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDictSchoolId(int dictSchoolId) {
        this.dictSchoolId = dictSchoolId;
    }

    public void setDictSchoolName(String dictSchoolName) {
        this.dictSchoolName = dictSchoolName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Storing "0" here makes getParentMobile report no number.
     */
    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    /**
     * Storing "0" here makes getQq report an empty value.
     */
    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
