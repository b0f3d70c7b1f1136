/*
 * Log record of a search that stores the string forms of the search condition and the result at
 * construction, not the objects themselves, with its type set to the search-info constant.
 */
package com.renrevan.api.offline.search.log;

import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchResult;

public class SGGISSearchInfoLoggerInfo extends LoggerInfo{

    private final String searchString;
    private final String resultString;

    public SGGISSearchInfoLoggerInfo(OfflineSearchCondition input, OfflineSearchResult output) {
        super();
        this.type = LOGGER_INFO_TYPE_SEARCH_INFO;
        // Each input is converted only if it is non-null; a null one leaves its string null, which
        // toString then prints as null.
        if (input != null) {
            this.searchString = input.toString();
        } else {
            this.searchString = null;
        }
        if (output != null) {
            this.resultString = output.toString();
        } else {
            this.resultString = null;
        }
    }

    public String getResultString() {
        return resultString;
    }

    public String getSearchString() {
        return searchString;
    }

    @Override
    public String toString() {
        return "SGGISSearchInfoLoggerInfo{" +
                "searchString='" + searchString + '\'' +
                ", resultString='" + resultString + '\'' +
                '}';
    }
}
