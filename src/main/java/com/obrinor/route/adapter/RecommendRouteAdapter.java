/*
 * Shows a fixed array of option names, one row each, and marks the row at mPosition by setting its
 * text view selected, so the layout's selected state decides the look. setPosition only stores the
 * index; the list changes on screen only after the owner calls notifyDataSetChanged.
 */
package com.obrinor.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrinor.route.R;

/**
 * 公交出发时间、换乘方式的选项列表，当前选中项高亮
 */
public class RecommendRouteAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final String[] mNames;
    private int mPosition;

    public RecommendRouteAdapter(Context context, String[] names) {
        mInflater = LayoutInflater.from(context);
        // Null names give an empty list.
        mNames = names == null ? new String[0] : names;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public String getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no view to reuse.
            convertView = mInflater.inflate(R.layout.route_recommend_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.route_recommend_text);
        textView.setText(mNames[position]);
        // This is set on every row, so a reused view loses the selection of the row it showed
        // before.
        textView.setSelected(position == mPosition);
        return convertView;
    }
}
