/*
 * Keeps one mutable report body, filled with device details at construction, and lets callers
 * overwrite single fields. The setters only write into body; nothing is sent until reportData
 * runs. Each reportData call stamps the body with a fresh id, the previous id, the current time
 * and an MD5 signature. It then sends a Gson copy through the presenter to one of two endpoints.
 */
package com.alrolia.report_dataprogram.report;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.report_dataprogram.bean.ReportParamsBodyVO;
import com.alrolia.report_dataprogram.interfaces.IAPIDataContract;
import com.alrolia.report_dataprogram.presenter.ReportDataPresenter;
import com.alrolia.report_dataprogram.util.AJZUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;

final class ReportCore {
    /**
     * body
     */
    private ReportParamsBodyVO body = new ReportParamsBodyVO();

    /**
     * 设置之前的eid
     */
    private String previousEid = "";

    /**
     * presenter
     */
    private IAPIDataContract.Presenter presenter;

    ReportCore() {
        presenter = new ReportDataPresenter();
        initDeviceInfo();
    }

    /**
     * Sets defaults dc "1", cn "0" and bn "appss"; setChannel and setBundleName overwrite the last
     * two.
     */
    private void initDeviceInfo() {
        // uniqid
        body.getData().setUniqid(DeviceUtils.getUniqueDeviceId());

        // ip
        body.getData().setIp(NetworkUtils.getIPAddress(true));

        // dc
        body.getData().setDc("1");

        // 设备型号
        body.getData().setDt(DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel() + "_" + DeviceUtils.getSDKVersionCode());

        // vn
        body.getData().setVn(AppUtils.getAppVersionName());

        // cn
        body.getData().setCn("0");

        // bn
        body.getData().setBn("appss");
        // 网络类型
        body.getData().setNt(NetworkUtils.getNetworkType().name());
    }


    /**
     * 开启session，自动生成一个sid。
     */
    void startSession() {
        // The sid then goes out on every later report until clearSession or another startSession
        // replaces it.
        body.getData().setSid(AJZUtil.generateId());
    }

    /**
     * 清除sid
     */
    void clearSession() {
        body.getData().setSid("");
    }

    /**
     * 设置ext1
     */
    void setExt1(String ext1) {
        body.getData().setExt1(ext1);
    }

    public void setMemMax(String memMax) {
        body.getData().setMem_max(memMax);
    }

    public void setMemUsed(String memUsed) {
        body.getData().setMem_u(memUsed);
    }

    public void setNetworkBandwidth(String networkBandwidth) {
        body.getData().setNbw(networkBandwidth);
    }

    public void setNetworkSpeed(String networkSpeed) {
        body.getData().setNs(networkSpeed);
    }

    /**
     * 设置对象的ID。
     */
    void setObjectId(String objectId) {
        body.getData().setOid(objectId);
    }

    /**
     * 设置对象的类型。
     */
    void setObjectType(String objectType) {
        body.getData().setOt(objectType);
    }

    /**
     * tag
     */
    void setTag(String tag) {
        body.getData().setTag(tag);
    }

    /**
     * url
     */
    void setUrl(String url) {
        body.getData().setUrl(url);
    }


    /**
     * Joins et, tag, ut, oid, ot, ext1, url and the session token with "_" in that fixed order,
     * MD5-hashes the result and lower-cases the hex. For example, et "click", ut "1000", oid "7",
     * ot "v", token "t" and the rest empty give "click__1000_7_v___t". eid and peid are not
     * included, and a null field becomes the text "null".
     */
    private void computeSign() {
        String et = body.getData().getEt();
        String tag = body.getData().getTag();
        String ut = body.getData().getUt();
        String oid = body.getData().getOid();
        String ot = body.getData().getOt();
        String ext1 = body.getData().getExt1();
        String url = body.getData().getUrl();
        String token = AJZSession.getToken();
        body.setSg(EncryptUtils.encryptMD5ToString(et + "_" + tag + "_" + ut + "_" + oid + "_" + ot + "_" + ext1 + "_" + url + "_" + token).toLowerCase());
    }

    /**
     * 设置业务的通道标志。 cn.
     */
    void setChannel(String channel) {
        body.getData().setCn(channel);
    }

    void setBundleName(String bundleName) {
        body.getData().setBn(bundleName);
    }

    /**
     * 上报数据
     *
     * @param isUserWatching 是否为停留时长事件。   true表示为停留时长事件，false表示用户行为事件
     */
    void reportData(boolean isUserWatching) {
        // 设置上次的eid
        body.getData().setPeid(previousEid);

        //重新生成eid
        previousEid = AJZUtil.generateId();
        // peid took previousEid before it was replaced, so each report points at the one before
        // it: the first carries peid "" and eid A, the next peid A and eid B.
        body.getData().setEid(previousEid);

        // 上报时间
        body.getData().setUt(String.valueOf(TimeUtils.getNowMills()));

        // 重新计算签名
        computeSign();

        // The signature had to follow the ut update because ut is signed. The Gson round trip
        // makes an independent copy, so setters called while the request is on the io thread do
        // not change what is sent.
        ReportParamsBodyVO snapshot = GsonUtils.fromJson(GsonUtils.toJson(body), ReportParamsBodyVO.class);
        if (!isUserWatching) {
            // 上报用户行为
            presenter.reportUserAction(snapshot);
        } else {
            //上报停留时长
            presenter.reportUserWatching(snapshot);
        }
    }

    /**
     * 设置事件类型
     */
    void setEventType(String eventType) {
        body.getData().setEt(eventType);
    }
}
