/*
 * Holds a native search answer: a status code and message, a result count, and lists of POIs and
 * their match details.
 */
package com.bririza.offline.search.bean;

import com.bririza.offline.search.jbinding.JBindingInclude;

import java.util.ArrayList;
import java.util.List;

@JBindingInclude
public class OfflineSearchResult {

    public int status;
    public String statusMsg;
    public int count;
    public List<OfflinePoi> pois;
    public List<OfflineSearchMatchInfo> searchMatchInfos;

    /**
     * The message and both lists start non-null, so an empty result can be iterated safely. count
     * is a separate field, not computed from pois.size().
     */
    public OfflineSearchResult() {
        this.statusMsg = "";
        this.pois = new ArrayList<>();
        this.searchMatchInfos = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "OfflineSearchResult{" +
                "status=" + status +
                ", statusMsg='" + statusMsg + '\'' +
                ", count=" + count +
                ", pois=" + pois +
                ", searchMatchInfos=" + searchMatchInfos +
                '}';
    }
}
