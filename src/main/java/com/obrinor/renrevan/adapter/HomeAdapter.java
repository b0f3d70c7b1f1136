/*
 * Grid adapter for the person centre. Each HomeItemModel row shows its icon and text, and a tap
 * reports the view, the current position and the item text to ItemClick. The one item whose text
 * equals NOTICE_ITEM also shows workCount as a badge when the count is above zero. setWorkCount
 * only stores the number, so rows show it after they are bound again.
 */
package com.obrinor.renrevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.renrevan.R;
import com.obrinor.renrevan.bean.HomeItemModel;

import java.util.List;

/**
 * 个人中心网格；“通知中心”一项在有未读消息时显示条数
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder> {

    /**
     * Matched against the displayed text, so changing that item's text hides its badge.
     */
    private static final String NOTICE_ITEM = "通知中心";
    private final Context mContext;
    private final List<HomeItemModel> mList;
    private final ItemClick mItemClick;
    private int workCount;

    public HomeAdapter(Context context, List<HomeItemModel> list, ItemClick itemClick) {
        mContext = context;
        mList = list;
        mItemClick = itemClick;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.app_home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomeItemModel model = mList.get(position);
        holder.icon.setImageResource(model.getImageId());
        holder.text.setText(model.getItemText());
        boolean badge = NOTICE_ITEM.equals(model.getItemText()) && workCount > 0;
        holder.badge.setVisibility(badge ? View.VISIBLE : View.GONE);
        // The count text is set on every row, hidden ones included. Only the visibility decides
        // whether it shows.
        holder.badge.setText(String.valueOf(workCount));
        holder.itemView.setOnClickListener(v -> {
            if (mItemClick != null) {
                // The item text goes along with the position, so the handler can tell items apart
                // either way.
                mItemClick.OnItemClick(v, holder.getAdapterPosition(), model.getItemText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;
        final TextView badge;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_home_item_icon);
            text = itemView.findViewById(R.id.tv_home_item_text);
            badge = itemView.findViewById(R.id.tv_home_item_badge);
        }
    }
}
