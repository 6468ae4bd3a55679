/*
 * Contract for loading a page, flagged as refresh or follow-on page.
 */
package com.alrolia.commonbase.interfaces;

public interface IRefreshLoadMoreAble {

    void loadPage(boolean refresh, int page, int pageSize);
}
