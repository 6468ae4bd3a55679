package com.alrolia.commonbusiness.interfaces;

public interface ICommonbusinessDataContract$Presenter {
    void setIds(String oId, String ot);

    void report();
}
