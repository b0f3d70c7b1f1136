/*
 * Holds per-result match details from the native search as public ints: distance, match value and
 * position, suggested-category flag, priority, match type and a reserved slot. All start at 0, and
 * OfflineSearchResult keeps them in a list beside its POIs.
 */
package com.bririza.offline.search.bean;

import com.bririza.offline.search.jbinding.JBindingInclude;

@JBindingInclude
public class OfflineSearchMatchInfo {
    public int distance;
    public int matchValue;
    public int matchPosition;
    public int isSuggestedCategory;
    public int priority;
    public int matchType;
    public int reserved;

    @Override
    public String toString() {
        return "OfflineSearchMatchInfo{" +
                "distance=" + distance +
                ", matchValue=" + matchValue +
                ", matchPosition=" + matchPosition +
                ", isSuggestedCategory=" + isSuggestedCategory +
                ", priority=" + priority +
                ", matchType=" + matchType +
                ", reserved=" + reserved +
                '}';
    }
}
