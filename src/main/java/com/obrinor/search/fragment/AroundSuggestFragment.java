/*
 * Supplies the nearby-search suggestion screen with a search-bar hint built from the address
 * item's feature name, and with the nearby-search action string.
 */
package com.obrinor.search.fragment;

/**
 * 周边搜索提示的fragment
 */
public class AroundSuggestFragment extends SuggestionFragment {

    @Override
    public String getEtSearchbarHint() {
        return "搜索 " + getAddressItem().getFeatureName() + " 周边";
    }

    @Override
    public String getAction() {
        return "aegis.action.NEARBY_SEARCH";
    }
}
