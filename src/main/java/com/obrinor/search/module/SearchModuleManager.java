/*
 * Implements the cross-module interface by creating the right fragment, giving it the caller's
 * arguments unchanged and starting it through the caller. The result then comes back to the
 * calling fragment under the requestCode it passed.
 */
package com.obrinor.search.module;

import android.os.Bundle;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.module.ISearchModuleManager;
import com.obrinor.search.fragment.SuggestionFragment;

/**
 * The search module's screens that other modules open (route planning picks its points here).
 */
public class SearchModuleManager implements ISearchModuleManager {

    @Override
    public void startRoutePoiSelectListFragmentForResult(NodeFragment fragment, Bundle args, int requestCode) {
        // The route point picker is a nested class of SuggestionFragment.
        SuggestionFragment.RoutePoiSelectListFragment selectFragment = new SuggestionFragment.RoutePoiSelectListFragment();
        selectFragment.setArguments(args);
        fragment.startFragmentForResult(selectFragment, requestCode);
    }

    @Override
    public void startSuggestionFragmentForResult(NodeFragment fragment, Bundle args, int requestCode) {
        SuggestionFragment suggestionFragment = new SuggestionFragment();
        suggestionFragment.setArguments(args);
        fragment.startFragmentForResult(suggestionFragment, requestCode);
    }
}
