package cn.renrevan.api.navi.offline;

/**
 * Receives data status and merge diagnostics forwarded from the engine.
 */
public interface OfflineDataObserver {
    /**
     * 返回离线数据的操作结果
     * @param errorCode 错误码
     * @param status 状态码
     */
    void onDataError(int errorCode, int status);
    /**
     * 该回调返回底层库诊断信息
     * @param errorMsg  合并过程中底层库产生的错误信息
     */
    void onDataMergeErrorDebugMsg(String errorMsg);
}
