/*
 * Binds a list of PoiItem results into rows that show a title, a distance from a reference PoiItem
 * and an address line. Tapping a row's title area reports that item and its position to the
 * OnItemClickListener set by the caller. onBindItemViewHolder hands each item to
 * ResultItemHolder.setData, which reads the reference item given through setPoiItem on every bind,
 * so setPoiItem has to be called before rows are shown.
 */
package com.obrinor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.services.core.PoiItem;

import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.widget.BaseWrapperRecyclerAdapter;
import com.obrinor.common.widget.ClickableViewHolder;
import com.obrinor.common.widget.OnRecyclerItemClickListener;
import com.obrinor.search.R;

public class PoiDetailSearchAdapter extends BaseWrapperRecyclerAdapter<PoiItem, PoiDetailSearchAdapter.ResultItemHolder> implements OnRecyclerItemClickListener {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Reference item; setData measures each row's distance from its point.
     */
    private PoiItem mPoiItem;

    public PoiDetailSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ResultItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_detail_search_item, parent, false);
        return new ResultItemHolder(view);
    }

    public void setPoiItem(PoiItem poiItem) {
        mPoiItem = poiItem;
    }

    @Override
    public void onBindItemViewHolder(ResultItemHolder holder, final int position) {
        PoiItem item = getItem(position);
        holder.setData(item);
        final PoiItem poiItem = item;
        // The listener sits on search_title_layout rather than the whole row, so only taps inside
        // that area reach mOnItemClickListener; position and item are captured as they were at
        // bind time.
        holder.search_title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(poiItem, position);
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {

    }


    public interface OnItemClickListener {

        void onItemClick(PoiItem poiItem, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    class ResultItemHolder extends ClickableViewHolder {
        TextView tvKeyWord;
        TextView tvDistance;
        TextView tvContent;
        ViewGroup search_title_layout;

        public ResultItemHolder(View itemView) {
            super(itemView);

            tvKeyWord = (TextView) itemView.findViewById(R.id.search_item_name);
            search_title_layout = (ViewGroup) itemView.findViewById(R.id.search_title_layout);
            tvDistance = (TextView) itemView.findViewById(R.id.search_item_distance);
            tvContent = (TextView) itemView.findViewById(R.id.search_item_address);
            // Whole-row taps are routed by the base holder to this adapter's onClick(View, int),
            // separately from the title-area listener set in onBindItemViewHolder.
            setOnRecyclerItemClickListener(PoiDetailSearchAdapter.this);
            addOnItemViewClickListener();
        }

        public void setData(PoiItem poiItem) {
            tvKeyWord.setText(poiItem.getTitle());
            MapUtils.getCurrentLoc();
            // Distance runs from this row's point to mPoiItem's point and is formatted as text by
            // MapUtils.distance.
            String distance = MapUtils.distance(poiItem.getLatLonPoint(), mPoiItem.getLatLonPoint());
            tvDistance.setText(distance);
            // A snippet that is literally "{}" (any case) is shown as the district name from
            // getAdName instead; with a null snippet tvContent is not touched and keeps the text
            // from its previous bind.
            if (poiItem.getSnippet() != null && poiItem.getSnippet().equalsIgnoreCase("{}")) {
                tvContent.setText(poiItem.getAdName());
            } else if (poiItem.getSnippet() != null) {
                tvContent.setText(poiItem.getSnippet());
            }
        }


    }

}
