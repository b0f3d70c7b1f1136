/*
 * Wraps a BaseWrapperRecyclerAdapter in a second adapter that shows the same rows plus one
 * trailing footer row while more pages may exist. Binding that footer is what starts a load: the
 * first bind calls the load-more callback and sets a loading flag, so later binds of the footer do
 * nothing. The flag is cleared when the inner adapter reports a full change or inserted rows, or
 * when loadMoreResult is called, which also decides whether the footer stays. Every change in the
 * inner adapter is passed on as a full refresh of the wrapper, which is the adapter the list must
 * use.
 */
package com.obrinor.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.common.widget.BaseWrapperRecyclerAdapter;
import com.obrinor.search.widget.StickyNavLayout;

/**
 * Wraps a result adapter with its "loading more" footer: when the footer comes into view the next
 * page (at first the first one) is asked for once, until rows arrive or loadMoreResult tells
 * whether there are further pages after it.
 */
public class AdapterWrapperHelper {
    /**
     * The footer's view type is Integer.MAX_VALUE, so it clashes only with an inner view type of
     * that same value.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final BaseWrapperRecyclerAdapter<?, ?> mAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mWrapperAdapter;
    private ILoadMoreCallback mLoadMoreCallback;
    /**
     * Starts true so the footer shows, and asks for the first page, before any result has arrived.
     */
    private boolean mHasMore = true;
    /**
     * Set when the callback fires, so rebinding the footer on scroll does not ask for the same
     * page again.
     */
    private boolean mLoading;

    public interface ILoadMoreCallback {
        void loadMoreCallback();
    }

    /**
     * @param stickyNavLayout the sheet that holds the list
     */
    public AdapterWrapperHelper(StickyNavLayout stickyNavLayout, final BaseWrapperRecyclerAdapter<?, ?> adapter) {
        mAdapter = adapter;
        // Positions 0 to n-1 go straight to the inner adapter, where n is its item count, and
        // position n is the footer when it is shown.
        mWrapperAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    // The footer view comes from the inner adapter and is given MATCH_PARENT width
                    // so it spans the list.
                    View footer = adapter.getLoadMoreFooterView();
                    footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(footer) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (getItemViewType(position) == TYPE_FOOTER) {
                    // With no callback set the flag stays false, so the callback fires at the
                    // first footer bind after one is set.
                    if (!mLoading && mLoadMoreCallback != null) {
                        mLoading = true;
                        mLoadMoreCallback.loadMoreCallback();
                    }
                    return;
                }
                ((RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) adapter).onBindViewHolder(holder, position);
            }

            @Override
            public int getItemViewType(int position) {
                // Example: with 3 inner rows, positions 0 to 2 keep their inner types and position
                // 3 is the footer.
                return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
            }

            @Override
            public int getItemCount() {
                // Example: 3 rows, more pages and a footer view give 4 items; after
                // loadMoreResult(false) they give 3.
                return adapter.getItemCount() + (showFooter() ? 1 : 0);
            }
        };
        // Inner notifications reach the list only through the wrapper, so each one is passed on as
        // notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change or an insert counts as the page having arrived and clears the
                // flag; range changes and removals leave it as it is.
                mLoading = false;
                mWrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mWrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoading = false;
                mWrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mWrapperAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean showFooter() {
        // Both a possible next page and a footer view are needed; with no footer view the list
        // never asks for more.
        return mHasMore && mAdapter.getLoadMoreFooterView() != null;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrapperAdapter() {
        return mWrapperAdapter;
    }

    public void setLoadMoreCallback(ILoadMoreCallback callback) {
        mLoadMoreCallback = callback;
    }

    /**
     * A page has arrived; hasMore tells whether another one can be loaded after it.
     */
    public void loadMoreResult(boolean hasMore) {
        // Cleared before the refresh so that, when hasMore is true and the footer is bound again,
        // it can ask for the next page.
        mLoading = false;
        mHasMore = hasMore;
        mWrapperAdapter.notifyDataSetChanged();
    }
}
