/*
 * Carries one school entry, with its id, name, region codes and type, and supplies its name as the
 * row text of the school enumeration list. A null name reads as an empty string in both getName
 * and getViewDataText.
 */
package com.alrolia.user.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;
import com.alrolia.user.activity.UserSchoolEnumActivity;

@Keep
public class UserCitySchoolVO extends CommonBaseVO implements UserSchoolEnumActivity.EnumAdapter.ViewData {
    private int city;
    private int county;
    private int id;
    private String name;
    private int province;
    private int type;

    /**
     * Fills only id and name, so the region codes and type stay 0.
     */
    public UserCitySchoolVO(int id,String name) {
        this.id=id;
        this.name=name;
    }

    public int getCity() {
        return city;
    }

    public int getCounty() {
        return county;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        String name = this.name;
        return name == null?"":name;
    }

    public int getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getViewDataText() {
        String name = this.name;
        return name == null?"":name;
    }

    public UserCitySchoolVO() {}
}
