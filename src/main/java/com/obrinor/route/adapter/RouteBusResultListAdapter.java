/*
 * Shows one row per bus plan, with a title and a description both built by RenreVanUtil from the
 * BusPath. The list is held by reference, not copied, so changes to the caller's list appear after
 * notifyDataSetChanged. A null list becomes an empty one that nothing else fills.
 */
package com.obrinor.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.renrevan.api.services.route.BusPath;

import com.obrinor.route.R;
import com.obrinor.route.widget.RenreVanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘方案列表：每行是方案的线路标题和“时间 | 距离 | 步行距离”
 */
public class RouteBusResultListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<BusPath> mPaths;

    public RouteBusResultListAdapter(Context context, List<BusPath> paths) {
        mInflater = LayoutInflater.from(context);
        // The empty list is private to the adapter, so a null start stays at zero rows.
        mPaths = paths == null ? new ArrayList<BusPath>() : paths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public BusPath getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both texts are set every time, so no stale text remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.route_bus_result_item, parent, false);
        }
        BusPath path = mPaths.get(position);
        ((TextView) convertView.findViewById(R.id.bus_path_title)).setText(RenreVanUtil.getBusPathTitle(path));
        ((TextView) convertView.findViewById(R.id.bus_path_des)).setText(RenreVanUtil.getBusPathDes(path));
        return convertView;
    }
}
