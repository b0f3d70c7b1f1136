/*
 * Keeps the item list for a RecyclerView adapter and leaves view creation and binding to
 * subclasses through onCreateItemViewHolder and onBindItemViewHolder. The final onCreateViewHolder
 * attaches the adapter as the click listener when it implements OnRecyclerItemClickListener.
 * addAll and clear notify the RecyclerView; appendToList and direct edits through getList() do
 * not.
 */
package com.obrinor.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器；子类只管创建与绑定每一项。
 * 实现了 OnRecyclerItemClickListener 的子类，其项的点击自动交给它。
 * 加载更多的底部视图由外层包装（setLoadMoreFooterView / getLoadMoreFooterView）使用。
 */
public abstract class BaseWrapperRecyclerAdapter<T, VH extends ClickableViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> mList = new ArrayList<>();
    private View mLoadMoreFooterView;

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateItemViewHolder(parent, viewType);
        if (this instanceof OnRecyclerItemClickListener) {
            holder.setOnRecyclerItemClickListener((OnRecyclerItemClickListener) this);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // Positions out of range, including NO_POSITION (-1), give null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public List<T> getList() {
        // This is the live backing list, not a copy, so a caller that changes it must also call a
        // notify method.
        return mList;
    }

    public void appendToList(Collection<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addAll(Collection<? extends T> list) {
        int start = mList.size();
        appendToList(list);
        // Example: with 5 items, adding 3 notifies positions 5 to 7; a null or empty collection
        // notifies a range of 0.
        notifyItemRangeInserted(start, mList.size() - start);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreFooterView(View footerView) {
        mLoadMoreFooterView = footerView;
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }
}
