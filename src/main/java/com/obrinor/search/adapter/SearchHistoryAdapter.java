/*
 * Lists stored SearchHistoryInfo records and picks the row look from the record's type number.
 * Types 0 and 2 show a keyword and an optional address; type 10 shows the name only; type 11 and
 * all other types show the name, the address and a route view. A row tap sets the record's time to
 * now and posts it to the Handler with what 11, and a route tap does the same with what 12. Only
 * the branch for types other than 0, 2, 10 and 11 hides the route view when from is "COLLECT" or
 * "route".
 */
package com.obrinor.search.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.search.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private Handler mHandler;
    /**
     * The list is held by reference and getItemCount reads its size on each call, so a caller that
     * changes it must notify the adapter.
     */
    private List<SearchHistoryInfo> mSearchHistoryInfos;
    private String from;

    public SearchHistoryAdapter(Handler handler, List<SearchHistoryInfo> searchHistoryInfos, String from) {
        mHandler = handler;
        mSearchHistoryInfos = searchHistoryInfos;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is given no parent, so the item root's own layout params are not applied.
        View view = View.inflate(parent.getContext(), R.layout.app_suggestion_recycle_item, null);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHolder mSearchHolder = (SearchHolder) holder;
        mSearchHolder.setData(mSearchHistoryInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return mSearchHistoryInfos != null ? mSearchHistoryInfos.size() : 0;
    }

    class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView tvTitle;
        TextView tvContent;
        View itemRoute;
        SearchHistoryInfo info;
        View layoutRoute;

        public SearchHolder(View itemView) {
            super(itemView);
            // One listener per holder; onClick uses the info field, which setData replaces on
            // every bind, so the tap sends the record currently shown.
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.iv_search);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_history_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_history_address);
            layoutRoute = itemView.findViewById(R.id.layout_route);
            itemRoute = itemView.findViewById(R.id.item_route);
        }

        public void setData(SearchHistoryInfo info) {
            this.info = info;
            if (info.getType().intValue() == 0 || info.getType().intValue() == 2) {
                icon.setImageResource(R.drawable.aegis_search_recycle_item_query_icon);
                tvTitle.setText(info.getKeyword());
                String address = info.getAddress();
                // A null or empty address hides the second line.
                if (address != null && !address.equals("")) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(address);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                // INVISIBLE, unlike GONE, keeps the route area's space in the layout.
                layoutRoute.setVisibility(View.INVISIBLE);
            } else if (info.getType().intValue() == 10) {
                // Type 10 never shows a second line.
                tvContent.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.aegis_search_recycle_item_query_icon);
                tvTitle.setText(info.getName());
                layoutRoute.setVisibility(View.INVISIBLE);
            } else if (info.getType().intValue() == 11) {
                tvContent.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.aegis_search_recycle_item_loc_icon);
                tvTitle.setText(info.getName());
                tvContent.setText(info.getAddress());
                layoutRoute.setVisibility(View.VISIBLE);
                // Type 11 shows the route view and sends the holder's current record on click.
                itemRoute.setVisibility(View.VISIBLE);
                itemRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads SearchHolder.this.info at tap time, not the setData
                        // parameter, so after a rebind it sends the holder's current record.
                        SearchHolder.this.info.setTime(System.currentTimeMillis());
                        mHandler.obtainMessage(12, SearchHolder.this.info).sendToTarget();
                    }
                });
            } else {
                tvContent.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.aegis_search_recycle_item_loc_icon);
                tvTitle.setText(info.getName());
                tvContent.setText(info.getAddress());
                layoutRoute.setVisibility(View.VISIBLE);
                itemRoute.setVisibility(View.VISIBLE);
                if (from != null && (from.equals("COLLECT") || from.equals("route"))) {
                    itemRoute.setVisibility(View.GONE);
                }
                itemRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchHolder.this.info.setTime(System.currentTimeMillis());
                        mHandler.obtainMessage(12, SearchHolder.this.info).sendToTarget();
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
            // setTime changes the record object itself, which is the same object held in the
            // adapter's list, so the list entry's time changes too.
            info.setTime(System.currentTimeMillis());
            mHandler.obtainMessage(11, info).sendToTarget();
        }
    }
}
