/*
 * Abstract base for search options, holding a result cap that defaults to 30 and has a setter, and
 * a search type that defaults to 6 and that subclasses may change but callers can only read.
 */
package com.renrevan.api.offline.search.core;

public abstract class BaseSearchOptions {
    protected int searchType = 6;

    protected int mResMaxCount = 30;

    public void setResMaxCount(int resMaxCount) {
        mResMaxCount = resMaxCount;
    }

    public int getResMaxCount() {
        return mResMaxCount;
    }

    public int getSearchType() {
        return searchType;
    }
}
