/*
 * Process-wide holder of the room session info that the managers share.
 */
package com.callerex.gsl;

/**
 * 全局配置：持有当前房间会话的 {@link GslGlobalInfo}，登录前与 release() 后为 null
 */
public class GslGlobalConfigurator {

    /**
     * Created when the class loads, so getInstance returns this same object on every call.
     */
    private static final GslGlobalConfigurator INSTANCE = new GslGlobalConfigurator();

    private GslGlobalInfo globalInfo;

    private GslGlobalConfigurator() {
    }

    public static GslGlobalConfigurator getInstance() {
        return INSTANCE;
    }

    public GslGlobalInfo getGlobalInfo() {
        return globalInfo;
    }

    public void setGlobalInfo(GslGlobalInfo globalInfo) {
        this.globalInfo = globalInfo;
    }

    /**
     * Readers calling getGlobalInfo after this get null until setGlobalInfo is called again.
     */
    public void release() {
        globalInfo = null;
    }
}
