package com.alrolia.commonbusiness.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.commonbusiness.bean.CommonBusinessRecordDataConfigVO;

public interface ICommonbusinessDataContract$View extends IRxLifecycleView {
    void fillRecordData(CommonBusinessRecordDataConfigVO vo);
}
