package cn.renrevan.api.location.device.blue.library.search.response;

import cn.renrevan.api.location.device.blue.library.search.SearchResult;

/**
 * Stand-in for the BLE library's search callbacks. A search ends with either onSearchStopped (all
 * its tasks ran) or onSearchCanceled (stopSearch or a new search).
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
