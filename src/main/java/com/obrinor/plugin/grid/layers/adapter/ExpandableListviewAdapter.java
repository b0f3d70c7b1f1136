/*
 * Backs an ExpandableListView with GridLayerParentBean groups and their GridLayerChildBean rows,
 * both drawn from the adapter_station_item layout with a name and a check box. A tap on a check
 * box first stores the new state on the bean, then tells the single OnLayerExpandCheckListener, so
 * the beans keep the state the user chose. A group carrying a temp child reports its taps as a
 * child tap at position 0 instead of a group tap. setData swaps the list without redrawing, so
 * callers must call notifyDataSetChanged themselves.
 */
package com.obrinor.plugin.grid.layers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.renrevan.R;

import java.util.List;

/**
 * 电力图层树的适配器: parents are the groups, their child beans the rows. A search result entry
 * (a parent carrying a temp child) has no rows; checking it switches that child.
 */
public class ExpandableListviewAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;
    private List<GridLayerParentBean> mData;
    private OnLayerExpandCheckListener mListener;

    public ExpandableListviewAdapter(Context context, List<GridLayerParentBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setData(List<GridLayerParentBean> data) {
        mData = data;
    }

    public void setOnLayerExpandCheckListener(OnLayerExpandCheckListener listener) {
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups. The other lookups assume the list has been set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GridLayerParentBean bean = mData.get(groupPosition);
        // A group with a temp child shows no rows even if its list has entries, so the list view
        // asks getChild for none of them.
        return bean.getTempChildBean() != null ? 0 : bean.getList().size();
    }

    @Override
    public GridLayerParentBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public GridLayerChildBean getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds is false, so an id changes whenever the list
        // does.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.adapter_station_item, parent, false);
        final GridLayerParentBean bean = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.grid_name)).setText(bean.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The old listener is removed before setChecked on a recycled view. The new listener
        // captures this group's bean and position.
        checkBox.setOnClickListener(null);
        checkBox.setChecked(bean.isCheck());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the box has already toggled, so isChecked gives the
                // new state.
                boolean checked = ((CheckBox) v).isChecked();
                bean.setCheck(checked);
                // Even without a listener, the bean still keeps the new state.
                if (mListener == null) {
                    return;
                }
                GridLayerChildBean temp = bean.getTempChildBean();
                if (temp != null) {
                    temp.setCheck(checked);
                    // The temp child is sent with childPosition 0, because it is not part of the
                    // group's list.
                    mListener.onLayerchildrendCheck(groupPosition, 0, temp, checked);
                } else {
                    mListener.onLayerParentCheck(groupPosition, bean, checked);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.adapter_station_item, parent, false);
        final GridLayerChildBean child = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.grid_name)).setText("    " + child.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setChecked(child.isCheck());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                child.setCheck(checked);
                if (mListener != null) {
                    mListener.onLayerchildrendCheck(groupPosition, childPosition, child, checked);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnLayerExpandCheckListener {
        void onLayerParentCheck(int groupPosition, GridLayerParentBean parentBean, boolean isCheck);

        void onLayerchildrendCheck(int groupPosition, int childPosition, GridLayerChildBean childBean, boolean isCheck);
    }
}
