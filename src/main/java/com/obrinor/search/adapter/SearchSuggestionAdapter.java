/*
 * Binds Tip suggestions into rows with a name, an address or district line, and a route view. A
 * row tap posts its position to the Handler with what 21, and a route tap posts the Tip itself
 * with what 13. The route view is hidden when from is "COLLECT" or "route", and for any Tip
 * without a point; such Tips also get a different icon.
 */
package com.obrinor.search.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.services.help.Tip;

import com.obrinor.common.widget.BaseWrapperRecyclerAdapter;
import com.obrinor.common.widget.ClickableViewHolder;
import com.obrinor.common.widget.OnRecyclerItemClickListener;
import com.obrinor.search.R;

public class SearchSuggestionAdapter extends BaseWrapperRecyclerAdapter<Tip, SearchSuggestionAdapter.ResultItemHolder> implements OnRecyclerItemClickListener {
    private Handler mHandler;
    private String from;

    public SearchSuggestionAdapter(Handler handler, String from) {
        mHandler = handler;
        this.from = from;
    }

    @Override
    public ResultItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_suggestion_recycle_item, parent, false);
        return new ResultItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ResultItemHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public void onClick(View view, int position) {
        // Row taps are dropped when no handler was given.
        if (mHandler == null) {
            return;
        }
        // The position is sent rather than the Tip, so the receiver has to look up the item
        // itself.
        mHandler.obtainMessage(21, Integer.valueOf(position)).sendToTarget();
    }

    class ResultItemHolder extends ClickableViewHolder {
        ImageView icon;
        TextView tvTitle;
        TextView tvContent;
        View itemRoute;

        public ResultItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_search);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_history_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_history_address);
            itemRoute = itemView.findViewById(R.id.item_route);
            setOnRecyclerItemClickListener(SearchSuggestionAdapter.this);
            addOnItemViewClickListener();

        }

        public void setData(final Tip tip) {
            // All three views are made visible first because holders are reused and the checks
            // below may hide them.
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            itemRoute.setVisibility(View.VISIBLE);
            if (from != null && (from.equals("COLLECT") || from.equals("route"))) {
                itemRoute.setVisibility(View.GONE);
            }
            // A Tip without a point gets the query icon and no route view, whatever from says.
            if (tip.getPoint() == null) {
                icon.setImageResource(R.drawable.aegis_search_recycle_item_query_icon);
                itemRoute.setVisibility(View.GONE);
            } else {
                icon.setImageResource(R.drawable.aegis_search_recycle_item_loc_icon);
            }
            tvTitle.setText(tip.getName());
            if (tip.getAddress() != null) {
                // A "{}" or empty address falls back to the district, and the line is hidden when
                // the district is also empty. A null address leaves tvContent with its previous
                // text.
                if (tip.getAddress().equalsIgnoreCase("{}") || tip.getAddress().equals("")) {
                    if (tip.getDistrict() != null && !tip.getDistrict().equals("")) {
                        tvContent.setText(tip.getDistrict());
                    } else {
                        tvContent.setVisibility(View.GONE);
                    }
                } else {
                    tvContent.setText(tip.getAddress());
                }
            }
            // The listener captures this bind's tip and is replaced on every bind, so it always
            // matches the row's current data.
            itemRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.obtainMessage(13, tip).sendToTarget();
                }
            });
        }
    }
}
