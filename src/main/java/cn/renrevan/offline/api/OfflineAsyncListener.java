/*
 * Callback reporting only whether an asynchronous operation succeeded.
 */
package cn.renrevan.offline.api;

public interface OfflineAsyncListener {
    void onFinished(boolean status);
}
