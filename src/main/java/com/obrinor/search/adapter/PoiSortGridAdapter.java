/*
 * Shows SortGridBean entries in one grid, where each entry is either a section title or a
 * selectable category. Binding switches which views are visible according to isTitle. Taps come
 * back through the holder to onClick, which ignores title entries and posts a category's title
 * string to the Handler with what 0.
 */
package com.obrinor.search.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.widget.BaseWrapperRecyclerAdapter;
import com.obrinor.common.widget.ClickableViewHolder;
import com.obrinor.common.widget.OnRecyclerItemClickListener;
import com.obrinor.search.R;
import com.obrinor.search.bean.SortGridBean;

import java.util.List;

public class PoiSortGridAdapter extends BaseWrapperRecyclerAdapter<SortGridBean, PoiSortGridAdapter.ItemViewHolder> implements OnRecyclerItemClickListener {
    private String TAG = PoiSortGridAdapter.class.getSimpleName();
    private Handler mHandler;

    public PoiSortGridAdapter(List<SortGridBean> list, Handler handler) {
        // Items are added through the base class's appendToList. The handler is used in onClick
        // without a null check, so it has to be non-null before any category is tapped.
        appendToList(list);
        mHandler = handler;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_poi_sort_recycle_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        SortGridBean item = getItem(position);
        Log.d(TAG, "onBindItemViewHolder()  position=" + position + ", title=" + item.title + ", isTitle=" + item.isTitle);
        // mTvContent gets the title in both branches; in title rows it is then hidden, and
        // mTitleContent shows the text instead.
        holder.mTvContent.setText(item.title);
        if (item.isTitle) {
            holder.mTitleContent.setText(item.title);
            holder.mTitleContent.setVisibility(View.VISIBLE);
            holder.mTitleIcon.setVisibility(View.VISIBLE);
            holder.mTvContent.setVisibility(View.GONE);
            // ivIcon is hidden for titles and categories alike.
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setText(item.title);
            holder.mTitleContent.setVisibility(View.GONE);
            holder.mTitleIcon.setVisibility(View.GONE);
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view, int position) {
        view.getId();
        // Title entries act as headers and send nothing.
        if (getItem(position).isTitle) {
            return;
        }

        // The message obj is the category's title string.
        mHandler.obtainMessage(0, getItem(position).title).sendToTarget();
    }

    class ItemViewHolder extends ClickableViewHolder {
        TextView mTitleContent;
        ImageView mTitleIcon;
        TextView mTvContent;
        ImageView ivIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitleContent = (TextView) itemView.findViewById(R.id.tv_name);
            mTitleIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_sort_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_sort_icon);
            // Makes row taps call this adapter's onClick(View, int) with the tapped position.
            setOnRecyclerItemClickListener(PoiSortGridAdapter.this);
            addOnItemViewClickListener();
        }
    }
}
