/*
 * Supplies rows of a route-history list, one row per RouteHistory, whose text is the routeName
 * after ToDBC character conversion. Callers hand in the data through setHistoryRouteList, which
 * swaps the backing list and notifies the view. getCount, getItem and getView all read that same
 * list, and getView recycles rows through a ViewHolder stored as the row's tag.
 */
package com.obrinor.route.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.common.db.RouteHistory;
import com.obrinor.route.R;

import java.util.ArrayList;
import java.util.List;

public class RouteHistoryAdapter extends ListViewWithHeaderAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is never set to null, so getCount can call size() without a null check.
     */
    private List<RouteHistory> mRouteHistoryList = new ArrayList<>();

    public RouteHistoryAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setHistoryRouteList(List<RouteHistory> list) {
        if (list != null)
            mRouteHistoryList = list;
        else {
            mRouteHistoryList = new ArrayList<>();
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mRouteHistoryList.size();
    }

    @Override
    public RouteHistory getItem(int position) {
        // Returns null rather than throwing for a negative or too-large position or an empty list.
        return mRouteHistoryList == null || mRouteHistoryList.size() == 0
                || position >= mRouteHistoryList.size() ? null : position < 0 ? null
                : mRouteHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only inflated for a fresh row; a recycled convertView already carries its ViewHolder
            // as its tag.
            convertView = mLayoutInflater.inflate(R.layout.v4_fromto_drive_history_lisview_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.poiName);
            holder.diverView = convertView.findViewById(R.id.his_diver);
            holder.lineView = convertView.findViewById(R.id.his_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RouteHistory collectModel = mRouteHistoryList.get(position);
        String name = collectModel.routeName;
        holder.nameView.setText(getColorString(name, "→"));
        // Every row except the last shows lineView and hides diverView, and the last row does the
        // reverse; with 3 items, positions 0 and 1 get the line and position 2 the divider.
        if (position < mRouteHistoryList.size() - 1) {
            holder.diverView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.diverView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Maps char 12288 to a plain space (32) and shifts chars strictly between 65280 and
            // 65375 down by 65248, so 65281 becomes 33; all other chars are kept. A null input
            // throws on toCharArray.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    private SpannableString getColorString(String name, String s) {
        // Null or empty names yield an empty SpannableString, so ToDBC is never called with null
        // from here.
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        } else {
            String colorGreyStr = ToDBC(name);
            SpannableString colornameStr = new SpannableString(colorGreyStr);
            return colornameStr;
        }
    }

    static class ViewHolder {
        TextView nameView;
        View diverView;
        View lineView;
    }

}
