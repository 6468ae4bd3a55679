/*
 * Contract for a component that fetches the given page by size.
 */
package com.alrolia.commonbase.interfaces;

public interface ILoadMoreAble {

    void loadMore(int page, int pageSize);
}
