/*
 * Declares paired contracts: a Presenter given the oId and ot strings plus a report call, and an
 * IRxLifecycleView-based View filled with record data.
 */
package com.alrolia.commonbusiness.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.commonbusiness.bean.CommonBusinessRecordDataConfigVO;

public interface ICommonbusinessDataContract {

    interface Presenter {
        void setIds(String oId, String ot);

        void report();
    }

    interface View extends IRxLifecycleView {
        void fillRecordData(CommonBusinessRecordDataConfigVO vo);
    }
}
