/*
 * Callback with one no-argument method, operate, handed to offline data updates.
 */
package com.renrevan.api.offline.search.offline;

import com.bririza.offline.search.jbinding.JBindingInclude;

/**
 * 离线数据更新操作接口类
 */
@JBindingInclude
public interface OfflineDataOperation {

    public void operate();
}
