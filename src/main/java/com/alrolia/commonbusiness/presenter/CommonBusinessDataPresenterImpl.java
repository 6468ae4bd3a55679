/*
 * Builds and sends a single "watch" report for the ids given in setIds. It sets the reporter's
 * static fields, asks the view to fill the record ids, and serializes the record into ext1. It
 * then picks the bundle and channel from the stored user type and sends the report. setIds must
 * run before report, or the object id and type are null.
 */
package com.alrolia.commonbusiness.presenter;

import com.alrolia.commonbusiness.bean.CommonBusinessRecordDataConfigVO;
import com.alrolia.commonbusiness.interfaces.ICommonbusinessDataContract;
import com.alrolia.report_dataprogram.report.AJZReporter;
import com.blankj.utilcode.util.SPUtils;

public class CommonBusinessDataPresenterImpl implements ICommonbusinessDataContract.Presenter {

    private ICommonbusinessDataContract.View view;
    private String oid;
    private String ot;

    /**
     * One record instance lives as long as the presenter, so repeated reports reuse and overwrite
     * the same object.
     */
    private CommonBusinessRecordDataConfigVO recordData = new CommonBusinessRecordDataConfigVO();

    public CommonBusinessDataPresenterImpl(ICommonbusinessDataContract.View view) {
        this.view = view;
    }

    @Override
    public void setIds(String oId, String ot) {
        this.oid = oId;
        this.ot = ot;
    }

    @Override
    public void report() {
        AJZReporter.setEventType("watch");
        AJZReporter.setTag("record2");
        AJZReporter.setUrl("");

        AJZReporter.setObjectId(oid);
        AJZReporter.setObjectType(ot);

        // The view must fill the ids before toString below, or ext1 carries zero ids.
        this.view.fillRecordData(this.recordData);

        this.recordData.setInterval(0);

        AJZReporter.setExt1(this.recordData.toString());
        // User type 5 reports under "user_box" with the stored agency id as the channel. Every
        // other type uses "appss" and channel "0".
        if (5 == SPUtils.getInstance("AJZ_SESSION_SP").getInt(
                "USER_TYPE")) {
            int agencyId = SPUtils.getInstance("AJZ_SESSION_SP").getInt(
                    "AGENCY_ID");
            AJZReporter.setBundleName("user_box");
            AJZReporter.setChannel(String.valueOf(agencyId));
        } else {
            AJZReporter.setBundleName("appss");
            AJZReporter.setChannel("0");
        }
        AJZReporter.reportData(false);
    }

}
