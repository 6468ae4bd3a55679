/*
 * Room member record with id, state, mute flag, group, name and role.
 */
package com.callerex.gsl.manager.room.entity;

import com.callerex.gsl.common.GslRole;
import com.callerex.gsl.manager.room.constant.GslUserState;

public class GslUser {

    public String userId;

    public GslUserState state;

    /**用户是否禁言**/
    public boolean mute;

    public String groupId;

    public String userName;

    public GslRole role;
}
