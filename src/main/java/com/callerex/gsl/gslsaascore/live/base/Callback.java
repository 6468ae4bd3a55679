package com.callerex.gsl.gslsaascore.live.base;

/**
 * Screen hooks of the live room that GslLiveBaseActivity calls and its skins override.
 */
public interface Callback {

    void onErrorShow(boolean isShow);

    void onLoadingShow(boolean isShow);

    void onBanMsg(boolean isMute);

    void onRecieveMsg(String userId, String userName, String userRole, String content);

    void onLineStatus(boolean isOnline);
}
