/*
 * Response body shared by both room/getUserInfo calls: a list of user records with group flag,
 * mute, role, status, id and name.
 */
package com.callerex.gsl.manager.room.beans;

import java.util.ArrayList;
import java.util.List;

public class GslUserInfoBean {
    public class GslUserInfoInnerBean{
        public String groupFlag;
        public int mute;
        public int role;
        public int status;
        public String userId;
        public String userName;
    }

    /**
     * Starts as an empty list, so it is non-null unless replaced.
     */
    public List<GslUserInfoInnerBean> users = new ArrayList<>();
}
