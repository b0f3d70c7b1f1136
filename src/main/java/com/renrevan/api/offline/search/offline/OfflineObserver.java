package com.renrevan.api.offline.search.offline;

import com.bririza.offline.search.jbinding.JBindingInclude;

/**
 *  离线数据管理相关回调
 */
@JBindingInclude
public interface OfflineObserver {

    /**
     * 离线数据错误回调
     */
    void onDataError(int dataError, int offlineDataFileType);


    /**
     * 数据合并过程中的错误调试信息
     */
    void onDataMergeErrorDebugMsg(String msg);
}
