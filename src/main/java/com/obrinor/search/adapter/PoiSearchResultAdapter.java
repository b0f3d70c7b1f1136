/*
 * Binds PoiItem search results into rows with a name, a distance from an optional location and an
 * address line. Two kinds of tap go to OnItemClickListener: the whole row, which also passes the
 * stored location, and the route view. The from string hides the route view when it equals
 * "COLLECT" or "route". Private helpers split a comma-separated label string into unique labels
 * and inflate one small view per label into a container, subject to a count and length limit.
 */
package com.obrinor.search.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;

import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.widget.BaseWrapperRecyclerAdapter;
import com.obrinor.common.widget.ClickableViewHolder;
import com.obrinor.common.widget.OnRecyclerItemClickListener;
import com.obrinor.search.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoiSearchResultAdapter extends BaseWrapperRecyclerAdapter<PoiItem, PoiSearchResultAdapter.ResultItemHolder> implements OnRecyclerItemClickListener {
    private OnItemClickListener mOnItemClickListener;
    private Handler mHandler;
    /**
     * May be null; the distance column is then left blank and row taps pass null as the location.
     */
    private LatLonPoint mLocation;
    private String from;

    public PoiSearchResultAdapter(Handler handler, LatLonPoint location, String from) {
        mHandler = handler;
        mLocation = location;
        this.from = from;
    }

    @Override
    public ResultItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poi_layout_list_template_with_pic, parent, false);
        return new ResultItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ResultItemHolder holder, final int position) {
        final PoiItem poiItem = getItem(position);
        // The name comes from PoiItem.toString(), not getTitle, so the shown text is whatever that
        // method returns.
        holder.tvPoiName.setText(poiItem.toString());
        holder.tvDistance.setText(mLocation != null ? (MapUtils.distance(poiItem.getLatLonPoint(), mLocation)) : "");
        // A "{}" snippet is replaced by city and district joined with no separator, so city "X"
        // and district "Y" show "XY"; a null snippet leaves tvAddress with its previous text.
        if (poiItem != null && poiItem.getSnippet() != null && poiItem.getSnippet().equalsIgnoreCase("{}")) {
            holder.tvAddress.setText(poiItem.getCityName() + poiItem.getAdName());
        } else if (poiItem != null && poiItem.getSnippet() != null) {
            holder.tvAddress.setText(poiItem.getSnippet());
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(poiItem, position, mLocation);
                }
            }
        });
        holder.itemRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemRouteClick(poiItem);
                }
            }
        });
        // The route view is made visible before the from check, so a recycled holder's earlier
        // state does not carry over.
        holder.itemRoute.setVisibility(View.VISIBLE);
        if (from != null && (from.equals("COLLECT") || from.equals("route"))) {
            holder.itemRoute.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view, int position) {

    }

    public interface OnItemClickListener {
        void onItemClick(PoiItem poiItem, int position, LatLonPoint location);

        void onItemRouteClick(PoiItem poiItem);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ResultItemHolder extends ClickableViewHolder {
        TextView tvPoiName;
        TextView tvAddress;
        TextView tvDistance;
        View itemRoute;
        Button btnRoute;
        Button btnCall;
        ViewGroup layoutLabel;
        View mItemView;

        public ResultItemHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            tvPoiName = (TextView) itemView.findViewById(R.id.tv_poi_item_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_poi_item_address);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_poi_item_distance);
            btnRoute = (Button) itemView.findViewById(R.id.btn_route);
            btnCall = (Button) itemView.findViewById(R.id.btn_call);
            layoutLabel = (ViewGroup) itemView.findViewById(R.id.label_layout);
            itemRoute = itemView.findViewById(R.id.item_route);
        }

        public View getItemView() {
            return mItemView;
        }
    }

    /**
     * Strips double quotes, turns each doubled backslash into one, splits on commas, drops
     * duplicates and clears the container. It then adds up to three labels while the running
     * character total stays at or below 14. For example, labels of lengths 5, 6 and 5 give totals
     * 5, 11 and 16, so only the first two are added.
     */
    private void labelDecomposeAndAdd(ViewGroup container, String label) {
        if (label == null) {
            return;
        }
        String temp = label.replace("\"", "");
        temp = temp.replace("\"", "");
        // In source the pattern "\\\\" is two backslash characters and the replacement "\\" is
        // one.
        temp = temp.replace("\\\\", "\\");
        String[] labelArray = temp.split(",");
        labelArray = uniqueItems(labelArray);
        container.removeAllViews();
        if (labelArray != null && labelArray.length > 0) {
            int maxCount;
            int currentSize = 0;
            if (labelArray.length > 3) {
                maxCount = 3;
            } else {
                maxCount = labelArray.length;
            }
            for (int i = 0; i < maxCount; i++) {
                currentSize += labelArray[i].length();
                // The loop breaks rather than skipping, so once the total passes 14, later labels
                // are left out even if they are short.
                if (currentSize > 14) {
                    break;
                }
                addLabelText(container, labelArray[i]);
            }
        }

    }

    private void addLabelText(ViewGroup container, String label) {
        // Inflated from the application context with no parent, so container.addView gives the
        // label view default layout params rather than those in its root tag.
        View labelLayout = LayoutInflater.from(RenreVanManager.getApplicationContext()).inflate(R.layout.label_text_layout, null, false);
        TextView tvLabel = (TextView) labelLayout.findViewById(R.id.tv_poi_item_category);
        tvLabel.setText(label);
        container.addView(labelLayout);
    }

    /**
     * Returns null for null or empty input, which labelDecomposeAndAdd checks for. The HashSet
     * removes duplicates but does not keep the input order, so which labels count as the first
     * three depends on set iteration order.
     */
    private String[] uniqueItems(String[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        List<String> items = Arrays.asList(src);
        Set<String> itemSet = new HashSet<String>(items);
        String[] newArray = itemSet.toArray(new String[0]);
        return newArray;
    }
}
